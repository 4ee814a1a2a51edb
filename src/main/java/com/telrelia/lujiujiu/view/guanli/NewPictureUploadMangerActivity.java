/*
 * Lets the user edit an existing picture group and publish it again. The group arrives as JSON in
 * the "json" extra. Its stored images fill a three-column grid that ends with an add tile, and a
 * header text field, a footer label row and a date button hold the rest of the form. Labels are
 * fetched from the server and split into a footer row, the user's own labels and other labels,
 * with the last two shown in a popup. Choosing a label writes "#name#" into the description and
 * stores the label's id in lable. Publishing needs a Qiniu upload token from getdata. Newly picked
 * images go to Qiniu under generated keys, and once all of them succeed, uoload posts the whole
 * form to /user/upload_img.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.codingending.popuplayout.PopupLayout;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.telrelia.lujiujiu.adapter.BiaoqianMultiAdapter;
import com.telrelia.lujiujiu.adapter.UploadPictureMultiAdapter;
import com.telrelia.lujiujiu.modle.GroupList;
import com.telrelia.lujiujiu.modle.NewImageLable;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.modle.QiniuToken;
import com.telrelia.lujiujiu.tools.ZhezhaoDialog;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewPictureUploadMangerActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    @BindView(R.id.fabu_btn)
    LinearLayout fabuBtn;
    @BindView(R.id.coo_view)
    CoordinatorLayout cooView;
    /**
     * Grid adapter that wraps the uploads list itself, with header and footer views. Every change
     * to uploads therefore needs a notifyDataSetChanged call before the grid shows it.
     */
    private UploadPictureMultiAdapter adapter;
    /**
     * Null until the token request succeeds. onViewClicked refuses to upload while it is null, and
     * uoload and upload_pic both read its data.
     */
    private QiniuToken qiniutoken;
    /**
     * Replaced by each upload_pic call, so it only ever holds the options of the most recent
     * upload.
     */
    private UploadOptions opt;
    /**
     * Parsed from the "json" extra in onCreate. init_view, getremenbiaoqian and uoload all read
     * its data.
     */
    GroupList groupList;
    private View head_view = null;
    private View foot_view = null;
    private View biaoqian_view = null;
    /**
     * Order matters here. Stored images come first (empty key, path holds the remote URL). New
     * picks follow (generated key, local path). The "#添加#" add tile sits last, and it is absent
     * after nine new picks or once publishing starts.
     */
    private List<QN_upload> uploads = new ArrayList<>();
    /**
     * The picker's latest result. Its i-th entry matches the i-th new pick in uploads, and the
     * delete handler relies on that match.
     */
    private List<LocalMedia> selectList = new LinkedList<>();
    private com.bigkoo.pickerview.view.TimePickerView pvTime;
    RecyclerView footRecy;
    private EditText editText;
    private TextView time_btn;
    /**
     * The selected label in "#name#" form. An empty value means no label is chosen, and publishing
     * is refused.
     */
    private String bianqian_str = "";
    private BiaoqianMultiAdapter biaoqianadapter;
    private PopupLayout popupLayout;
    private RecyclerView biaoqian_recy1;
    private RecyclerView biaoqian_recy2;
    private BiaoqianMultiAdapter biaoqian_pop_adapter1;
    private BiaoqianMultiAdapter biaoqian_pop_adapter2;
    /**
     * Labels created by other users, shown in the popup's bottom list.
     */
    private List<NewImageLable.DataBean.TagEntity> remenlist = new ArrayList<>();
    /**
     * The first labels (at most eight) plus a trailing "添加标签" item. These are the same objects as
     * in the popup lists, so their is_select flags are shared.
     */
    private List<NewImageLable.DataBean.TagEntity> footremenlist = new ArrayList<>();
    private SearchView searchView;
    private TextView search_btn;
    private List<NewImageLable.DataBean.TagEntity> user_biaoqian = new ArrayList<>();//用户自定义的标签列表

    /**
     * Set only by chang_btn. While it is false, the publish button does nothing.
     */
    private boolean is_change = false;
    private boolean is_select_time;//是否选择时间
    /**
     * The selected label's id as a string, sent as "label" by uoload.
     */
    private String lable;
    /**
     * Start of the highlighted tag inside the description text. change_adapter uses it as the span
     * start.
     */
    private int sub_index = 0;
    /**
     * The blocking overlay shown while images upload. dismiss_upload_dialog closes it on every
     * exit path.
     */
    private Dialog upload_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upload_picture);
        ButterKnife.bind(this);
        topBar.setTitle("上传照片");
        View back = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(back, R.id.qmui_topbar_item_left_back);
        back.setOnClickListener(v -> {
            finish();
        });
        // The group must be parsed before init_view, which reads its images, description, labels
        // and date.
        Intent intent = getIntent();
        String json = intent.getStringExtra("json");
        groupList = new Gson().fromJson(json, GroupList.class);
        // init_view must run before init_foot_biaoqian, because footRecy, time_btn and editText
        // come from the footer and header views it inflates.
        init_view();
        init_foot_biaoqian();
        // The popup content is inflated before the label request is queued, so the response can
        // build the popup lists in biaoqian_recy1 and biaoqian_recy2.
        biaoqian_view = View.inflate(this, R.layout.biaoqian_new_view, null);
        biaoqian_recy1 = biaoqian_view.findViewById(R.id.biaoqian_top_recy);
        biaoqian_recy2 = biaoqian_view.findViewById(R.id.biaoqian_bottom_recy);
        getremenbiaoqian();
        getdata();
        popview();
    }


    /**
     * Sets up the footer label row and the date picker. The row's list stays empty until
     * getremenbiaoqian fills it.
     */
    private void init_foot_biaoqian() {
        // Rows wrap, and vertical scrolling is disabled, so this row never scrolls on its own
        // inside the grid's footer.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        footRecy.setLayoutManager(manager);
        biaoqianadapter = new BiaoqianMultiAdapter();
        biaoqianadapter.setNewInstance(footremenlist);
        footRecy.setAdapter(biaoqianadapter);
        biaoqianadapter.setOnItemClickListener((adapter1, view, position) -> {
            // The last item is the "添加标签" entry appended by getremenbiaoqian. It opens the label
            // popup after clearing focus and hiding the keyboard. Any other position selects that
            // label.
            if (position == footremenlist.size() - 1) {
                if (searchView != null) {
                    searchView.clearFocus();
                }
                editText.clearFocus();
                hintKbTwo();
                popupLayout.show();
            } else {
                change_adapter(1, position);
            }

        });

        initTimePicker();
        time_btn.setOnClickListener(view -> {
            pvTime.show();
        });
    }

    /**
     * Builds a date-only picker: the year, month and day columns are on, and the time columns are
     * off. It is preset to today, and the range runs from a fixed start in 1900 up to today.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month index 0 here is January.
        startDate.set(1900, 0, 23);
        //时间选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTimeBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                // Marks the date as chosen, writes the formatted text into time_btn (uoload later
                // sends that text as "date") and re-evaluates the publish button.
                is_select_time = true;
                String time_btn_text = getTime(date);
                time_btn.setText(time_btn_text);
                chang_btn();
            }
        });

        pvTimeBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        pvTimeBuilder.setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View j) {
                        Log.i("pvTime", "onCancelClickListener");
                        pvTime.dismiss();

                    }
                }).setItemVisibleCount(5)
                .setLineSpacingMultiplier((float) 2.0)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setDate(selectedDate).setRangDate(startDate, selectedDate)
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择拍摄时间").isAlphaGradient(true)
                .setCancelColor(getResources().getColor(R.color.base_bg_color));

        pvTime = pvTimeBuilder.build();
        // With isDialog(true) the picker is a dialog. Its container is stretched to full width and
        // anchored at the bottom, with a slide animation and a 0.3 dim.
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
     * Formats as year-month-day with zero-padded month and day, using the default locale.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Fills uploads from the group's stored images and adds the add tile. It wires the grid's pick
     * and delete buttons, and pre-fills the description, label and date from the group.
     */
    private void init_view() {
        GroupList.DataBean data = groupList.getData();
        pictureRecy.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new UploadPictureMultiAdapter();
        QN_upload qn_upload;
        qn_upload = new QN_upload();
        for (GroupList.DataBean.ImagesBean bean : data.getImages()) {
            // An empty key marks an image that is already on the server. Its path is the remote
            // URL, which uoload later trims back to a storage key.
            qn_upload = new QN_upload();
            qn_upload.setIs_up(false);
            qn_upload.setPath(bean.getImg_url());
            qn_upload.setKey("");
            qn_upload.setProgress(0);
            uploads.add(qn_upload);
        }
        // The add tile. It is recognised everywhere by its "#添加#" key and carries no path.
        qn_upload = new QN_upload();
        qn_upload.setKey("#添加#");
        qn_upload.setProgress(0);
        uploads.add(qn_upload);
        adapter.setNewInstance(uploads);
        head_view = LayoutInflater.from(this).inflate(R.layout.upload_head, pictureRecy, false);
        foot_view = LayoutInflater.from(this).inflate(R.layout.upload_foot, pictureRecy, false);
        footRecy = foot_view.findViewById(R.id.foot_flow);
        adapter.addHeaderView(head_view);
        adapter.addFooterView(foot_view);
        pictureRecy.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.chose_img) {
                // The picker opens only from the last tile and only while fewer than nine new
                // pictures are picked. After nine picks, the last tile is an image rather than the
                // add tile.
                if (position == uploads.size() - 1 && selectList.size() < 9) {
                    base_open_picture(9, selectList);
                }
            }
            if (view.getId() == R.id.chose_icon) {
                // Counts stored images, which are the entries with an empty key. The add tile's
                // key is not empty, so it is not counted. Because new picks always follow stored
                // images, position minus this count indexes selectList. Example: with 3 stored, 2
                // new and the add tile, deleting position 4 removes selectList[1].
                int stored_count = 0;
                for (QN_upload item : uploads) {
                    if (TextUtils.isEmpty(item.getKey())) {
                        stored_count++;
                    }
                }
                uploads.remove(position);
                if (position >= stored_count) {
                    selectList.remove(position - stored_count);
                }
                // Restores the add tile if the picks have dropped below nine and the list no
                // longer ends with it. The publish button is not re-evaluated here.
                if (selectList.size() < 9 && !uploads.get(uploads.size() - 1).getKey().equals("#添加#")) {
                    QN_upload add_upload = new QN_upload();
                    add_upload.setKey("#添加#");
                    add_upload.setProgress(0);
                    uploads.add(add_upload);
                }
                adapter.notifyDataSetChanged();
            }

        });
        time_btn = foot_view.findViewById(R.id.time_btn);
        editText = head_view.findViewById(R.id.picture_et);
        editText.clearFocus();
        String main_text = data.getDescription();
        // Wraps each label's "#name#" found in the description in a styled span.
        SpannableString textSpannable = new SpannableString(main_text);
        int sub_index = 0;
        List<GroupList.DataBean.LabelBean> label = data.getLabel();
        for (GroupList.DataBean.LabelBean bean : label) {
            // Example: label "trip" found at index 5 gives a span from 5 to 11, which covers the
            // two hashes as well.
            sub_index = main_text.indexOf("#" + bean.getName() + "#");
            if (sub_index >= 0 && bean.getName().length() > 0) {
                TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.home_style1);
                textSpannable.setSpan(span, sub_index, sub_index + bean.getName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.sub_index = sub_index;
            }
            // lable and bianqian_str end up holding the last label in the group's list, whether or
            // not its tag was found in the text.
            lable = bean.getId() + "";
            bianqian_str = "#" + bean.getName() + "#";
        }
        editText.setText(textSpannable, TextView.BufferType.SPANNABLE);
        // The group's own create time fills the date button, so the date counts as already chosen.
        time_btn.setText(data.getCreate_time());
        is_select_time = true;
        chang_btn();
    }

    @OnClick(R.id.fabu_btn)
    public void onViewClicked() {
        // The checks run in order: a label is chosen, then at least one entry besides the add tile
        // exists, then the form is complete. If is_change is false, nothing happens and no message
        // is shown.
        if (bianqian_str.length() <= 0) {
            dialogShow(this, "请选择标签！");
            return;
        }
        if (uploads.size() <= 1) {
            dialogShow(this, "请选择图片！");
            return;
        }
        if (is_change) {
            // The token has not arrived yet. It is requested again and an error dialog is shown,
            // so the user has to press publish a second time.
            if (qiniutoken == null) {
                getdata();
                dialogShow(this);
                return;
            }
            // No new pictures, so the form is posted straight away with the stored images' keys.
            if (selectList.size() == 0) {
                uoload();
            } else {
                // A non-cancelable overlay and an indefinite snackbar block input until an upload
                // fails or uoload gets an answer.
                Dialog dialog = new ZhezhaoDialog(this);
                upload_dialog = dialog;
                dialog.setCancelable(false);
                dialog.show();
                Snackbar.make(cooView, "图片上传中,请勿操作！", Snackbar.LENGTH_INDEFINITE).show();
                // Drops the add tile so it is not sent and is not mistaken for an upload.
                for (int i = 0; i < uploads.size(); i++) {
                    QN_upload upload = uploads.get(i);
                    if (upload.getKey().equals("#添加#")) {
                        uploads.remove(i);
                    }
                }
                // Only new images have a key, and those already up from an earlier try are
                // skipped; uoload is then started by the last upload completion.
                for (QN_upload qn_upload : uploads) {
                    if (!TextUtils.isEmpty(qn_upload.getKey()) && !qn_upload.isIs_up()) {
                        upload_pic(qn_upload.getPath(), qn_upload.getKey());
                    }
                }
            }

        }
    }

    /**
     * Guarded because uoload also runs when no overlay was ever shown, as when there are no new
     * pictures.
     */
    private void dismiss_upload_dialog() {
        if (upload_dialog != null && upload_dialog.isShowing()) {
            upload_dialog.dismiss();
        }
    }

    /**
     * Enables publishing only when a label is chosen, uploads holds more than one entry, a date is
     * set and the description is not empty. It runs from init_view, a date pick, change_adapter
     * and onActivityResult; typing in the description does not re-run it.
     */
    private void chang_btn() {
        if (bianqian_str.length() > 0 && uploads.size() > 1 && is_select_time && editText.getText().toString().length() > 0) {
            fabuBtn.setBackgroundResource(R.drawable.login_btn);
            ((TextView) fabuBtn.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
            is_change = true;
        } else {
            fabuBtn.setBackgroundResource(R.drawable.delete_member_btn_hui);
            ((TextView) fabuBtn.getChildAt(0)).setTextColor(getResources().getColor(R.color.base_txt_color));
            is_change = false;
        }
    }

    /**
     * Selects a label from one of three sources: id 1 is the footer row, 2 the user's own labels,
     * 3 the other labels. Selection flags are cleared in all three lists first, so exactly one
     * label ends up marked.
     */
    private void change_adapter(int id, int position) {
        for (int i = 0; i < user_biaoqian.size(); i++) {
            user_biaoqian.get(i).setIs_select(false);
        }
        for (int i = 0; i < remenlist.size(); i++) {
            remenlist.get(i).setIs_select(false);
        }
        for (int i = 0; i < footremenlist.size(); i++) {
            footremenlist.get(i).setIs_select(false);
        }
        String main_text = editText.getText().toString();
        String bianqian_str2 = bianqian_str;
        // If the previous tag is no longer in the text, it is treated as absent and the new tag is
        // appended. With an empty bianqian_str, indexOf returns 0, so bianqian_str2 stays empty
        // and the tag is appended as well.
        if (main_text.indexOf(bianqian_str) == -1) {
            bianqian_str2 = "";
        }
        if (id == 1) {
            footremenlist.get(position).setIs_select(true);
            bianqian_str = "#" + footremenlist.get(position).getName() + "#";
            lable = footremenlist.get(position).getId() + "";
        } else if (id == 2) {
            user_biaoqian.get(position).setIs_select(true);
            bianqian_str = "#" + user_biaoqian.get(position).getName() + "#";
            lable = user_biaoqian.get(position).getId() + "";
        } else if (id == 3) {
            remenlist.get(position).setIs_select(true);
            bianqian_str = "#" + remenlist.get(position).getName() + "#";
            lable = remenlist.get(position).getId() + "";
        }
        biaoqianadapter.notifyDataSetChanged();
        biaoqian_pop_adapter1.notifyDataSetChanged();
        biaoqian_pop_adapter2.notifyDataSetChanged();


        String result_text;
        // Example: "Nice day" with no tag becomes "Nice day#Sun#" with the span from 8. "Nice day
        // #Old#" becomes "Nice day #Sun#" with the span from 9. replace swaps every occurrence,
        // but only the first is coloured.
        if (TextUtils.isEmpty(bianqian_str2)) {
            sub_index = main_text.length();
            result_text = main_text + bianqian_str;
        } else {
            sub_index = main_text.indexOf(bianqian_str2);
            result_text = main_text.replace(bianqian_str2, bianqian_str);
        }
        // The text is rebuilt from a plain string, so the spans that init_view added to other tags
        // are dropped.
        SpannableString string = new SpannableString(result_text);
        // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_color)), sub_index, sub_index + bianqian_str.length(), 33);
        editText.setText(string);
        // Puts the caret at the end of the rewritten text.
        editText.setSelection(editText.getText().toString().length());
        chang_btn();
    }

    /**
     * Fetches the Qiniu upload token, which holds the upload credential and the storage domain. It
     * runs from onCreate and again from onViewClicked when the token is still missing.
     */
    private void getdata() {
        newGsonRequest request = new newGsonRequest<QiniuToken>(this, MyHelp.get_type, "/upload/get_token", QiniuToken.class,
                null, response -> {
            if (response.getErrorCode() == 0) {
                qiniutoken = response;
            } else {
                // Any non-zero error code is reported to the user. qiniutoken stays unset, so
                // onViewClicked requests it again before any upload.
                dialogShow(NewPictureUploadMangerActivity.this);
            }
        }, error -> dialogShow(NewPictureUploadMangerActivity.this));
        Application.volleyQueue.add(request);
    }

    /**
     * Posts the finished form. It needs qiniutoken for its domain and needs every new picture to
     * be uploaded already, because only keys are sent.
     */
    private void uoload() {
        Map<String, String> map = new HashMap<>();
        map.put("class_id", GlobalConfig.getSpaceID());
        map.put("date", time_btn.getText().toString().trim());
        map.put("description", editText.getText().toString().trim());
        map.put("role", "1");
        map.put("label", lable);
        map.put("group_id", groupList.getData().getId() + "");
        for (int i = 0; i < uploads.size(); i++) {
            // The index i comes from uploads. The add tile is skipped, and since it can only be
            // last, the image indices stay consecutive from 0.
            if (!uploads.get(i).getKey().equals("#添加#")) {
                if (!TextUtils.isEmpty(uploads.get(i).getKey())) {
                    map.put("images[" + i + "]", uploads.get(i).getKey());
                } else {
                    String url = uploads.get(i).getPath();
                    // Stored images send their URL minus the token's domain and a slash. Example:
                    // domain "D" and path "D/a.jpg" give "a.jpg".
                    String header_str = qiniutoken.getData().getDomain() + "/";
                    map.put("images[" + i + "]", url.replace(header_str, ""));
                }
            }

        }
        newGsonRequest request = new newGsonRequest<BaseModel>(NewPictureUploadMangerActivity.this, "/user/upload_img", BaseModel.class,
                map, baseModel -> {
            dismiss_upload_dialog();
            // Error code 0 shows the success dialog. Code 999 shows nothing here. Any other code
            // shows the server's message.
            if (baseModel.getErrorCode() == 0) {
                white_dialog(NewPictureUploadMangerActivity.this, "发布成功");
            } else if (baseModel.getErrorCode() != 999) {
                dialogShow(NewPictureUploadMangerActivity.this, baseModel.getMsg());
            }
        }, error -> {
            dismiss_upload_dialog();
            dialogShow(NewPictureUploadMangerActivity.this);
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Uploads one local file to Qiniu under the given key. Progress goes into the matching uploads
     * entry, and completion counts finished uploads to decide when to post the form.
     */
    private void upload_pic(String path, String key) {
        // Each call builds its own configuration and UploadManager, so concurrent uploads share no
        // Qiniu objects.
        Configuration config = new Configuration.Builder()
                .connectTimeout(100)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone1)        // 使用 zone1 机房
                .build();
        // Always returns false, so a started upload cannot be cancelled from here.
        UpCancellationSignal c = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };
        // No extra parameters are sent, the MIME type is "JPG" and CRC checking is on.
        opt = new UploadOptions(null,
                "JPG",
                true,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniutest", "percent:  " + percent + "   key:  " + key);
                        for (int i = 0; i < uploads.size(); i++) {
                            if (uploads.get(i).getKey().equals(key)) {
                                QN_upload upload = uploads.get(i);
                                // The fraction is turned into a whole percent by truncation.
                                // Example: 0.375 becomes 37.
                                int pro = (int) (percent * 100);
                                Log.d("xxxxxxxxxxxxxxxxxx", pro + "");
                                upload.setProgress(pro);
                                uploads.set(i, upload);
                                break;
                            }
                        }
                        // Refreshes the whole grid after each progress report, whether or not a
                        // key matched.
                        adapter.notifyDataSetChanged();
                    }
                }, c);
        String token = qiniutoken.getData().getUptoken();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(path, key, token,  // 七牛上传凭证
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            int temp = 0;
                            Log.i("qiniu", "Upload Success");
                            Log.d("qinui key", key);
                            for (int i = 0; i < uploads.size(); i++) {
                                QN_upload upload = uploads.get(i);
                                // Marks the finished key as uploaded while counting every uploaded
                                // entry in the same pass, including entries finished on an earlier
                                // publish attempt.
                                if (upload.getKey().equals(key)) {
                                    upload.setIs_up(true);
                                    uploads.set(i, upload);
                                }
                                if (upload.isIs_up()) {
                                    temp = temp + 1;
                                }
                            }
                            // uoload runs once, on the completion that brings the count up to the
                            // number of picked images. A failed upload adds nothing to the count;
                            // it closes the overlay and shows an error dialog.
                            if (temp == selectList.size()) {
                                uoload();
                            }
                            Log.d("qiniu", "已经上传" + temp + "张");
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            dismiss_upload_dialog();
                            dialogShow(NewPictureUploadMangerActivity.this);
                        }
                        Log.i("qiniu", key + ",\r\n "
                                + info + ",\r\n "
                                + response);
                    }
                }, opt);


    }

    @Override
    public void to_next() {
        super.to_next();
        setResult(66);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // 188 is the request code handled for the picture picker. Other request codes are
            // ignored.
            case (188):
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(intent);
                // An empty result keeps the previous picks unchanged.
                if (localMedia.size() > 0) {
                    selectList.clear();
                    selectList.addAll(localMedia);
                    // Walks backwards so removals do not shift the indices still to be visited.
                    // Every earlier new pick is removed, while stored images and the add tile
                    // stay.
                    for (int i = uploads.size() - 1; i >= 0; i--) {
                        String old_key = uploads.get(i).getKey();
                        if (!TextUtils.isEmpty(old_key) && !old_key.equals("#添加#")) {
                            uploads.remove(i);
                        }
                    }
                    // One time-based prefix is shared by the whole batch, and keys differ by
                    // index. Example: the third picture gets prefix + "2_pic.png".
                    String qiniukey_head = "andoroid_" + String.valueOf(new Date().getTime()) + "_";
                    for (int i = 0; i < localMedia.size(); i++) {
                        LocalMedia media = localMedia.get(i);
                        QN_upload bean = new QN_upload();
                        // From Android Q on, the picker's copied path is used instead of the
                        // original path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            bean.setPath(media.getAndroidQToPath());
                        } else {
                            bean.setPath(media.getPath());
                        }
                        bean.setKey(qiniukey_head + i + "_pic.png");
                        bean.setIs_up(false);
                        // Inserts before the last element, which is the add tile, so new picks
                        // stay after stored images and in picker order.
                        uploads.add(uploads.size() - 1, bean);
                    }
                    // At nine picks, the add tile is removed so no further picking is offered.
                    if (selectList.size() >= 9) {
                        uploads.remove(uploads.size() - 1);
                    }
                    chang_btn();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs. No state is saved or released.
        Log.d(TGA, "onDestroy: ");
    }

    /**
     * Loads the labels for the current space type and rebuilds the footer row and both popup lists
     * from them.
     */
    private void getremenbiaoqian() {
        newGsonRequest request = new newGsonRequest<NewImageLable>(this, MyHelp.get_type, "/image/get_label?type=" + GlobalConfig.getSpaceType(), NewImageLable.class,
                null, response -> {
            if (response.getErrorCode() == 0) {
                if (response.getData() != null) {
                    // A reload after adding a label starts the lists afresh.
                    footremenlist.clear();
                    user_biaoqian.clear();
                    remenlist.clear();
                    // The id of the group's first label, or 0 when the group has none. A label
                    // with this id starts out selected.
                    int id = 0;
                    List<GroupList.DataBean.LabelBean> label = groupList.getData().getLabel();
                    if (label.size() >= 1) {
                        id = label.get(0).getId();
                    }
                    // The footer takes at most eight labels. Example: 12 labels give a footer of 8
                    // plus the add item, while all 12 are also split between the two popup lists.
                    int nums = 0;
                    if (response.getData().getList().size() < 8) {
                        nums = response.getData().getList().size();
                    } else {
                        nums = 8;
                    }
                    for (int i = 0; i < response.getData().getList().size(); i++) {
                        if (i < nums) {
                            NewImageLable.DataBean.ListBean bean = response.getData().getList().get(i);
                            if (bean.getId() == id) {
                                bean.setIs_select(true);
                            }
                            footremenlist.add(bean);
                        }

                        // The same object as the footer entry above, so marking it here also marks
                        // the footer copy.
                        NewImageLable.DataBean.ListBean bean = response.getData().getList().get(i);
                        if (bean.getId() == id) {
                            bean.setIs_select(true);
                        }
                        // The label chosen before a reload stays chosen, with its id.
                        if (bianqian_str.equals("#" + bean.getName() + "#")) {
                            bean.setIs_select(true);
                            lable = bean.getId() + "";
                        }
                        // Labels whose owner id matches the logged-in user go to the user's own
                        // list. All others go to the other list.
                        if (bean.getUser_id() == GlobalConfig.getUser().getData().getId()) {
                            user_biaoqian.add(bean);
                        } else {
                            remenlist.add(bean);
                        }

                    }
                    // The trailing add item has a name only. Its position, not its content, is
                    // what triggers the popup.
                    NewImageLable.DataBean.ListBean bean = new NewImageLable.DataBean.ListBean();
                    bean.setName("添加标签");
                    footremenlist.add(bean);
                    biaoqianadapter.setNewInstance(footremenlist);
                    biaoqianadapter.notifyDataSetChanged();
                    // Both popup lists get fresh adapters on every reload.
                    bottom_recy1();
                    bottom_recy2();
                }
            } else if (response.getErrorCode() != 999) {
                dialogShow(NewPictureUploadMangerActivity.this, response.getMsg());
            }
        }, error -> {
            dialogShow(NewPictureUploadMangerActivity.this);
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Shows the user's own labels in the popup's top list. Tapping one selects it through
     * change_adapter and closes the popup.
     */
    private void bottom_recy1() {
        if (biaoqian_recy1 == null) {
            return;
        }
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        biaoqian_recy1.setLayoutManager(manager);
        biaoqian_pop_adapter1 = new BiaoqianMultiAdapter();
        biaoqian_pop_adapter1.setNewInstance(user_biaoqian);
        biaoqian_recy1.setAdapter(biaoqian_pop_adapter1);
        biaoqian_pop_adapter1.setOnItemClickListener((adapter1, view, position) -> {
            change_adapter(2, position);
            popupLayout.dismiss();
        });
    }

    /**
     * Shows other users' labels in the popup's bottom list. Tapping one selects it and closes the
     * popup.
     */
    private void bottom_recy2() {
        if (biaoqian_recy2 == null) {
            return;
        }
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        biaoqian_recy2.setLayoutManager(manager);
        biaoqian_pop_adapter2 = new BiaoqianMultiAdapter();
        biaoqian_pop_adapter2.setNewInstance(remenlist);
        biaoqian_recy2.setAdapter(biaoqian_pop_adapter2);
        biaoqian_pop_adapter2.setOnItemClickListener((adapter1, view, position) -> {
            change_adapter(3, position);
            popupLayout.dismiss();
        });
    }

    /**
     * Builds the label popup around biaoqian_view and hides it until the footer's add item opens
     * it. OK and close both just hide it, and the delete icon clears the user's own labels.
     */
    private void popview() {
        searchView = biaoqian_view.findViewById(R.id.search_view);
        search_btn = biaoqian_view.findViewById(R.id.search_btn);
        init_search_view();
        popupLayout = PopupLayout.init(this, biaoqian_view);
        popupLayout.setUseRadius(true);
        popupLayout.dismiss();
        TextView ok_btn = biaoqian_view.findViewById(R.id.btn_ok);
        TextView close_btn = biaoqian_view.findViewById(R.id.btn_close);
        ImageView del_btn = biaoqian_view.findViewById(R.id.del_btn);
        ok_btn.setOnClickListener(v -> {
            popupLayout.dismiss();
        });
        close_btn.setOnClickListener(v -> {
            popupLayout.dismiss();
        });
        del_btn.setOnClickListener(v -> {
            delselfbiaoqian();
        });
    }

    /**
     * Turns the SearchView into a plain input for creating a label. The plate background and
     * magnifier icon are removed, it stays expanded, and the text is styled.
     */
    private void init_search_view() {
        View view = searchView.findViewById(R.id.search_plate);
        view.setBackground(null);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("添加自定义标签");
        searchView.clearFocus();
        ImageView icon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        ((ViewGroup) icon.getParent()).removeView(icon);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String string) {
                searchView.clearFocus();
                search_list(string.trim());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    searchView.clearFocus();
                }
                // Returning false leaves the SearchView's default handling of text changes in
                // place.
                return false;
            }
        });
        ImageView close = (ImageView) searchView.findViewById(R.id.search_close_btn);
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.base_txt_color));
        textView.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        // The close button clears both focus and text.
        if (close.isClickable()) {
            close.setOnClickListener(v -> {
                searchView.clearFocus();
                textView.setText(null);
            });
        }
        search_btn.setOnClickListener(v -> {
            searchView.clearFocus();
            search_list(textView.getText().toString().trim());
        });
    }

    /**
     * If the text equals one of the user's own labels (the last match wins), that label is only
     * marked in the popup list. bianqian_str and lable stay as they were, and the popup stays
     * open. Any other text, including an empty string, is sent to addselfbiaoqian.
     */
    private void search_list(String s) {
        boolean is_addself = false;
        int add_position = -1;
        for (int i = 0; i < user_biaoqian.size(); i++) {
            if (user_biaoqian.get(i).getName().equals(s)) {
                is_addself = true;
                add_position = i;
            }
        }
        if (is_addself) {
            for (int i = 0; i < user_biaoqian.size(); i++) {
                user_biaoqian.get(i).setIs_select(false);
            }
            user_biaoqian.get(add_position).setIs_select(true);
            biaoqian_pop_adapter1.notifyDataSetChanged();
        } else {
            addselfbiaoqian(s);
        }
    }

    /**
     * Asks the server to delete all the user's labels for this space type. On success, only the
     * popup's own-label list is cleared locally. A non-zero error code shows nothing.
     */
    private void delselfbiaoqian() {
        Map<String, String> map = new HashMap<>();
        map.put("space_type", GlobalConfig.getSpaceType());
        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/image/delete_all", BaseModel.class,
                map, model -> {
            if (model.getErrorCode() == 0) {
                user_biaoqian.clear();
                biaoqian_pop_adapter1.notifyDataSetChanged();
            }
        }, error -> dialogShow(this));
        Application.volleyQueue.add(request);
    }

    /**
     * Creates a label with this name on the server. On success, it adds a local copy, selects it
     * into the description and closes the popup.
     */
    private void addselfbiaoqian(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("name", s);
        map.put("space_type", GlobalConfig.getSpaceType());
        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/user/add_label", BaseModel.class,
                map, model -> {
            if (model.getErrorCode() == 0) {
                for (int i = 0; i < user_biaoqian.size(); i++) {
                    user_biaoqian.get(i).setIs_select(false);
                }
                // The new label has no id yet: the labels are loaded again, and
                // getremenbiaoqian sets lable to the id the server gave it.
                NewImageLable.DataBean.ListBean bean = new NewImageLable.DataBean.ListBean();
                bean.setName(s);
                bean.setIs_select(true);
                user_biaoqian.add(bean);
                change_adapter(2, user_biaoqian.size() - 1);
                getremenbiaoqian();
                popupLayout.dismiss();
            } else {
                dialogShow(this, model.getMsg());
            }

        }, error -> dialogShow(this));
        Application.volleyQueue.add(request);
    }

    /**
     * A standalone check of the insert-before-last pattern used for the add tile. Starting from
     * [8] and inserting 0 to 6 before the last element, it prints [0,1,2,3,4,5,6,8].
     */
    public static void main(String[] args) {

        List<Integer> list = new ArrayList<>();
        list.add(8);
        for (int i = 0; i < 7; i++) {
            list.add(list.size() - 1, i);
        }
        System.out.println(new Gson().toJson(list));

    }
}
