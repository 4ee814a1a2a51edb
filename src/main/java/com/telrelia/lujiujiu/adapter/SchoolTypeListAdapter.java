/*
 * Shows a list of tags by writing each CommonTagEntity's name into the row's tv_tag_name text
 * view. Apart from the layout resource and data list handed to BaseQuickAdapter, it keeps no state
 * of its own.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.CommonTagEntity;

import java.util.List;

public class SchoolTypeListAdapter extends BaseQuickAdapter<CommonTagEntity, BaseViewHolder> {

    public SchoolTypeListAdapter(int layoutResId, List<CommonTagEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommonTagEntity item) {
        LinearLayout tag_view = helper.getView(R.id.tag_view);
        TextView tv_tag_name = helper.getView(R.id.tv_tag_name);
        tv_tag_name.setText(item.name);

    }
}
