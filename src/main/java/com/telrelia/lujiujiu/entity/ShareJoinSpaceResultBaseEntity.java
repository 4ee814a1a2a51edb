/*
 * Wraps a code and message around one ShareJoinSpaceResultEntity payload.
 */
package com.telrelia.lujiujiu.entity;

public class ShareJoinSpaceResultBaseEntity {

    public String code;
    public String message;
    public ShareJoinSpaceResultEntity data;
}
