/*
 * Shows space members as rows with a checkbox and allows at most one row to be checked at a time.
 * Checking a row clears map and stores only that layout position, so map holds zero or one entry,
 * and checkedPosition mirrors it, reading -1 when nothing is checked. A tap anywhere on the row
 * toggles its checkbox. A change made by the user triggers a full refresh so that the previously
 * checked row redraws as unchecked.
 */
package com.telrelia.lujiujiu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.SpaceMemberEntity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.util.HashMap;
import java.util.List;

public class SpaceMemberBlackListAdapter extends BaseQuickAdapter<SpaceMemberEntity.MemberEntity, BaseViewHolder> {

    /**
     * True only while convert restores a checkbox, so the setChecked call made during binding does
     * not start a refresh from inside the bind.
     */
    private boolean onBind;
    /**
     * Keyed by layout position, and holds at most one true entry because each check clears it
     * first.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * -1 means that no row is checked.
     */
    private int checkedPosition = -1;

    List<SpaceMemberEntity.MemberEntity> list;

    public SpaceMemberBlackListAdapter(int layoutResId, @Nullable List<SpaceMemberEntity.MemberEntity> data) {
        super(layoutResId, data);
        list = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceMemberEntity.MemberEntity item) {
        GlobalConfig.getUserDetailInfo().getData();
        LinearLayout rootView = helper.getView(R.id.item_view);
        DefaultImageView avatar = helper.getView(R.id.space_member_avatar);
        CheckBox cb_item = helper.getView(R.id.cb_item);
        TextView memberName = helper.getView(R.id.member_name);
        TextView memberNumber = helper.getView(R.id.space_member_number);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_item.setChecked(!cb_item.isChecked());
            }
        });

        cb_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // Clearing first is what enforces single selection. For example, checking row
                    // 2 while row 5 is checked leaves only {2=true}.
                    map.clear();
                    map.put(helper.getLayoutPosition(), true);
                    checkedPosition = helper.getLayoutPosition();

                } else {
                    map.remove(helper.getLayoutPosition());
                    // checkedPosition falls back to -1 only once no entry remains.
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }
                }
                if (!onBind) {
                    // Skipped during binding. After a user change it rebinds every row, so each
                    // checkbox is redrawn from map.
                    notifyDataSetChanged();
                }
            }
        });


        // The listener above is already attached, so the setChecked call below fires it; onBind
        // keeps that call from triggering notifyDataSetChanged.
        onBind = true;
        if (map != null && map.containsKey(helper.getLayoutPosition())) {
            cb_item.setChecked(true);
        } else {
            cb_item.setChecked(false);
        }
        onBind = false;



        memberName.setText(item.nickname);
        memberNumber.setText(item.id);

    }

}
