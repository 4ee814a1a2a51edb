/*
 * Binds search tag rows: each tag's name goes into a text view, and its logo is loaded into a
 * DefaultImageView with rounded corners. The logo is a path relative to
 * Constant.getBaseRequestUrl(). The supplied layout must contain tv_search_tag_name and
 * iv_tag_pic.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.modle.NewImageLable;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class SearchTagItemAdapter extends BaseQuickAdapter<NewImageLable.DataBean.TagEntity, BaseViewHolder> {
    public SearchTagItemAdapter(int layoutResId, List<NewImageLable.DataBean.TagEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewImageLable.DataBean.TagEntity item) {
        TextView tv_search_tag_name = helper.getView(R.id.tv_search_tag_name);
        DefaultImageView iv_tag_pic = helper.getView(R.id.iv_tag_pic);
        // The corner radius is passed in pixels, derived from 10 dp by CommonUtils.dp2px for the
        // current context.
        iv_tag_pic
                .loadRoundImageView(Constant.getBaseRequestUrl() + item.taglogo, CommonUtils.dp2px(getContext(), 10));
        tv_search_tag_name.setText(item.tagname);

    }
}
