/*
 * Lets the user pick up to nine photos, write a description, choose one tag and a shooting date,
 * then uploads the photos to Qiniu storage and posts their keys with the other fields to the
 * server. The grid adapter shows the uploads list, whose last entry is an "#添加#" placeholder while
 * fewer than nine photos are held; the header holds the description and the footer holds a tag
 * strip and the date button. Tags come from getremenbiaoqian and are split into a footer list, the
 * user's own tags and everyone else's, the last two shown in a popup where tags can be searched,
 * added or deleted. Choosing a tag goes through change_adapter, which writes "#name#" into the
 * description, and chang_btn recomputes is_change when the tag, date or photo set changes.
 * Publishing needs the token from getdata; upload_pic then runs once per photo, and the completion
 * that finds every photo uploaded calls uoload.
 */
package com.telrelia.lujiujiu.view.shangchuan;

import android.app.Dialog;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.telrelia.lujiujiu.adapter.UploadPictureMultiAdapter;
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

public class NewUploadPictureActivity extends BaseActivity {
    /**
     * ButterKnife fills these bound views in onCreate through ButterKnife.bind, so they are null
     * before that call.
     */
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    @BindView(R.id.fabu_btn)
    LinearLayout fabuBtn;
    @BindView(R.id.coo_view)
    CoordinatorLayout cooView;
    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    /**
     * Grid adapter backed directly by uploads; its header (description) and footer (tag strip and
     * date button) are attached in init_view.
     */
    private UploadPictureMultiAdapter adapter;
    private View head_view = null;
    private View foot_view = null;
    /**
     * Found inside foot_view by init_view, so it stays null until init_view has run;
     * init_foot_biaoqian relies on that order.
     */
    RecyclerView footRecy;
    private EditText editText;
    /**
     * Set only by a successful getdata response; upload_pic reads its uptoken, which is why
     * onViewClicked checks it before starting any upload.
     */
    private QiniuToken qiniutoken;
    private TextView search_btn;
    /**
     * Photo entries in picking order, followed by an "#添加#" placeholder entry while fewer than
     * nine photos are held; with nine photos there is no placeholder.
     */
    private List<QN_upload> uploads = new ArrayList<>();
    /**
     * Picked media in the same order as the photo entries of uploads; removing a photo removes the
     * same index from both lists so they stay parallel.
     */
    private List<LocalMedia> selectList = new LinkedList<>();
    private BiaoqianMultiAdapter biaoqianadapter;
    /**
     * Both popup adapters are created anew by bottom_recy1 and bottom_recy2 after each successful
     * tag load, and are null before the first one.
     */
    private BiaoqianMultiAdapter biaoqian_pop_adapter1;
    private BiaoqianMultiAdapter biaoqian_pop_adapter2;
    private RecyclerView biaoqian_recy1;
    private RecyclerView biaoqian_recy2;
    /**
     * The "#name#" text of the chosen tag, empty until a tag is chosen; chang_btn and
     * onViewClicked treat a non-empty value as "tag chosen".
     */
    private String bianqian_str = "";
    /**
     * Replaced on every upload_pic call; each put receives the instance built in that same call.
     */
    private UploadOptions opt;
    /**
     * Tags from the label response whose user_id differs from the current user's id; shown in the
     * popup's lower list.
     */
    private List<NewImageLable.DataBean.TagEntity> remenlist = new ArrayList<>();
    /**
     * The first eight tags of the response (fewer if fewer arrive) plus a trailing "添加标签" entry;
     * these are the same objects held in the other two lists.
     */
    private List<NewImageLable.DataBean.TagEntity> footremenlist = new ArrayList<>();
    /**
     * Tags whose user_id equals the current user's id, shown in the popup's upper list;
     * addselfbiaoqian appends to it and delselfbiaoqian empties it.
     */
    private List<NewImageLable.DataBean.TagEntity> user_biaoqian = new ArrayList<>();
    private View biaoqian_view = null;
    private TextView time_btn;
    private PopupLayout popupLayout;
    private com.bigkoo.pickerview.view.TimePickerView pvTime;
    /**
     * Set true by init_view, which shows the current date, and again on each picker confirmation;
     * nothing sets it back to false.
     */
    private boolean is_select_time;
    /**
     * Result of the last chang_btn run; onViewClicked returns without doing anything while it is
     * false.
     */
    private boolean is_change = false;
    private SearchView searchView;
    /**
     * Offset in the description where the coloured tag starts; it is updated both when the tag is
     * appended and when it replaces an earlier one.
     */
    private int sub_index = 0;
    /**
     * Tag id sent as "label" by uoload; set by change_adapter from the chosen entry and again by
     * getremenbiaoqian when a reloaded tag matches bianqian_str.
     */
    private String lable;
    /**
     * Blocking dialog shown while uploads run; the failure branch in upload_pic acts only while it
     * is showing, so after the first failure dismisses it, later failures in the same batch only
     * log.
     */
    private Dialog black;
    private Snackbar mSnackBar1;

