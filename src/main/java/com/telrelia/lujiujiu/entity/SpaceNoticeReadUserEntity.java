/*
 * Code and message plus a list of NoticeReadUserEntity records.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceNoticeReadUserEntity {

    public String code;
    public String message;
    public List<NoticeReadUserEntity> data;

    public static class NoticeReadUserEntity {

        public String id;
        public String uid;
        public String nickname;
        public String avator;
        /**
         * A boolean here, whereas flags such as is_join in SpaceStudentEntity are ints.
         */
        public boolean is_sure;
    }
}
