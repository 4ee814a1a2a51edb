/*
 * ButterKnife view binding for SpaceAddSelfActivity. It looks up each annotated view in the decor
 * view, casts it and assigns it to the activity's fields. It wires ll_confirm to onViewClicked
 * through a debouncing listener, and unbind clears the fields and that listener.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

public class SpaceAddSelfActivity_ViewBinding implements Unbinder {
    private SpaceAddSelfActivity target;

    /**
     * Holds the confirm view so unbind can remove its click listener.
     */
    private View view7f08026c;

    public SpaceAddSelfActivity_ViewBinding(SpaceAddSelfActivity target) {
        // With no source view given, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SpaceAddSelfActivity_ViewBinding(final SpaceAddSelfActivity target, View source) {
        this.target = target;

        View view;
        target.et_space_name = Utils.findRequiredViewAsType(source, R.id.et_space_name, "field 'et_space_name'", EditText.class);
        // findRequiredView throws when the id is missing from the layout, so a renamed id in
        // activity_create_self fails at bind time.
        view = Utils.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm' and method 'onViewClicked'");
        target.ll_confirm = Utils.castView(view, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
        view7f08026c = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before they reach onViewClicked,
        // in addition to the activity's own notTwoClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ll_reset = Utils.findRequiredViewAsType(source, R.id.ll_reset, "field 'll_reset'", LinearLayout.class);
        target.ll_film_view = Utils.findRequiredViewAsType(source, R.id.ll_film_view, "field 'll_film_view'", FrameLayout.class);
        target.rv_tag_list = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'rv_tag_list'", RecyclerView.class);
        target.iv_space_logo = Utils.findRequiredViewAsType(source, R.id.iv_space_logo, "field 'iv_space_logo'", DefaultImageView.class);
        target.iv_add_pic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'iv_add_pic'", ImageView.class);
    }

    @Override
    public void unbind() {
        SpaceAddSelfActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_space_name = null;
        target.ll_confirm = null;
        target.ll_reset = null;
        target.ll_film_view = null;
        target.rv_tag_list = null;
        target.iv_space_logo = null;
        target.iv_add_pic = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f08026c.setOnClickListener(null);
        view7f08026c = null;
    }
}
