/*
 * Lists child records as cards with 18 dp side margins and vertical margins based on position.
 * Each card is labelled with its ordinal and shows the bean's name and birthday.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.ChildListModle;
import com.telrelia.lujiujiu.tools.CommonUtils;

import java.util.List;

public class ChildListAdapter extends BaseQuickAdapter<ChildListModle.DataBean, BaseViewHolder> {

    public ChildListAdapter(int layoutResId, @Nullable List<ChildListModle.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChildListModle.DataBean isDefaultBean) {
        // The position is read at bind time and used only for the label: position 0 reads 学生1信息
        // and position 2 reads 学生3信息.
        int position = baseViewHolder.getPosition();
        LinearLayout contentView = baseViewHolder.getView(R.id.content_view);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        params.leftMargin = CommonUtils.dp2px(getContext(), 18);
        params.rightMargin = CommonUtils.dp2px(getContext(), 18);

        // Only the first row gets a 16 dp top margin; the others get 10 dp. The last row also gets
        // 100 dp at the bottom, so a single-item list gets 16 dp top and 100 dp bottom.
        if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
            params.bottomMargin = CommonUtils.dp2px(getContext(), 100);

            if (getData().size() - 1 == 0) {
                params.topMargin = CommonUtils.dp2px(getContext(), 16);
            } else {
                params.topMargin = CommonUtils.dp2px(getContext(), 10);
            }
        } else {
            params.bottomMargin = CommonUtils.dp2px(getContext(), 0);

            if (baseViewHolder.getLayoutPosition() == 0) {
                params.topMargin = CommonUtils.dp2px(getContext(), 16);
            } else {
                params.topMargin = CommonUtils.dp2px(getContext(), 10);
            }
        }

        contentView.setLayoutParams(params);

        baseViewHolder.setText(R.id.child_text1, "学生" + (position + 1) + "信息")
                .setText(R.id.child_text2, isDefaultBean.student_name)
                .setText(R.id.child_text3, isDefaultBean.studnet_birthday);
    }
}
