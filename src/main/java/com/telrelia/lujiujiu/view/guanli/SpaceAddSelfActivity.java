/*
 * Runs the screen that creates a personal group space. The user types a space name or taps a
 * server-supplied tag, then picks a square-cropped logo. Confirm runs a fixed chain: onViewClicked
 * validates, uploadImage sends the local file to OSS, its success callback stores the object key
 * in imageUrls, and addSpace posts the create request with that key. imagePathList holds the
 * picked local path and imageUrls the uploaded key; reset empties both. ll_confirm is disabled
 * when the chain starts and re-enabled on each path that ends it without leaving the screen.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.TagListAdapter;
import com.telrelia.lujiujiu.entity.SpaceTagEntity;
import com.telrelia.lujiujiu.entity.TagEntity;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.utils.UploadUtils;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人空间加入名称确定
 */
public class SpaceAddSelfActivity extends BaseActivity {


    /**
     * Filled either by typing or by tapping a tag; it is trimmed each time it is read.
     */
    @BindView(R.id.et_space_name)
    EditText et_space_name;
    @BindView(R.id.ll_confirm)
    LinearLayout ll_confirm;

    @BindView(R.id.ll_reset)
    LinearLayout ll_reset;

    @BindView(R.id.ll_film_view)
    FrameLayout ll_film_view;


    @BindView(R.id.rv_tag_list)
    RecyclerView rv_tag_list;
    /**
     * The adapter is built on this same list, so getTagList appends in place and calls
     * notifyDataSetChanged rather than replacing the list.
     */
    List<TagEntity> tagList = new ArrayList<>();
    TagListAdapter tagListAdapter;

    @BindView(R.id.iv_space_logo)
    DefaultImageView iv_space_logo;

    @BindView(R.id.iv_add_pic)
    ImageView iv_add_pic;

