/*
 * Code and message plus a list of MemberEntity records.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceMemberEntity {

    public String code;
    public String message;
    public List<MemberEntity> data;

    /**
     * Mixes String ids and int flags with booleans (isCheck, isAddUser, isDeleteUser) that start
     * false on every new instance.
     */
    public static class MemberEntity {

        public String id;
        public String space_id;
        public String uid;
        public String nickname;
        public String avator;
        public int is_admin;
        public int is_admin_user;
        public boolean isCheck = false;
        public int old_user_id;
        public boolean isAddUser;
        public boolean isDeleteUser;
    }
}
