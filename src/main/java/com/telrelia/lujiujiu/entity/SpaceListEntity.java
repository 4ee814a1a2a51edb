/*
 * Code, message and msg strings plus a list of SpaceInfoEntity.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceListEntity {

    public String code;
    public String message;
    public String msg;
    public List<SpaceInfoEntity> data;
}
