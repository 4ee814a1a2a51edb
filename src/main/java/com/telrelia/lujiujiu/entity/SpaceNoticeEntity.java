/*
 * Code and message plus a list of NoticeEntity records.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceNoticeEntity {

    public String code;
    public String message;
    public List<NoticeEntity> data;

    public static class NoticeEntity {

        public String id;
        public String space_advise;
        public String add_time;
        public String update_time;
        /**
         * read_num is a String, so parse it before any arithmetic.
         */
        public String read_num;
    }
}
