package com.telrelia.lujiujiu.adapter;

import android.widget.CheckBox;

import com.bumptech.glide.q.f_2;
import com.chad.library.a.a.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.BlackListModel;

import java.util.List;

/**
 * Rows of blacklisted users. The avatar and name come from the nested user bean, which must be
 * non-null.
 */
public class GroupMemberBlackAdapter extends b<BlackListModel.DataBean, BaseViewHolder> {

    public GroupMemberBlackAdapter(int layoutResId, List<BlackListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListModel.DataBean item) {
        BlackListModel.DataBean.UserBean bean = item.getUser();
        QMUIRadiusImageView radiusImageView = helper.getView(R.id.avatar_url);
        com.bumptech.glide.b.d(getContext())
                .a(bean.getAvatar_url())
                .a(new f_2().b(R.drawable.picture_image_placeholder))
                .a(radiusImageView);

        CheckBox checkBox = helper.getView(R.id.chose_icon);
        // Cleared before setChecked so a listener left from an earlier bind of this row never
        // fires when the row is reused.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isIs_select());
        helper.setText(R.id.group_text1, bean.getName());
    }
}
