/*
 * Binds each school search result to a row by writing its school_name into tv_school_name; it does
 * nothing else.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SearchSchoolEntity;

import java.util.List;

public class SpaceListForPictureAdapter extends BaseQuickAdapter<SearchSchoolEntity, BaseViewHolder> {

    public SpaceListForPictureAdapter(int layoutResId, @Nullable List<SearchSchoolEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSchoolEntity item) {
        TextView tv = helper.getView(R.id.tv_school_name);
        tv.setText(item.school_name);
    }
}
