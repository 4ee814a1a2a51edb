/*
 * Connects each annotated view field of SpaceActivity to the view with the matching id, and later
 * clears them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given source view. Each lookup is required, so a missing id or a
 * view of another type throws during construction. unbind nulls the target reference and every
 * field, and it can run only once.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.telrelia.lujiujiu.R;

public class SpaceActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private SpaceActivity target;

    public SpaceActivity_ViewBinding(SpaceActivity target) {
        // The decor view is the window's root, so every id in the content layout can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public SpaceActivity_ViewBinding(SpaceActivity target, View source) {
        this.target = target;

        // The quoted field name only labels the exception raised when the id is absent or the view
        // has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapseActionView = Utils.findRequiredViewAsType(source, R.id.collapseActionView, "field 'collapseActionView'", CollapsingToolbarLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", QMUIRadiusImageView.class);
        target.tv_zan_num = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
        target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", RelativeLayout.class);
        target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", CoordinatorLayout.class);
        target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.tv_zan_title = Utils.findRequiredViewAsType(source, R.id.tv_zan_title, "field 'tv_zan_title'", TextView.class);
        target.tv_dongtai_title = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_title, "field 'tv_dongtai_title'", TextView.class);
    }

    @Override
    public void unbind() {
        SpaceActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views bound above.
        target.toolbar = null;
        target.collapseActionView = null;
        target.tabs = null;
        target.app_bar = null;
        target.viewpager = null;
        target.llBottom = null;
        target.imgBg = null;
        target.imgIcon = null;
        target.tv_zan_num = null;
        target.tv_name = null;
        target.tv_dongtai = null;
        target.backView = null;
        target.allView = null;
        target.iv_return = null;
        target.toolbar_title = null;
        target.tv_zan_title = null;
        target.tv_dongtai_title = null;
    }
}
