/*
 * Profile-editing screen that loads the user's details with a request to "/ljj/home/MyBaseInfo".
 * Only after a successful response does it build a list with one avatar row and three text rows
 * for name, phone and birthday. The name and phone rows open other activities for a result; a
 * success result triggers a fresh fetch. A local broadcast can also update the phone. A picker
 * result with request code 188 is shown at once, uploaded through UploadUtils, and its object name
 * is saved with "/ljj/home/userinfoSave". The birthday picker saves a seconds timestamp to the
 * same endpoint. Every handler shares the cached userDetailEntity. Successful changes set
 * RESULT_OK for the caller.
 */
package com.telrelia.lujiujiu.view.meview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.UserEntity;
import com.telrelia.lujiujiu.receiver.PhoneChangeReceiver;
import com.telrelia.lujiujiu.tools.BaseAdapter;
import com.telrelia.lujiujiu.tools.BaseHolder;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.utils.UploadUtils;
import com.telrelia.lujiujiu.view.login.ChangePhoneOneActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//修改个人信息
public class MeActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.me_recy)
    RecyclerView meRecy;
    private UserEntity userEntity;
    /**
     * Assigned only when a fetch succeeds. The row binders, the phone receiver and the birthday
     * callback all dereference it, so they rely on a fetch having succeeded first.
     */
    private UserEntity userDetailEntity;
    private BaseAdapter adapter_top;
    private BaseAdapter adapter;
    private VirtualLayoutManager layoutManager;
    /**
     * The two request codes let onActivityResult tell the nickname screen's result from the
     * phone-change screen's result.
     */
    public static final int UPDATE_NICKNAME_REQUEST_CODE = 10000;
    public static final int CHANGE_PHONE_REQUEST_CODE = 10001;
    /**
     * Set each time the avatar row binds; onActivityResult loads the newly chosen image into it.
     */
    QMUIRadiusImageView item_img;

    /**
     * Both lists are cleared before each use and hold one entry: the uploaded object name, and the
     * single chosen local path.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ArrayList<String> imagePathList = new ArrayList<>();

    /**
     * Built once in onCreate and reused on every tap of the birthday row.
     */
    private TimePickerView pvTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // 注册更换手机号成功的监听
        IntentFilter intentFilter = new IntentFilter("com.telrelia.lujiujiu.action_phone_change_success");
        // Registered here and unregistered in onDestroy, so the receiver lives only as long as the
        // activity.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(phoneChangeReceiver, intentFilter);
        // Must follow setContentView, so that meRecy can be found in the inflated layout.
        ButterKnife.bind(this);
        //改变status bar颜色
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //初始化toolbar
        LinearLayout button = findViewById(R.id.toolbar_arrow);
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText("修改个人信息");
        button.setOnClickListener(v -> finish());
        // The request is asynchronous, so the list stays empty until the response arrives.
        getUserDetail();
        initTimePicker();
    }

    //获取个人信息
    public void getUserDetail() {
        newGsonRequest<UserEntity> userHasMeGsonRequest = new newGsonRequest<>(this, "/ljj/home/MyBaseInfo", false, UserEntity.class, null,
                response -> {
                    // Only code "1" counts as success. Any other code, a null response or a
                    // network error leaves the screen as it is.
                    if (response != null && "1".equals(response.code)) {
                        userDetailEntity = response;
                        // Every successful fetch builds a new layout manager and new adapters,
                        // replacing the previous list.
                        init_view();
                    }
                }, error -> {
        });
        Application.volleyQueue.add(userHasMeGsonRequest);
    }

    private void init_view() {
        meRecy.setLayoutManager(new LinearLayoutManager(MeActivity.this, RecyclerView.VERTICAL, false));
        layoutManager = new VirtualLayoutManager(MeActivity.this);
        meRecy.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 spare views of view type 0 for reuse.
        recycledViewPool.setMaxRecycledViews(0, 10);
        meRecy.setRecycledViewPool(recycledViewPool);

        List<DelegateAdapter.Adapter> goods_adapters = new LinkedList<>();
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The final argument is the row count: 1 for the avatar row, and 3 for the text rows
        // below.
        adapter_top = new BaseAdapter(MeActivity.this, linearLayoutHelper, R.layout.left_text_right_img, 1) {
            @Override
            public void onBindViewHolder(BaseHolder holder, int position1) {
                super.onBindViewHolder(holder, position1);
                TextView item_title = (TextView) holder.getView(R.id.item_title);
                item_title.setText("更改头像");
                item_img = (QMUIRadiusImageView) holder.getView(R.id.item_img);
                // If the avatar fails to load, a gray logo drawable is shown instead.
                GlideApp.with(MeActivity.this)
                        .load(userDetailEntity.data.avatar)
                        .error(getResources().getDrawable(R.drawable.logo_square_gray_orange_bg_icon))
                        .into(item_img);
                LinearLayout item_view = (LinearLayout) holder.getView(R.id.item_view);
                item_view.setOnClickListener(v -> base_open_picture_crop_round());
            }
        };

        // Indexed by adapter position, so the three titles must stay in step with the count of 3
        // and the position branches below.
        String[] str = {"更改姓名", "更改号码", "更改生日"};
        adapter = new BaseAdapter(MeActivity.this, linearLayoutHelper, R.layout.left_text_right_text, 3) {
            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView item_title = (TextView) holder.getView(R.id.item_title);
                item_title.setText(str[position]);
                TextView item_content = (TextView) holder.getView(R.id.item_content);
                LinearLayout item_view = (LinearLayout) holder.getView(R.id.item_view);
                if (position == 0) {
                    item_content.setText(userDetailEntity.data.nickname);
                    item_view.setOnClickListener(v -> {
                        // The click is ignored whenever ButtonClickUtils.notTwoClick() reports
                        // false.
                        if (!ButtonClickUtils.notTwoClick()) {
                            return;
                        }
                        Intent intent = new Intent(MeActivity.this, NicknameActivity.class);
                        // Passes the name currently shown, so the nickname screen starts from it.
                        intent.putExtra("DEFAULT_NAME", item_content.getText().toString().trim());
                        startActivityForResult(intent, UPDATE_NICKNAME_REQUEST_CODE);
                    });
                } else if (position == 1) {
                    // Masks the middle four digits of eleven, e.g. "12345678901" becomes
                    // "123****8901". A number the pattern does not match is shown unchanged.
                    String telephone = userDetailEntity.data.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    item_content.setText(telephone);
                    item_view.setOnClickListener(v -> {
                        if (!ButtonClickUtils.notTwoClick()) {
                            return;
                        }
                        Intent intent = new Intent(MeActivity.this, ChangePhoneOneActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("phone", userDetailEntity.data.mobile);
                        // The unmasked number goes in the extra, while only the masked form is
                        // displayed.
                        startActivityForResult(intent, CHANGE_PHONE_REQUEST_CODE);
                    });
                } else if (position == 2) {
                    item_content.setText(userDetailEntity.data.birthday);
                    // The chosen date is handled in the picker's onTimeSelect callback.
                    item_view.setOnClickListener(v -> pvTime.show());
                }
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
        };
        goods_adapters.add(adapter_top);
        goods_adapters.add(adapter);//普通
        // Row order follows the list: the avatar row first, then the three text rows.
        DelegateAdapter goods_delegateAdapter = new DelegateAdapter(layoutManager);
        goods_delegateAdapter.setAdapters(goods_adapters);
        meRecy.setAdapter(goods_delegateAdapter);
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so the list can be refreshed directly.
     * The new number is also written to GlobalConfig so other screens see it.
     */
    PhoneChangeReceiver phoneChangeReceiver = new PhoneChangeReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String phone = intent.getStringExtra("phone");
                userDetailEntity.data.mobile = phone;
                GlobalConfig.setUserDetailInfo(userDetailEntity);
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(phoneChangeReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success result from either child screen refreshes the list and fetches the profile
        // again. It also passes RESULT_OK on to whoever opened this screen.
        if (requestCode == UPDATE_NICKNAME_REQUEST_CODE || requestCode == CHANGE_PHONE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                adapter.notifyDataSetChanged();
                getUserDetail();
                setResult(RESULT_OK);
            }
        }
        // 188: 图片选择返回
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> serverLocalMedia = PictureSelector.obtainMultipleResult(data);
            // An empty selection returns before the loading indicator is shown, so nothing needs
            // to be dismissed.
            if (serverLocalMedia.size() < 1)//没有选择
                return;
            LocalMedia media = serverLocalMedia.get(0);
            String path;
            // On Android 10 and above the media's Android-Q path is used instead of getPath().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //是否是Android 10以上手机
                path = media.getAndroidQToPath();
            } else {
                path = media.getPath();
            }
            imagePathList.clear();
            imagePathList.add(path);
            // The loading indicator is dismissed by a failed upload or by updateUserImg's response
            // or error handler.
            showOptionLoading("正在上传", false);

            // Shows the local file at once, before the upload has finished.
            GlideApp.with(MeActivity.this)
                    .load(path)
                    .into(item_img);

            uploadImage();

        }
    }

    private void uploadImage() {
        // Always reads index 0, which onActivityResult has just filled.
        File file = new File(imagePathList.get(0));
        // The object name is "space-avator/" followed by the renamed file. This bare object name,
        // not a full URL, is what the server receives.
        String objectName = "space-avator/" + UploadUtils.getFileRename(file);
        UploadUtils.uploadFile(MeActivity.this, objectName, file.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                imageUrls.clear();
                imageUrls.add(objectName);
                updateUserImg(imageUrls.get(0));//修改个人头像地址
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload ends the loading indicator here, and updateUserImg is not
                // called.
                ToastUtils.showToast(MeActivity.this, "上传失败");
                dismissOptionLoading();
            }
        });
    }

    /**
     * Every outcome, whether success, server rejection or network error, dismisses the loading
     * indicator shown before the upload.
     */
    private void updateUserImg(String avatar) {
        Map<String, String> params = new HashMap<>();
        params.put("avatar", avatar);
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<>(this,
                "/ljj/home/userinfoSave",
                false, BaseModel.class, params, response -> {
            if ("1".equals(response.code)) {
                // Updates the cached user_avatar field and saves it to GlobalConfig, then sets
                // RESULT_OK so the caller knows something changed.
                userDetailEntity.data.user_avatar = avatar;
                GlobalConfig.setUserDetailInfo(userDetailEntity);
                ToastUtils.showToast(MeActivity.this, response.message);
                setResult(RESULT_OK);
                dismissOptionLoading();
            } else {
                ToastUtils.showToast(MeActivity.this, response.message);
                dismissOptionLoading();
            }
        }, error -> {
            dismissOptionLoading();
        });
        Application.volleyQueue.add(gsonRequest);
    }


    /*选择年月日*/
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Today serves as both the initial selection and the latest selectable date, so future
        // birthdays cannot be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 23 January 1900; the time of day stays at the
        // current time.
        startDate.set(1900, 0, 23);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                // The new birthday is shown before the server answers. updateUserBirthday rewrites
                // it from the same timestamp on success, but leaves it in place on failure.
                userDetailEntity.data.birthday = time;
                // Converts milliseconds to whole seconds as a decimal string, e.g. 1000000000000
                // ms becomes "1000000000".
                updateUserBirthday(date.getTime() / 1000 + "");
                adapter.notifyDataSetChanged();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择生日")
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker's container to full width and anchors it to the bottom of the
            // dialog.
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

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats with the default locale and time zone, e.g. "1990-05-17".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void updateUserBirthday(String birthdayTimestamp) {
        Map<String, String> params = new HashMap<>();
        params.put("birthday", birthdayTimestamp);
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<>(this,
                "/ljj/home/userinfoSave",
                true, BaseModel.class, params, response -> {
            if ("1".equals(response.code)) {
                // Multiplies the seconds back to milliseconds before formatting, which gives the
                // same date string as the one shown when the picker closed.
                userDetailEntity.data.birthday = getTime(new Date(Long.parseLong(birthdayTimestamp) * 1000));
                GlobalConfig.setUserDetailInfo(userDetailEntity);
                setResult(RESULT_OK);
                ToastUtils.showToast(MeActivity.this, response.message);
            } else {
                ToastUtils.showToast(MeActivity.this, response.message);
            }
        }, error -> dialogShow(this));
        Application.volleyQueue.add(gsonRequest);
    }


    //这里监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes through finish() and the
        // default handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


}
