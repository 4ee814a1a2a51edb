/*
 * Binds one student row: each StudentEntity supplies a name and a student number, and its is_join
 * flag picks one of two avatar drawables. The adapter keeps no state of its own. The layout passed
 * to the constructor must contain the three view ids that convert reads.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceStudentEntity;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SpaceStudentDeleteItemAdapter extends BaseQuickAdapter<SpaceStudentEntity.StudentEntity, BaseViewHolder> {




    public SpaceStudentDeleteItemAdapter( int layoutResId, @Nullable List<SpaceStudentEntity.StudentEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SpaceStudentEntity.StudentEntity studentEntity) {
        TextView tv_user_name=holder.getView(R.id.tv_user_name);
        DefaultImageView iv_user_avatar=holder.getView(R.id.iv_user_avatar);
        TextView tv_user_number=holder.getView(R.id.tv_user_number);
        tv_user_name.setText(studentEntity.name);
        tv_user_number.setText(studentEntity.studentnumber);

        // An is_join of 1 selects the orange-backed logo, and any other value, including 0, gets
        // the gray one.
        if(studentEntity.is_join==1){
            iv_user_avatar.setImageResource(R.drawable.logo_square_gray_orange_bg_icon);
        }else{
            iv_user_avatar.setImageResource(R.drawable.logo_square_gray_bg_icon);
        }



    }



}
