/*
 * Lets the user manage one space, whose JSON arrives in the "json" intent extra. onCreate parses
 * that JSON into listBean, reads the space type and starts fetching an upload token. onViewClicked
 * routes row clicks to renaming, picking a background image, the blacklist screen, moving members,
 * or a confirm dialog that posts "/space/exit". onActivityResult links the image picker to the
 * upload: it takes the first picked file, names it and uploads it with the token from getdata. The
 * token must arrive before an image is picked, or only a dialog shows. Results under request 99
 * either update the shown name or close the screen.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.QiniuToken;
import com.telrelia.lujiujiu.modle.SpaceList;
import com.telrelia.lujiujiu.modle.User;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceMangerActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.view3)
    LinearLayout view3;
    @BindView(R.id.space_name)
    TextView spaceName;
    @BindView(R.id.view4)
    LinearLayout view4;
    @BindView(R.id.space_exit)
    LinearLayout spaceExit;

    /**
     * Set only by a successful getdata response; it stays null while that request is pending or
     * after it fails.
     */
    private QiniuToken qiniutoken;

    /**
     * Static, so every instance of this activity shares one value, and the latest onCreate
     * overwrites it.
     */
    private static SpaceList.DataBean.ListBean listBean;
    /**
     * Parsed with Integer.parseInt, which throws on a non-numeric space type; the value 1 blocks
     * renaming in onViewClicked.
     */
    private int class_type;

    /**
     * Always sends class_id, and adds uid only when the current user is the space's manager. A
     * successful response shows white_dialog, a non-zero errorCode shows the server message, and a
     * network error is ignored.
     */
    private void exit() {
        Map<String, String> map = new HashMap<>();
        map.put("class_id", listBean.getClass_id() + "");

        User user = GlobalConfig.getUser();
        if (user.getData().getId() == listBean.getClasses().getManager_id()) {
            map.put("uid", user.getData().getId() + "");
        }
        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/space/exit", BaseModel.class, map, response -> {
            if (response.getErrorCode() == 0) {
                white_dialog(this, "修改成功！");
            } else {
                dialogShow(this, response.getMsg());
            }

        }, error -> {

        });
        Application.volleyQueue.add(request);
    }

    /**
     * Sends the space id and the uploaded image key; network errors are ignored, and only an
     * errorCode of 0 counts as success.
     */
    private void change_bg(String img_url) {
        Map<String, String> map = new HashMap<>();
        map.put("class_id", listBean.getClass_id() + "");
        map.put("image", img_url);
        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/user/change_bg", BaseModel.class, map, response -> {
            if (response.getErrorCode() == 0) {
                dialogShow(this, "修改成功！");
            } else {
                dialogShow(this, response.getMsg());
            }

        }, error -> {

        });
        Application.volleyQueue.add(request);
    }

    /**
     * Fetches the upload token that onActivityResult needs. A non-zero errorCode or a network
     * error only shows a dialog.
     */
    private void getdata() {
        newGsonRequest request = new newGsonRequest<QiniuToken>(this, MyHelp.get_type, "/upload/get_token", QiniuToken.class, null, response -> {
            if (response.getErrorCode() == 0) {
                this.qiniutoken = response;
            } else {
                dialogShow(this);
            }
        }, error -> {
            dialogShow(this);
        });
        Application.volleyQueue.add(request);
    }

    /**
     * Runs the base handling first, then passes the received url to change_bg as it is.
     */
    @Override
    public void callback_img(String url) {
        super.callback_img(url);
        String full_url = qiniutoken.getData().getDomain() + "/" + url;
        change_bg(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 188 is treated as an image pick.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // An empty selection returns from the whole method, so the name and exit checks below
            // are skipped as well.
            if (selectList.size() < 1) return;

            LocalMedia media = selectList.get(0);
            String path;
            // From API 29 on, the path comes from getAndroidQToPath instead of getPath.
            if (Build.VERSION.SDK_INT >= 29) {
                path = media.getAndroidQToPath();
            } else {
                path = media.getPath();
            }
            // The key is made unique by the current time in milliseconds; for example, a time of
            // 12345 gives "andoroid_12345_pic.png".
            String key = "andoroid_" + new Date().getTime() + "_pic.png";
            // A null token means getdata has not succeeded yet, so the user sees a dialog and
            // nothing is uploaded.
            if (qiniutoken != null) {
                base_upload_pic(path, key, qiniutoken.getData().getUptoken());
            } else {
                dialogShow(this);
            }


        }

        // Request 99 is used by both ChangeMemberActivity and MoveMemberActivity. Result 100
        // carries the new "name" extra, and result 30 closes this screen.
        boolean update_name = requestCode == 99 & resultCode==100;
        if (update_name) {
            String name = data.getStringExtra("name");
            spaceName.setText(name);
        }
        boolean exit = requestCode == 99 & resultCode==30;
        if (exit){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_manger);
        ButterKnife.bind(this);
        topBar.setTitle("空间管理");
        View back_view = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(back_view, R.id.qmui_topbar_item_left_back);
        // Later steps call getClass_id() and getClasses() on this object, so the extra has to be
        // present and parse into it.
        String json = getIntent().getStringExtra("json");
        listBean = new Gson().fromJson(json, SpaceList.DataBean.ListBean.class);
        class_type = Integer.parseInt(GlobalConfig.getSpaceType());
        back_view.setOnClickListener(v -> {
            finish();
        });
        // Started here so that the upload token is likely ready before the user picks an image.
        getdata();
        spaceName.setText(listBean.getClasses().getName());
    }

    @OnClick({R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.space_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view1:
                // When the space type is 1, renaming is refused. Otherwise ChangeMemberActivity
                // gets the current name and class_id, and its result comes back under request 99.
                if (class_type == 1) {
                    dialogShow(this, "班级名称不允许修改");
                } else {
                    Intent intent = new Intent(this, ChangeMemberActivity.class);
                    intent.putExtra("name", spaceName.getText().toString());
                    intent.putExtra("class_id", listBean.getClass_id());
                    startActivityForResult(intent, 99);
                }
                break;
            case R.id.view2:
                base_open_picture();
                break;
            case R.id.view3:
                Intent intent = new Intent(this, SpaceBlackListActivity.class);
                startActivityForResult(intent, 98);
                break;
            case R.id.view4:
                startActivityForResult(new Intent(this, MoveMemberActivity.class), 99);
                break;
            case R.id.space_exit:
                CommonDialog dialog = new CommonDialog(this);
                // Only the positive button calls exit; both buttons dismiss the dialog first.
                dialog.setMessage("是否删除并退出该空间同时清除您在该空间的数据。是否确认？").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        Log.d("aaa", "aaaa");
                        SpaceMangerActivity.this.exit();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        Log.d("aaa", "bbbb");
                    }
                }).show();
                break;
        }
    }

    @Override
    public void to_next() {
        // Finishes this screen after the base handling.
        super.to_next();
        finish();
    }
}