    /**
     * Posts the typed name with the space type to /user/add_label; only error code 0 adds and
     * selects the tag locally, other codes show the server's message and leave the popup open.
     */
    private void addselfbiaoqian(final String s) {
        Map<String, String> request = new HashMap<>();
        request.put("name", s);
        request.put("space_type", GlobalConfig.getSpaceType());
        newGsonRequest<BaseModel> customRequest = new newGsonRequest<BaseModel>(
                this,
                "/user/add_label", BaseModel.class, request,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {
                        if (response.getErrorCode() == 0) {
                            int numss = user_biaoqian.size();
                            for (int i = 0; i < numss; i++) {
                                user_biaoqian.get(i).setIs_select(false);
                            }
                            NewImageLable.DataBean.ListBean newbiaoqian = new NewImageLable.DataBean.ListBean();
                            newbiaoqian.setName(s);
                            newbiaoqian.setIs_select(true);
                            user_biaoqian.add(newbiaoqian);
                            // The new tag is the last entry, so type 2 with index size() - 1
                            // selects it and writes it into the description. It has no id yet:
                            // the labels are loaded again, and getremenbiaoqian sets lable to
                            // the id the server gave it.
                            change_adapter(2, user_biaoqian.size() - 1);
                            getremenbiaoqian();
                            // The popup closes only on success, after the new tag has been written
                            // into the description.
                            popupLayout.dismiss();
                        } else {
                            dialogShow(NewUploadPictureActivity.this, response.getMsg());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogShow(NewUploadPictureActivity.this);
                    }
                }
        );
        Application.volleyQueue.add(customRequest);
    }

