/*
 * Code and message plus a list of AdminMemberEntity items in data.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceAdminMemberEntity {

    public String code;
    public String message;
    public List<AdminMemberEntity> data;
}
