/*
 * Lets the user publish one video to a space, with optional text, up to three tags and an optional
 * shooting date. onCreate wires the views and the date picker, loads the tag list through a chain
 * of two requests, and calls base_open_media; the picked video comes back in onActivityResult and
 * fills slot 0 of uploads. The publish button checks the inputs, appends a local record for the
 * space through GlobalConfig, broadcasts it and closes the screen. A second route, uploadMedia
 * followed by publish, sends the file and then the post to the server. videoCompress and getLocale
 * build a compressed copy with a time-stamped name.
 */
package com.telrelia.lujiujiu.view.shangchuan;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.qiniu.android.storage.UploadOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.BiaoqianMultiAdapter;
import com.telrelia.lujiujiu.adapter.UploadMediaAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.SpaceCustomTagEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoEntity;
import com.telrelia.lujiujiu.modle.NewImageLable;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.net.LujiujiuBaseEntity;
import com.telrelia.lujiujiu.net.LujiujiuJsonCallback;
import com.telrelia.lujiujiu.net.NetworkRequester;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.customview.ChoiceTextViewLayout;
import com.telrelia.lujiujiu.view.dialogs.BottomCustomAddSelectDialog;
import com.telrelia.lujiujiu.view.dialogs.LoadingUploadDialog;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UploadMediaActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    @BindView(R.id.fabu_btn) LinearLayout fabu_btn;
    @BindView(R.id.time_btn)
    TextView time_btn;
    @BindView(R.id.cb_time)
    CheckBox cb_time;
    LoadingUploadDialog loadingUploadDialog;
    List<LocalMedia> localMediaList;
    @BindView(R.id.tag_recy)
    RecyclerView tag_recy;
    private EditText editText;
    private View head_view = null;
    private View biaoqian_view = null;
    private UploadMediaAdapter adapter;
    /**
     * Backs the media list adapter and always holds exactly one entry: either the "#添加#"
     * placeholder with an empty path, or the picked video. Code elsewhere reads index 0 without a
     * size check.
     */
    private List<QN_upload> uploads = new ArrayList<>();
    private List<LocalMedia> selectList = new LinkedList<>();// 存储选择的图片数据
    private List<String> imageUrls = new ArrayList<>();//图片上传成功后返回的url
    private ArrayList<String> imagePathList = new ArrayList<>();//点击图片后的localPathList
    private String bianqian_str = "";
    private List<NewImageLable.DataBean.TagEntity> tagList = new ArrayList<>();
    private String tags;
    private String lable = "";
    String thump_key = "";
    /**
     * Fixed when the activity is constructed from the current epoch milliseconds, so every video
     * picked during this screen's life gets the same key prefix.
     */
    String key = "andoroid_" +String.valueOf(new Date().getTime()) ;

    /**
     * Both values come from the intent extras below. They must be numeric strings, because the
     * publish handler passes them to Integer.valueOf, which throws NumberFormatException on null
     * or on non-numeric text.
     */
    private String space_id; // 我的空间 空间ID
    private String space_type_pid; // 空间级别

    public static final String SPACE_TYPE_PID = "space_type_pid";
    public static final String SPACE_ID = "space_id";


    private UploadOptions opt;
    private int sub_index = 0;
    private boolean is_thump_up = false;
    private boolean is_media_up = false;
    private BiaoqianMultiAdapter tagAdapter;
    /**
     * Public Downloads directory, resolved when the activity is constructed; videoCompress writes
     * its output here.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Mirrors cb_time. The checkbox listener sets it, and so does the date picker's confirm
     * handler. Publishing reads it to decide whether a shooting date is required or forbidden.
     */
    private boolean isCheckTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upload_picture);
        //绑定
        ButterKnife.bind(this);


        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);


        LinearLayout arrowLayout = findViewById(R.id.toolbar_arrow);
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText("发布");
        // The toolbar back arrow runs the same check as onBackPressed. It joins the selected tag
        // names without separators only to test for emptiness, then closes at once when nothing
        // was entered, and otherwise asks for confirmation first.
        arrowLayout.setOnClickListener(v -> {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < tagList.size(); i++) {
                NewImageLable.DataBean.TagEntity tagEntity = tagList.get(i);
                if (tagEntity.isSelect == true) {
                    buffer.append(tagEntity.tagname);
                }
            }
            tags = buffer.toString();
            // All four must be empty to leave without a prompt: no selected tag, blank text, no
            // date label, and no picked video path. For example, picking just a date is enough to
            // bring up the confirm dialog.
            if (TextUtils.isEmpty(tags) && TextUtils.isEmpty(editText.getText().toString().trim()) && time_btn.getText().toString().trim().length() <= 0 && imagePathList.size() <= 0) {
                finish();
            } else {
                exitConfirm();
            }
        });

        // Order matters here. initData puts the placeholder into uploads before initView builds
        // the adapter over that list, and initTagView creates tagAdapter before getHotTags starts
        // requests whose callbacks fill it.
        initData();
        initView();
        initTagView();
        initTimePickerView();
        initListener();

        getHotTags();

        base_open_media();
    }

    /**
     * Reads the space extras, which may be null if the caller omitted them, and seeds uploads with
     * the placeholder entry the adapter shows as the add slot.
     */
    private void initData() {
        space_type_pid = getIntent().getStringExtra(SPACE_TYPE_PID);
        space_id = getIntent().getStringExtra(SPACE_ID);


        QN_upload qn_upload = new QN_upload();
        qn_upload.setKey("#添加#");
        qn_upload.setPath("");
        qn_upload.setProgress(0);
        uploads.add(qn_upload);
    }

    /**
     * Two-button dialog. Confirm closes both the dialog and the activity; cancel closes only the
     * dialog and keeps the entered content.
     */
    private void exitConfirm() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("确认取消发布？").setPositive("确认").setSingle(false)
              .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                  @Override
                  public void onPositiveClick() {
                      dialog.dismiss();
                      finish();
                  }

                  @Override
                  public void onNegtiveClick() {
                      dialog.dismiss();
                  }
              }).show();
    }

    /**
     * The list is vertical, and a header view holds the text input, so adapter positions include
     * that header. The item clicks are told apart by child view id rather than by position.
     */
    private void initView() {
        pictureRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new UploadMediaAdapter(R.layout.media_item, uploads);
        head_view = LayoutInflater.from(this).inflate(R.layout.upload_head, pictureRecy, false);
        adapter.addHeaderView(head_view);
        pictureRecy.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img);
        // chose_img re-opens media selection and leaves the current slot alone until a result
        // arrives. chose_icon discards the picked video, its local path and any uploaded URLs.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.chose_img) {
                base_open_media();
            }
            if (view.getId() == R.id.chose_icon) {

                //清空所有的图片
                imagePathList.clear();
                imageUrls.clear();
                uploads.clear();
                // Restores the placeholder so that uploads keeps its single entry and the publish
                // check on uploads.get(0).getPath() fails again.
                QN_upload qn_upload = new QN_upload();
                qn_upload.setKey("#添加#");
                qn_upload.setPath("");
                qn_upload.setProgress(0);
                uploads.add(qn_upload);
                adapter.notifyDataSetChanged();
            }
        });

        editText = head_view.findViewById(R.id.picture_et);
        editText.clearFocus();
    }

    /**
     * Tags flow left to right and wrap onto new lines. The adapter shares tagList itself, so
     * changes made to tagList show up after a notify.
     */
    private void initTagView() {
        FlexboxLayoutManager layoutManager   = new FlexboxLayoutManager(this,
                FlexDirection.ROW,
                FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        tag_recy.setLayoutManager(layoutManager);
        tagAdapter = new BiaoqianMultiAdapter();
        tagAdapter.setNewInstance(tagList);
        tag_recy.setAdapter(tagAdapter);

        tagAdapter.addChildClickViewIds(R.id.iv_delete);
        tagAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {



                    // Passes the tag's numeric id as a string, along with the adapter position,
                    // which deleteTag uses later to remove the row.
                    deleteTag(tagList.get(position).id + "",position);
                }
            }
        });
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getCustomTags always appends the "添加标签" entry last, so the final position opens the
            // add dialog rather than toggling a selection.
            if (position == tagList.size() - 1) {

                new BottomCustomAddSelectDialog.Builder(this).setOnConfirmClickListener(new BottomCustomAddSelectDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        // Wraps the typed text in hash marks before sending it; for example "cats"
                        // becomes "#cats#".
                        addSelfTag("#" + content + "#");
                    }
                }).build().show();

            }else{
                NewImageLable.DataBean.TagEntity tagEntity = tagList.get(position);
                // Deselecting is always allowed. Only selecting is limited by the count check
                // below.
                if (tagEntity.isSelect) {
                    ChoiceTextViewLayout layout = view.findViewById(R.id.biaoqian_btn);
                    tagEntity.isSelect = !tagEntity.isSelect;
                    layout.setChecked(tagEntity.isSelect);
                    tagAdapter.notifyDataSetChanged();
                } else {
                    List<NewImageLable.DataBean.TagEntity> selectTags = new ArrayList<>();
                    for (int i = 0; i < tagList.size(); i++) {
                        NewImageLable.DataBean.TagEntity tagEntity1 = tagList.get(i);
                        if (tagEntity1.isSelect == true) {
                            selectTags.add(tagEntity1);
                        }
                    }
                    // Counts the selected tags each time. With three already selected, tapping an
                    // unselected fourth only shows the toast, so at most three tags can ever be
                    // selected.
                    if (selectTags.size() == 3) {
                        ToastUtils.showToast(this, "标签最多选择3个");
                    } else {
                        ChoiceTextViewLayout layout = view.findViewById(R.id.biaoqian_btn);
                        tagEntity.isSelect = !tagEntity.isSelect;
                        layout.setChecked(tagEntity.isSelect);
                        tagAdapter.notifyDataSetChanged();
                    }
                }
            }


        });
    }

    private void initTimePickerView() {
        initTimePicker();
        // initTimePicker must run first, because the click handler uses pvTime without a null
        // check.
        time_btn.setOnClickListener(v -> pvTime.show());
    }

    /**
     * Asks the server to delete a custom tag. The row is removed only when the reply code is "1",
     * using the position captured at click time; errors are ignored.
     */
    private void deleteTag(String id, int position) {
        Map map = new HashMap<>();
        map.put("tag_id", id);
        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/ljj/space/deltags", BaseModel.class, map, imageVideoDelModel -> {
            // If tagList changes between the click and this reply, for example through a reload
            // after addSelfTag, position may point at a different row.
            if ("1".equals(imageVideoDelModel.code)) {

                //修改 adapter
                tagList.remove(position);
                tagAdapter.notifyDataSetChanged();
            }


        }, error -> {
        });
        Application.volleyQueue.add(request);
    }

    private void initListener() {

        fabu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless ButtonClickUtils.notTwoClick() returns true for this
                // click.
                if (ButtonClickUtils.notTwoClick()) {



                    // Joins the selected tag names with two spaces and trims the result; for
                    // example, "#a#" and "#b#" give "#a#  #b#". The same string is later stored
                    // locally and read by publish.
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < tagList.size(); i++) {
                        NewImageLable.DataBean.TagEntity tagEntity = tagList.get(i);
                        if (tagEntity.isSelect == true) {
                            buffer.append(tagEntity.tagname);
                            buffer.append("  ");
                        }
                    }
                    tags = buffer.toString().trim();


                    // An empty path in slot 0 means only the placeholder is present, so no video
                    // has been picked.
                    if (TextUtils.isEmpty(uploads.get(0).getPath())) {
                        ToastUtils.showToast(UploadMediaActivity.this,"请选择视频！");
                        return;
                    }

                    // Needs either some text or at least one tag. The text is measured without
                    // trimming, so a body made only of spaces passes.
                    if (editText.getText().toString().length() == 0 && tags.length() == 0) {
                        ToastUtils.showToast(UploadMediaActivity.this, "请输入内容或选择标签");
                        return;
                    }
                    // The checkbox and the date label must agree. If it is checked, a date is
                    // required; if it is unchecked, any date already shown blocks publishing with
                    // the same toast until the box is checked again.
                    if (isCheckTime) {
                        if (TextUtils.isEmpty(time_btn.getText().toString().trim())) {
                            ToastUtils.showToast(UploadMediaActivity.this, "请选择拍摄时间");
                            return;
                        }
                    } else {
                        if (!TextUtils.isEmpty(time_btn.getText().toString().trim())) {
                            ToastUtils.showToast(UploadMediaActivity.this, "请选择拍摄时间");
                            return;
                        }
                    }


                    //先保存在本地，做缓存显示
                    SpaceUserPublishInfoEntity spaceUserPublishInfoEntity = new SpaceUserPublishInfoEntity();
                    // Builds a record marked as a local file with the device path, so a listener
                    // can show it before any upload, with zero comments and likes.
                    spaceUserPublishInfoEntity.timeSpan = System.currentTimeMillis() + "";
                    spaceUserPublishInfoEntity.vediolist = imagePathList.get(0);
                    spaceUserPublishInfoEntity.isLocalFile = true;//本地文件路径
                    spaceUserPublishInfoEntity.uid = GlobalConfig.getUserDetailInfo().data.uid;

                    SpaceUserPublishInfoEntity.UserData userData = new SpaceUserPublishInfoEntity.UserData();
                    userData.nickname = GlobalConfig.getUserDetailInfo().data.nickname;
                    userData.avator = GlobalConfig.getUserDetailInfo().data.avatar;

                    spaceUserPublishInfoEntity.userdata = userData;

                    spaceUserPublishInfoEntity.commit_list = new ArrayList<>();
                    Date date = new Date();
                    // Today's date in yyyy-MM-dd, the same pattern getTime uses for the shooting
                    // date.
                    spaceUserPublishInfoEntity.add_time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    spaceUserPublishInfoEntity.tags = tags;
                    spaceUserPublishInfoEntity.type = "视频";

                    spaceUserPublishInfoEntity.space_id = Integer.valueOf(space_id);
                    spaceUserPublishInfoEntity.space_type_pid = Integer.valueOf(space_type_pid);

                    spaceUserPublishInfoEntity.commit_num = 0;
                    spaceUserPublishInfoEntity.agree_num = 0;
                    spaceUserPublishInfoEntity.upcontent = editText.getText().toString().trim();

                    if (isCheckTime) {
                        spaceUserPublishInfoEntity.photo_time = time_btn.getText().toString().trim();
                    } else {
                        spaceUserPublishInfoEntity.photo_time = "";
                    }

                    //保存数据
                    String uploadImageVideoEntityList = GlobalConfig.getUploadImageVideoEntityListData(spaceUserPublishInfoEntity.space_id + "");
                    // Reads the JSON list already saved for this space id. A null result from Gson
                    // is replaced with an empty list, so the first record for a space still gets
                    // saved.
                    List<SpaceUserPublishInfoEntity> uploadImageVideoEntityList2 = new Gson().fromJson(uploadImageVideoEntityList, new TypeToken<LinkedList<SpaceUserPublishInfoEntity>>() {  }.getType());

                    if (uploadImageVideoEntityList2 == null) {
                        uploadImageVideoEntityList2 = new LinkedList<>();
                    }
                    // Appends without checking for duplicates; publishing the same video twice
                    // stores two records.
                    uploadImageVideoEntityList2.add(spaceUserPublishInfoEntity);

                    GlobalConfig.setUploadImageVideoEntityListData(spaceUserPublishInfoEntity.space_id + "", new Gson().toJson(uploadImageVideoEntityList2));

                    // Sends the new record as JSON through a local broadcast only, then closes the
                    // screen; this path makes no network request.
                    Intent intent= new Intent("com.telrelia.lujiujiu.action_upload_space_image_video_default_success");
                    intent.putExtra("upload_image_or_video_list_entity", new Gson().toJson(spaceUserPublishInfoEntity));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    finish();

                }
            }
        });
        // Keeps isCheckTime in step with the checkbox. This also fires when the date picker calls
        // setChecked(true).
        cb_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckTime = isChecked;
            }
        });
    }

    /**
     * First of two chained requests. It appends the common hot tags to tagList without notifying
     * the adapter, and then getCustomTags appends the rest and refreshes the view.
     */
    private void getHotTags() {
        newGsonRequest request = new newGsonRequest<NewImageLable>(this, "/ljj/index/getCommonlibs", false, NewImageLable.class, null, response -> {
            if ("1".equals(response.code)) {
                if (response.data != null) {
                    for (int i = 0; i < response.data.hots_lib.size(); i++) {
                        NewImageLable.DataBean.TagEntity tagEntity = response.data.hots_lib.get(i);
                        tagList.add(tagEntity);
                    }

                    // getCustomTags runs only when the reply is "1" and its data is not null, so
                    // the custom tags and the add entry appear only after a successful hot-tag
                    // load.
                    getCustomTags();
                }

            } else {
                ToastUtils.showToast(UploadMediaActivity.this, response.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(request);
    }

    /**
     * The space id here comes from GlobalConfig.getSpaceID(), not from the intent extra.
     */
    private void getCustomTags() {
        Map params = new HashMap();
        params.put("space_id", GlobalConfig.getSpaceID());
        newGsonRequest request = new newGsonRequest<SpaceCustomTagEntity>(this, "/ljj/space/gettags", false, SpaceCustomTagEntity.class, params, response -> {
            if ("1".equals(response.code)) {

                if (response.data != null) {
                    for (int i = 0; i < response.data.size(); i++) {
                        NewImageLable.DataBean.TagEntity tagEntity = response.data.get(i);
                        // Marks custom tags as removable; the adapter presumably shows the delete
                        // icon handled in initTagView.
                        tagEntity.isRemove = true;
                        tagList.add(tagEntity);
                    }

                    // The trailing add entry has only a name and no id. initTagView relies on it
                    // always being the last element.
                    NewImageLable.DataBean.TagEntity tagEntity = new NewImageLable.DataBean.TagEntity();
                    tagEntity.tagname = "添加标签";
                    tagList.add(tagEntity);

                    // Hands the same list back to the adapter and then refreshes it, so the hot
                    // tags added earlier also show up.
                    tagAdapter.setNewInstance(tagList);
                    tagAdapter.notifyDataSetChanged();
                }


            } else {
                ToastUtils.showToast(UploadMediaActivity.this, response.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(request);
    }

    /**
     * Creates a custom tag for the space. On success the whole tag list is cleared and reloaded
     * through getHotTags, so all current tag selections are lost. Failures show the server
     * message.
     */
    final void addSelfTag(String tag) {

        Map map = new HashMap();
        map.put("tagname", tag);
        map.put("space_id", GlobalConfig.getSpaceID());

        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/ljj/space/addtags", BaseModel.class, map, baseModel -> {
            if ("1".equals(baseModel.code)) {
                // Clearing first keeps the reload from appending the hot tags, custom tags and add
                // entry a second time.
                tagList.clear();

                getHotTags();
            } else {
                ToastUtils.showToast(UploadMediaActivity.this, baseModel.message);
            }
        }, error -> {

        });
        Application.volleyQueue.add(request);
    }


    /**
     * Created once in initTimePicker and reused for every click on time_btn.
     */
    private TimePickerView pvTime;

    /**
     * Builds a date-only picker (year, month and day; no hour, minute or second) that opens at
     * today.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        // Calendar months are zero-based, so 0 is January; the earliest date that can be chosen is
        // 23 January 1900, and the latest is the current moment.
        startDate.set(1900, 0, 23);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                                           @Override
                                           public void onTimeSelect(Date date, View v) {
                                               Log.i("pvTime", "onTimeSelect");
                                               String timeStr = getTime(date);

                                               time_btn.setText(timeStr);
                                               // Checking the box here also sets isCheckTime
                                               // through the checkbox listener, so choosing a date
                                               // alone satisfies the publish check.
                                               cb_time.setChecked(true);
                                               isCheckTime = true;
                                           }
                                       }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                                           @Override
                                           public void onTimeSelectChanged(Date date) {
                                               Log.i("pvTime", "onTimeSelectChanged");
                                           }
                                       }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择拍摄时间")
                .isAlphaGradient(true)
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))
                .build();

        // In dialog mode the picker sits inside a dialog. Its container is stretched to full width
        // with no side margins and anchored to the bottom, and the window slides in with a light
        // dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;


            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {


                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats as yyyy-MM-dd; for example, a date in March 2021 on the 5th becomes "2021-03-05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Reads a frame from the video file at the given path to use as its thumbnail. Everything runs
     * on the calling thread, here the UI thread.
     */
    public static Bitmap getVideoThumb(String filePath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(filePath);
        return media.getFrameAtTime();
    }

    /**
     * From Android N onward, takes the first entry of the configuration's locale list; before
     * that, uses the older single locale field.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }

        return sysLocale;
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }


    /**
     * 上传视频
     *
     * @param path 本地文件路径
     */
    private void uploadMedia(String path) {
        // Sends the file as a multipart field named "file" along with filetype "space-video". The
        // reply's data string is the stored file's URL.
        File file = new File(path);
        String url = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
        Map<String, String> params = new HashMap<>();
        params.put("filetype", "space-video");
        params.put("file", path);

        NetworkRequester.post(BaseModel.class, url, params, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
            @Override
            public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {

                // Adds the returned URL to imageUrls, which publish reads at index 0, and shows
                // the count of uploaded files against picked files, for example "1/1".
                String fileURL = response.body().data;
                imageUrls.add(fileURL);
                loadingUploadDialog.setUploadText(imageUrls.size() + "/" + imagePathList.size());
                loadingUploadDialog.refreshView();
                loadingUploadDialog.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs when the request ends. It deletes the file at the uploaded path and then
                // calls publish, which reads imageUrls.get(0).
                file.delete();
                publish();
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                // Turns the fraction into a whole percent by truncation; for example, 0.456
                // becomes 45.
                int p = (int) (progress.fraction * 100);
                loadingUploadDialog.setProgress(p);
                loadingUploadDialog.refreshView();
                // Only an exact 100 swaps the progress dialog for the "正在发布..." loading view. The
                // server's reply may arrive after this.
                if (p == 100) {
                    //进度为100时视为上传完成
                    loadingUploadDialog.dismiss();
                    showOptionLoading("正在发布...");
                }
            }
        });
    }

    /**
     * Posts the content record for the space with type "1". Both the reply and the error path
     * dismiss the loading view; only a "1" code broadcasts success and closes the screen.
     */
    private void publish() {
        // A LinkedHashMap keeps the parameters in the order they were inserted.
        Map params = new LinkedHashMap<>();
        params.put("space_id", GlobalConfig.getSpaceID());
        params.put("type", "1");
        params.put("photo_time", time_btn.getText().toString().trim());
        params.put("upcontent", editText.getText().toString().trim());
        // tags must already be set, as the publish button handler does. When it is empty, the key
        // is left out rather than sent as an empty value.
        if (tags.length() > 0) {
            params.put("tags", tags);
        }
        // The server URL returned by uploadMedia, not the local path.
        params.put("vediolist", imageUrls.get(0));

        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/ljj/space/addContent", false, BaseModel.class, params, response -> {
            dismissOptionLoading();
            if ("1".equals(response.code)) {

                ToastUtils.showToast(UploadMediaActivity.this, response.message);
                Intent intent = new Intent("com.telrelia.lujiujiu.action_upload_space_image_video_success");
                LocalBroadcastManager.getInstance(UploadMediaActivity.this).sendBroadcast(intent);
                finish();
            } else {
                ToastUtils.showToast(UploadMediaActivity.this, response.message);
            }
        }, error -> {
            dismissOptionLoading();

        });
        Application.volleyQueue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 188 are handled here. A selection that comes back empty keeps
        // the video chosen before, in imagePathList as in uploads.
        if (requestCode == 188) {
            // Takes the first selected item only, even when more than one comes back.
            localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList.size() > 0) {
                imagePathList.clear();
                QN_upload qn_upload = new QN_upload();
                // On Android Q and later, the path from getAndroidQToPath is used for both the
                // stored path and the thumbnail; older versions use getPath.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    qn_upload.setPath(localMediaList.get(0).getAndroidQToPath());
                    imagePathList.add(localMediaList.get(0).getAndroidQToPath());
                    qn_upload.setThump(getVideoThumb(localMediaList.get(0).getAndroidQToPath()));
                } else {
                    imagePathList.add(localMediaList.get(0).getPath());
                    qn_upload.setPath(localMediaList.get(0).getPath());
                    qn_upload.setThump(getVideoThumb(localMediaList.get(0).getPath()));
                }
                // Every pick in this activity gets the same name, for example
                // "andoroid_<millis>_media.mp4", because key is fixed at construction.
                qn_upload.setKey(key + "_media.mp4");
                qn_upload.setIs_up(false);
                qn_upload.setProgress(0);
                // Replaces the single slot instead of adding to the list, so uploads keeps exactly
                // one entry.
                uploads.set(0, qn_upload);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Compresses the first picked video at medium quality into outputDir. The call returns at
     * once, and the listener is called as the work progresses.
     */
    private void videoCompress() {
        File file = new File(imagePathList.get(0));
        // The output name is "VID_" followed by the local time stamp, with the source file name
        // appended directly; for example, a source named "clip.mp4" gives
        // "VID_<yyyyMMdd_HHmmss>clip.mp4".
        String outputFile = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + file.getName();
        VideoCompress.compressVideoMedium(imagePathList.get(0), outputFile, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                ToastUtils.showToast(UploadMediaActivity.this, "开始压索");
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast(UploadMediaActivity.this, "完成压索");
                imagePathList.clear();
                imagePathList.add(outputFile);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    public void to_next() {
        super.to_next();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() reports that the player handled the press, the press ends here and
        // the draft check is skipped.
        if (Jzvd.backPress()) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < tagList.size(); i++) {
            NewImageLable.DataBean.TagEntity tagEntity = tagList.get(i);
            if (tagEntity.isSelect == true) {
                buffer.append(tagEntity.tagname);
            }
        }
        tags = buffer.toString();
        // Same emptiness rule as the toolbar arrow: leave at once if nothing was entered,
        // otherwise confirm first.
        if (TextUtils.isEmpty(tags) && TextUtils.isEmpty(editText.getText().toString().trim()) && time_btn.getText().toString().trim().length() <= 0 && imagePathList.size() <= 0) {
            finish();
        } else {
            exitConfirm();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player whenever the screen is paused, so no video keeps
        // playing while it is in the background.
        Jzvd.releaseAllVideos();
    }
}