    /**
     * Builds the popup's upper list over user_biaoqian in a wrapping flex layout with vertical
     * scrolling turned off, so rows wrap instead of scrolling. It returns early while the popup
     * view has not been inflated; a click selects the entry as type 2 and closes the popup.
     */
    private void bottom_recy1() {
        if (biaoqian_recy1 == null) {
            return;
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        biaoqian_recy1.setLayoutManager(flexboxLayoutManager);
        biaoqian_pop_adapter1 = new BiaoqianMultiAdapter();
        biaoqian_pop_adapter1.setNewInstance(user_biaoqian);
        biaoqian_recy1.setAdapter(biaoqian_pop_adapter1);
        biaoqian_pop_adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                change_adapter(2, position);
                popupLayout.dismiss();
            }
        });
    }

    /**
     * Same construction as bottom_recy1 but over remenlist, and a click selects the entry as type
     * 3.
     */
    private void bottom_recy2() {
        if (biaoqian_recy2 == null) {
            return;
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        biaoqian_recy2.setLayoutManager(flexboxLayoutManager);
        biaoqian_pop_adapter2 = new BiaoqianMultiAdapter();
        biaoqian_pop_adapter2.setNewInstance(remenlist);
        biaoqian_recy2.setAdapter(biaoqian_pop_adapter2);
        biaoqian_pop_adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                change_adapter(3, position);
                popupLayout.dismiss();
            }
        });
    }

    /**
     * Enables the publish look only when a tag is chosen, uploads holds more than one entry, a
     * date is set and the description is non-empty. One photo gives uploads of size 2 (photo plus
     * placeholder), so the size test means at least one photo. The button's first child must be a
     * TextView for the colour change.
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
     * type picks the source list (1 footer, 2 own tags, 3 other tags) and position indexes into
     * that list. The chosen tag replaces the previous tag text in the description, or is appended
     * when the previous text is gone, and is coloured with a span.
     */
    private void change_adapter(int type, int position) {
        // Footer entries are the same objects as popup entries, so clearing all three lists before
        // setting one flag leaves a single tag shown as chosen in every view.
        for (int i = 0; i < user_biaoqian.size(); i++) {
            user_biaoqian.get(i).setIs_select(false);
        }
        for (int i = 0; i < remenlist.size(); i++) {
            remenlist.get(i).setIs_select(false);
        }
        for (int i = 0; i < footremenlist.size(); i++) {
            footremenlist.get(i).setIs_select(false);
        }
        String begin = editText.getText().toString();
        String s = bianqian_str;
        // When the user has erased the earlier tag text from the description, s becomes empty and
        // the new tag is appended instead of replacing anything.
        if (begin.indexOf(s) == -1) {
            s = "";
        }
        if (type == 1) {
            footremenlist.get(position).setIs_select(true);
            bianqian_str = "#" + footremenlist.get(position).getName() + "#";
            lable = footremenlist.get(position).getId() + "";
        } else if (type == 2) {
            user_biaoqian.get(position).setIs_select(true);
            bianqian_str = "#" + user_biaoqian.get(position).getName() + "#";
            lable = user_biaoqian.get(position).getId() + "";
        } else if (type == 3) {
            remenlist.get(position).setIs_select(true);
            bianqian_str = "#" + remenlist.get(position).getName() + "#";
            lable = remenlist.get(position).getId() + "";
        }
        biaoqianadapter.notifyDataSetChanged();
        biaoqian_pop_adapter1.notifyDataSetChanged();
        biaoqian_pop_adapter2.notifyDataSetChanged();

        String content = "";
        // Example: description "Trip" with no tag, choosing "Sea" sets sub_index 4 and content
        // "Trip#Sea#"; choosing "Hill" afterwards finds "#Sea#" at 4 and yields "Trip#Hill#".
        if (TextUtils.isEmpty(s)) {
            sub_index = begin.length();
            content = begin + bianqian_str;
        } else {
            sub_index = begin.indexOf(s);
            content = begin.replace(s, bianqian_str);
        }
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.base_color));
        // Colours only the tag text; in the example above the span covers offsets 4 to 9 for
        // "#Sea#" and 4 to 10 for "#Hill#".
        spannableString.setSpan(foregroundColorSpan, sub_index, sub_index + bianqian_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setText(spannableString);
        // setText moves the cursor to the start, so it is put back at the end for further typing.
        editText.setSelection(editText.getText().toString().length());
        chang_btn();
    }

    /**
     * Posts the space type to /image/delete_all; on error code 0 it empties user_biaoqian and
     * refreshes the popup's upper list, while other codes are ignored. The footer list,
     * bianqian_str and lable are left as they are.
     */
    private void delselfbiaoqian() {
        Map<String, String> request = new HashMap<>();
        request.put("space_type", GlobalConfig.getSpaceType());
        newGsonRequest<BaseModel> customRequest = new newGsonRequest<BaseModel>(
                this,
                "/image/delete_all", BaseModel.class, request,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {
                        if (response.getErrorCode() == 0) {
                            user_biaoqian.clear();
                            biaoqian_pop_adapter1.notifyDataSetChanged();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogShow(NewUploadPictureActivity.this);
                    }
                }
        );
        Application.volleyQueue.add(customRequest);
    }


    /**
     * Year, month and day with zero padding; the text goes onto time_btn, and uoload later reads
     * it back from that button as the "date" field.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Fetches the Qiniu upload token needed by upload_pic. A non-zero error code or a network
     * error only shows a dialog; onViewClicked requests the token again while it is missing.
     */
    private void getdata() {
        newGsonRequest<QiniuToken> customRequest = new newGsonRequest<QiniuToken>(
                NewUploadPictureActivity.this,
                MyHelp.get_type,
                "/upload/get_token", QiniuToken.class, null,
                new Response.Listener<QiniuToken>() {
                    @Override
                    public void onResponse(QiniuToken response) {
                        if (response.getErrorCode() == 0) {
                            qiniutoken = response;
                        } else {
                            dialogShow(NewUploadPictureActivity.this);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogShow(NewUploadPictureActivity.this);
                    }
                }
        );
        Application.volleyQueue.add(customRequest);
    }

    /**
     * Loads tags with the space type as query parameter. On error code 0 with data it rebuilds all
     * three lists, refreshes the footer and recreates both popup adapters; error code 999 is
     * silent and other codes show the server message.
     */
    private void getremenbiaoqian() {
        newGsonRequest<NewImageLable> customRequest = new newGsonRequest<NewImageLable>(
                NewUploadPictureActivity.this,
                MyHelp.get_type,
                "/image/get_label?type=" + GlobalConfig.getSpaceType(), NewImageLable.class, null,
                new Response.Listener<NewImageLable>() {
                    @Override
                    public void onResponse(NewImageLable response) {
                        if (response.getErrorCode() == 0) {
                            //带上添加标签
                            if (response.getData() != null) {
                                // A reload after adding a tag starts the lists afresh.
                                footremenlist.clear();
                                user_biaoqian.clear();
                                remenlist.clear();
                                // x is the smaller of 8 and the tag count: with 5 tags all 5 go to
                                // the footer, with 12 only the first 8 do.
                                int x = 8;
                                int len1 = response.getData().getList().size();
                                if (len1 < 8) {
                                    x = response.getData().getList().size();
                                }
                                for (int i = 0; i < response.getData().getList().size(); i++) {
                                    if (i < x) {
                                        footremenlist.add(response.getData().getList().get(i));
                                    }
                                    NewImageLable.DataBean.ListBean b = response.getData().getList().get(i);
                                    // The tag chosen before a reload stays chosen, with its id.
                                    if (bianqian_str.equals("#" + b.getName() + "#")) {
                                        b.setIs_select(true);
                                        lable = b.getId() + "";
                                    }
                                    // Every tag lands in exactly one of the two popup lists, split
                                    // by whether its owner is the current user;
                                    // GlobalConfig.getUser() must already hold user data here.
                                    if (b.getUser_id() == GlobalConfig.getUser().getData().getId()) {
                                        user_biaoqian.add(b);
                                    } else {
                                        remenlist.add(b);
                                    }
                                }

                                // The footer's click handler treats its last position as "open the
                                // popup", so this entry must stay last; it carries only a name.
                                NewImageLable.DataBean.ListBean newsea = new NewImageLable.DataBean.ListBean();
                                newsea.setName("添加标签");
                                footremenlist.add(newsea);
                                // The footer adapter gets the same list instance that was just
                                // refilled, and bottom_recy1/bottom_recy2 rebuild the popup
                                // adapters over the refreshed lists.
                                biaoqianadapter.setNewInstance(footremenlist);
                                biaoqianadapter.notifyDataSetChanged();
                                bottom_recy1();
                                bottom_recy2();
                            }
                        } else {
                            if (response.getErrorCode() != 999) {
                                dialogShow(NewUploadPictureActivity.this, response.getMsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogShow(NewUploadPictureActivity.this);
                    }
                }
        );
        Application.volleyQueue.add(customRequest);
    }

    /**
     * Builds a date-only picker shown as a bottom dialog, starting at the current date. Confirming
     * a date marks the date as chosen, writes it to time_btn and reruns chang_btn; cancelling only
     * dismisses it.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 23);


        //时间选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTimeBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(NewUploadPictureActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                is_select_time = true;
                String time = getTime(date);
                time_btn.setText(time);
                chang_btn();
            }
        });
        pvTimeBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        // Flags are year, month, day, hour, minute, second, so only the date columns are shown.
        pvTimeBuilder.setType(new boolean[]{true, true, true, false, false, false});
        pvTimeBuilder.isDialog(true);
        pvTimeBuilder.addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("pvTime", "onCancelClickListener");
                pvTime.dismiss();
            }
        });
        pvTimeBuilder.setItemVisibleCount(5);
        pvTimeBuilder.setLineSpacingMultiplier(2.0F);
        pvTimeBuilder.setSubmitColor(getResources().getColor(R.color.base_color));
        pvTimeBuilder.setSubmitText("确定");
        pvTimeBuilder.setDate(selectedDate);
        // The range ends at the current moment, so later dates cannot be chosen.
        pvTimeBuilder.setRangDate(startDate, selectedDate);
        pvTimeBuilder.setDividerColor(getResources().getColor(R.color.base_color));
        pvTimeBuilder.setTitleText("选择拍摄时间");
        pvTimeBuilder.isAlphaGradient(true);
        pvTimeBuilder.setCancelColor(getResources().getColor(R.color.base_bg_color));

        pvTime = pvTimeBuilder.build();
        // getDialog is checked for null before the container is stretched to full width at the
        // bottom and the window animation, gravity and dim are set.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();

            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Builds the footer tag strip over footremenlist, which stays empty until getremenbiaoqian
     * succeeds. It needs time_btn from init_view, and popupLayout from popview before the first
     * click on the last entry.
     */
    private void init_foot_biaoqian() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        footRecy.setLayoutManager(flexboxLayoutManager);
        biaoqianadapter = new BiaoqianMultiAdapter();
        biaoqianadapter.setNewInstance(footremenlist);
        footRecy.setAdapter(biaoqianadapter);
        biaoqianadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The last entry is the "添加标签" item appended by getremenbiaoqian; focus is cleared
                // and hintKbTwo is called before the popup opens, and any other entry is chosen as
                // type 1.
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
            }
        });
        initTimePicker();
        // The picker is built once above and reused on each press.
        time_btn.setOnClickListener(v -> {
            pvTime.show();
        });
    }

    /**
     * Removes the search plate background and the magnifier icon, keeps the field expanded with a
     * hint, and styles the text. A submit or a press on search_btn sends the trimmed text to
     * search_list.
     */
    private void init_search_view() {
        //包括移除searchview自带的下划线
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.setIconifiedByDefault(false);//一直显示搜索图标和搜索框输入
        searchView.setQueryHint("添加自定义标签");
        searchView.clearFocus();

        //移除搜索放大镜图标
        ImageView magImage = searchView.findViewById(R.id.search_mag_icon);
        ViewGroup linearLayout = (ViewGroup) magImage.getParent();
        linearLayout.removeView(magImage);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                search_list(query.trim());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    searchView.clearFocus();
                }
                // Returning false leaves the default handling to SearchView; only an emptied field
                // clears focus here.
                return false;
            }
        });
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn); //关闭按钮
        TextView textView = searchView.findViewById(R.id.search_src_text);
        //输入文字内容
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.base_txt_color));
        //hint内容
        textView.setHintTextColor(getResources().getColor(R.color.base_hui_txt));
        if (closeButton.isClickable()) {
            // The close button clears focus and empties the field without running a search.
            closeButton.setOnClickListener(v -> {
                searchView.clearFocus();
                //清空输入框内容
                textView.setText(null);
            });
        }
        // 右侧筛选搜索
        search_btn.setOnClickListener(v -> {
            searchView.clearFocus();
            String s = textView.getText().toString().trim();
            search_list(s);
        });
    }

    /**
     * Sets up the three-column photo grid over uploads with header and footer, wires the add and
     * delete child clicks, and presets the date. The click handler treats position as an index
     * into uploads.
     */
    private void init_view() {
        //设置布局管理器
        pictureRecy.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new UploadPictureMultiAdapter();
        adapter.setNewInstance(uploads);
        head_view = LayoutInflater.from(this).inflate(
                R.layout.upload_head,
                pictureRecy,
                false);
        foot_view = LayoutInflater.from(this).inflate(
                R.layout.upload_foot,
                pictureRecy,
                false);
        footRecy = foot_view.findViewById(R.id.foot_flow);
        adapter.addHeaderView(head_view);
        adapter.addFooterView(foot_view);
        //设置适配器
        pictureRecy.setAdapter(adapter);
        //点击事件
        adapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                if (view.getId() == R.id.chose_img) {
                    // Only the last entry opens the picker, and only while fewer than nine media
                    // are picked: with nine photos the last entry is a photo and selectList holds
                    // nine, so nothing opens.
                    if (position == uploads.size() - 1) {
                        if (selectList.size() < 9) {
                            base_open_picture(9, selectList);
                        }
                    }
                }
                if (view.getId() == R.id.chose_icon) {
                    // With nine photos there is no placeholder, so removing one leaves eight and
                    // "#添加#" is appended; with fewer photos the placeholder is already last and
                    // nothing is added.
                    uploads.remove(position);
                    if (uploads.size() < 9) {
                        if (!uploads.get(uploads.size() - 1).getKey().equals("#添加#")) {
                            QN_upload b = new QN_upload();
                            b.setKey("#添加#");
                            b.setProgress(0);
                            uploads.add(b);
                        }
                    }
                    // Same index as in uploads, keeping selectList parallel to the photo entries.
                    selectList.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        time_btn = foot_view.findViewById(R.id.time_btn);
        editText = head_view.findViewById(R.id.picture_et);
        editText.clearFocus();
        // The current date is shown and counted as chosen, so the date condition in chang_btn
        // holds without opening the picker.
        String time = getTime(new Date());
        time_btn.setText(time);
        is_select_time = true;

    }

    /**
     * Standalone routine: starting from [8], each add at size() - 1 inserts before the last
     * element, so after seven inserts Gson prints [0,1,2,3,4,5,6,8].
     */
    public static void main(String[] args) {
        List<Integer> list = new ArrayList<>();
        list.add(8);
        for (int i = 0; i < 7; i++) {
            list.add(list.size() - 1, i);
        }
        System.out.println(new Gson().toJson(list));
    }

    /**
     * Needs biaoqian_view to be inflated first. The popup starts dismissed; ok and close only
     * dismiss, since selection already happens on item click, and the delete icon calls
     * delselfbiaoqian at once.
     */
    private void popview() {
        searchView = biaoqian_view.findViewById(R.id.search_view);
        search_btn = biaoqian_view.findViewById(R.id.search_btn);
        init_search_view();
        popupLayout = PopupLayout.init(this, biaoqian_view);
        popupLayout.setUseRadius(true);
        popupLayout.dismiss();
        TextView btn_ok = biaoqian_view.findViewById(R.id.btn_ok);
        TextView btn_close = biaoqian_view.findViewById(R.id.btn_close);
        ImageView del_btn = biaoqian_view.findViewById(R.id.del_btn);
        btn_ok.setOnClickListener(v -> {
            popupLayout.dismiss();
        });
        btn_close.setOnClickListener(v -> {
            popupLayout.dismiss();
        });
        del_btn.setOnClickListener(v -> {
            delselfbiaoqian();
        });
    }

    /**
     * Looks for an exact, case-sensitive name match in the user's own tags; with several matches
     * the last one wins. A match is only marked in the popup without calling change_adapter, so
     * the description, bianqian_str and lable stay unchanged; no match sends the text to
     * addselfbiaoqian, an empty string included.
     */
    private void search_list(String s) {
        boolean hash = false;
        int index = -1;
        for (int i = 0; i < user_biaoqian.size(); i++) {
            if (user_biaoqian.get(i).getName().equals(s)) {
                hash = true;
                index = i;
            }
        }
        if (hash) {
            for (int i = 0; i < user_biaoqian.size(); i++) {
                user_biaoqian.get(i).setIs_select(false);
            }
            user_biaoqian.get(index).setIs_select(true);
            biaoqian_pop_adapter1.notifyDataSetChanged();
        } else {
            addselfbiaoqian(s);
        }
    }

    /**
     * Called from upload_pic once every entry of uploads is marked uploaded; the placeholder was
     * removed earlier, so each images[i] is a photo key in display order, e.g. images[0] is the
     * first photo's key. The description includes the tag text written by change_adapter.
     */
    private void uoload() {
        Map<String, String> request = new HashMap<>();
        request.put("class_id", GlobalConfig.getSpaceID());
        request.put("date", time_btn.getText().toString().trim());
        request.put("description", editText.getText().toString().trim());
        request.put("role", "1");
        request.put("label", lable);
        for (int i = 0; i < uploads.size(); i++) {
            request.put("images[" + i + "]", uploads.get(i).getKey());
        }
        newGsonRequest<BaseModel> customRequest = new newGsonRequest<BaseModel>(
                NewUploadPictureActivity.this,
                "/user/upload_img", BaseModel.class, request,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {
                        if (response.getErrorCode() == 0) {
                            white_dialog(NewUploadPictureActivity.this, response.getMsg());
                        } else {
                            // Error code 999 shows nothing, as in getremenbiaoqian; other non-zero
                            // codes show the server message.
                            if (response.getErrorCode() != 999) {
                                dialogShow(NewUploadPictureActivity.this, response.getMsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogShow(NewUploadPictureActivity.this);
                    }
                }
        );
        Application.volleyQueue.add(customRequest);
    }

    /**
     * Uploads one local file under file_key with the token from qiniutoken, so the token must be
     * present. Progress updates the matching entry of uploads; a successful completion marks it
     * uploaded and, once all are marked, calls uoload; a failure restores the screen.
     */
    private void upload_pic(String path, String file_key) {
        Configuration config = new Configuration.Builder()
                .connectTimeout(100)
                .responseTimeout(60)
                .zone(FixedZone.zone1)
                .build();
        // isCancelled returns false, so an upload started here cannot be cancelled through this
        // signal.
        UpCancellationSignal c = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };
        opt = new UploadOptions(null, "JPG", true,
                new UpProgressHandler() {

                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniutest", "percent:  " + percent + "   key:  " + key);
                        for (int i = 0; i < uploads.size(); i++) {
                            if (uploads.get(i).getKey().equals(key)) {
                                QN_upload b = uploads.get(i);
                                // percent is a fraction, truncated to a whole percent: 0.456
                                // becomes 45.
                                int g = (int) (percent * 100);
                                Log.d("xxxxxxxxxxxxxxxxxx", g + "");
                                b.setProgress(g);
                                uploads.set(i, b);
                                break;
                            }
                        }
                        // The whole grid is refreshed on every progress callback, not just the
                        // changed cell.
                        adapter.notifyDataSetChanged();
                    }
                },
                c);
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(path, file_key, qiniutoken.getData().getUptoken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            Log.d("qinui key", key);
                            // The count is rebuilt from the is_up flags on each completion, so the
                            // finishing order does not matter: with three photos, whichever
                            // completion marks the third one sees 3 equal to size 3 and calls
                            // uoload.
                            int shangchuan = 0;
                            for (int i = 0; i < uploads.size(); i++) {
                                QN_upload qn = uploads.get(i);
                                if (qn.getKey().equals(key)) {
                                    qn.setIs_up(true);
                                    uploads.set(i, qn);
                                }
                                if (qn.isIs_up()) {
                                    shangchuan += 1;
                                }
                            }
                            if (shangchuan == uploads.size()) {
                                uoload();
                            }
                            Log.d("qiniu", "已经上传" + shangchuan + "张");

                        } else {
                            Log.i("qiniu", "Upload Fail");
                            // The placeholder is added back so more photos can be picked. Entries
                            // already uploaded keep is_up, but a new publish press calls
                            // upload_pic again for every entry.
                            if (black != null && black.isShowing()) {
                                black.dismiss();
                                mSnackBar1.dismiss();
                                if (uploads.size() < 9) {
                                    QN_upload b = new QN_upload();
                                    b.setKey("#添加#");
                                    b.setProgress(0);
                                    uploads.add(b);
                                }
                                adapter.notifyDataSetChanged();
                                dialogShow(NewUploadPictureActivity.this);
                            }
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                    }
                }, opt);
    }

    /**
     * Only the picture chooser's request code is handled, and an empty result changes nothing. A
     * non-empty result replaces both lists entirely and rebuilds the upload keys, so earlier
     * progress and uploaded flags are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> result=PictureSelector.obtainMultipleResult(data);
            if(result.size()>0){
                selectList.clear();
                selectList.addAll(result);
                uploads.clear();
                // The timestamp is taken once per result and the index keeps keys distinct within
                // it: with timestamp 12345 the second photo gets "andoroid_12345_1_pic.png".
                String new_key = "andoroid_" + String.valueOf(new Date().getTime());
                for(int i=0;i<result.size();i++){
                    LocalMedia b=result.get(i);
                    QN_upload c=new QN_upload();
                    // On Android 10 and later the path from getAndroidQToPath is used, on older
                    // versions getPath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        c.setPath(b.getAndroidQToPath());
                    } else {
                        c.setPath(b.getPath());
                    }
                    c.setKey(new_key + "_" + i + "_pic.png");
                    c.setIs_up(false);
                    uploads.add(c);
                }
                // A full set of nine gets no placeholder, which is how the grid stops offering
                // further picks.
                if(uploads.size()<9) {
                    QN_upload b = new QN_upload();
                    b.setKey("#添加#");
                    b.setProgress(0);
                    uploads.add(b);
                }
                chang_btn();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Order matters: the placeholder precedes init_view so the grid starts with the add cell;
     * init_view must precede init_foot_biaoqian; and the popup lists are looked up before
     * getremenbiaoqian, whose response builds them via bottom_recy1/bottom_recy2. The picker opens
     * at once.
     */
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
        QN_upload b = new QN_upload();
        b.setKey("#添加#");
        b.setProgress(0);
        uploads.add(b);
        init_view();
        init_foot_biaoqian();
        biaoqian_view = View.inflate(this, R.layout.biaoqian_new_view, null);
        biaoqian_recy1 = biaoqian_view.findViewById(R.id.biaoqian_top_recy);
        biaoqian_recy2 = biaoqian_view.findViewById(R.id.biaoqian_bottom_recy);
        getremenbiaoqian();
        getdata();
        popview();
        base_open_picture(9,selectList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(BaseActivity.TGA, "onDestroy: ");
    }

    /**
     * Runs the base behaviour, then closes this screen.
     */
    @Override
    public void to_next() {
        super.to_next();
        finish();
    }

    /**
     * Checks the tag and the photo count, returns while chang_btn has not set is_change, and
     * requests the token (with an error dialog) while it is missing. Otherwise it blocks the
     * screen with a dialog that cannot be cancelled and starts the uploads; a failed upload
     * closes the dialog and shows an error.
     */
    @OnClick(R.id.fabu_btn)
    public void onViewClicked() {
        if (bianqian_str.length() <= 0) {
            dialogShow(NewUploadPictureActivity.this, "请选择标签！");
            return;
        }
        if (uploads.size() <= 1) {
            dialogShow(NewUploadPictureActivity.this, "请选择图片！");
            return;
        }
        if (!is_change) {
            return;
        }
        // A missing token starts a new request and shows an error dialog; the user has to press
        // publish again once it has arrived.
        if (qiniutoken == null) {
            getdata();
            dialogShow(NewUploadPictureActivity.this);
            return;
        }
        black = new ZhezhaoDialog(this);
        black.setCancelable(false);
        black.show();
        if (is_change) {
            mSnackBar1 = Snackbar.make(cooView, "图片上传中,请勿操作！", Snackbar.LENGTH_INDEFINITE);
            mSnackBar1.show();
            // Removing the placeholder leaves only photo entries, each with a path and key, so the
            // completion count in upload_pic can reach uploads.size().
            for (int i = 0; i < uploads.size(); i++) {
                //移除添加图标
                if (uploads.get(i).getKey().equals("#添加#")) {
                    uploads.remove(i);
                }
            }
            for (QN_upload qn : uploads) {
                upload_pic(qn.getPath(), qn.getKey());
            }
        }
    }
}
