/*
 * Binds each school search result to a row by showing its school_name in tv_school_name; the typed
 * getView call gives a TextView without a cast.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SearchSchoolEntity;

import java.util.List;

public class SchoolListAdapter  extends BaseQuickAdapter<SearchSchoolEntity, BaseViewHolder> {
    public SchoolListAdapter(int layoutResId, @Nullable List<SearchSchoolEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchSchoolEntity item) {
        helper.<TextView>getView(R.id.tv_school_name).setText(item.school_name);
    }
}
