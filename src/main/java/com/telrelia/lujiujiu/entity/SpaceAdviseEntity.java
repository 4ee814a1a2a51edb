/*
 * Code and message with one DataBean record and a top-level is_show_tips boolean.
 */
package com.telrelia.lujiujiu.entity;

public class SpaceAdviseEntity {

    public String code;
    public String message;
    public DataBean data;
    public boolean is_show_tips;

    /**
     * Static nested, so it can be created without an outer instance; is_read and is_recommend_home
     * are ints, not booleans.
     */
    public static class DataBean {

        public int id;
        public String space_advise;
        public String add_time;
        public int is_read;
        public String update_time;
        public int is_recommend_home;
    }
}
