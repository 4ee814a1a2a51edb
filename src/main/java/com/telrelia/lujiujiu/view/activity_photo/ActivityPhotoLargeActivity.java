/*
 * Shows a full-screen pager over the ActivityImageInfo list that GPreviewBuilder passes in from
 * the list screens. The toolbar shows a page counter only when there is more than one page, and it
 * updates the counter on each swipe. The operate button, relabelled as a download action, opens
 * ActivityPhotoDownLoadActivity for the current page's image with request code 10001. This pager
 * closes when that screen returns RESULT_OK.
 */
package com.telrelia.lujiujiu.view.activity_photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.view.BasePhotoFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.imageHelp.ActivityImageInfo;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.ToastUtils;

public class ActivityPhotoLargeActivity extends GPreviewActivity {

    /**
     * These toolbar views are found by id in initView rather than bound by ButterKnife.
     */
    LinearLayout toolbar_arrow;
    RelativeLayout toolbar_other;
    ImageView right_image_view;
    TextView toolbar_title;

    @BindView(R.id.operate_btn)
    LinearLayout operate_btn;
    @BindView(R.id.iv_operate_icon)
    ImageView iv_operate_icon;
    @BindView(R.id.tv_operate_text)
    TextView tv_operate_text;

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_load;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //  设置状态栏透明
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // initListener uses toolbar_arrow and toolbar_title, so initView must run first to assign
        // them.
        initView();
        initListener();
    }

    private void initView() {
        toolbar_arrow =findViewById(R.id.toolbar_arrow);
        toolbar_other = findViewById(R.id.toolbar_other);
        right_image_view = findViewById(R.id.right_image_view);
        toolbar_title = findViewById(R.id.toolbar_title);
        // The counter is built with int addition before string concatenation: at currentIndex 0 of
        // 5 pages, 0 + 1 gives 1 and the title reads "1/5".
        if (getFragments().size() > 1) {
            toolbar_title.setVisibility(View.VISIBLE);
            toolbar_title.setText(currentIndex + 1 + "/" + getFragments().size());
        } else {
            toolbar_title.setVisibility(View.GONE);
        }
        // Hides the base layout's dot indicator and download button; the operate button below
        // stands in for them.
        findViewById(R.id.ltAddDot).setVisibility(View.GONE);
        findViewById(R.id.download_btn).setVisibility(View.GONE);
        tv_operate_text.setText("下载");
        iv_operate_icon.setImageResource(R.drawable.download_white_icon);
    }

    private void initListener() {
        toolbar_arrow.setOnClickListener(v -> finish());
        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The null guard covers only the view reference; a title hidden for a single page
                // still gets its text, formatted by string_count with the 1-based position and the
                // page count.
                if (toolbar_title != null) {
                    toolbar_title.setText(getString(R.string.string_count, position + 1, getFragments().size()));
                }
                // Keeps the inherited currentIndex in step with the visible page.
                currentIndex = position;
                getViewPager().setCurrentItem(currentIndex, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.operate_btn)
    public void onViewClicked() {
        int currentItem = getViewPager().getCurrentItem();
        // The fragment's bean is cast to ActivityImageInfo, which holds because both list screens
        // pass only ActivityImageInfo lists to this pager.
        BasePhotoFragment fragment = (BasePhotoFragment) getFragments().get(currentItem);
        ActivityImageInfo imageInfo = (ActivityImageInfo) fragment.getBeanViewInfo();
        Intent intent = new Intent(this, ActivityPhotoDownLoadActivity.class);
        intent.putExtra("photo_url", imageInfo.getUrl());
        // Concatenating with "" sends the image id as a string extra.
        intent.putExtra("image_id",imageInfo.getImage_id()+"");
        startActivityForResult(intent, 10001);
    }

    private void downLoadImage(String url) {

        DownPicUtil.downPic(this, url, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(final String s) {  //下载完成后的操作
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(ActivityPhotoLargeActivity.this, "图片下载成功");
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + s)));
                } else {
                    ToastUtils.showToast(ActivityPhotoLargeActivity.this, " 无效地址，图片下载失败");
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 10001 closes the pager; any other result leaves the
        // preview open.
        if (10001 ==requestCode && RESULT_OK==resultCode){
            finish();
        }
    }
}
