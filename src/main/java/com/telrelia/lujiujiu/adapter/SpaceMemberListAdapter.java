/*
 * Multi-select member list used to pick members for deletion. Checking a row adds its member to
 * willDeletedDataSet, and allCheckBoxState records the checked state by layout position so that
 * recycled rows redraw correctly. Every check change, and every clearCache call, notifies the
 * optional OnDeleteItemCheckChangedListener so the host can react. Tapping an admin row
 * (is_admin_user 1) does not toggle it. The current user's row shows the nickname from
 * GlobalConfig rather than the item's nickname.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpaceMemberListAdapter extends BaseQuickAdapter<SpaceMemberEntity.MemberEntity, BaseViewHolder> {
    List<SpaceMemberEntity.MemberEntity> list;
    /**
     * Members chosen for deletion. Set membership follows MemberEntity's equals and hashCode.
     */
    public Set<SpaceMemberEntity.MemberEntity> willDeletedDataSet = new HashSet<>();
    /**
     * Layout position mapped to checked state; a missing key counts as unchecked.
     */
    private Map<Integer, Boolean> allCheckBoxState = new HashMap<>();

    private OnDeleteItemCheckChangedListener onDeleteItemCheckChangedListener;

    public Set<SpaceMemberEntity.MemberEntity> getWillDeletedDataSet() {
        return willDeletedDataSet;
    }

    /**
     * Public entry point for resetting the selection. It also notifies the listener so the host
     * sees the now-empty set.
     */
    public void clearWillDeletedDataSet(){
        clearCache();
    }

    private void clearCache() {
        willDeletedDataSet.clear();
        allCheckBoxState.clear();

        // When called from the constructor, the listener field is still null, so that call only
        // clears the two collections.
        if (onDeleteItemCheckChangedListener != null) {
            onDeleteItemCheckChangedListener.onDeleteItemCheckChange();
        }
    }


    public SpaceMemberListAdapter(int layoutResId, @Nullable List<SpaceMemberEntity.MemberEntity> data) {
        super(layoutResId, data);
        list = data;
        clearCache();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SpaceMemberEntity.MemberEntity item) {
        LinearLayout rootView = helper.getView(R.id.item_view);

        DefaultImageView avatar = helper.getView(R.id.space_member_avatar);
        CheckBox cb_item = helper.getView(R.id.cb_item);
        TextView memberName = helper.getView(R.id.member_name);
        TextView memberNumber = helper.getView(R.id.space_member_number);

        // Detached before the restore below, so that setting a recycled checkbox does not run the
        // previous item's listener and change the set.
        cb_item.setOnCheckedChangeListener(null);

        // Integer.parseInt throws NumberFormatException if item.uid is not numeric.
        if (GlobalConfig.getUserDetailInfo().getData().uid == Integer.parseInt(item.uid)) {
            memberName.setText(GlobalConfig.getUserDetailInfo().getData().nickname);
        } else {
            memberName.setText(item.nickname);
        }

        memberNumber.setText(item.id);

        final RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(getContext(), CommonUtils.dp2px(getContext(), 5)));
        // avator is loaded as given, with no base-URL prefix; a failed load shows the square
        // placeholder.
        GlideApp.with(getContext()).load(item.avator).apply(options).error(R.drawable.logo_square_gray_orange_bg_icon).into(avatar);

        // A position never touched gives null, which is treated as unchecked.
        cb_item.setChecked(allCheckBoxState.get(helper.getLayoutPosition()) == null ? false : allCheckBoxState.get(helper.getLayoutPosition()));

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin rows ignore row taps, so they cannot be added to the deletion set this
                // way.
                if (item.is_admin_user != 1) {
                    cb_item.setChecked(!cb_item.isChecked());
                }
            }
        });

        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allCheckBoxState.put(helper.getLayoutPosition(), true);
                    willDeletedDataSet.add(item);
                } else {
                    allCheckBoxState.put(helper.getLayoutPosition(), false);
                    willDeletedDataSet.remove(item);
                }

                // Fires on every toggle, so the host can recount getWillDeletedDataSet().
                if (null != onDeleteItemCheckChangedListener) {
                    onDeleteItemCheckChangedListener.onDeleteItemCheckChange();
                }
            }
        });

    }


    public void setOnDeleteItemCheckChangedListener(OnDeleteItemCheckChangedListener onDeleteItemCheckChangedListener) {
        this.onDeleteItemCheckChangedListener = onDeleteItemCheckChangedListener;
    }

    public interface OnDeleteItemCheckChangedListener {
        void onDeleteItemCheckChange();
    }

}
