/*
 * Code and message with a SchoolInfoEntity, a bef_space_id String and a list of
 * SpaceUserPublishInfoEntity entries.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceUserPublishInfoBaseEntity {

    public String code;
    public String message;
    public SchoolInfoEntity schoolinfo;
    public String bef_space_id;
    public List<SpaceUserPublishInfoEntity> data;
}
