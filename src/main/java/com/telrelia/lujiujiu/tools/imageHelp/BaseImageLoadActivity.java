/*
 * Preview screen from the preview library that supplies its own layout and switches the status bar
 * to light mode.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.previewlibrary.GPreviewActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.R;

public class BaseImageLoadActivity extends GPreviewActivity {

    @BindView(R.id.save_btn)
    TextView saveBtn;

    private UserViewInfo userViewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so that the save_btn view can be found in the window;
        // if the view is absent, the lookup throws.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(BaseImageLoadActivity.this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_load_base;
    }
}
