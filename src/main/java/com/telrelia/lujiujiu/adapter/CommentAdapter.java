/*
 * Renders each comment as one styled line. When re_nickname is set, the line is nickname, 回复,
 * re_nickname, a full-width colon and the content. When re_nickname is empty, it is nickname,
 * colon and content. The name parts get a gray foreground span, and the rest keeps the TextView's
 * own color.
 */
package com.telrelia.lujiujiu.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceUserCommentEntity;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<SpaceUserCommentEntity, BaseViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<SpaceUserCommentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SpaceUserCommentEntity spaceUserCommentEntity) {

        TextView plContent = baseViewHolder.getView(R.id.pl_content);
        if (!TextUtils.isEmpty(spaceUserCommentEntity.re_nickname)){
            String pl_str = spaceUserCommentEntity.nickname + "回复"+spaceUserCommentEntity.re_nickname+"：" + spaceUserCommentEntity.content;
            SpannableStringBuilder plBuilder = new SpannableStringBuilder(pl_str);
            // Span ranges come from string lengths. With nickname "Ann" and re_nickname "Bo", the
            // first span covers 0 to 3. The second runs from 5, after Ann回复, to 8, after Bo：, so
            // 回复 itself stays uncolored.
            plBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff666666")), 0, spaceUserCommentEntity.nickname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            plBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff666666")), (spaceUserCommentEntity.nickname+"回复").length(),(spaceUserCommentEntity.nickname+"回复"+spaceUserCommentEntity.re_nickname+"：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            plContent.setText(plBuilder);
        }else {
            String pl_str = spaceUserCommentEntity.nickname + "：" + spaceUserCommentEntity.content;

            SpannableStringBuilder plBuilder = new SpannableStringBuilder(pl_str);

            // This span includes the colon: it ends at the nickname length plus one.
            plBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff666666")), 0, (spaceUserCommentEntity.nickname+"：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            plContent.setText(plBuilder);
        }


    }
}
