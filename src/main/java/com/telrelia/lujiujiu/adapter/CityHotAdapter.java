/*
 * Shows city name chips from CitySearchDB records. Any name containing 市 has its last character
 * trimmed, and the location icon is always hidden.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.dbmaster.CitySearchDB;

import java.util.List;

public class CityHotAdapter extends BaseQuickAdapter<CitySearchDB, BaseViewHolder> {
    public CityHotAdapter(int layoutResId, @Nullable List<CitySearchDB> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CitySearchDB hotCityModle) {
        TextView tagName=baseViewHolder.getView(R.id.tv_tag_name);
        String name = hotCityModle.getName();

        // getName must return non-null here, since contains is called on it with no empty check
        // first.
        if (name.contains("市")){
            tagName.setText(name.substring(0,name.length()-1));
        }else {
            tagName.setText(name);
        }
        baseViewHolder.setVisible(R.id.iv_location,false);


    }
}
