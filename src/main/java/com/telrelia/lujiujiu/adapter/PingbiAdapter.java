package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.q.f_2;
import com.chad.library.a.a.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.PingbiModle;

import java.util.List;

public class PingbiAdapter extends b<PingbiModle.DataBeanX.DataBean, BaseViewHolder> {
    public PingbiAdapter(int layoutResId, List<PingbiModle.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PingbiModle.DataBeanX.DataBean bean) {
        ImageView imageView = holder.getView(R.id.chose_img);
        CheckBox checkBox = holder.getView(R.id.chose_icon);

        com.bumptech.glide.b.d(getContext()).a(bean.getImg_url()).a(new f_2().b(R.drawable.picture_image_placeholder)).a(imageView);
        boolean isChange = bean.isIs_change();
        // The checkbox is only shown while isIs_change() is true. Its checked state is still
        // restored from isIs_select() when hidden.
        if (isChange) {
            checkBox.setVisibility(View.VISIBLE);

        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The old listener is removed before setChecked, so a recycled row's handler is not fired
        // for this item's state.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bean.isIs_select());

    }
}
