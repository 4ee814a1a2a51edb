package com.telrelia.lujiujiu.adapter;

import android.widget.CheckBox;

import com.bumptech.glide.q.f_2;
import com.chad.library.a.a.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.SpaceMemberDataBean;

import java.util.List;

/**
 * Member rows with a selection checkbox, name, appellation and inviter.
 */
public class GroupMemberMangerAdapter extends b<SpaceMemberDataBean, BaseViewHolder> {

    public GroupMemberMangerAdapter(int layoutResId, List<SpaceMemberDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceMemberDataBean item) {
        QMUIRadiusImageView radiusImageView = helper.getView(R.id.avatar_url);
        com.bumptech.glide.b.d(getContext())
                .a(item.getAvatar_url())
                .a(new f_2().b(R.drawable.picture_image_placeholder))
                .a(radiusImageView);

        CheckBox checkBox = helper.getView(R.id.chose_icon);
        // Cleared first so restoring is_select on a reused row cannot trigger an older listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isIs_select());
        helper.setText(R.id.group_text1, item.getName())
                .setText(R.id.group_text2, item.getAppellation())
                .setText(R.id.group_text3, "邀请人："+item.getInviter_name());
    }
}
