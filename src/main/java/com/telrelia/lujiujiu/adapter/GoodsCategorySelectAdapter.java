/*
 * Shows category rows in a RecyclerView with one highlighted choice. The chosen row is drawn with
 * an orange rounded background and white text, while other rows keep the white shadow style. A
 * MultiSelectDataAdapter passed to the constructor provides the row count, layout and per-row
 * binding, and this adapter applies the highlight colours. Tapping a row stores it in
 * selectPosition, calls the data adapter's select, informs the optional listener, and refreshes
 * the whole list so only one row stays highlighted.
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
 * 商品分类选择adapter
 */
public class GoodsCategorySelectAdapter extends RecyclerView.Adapter<GoodsCategorySelectAdapter.Holder> {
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
     * Stores the index without refreshing. Call notifyDataSetChanged or similar so the rows
     * repaint with the new highlight.
     */
    public void selectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public GoodsCategorySelectAdapter(Context context, MultiSelectDataAdapter adapter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectDataAdapter = adapter;
        // The starting index comes from initSelectPosition. Values outside 0..count-1 become -1;
        // for example, 3 with 3 items means nothing is preselected. selectDataAdapter is assigned
        // first because getItemCount depends on it.
        selectPosition = adapter != null ? adapter.initSelectPosition() : -1;
        if (selectPosition < 0 || selectPosition >= getItemCount()) {
            selectPosition = -1;
        }
    }

    public GoodsCategorySelectAdapter(Context context, MultiSelectDataAdapter adapter, int txtlength) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectDataAdapter = adapter;
        selectPosition = adapter != null ? adapter.initSelectPosition() : -1;
        if (selectPosition < 0 || selectPosition >= getItemCount()) {
            selectPosition = -1;
        }
        this.textlength = txtlength;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        if (selectDataAdapter instanceof MultiSelectDataAdapter) {
            // The layout returned by the data adapter must provide ll_item_view and
            // bottom_select_item_name_tv, since Holder finds both and bind restyles them.
            view = inflater.inflate(selectDataAdapter.getItemLayoutResourceId(), viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.goods_category_select_item, viewGroup, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        if (selectDataAdapter instanceof MultiSelectDataAdapter) {
            selectDataAdapter.bindViewHolder(holder, position, selectPosition);
        } else {
            String name = selectDataAdapter.getText(position);
            holder.bottom_select_item_name_tv.setText(name);
            holder.bottom_select_item_name_tv.getPaint().setFakeBoldText(true);
        }

        // Runs after the data adapter's own binding, so these background and colour choices take
        // precedence over anything it set on those two views.
        if (position == selectPosition) {
            holder.ll_item_view.setBackgroundResource(R.drawable.background_orange_20_radius_btn);
            holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.ll_item_view.setBackgroundResource(R.drawable.shape_white_shadow_radius_bg);
            holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_txt_color));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The full refresh below rebinds every
                // row, which removes the orange style from the previous choice.
                selectPosition = position;
                selectDataAdapter.select(position);
                if (onItemClickListener != null) {
                    // MultiSelectDataAdapter declares getText final with a return value that does
                    // not depend on position, so content does not carry the category name. Look
                    // the item up by index instead.
                    onItemClickListener.onItemClick(selectPosition, selectDataAdapter.getText(position));
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null data adapter gives zero rows, which keeps selectPosition at -1 after
        // construction.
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
     * Subclasses the dialog's SelectDataAdapter rather than the nested class above.
     * Implementations supply the count, binding and layout, override initSelectPosition to
     * preselect a row, and override select to store the choice.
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
