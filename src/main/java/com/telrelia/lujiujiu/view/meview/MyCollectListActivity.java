/*
 * Shows the "我的收藏" screen: it inflates the layout, binds views, switches to a full-screen light
 * status bar, and sets a toolbar title and back arrow that finishes the activity. No list or data
 * loading happens here, and onDestroy adds nothing beyond the base class.
 */
package com.telrelia.lujiujiu.view.meview;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;

//我的收藏
public class MyCollectListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect );
        // Must come after setContentView so bound views can be found in the inflated layout.
        ButterKnife.bind(this);
        //改变status bar颜色
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //初始化toolbar
        LinearLayout button = findViewById(R.id.toolbar_arrow);
        TextView textView=findViewById(R.id.toolbar_title);
        textView.setText( "我的收藏" );
        button.setOnClickListener(v -> finish());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
