/*
 * Lists the photos of one activity space in a three-column grid. initData reads the activity id,
 * title, type and space id from the Intent, and getActivityPhotoList sends the id, type and space
 * id to active_details and appends the returned source_list. Tapping a photo of photo_type 1 opens
 * ActivityPhotoLargeActivity over all photos. For any other photo_type, getImageShow first asks
 * active_imgshow for a display URL of the tapped photo, then opens a one-page pager. Preview
 * entries take the ids, type, prices and photo_type from the details response. Taps need that
 * response, and they can only happen after it arrives, because the grid is empty until then.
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
import com.telrelia.lujiujiu.entity.ActivityImageDetailBaseEntity;
import com.telrelia.lujiujiu.entity.ActivityImageDetailEntity;
import com.telrelia.lujiujiu.entity.ActivityImageShowEntity;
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

public class ActivityPhotoListActivity extends BaseActivity {

    @BindView(R.id.space_image_recy)
    RecyclerView spaceImageRecy;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Built in initView over imageList and refreshed with notifyDataSetChanged after the details
     * response.
     */
    private ActivityPhotoListAdapter userImageAdapter;

    /**
     * Intent extra keys read by initData.
     */
    public final static String ACTIVITY_ID = "activity_id";
    public final static String ACTIVITY_TITLE = "activity_title";
    public final static String TYPE = "type";
    public final static String SPACE_ID = "space_id";

    private List<CommonImageEntity> imageList = new ArrayList<>();
    /**
     * Details payload from the response with code "1"; its photo_type picks the tap branch and its
     * fields fill every preview entry.
     */
    private ActivityImageDetailEntity activityImageDetailEntity;

    /**
     * Launch arguments; a missing extra leaves the field null, and the three request fields go
     * into the parameters as they are.
     */
    private String activity_id;
    private String activity_title;
    private String type;
    private String space_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        ButterKnife.bind(this);
        //  设置状态栏透明
        StatusBarUtil.fullScreen(this);
        //  设置状态栏白底黑字
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        LinearLayout toolbarArrow = findViewById(R.id.toolbar_arrow);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("照片列表");
        toolbarArrow.setOnClickListener(v -> finish());
        // initData must come before getActivityPhotoList, which sends its fields, and initView
        // must come before the response, which refreshes userImageAdapter.
        initData();
        initView();
        getActivityPhotoList();
    }

    private void initData() {
        activity_id = getIntent().getStringExtra(ACTIVITY_ID);
        activity_title = getIntent().getStringExtra(ACTIVITY_TITLE);
        type = getIntent().getStringExtra(TYPE);
        space_id = getIntent().getStringExtra(SPACE_ID);
    }

    private void initView() {
        spaceImageRecy.setLayoutManager(new GridLayoutManager(this, 3));
        userImageAdapter = new ActivityPhotoListAdapter(R.layout.item_activity_photo, imageList);
        spaceImageRecy.setAdapter(userImageAdapter);
        userImageAdapter.setOnChildPositionListener(new ActivityPhotoListAdapter.OnChildClickListener() {
            @Override
            public void photo(int position) {

                // photo_type 1 previews every photo straight from its big_url; the other types
                // need a display URL for each photo from the server.
                if (activityImageDetailEntity.photo_type == 1) {
                    ArrayList<ActivityImageInfo> imgs = new ArrayList<>();
                    for (CommonImageEntity entity : imageList) {
                        // big_url fills both URL slots here, whereas the getImageShow branch puts
                        // the server's display URL first and the original big_url second.
                        imgs.add(new ActivityImageInfo(
                                activityImageDetailEntity.activity_id,
                                activity_title,
                                activityImageDetailEntity.space_id,
                                activityImageDetailEntity.type,
                                entity.big_url,
                                entity.big_url,
                                activityImageDetailEntity.gprice,
                                activityImageDetailEntity.price,
                                activityImageDetailEntity.photo_type));
                    }
                    // Starts on the tapped index, so a tap on the first of 6 photos opens the
                    // pager showing "1/6".
                    GPreviewBuilder.from(ActivityPhotoListActivity.this)
                            .to(ActivityPhotoLargeActivity.class)
                            .setData(imgs)
                            .setCurrentIndex(position)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else {
                    // 其他类型先向服务端请求展示用的图片地址
                    getImageShow(imageList.get(position).big_url);
                }
            }
        });

    }

    /**
     * Posts the photo's URL as "name" to active_imgshow. Code "1" with a non-empty url opens a
     * one-page pager, and an empty url shows a toast. Any other code, or a request error, does
     * nothing visible.
     */
    private void getImageShow(String url) {
        Map<String, String> param = new HashMap<>();
        param.put("name", url);
        newGsonRequest request = new newGsonRequest<ActivityImageShowEntity>(this, "/ljj/index/active_imgshow"
                , ActivityImageShowEntity.class, param, response -> {
            if ("1".equals(response.code)) {
                if (!TextUtils.isEmpty(response.data.url)) {
                    ArrayList<ActivityImageInfo> imgs = new ArrayList<>();
                    imgs.add(new ActivityImageInfo(
                            activityImageDetailEntity.activity_id,
                            activity_title,
                            activityImageDetailEntity.space_id,
                            activityImageDetailEntity.type,
                            response.data.url,
                            url,
                            activityImageDetailEntity.gprice,
                            activityImageDetailEntity.price,
                            activityImageDetailEntity.photo_type));
                    // A single entry at index 0, so the pager hides its page counter.
                    GPreviewBuilder.from(this)
                            .to(ActivityPhotoLargeActivity.class)
                            .setData(imgs)
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                } else {
                    ToastUtils.showToast(ActivityPhotoListActivity.this, "无效的图片地址");
                }

            }
        }, error -> {
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Swaps the grid for the empty-state layout.
     */
    private void initNoDataView() {
        ll_empty.setVisibility(View.VISIBLE);
        spaceImageRecy.setVisibility(View.GONE);
    }

    /**
     * Called once, from onCreate, so imageList starts empty and addAll cannot add duplicates.
     */
    private void getActivityPhotoList() {
        Map<String, String> param = new HashMap<>();
        param.put("activity_id", activity_id);
        param.put("type", type);
        param.put("space_id", space_id);

        newGsonRequest request = new newGsonRequest<ActivityImageDetailBaseEntity>(this, "/ljj/index/active_details", true
                , ActivityImageDetailBaseEntity.class, param, response -> {
            // active_details reports success as "1", unlike activeAi's "200".
            if ("1".equals(response.code)) {
                ll_empty.setVisibility(View.GONE);
                spaceImageRecy.setVisibility(View.VISIBLE);
                activityImageDetailEntity = response.data;
                // A null or empty source_list leaves the grid empty, which the next check turns
                // into the empty state.
                if (response.data.source_list != null && response.data.source_list.size() > 0) {
                    imageList.addAll(response.data.source_list);
                    userImageAdapter.notifyDataSetChanged();
                }
                if (imageList.size() == 0) {

                    initNoDataView();
                }
            } else {

                initNoDataView();
            }
        }, error -> {
            // Failed requests also end in the empty state, without a message.
            initNoDataView();
        });
        Application.volleyQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
