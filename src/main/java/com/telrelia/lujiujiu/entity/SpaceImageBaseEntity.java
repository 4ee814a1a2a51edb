/*
 * Code and message plus a list of SpaceImageEntity groups in data.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceImageBaseEntity {

    public String code;
    public String message;
    public List<SpaceImageEntity> data;
}
