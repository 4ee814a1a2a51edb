package com.telrelia.lujiujiu.adapter;

import android.widget.TextView;

import com.bumptech.glide.q.f_2;
import com.chad.library.a.a.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.SpaceMemberDataBean;

import java.util.List;

/**
 * Member list that shows only avatar and name, with no selection state.
 */
public class GroupMoveAdapter extends b<SpaceMemberDataBean, BaseViewHolder> {


    public GroupMoveAdapter(int layoutResId, List<SpaceMemberDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceMemberDataBean item) {
        QMUIRadiusImageView radiusImageView = (QMUIRadiusImageView) helper.getView(R.id.avatar_url);
        TextView group_name = helper.getView(R.id.group_name);
        com.bumptech.glide.b.d(getContext())
                .a(item.getAvatar_url())
                .a(new f_2().b(R.drawable.base_img1))
                .a(radiusImageView);

        group_name.setText(item.getName());
    }
}