    /**
     * Holds the uploaded OSS object key at index 0; it is filled only in the upload success
     * callback, just before addSpace reads it.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Holds at most one local image path, replaced on each pick; while it is empty, confirm
     * refuses with a toast.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();


    // 创建本页面，用于销毁之用
    public static SpaceAddSelfActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_create_self);
        ButterKnife.bind(this);

        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);


        LinearLayout left_back = (LinearLayout) findViewById(R.id.toolbar_arrow);

        TextView mTitleTextView = (TextView) findViewById(R.id.toolbar_title);
        mTitleTextView.setCompoundDrawablePadding(CommonUtils.dp2px(this, 4.0F));
        Drawable drawable = this.getDrawable(R.drawable.space_crate_top_icon);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitleTextView.setCompoundDrawables(null,null, drawable, null);
        mTitleTextView.setText("创建个人群空间");


        // The back arrow also finishes SpaceAddClassActivity through its static instance when one
        // is set, so both screens close together.
        left_back.setOnClickListener(v -> {
            if(SpaceAddClassActivity.instance != null){
                SpaceAddClassActivity.instance.finish();
            }
            finish();
        });

        // Tapping the title opens SpaceAddClassActivity on top of this screen.
        mTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpaceAddSelfActivity.this,SpaceAddClassActivity.class);
                startActivity(intent);
            }
        });


        initTagAdapter();
        initListener();

        getTagList();
    }


    private void initTagAdapter(){
        tagListAdapter = new TagListAdapter(R.layout.item_tag_view,tagList);
        CommonUtils.dp2px(this, 5.0F);
        // Tags are laid out three per row.
        rv_tag_list.setLayoutManager(new GridLayoutManager(this,3));
        rv_tag_list.setAdapter(tagListAdapter);
    }

    private void initListener() {
        // BaseQuickAdapter only reports child clicks for ids registered here; a tag tap replaces
        // whatever name was typed with the tag's name.
        tagListAdapter.addChildClickViewIds(R.id.tag_view);
        tagListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tag_view) {
                    et_space_name.setText(tagList.get(position).name);
                }
            }
        });
        // Reset returns the form to its start: it clears the name, shows the add-picture icon
        // again and drops both the local path and any uploaded key, so the next confirm asks for a
        // logo again.
        ll_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_space_name.setText("");
                iv_space_logo.setVisibility(View.GONE);
                iv_add_pic.setVisibility(View.VISIBLE);
                imageUrls.clear();
                imagePathList.clear();
            }
        });
        ll_film_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inherited picker's result comes back through onActivityResult, where request
                // code 188 is handled.
                base_open_picture_crop_square();
            }
        });
    }


    /**
     * Requests the tag list with no parameters. Here only code "200" counts as success, unlike the
     * create call, which expects "1". An empty data list leaves the grid as it is, and network
     * errors are ignored without a toast.
     */
    private void getTagList() {

        String url = "/ljj/space/spacetag";

        Map<String, String> params = new HashMap<>();

        // 注册 自定义 请求
        newGsonRequest<SpaceTagEntity> request = new newGsonRequest<>(this, url, SpaceTagEntity.class, params, mModel -> {
            if ("200".equals(mModel.code)) {
                if(mModel.data.size()>0) {
                    tagList.addAll(mModel.data);
                    tagListAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showToast(SpaceAddSelfActivity.this, mModel.message);
            }

        }, error -> {

        });
        Application.volleyQueue.add(request);

    }

    /**
     * Runs only from the upload success callback. It reads the name from the field again, sends
     * is_default as "1" and sends the key at imageUrls index 0 as space_logo.
     */
    private void addSpace() {

        String str_spacename = et_space_name.getText().toString().trim();

        String url = "/ljj/space/createUserspace";

        Map<String, String> params = new HashMap<>();

        params.put("spacename", str_spacename);
        params.put("is_default", "1");
        params.put("space_logo", imageUrls.get(0));


        newGsonRequest<BaseModel> request = new newGsonRequest<>(this, url, false, BaseModel.class, params, mModel -> {
            dismissOptionLoading();
            if ("1".equals(mModel.code)) {
                dismissOptionLoading();
                // The local broadcast lets screens registered for this action refresh their space
                // lists after a space is created.
                Intent intent = new Intent("com.telrelia.lujiujiu.action_space_list_change");
                LocalBroadcastManager.getInstance(SpaceAddSelfActivity.this).sendBroadcast(intent);

                ToastUtils.showToast(this, mModel.message);
                if(SpaceAddClassActivity.instance != null){
                    SpaceAddClassActivity.instance.finish();
                }
                // RESULT_OK tells the activity that started this one that a space was created.
                setResult(RESULT_OK);
                finish();
                ll_confirm.setEnabled(true);
            } else {
                // When the server rejects the request, its message is shown and the button is
                // enabled again, so the user can retry with the same logo path.
                ToastUtils.showToast(this, mModel.message);
                ll_confirm.setEnabled(true);
            }
        }, error -> {
            dismissOptionLoading();
            ll_confirm.setEnabled(true);
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Uploads the first picked path under the object key "space-logo/" followed by the name
     * UploadUtils.getFileRename gives the file; this key, not a full URL, is what addSpace sends.
     */
    private void uploadImage(){
        File what_file = new File(imagePathList.get(0));
        String uploadObject = "space-logo/" + UploadUtils.getFileRename(what_file);
        UploadUtils.uploadFile(this, uploadObject, what_file.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Clearing first makes sure addSpace sends this upload's key and not one from an
                // earlier attempt.
                imageUrls.clear();
                imageUrls.add(uploadObject);
                addSpace();
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ToastUtils.showToast(SpaceAddSelfActivity.this, "上传失败");
                dismissOptionLoading();
                ll_confirm.setEnabled(true);
            }
        });
    }


    /**
     * Overrides the base hook so that, after the base behaviour, this screen also closes.
     */
    @Override
    public void to_next() {
        super.to_next();
        finish();
    }

    @OnClick(R.id.ll_confirm)
    public void onViewClicked() {
        // When notTwoClick reports false, the tap counts as a repeat and is ignored.
        if (!ButtonClickUtils.notTwoClick()) return;

        String str_spacename = et_space_name.getText().toString().trim();

        // The checks run in order (empty name, isAlias, missing logo); the first one that fails
        // shows a toast and stops, and the button stays enabled.
        if (TextUtils.isEmpty(str_spacename)) {
            ToastUtils.showToast(this, "请输入空间名！");
            return;
        }

        if (!isAlias(str_spacename)) {
            ToastUtils.showToast(this, "空间名只能是数字,英文字母和中文！");
            return;
        }
        if (imagePathList.size() == 0) {
            ToastUtils.showToast(this, "请上传空间头像！");
            return;
        }else {
            // Disabling before the upload starts stops a second tap from starting a second upload
            // and create request.
            ll_confirm.setEnabled(false);
            showOptionLoading("正在加载", false);
            uploadImage();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns another result code and leaves the current logo unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: {
                    // Only the first selected item is used; an empty selection changes nothing.
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);

                    if(localMedia.size()<1){
                        return;
                    }
                    LocalMedia media = localMedia.get(0);
                    String path;
                    // On API 29 and above the path comes from getAndroidQToPath, the form
                    // PictureSelector provides for newer Android versions.
                    if (Build.VERSION.SDK_INT >= 29) {
                        path = media.getAndroidQToPath();
                    } else {
                        // 一般情况下为真实地址path
                        path = media.getPath();
                    }
                    // Replacing rather than appending keeps a single path, the one uploadImage
                    // reads at index 0.
                    imagePathList.clear();
                    imagePathList.add(path);

                    iv_space_logo.setVisibility(View.VISIBLE);
                    iv_add_pic.setVisibility(View.GONE);
                    // The preview swaps in for the add icon, with corners rounded by 10dp.
                    iv_space_logo.loadRoundImageView(path, CommonUtils.dp2px(this, 10.0F));
                }
                default:
                    break;
            }
        }
    }

    /**
     * Back also closes SpaceAddClassActivity when its static instance is set, matching the toolbar
     * arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(SpaceAddClassActivity.instance != null){
            SpaceAddClassActivity.instance.finish();
        }
        finish();
    }
}
