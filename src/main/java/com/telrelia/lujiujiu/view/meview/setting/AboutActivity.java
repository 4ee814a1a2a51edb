/*
 * Shows an about screen with the app version and two entries that open BaseWebActivity on the
 * agreement and privacy pages under Constant.getBaseRequestUrl(). ButterKnife.bind in onCreate
 * fills the @BindView fields and routes clicks on view1 and view2 to onViewClicked, so it has to
 * run before version is used.
 */
package com.telrelia.lujiujiu.view.meview.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseWebActivity;
import com.telrelia.lujiujiu.tools.net.MyHelp;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout toolbarBack = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("关于我们");
        // The back arrow in the toolbar closes the screen with finish() and does not start another
        // screen.
        toolbarBack.setOnClickListener(v -> {
            finish();
        });
        version.setText("当前版本  " + MyHelp.getAppVersion(this));

    }

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view2)
    TextView view2;

    @OnClick({R.id.view1, R.id.view2})
    public void onViewClicked(View view) {
        // When notTwoClick() returns false the click is dropped before any Intent is built.
        if (!ButtonClickUtils.notTwoClick()){
            return;
        }
        // One Intent serves both entries and only its "url" extra differs, for example the base
        // URL plus "/index/agreement/privacy" for view2.
        Intent i = new Intent(this, BaseWebActivity.class);
        switch (view.getId()) {
            case R.id.view1:
                //用户协议
                i.putExtra("url", Constant.getBaseRequestUrl() + "/index/agreement/index");
                startActivity(i);
                break;
            case R.id.view2:
                //隐私协议
                i.putExtra("url", Constant.getBaseRequestUrl() + "/index/agreement/privacy");
                startActivity(i);
                break;
        }
    }
}
