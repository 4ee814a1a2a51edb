/*
 * Lets the user rename a space. onCreate reads the current name and space id from the launching
 * Intent and pre-fills the text field. onClick validates the trimmed input, and change_name posts
 * the new name with the id to the server through the shared Volley queue. On a response code of
 * "1" the activity returns RESULT_OK with the new name under the "name" extra and finishes. Any
 * other code, or a network error, only shows a toast and leaves the screen open.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Intent;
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
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeSpaceNameActivity extends BaseActivity {

    /**
     * Despite its name, this is the submit button; clicks on it reach onClick through the
     * generated binding.
     */
    @BindView(R.id.login_btn)
    LinearLayout loginBtn;
    @BindView(R.id.space_et)
    EditText spaceEt;


    /**
     * Holds the name passed in by the caller and serves both to pre-fill the field and to reject
     * an unchanged submission. It is null when the extra is absent; then name.equals(old_name) is
     * false and any non-empty input goes on to the length check.
     */
    private String old_name;
    private String space_id;

    /**
     * Intent extra keys that callers must use when starting this activity.
     */
    public static final String SPACE_NAME = "space_name";
    public static final String SPACE_ID = "space_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_member);
        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and spaceEt is used further down in this method.
        ButterKnife.bind(this);
        //设置透明
        StatusBarUtil.fullScreen(this);
        //设置字体颜色
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        old_name = getIntent().getStringExtra(SPACE_NAME);
        space_id = getIntent().getStringExtra(SPACE_ID);

        /*设置标题*/
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView title_tv = findViewById(R.id.toolbar_title);
        title_tv.setText("修改空间名称");

        toolbar_arrow.setOnClickListener(v -> finish());


        // With no name or an empty name from the caller, the field stays blank.
        if (!TextUtils.isEmpty(old_name)) {
            spaceEt.setText(old_name);
        }
    }


    private void change_name(){
        Map<String, String> params = new HashMap<>();
        // The field is read and trimmed again here, at send time, rather than reusing the value
        // onClick checked.
        params.put("space_name", spaceEt.getText().toString().trim());
        params.put("space_id", space_id);
        newGsonRequest<BaseModel> gsonRequest = new newGsonRequest<>(this,
                "/ljj/spacebase/setSpaceInfo", BaseModel.class, params, model -> {
            if ("1".equals(model.code)) {
                ToastUtils.showToast(this, model.message);
                Intent intent = new Intent();
                // The returned name is read from the field once more when the response arrives,
                // not taken from the request params.
                intent.putExtra("name",spaceEt.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();

            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, error -> {
            ToastUtils.showToast(this, "网络错误，修改失败，请稍后重试");
        });

        Application.volleyQueue.add(gsonRequest);
    }

    @Override
    public void to_next() {
        super.to_next();
    }

    @OnClick(R.id.login_btn)
    public void onClick() {
        if (ButtonClickUtils.notTwoClick()) {
            String name = spaceEt.getText().toString().trim();

            // Checks run in a fixed order: empty, then unchanged, then longer than 20. For
            // example, "   " trims to empty and gets the empty-name dialog, while a different
            // 21-character name gets the length dialog.
            if (!TextUtils.isEmpty(name)) {
                if (!name.equals(old_name)) {
                    if (name.length() <= 20) {
                        change_name();
                    } else {
                        dialogShow(ChangeSpaceNameActivity.this, "空间名称长度不能大于20！");
                    }
                }else{
                    dialogShow(ChangeSpaceNameActivity.this, "请输入不同的空间名称！");
                }
            } else {
                dialogShow(ChangeSpaceNameActivity.this, "请输入空间名称！");
            }
        }


    }
}
