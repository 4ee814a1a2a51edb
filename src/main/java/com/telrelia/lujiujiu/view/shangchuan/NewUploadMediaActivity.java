/*
 * Runs a screen for publishing one video: the user picks a video, writes a description, chooses
 * one tag and a shooting date, then publishes. Tags come from the server and are split into three
 * lists: the first eight or fewer go in a wrapping footer with an extra "add" entry that opens a
 * popup, and the popup shows the user's own tags and the rest. change_adapter keeps one selection
 * across all three lists, writes the tag as "#name#" into the description and records its id.
 * Publishing uploads the video file and a thumbnail bitmap to Qiniu with a token fetched earlier,
 * and once both finish uoload posts the keys, date, description and tag id to the server.
 */
package com.telrelia.lujiujiu.view.shangchuan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.codingending.popuplayout.PopupLayout;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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
import com.telrelia.lujiujiu.adapter.UploadMediaAdapter;
import com.telrelia.lujiujiu.modle.NewImageLable;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.modle.QiniuToken;
import com.telrelia.lujiujiu.tools.ZhezhaoDialog;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewUploadMediaActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;

    private UploadMediaAdapter adapter;
    private View head_view = null;
    private View foot_view = null;
    private View biaoqian_view = null;
    /**
     * Holds one entry at index 0. onCreate seeds a placeholder with an empty path, and
     * onActivityResult replaces it with the picked video. An empty path means no video is chosen,
     * and both onViewClicked and chang_btn test exactly that.
     */
    private List<QN_upload> uploads = new ArrayList<>();
    private List<LocalMedia> selectList = new LinkedList<>();
    private TextView time_btn;
    private EditText editText;
    /**
     * The chosen tag wrapped as "#name#", or empty when none is chosen. change_adapter also uses
     * it to find the old tag text inside the description and replace it.
     */
    private String bianqian_str = "";
    private PopupLayout popupLayout;
    private SearchView searchView;
    private RecyclerView biaoqian_recy1, biaoqian_recy2;
    private BiaoqianMultiAdapter biaoqianadapter, biaoqian_pop_adapter1, biaoqian_pop_adapter2;
    /**
     * Tags from the server whose user_id is not the current user's; shown in the lower popup list.
     */
    private List<NewImageLable.DataBean.TagEntity> remenlist = new ArrayList<>();
    /**
     * Footer tags: the first eight or fewer from the server plus a trailing "add" entry. The tag
     * objects are the same instances put into user_biaoqian or remenlist, so selecting one in the
     * footer also marks it in the popup.
     */
    private List<NewImageLable.DataBean.TagEntity> footremenlist = new ArrayList<>();
    /**
     * Tags whose user_id matches the current user; shown in the upper popup list and searched by
     * search_list.
     */
    private List<NewImageLable.DataBean.TagEntity> user_biaoqian = new ArrayList<>();
    private TextView search_btn;
    /**
     * True only while chang_btn finds a tag, a video, a date and a non-empty description;
     * onViewClicked returns silently when it is false.
     */
    private boolean is_change = false;
    private QiniuToken qiniutoken;
    /**
     * Built once when the activity is created from the current time in milliseconds. The video key
     * (key + "_media.mp4") and thumbnail key (key + "_thump.png") share this prefix.
     */
    String key = "andoroid_" + String.valueOf(new Date().getTime());
    /**
     * Character offset where the tag text starts inside the description; change_adapter uses it as
     * the start of the coloured span.
     */
    private int sub_index = 0;
    /**
     * Already true after init_view, because the date button starts out showing today's date.
     */
    private boolean is_select_time;
    private com.bigkoo.pickerview.view.TimePickerView pvTime;
    /**
     * Each flag is set by the success callback of its own upload; whichever upload succeeds second
     * sees both true and calls uoload.
     */
    private boolean is_thump_up = false, is_media_up = false;
    private Dialog dialog;
    String thump_key;

    /**
     * Checks run in this order: tag chosen, video chosen, all inputs complete, token loaded. A
     * missing token starts getdata again and asks the user to retry. The dialog cannot be
     * cancelled, so the screen stays blocked until an upload failure dismisses it.
     */
    @OnClick(R.id.fabu_btn)
    public void onViewClicked() {
        if (bianqian_str.length() <= 0) {
            dialogShow(NewUploadMediaActivity.this, "请选择标签！");
            return;
        }

        if (TextUtils.isEmpty(uploads.get(0).getPath())) {
            dialogShow(NewUploadMediaActivity.this, "请选择视频！");
            return;
        }

        if (!is_change) {
            return;
        }

        if (qiniutoken == null) {
            getdata();
            dialogShow(NewUploadMediaActivity.this, "请稍后再试！");
            return;
        }

        dialog = new ZhezhaoDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        // is_change was checked above, so the uploads start at once.
        if (is_change) {
            Snackbar.make(cooView, "视频上传中,请勿操作！", Snackbar.LENGTH_INDEFINITE).show();
            // uploads holds one entry, so this starts one video upload from its file path and one
            // thumbnail upload from a frame read again from the same file.
            for (QN_upload qnup : uploads) {
                upload_pic(qnup.getPath(), qnup.getKey());
                // thump_key must be set before the thumbnail upload, because uoload later sends it
                // as "thump".
                thump_key = key + "_thump.png";
                upload_pic(getVideoThumb(qnup.getPath()), thump_key);
            }
        }

    }

    /**
     * Runs the base behaviour, then closes this screen.
     */
    @Override
    public void to_next() {
        super.to_next();
        finish();
    }

    @BindView(R.id.fabu_btn)
    LinearLayout fabuBtn;
    @BindView(R.id.coo_view)
    CoordinatorLayout cooView;
    /**
     * Found inside foot_view rather than bound by ButterKnife, so init_view must run before
     * init_foot_biaoqian uses it.
     */
    RecyclerView footRecy;
    /**
     * Replaced by each upload_pic call; every upload gets its own options object.
     */
    private UploadOptions opt;
    /**
     * Id of the chosen tag as a string, sent as "label" by uoload. change_adapter sets it, and
     * getremenbiaoqian sets it again after a reload.
     */
    private String lable;

    /**
     * The order matters. The placeholder goes into uploads before init_view builds the adapter on
     * that list. init_view creates foot_view and time_btn before init_foot_biaoqian uses them.
     * biaoqian_view and its two lists exist before getremenbiaoqian, whose callback fills them.
     * base_open_media runs last, the same call the list's add tile makes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_upload_picture);
        ButterKnife.bind(this);
        topBar.setTitle("上传照片");
        View view = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(view, R.id.qmui_topbar_item_left_back);
        view.setOnClickListener(v -> finish());
        // The placeholder has an empty path, so nothing counts as a chosen video until
        // onActivityResult replaces it.
        QN_upload qnup = new QN_upload();
        qnup.setKey("#添加#");
        qnup.setPath("");
        qnup.setProgress(0);
        uploads.add(qnup);
        init_view();
        init_foot_biaoqian();

        biaoqian_view = View.inflate(this, R.layout.biaoqian_new_view, null);
        biaoqian_recy1 = biaoqian_view.findViewById(R.id.biaoqian_top_recy);
        biaoqian_recy2 = biaoqian_view.findViewById(R.id.biaoqian_bottom_recy);
        getremenbiaoqian();
        getdata();
        popview();
        base_open_media();

    }

    /**
     * The header holds the description field and the footer holds the date button and the tag
     * flow. A tap on chose_img opens the media picker again, and a tap on chose_icon only
     * refreshes the list.
     */
    private void init_view() {
        pictureRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new UploadMediaAdapter(R.layout.media_item, uploads);

        head_view = LayoutInflater.from(this).inflate(R.layout.upload_head, pictureRecy, false);
        foot_view = LayoutInflater.from(this).inflate(R.layout.upload_foot, pictureRecy, false);

        footRecy = foot_view.findViewById(R.id.foot_flow);
        adapter.addHeaderView(head_view);
        adapter.addFooterView(foot_view);
        pictureRecy.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.chose_img) {
                //添加操作
                base_open_media();
            }
            if (view.getId() == R.id.chose_icon) {
                adapter.notifyDataSetChanged();
            }
        });

        time_btn = foot_view.findViewById(R.id.time_btn);
        editText = head_view.findViewById(R.id.picture_et);
        editText.clearFocus();
        // popview has not run yet when onCreate calls this, so searchView is still null here and
        // the check skips it.
        if (searchView != null) {
            searchView.clearFocus();
        }

        // Today's date fills the button at once, which is why is_select_time starts as true.
        String current_time = getTime(new Date());
        time_btn.setText(current_time);
        is_select_time = true;
    }

    /**
     * Tags wrap into rows and the list does not scroll. The last footer item is the "add" entry
     * appended by getremenbiaoqian, so tapping it opens the popup and any other tap selects that
     * tag through change_adapter type 1. The time picker is built here so pvTime exists before the
     * date button can be tapped.
     */
    private void init_foot_biaoqian() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动后的回弹效果
            }
        };

        footRecy.setLayoutManager(manager);
        biaoqianadapter = new BiaoqianMultiAdapter();
        biaoqianadapter.setNewInstance(footremenlist);
        footRecy.setAdapter(biaoqianadapter);

        biaoqianadapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == footremenlist.size() - 1) {
                if (searchView != null) {
                    searchView.clearFocus();
                }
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
     * The popup wraps biaoqian_view and is dismissed at once, so it stays hidden until the
     * footer's add entry is tapped. OK and close only hide it, because tags are already selected
     * by taps inside it. The delete icon removes all of the user's own tags.
     */
    private void popview() {
        searchView = biaoqian_view.findViewById(R.id.search_view);
        search_btn = biaoqian_view.findViewById(R.id.search_btn);
        init_search_view();

        popupLayout = PopupLayout.init(this, biaoqian_view);
        popupLayout.setUseRadius(true);
        popupLayout.dismiss();

        TextView ok = biaoqian_view.findViewById(R.id.btn_ok);
        TextView close = biaoqian_view.findViewById(R.id.btn_close);
        ImageView del_btn = biaoqian_view.findViewById(R.id.del_btn);

        ok.setOnClickListener(v -> popupLayout.dismiss());
        close.setOnClickListener(v -> popupLayout.dismiss());
        del_btn.setOnClickListener(v -> delselfbiaoqian());
    }

    /**
     * Looks up the typed name among the user's own tags; with duplicates the last match wins. A
     * match only marks that entry selected in the upper popup list and leaves bianqian_str, lable
     * and the description unchanged. An unknown name is sent to the server as a new tag.
     */
    private void search_list(String s) {

        boolean is_have = false;
        int is_have_index = -1;

        for (int a = 0; a < user_biaoqian.size(); a++) {

            if (user_biaoqian.get(a).getName().equals(s)) {
                is_have_index = a;
                is_have = true;
            }
        }

        if (is_have) {
            for (int a = 0; a < user_biaoqian.size(); a++) {
                user_biaoqian.get(a).setIs_select(false);
            }
            //自定义标签存在则设置选中项
            user_biaoqian.get(is_have_index).setIs_select(true);
            biaoqian_pop_adapter1.notifyDataSetChanged();
        } else {
            //添加我的标签接口
            addselfbiaoqian(s);
        }

    }

    /**
     * On error code 0, a local entry is added, selected with change_adapter type 2 and written
     * into the description before the full reload. Any other code shows the server message.
     */
    private void addselfbiaoqian(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("name", s);
        map.put("space_type", GlobalConfig.getSpaceType());
        newGsonRequest request = new newGsonRequest<>(this, "/user/add_label", BaseModel.class, map,
                blankTypeModel -> {
                    if (blankTypeModel.getErrorCode() == 0) {
                        for (int a = 0; a < user_biaoqian.size(); a++) {
                            user_biaoqian.get(a).setIs_select(false);
                        }
                        NewImageLable.DataBean.ListBean listBean = new NewImageLable.DataBean.ListBean();
                        listBean.setName(s);
                        listBean.setIs_select(true);
                        user_biaoqian.add(listBean);
                        // The new tag has no id yet: the labels are loaded again, and
                        // getremenbiaoqian sets lable to the id the server gave it.
                        change_adapter(2, user_biaoqian.size() - 1);
                        getremenbiaoqian();
                    } else {
                        dialogShow(NewUploadMediaActivity.this, blankTypeModel.getMsg());
                    }
                }, volleyError -> dialogShow(NewUploadMediaActivity.this));

        Application.volleyQueue.add(request);
    }

    /**
     * Strips the search plate background and the magnifier icon, then sets the hint and text
     * colours. Submitting from the keyboard and tapping search_btn both trim the text and pass it
     * to search_list.
     */
    private void init_search_view() {
        View view = searchView.findViewById(R.id.search_plate);
        view.setBackground(null);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("添加自定义标签");
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        ViewGroup linearLayout1 = (ViewGroup) searchIcon.getParent();
        linearLayout1.removeView(searchIcon);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text also drops focus, which hides the keyboard caret.
                if (TextUtils.isEmpty(newText)) {
                    searchView.clearFocus();
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                search_list(query.trim());
                return true;
            }
        });


        final ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        final TextView textView = searchView
                .findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.base_txt_color));
        textView.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        // The close button only gets the listener when it is clickable; it then clears the text as
        // well as the focus.
        if (closeButton.isClickable()) {
            closeButton.setOnClickListener(v -> {
                searchView.clearFocus();
                textView.setText(null);
            });
        }
        search_btn.setOnClickListener(view1 -> {
            searchView.clearFocus();
            search_list(textView.getText().toString().trim());
        });

    }

    /**
     * Runs on every successful tag load and builds a new adapter each time. change_adapter
     * notifies biaoqian_pop_adapter1 and biaoqian_pop_adapter2, which exist only after this method
     * and bottom_recy2 have run once.
     */
    private void bottom_recy1() {

        if (biaoqian_recy1 == null) return;

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动后的回弹效果
            }
        };
        biaoqian_recy1.setLayoutManager(manager);
        biaoqian_pop_adapter1 = new BiaoqianMultiAdapter();
        biaoqian_pop_adapter1.setNewInstance(user_biaoqian);
        biaoqian_recy1.setAdapter(biaoqian_pop_adapter1);
        biaoqian_pop_adapter1.setOnItemClickListener((adapter1, view, position) -> {
            change_adapter(2, position);
        });
    }

    /**
     * Same setup as bottom_recy1, for the tags of other users; a tap selects through
     * change_adapter type 3.
     */
    private void bottom_recy2() {
        if (biaoqian_recy2 == null) return;
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动后的回弹效果
            }
        };
        biaoqian_recy2.setLayoutManager(manager);
        biaoqian_pop_adapter2 = new BiaoqianMultiAdapter();
        biaoqian_pop_adapter2.setNewInstance(remenlist);
        biaoqian_recy2.setAdapter(biaoqian_pop_adapter2);
        biaoqian_pop_adapter2.setOnItemClickListener((adapter1, view, position) -> {
            change_adapter(3, position);
        });

    }

    /**
     * type picks the list the index refers to: 1 for the footer, 2 for the user's tags, 3 for the
     * others. Every selection flag is cleared first, so at most one tag is marked. The description
     * is then rewritten with the new tag text, coloured, and the publish button state is
     * recomputed.
     */
    private void change_adapter(int type, int index) {
        for (int i = 0; i < user_biaoqian.size(); i++) {
            user_biaoqian.get(i).setIs_select(false);
        }
        for (int i = 0; i < remenlist.size(); i++) {
            remenlist.get(i).setIs_select(false);
        }
        for (int i = 0; i < footremenlist.size(); i++) {
            footremenlist.get(i).setIs_select(false);
        }
        // The description and the previous tag text are read before bianqian_str is overwritten,
        // so the old tag can still be found in the text.
        String et = editText.getText().toString();
        String temp = bianqian_str;

        if (type == 1) {
            footremenlist.get(index).setIs_select(true);
            bianqian_str = "#" + footremenlist.get(index).getName() + "#";
            lable = footremenlist.get(index).getId() + "";
        } else if (type == 2) {

            user_biaoqian.get(index).setIs_select(true);
            bianqian_str = "#" + user_biaoqian.get(index).getName() + "#";
            lable = user_biaoqian.get(index).getId() + "";
        } else if (type == 3) {
            remenlist.get(index).setIs_select(true);
            bianqian_str = "#" + remenlist.get(index).getName() + "#";
            lable = remenlist.get(index).getId() + "";
        }


        biaoqianadapter.notifyDataSetChanged();
        biaoqian_pop_adapter1.notifyDataSetChanged();
        biaoqian_pop_adapter2.notifyDataSetChanged();
        String all_text;
        // An empty previous label, or one no longer in the text, means the label is appended at
        // the end and its start index is recorded.
        if (TextUtils.isEmpty(temp) || !et.contains(temp)) {
            sub_index = et.length();
            all_text = et + bianqian_str;
        } else {
            // String.replace swaps every occurrence of the old tag text, while sub_index marks
            // only the first one.
            sub_index = et.indexOf(temp);
            all_text = et.replace(temp, bianqian_str);
        }
        SpannableString spannableString = new SpannableString(all_text);
        // The span starts at sub_index, which is set whenever the label is appended or replaced. With
        // "Hello" and label "#cat#" the text becomes "Hello#cat#" and the span covers 5 to 10.
        // Switching to "#dog#" replaces the old label in place, so the span still starts at 5.
        // setSpan needs the range to lie inside all_text.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_color)), sub_index, sub_index + bianqian_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setText(spannableString);
        // Puts the cursor at the end so typing continues after the tag.
        editText.setSelection(editText.getText().toString().length());
        chang_btn();
    }

    /**
     * Only the picker's CHOOSE_REQUEST is handled, and only its first item is used. On API 29 and
     * above the path comes from getAndroidQToPath, and below that from getPath. The new entry
     * replaces index 0, so a second pick replaces the first video. Its key ends in "_media.mp4",
     * which the upload callbacks use to find it again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() > 0) {

                QN_upload qn_upload = new QN_upload();
                if (Build.VERSION.SDK_INT >= 29) {
                    qn_upload.setPath(localMedia.get(0).getAndroidQToPath());
                    qn_upload.setThump(getVideoThumb(localMedia.get(0).getAndroidQToPath()));
                } else {
                    qn_upload.setPath(localMedia.get(0).getPath());
                    qn_upload.setThump(getVideoThumb(localMedia.get(0).getPath()));
                }
                qn_upload.setKey(key + "_media.mp4");

                qn_upload.setIs_up(false);
                qn_upload.setProgress(0);
                uploads.set(0, qn_upload);
                // The list shows the new thumbnail, and chang_btn may now enable publishing.
                adapter.notifyDataSetChanged();
                chang_btn();
            }
        }
    }

    /**
     * Opens the file at path and returns one frame picked by the retriever, with no time given.
     * Both the list row and the thumbnail upload use it.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }


    /**
     * Builds a bottom sheet picker that shows year, month and day only. Its range runs from the
     * start date below up to now, so no future day can be chosen. Confirming sets is_select_time,
     * shows the date and recomputes the publish button.
     */
    private void initTimePicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 23);

        // This local pvTime is the builder and hides the field of the same name, so the field is
        // reached through NewUploadMediaActivity.this.
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                is_select_time = true;
                String time_str = getTime(date);
                time_btn.setText(time_str);
                chang_btn();
            }

        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        // Flags for year, month, day, hour, minute and second; only the date parts are shown.
        boolean[] type = {true, true, true, false, false, false};
        pvTime.setType(type);
        pvTime.isDialog(true);
        pvTime.addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("pvTime", "onCancelClickListener");
                NewUploadMediaActivity.this.pvTime.dismiss();
            }
        });

        pvTime.setItemVisibleCount(5);
        pvTime.setLineSpacingMultiplier(2f);
        pvTime.setSubmitColor(getResources().getColor(R.color.base_color));
        pvTime.setSubmitText("确定");
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, selectedDate);
        pvTime.setDividerColor(getResources().getColor(R.color.base_color));
        pvTime.setTitleText("选择拍摄时间");
        pvTime.isAlphaGradient(true);
        pvTime.setCancelColor(getResources().getColor(R.color.base_bg_color));

        // getDialog returns a dialog here only because isDialog(true) was set; the container is
        // then stretched full width and pinned to the bottom.
        this.pvTime = pvTime.build();
        Dialog mDialog = this.pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            this.pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

                dialogWindow.setDimAmount(0.3f);//设置灰度
            }
        }
    }

    /**
     * The yyyy-MM-dd text is what the button shows and what uoload sends as "date".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Fetches the upload token. Both upload_pic overloads read qiniutoken.getData().getUptoken(),
     * so publishing waits until this has succeeded.
     */
    private void getdata() {
        newGsonRequest request = new newGsonRequest<>(NewUploadMediaActivity.this, MyHelp.get_type, "/upload/get_token", QiniuToken.class, null,
                (Response.Listener<QiniuToken>) blankTypeModel -> {
                    if (blankTypeModel.getErrorCode() == 0) {
                        qiniutoken = blankTypeModel;

                    } else {
                        // A non-zero error code is shown to the user. qiniutoken stays null until
                        // a request succeeds, and onViewClicked requests it again before uploading.
                        dialogShow(NewUploadMediaActivity.this);
                    }

                }, volleyError -> dialogShow(NewUploadMediaActivity.this));
        Application.volleyQueue.add(request);
    }


    /**
     * Loads the tags for the current space type and rebuilds all three lists. Error code 999 is
     * not shown to the user, while other codes show the server message.
     */
    private void getremenbiaoqian() {
        newGsonRequest request = new newGsonRequest<>(NewUploadMediaActivity.this, MyHelp.get_type, "/image/get_label?type=" + GlobalConfig.getSpaceType(), NewImageLable.class, null,
                (Response.Listener<NewImageLable>) blankTypeModel -> {
                    if (blankTypeModel.getErrorCode() == 0) {

                        if (blankTypeModel.getData() != null) {
                            // A reload after adding a label starts the lists afresh.
                            footremenlist.clear();
                            user_biaoqian.clear();
                            remenlist.clear();
                            int page_size = 0;
                            // page_size is the smaller of the tag count and 8. With 10 tags, the
                            // footer gets tags 0 to 7 plus the add entry, 9 items in all, and all
                            // 10 go to user_biaoqian or remenlist. With 5 tags, the footer has 6
                            // items.
                            page_size = blankTypeModel.getData().getList().size() < 8 ? blankTypeModel.getData().getList().size() : 8;
                            for (int i = 0; i < blankTypeModel.getData().getList().size(); i++) {
                                if (i < page_size) {
                                    footremenlist.add(blankTypeModel.getData().getList().get(i));
                                }
                                NewImageLable.DataBean.ListBean tag = blankTypeModel.getData().getList().get(i);
                                // The label chosen before a reload stays chosen, with its id.
                                if (bianqian_str.equals("#" + tag.getName() + "#")) {
                                    tag.setIs_select(true);
                                    lable = tag.getId() + "";
                                }
                                // Ownership is decided by comparing the tag's user_id with the
                                // logged-in user's id.
                                if (tag.getUser_id() == GlobalConfig.getUser().getData().getId())
                                    user_biaoqian.add(tag);
                                else
                                    remenlist.add(tag);
                            }

                            // The add entry has no id and must stay last, because the footer click
                            // handler treats the last position as "open popup".
                            NewImageLable.DataBean.ListBean add_tag = new NewImageLable.DataBean.ListBean();
                            add_tag.setName("添加标签");
                            footremenlist.add(add_tag);
                            biaoqianadapter.setNewInstance(footremenlist);
                            biaoqianadapter.notifyDataSetChanged();

                            // Both popup adapters are recreated on the freshly filled lists.
                            bottom_recy1();
                            bottom_recy2();

                        }
                    } else if (blankTypeModel.getErrorCode() != 999)
                        dialogShow(NewUploadMediaActivity.this, blankTypeModel.getMsg());
                }, volleyError -> dialogShow(NewUploadMediaActivity.this));
        Application.volleyQueue.add(request);
    }

    /**
     * Uploads an in-memory thumbnail. Success only sets is_thump_up, and a failure closes the
     * blocking dialog and tells the user, so uoload is never reached after a failure.
     */
    private void upload_pic(Bitmap bitmap, String key) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is compressed at quality 100 into memory and sent as a byte array, not as a
        // file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();

        Configuration config = new Configuration.Builder()
                .connectTimeout(100)          // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone1)        // 设置七牛云存储空间
                .build();
        // isCancelled always returns false, so an upload started here runs to completion or
        // failure.
        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };
        opt = new UploadOptions(null,
                "JPG", true,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniutest", "percent:  " + percent + "   key:  " + key);
                    }
                }, upCancellationSignal);
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(bytes, key, qiniutoken.getData().getUptoken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            Log.d("qinui key", key);
                            is_thump_up = true;
                            // The video upload may already have set is_media_up; if it did, this
                            // success triggers uoload.
                            if (is_thump_up && is_media_up) uoload();
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            dialog.dismiss();
                            dialogShow(NewUploadMediaActivity.this, "上传失败！");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, opt);
    }

    /**
     * Uploads the file at path under key. Progress finds the entry with that key and stores
     * percent times 100 as an int, so 0.37 becomes 37, then refreshes the list. On success the
     * entry is marked uploaded and the uploaded entries are counted; once the count equals
     * uploads.size(), one with the single entry, is_media_up is set.
     */
    private void upload_pic(String path, String key) {

        Configuration config = new Configuration.Builder()
                .connectTimeout(100)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone1)        // 设置七牛云存储空间
                .build();
        UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }

        };
        opt = new UploadOptions(null,
                "JPG", true,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key1, double percent) {
                        Log.i("qiniutest", "percent:  " + percent + "   key:  " + key1);
                        for (int a = 0; a < uploads.size(); a++) {
                            if (uploads.get(a).getKey().equals(key1)) {
                                QN_upload qnup = uploads.get(a);
                                qnup.setProgress((int) (percent * 100));
                                uploads.set(a, qnup);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, upCancellationSignal);
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(path, key, qiniutoken.getData().getUptoken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key1, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            Log.d("qinui key", key1);
                            int count = 0;
                            for (int a = 0; a < uploads.size(); a++) {
                                QN_upload qnq = uploads.get(a);
                                if (qnq.getKey().equals(key1)) {
                                    qnq.setIs_up(true);
                                    uploads.set(a, qnq);
                                }
                                if (qnq.isIs_up()) count++;
                            }
                            if (count == uploads.size()) {
                                is_media_up = true;
                                if (is_thump_up && is_media_up) uoload();
                            }

                            Log.d("qiniu", "已经上传" + count + "张");
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            dialog.dismiss();
                            dialogShow(NewUploadMediaActivity.this, "上传失败！");
                        }
                        Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + res);
                    }
                }, opt);
    }

    /**
     * Sends the final record: space id, date text, trimmed description, role "1", tag id, video
     * key and thumbnail key. On success the server message is shown in white_dialog; error code
     * 999 is not shown.
     */
    private void uoload() {

        Map<String, String> map = new HashMap<>();
        map.put("class_id", GlobalConfig.getSpaceID());
        map.put("date", time_btn.getText().toString().trim());
        map.put("description", editText.getText().toString().trim());
        map.put("role", "1");
        map.put("label", lable);
        map.put("video", uploads.get(0).getKey());
        map.put("thump", thump_key);
        newGsonRequest request = new newGsonRequest<>(this, "/user/upload_video", BaseModel.class, map,
                (Response.Listener<BaseModel>) blankTypeModel -> {
                    if (blankTypeModel.getErrorCode() == 0) {
                        white_dialog(NewUploadMediaActivity.this, blankTypeModel.getMsg());

                    } else if (blankTypeModel.getErrorCode() != 999)
                        dialogShow(NewUploadMediaActivity.this, blankTypeModel.getMsg());
                }, volleyError -> dialogShow(NewUploadMediaActivity.this));
        Application.volleyQueue.add(request);
    }

    /**
     * Asks the server to delete every tag of the user for this space type. On success only
     * user_biaoqian is cleared; footremenlist and the current selection stay as they are.
     */
    private void delselfbiaoqian() {
        Map<String, String> map = new HashMap<>();
        map.put("space_type", GlobalConfig.getSpaceType());
        newGsonRequest request = new newGsonRequest<>(NewUploadMediaActivity.this, "/image/delete_all", BaseModel.class, map,
                (Response.Listener<BaseModel>) blankTypeModel -> {
                    if (blankTypeModel.getErrorCode() == 0) {
                        user_biaoqian.clear();
                        biaoqian_pop_adapter1.notifyDataSetChanged();

                    }
                }, volleyError -> dialogShow(NewUploadMediaActivity.this));
        Application.volleyQueue.add(request);
    }

    /**
     * Publishing is enabled only when a tag is chosen, a video path is set, a date is chosen and
     * the description is not empty. The button's first child must be a TextView, since its colour
     * is changed along with the background.
     */
    private void chang_btn() {
        if (bianqian_str.length() > 0 && !TextUtils.isEmpty(uploads.get(0).getPath()) && is_select_time && editText.getText().toString().length() > 0) {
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
     * Standalone check that prints a list to JSON. Starting from [8], each value of a is inserted
     * just before the last element: [0,8], then [0,1,8], and so on. It prints [0,1,2,3,4,5,6,8].
     */
    public static void main(String[] args) {
        List<Integer> list = new ArrayList<>();
        list.add(8);
        for (int a = 0; a < 7; a++) {
            list.add(list.size() - 1, a);
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);
        System.out.println(json);


    }
}
