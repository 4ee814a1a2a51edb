/*
 * Binds city search results to chips, showing the location icon only on the first row. Names that
 * contain 市 have their last character trimmed, and rows with a null or empty name leave the text
 * view as it was.
 */
package com.telrelia.lujiujiu.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.dbmaster.CitySearchDB;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<CitySearchDB, BaseViewHolder> {

    public CitySearchAdapter(int layoutResId, @Nullable List<CitySearchDB> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CitySearchDB citySearchDB) {
        TextView tagName=baseViewHolder.getView(R.id.tv_tag_name);

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.address_icon);
        drawable.setBounds(0, 0, 0, 0);

        // Every row other than position 0 hides the icon explicitly, so a holder recycled from the
        // first row does not keep it.
        if (baseViewHolder.getLayoutPosition()==0){
            baseViewHolder.setVisible(R.id.iv_location,true);
        }else {
            baseViewHolder.setVisible(R.id.iv_location,false);
        }

        // TextUtils.isEmpty covers both null and an empty name, which guards the contains and
        // substring calls below.
        if (!TextUtils.isEmpty(citySearchDB.getName())){
            if (citySearchDB.getName().contains("市")){
                tagName.setText(citySearchDB.getName().substring(0,citySearchDB.getName().length()-1));
            }else {
                tagName.setText(citySearchDB.getName());
            }

        }


    }
}
