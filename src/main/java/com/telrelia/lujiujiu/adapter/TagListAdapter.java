/*
 * Binds a list of tags, putting each TagEntity's name into the tv_tag_name text view of the layout
 * passed to the constructor. It holds no state beyond what BaseQuickAdapter keeps.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.TagEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TagListAdapter extends BaseQuickAdapter<TagEntity, BaseViewHolder> {




    public TagListAdapter(int layoutResId,@Nullable List<TagEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TagEntity tagEntity) {
        LinearLayout tag_view = holder.getView(R.id.tag_view);


        TextView tv_tag_name = holder.getView(R.id.tv_tag_name);

        tv_tag_name.setText(tagEntity.name);

    }

}
