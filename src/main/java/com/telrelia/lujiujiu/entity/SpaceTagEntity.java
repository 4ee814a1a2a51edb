/*
 * Code and message plus a list of this package's TagEntity items.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceTagEntity {

    public String code;
    public String message;
    public List<TagEntity> data;
}
