/*
 * Single-choice member picker whose selection is kept in selPos as a layout position, with -1
 * meaning none. A tap does not change selPos here; it only reports the tapped position through
 * OnItemCheckChangedListener. The check icon moves only after setSelPos is called and the rows are
 * rebound. Admin rows hide the icon and get no click listener. The current user's row shows the
 * nickname from GlobalConfig.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceMemberEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.List;

public class SpaceMoveManagerListAdapter extends BaseQuickAdapter<SpaceMemberEntity.MemberEntity, BaseViewHolder> {
    List<SpaceMemberEntity.MemberEntity> list;
    private OnItemCheckChangedListener onItemCheckChangedListener;
    /**
     * Layout position of the selected row, or -1.
     */
    private int selPos = -1;

    public SpaceMoveManagerListAdapter(int layoutResId, @Nullable List<SpaceMemberEntity.MemberEntity> data) {
        super(layoutResId, data);
        list = data;
    }

    /**
     * Stores the value without notifying the adapter, so the caller must trigger a rebind for the
     * change to show.
     */
    public void setSelPos(int selPos){
        this.selPos = selPos;

    }

    public int getSelPos(){
        return selPos;
    }

    public void setOnItemCheckChangedListener(OnItemCheckChangedListener onItemCheckChangedListener) {
        this.onItemCheckChangedListener = onItemCheckChangedListener;
    }

    public interface OnItemCheckChangedListener {
        /**
         * pos is the layout position read at tap time.
         */
        void onItemCheckChange(int pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceMemberEntity.MemberEntity item) {
        LinearLayout rootView = helper.getView(R.id.item_view);
        GlobalConfig.getUserDetailInfo().getData();
        DefaultImageView avatar = helper.getView(R.id.space_member_avatar);
        ImageView checkIcon = helper.getView(R.id.cb_item);
        TextView memberName = helper.getView(R.id.member_name);
        TextView memberNumber = helper.getView(R.id.space_member_number);


        final RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));

        GlideApp.with(getContext()).load(item.avator).apply(options).error(R.drawable.logo_square_gray_orange_bg_icon).into(avatar);


        if (item.is_admin_user == 1) {
            // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned. Setting a
            // null listener removes any click handler left over from a recycled non-admin row.
            checkIcon.setVisibility(View.INVISIBLE);
            rootView.setOnClickListener(null);
        } else {
            checkIcon.setVisibility(View.VISIBLE);
            // The icon's selected state is true only on the row whose position equals selPos.
            checkIcon.setSelected(selPos == helper.getLayoutPosition());

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCheckChangedListener != null) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it stays correct after items shift.
                        onItemCheckChangedListener.onItemCheckChange(helper.getLayoutPosition());
                    }
                }
            });
        }


        // Integer.parseInt throws NumberFormatException if item.uid is not numeric.
        if (GlobalConfig.getUserDetailInfo().getData().uid == Integer.parseInt(item.uid)) {
            memberName.setText(GlobalConfig.getUserDetailInfo().getData().nickname);
        } else {
            memberName.setText(item.nickname);
        }

        memberNumber.setText(item.id);

    }
}
