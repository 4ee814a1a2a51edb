/*
 * Describes one activity image for the preview library: its ids, title, type, two prices and URL,
 * plus screen bounds and a video URL. The two public constructors fill different subsets of fields
 * and leave the rest at 0 or null. The Parcel constructor and writeToParcel move every field in
 * one fixed order, and CREATOR lets Android rebuild instances from a Parcel.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
* @desc TODO(活动图片Info)
*/
public class ActivityImageInfo implements IThumbViewInfo {

    private String imageName;

    private int activity_id;

    private String activity_title;

    private int space_id;

    private int type;

    private String gprice;

    private String price;

    private int photo_type;

    private int image_id;

    private String url;

    private Rect mBounds; // 这个是记录坐标的

    private String videoUrl;

    /**
     * Sets only image_id, space_id and url; the title, the prices and the type fields stay null or
     * 0.
     */
    public ActivityImageInfo(int image_id,int space_id ,String url){
        this.image_id = image_id;
        this.space_id = space_id;
        this.url = url;
    }

    /**
     * The g_price argument is stored in gprice; image_id is not set here and stays 0.
     */
    public ActivityImageInfo(int activity_id,String activity_title,int space_id,int type,String url,String imageName,String g_price,String price,int photo_type){
        this.activity_id = activity_id;
        this.activity_title = activity_title;
        this.space_id = space_id;
        this.type = type;
        this.url = url;
        this.imageName = imageName;
        this.gprice = g_price;
        this.price = price;
        this.photo_type = photo_type;
    }

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public int getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(int photo_type) {
        this.photo_type = photo_type;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public int getSpace_id() {
        return space_id;
    }

    public void setSpace_id(int space_id) {
        this.space_id = space_id;
    }

    public String getGprice() {
        return gprice;
    }

    public void setGprice(String gprice) {
        this.gprice = gprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * These getters implement IThumbViewInfo. Within this class, only the Parcel constructor fills
     * mBounds and videoUrl, so instances built by the other constructors return null for both.
     */
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so swapping two lines on only one side gives later fields each other's data.
     */
    protected ActivityImageInfo(Parcel in) {
        imageName = in.readString();
        url = in.readString();
        // Uses Rect's class loader to rebuild the nested Parcelable; a null mBounds written with
        // writeParcelable reads back as null.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl = in.readString();
        activity_id = in.readInt();
        activity_title = in.readString();
        space_id = in.readInt();
        type = in.readInt();
        gprice = in.readString();
        price = in.readString();
        photo_type = in.readInt();
        image_id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this in step with the Parcel constructor: a field added here must be read there at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageName);
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(videoUrl);
        dest.writeInt(activity_id);
        dest.writeString(activity_title);
        dest.writeInt(space_id);
        dest.writeInt(type);
        dest.writeString(gprice);
        dest.writeString(price);
        dest.writeInt(photo_type);
        dest.writeInt(image_id);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild ActivityImageInfo objects
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ActivityImageInfo> CREATOR = new Parcelable.Creator<ActivityImageInfo>() {
        @Override
        public ActivityImageInfo createFromParcel(Parcel in) {
            return new ActivityImageInfo(in);
        }

        @Override
        public ActivityImageInfo[] newArray(int size) {
            return new ActivityImageInfo[size];
        }
    };
}
