/*
 * Multi-select grid of collected images, where checking rows gathers their entities into
 * willSelectDataSet. Check state is also recorded per layout position in allCheckBoxState, so a
 * recycled view gets the right checkbox state when convert binds it again. Tapping the square cell
 * toggles the checkbox. The checkbox's listener updates both stores and then tells the registered
 * OnSelectItemCheckChangedListener. clearWillSelectDataSet empties both stores and notifies the
 * listener.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.SpaceUserCollectEntitity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.SquareLayout;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectPictureForCollectListAdapter extends BaseQuickAdapter<SpaceUserCollectEntitity.ImageEntity, BaseViewHolder> {
    /**
     * Entities currently checked. It is public and also returned as this same live set by
     * getWillSelectDataSet.
     */
    public Set<SpaceUserCollectEntitity.ImageEntity> willSelectDataSet = new HashSet<>();
    /**
     * Maps layout position to checked state. A position never toggled has no entry and is bound as
     * unchecked. Because the key is the position rather than the entity, the saved state follows
     * the row slot.
     */
    private Map<Integer, Boolean> allCheckBoxState = new HashMap<>();
    private OnSelectItemCheckChangedListener onSelectItemCheckChangedListener;
    List<SpaceUserCollectEntitity.ImageEntity> list;

    public SelectPictureForCollectListAdapter(int layoutResId, List<SpaceUserCollectEntitity.ImageEntity> data) {
        super(layoutResId, data);
        this.list = data;
        // Runs before any listener can be registered, so here it only empties the two stores.
        clearCache();
        notifyDataSetChanged();
    }

    public Set<SpaceUserCollectEntitity.ImageEntity> getWillSelectDataSet() {
        return willSelectDataSet;
    }

    public void clearWillSelectDataSet() {
        clearCache();
    }

    private void clearCache() {
        willSelectDataSet.clear();
        allCheckBoxState.clear();
        if (onSelectItemCheckChangedListener != null) {
            onSelectItemCheckChangedListener.onDeleteItemCheckChange();
        }
    }

    public void setOnSelectItemCheckChangedListener(OnSelectItemCheckChangedListener onSelectItemCheckChangedListener) {
        this.onSelectItemCheckChangedListener = onSelectItemCheckChangedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceUserCollectEntitity.ImageEntity item) {
        SquareLayout iv_item_bg = helper.getView(R.id.item_view);
        DefaultImageView chose_img = helper.getView(R.id.chose_img);
        CheckBox cb_item = helper.getView(R.id.chose_icon);
        cb_item.setVisibility(View.VISIBLE);
        // Detached before the state is restored below. Otherwise setChecked would fire the
        // listener left from the row this view last showed, and that row's entity would be added
        // or removed.
        cb_item.setOnCheckedChangeListener(null);
        chose_img.loadRoundImageView(Constant.BASE_IMAGE_URL() + item.fileurl, CommonUtils.dp2px(getContext(), 10));
        //根据保存的对象的选中状态分别设置CheckBox
        cb_item.setChecked(allCheckBoxState.get(helper.getLayoutPosition()) != null ? allCheckBoxState.get(helper.getLayoutPosition()) : false);
        iv_item_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling through setChecked fires the checked-change listener set below, so cell
                // taps and direct checkbox taps share one update path.
                cb_item.setChecked(!cb_item.isChecked());
            }
        });


        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Example: checking the row at position 2 stores {2=true} and adds its entity.
                // Unchecking it stores {2=false} and removes the entity. The listener is told
                // after either change.
                if (isChecked) {
                    allCheckBoxState.put(helper.getLayoutPosition(), true);
                    willSelectDataSet.add(item);

                } else {
                    allCheckBoxState.put(helper.getLayoutPosition(), false);
                    willSelectDataSet.remove(item);
                }
                if (onSelectItemCheckChangedListener != null) {
                    onSelectItemCheckChangedListener.onDeleteItemCheckChange();
                }
            }
        });
    }

    /**
     * Called with no arguments after every check change and every clear; callers read
     * getWillSelectDataSet for the current selection.
     */
    public interface OnSelectItemCheckChangedListener {
        void onDeleteItemCheckChange();
    }
}
