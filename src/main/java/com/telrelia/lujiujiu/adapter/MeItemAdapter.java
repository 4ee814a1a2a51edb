/*
 * Shows each MeModle as a text label and an image in a layout chosen by the caller, finding the
 * image from a drawable name stored on the item instead of a resource id.
 */
package com.telrelia.lujiujiu.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.MeModle;

import java.util.List;

public class MeItemAdapter extends BaseQuickAdapter<MeModle, BaseViewHolder> {

    public MeItemAdapter( int layoutResId,  List<MeModle> data) {
        super(layoutResId, data);
    }

    public Bitmap getBitmapByName(String imageName){
        // getIdentifier resolves the drawable from its string name at run time and returns 0 when
        // no drawable has that name.
        int imageResId = getContext().getResources().getIdentifier(imageName, "drawable", getContext().getPackageName());
        Bitmap imageBitmap = BitmapFactory.decodeResource(getContext().getResources(), imageResId);
        return imageBitmap;
    }

    @Override
    protected void convert(BaseViewHolder helper,  MeModle item) {
        helper.setText(R.id.me_text,item.getName());
        ImageView imageView = (ImageView) helper.getView(R.id.me_img);
        imageView.setImageBitmap(getBitmapByName(item.getImg()));

    }
}
