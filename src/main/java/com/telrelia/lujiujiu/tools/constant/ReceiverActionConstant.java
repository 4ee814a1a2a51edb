/*
 * Collects string constants that name app events: a changed phone number, a picture saved to the
 * album, a deleted favourite image, a stopped upload, changed space data and finished space
 * uploads. Each value starts with the app package name and has a distinct suffix.
 */
package com.telrelia.lujiujiu.tools.constant;

/**
 * Holds only static final Strings, and its own code never creates an instance. Because each value
 * is a plain literal, callers that compare these strings should use the constant rather than
 * retype it.
 */
public class ReceiverActionConstant {

    /**
    * @Desc TODO(手机号码变更成功)
    */
    public static final String ACTION_PHONE_CHANGE_SUCCESS = "com.telrelia.lujiujiu.action_phone_change_success";

    /**
    * @Desc TODO(相片保存到相册成功)
    */
    public static final String ACTION_SAVE_PICTURE_BOX_SUCCESS = "com.telrelia.lujiujiu.action_save_picture_box_success";

    /**
    * @Desc TODO(删除收藏图片成功)
    */
    public static final String ACTION_DELETE_COLLECT_IMAGE_SUCCESS = "com.telrelia.lujiujiu.action_delete_collect_image_success";

    /**
    * @Desc TODO(终止上传指定发图成功)
    */
    public static final String ACTION_STOP_UPLOAD_PUBLISH_SERVICE_SUCCESS = "com.telrelia.lujiujiu.action_stop_upload_publish_service_success";


    /**
    * @Desc TODO(空间列表信息同步)
    */
    public static final String ACTION_SPACE_LIST_CHANGE = "com.telrelia.lujiujiu.action_space_list_change";

    /**
    * @Desc TODO(空间信息同步)
    */
    public static final String ACTION_SPACE_INFO_CHANGE_SUCCESS = "com.telrelia.lujiujiu.action_space_info_change_success";

    /**
    * @Desc TODO(空间照片，视频上传成功)
    */
    public static final String ACTION_UPLOAD_SPACE_IMAGE_VIDEO_SUCCESS = "com.telrelia.lujiujiu.action_upload_space_image_video_success";

    /**
    * @Desc TODO(空间照片，视频上传成功（默认）)
    */
    public static final String ACTION_UPLOAD_SPACE_IMAGE_VIDEO_DEFAULT_SUCCESS = "com.telrelia.lujiujiu.action_upload_space_image_video_default_success";



}
