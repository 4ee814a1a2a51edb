/*
 * Binds a designer card from a StyleList.DataBean: fan count label, name, avatar, a nested
 * three-column image grid and a tag group. The nested grid images and the tags are filled from
 * fixed values in convert, not from the item. The SpaceItemDecoration inner class computes
 * per-column spacing for a three-column grid.
 */
package com.telrelia.lujiujiu.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.StyleList;
import com.telrelia.lujiujiu.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class DesignerItemAdapter extends BaseQuickAdapter<StyleList.DataBean, BaseViewHolder> {

    public DesignerItemAdapter(int layoutResId, List<StyleList.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StyleList.DataBean item) {
        String fansNum = "";
        fansNum = "粉丝数量" + "  " + item.getFans();
        helper.setText(R.id.txt_fans_num, fansNum);

        String name = "";
        // A null name is shown as an empty string instead of passing null to setText.
        if (item.getName() != null) {
            name = item.getName();
        }
        helper.setText(R.id.txt_name, name);

        QMUIRadiusImageView mUserAvatar = helper.getView(R.id.user_avatar);
        RecyclerView imageRv = helper.getView(R.id.rv_pic_view);
        GlideApp.with(getContext()).load(item.getTop_img_url()).into(mUserAvatar);

        List<String> images = new ArrayList<>();
        images.add("http://images.example/uploads/0417/15871149020000657.jpg");
        images.add("http://images.example/uploads/0417/1587114902000c1d3.jpg");
        images.add("http://images.example/uploads/0417/15871149020008f8a.jpg");
        int space = CommonUtils.dp2px(getContext(), 5);
        // The layout manager and adapter are replaced on every bind, so a recycled row never shows
        // the previous card's images.
        imageRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imageRv.setAdapter(new DesignerItemImageAdapter(R.layout.item_designer_image, images));
        // Rows are recycled and bound many times, so without this check each bind would add
        // another decoration and stack extra spacing gaps.
        if (imageRv.getItemDecorationCount() == 0) {
            imageRv.addItemDecoration(new GridSpacingItemDecoration(3, space, false));
        }

        List<String> tags = new ArrayList<>();
        tags.add("幼儿园、小学、初中毕业册");
        tags.add("聚餐册");
        tags.add("家庭册");
        tags.add("其他册");
        TagGroup tagGroup = helper.findView(R.id.tag_group);
        tagGroup.setTags("幼儿园、小学、初中毕业册", "聚餐册", "家庭册", "其他册");

    }

    /**
     * 为recyclerview添加分割线
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets are in pixels. With space 10, column 0 (positions 0, 3, 6…) gets left 10 and
            // right 10, while the other columns get left 0 and right 10. Every cell gets bottom
            // 10.
            outRect.left = space;
            outRect.bottom = space;
            //这里的left,right,bottom的单位是px
            if (parent.getChildLayoutPosition(view) % 3 == 0) {//是第一个
                outRect.right = space;
                outRect.left = space;
            } else {
                outRect.left = 0;
                outRect.right = space;
            }
        }

    }
}
