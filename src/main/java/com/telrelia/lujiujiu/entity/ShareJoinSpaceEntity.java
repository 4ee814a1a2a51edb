/*
 * Pairs one space's name, logo and type fields with one user's nickname, uid and avatar.
 */
package com.telrelia.lujiujiu.entity;

public class ShareJoinSpaceEntity {

    public SpaceBean space;
    public UserBean user;

    /**
     * Non-static inner class: creating one needs an enclosing ShareJoinSpaceEntity instance.
     */
    public class UserBean {
        public String nickname;
        public String uid;
        public String avatar;
    }

    public class SpaceBean {
        public String space_name;
        public String space_logo;
        public String class_name;
        public String space_type_pid;
    }
}
