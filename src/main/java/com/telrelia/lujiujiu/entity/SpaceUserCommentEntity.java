/*
 * Flat comment record: int ids and author fields, then a group of re_ fields with their own text,
 * nickname, ids and avatar.
 */
package com.telrelia.lujiujiu.entity;

public class SpaceUserCommentEntity {

    public int id;
    public int aid;
    public int pid;
    public int commit_uid;
    public String nickname;
    public String content;
    public String avator;
    public String add_time;
    public int tcype;
    public String re_text;
    public String re_nickname;
    public int re_id;
    public int re_user_id;
    public String re_avatar;
}
