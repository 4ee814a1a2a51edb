/*
 * Multi-select grid of CommonImageEntity pictures. Each row loads img_url exactly as given with 5
 * dp rounded corners and has a checkbox. Checked entities collect in willSelectDataSet, while
 * allCheckBoxState keeps checked flags by layout position, so rebinding a recycled view restores
 * its checkbox. A tap on the cell or the checkbox updates both stores and then calls
 * onItemCheckChange on the registered listener, as does clearWillSelectDataSet.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.SquareLayout;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectPictureForSpaceListAdapter extends BaseQuickAdapter<CommonImageEntity, BaseViewHolder> {
    /**
     * Live set of checked pictures, returned as the same instance by getWillSelectDataSet.
     */
    public Set<CommonImageEntity> willSelectDataSet = new HashSet<>();
    /**
     * Layout position to checked flag; a missing entry binds as unchecked.
     */
    private Map<Integer, Boolean> allCheckBoxState = new HashMap<>();
    private OnSelectItemCheckChangedListener onSelectItemCheckChangedListener;
    List<CommonImageEntity> list;

    public SelectPictureForSpaceListAdapter(int layoutResId, List<CommonImageEntity> data) {
        super(layoutResId, data);
        this.list = data;
        // No listener can be set yet, so this only resets the selection stores.
        clearCache();
        notifyDataSetChanged();
    }

    public Set<CommonImageEntity> getWillSelectDataSet() {
        return willSelectDataSet;
    }

    public void clearWillSelectDataSet() {
        clearCache();
    }

    private void clearCache() {
        willSelectDataSet.clear();
        allCheckBoxState.clear();
        if (onSelectItemCheckChangedListener != null) {
            onSelectItemCheckChangedListener.onItemCheckChange();
        }
    }

    public void setOnSelectItemCheckChangedListener(OnSelectItemCheckChangedListener onSelectItemCheckChangedListener) {
        this.onSelectItemCheckChangedListener = onSelectItemCheckChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonImageEntity item) {
        SquareLayout iv_item_bg = helper.getView(R.id.item_view);
        DefaultImageView chose_img = helper.getView(R.id.chose_img);
        CheckBox cb_item = helper.getView(R.id.chose_icon);
        cb_item.setVisibility(View.VISIBLE);
        // Must precede setChecked below, or restoring state would run a stale listener bound to
        // another item.
        cb_item.setOnCheckedChangeListener(null);
        chose_img.loadRoundImageView(item.img_url, CommonUtils.dp2px(getContext(), 5));
        //根据保存的对象的选中状态分别设置CheckBox
        cb_item.setChecked(allCheckBoxState.get(helper.getLayoutPosition()) != null ? allCheckBoxState.get(helper.getLayoutPosition()) : false);
        iv_item_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked triggers the checked-change listener, keeping selection bookkeeping
                // in one place.
                cb_item.setChecked(!cb_item.isChecked());
            }
        });


        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Example: checking position 0 records {0=true} and adds the picture; unchecking
                // records {0=false} and removes it before the listener is notified.
                if (isChecked) {
                    allCheckBoxState.put(helper.getLayoutPosition(), true);
                    willSelectDataSet.add(item);

                } else {
                    allCheckBoxState.put(helper.getLayoutPosition(), false);
                    willSelectDataSet.remove(item);
                }
                if (onSelectItemCheckChangedListener != null) {
                    onSelectItemCheckChangedListener.onItemCheckChange();
                }
            }
        });
    }

    /**
     * Fired after each checkbox change and after each clear of the selection.
     */
    public interface OnSelectItemCheckChangedListener {
        void onItemCheckChange();
    }
}
