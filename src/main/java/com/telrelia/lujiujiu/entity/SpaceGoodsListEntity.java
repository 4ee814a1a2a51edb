/*
 * Code and message plus a list of GoodsEntity items in data.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceGoodsListEntity {

    public String code;
    public String message;
    public List<GoodsEntity> data;
}
