/*
 * Binds notice rows and sets each row's margins by its position: 16dp above the first row, 10dp
 * between rows, and 100dp below the last, with 18dp on both sides. The is_admin_user value given
 * to the constructor decides for every row whether the delete icon, the edit icon and the read
 * count are shown. Each row shows the notice text, time and read count.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceNoticeEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;

import java.util.List;

public class SpaceNoticeItemAdapter extends BaseQuickAdapter<SpaceNoticeEntity.NoticeEntity, BaseViewHolder> {

    /**
     * Fixed at construction; 1 shows the admin controls on every row, and any other value hides
     * them.
     */
    int is_admin_user;

    public SpaceNoticeItemAdapter(int layoutResId, @Nullable List<SpaceNoticeEntity.NoticeEntity> data, int is_admin_user) {
        super(layoutResId, data);
        this.is_admin_user = is_admin_user;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceNoticeEntity.NoticeEntity item) {
        FrameLayout contentView = helper.getView(R.id.content_view);
        // A fresh LayoutParams is built on each bind, so a recycled row never keeps another row's
        // margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = CommonUtils.dp2px(getContext(), 18);
        params.rightMargin = CommonUtils.dp2px(getContext(), 18);

        TextView tvNoticeContent = helper.getView(R.id.tv_notice_content);
        TextView tvNoticeTime = helper.getView(R.id.tv_notice_time);
        TextView tvReadNum = helper.getView(R.id.tv_read_num);
        ImageView iv_delete = helper.getView(R.id.iv_delete_notice);
        ImageView iv_edit = helper.getView(R.id.iv_edit_notice);
        // With 3 items: row 0 gets top 16 and bottom 0, row 1 gets top 10, and row 2 gets top 10
        // and bottom 100. The last row is checked first, so a single row gets both the 100dp
        // bottom and the 16dp top.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            params.bottomMargin = CommonUtils.dp2px(getContext(), 100);
            // Only one item exists, so the last row is also the first and needs the 16dp top
            // margin.
            if (getData().size() - 1 == 0) {
                params.topMargin = CommonUtils.dp2px(getContext(), 16);
            } else {
                params.topMargin = CommonUtils.dp2px(getContext(), 10);
            }
        } else {
            params.bottomMargin = CommonUtils.dp2px(getContext(), 0);
            if (helper.getLayoutPosition() == 0) {
                params.topMargin = CommonUtils.dp2px(getContext(), 16);
            } else {
                params.topMargin = CommonUtils.dp2px(getContext(), 10);
            }
        }
        contentView.setLayoutParams(params);
        if (is_admin_user == 1) {
            iv_delete.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            tvReadNum.setVisibility(View.VISIBLE);
        }else {
            // GONE, so non-admins get no empty space where the icons would be.
            iv_delete.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            tvReadNum.setVisibility(View.GONE);
        }
        tvNoticeContent.setText(item.space_advise);
        tvNoticeTime.setText(item.add_time);
        tvReadNum.setText(item.read_num);
    }
}
