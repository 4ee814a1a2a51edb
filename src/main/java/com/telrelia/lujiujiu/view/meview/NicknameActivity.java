/*
 * Lets the user change their display nickname. onCreate fills the field from the DEFAULT_NAME
 * intent extra. The confirm button checks the trimmed text, and updateUserName posts it to
 * "/ljj/home/userinfoSave" through the shared Volley queue. When the server returns code "1", the
 * cached user from GlobalConfig is changed in place and stored again, RESULT_OK is set and the
 * screen closes, so a caller that used startActivityForResult can refresh. Any other code shows
 * the server's message and keeps the screen open.
 */
package com.telrelia.lujiujiu.view.meview;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.UserEntity;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class NicknameActivity extends BaseActivity {
    @BindView(R.id.edit_nikename)
    EditText editNikename;
    @BindView(R.id.login_btn)
    LinearLayout loginBtn;

    private UserEntity user;

    /**
     * Intent extra key under which a caller passes the current nickname to prefill the field.
     */
    public static final String DEFAULT_NAME = "DEFAULT_NAME";

    private String defaultName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);

        StatusBarUtil.fullScreen(this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        LinearLayout back = findViewById(R.id.toolbar_arrow);
        TextView title = findViewById(R.id.toolbar_title);

        title.setText("更改名称");

        back.setOnClickListener((v) -> {
            finish();
        });

        defaultName = getIntent().getStringExtra(DEFAULT_NAME);

        // Cached user read once at start; it is changed and written back only after the server
        // confirms the save.
        user = GlobalConfig.getUserDetailInfo();

        // A missing or empty extra leaves the field blank rather than filling it with "null".
        if (!TextUtils.isEmpty(defaultName)) {
            editNikename.setText(defaultName);
        }
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        // Trimming first means input such as "   " counts as empty and is rejected with a toast
        // before any request is sent.
        String name = editNikename.getText().toString().trim();

        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast(this, "请输入名称！");
            return;
        }

        updateUserName(name);
    }

    private void updateUserName(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", name);
        newGsonRequest request = new newGsonRequest<>(this, "/ljj/home/userinfoSave", true, BaseModel.class, map, (model) -> {
            if ("1".equals(model.code)) {
                // The local copy is updated only inside the success branch, so a rejected save
                // leaves the cached nickname as it was.
                user.getData().nickname = name;
                GlobalConfig.setUserDetailInfo(user);

                // The result is set before finish() so that it is delivered to the calling
                // activity.
                setResult(RESULT_OK);

                finish();

                ToastUtils.showToast(NicknameActivity.this, "更改成功！");

            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, (error) -> BaseActivity.dialogShow(this));
        Application.volleyQueue.add(request);
    }

    @Override
    public void to_next() {
        super.to_next();
    }
}
