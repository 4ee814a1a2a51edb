/*
 * Lists picture spaces; each row holds a space name and either a nested four-column grid of its
 * imglistnew pictures or an empty-state view. Each bind builds a new
 * SelectPictureForSpaceListAdapter for the inner grid. When that grid's selection changes, its
 * selected set is stored in selectDataHashMap under the outer row's position, and callers read the
 * selection per space through getWillSelectDataHashMap. willSelectDataSet and allCheckBoxState are
 * cleared only by clearCache, which also reports the emptied set to the registered listener.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.entity.SpaceImageEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PictureForSpaceAdapter extends BaseQuickAdapter<SpaceImageEntity, BaseViewHolder> {
    private PictureForSpaceAdapter.OnSelectItemCheckChangedListener onSelectItemCheckChangedListener;
    //选中的列表
    public Set<String> willSelectDataSet = new HashSet<>();
    private Map<Integer, Boolean> allCheckBoxState = new HashMap<>();
    /**
     * Keyed by the outer layout position. Each value is the inner adapter's own selected set and
     * is replaced whenever that grid reports a change.
     */
    private Map<Integer, Set<CommonImageEntity>> selectDataHashMap = new HashMap<>();

    public PictureForSpaceAdapter(int layoutResId, @Nullable List<SpaceImageEntity> data) {
        super(layoutResId, data);
        // The listener field is still null while the constructor runs, so this call only empties
        // the collections and notifies nobody.
        clearCache();
        notifyDataSetChanged();
    }

    /**
     * Returns the live map rather than a copy, so callers see later selection changes.
     */
    public Map<Integer, Set<CommonImageEntity>> getWillSelectDataHashMap() {
        return selectDataHashMap;
    }

    public Set<String> getWillSelectDataSet() {
        return willSelectDataSet;
    }

    /**
     * 清空缓存
     */
    private void clearCache() {
        willSelectDataSet.clear();
        allCheckBoxState.clear();

        if (onSelectItemCheckChangedListener != null) {
            onSelectItemCheckChangedListener.onItemCheckChange(willSelectDataSet);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SpaceImageEntity item) {
        LinearLayout spaceNameView=(LinearLayout) helper.getView(R.id.space_name_view);
        LinearLayout noImageView=(LinearLayout) helper.getView(R.id.no_image_view);

        TextView tv_space_name=(TextView) helper.getView(R.id.tv_space_name);
        final RecyclerView pictureRecycler=(RecyclerView) helper.getView(R.id.picture_recy);
        RelativeLayout relativeLayout=(RelativeLayout) helper.getView(R.id.content_view);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last space gets 100dp below it and the others get 20dp. New params are set on every
        // bind, so a recycled row drops its earlier position's margin.
        if (helper.getLayoutPosition()==getData().size()-1){
            layoutParams.bottomMargin=CommonUtils.dp2px(getContext(),100);
        }else {
            layoutParams.bottomMargin=CommonUtils.dp2px(getContext(),20);
        }

        relativeLayout.setLayoutParams(layoutParams);

        tv_space_name.setText(item.space_name);

        // The layout manager and these settings are reapplied on each bind. Nested scrolling is
        // disabled, so the inner grid does not take part in nested scrolling with the outer list.
        pictureRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        pictureRecycler.setItemViewCacheSize(200);
        pictureRecycler.setNestedScrollingEnabled(false);
        pictureRecycler.setHasFixedSize(true);

        if (item.imglistnew.size()>0){
            noImageView.setVisibility(View.GONE);
            pictureRecycler.setVisibility(View.VISIBLE);
            final SelectPictureForSpaceListAdapter adapter=new SelectPictureForSpaceListAdapter(R.layout.picture_select_item,item.imglistnew);
            pictureRecycler.setAdapter(adapter);

            // The position is read when the callback fires, not when the row is bound, so the
            // entry is stored under the row's current position.
            adapter.setOnSelectItemCheckChangedListener(new SelectPictureForSpaceListAdapter.OnSelectItemCheckChangedListener() {
                @Override
                public void onItemCheckChange() {
                    //存每一个recycle的选中状态
                    selectDataHashMap.put(helper.getLayoutPosition(), adapter.getWillSelectDataSet());
                }
            });
        }else {
            noImageView.setVisibility(View.VISIBLE);
            pictureRecycler.setVisibility(View.GONE);
        }
    }

    public interface OnSelectItemCheckChangedListener {
        void onItemCheckChange(Set<String> checkedIds);
    }

    public void setOnSelectItemCheckChangedListener(
            PictureForSpaceAdapter.OnSelectItemCheckChangedListener onSelectItemCheckChangedListener) {
        this.onSelectItemCheckChangedListener = onSelectItemCheckChangedListener;
    }
}
