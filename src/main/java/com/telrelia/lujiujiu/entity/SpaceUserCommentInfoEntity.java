/*
 * Code and message plus a list of SpaceUserCommentEntity records.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceUserCommentInfoEntity {

    public String code;
    public String message;
    public List<SpaceUserCommentEntity> data;
}
