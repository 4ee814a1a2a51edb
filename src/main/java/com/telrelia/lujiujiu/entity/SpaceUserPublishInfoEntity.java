/*
 * Holds one published entry with its image lists, comment list and UserData, and defines equality
 * so entries match by id or, when id is 0, by timeSpan.
 */
package com.telrelia.lujiujiu.entity;

import java.util.List;

public class SpaceUserPublishInfoEntity {

    public String timeSpan;
    public boolean isClickMoreImageView = false;

    // Entries without a server id (0) are matched by their timeSpan instead
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain instance.
        if (o == null || getClass() != o.getClass()) return false;

        SpaceUserPublishInfoEntity that = (SpaceUserPublishInfoEntity) o;

        // Only this object's id picks the branch: with this.id 0 the other's id is ignored and
        // timeSpans are compared, and with this.id 12 the other matches only if its id is 12,
        // whatever its timeSpan.
        return id == 0 ? timeSpan.equals(that.timeSpan) : id == that.id;
    }

    public int code;
    public String msg;
    public int id;
    public String upcontent;
    public String is_fee;
    public String price;
    public int user_is_agree;
    public int state;
    public int agree_num;
    public int commit_num;
    public String commit_tips;
    public String vediolist;
    public String type;
    public String add_time;
    public String update_time;
    public String delete_time;
    public String tags;
    public String usertype;
    public int uid;
    public int space_id;
    public int space_type_pid;
    public String photo_time;
    /**
     * Starts true, unlike the other boolean fields here, which start false.
     */
    public boolean isCloseVoice = true;
    public String space_name;
    public boolean isLocalFile = false;
    public int is_tips;

    public List<SpaceUserCommentEntity> commit_list;
    public List<String> imagelist;

    public List<CommonImageEntity> imagelistnew;
    public UserData userdata;

    public int is_edit;

    public static class UserData {

        public String avator;
        public String nickname;
    }
}
