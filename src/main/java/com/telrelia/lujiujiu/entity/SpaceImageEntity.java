/*
 * Holds a space_name and int id with two lists: imglist of Strings and imglistnew of
 * CommonImageEntity.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceImageEntity {

    public String space_name;
    public int id;
    public List<String> imglist;
    public List<CommonImageEntity> imglistnew;
}
