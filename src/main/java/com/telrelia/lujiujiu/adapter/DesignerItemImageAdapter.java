/*
 * Renders each image string into the iv_pic DefaultImageView through loadRoundImageView, passing a
 * radius of 5dp converted to pixels for the device density. DesignerItemAdapter creates it as the
 * adapter for the nested image grid.
 */
package com.telrelia.lujiujiu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class DesignerItemImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DesignerItemImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        DefaultImageView designer_pic_view = helper.getView(R.id.iv_pic);
        designer_pic_view.loadRoundImageView(item, CommonUtils.dp2px(getContext(), 5));


    }
}
