/*
 * Code and message with a data list of NewImageLable.DataBean.TagEntity, not this package's own
 * TagEntity.
 */
package com.telrelia.lujiujiu.entity;

import com.telrelia.lujiujiu.modle.NewImageLable;

import java.util.List;

public class SpaceCustomTagEntity {

    public String code;
    public String message;
    public List<NewImageLable.DataBean.TagEntity> data;
}
