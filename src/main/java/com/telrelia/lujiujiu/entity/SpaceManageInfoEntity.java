/*
 * Holds, in the field named list, one DataBean of int is_show_ switches paired with label texts,
 * plus members typed as SpaceMemberEntity.MemberEntity.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceManageInfoEntity {

    public String code;
    public String message;
    public String msg;
    /**
     * Named list but holds a single DataBean, not a collection.
     */
    public DataBean list;

    public static class DataBean {

        /**
         * Counts and switches such as userusernums and is_admin are ints, while space_id stays a
         * String.
         */
        public int userusernums;
        public String space_id;
        public String backimg;
        public int is_admin;
        public String spacelogo_btn_text;
        public int is_show_spacename;
        public String button_delspace_text;
        public String notice_text;
        public int is_admin_user;
        public int is_show_member_management;
        public String spacename_name;
        public String member_management_text;
        public int is_show_delspacebtn;
        public String classbook_text;
        public int is_show_classbook;
        public int is_show_notice;
        public String graduationbook_show_text;
        public int is_show_gadmingraduationbook;
        public int is_show_spacelogo;
        public String spacelogo_btn_url;
        public String blacklist_text;
        public int is_show_blacklist;
        public String spacename_btn_text;
        public String graduationbook_text;
        public int is_show_graduationbook;
        /**
         * Typed as SpaceMemberEntity.MemberEntity rather than the nested UserBean declared below.
         */
        public List<SpaceMemberEntity.MemberEntity> userlist;

        /**
         * Carries the same member fields as SpaceMemberEntity.MemberEntity minus space_id, isCheck
         * and old_user_id.
         */
        public static class UserBean {

            public int is_admin_user;
            public String uid;
            public String nickname;
            public String avator;
            public String id;
            public int is_admin;
            public boolean isDeleteUser;
            public boolean isAddUser;
        }
    }
}
