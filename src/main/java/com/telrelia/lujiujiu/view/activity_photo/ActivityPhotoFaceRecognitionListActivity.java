/*
 * Shows face-recognition matches for one activity. initData copies the activity id, a relative
 * image path and a space id from the launching Intent. initView puts that single query image in
 * the upper three-column grid and prepares the lower grid. getActivityPhotoList then sends the
 * path and activity id to the activeAi endpoint and appends the returned photos to the lower grid.
 * Tapping a match opens ActivityPhotoLargeActivity as a pager over all matches, starting at the
 * tapped one. A non-200 code, a request error or an empty match list replaces the lower grid with
 * the empty-state layout.
 */
package com.telrelia.lujiujiu.view.activity_photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.ActivityPhotoListAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.ActivityImageShowEntity;
import com.telrelia.lujiujiu.entity.ActivityPhotoFaceRecognitionBaseEntity;
import com.telrelia.lujiujiu.entity.ActivityPhotoFaceRecognitionEntity;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.imageHelp.ActivityImageInfo;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityPhotoFaceRecognitionListActivity extends BaseActivity {

    @BindView(R.id.space_image_recy)
    RecyclerView spaceImageRecy;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.upload_image_recy)
    RecyclerView upload_image_recy;


    /**
     * Both adapters are built in initView over the activity's own lists: userImageAdapter over
     * imageList for the matches, and userUploadImageAdapter over uploadImageList for the query
     * image.
     */
    private ActivityPhotoListAdapter userImageAdapter;
    private ActivityPhotoListAdapter userUploadImageAdapter;

    /**
     * Intent extra keys that initData reads; callers put values under these keys when starting
     * this screen.
     */
    public final static String ACTIVITY_ID = "active_id";
    public final static String ACTIVITY_TYPE = "active_type";
    public final static String ACTIVITY_TITLE = "active_type";
    public final static String IMAGE_URL = "imgUrl";
    public final static String SPACE_ID = "space_id";

    /**
     * imageList is filled only by getActivityPhotoList and also feeds the preview built on each
     * tap; uploadImageList receives exactly one entry in initView.
     */
    private List<CommonImageEntity> imageList = new ArrayList<>();
    private List<CommonImageEntity> uploadImageList = new ArrayList<>();
    /**
     * Payload of the activeAi response with code "200"; null until that response arrives.
     */
    private ActivityPhotoFaceRecognitionEntity activityPhotoFaceRecognitionEntity;

    /**
     * Launch arguments copied from the Intent by initData; getStringExtra leaves a field null when
     * its extra is absent.
     */
    private String active_id;
    private String type;
    private String activity_id;
    private String activityTitle;
    private String space_id;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_face_recognition_list);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        //  设置状态栏透明
        StatusBarUtil.fullScreen(this);
        //  设置状态栏白底黑字
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        LinearLayout toolbarArrow = findViewById(R.id.toolbar_arrow);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("人脸识别");
        toolbarArrow.setOnClickListener(v -> finish());
        // Order matters: initView builds the query image URL from imgUrl and the request sends
        // imgUrl and active_id, so initData must run first; initView must also create
        // userImageAdapter before the response refreshes it.
        initData();
        initView();
        getActivityPhotoList();
    }

    private void initData() {
        active_id = getIntent().getStringExtra(ACTIVITY_ID);
        imgUrl = getIntent().getStringExtra(IMAGE_URL);
        space_id = getIntent().getStringExtra(SPACE_ID);

        type = getIntent().getStringExtra(ACTIVITY_TYPE);
        activityTitle = getIntent().getStringExtra(ACTIVITY_TITLE);
    }

    private void initView() {

        // Prefixes the configured base URL to the relative path, so imgUrl "a/b.jpg" becomes
        // BASE_IMAGE_URL() + "a/b.jpg"; a null imgUrl is concatenated as the text "null".
        uploadImageList.add(new CommonImageEntity(Constant.BASE_IMAGE_URL() + imgUrl));

        userUploadImageAdapter = new ActivityPhotoListAdapter(R.layout.item_activity_photo, uploadImageList);
        upload_image_recy.setLayoutManager(new GridLayoutManager(this, 3));
        upload_image_recy.setAdapter(userUploadImageAdapter);


        spaceImageRecy.setLayoutManager(new GridLayoutManager(this, 3));
        userImageAdapter = new ActivityPhotoListAdapter(R.layout.item_activity_photo, imageList);
        spaceImageRecy.setAdapter(userImageAdapter);
        // Rebuilds the preview list from every match on each tap, so it reflects imageList as it
        // is at that moment.
        userImageAdapter.setOnChildPositionListener(new ActivityPhotoListAdapter.OnChildClickListener() {
            @Override
            public void photo(int position) {
                ArrayList<ActivityImageInfo> imgs = new ArrayList<>();
                for (CommonImageEntity entity : imageList) {
                    // Integer.parseInt throws NumberFormatException if space_id is null or not a
                    // decimal integer, so a missing SPACE_ID extra makes the tap fail.
                    imgs.add(new ActivityImageInfo(
                            entity.id,
                            Integer.parseInt(space_id),
                            entity.big_url));
                }
                // Opens the pager at the tapped index with a numeric indicator; with 4 matches, a
                // tap on the third starts at index 2.
                GPreviewBuilder.from(ActivityPhotoFaceRecognitionListActivity.this)
                        .to(ActivityPhotoLargeActivity.class)
                        .setData(imgs)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });

    }

    private void getImageShow(String url) {
        Map<String, String> param = new HashMap<>();
        param.put("name", url);
        newGsonRequest request = new newGsonRequest<ActivityImageShowEntity>(this, "/ljj/index/active_imgshow"
                , ActivityImageShowEntity.class, param, response -> {
            if ("1".equals(response.code)) {
                if (!TextUtils.isEmpty(response.data.url)) {
                    ArrayList<ActivityImageInfo> imgs = new ArrayList<>();
                    imgs.add(new ActivityImageInfo(Integer.parseInt(activity_id), activityTitle, Integer.parseInt(space_id), Integer.parseInt(type),
                            response.data.url, url, activityPhotoFaceRecognitionEntity.gprice, activityPhotoFaceRecognitionEntity.price,
                            activityPhotoFaceRecognitionEntity.photo_type));
                    GPreviewBuilder.from(this)
                            .to(ActivityPhotoLargeActivity.class)
                            .setData(imgs)
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else {
                    ToastUtils.showToast(ActivityPhotoFaceRecognitionListActivity.this, "无效的图片地址");
                }

            }
        }, error -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Only the match grid is hidden; the query image grid stays visible.
     */
    private void initNoDataView() {
        ll_empty.setVisibility(View.VISIBLE);
        spaceImageRecy.setVisibility(View.GONE);
    }

    /**
     * Posts imgUrl and active_id to the activeAi endpoint and applies the result. It is called
     * once, from onCreate, so imageList starts empty and addAll adds no duplicates.
     */
    private void getActivityPhotoList() {
        Map<String, String> param = new HashMap<>();
        param.put("imgUrl", imgUrl);
        param.put("active_id", active_id);

        newGsonRequest request = new newGsonRequest<ActivityPhotoFaceRecognitionBaseEntity>(this, "/ljj/activities/activeAi", true
                , ActivityPhotoFaceRecognitionBaseEntity.class, param, response -> {
            // This endpoint signals success with "200", while the other endpoints in this package
            // use "1".
            if ("200".equals(response.code)) {
                ll_empty.setVisibility(View.GONE);
                spaceImageRecy.setVisibility(View.VISIBLE);
                activityPhotoFaceRecognitionEntity = response.data;
                // A null or empty photo list skips the refresh and falls through to the empty
                // check below.
                if (activityPhotoFaceRecognitionEntity.photo != null && activityPhotoFaceRecognitionEntity.photo.size() > 0) {
                    imageList.addAll(activityPhotoFaceRecognitionEntity.photo);
                    userImageAdapter.notifyDataSetChanged();
                }
                // Tests imageList rather than the response, so a 200 reply with no photos still
                // shows the empty state.
                if (imageList.size() == 0) {

                    initNoDataView();
                }
            } else {

                initNoDataView();
            }
        }, error -> {
            // Network or parse failures also end in the empty state, and no error message is
            // shown.
            initNoDataView();
        });
        Application.volleyQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
