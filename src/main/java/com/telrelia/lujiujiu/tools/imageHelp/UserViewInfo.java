/*
 * Parcelable description of one previewable item. It holds the image url, an optional video url, a
 * type and the thumbnail's screen bounds, plus app ids, an is_yuantu flag, a description and a
 * user string. Each constructor sets a different subset of fields. Unset ints stay 0, booleans
 * false and strings null, except user, which always starts with a fixed non-null text. The Parcel
 * constructor and writeToParcel must handle fields in the same order, and CREATOR connects them
 * for Android.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class UserViewInfo implements IThumbViewInfo {
    /** 图片url */
    private String url;
    /** 视频url */
    private String videoUrl;
    /** 类型 */
    private int type;
    /** 图片对应显示的矩形 */
    private Rect mBounds;

    /**
     * The only field with a non-null default; it is carried through parceling like the others.
     */
    private String user = "用户字段";


    private int imageid;
    private int group_id;
    private boolean is_yuantu;
    private String description;

    @Override
    public String getUrl() {
        return url;
    }



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public boolean isIs_yuantu() {
        return is_yuantu;
    }

    public void setIs_yuantu(boolean is_yuantu) {
        this.is_yuantu = is_yuantu;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUser(){
        return user;
    }
    public void setUser(String user){
        this.user = user;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Only url is set; type, imageid and group_id stay 0, and is_yuantu stays false.
     */
    public UserViewInfo(String url) {
        this.url = url;
    }

    public UserViewInfo(String url,boolean is_yuantu) {
        this.url = url;
        this.is_yuantu = is_yuantu;
    }
    public UserViewInfo(String url,boolean is_yuantu,String description){
        this.url = url;
        this.is_yuantu = is_yuantu;
        this.description = description;
    }
    /**
     * The video url comes first, the reverse of field order. For example, new
     * UserViewInfo("v.mp4", "p.jpg") gives videoUrl "v.mp4" and url "p.jpg".
     */
    public UserViewInfo(String videoUrl, String url) {
        this.url = url;
        this.videoUrl = videoUrl;
    }

    /**
     * Same as the next constructor except that type stays 0.
     */
    public UserViewInfo(int imageid,int group_id,String url,boolean is_yuantu,String description){
        this.imageid = imageid;
        this.url = url;
        this.group_id = group_id;
        this.is_yuantu = is_yuantu;
        this.description = description;
    }

    public UserViewInfo(int imageid, int group_id, String url, boolean is_yuantu, String description, int type) {
        this.imageid = imageid;
        this.url = url;
        this.group_id = group_id;
        this.is_yuantu = is_yuantu;
        this.description = description;
        this.type = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes: url, bounds, user, videoUrl, imageid,
     * group_id, description, type, is_yuantu. Changing one side alone shifts and misreads every
     * later field.
     */
    protected UserViewInfo(Parcel in) {
        url = in.readString();
        // Bounds may be null; writeParcelable records null, and readParcelable gives it back as
        // null.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        user = in.readString();
        videoUrl = in.readString();
        imageid = in.readInt();
        group_id = in.readInt();
        description = in.readString();
        type = in.readInt();
        // The boolean travels as a byte, 1 or 0. Any nonzero byte reads back as true.
        is_yuantu = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(user);
        dest.writeString(videoUrl);
        dest.writeInt(imageid);
        dest.writeInt(group_id);
        dest.writeString(description);
        dest.writeInt(type);
        dest.writeByte((byte) (is_yuantu ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances, for example when a
     * UserViewInfo is passed in a Bundle or Intent.
     */
    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; the system fills them.
            return new UserViewInfo[size];
        }
    };
}
