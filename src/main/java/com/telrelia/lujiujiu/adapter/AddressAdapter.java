/*
 * Binds address entries into cards that have 18 dp side margins and vertical margins based on
 * position. Each card then gets the name and phone line, the joined address text and a selection
 * check box. The type given to the constructor controls the check box: type 1 hides it and any
 * other value shows it.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.AddressEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity.DataBean, BaseViewHolder> {
    final int type;

    public AddressAdapter(int layoutResId, @Nullable List<AddressEntity.DataBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, final AddressEntity.DataBean isDefaultBean) {
        LinearLayout contentView = baseViewHolder.getView(R.id.content_view);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        params.leftMargin = CommonUtils.dp2px(getContext(), 18);
        params.rightMargin = CommonUtils.dp2px(getContext(), 18);

        // The first row gets a 16 dp top margin and the others 10 dp, and the last row also gets a
        // 100 dp bottom margin. A single item is both first and last, so it gets 16 dp top and 100
        // dp bottom. With three items, position 2 gets 10 dp top and 100 dp bottom.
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

        baseViewHolder.setText(R.id.tv_user_info, isDefaultBean.name + "    " + isDefaultBean.tel)
                .setText(R.id.address_item2, isDefaultBean.province_name + isDefaultBean.city_name + isDefaultBean.county_name + "" + isDefaultBean.address);
        CheckBox checkBox = baseViewHolder.getView(R.id.chose_icon);
        // Not clickable, so the box only mirrors isSelect and the user cannot toggle it directly.
        checkBox.setClickable(false);
        if (type == 1) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
        // Clears any listener before setChecked, so a listener left on a recycled holder does not
        // fire when the state is restored.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isDefaultBean.isSelect);
    }
}
