/*
 * Shows tag entries in a flow layout and splits them into two view types by tag name. The entry
 * whose tagname equals 添加标签 is type 1 and every other entry is type 0, and both use the flow_item
 * layout. Binding shows the delete icon when isRemove is set, mirrors isSelect as the checked
 * state and sets the text. Type 1 also gets base_txt_color text, the upload_plus_icon drawable on
 * the left with 3 dp padding, and the biaoqian_unselect background.
 */
package com.telrelia.lujiujiu.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.NewImageLable;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.customview.ChoiceTextViewLayout;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BiaoqianMultiAdapter extends BaseDelegateMultiAdapter<NewImageLable.DataBean.TagEntity, BaseViewHolder> {
    public BiaoqianMultiAdapter() {
        setMultiTypeDelegate(
                new BaseMultiTypeDelegate<NewImageLable.DataBean.TagEntity>() {
                    // type 1 is the "add tag" entry, type 0 an ordinary tag
                    @Override
                    public int getItemType(@NotNull List<? extends NewImageLable.DataBean.TagEntity> data, int position) {
                        NewImageLable.DataBean.TagEntity bean = data.get(position);
                        // tagname must be non-null here, or equals throws. The literal is compared
                        // exactly, so any other wording falls into type 0.
                        if (bean.tagname.equals("添加标签")) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
        // Both types share one layout, so the only difference between them is the extra styling
        // that convert applies in case 1.
        getMultiTypeDelegate()
                .addItemType(0, R.layout.flow_item)
                .addItemType(1, R.layout.flow_item);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewImageLable.DataBean.TagEntity item) {
        ChoiceTextViewLayout tagName = holder.getView(R.id.biaoqian_btn);
        ImageView mBtnDelete = holder.getView(R.id.iv_delete);
        if (item.isRemove) {
            mBtnDelete.setVisibility(View.VISIBLE);
        } else {
            mBtnDelete.setVisibility(View.GONE);
        }
        tagName.setChecked(item.isSelect);
        // The two cases have distinct view types, so a holder styled in case 1 is only recycled
        // into type 1 rows, and case 0 does not need to undo that styling.
        switch (holder.getItemViewType()) {
            case 0:
                tagName.setText(item.tagname);
                break;
            case 1:
                tagName.setText(item.tagname);
                tagName.setTextColor(getContext().getResources().getColor(R.color.base_txt_color));
                Drawable drawable = getContext().getDrawable(R.drawable.upload_plus_icon);
                // A compound drawable needs bounds before it is drawn; here they are the
                // drawable's own minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tagName.setCompoundDrawables(drawable, null, null, null);
                tagName.setCompoundDrawablePadding(CommonUtils.dp2px(getContext(), 3));
                tagName.setBackground(getContext().getResources().getDrawable(R.drawable.biaoqian_unselect));
                break;

            default:
                break;
        }

    }

}
