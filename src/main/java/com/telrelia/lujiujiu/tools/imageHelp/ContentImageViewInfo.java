/*
 * Describes one content image for the preview library: space and content ids, image id, owner uid,
 * fee fields, a local-file flag, the URL, the bounds and a video URL. The four public constructors
 * fill different subsets and leave the rest at 0 or null. writeToParcel and the Parcel constructor
 * move all eleven fields in the same fixed order, and CREATOR rebuilds instances from a Parcel.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ContentImageViewInfo implements IThumbViewInfo {

    /**
     * content_id is a String, while the other ids are int.
     */
    private String content_id;

    private int img_id;

    private int space_type_pid;
    private int space_id;

    private String url;

    private Rect mBounds; // 这个是记录坐标的

    private String videoUrl;
    
    private int uid;

    /**
     * An int flag, not a boolean; isLoacalFile() returns this int unchanged.
     */
    private int isLoacalFile;

    /**
     * is_fee is a String, unlike the int isLoacalFile flag.
     */
    private String is_fee;

    private String price;

    /**
     * Sets only url; every id stays 0 and the fee fields stay null.
     */
    public ContentImageViewInfo(String url){
        this.url = url;
    }

    public ContentImageViewInfo(int img_id , String url ,int uid){
        this.img_id = img_id;
        this.url = url;
        this.uid = uid;
    }

    /**
     * Fills the fee fields; isLoacalFile stays 0.
     */
    public ContentImageViewInfo(int space_type_pid, int space_id , String content_id ,int img_id,String url,int uid ,String is_fee,String price){
        this.space_type_pid = space_type_pid;
        this.space_id = space_id;
        this.content_id = content_id;
        this.img_id = img_id;
        this.url = url;
        this.uid = uid;
        this.is_fee = is_fee;
        this.price = price;
    }

    /**
     * Fills the local-file flag instead; is_fee and price stay null.
     */
    public ContentImageViewInfo(int space_type_pid, int space_id , String content_id ,int img_id,String url,int uid ,int isLoacalFile){
        this.space_type_pid = space_type_pid;
        this.space_id = space_id;
        this.content_id = content_id;
        this.img_id = img_id;
        this.url = url;
        this.uid = uid;
        this.isLoacalFile = isLoacalFile;
    }


    public int getSpace_type_pid() {
        return space_type_pid;
    }

    public void setSpace_type_pid(int space_type_pid) {
        this.space_type_pid = space_type_pid;
    }

    public int getSpace_id() {
        return space_id;
    }

    public void setSpace_id(int space_id) {
        this.space_id = space_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public Rect getmBounds() {
        return mBounds;
    }

    /**
     * Unlike ActivityImageInfo, this class lets the bounds be set after construction, and
     * getBounds later returns that value.
     */
    public void setmBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int isLoacalFile() {
        return isLoacalFile;
    }

    public void setLoacalFile(int loacalFile) {
        isLoacalFile = loacalFile;
    }

    public String getIs_fee() {
        return is_fee;
    }

    public void setIs_fee(String is_fee) {
        this.is_fee = is_fee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    /**
     * videoUrl has no setter or constructor argument; only the Parcel constructor assigns it.
     */
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the Parcel layout. The Parcel constructor must read the same types in the
     * same sequence, or an int would be read where a String was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(space_type_pid);
        dest.writeInt(space_id);
        dest.writeString(content_id);
        dest.writeInt(img_id);
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(videoUrl);
        dest.writeInt(uid);
        dest.writeString(is_fee);
        dest.writeString(price);
        dest.writeInt(isLoacalFile);
    }

    protected ContentImageViewInfo(Parcel in) {
        space_type_pid = in.readInt();
        space_id = in.readInt();
        content_id = in.readString();
        img_id = in.readInt();
        url = in.readString();
        // Rect's class loader rebuilds the nested Rect; a null written by writeToParcel reads back
        // as null.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl = in.readString();
        uid = in.readInt();
        is_fee = in.readString();
        price = in.readString();
        isLoacalFile = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels single objects and
     * arrays.
     */
    public static final Parcelable.Creator<ContentImageViewInfo> CREATOR = new Parcelable.Creator<ContentImageViewInfo>() {
        @Override
        public ContentImageViewInfo createFromParcel(Parcel in) {
            return new ContentImageViewInfo(in);
        }

        @Override
        public ContentImageViewInfo[] newArray(int size) {
            return new ContentImageViewInfo[size];
        }
    };
}
