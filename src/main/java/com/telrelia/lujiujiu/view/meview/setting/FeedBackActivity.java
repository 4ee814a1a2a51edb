/*
 * Collects feedback text plus up to three pictures and submits them. Picked pictures arrive in
 * onActivityResult and fill three index-aligned lists: selectList holds the picker results,
 * imagePathList the file paths, and uploads backs the grid adapter. While fewer than three
 * pictures are held, uploads ends with a "#添加#" placeholder entry. Submitting calls feedback(),
 * which shows a loading dialog and either posts at once or first uploads each path through
 * UploadUtils. The last successful upload triggers confirmFeedback, which sends the text and
 * object names to "/ljj/home/feedback" on Application.volleyQueue.
 */
package com.telrelia.lujiujiu.view.meview.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UploadOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.adapter.UploadPictureMultiAdapter;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.utils.UploadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout toolbarBack = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("用户反馈");
        toolbarBack.setOnClickListener(v -> {
            finish();
        });
        // init_data must run before init_view so the adapter starts with only the placeholder
        // entry, which shows just the add tile.
        init_data();
        init_view();
    }

    //上传图片
    private List<QN_upload> uploads = new ArrayList<>();
    private UploadPictureMultiAdapter adapter;
    /**
     * Passed to the picker as the current selection, and kept index-aligned with uploads and
     * imagePathList.
     */
    private List<LocalMedia> selectList = new LinkedList<>();
    private UploadOptions opt;
    /**
     * Object names of pictures whose upload succeeded. The list is cleared at the start of each
     * upload round, and its size is compared with imagePathList to detect completion.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ArrayList<String> imagePathList = new ArrayList<>();

    private void init_data() {
        QN_upload bean = new QN_upload();
        // The remove handler checks this key so that it never appends a second placeholder.
        bean.setKey("#添加#");
        bean.setProgress(0);
        uploads.add(bean);

    }

    private void init_view() {
        int spanCount = 3; // 3 columns
        int spacing = 30;
        boolean includeEdge = true;
        pictureRecy.addItemDecoration(new GridSpacingItemDecoration(4, spacing, includeEdge));
        pictureRecy.setLayoutManager(new GridLayoutManager(this, spanCount));
        adapter = new UploadPictureMultiAdapter();
        adapter.setNewInstance(uploads);
        pictureRecy.setAdapter(adapter);
        // Only these two child ids reach the listener below: chose_img opens the picker from a
        // tile, and chose_icon removes that tile.
        adapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.chose_img) {
                // Picking is allowed only from the last tile and only while fewer than three
                // pictures are selected. base_open_picture gets the limit 3 and the current
                // selection.
                if (position == uploads.size() - 1 && selectList.size() < 3) {
                    //调用打开相册activity
                    base_open_picture(3, selectList);
                }
            }
            if (view.getId() == R.id.chose_icon) {
                // Removing shifts later entries left, so the same position still points at the
                // matching entries in imagePathList and selectList below.
                uploads.remove(position);
                // Example: with three pictures and no placeholder, removing one leaves 2 entries.
                // The placeholder is then appended, and the counter reads 3 - 1 = "2/3".
                if (uploads.size() < 3) {
                    if (!uploads.get(uploads.size() - 1).getKey().equals("#添加#")) {
                        QN_upload p = new QN_upload();
                        p.setKey("#添加#");
                        p.setProgress(0);
                        uploads.add(p);
                    }
                    tvNum.setText((uploads.size() - 1) + "/3");
                } else {
                    tvNum.setText("3/3");
                }
                imagePathList.remove(position);
                selectList.remove(position);
                // notifyDataSetChanged redraws the whole grid because one entry was removed and
                // another may have been appended.
                adapter.notifyDataSetChanged();
            }
        });
        feedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 200. At 200 or more characters, every
                // further change also opens the limit dialog.
                if (TextUtils.isEmpty(feedBack.getText().toString())) {
                    tvTextNum.setText("0/200");
                } else {
                    int num = feedBack.getText().toString().length();
                    if (num >= 200) {
                        tvTextNum.setText(feedBack.getText().toString().length() + "/200");
                        dialogShow(FeedBackActivity.this, "最多可输入200字");
                    } else {
                        tvTextNum.setText(feedBack.getText().toString().length() + "/200");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector request code
        if (requestCode == 188) {
            // A non-empty result replaces the whole previous selection in all three lists, while
            // an empty result leaves them unchanged.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                //选择返回之后的
                selectList.clear();
                selectList.addAll(result);
                uploads.clear();
                imagePathList.clear();
                // The whole batch shares one millisecond timestamp, and the index i keeps the keys
                // distinct within it.
                String fileSuffix = "andoroid_" + new Date().getTime();
                for (int i = 0; i < result.size(); i++) {
                    LocalMedia item = result.get(i);
                    QN_upload u = new QN_upload();
                    // On Android Q and later the path from getAndroidQToPath is used, otherwise
                    // getPath. The same string goes into both uploads and imagePathList.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        u.setPath(item.getAndroidQToPath());
                        imagePathList.add(item.getAndroidQToPath());
                    } else {
                        u.setPath(item.getPath());
                        imagePathList.add(item.getPath());
                    }
                    Calendar c = Calendar.getInstance();
                    System.out.println("年: " + c.get(Calendar.YEAR));
                    System.out.println("月: " + (c.get(Calendar.MONTH) + 1));
                    System.out.println("日: " + c.get(Calendar.DAY_OF_MONTH));
                    // Calendar.MONTH is zero-based, hence the +1. For example, the second picture
                    // gets the key "images/<year>/<month>/<day>/andoroid_<millis>_1_pic.png".
                    u.setKey("images/" + c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + fileSuffix + "_" + i + "_pic.png");
                    u.setIs_up(false);
                    uploads.add(u);
                }
                // The placeholder is appended only when there are fewer than three pictures. For
                // example, two picks give 3 entries and a counter of "2/3".
                if (uploads.size() < 3) {
                    QN_upload p = new QN_upload();
                    p.setKey("#添加#");
                    p.setProgress(0);
                    uploads.add(p);
                    tvNum.setText((uploads.size() - 1) + "/3");
                } else {
                    tvNum.setText("3/3");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @BindView(R.id.feed_back)
    EditText feedBack;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.login_btn)
    LinearLayout loginBtn;
    @BindView(R.id.btn_txt)
    TextView btnTxt;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    @BindView(R.id.coo_view)
    CoordinatorLayout cooView;

    @OnClick({R.id.login_btn, R.id.tv_service_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Text that is empty or only whitespace is rejected before any loading dialog or
                // upload starts.
                if (TextUtils.isEmpty(feedBack.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请描述您遇到的问题");
                    return;
                }
                feedback();
                break;
            case R.id.tv_service_tel:
                // ACTION_DIAL opens the dialer with the service number filled in and leaves
                // placing the call to the user.
                callPhone(getResources().getString(R.string.service_tel));
                break;
        }
    }

    public void callPhone(String num) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + num);
        intent.setData(data);
        startActivity(intent);
    }


    //上传图片
    private void uploadImageList() {
        // Every upload starts at once without waiting for the earlier ones, so completion is
        // detected by count rather than by order.
        imageUrls.clear();
        for (String imagePath : imagePathList) {
            File file = new File(imagePath);
            String fileRename = UploadUtils.getFileRename(file);
            // confirmFeedback sends these "space-image/" object names, not full URLs.
            String objectName = "space-image/" + fileRename;
            UploadUtils.uploadFile(this, objectName, file.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    imageUrls.add(objectName);
                    // Only the callback that brings the count up to the number of paths calls
                    // confirmFeedback. With three paths, the third success sends the post.
                    if (imageUrls.size() == imagePathList.size()) {
                        confirmFeedback();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Because a failed picture's name is never added, the count check above can no
                    // longer be met in this round, so nothing is posted.
                    ToastUtils.showToast(FeedBackActivity.this, "上传失败");
                    dismissOptionLoading();
                }
            });
        }
    }

    private void feedback() {
        // The loading dialog is dismissed by a failed picture upload or in the response or error
        // handler of confirmFeedback.
        showOptionLoading("正在提交...", false);
        // With no pictures the post is sent directly; otherwise it waits until every upload has
        // succeeded.
        if (imagePathList.size() == 0) {
            confirmFeedback();
        } else {
            uploadImageList();
        }
    }

    private void confirmFeedback() {
        String s = feedBack.getText().toString();
        //所需要传递的参数键值对

        Map<String, String> params = new LinkedHashMap<>();
        // "nametxt" carries the feedback text, and "client" is always "android".
        params.put("nametxt", s);
        params.put("client", "android");

        if (imageUrls.size() > 0) {
            // Pictures are sent under indexed keys, so two names produce "imgarr[0]" and
            // "imgarr[1]". LinkedHashMap keeps that insertion order.
            for (int i = 0; i < imageUrls.size(); i++) {
                params.put("imgarr[" + i + "]", imageUrls.get(i));
            }
        }

        newGsonRequest<BaseModel> request = new newGsonRequest<>(FeedBackActivity.this, "/ljj/home/feedback", false, BaseModel.class, params,
                response -> {
                    dismissOptionLoading();
                    // Only code "1" counts as success and closes the screen. Any other code shows
                    // the server message and keeps the input so the user can try again.
                    if ("1".equals(response.code)) {
                        ToastUtils.showToast(FeedBackActivity.this, response.message);
                        finish();
                    } else {
                        ToastUtils.showToast(FeedBackActivity.this, response.message);
                    }

                }, error -> dismissOptionLoading());
        Application.volleyQueue.add(request);
    }

    @Override
    public void to_next() {
        // Finishes this screen after the base to_next behaviour has run.
        super.to_next();
        finish();
    }

}
