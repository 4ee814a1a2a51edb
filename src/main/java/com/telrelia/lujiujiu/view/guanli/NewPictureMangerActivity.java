/*
 * Shows one picture group in a three-column grid and lets the group's author or the space manager
 * shield, delete, save or add pictures. onCreate reads the intent extras, requests an upload
 * token, decides edit rights in is_make and calls getspace_list. That method fills images from the
 * server, rebuilds uploads from it in the same order, then creates or refreshes the adapter that
 * renders uploads. The change button switches select mode, and the shield, delete and save actions
 * read the checked tiles and look up picture ids at the same index in images. Files arriving with
 * request code 188 are uploaded one by one with the token; once all are marked uploaded, uoload
 * posts their keys and getspace_list reloads the grid.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.SpacePictureAdapter;
import com.telrelia.lujiujiu.modle.GroupList;
import com.telrelia.lujiujiu.modle.HomeImgList;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.modle.QiniuToken;
import com.telrelia.lujiujiu.modle.SaveBoxModle;
import com.telrelia.lujiujiu.modle.User;
import com.telrelia.lujiujiu.tools.ZhezhaoDialog;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.tools.imageHelp.UserViewInfo;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewPictureMangerActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.myrecy)
    RecyclerView myrecy;
    @BindView(R.id.coo_view)
    CoordinatorLayout cooView;

    /**
     * Renders uploads, not images; it is created once by init_view and afterwards only notified.
     */
    SpacePictureAdapter adapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Value of the classid extra; it is sent as the id query parameter of the group list request
     * and as class_id with uploaded images.
     */
    String classid = "";
    private int manager_id;
    private User user;
    private HomeImgList.DataBeanX.DataBean dataBean;
    /**
     * True when the user is the space manager or the group's author; only then is the trailing add
     * tile appended and the shield and delete actions shown.
     */
    private boolean is_make;
    @BindView(R.id.change_view)
    LinearLayout changeView;
    @BindView(R.id.select_1)
    LinearLayout select1;
    @BindView(R.id.select_2)
    LinearLayout select2;
    @BindView(R.id.select_3)
    LinearLayout select3;
    @BindView(R.id.change_btn)
    TextView changeBtn;
    private String Description;
    /**
     * Preview entries built from images on each tile tap; computeBoundsBackward reads its size and
     * fills in their bounds.
     */
    ArrayList<UserViewInfo> list;
    /**
     * Server pictures of the group; the actions look up ids here using the index of the checked
     * tile in uploads, so both lists must stay aligned.
     */
    List<GroupList.DataBean.ImagesBean> images = new ArrayList<>();

    /**
     * Grid model: one entry per server picture in the same order, optionally followed by a tile
     * whose key is the add marker, plus entries for files being uploaded.
     */
    List<QN_upload> uploads = new ArrayList<>();
    private QiniuToken qiniutoken;
    private UploadOptions opt;
    /**
     * Only the files of the latest pick; its size is the count the completion handler waits for.
     */
    private List<QN_upload> select_uploads = new ArrayList<>();
    Snackbar snackbar = null;
    ZhezhaoDialog dialog;
    private GroupList groupList = new GroupList();
    /**
     * Select mode flag flipped by the change button; while true every tile is in change state and
     * the add tile is removed.
     */
    private boolean is_chagne = false;

    /**
     * 计算可见图片在屏幕上的位置，供预览动画使用
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        // Walks from the first visible grid position to the end of list; a position with no
        // laid-out view keeps an empty Rect as its bounds.
        for (int i = firstCompletelyVisiblePos; i < list.size(); i++) {
            View itemView = gridLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                // Bounds come from the thumbnail inside the item, not from the whole cell.
                ImageView thumbView = itemView.findViewById(R.id.chose_img);
                thumbView.getGlobalVisibleRect(bounds);
            }
            list.get(i).setBounds(bounds);
        }
    }

    /**
     * 删除照片
     */
    private void delete_list() {
        Map<String, String> params = new HashMap<>();
        int j = 0;
        // Collects checked tiles in grid order, skipping the add tile; j numbers the parameters
        // densely, so checked positions 0 and 3 become imgs[0] and imgs[1].
        for (int i = 0; i < uploads.size(); i++) {
            if (!uploads.get(i).getKey().equals("#添加#")) {
                if (uploads.get(i).isIs_chose()) {
                    params.put("imgs[" + j + "]", "" + images.get(i).getId());
                    j++;
                }
            }
        }
        params.put("group_id", "" + groupList.getData().getId());

        // Nothing checked: show a prompt and send no request.
        if (j == 0) {
            dialogShow(NewPictureMangerActivity.this, "请选择照片！");
            return;
        }
        params.put("group_id", "" + groupList.getData().getId());
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<>(this, "/image/delete", BaseModel.class,
                params, response -> {
            // Error code 0 means the server accepted; the action bar is hidden and the button
            // label reset, while any other code shows the server's message.
            if (response.getErrorCode() == 0) {
                white_dialog(NewPictureMangerActivity.this, "删除成功！");
                is_chagne = false;
                if (is_chagne) {
                    changeView.setVisibility(View.VISIBLE);
                    changeBtn.setText("取消选择");
                } else {
                    changeView.setVisibility(View.GONE);
                    changeBtn.setText("选择照片");
                }

            } else {
                dialogShow(NewPictureMangerActivity.this, response.getMsg());
            }
        }, error -> {

        });
        Application.volleyQueue.add(gsonRequest);
    }

    /**
     * 获取七牛上传token
     */
    private void getdata() {
        // Fetches the upload token using the MyHelp.get_type request type; upload_pic reads
        // qiniutoken, so this reply must arrive before any upload starts.
        newGsonRequest<QiniuToken> request = new newGsonRequest<>(this, MyHelp.get_type, "/upload/get_token", QiniuToken.class,
                null, response -> {
            if (response.getErrorCode() == 0) {
                qiniutoken = response;
            } else {
                // Any non-zero error code is reported to the user.
                // qiniutoken stays unset until a response returns code 0.
                dialogShow(NewPictureMangerActivity.this);
            }
        }, error -> {
            dialogShow(NewPictureMangerActivity.this);
        });

        Application.volleyQueue.add(request);
    }

    /**
     * 获取分组图片数据
     */
    private void getspace_list() {
        // classid goes into the id query parameter, for example classid 12 gives
        // /index/group_list?id=12.
        String nes_url = "/index/group_list" + "?id=" + classid;

        newGsonRequest<GroupList> gsonRequest = new newGsonRequest<>(this, MyHelp.get_type, nes_url, GroupList.class,
                null, response -> {
            if (response.getErrorCode() == 0) {
                groupList = response;
                GroupList.DataBean dataBean = response.getData();
                //解析描述文本
                Description = dataBean.getDescription();

                String str_des = dataBean.getDescription();
                // Highlights each label written as #name# in the description with the home_style1
                // text appearance.
                SpannableString msp = new SpannableString(str_des);
                List<GroupList.DataBean.LabelBean> label_list = dataBean.getLabel();
                for (int i = 0; i < label_list.size(); i++) {
                    // Only the first occurrence is styled; the span runs from the opening to the
                    // closing hash, so in "a #trip# b" with label "trip" k is 2 and the end is 2 +
                    // 4 + 2 = 8.
                    int k = str_des.indexOf("#" + label_list.get(i).getName() + "#");
                    if (k < 0) {
                        continue;
                    }
                    // An empty label name is skipped even when "##" occurs in the text.
                    if (label_list.get(i).getName().length() > 0) {
                        msp.setSpan(new TextAppearanceSpan(NewPictureMangerActivity.this, R.style.home_style1), k, k + label_list.get(i).getName().length() + 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                description.setText(msp, TextView.BufferType.SPANNABLE);
                images.clear();
                // The response's list replaces images, and uploads is rebuilt from it entry by
                // entry so the indexes match.
                images = response.getData().getImages();
                uploads.clear();

                for (GroupList.DataBean.ImagesBean imagesBean : images) {
                    QN_upload qn_upload = new QN_upload();
                    qn_upload.setPath(imagesBean.getImg_url());
                    qn_upload.setKey("");
                    qn_upload.setProgress(0);
                    qn_upload.setIs_chose(false);
                    qn_upload.setId(imagesBean.getId());
                    qn_upload.setIs_change(false);
                    uploads.add(qn_upload);
                }
                // The add tile goes last, where the select toggle and the pick handler expect to
                // find it.
                if (is_make) {
                    QN_upload qn_upload1 = new QN_upload();
                    qn_upload1.setKey("#添加#");
                    qn_upload1.setProgress(0);
                    uploads.add(qn_upload1);
                }

                // The adapter holds uploads itself, so after the first load a notify is enough.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    init_view();
                }
            } else {
                // A non-zero code closes the screen.
                finish();
            }

        }, error -> {

        });

        Application.volleyQueue.add(gsonRequest);
    }

    private void init_view() {
        // Three columns; computeBoundsBackward asks this same manager for item views.
        gridLayoutManager = new GridLayoutManager(NewPictureMangerActivity.this, 3);
        myrecy.setLayoutManager(gridLayoutManager);
        adapter = new SpacePictureAdapter();
        // setNewInstance hands the adapter the uploads list itself, which is why later code
        // mutates uploads and then only notifies.
        adapter.setNewInstance(uploads);
        myrecy.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the add tile opens the upload screen with the whole group as JSON; a result
            // code of 66 for request 103 reloads the grid.
            if (uploads.get(position).getKey().equals("#添加#")) {
                Intent intent = new Intent(NewPictureMangerActivity.this, NewPictureUploadMangerActivity.class);
                intent.putExtra("json", new Gson().toJson(groupList));
                startActivityForResult(intent, 103);
            } else {
                // The preview list is rebuilt from images, and position selects the start image,
                // which relies on tile positions matching image indexes.
                list = new ArrayList<>();
                List<SaveBoxModle> squsList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    list.add(new UserViewInfo(images.get(i).getImg_url()));
                    SaveBoxModle boxModle = new SaveBoxModle(Description, images.get(i).getId(), images.get(i).getImg_url());
                    squsList.add(boxModle);
                }
                // The same pictures, each with the group description, are stored as JSON through
                // GlobalConfig.setGroupPicture before the preview opens.
                GlobalConfig.setGroupPicture(new Gson().toJson(squsList));

                // Must run before start so that list carries the current on-screen bounds.
                computeBoundsBackward(gridLayoutManager.findFirstVisibleItemPosition());

                GPreviewBuilder imagePreview = GPreviewBuilder.from(NewPictureMangerActivity.this);
                imagePreview.to(ImageLoadActivity.class);
                imagePreview.setData(list);
                imagePreview.setCurrentIndex(position);
                imagePreview.setType(GPreviewBuilder.IndicatorType.Number);

                // 开启预览
                imagePreview.start();
            }

        });

        adapter.addChildClickViewIds(R.id.chose_icon);//添加子控件点击
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.chose_icon:
                    // The checkbox state is copied into the model so the action methods can read
                    // the selection without touching views.
                    CheckBox chose_img = (CheckBox) view;
                    uploads.get(position).setIs_chose(chose_img.isChecked());
                    break;
            }
        });
    }

    @OnClick({R.id.select_1, R.id.select_2, R.id.select_3, R.id.change_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_1:
                //屏蔽
                shield_list();
                break;
            case R.id.select_2:
                delete_list();
                break;
            case R.id.select_3:
                save_list();
                break;
            case R.id.change_btn:

                // Entering or leaving select mode puts every tile into the new mode and clears all
                // checks, so no earlier selection carries over.
                is_chagne = !is_chagne;
                for (int i = 0; i < uploads.size(); i++) {
                    uploads.get(i).setIs_change(is_chagne);
                    uploads.get(i).setIs_chose(false);
                }
                if (is_chagne) {
                    // The add tile is dropped while selecting so it cannot be checked; the
                    // emptiness check keeps the index from going to -1.
                    if (!uploads.isEmpty() && uploads.get(uploads.size() - 1).getKey().equals("#添加#")) {
                        uploads.remove(uploads.size() - 1);
                    }

                    changeView.setVisibility(View.VISIBLE);
                    changeBtn.setText("取消选择");
                } else {
                    // Leaving select mode restores the add tile only below nine entries; for
                    // example eight pictures give nine tiles, while nine pictures get no add tile
                    // here.
                    if (uploads.size() < 9) {
                        if (is_make) {
                            QN_upload qn_upload1 = new QN_upload();
                            qn_upload1.setKey("#添加#");
                            qn_upload1.setProgress(0);
                            uploads.add(qn_upload1);
                        }
                    }
                    changeView.setVisibility(View.GONE);
                    changeBtn.setText("选择照片");
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void to_next() {
        super.to_next();
        getspace_list();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_picture_manger);
        ButterKnife.bind(this);
        topBar.setTitle("个人空间");
        View view = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(view, R.id.qmui_topbar_item_left_back);
        view.setOnClickListener(v -> finish());
        // classid may be null when the extra is missing; manager_id defaults to 0.
        classid = getIntent().getStringExtra("classid");
        manager_id = getIntent().getIntExtra("manager_id", 0);

        // The json extra holds the home list item; only its user_id is used below.
        dataBean = new Gson().fromJson(getIntent().getStringExtra("json"), HomeImgList.DataBeanX.DataBean.class);
        // The token request is sent first so that it can come back while the group loads.
        getdata();
        user = GlobalConfig.getUser();
        // Example: manager_id 5 and user id 5 grant edit rights whoever the author is; otherwise
        // the user must be the author.
        if (manager_id == user.getData().getId() || user.getData().getId() == dataBean.getUser_id()) {
            is_make = true;
            select1.setVisibility(View.VISIBLE);
            select2.setVisibility(View.VISIBLE);
        } else {
            is_make = false;
            select1.setVisibility(View.GONE);
            select2.setVisibility(View.GONE);
        }

        getspace_list();
    }

    /**
     * 保存图片
     */
    private void save_list() {

        // Each checked picture becomes a data[j] pair of img_id and the group's description, so
        // all saved items share one description.
        Map<String, String> params = new HashMap<>();
        int j = 0;
        for (int i = 0; i < uploads.size(); i++) {
            if (!uploads.get(i).getKey().equals("#添加#")) {
                if (uploads.get(i).isIs_chose()) {
                    params.put("data[" + j + "][img_id]", "" + images.get(i).getId());
                    params.put("data[" + j + "][description]", "" + groupList.getData().getDescription());
                    j++;
                }
            }
        }
        if (j == 0) {
            dialogShow(NewPictureMangerActivity.this, "请选择照片！");
            return;
        }

        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<>(this, "/box/save", BaseModel.class, params, response -> {
            if (response.getErrorCode() == 0) {
                white_dialog(NewPictureMangerActivity.this, "保存成功！");
                is_chagne = false;
                if (is_chagne) {
                    changeView.setVisibility(View.VISIBLE);
                    changeBtn.setText("取消选择");
                } else {
                    changeView.setVisibility(View.GONE);
                    changeBtn.setText("选择照片");
                }

            } else {
                dialogShow(NewPictureMangerActivity.this, response.getMsg());
            }
        }, error -> {

        });
        Application.volleyQueue.add(gsonRequest);
    }

    /**
     * 屏蔽功能
     */
    private void shield_list() {
        // Same selection walk as delete_list, sent as images[j] to the shield endpoint.
        Map<String, String> params = new HashMap<>();
        int j = 0;
        for (int i = 0; i < uploads.size(); i++) {
            if (!uploads.get(i).getKey().equals("#添加#")) {
                if (uploads.get(i).isIs_chose()) {
                    params.put("images[" + j + "]", "" + images.get(i).getId());
                    j++;
                }
            }
        }
        if (j == 0) {
            dialogShow(NewPictureMangerActivity.this, "请选择照片！");
            return;
        }

        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<>(this, "/space/shield_img", BaseModel.class,
                params, response -> {
            if (response.getErrorCode() == 0) {
                white_dialog(NewPictureMangerActivity.this, "屏蔽成功！");
                is_chagne = false;
                if (is_chagne) {
                    changeView.setVisibility(View.VISIBLE);
                    changeBtn.setText("取消选择");
                } else {
                    changeView.setVisibility(View.GONE);
                    changeBtn.setText("选择照片");
                }

            } else {
                dialogShow(NewPictureMangerActivity.this, response.getMsg());
            }
        }, error -> {

        });
        Application.volleyQueue.add(gsonRequest);
    }

    /**
     * 上传信息
     */
    private void uoload() {
        // Posts the group's metadata with role 1 and the storage keys of the latest pick, in pick
        // order, as images[i].
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classid);
        params.put("date", groupList.getData().getCreate_time());
        params.put("description", groupList.getData().getDescription());
        params.put("role", "1");
        params.put("group_id", "" + groupList.getData().getId());

        for (int i = 0; i < select_uploads.size(); i++) {
            params.put("images[" + i + "]", select_uploads.get(i).getKey());
        }
        params.put("group_id", "" + groupList.getData().getId());
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<>(this, "/user/upload_img", BaseModel.class, params, response -> {
            if (response.getErrorCode() == 0) {
                dialogShow(NewPictureMangerActivity.this, response.getMsg());
                getspace_list();
            } else if (response.getErrorCode() != 999) {
                dialogShow(NewPictureMangerActivity.this, response.getMsg());
            }
        }, error -> {
            dialogShow(NewPictureMangerActivity.this);
        });
        Application.volleyQueue.add(gsonRequest);
    }

    /**
     * 上传图片
     */
    private void upload_pic(String path, String key) {
        // A new configuration and UploadManager are built for every file, all using the fixed
        // zone1 region.
        Configuration config = new Configuration.Builder().connectTimeout(100).responseTimeout(60).zone(FixedZone.zone1).build();
        // Never reports cancellation, so an upload runs until it completes or fails.
        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };

        // The progress handler is stored in opt and replaced on every call; "JPG" is passed as the
        // MIME type argument and true turns on CRC checking.
        opt = new UploadOptions(null, "JPG",
                true, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:  " + percent + "   key:  " + key);
                // Finds the tile by storage key and stores percent times 100, truncated, so 0.375
                // becomes 37.
                for (int i = 0; i < uploads.size(); i++) {
                    if (uploads.get(i).getKey().equals(key)) {
                        QN_upload qn_upload = uploads.get(i);
                        int processint = (int) (percent * 100);
                        Log.d("xxxxxxxxxxxxxxxxxx", "" + processint);
                        qn_upload.setProgress(processint);
                        uploads.set(i, qn_upload);
                        break;
                    }
                }
                // The whole grid is redrawn on each progress callback.
                adapter.notifyDataSetChanged();
            }
        }, upCancellationSignal);

        UploadManager uploadManager = new UploadManager(config);
        // Requires qiniutoken to have been filled in by getdata.
        uploadManager.put(path, key, qiniutoken.getData().getUptoken()
                , new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()){
                            Log.i("qiniu", "Upload Success");

                            Log.d("qinui key",key);

                            // Marks the finished key and counts every entry of uploads flagged as
                            // uploaded; with three picked files the third success brings the count
                            // to 3.
                            int is_all_up=0;
                            for (int i = 0; i <uploads.size(); i++) {
                                QN_upload  qn_upload =uploads.get(i);
                                if (qn_upload.getKey().equals(key)){
                                    qn_upload.setIs_up(true);
                                    uploads.set(i,qn_upload);
                                }
                                if (qn_upload.isIs_up()){
                                    is_all_up++;
                                }
                            }

                            // Metadata is posted only when the count equals the batch size.
                            // Failed uploads are never counted.
                            if (is_all_up==select_uploads.size()){
                                uoload();
                                dialog.dismiss();
                            }
                            Log.d("qiniu","已经上传"+ is_all_up+"张");
                        }else {
                            Log.i("qiniu", "Upload Fail");
                            dialog.dismiss();
                            dialogShow(NewPictureMangerActivity.this);
                        }
                        Log.i("qiniu",key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, opt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 188 carries the files chosen in the picture picker.
            if (requestCode == 188) {
                List<LocalMedia> selectMedias = PictureSelector.obtainMultipleResult(data);
                // One timestamp per batch; keys differ by pick index, so millis 1000 gives
                // andoroid_1000_0_pic.png, then andoroid_1000_1_pic.png.
                String time_s = "andoroid_" + String.valueOf(new Date().getTime());
                select_uploads.clear();
                // Drops the last tile, expected to be the add tile, so new entries go before it
                // and it is re-added at the end.
                uploads.remove(uploads.size() - 1);
                for (int i = 0; i < selectMedias.size(); i++) {
                    LocalMedia localMedia = selectMedias.get(i);
                    QN_upload uploadInfo = new QN_upload();
                    // On Android Q and later getAndroidQToPath supplies the file path; earlier
                    // versions use getPath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        uploadInfo.setPath(localMedia.getAndroidQToPath());
                    } else {
                        uploadInfo.setPath(localMedia.getPath());
                    }
                    uploadInfo.setKey(time_s + "_" + i + "_pic.png");
                    uploadInfo.setIs_up(false);
                    select_uploads.add(uploadInfo);
                    uploads.add(uploadInfo);
                }

                if (is_make) {
                    QN_upload qn_upload1 = new QN_upload();
                    qn_upload1.setKey("#添加#");
                    qn_upload1.setProgress(0);
                    uploads.add(qn_upload1);
                }

                adapter.notifyDataSetChanged();
                //创建Snackbar，并传入文本信息和显示的长短
                Snackbar.make(cooView, "图片上传中,请勿操作！", Snackbar.LENGTH_SHORT).show();

                dialog = new ZhezhaoDialog(NewPictureMangerActivity.this);
                // The dialog cannot be dismissed by the user. It closes in the completion
                // handler once every file in the batch is up, or when one fails.
                dialog.setCancelable(false);
                dialog.show();

                // Uploads run asynchronously; completion order does not matter because only the
                // count of uploaded entries is compared.
                for (QN_upload uploadInfo : select_uploads) {
                    upload_pic(uploadInfo.getPath(), uploadInfo.getKey());
                }

            }
        } else if (requestCode == 103 && resultCode == 66) {
            getspace_list();
        }


    }


}
