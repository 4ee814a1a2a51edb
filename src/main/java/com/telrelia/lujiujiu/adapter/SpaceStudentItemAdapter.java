/*
 * Binds student tiles where an entry is a plain student, an "add" tile or a "remove" tile, chosen
 * by the entity's isAddUser and isDeleteUser flags. A per-row delete icon shows when isCheck is
 * set. Tapping that icon passes the row position to the listener registered through
 * setOnChildPositionListener. The last row gets a 100 dp bottom margin.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceStudentEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SpaceStudentItemAdapter extends BaseQuickAdapter<SpaceStudentEntity.StudentEntity, BaseViewHolder> {


    /**
     * Callback for the delete icon; position is the holder's layout position at the moment of the
     * tap.
     */
    public interface OnChildClickListener{
        void delete(int position);
    }

   private OnChildClickListener onChildClickListener;

   public void setOnChildPositionListener(OnChildClickListener onChildClickListener){
       this.onChildClickListener=onChildClickListener;
   }

    public SpaceStudentItemAdapter( int layoutResId, @Nullable List<SpaceStudentEntity.StudentEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SpaceStudentEntity.StudentEntity studentEntity) {
        LinearLayout item_view=holder.getView(R.id.item_view);
        TextView tv_user_name=holder.getView(R.id.tv_user_name);
        DefaultImageView iv_user_avatar=holder.getView(R.id.iv_user_avatar);
        TextView tv_user_number=holder.getView(R.id.tv_user_number);
        ImageView iv_delete=holder.getView(R.id.iv_delete);


        // The cast requires the item root's layout params to be RecyclerView.LayoutParams. Other
        // rows are reset to 0 because holders are reused, so a row that was once last would
        // otherwise keep the gap. Example: with 5 items, only position 4 gets the margin.
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) item_view.getLayoutParams();
        if(holder.getLayoutPosition()==this.getData().size()-1){
            layoutParams.bottomMargin= CommonUtils.dp2px(getContext(),100);
        }else{
            layoutParams.bottomMargin=0;
        }
        item_view.setLayoutParams(layoutParams);

        if(studentEntity.isCheck){
            iv_delete.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the icon's space, so the surrounding layout does
            // not shift when isCheck changes.
            iv_delete.setVisibility(View.INVISIBLE);
        }





            // isAddUser wins when both flags are set, and only a plain student row shows the name.
            if (studentEntity.isAddUser) {


                tv_user_name.setVisibility(View.GONE);
                iv_user_avatar.setImageResource(R.drawable.round_rect_plus_icon);


            } else if(studentEntity.isDeleteUser) {


                tv_user_name.setVisibility(View.GONE);
                iv_user_avatar.setImageResource(R.drawable.round_rect_minus_icon);

            }else {


                tv_user_name.setVisibility(View.VISIBLE);
                tv_user_name.setText(studentEntity.name);
                if (studentEntity.is_join == 1) {
                    iv_user_avatar.setImageResource(R.drawable.logo_square_gray_orange_bg_icon);
                } else {
                    iv_user_avatar.setImageResource(R.drawable.logo_square_gray_orange_bg_icon);
                }
            }



        // The number is set on every kind of tile, including add and remove tiles.
        tv_user_number.setText(studentEntity.studentnumber);


        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChildClickListener!=null) {
                    // The position is read when the tap happens, not captured at bind time.
                    onChildClickListener.delete(holder.getLayoutPosition());

                }
            }
        });



    }



}
