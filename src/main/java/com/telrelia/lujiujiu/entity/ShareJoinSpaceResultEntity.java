/*
 * Flat record of a space's fields, every one held as a String, including ids, counts, flags and
 * timestamps, so callers must parse any numeric value themselves.
 */
package com.telrelia.lujiujiu.entity;

public class ShareJoinSpaceResultEntity {

    public String id;
    public String space_name;
    public String gid;
    public String space_logo;
    public String uid;
    public String add_time;
    public String update_time;
    public String delete_time;
    public String state;
    public String space_type_pid;
    public String sort_order;
    public String praise_count;
    public String isdisplay_grade;
    public String is_need_book;
    public String back_img;
}
