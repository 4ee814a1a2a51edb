/*
 * Displays selectable rows in a RecyclerView and highlights one chosen index. Row count, layout
 * and per-row binding come from a MultiSelectDataAdapter supplied at construction. This adapter
 * then recolours the highlighted row and records taps. A tap stores the index in selectPosition,
 * passes it to the data adapter's select, notifies the optional OnItemClickListener, and rebinds
 * every row so only the new choice keeps the pressed styling.
 */
package com.telrelia.lujiujiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.view.dialogs.BottomSubjectSelectDialog;

/***
 * 通用选择adapter
 */
public class CommonSelectAdapter extends RecyclerView.Adapter<CommonSelectAdapter.Holder> {
    private Context context;
    private LayoutInflater inflater;
    private MultiSelectDataAdapter selectDataAdapter;
    private int selectPosition;
    private OnItemClickListener onItemClickListener;
    private int textlength;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the index and does not refresh. Rows show the new highlight when they are next
     * bound, so the caller must refresh the adapter for the change to appear at once.
     */
    public void selectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public CommonSelectAdapter(Context context, MultiSelectDataAdapter adapter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectDataAdapter = adapter;
        // The starting index comes from initSelectPosition and is reset to -1 when it falls
        // outside 0..count-1. For example, with 4 items a returned 4 becomes -1, so no row starts
        // highlighted. selectDataAdapter must be assigned before this line because getItemCount
        // reads it.
        selectPosition = adapter != null ? adapter.initSelectPosition() : -1;
        if (selectPosition < 0 || selectPosition >= getItemCount()) {
            selectPosition = -1;
        }
    }

    public CommonSelectAdapter(Context context, MultiSelectDataAdapter adapter, int txtlength) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectDataAdapter = adapter;
        selectPosition = adapter != null ? adapter.initSelectPosition() : -1;
        if (selectPosition < 0 || selectPosition >= getItemCount()) {
            selectPosition = -1;
        }
        this.textlength =txtlength;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        if (selectDataAdapter instanceof MultiSelectDataAdapter) {
            // The data adapter supplies the row layout. That layout must contain ll_item_view and
            // bottom_select_item_name_tv, because Holder looks both up and onBindViewHolder
            // restyles them.
            view = inflater.inflate(selectDataAdapter.getItemLayoutResourceId(), viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.dialog_bottom_select_item, viewGroup, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        if (selectDataAdapter instanceof MultiSelectDataAdapter) {
            // The data adapter fills the row first. The lines below then set the background and
            // text colour by comparing the row against selectPosition, so they take precedence
            // over whatever it set on those views.
            selectDataAdapter.bindViewHolder(holder, position, selectPosition);
        } else {
            String name = selectDataAdapter.getText(position);
            holder.bottom_select_item_name_tv.setText(name);
            holder.bottom_select_item_name_tv.getPaint().setFakeBoldText(true);
        }

        if (position == selectPosition) {
            holder.ll_item_view.setBackgroundResource(R.drawable.shape_white_shadow_radius_bg_press);
            holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_color));
        } else {
            holder.ll_item_view.setBackgroundResource(R.drawable.shape_white_shadow_radius_bg);
            holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_txt_color));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. The notifyDataSetChanged
                // below rebinds all rows, which clears the previous highlight and draws the new
                // one.
                selectPosition = position;
                selectDataAdapter.select(position);
                if (onItemClickListener != null) {
                    // getText is final in MultiSelectDataAdapter and returns the same fixed value
                    // for every position, so the content passed here is not the row's text. Use
                    // the index to find the chosen item.
                    onItemClickListener.onItemClick(selectPosition, selectDataAdapter.getText(position));
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null data adapter yields zero rows, which also makes both constructors settle
        // selectPosition at -1.
        return selectDataAdapter == null ? 0 : selectDataAdapter.getCount();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView bottom_select_item_name_tv;
        public LinearLayout ll_item_view;

        public Holder(View itemView) {
            super(itemView);
            ll_item_view = itemView.findViewById(R.id.ll_item_view);
            bottom_select_item_name_tv = itemView.findViewById(R.id.bottom_select_item_name_tv);
        }
    }

    public abstract static class SelectDataAdapter {
        public abstract int getCount();

        public abstract String getText(int position);

        public int initSelectPosition() {
            return -1;
        }

        public void select(int position) {

        }
    }

    /**
     * Extends the dialog's SelectDataAdapter rather than the nested class above. Subclasses
     * provide the count, layout and binding, and may override initSelectPosition to preselect a
     * row and select to record the choice.
     */
    public abstract static class MultiSelectDataAdapter extends BottomSubjectSelectDialog.SelectDataAdapter {
        public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, int selectPosition);

        public abstract int getItemLayoutResourceId();

        @Override
        public final String getText(int position) {
            //should not be called
            return "";
        }

        @Override
        public int initSelectPosition() {
            return -1;
        }

        @Override
        public void select(int position) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String content);
    }
}
