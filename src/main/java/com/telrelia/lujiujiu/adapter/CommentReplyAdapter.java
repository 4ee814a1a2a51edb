/*
 * Lists replies under a parent comment and passes taps and long presses on each row to an optional
 * listener as the row's layout position. A reply whose nickname equals parentName shows only the
 * name and a colon, with pl_to_name and tv_huifu hidden. Any other reply shows its author,
 * tv_huifu, and parentName followed by a colon. The listener is set through
 * setOnChildPositionListener and may stay null.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceUserCommentEntity;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<SpaceUserCommentEntity, BaseViewHolder> {

    private String parentName ;

    private CommentReplyAdapter.OnChildClickListener onChildClickListener;

    public void setOnChildPositionListener(CommentReplyAdapter.OnChildClickListener listener){
        this.onChildClickListener = listener;
    }

    public CommentReplyAdapter(int layoutResId, @Nullable List<SpaceUserCommentEntity> data, String parentName) {
        super(layoutResId, data);
        this.parentName = parentName;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder baseViewHolder, final SpaceUserCommentEntity entity) {

        LinearLayout item_view = baseViewHolder.findView(R.id.item_view);
        // parentName must be non-null, since equals is called on it. Each branch sets the
        // pl_to_name and tv_huifu visibility itself, so a recycled holder is reset either way.
        if (parentName.equals(entity.nickname)){
            baseViewHolder.setGone(R.id.pl_to_name,true);
            baseViewHolder.setGone(R.id.tv_huifu,true);
            baseViewHolder.setText(R.id.pl_name,entity.nickname+"：");
        }else {
            baseViewHolder.setVisible(R.id.pl_to_name,true);
            baseViewHolder.setVisible(R.id.tv_huifu,true);
            baseViewHolder.setText(R.id.pl_name,entity.nickname);
            baseViewHolder.setText(R.id.pl_to_name,parentName+"：");
        }

        baseViewHolder.setText(R.id.pl_content,entity.content);

        item_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onChildClickListener != null) {
                    onChildClickListener.onDelete(baseViewHolder.getLayoutPosition());
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });

        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChildClickListener != null) {
                    onChildClickListener.onChildClick(baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    public interface OnChildClickListener {
        void onChildClick(int position);
        void onDelete(int position);
    }
}
