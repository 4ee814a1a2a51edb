/*
 * Binds option rows for an order popup. Each row has an optional icon named by a drawable
 * resource, a text label, and a checkbox that mirrors the model's Is_sleect flag.
 */
package com.telrelia.lujiujiu.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.OrderPopviewModle;

import java.util.List;

public class OrderPopviewAdapter extends BaseQuickAdapter<OrderPopviewModle,BaseViewHolder> {

    public OrderPopviewAdapter(int layoutResId, @Nullable List<OrderPopviewModle> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPopviewModle item) {
        ImageView img=helper.getView(R.id.order_popview_img);
        TextView txt=helper.getView(R.id.order_popview_txt);
        final CheckBox chose=helper.getView(R.id.order_popview_chose);

        // The icon is hidden when the image name is empty; otherwise getBitmapByName resolves the
        // name to a drawable at run time.
        if (TextUtils.isEmpty(item.getImg())){
            img.setVisibility(View.GONE);
        }else {
            img.setVisibility(View.VISIBLE);
            img.setImageBitmap(getBitmapByName(item.getImg()));
        }

        txt.setText(item.getName());

        // Removing the listener before setChecked stops any listener left on a recycled checkbox
        // from firing when this row's state is restored.
        chose.setOnCheckedChangeListener(null);
        chose.setChecked(item.isIs_sleect());
    }


    public Bitmap getBitmapByName(String imageName){
        // getIdentifier returns 0 when no drawable has that name, so the model's image name must
        // match a drawable in this package.
        int resId=getContext().getResources().getIdentifier(imageName,"drawable",getContext().getPackageName());
        return BitmapFactory.decodeResource(getContext().getResources(),resId);
    }
}
