/*
 * Shows a full-width dialog at the bottom of the screen that lists options in a four-column grid
 * and reports each tap to a listener from the caller. A Builder collects the context, the cancel
 * flag, the item listener and a SelectDataAdapter. build() then inflates the layout, styles the
 * window and hands the data source to BottomSelectAdapter. The data source supplies the count, the
 * texts and the initial selection. The RecyclerView adapter keeps the selected index and
 * highlights that row; on a tap it updates the index, tells the data source and the listener, and
 * redraws every row. The dialog stays open after a tap, and the listener is given the dialog so it
 * can dismiss it.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.tools.CommonUtils;

public class BottomOrderTypeSelectDialog extends Dialog {

    public BottomOrderTypeSelectDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    // 选择内容
    public interface OnItemClickListener {
        void onItemClick(Dialog dialog, int position, String selectText);
    }

    // 弹窗 select
    public static abstract class SelectDataAdapter {
        public abstract String getText(int position);
        public int initSelectPosition() {
            return -1;
        }
        public void select(int position) {}
        public abstract int getCount();
    }

    /**
     * Variant for rows with their own layout. The grid inflates getItemLayoutResourceId for each
     * row and hands binding to bindViewHolder along with the current selected index. getText is
     * fixed to return an empty string, so the item listener receives "" for these rows.
     */
    public static abstract class MultiSelectDataAdapter extends SelectDataAdapter {

        @Override
        public final String getText(int position) {
            return "";
        }

        /**
         * 获取布局id
         */
        public abstract @LayoutRes int getItemLayoutResourceId();

        public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position
                , int selectPosition);
    }

    // 选择按钮监听
    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog, int position);
    }

    // 取消按钮监听
    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }

    // 自定义线性,限制最大高度
    public static class MyLinearLayoutManager extends LinearLayoutManager {
        public Context context;
        public MyLinearLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            hSpec = View.MeasureSpec.makeMeasureSpec(CommonUtils.dp2px(context,480),
                    View.MeasureSpec.AT_MOST);
            super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
        }
    }

    /**
     * The setters return the builder so calls can chain. Their values are read only when build()
     * runs, so set the data source and listener before calling build() or show().
     */
    public static class Builder {

        private Context context;
        private boolean cancelable = true;

        private RecyclerView bottom_select_list_rv;
        private String imageUrl, price;
        private OnItemClickListener onItemClickListener;

        private BottomSelectAdapter bottomSelectAdapter;
        private SelectDataAdapter selectDataAdapter;

        /**
         * Returns null until build() has created the RecyclerView adapter.
         */
        public BottomSelectAdapter getSelectDataAdapter() {
            return bottomSelectAdapter;
        }

        public Builder setSelectDataAdapter(SelectDataAdapter selectDataAdapter) {
            this.selectDataAdapter = selectDataAdapter;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setProductImage(String imageUrl){
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setProductPrice(String price){
            this.price = price;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        // 构建
        public BottomOrderTypeSelectDialog build() {
            final BottomOrderTypeSelectDialog dialog = new BottomOrderTypeSelectDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_order_type_select);
            // setCanceledOnTouchOutside(true) also makes the dialog cancelable, so setCancelable
            // has to come after it for the builder's flag to take effect.
            dialog.setCanceledOnTouchOutside(true);// 点击屏幕其余地方取消dialog
            dialog.setCancelable(cancelable);// 点击返回取消dialog

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params =  window.getAttributes();
            // Full width plus bottom gravity lay the window along the lower edge of the screen.
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);  //添加动画
            window.setGravity(Gravity.BOTTOM);

            // The order matters. initView finds the RecyclerView inside the content set above, and
            // initData needs that view to attach the adapter.
            initView(dialog);
            initData(dialog);
            listener(dialog);

            return dialog;
        }

        // 显示
        public BottomOrderTypeSelectDialog show() {
            BottomOrderTypeSelectDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            bottom_select_list_rv = (RecyclerView)dialog.findViewById(R.id.bottom_select_list_rv);
        }

        private void initData(Dialog dialog) {
            // The adapter is given the dialog so it can pass the dialog to the item listener on
            // each tap.
            bottomSelectAdapter = new BottomSelectAdapter(
                    context, dialog, selectDataAdapter);
            bottomSelectAdapter.setOnItemClickListener(onItemClickListener);
            bottom_select_list_rv.setAdapter(bottomSelectAdapter);
            // Four columns: for example, 10 options lay out as rows of 4, 4 and 2, and the
            // decoration puts 10 dp between cells.
            bottom_select_list_rv.setLayoutManager(new GridLayoutManager(context,4));
            //设置item间距
            bottom_select_list_rv.addItemDecoration(new GridSpacingItemDecoration(4, CommonUtils.dp2px(context,10), false));
        }

        private void listener(Dialog dialog) {
        }
    }

    public static class BottomSelectAdapter extends RecyclerView.Adapter<BottomSelectAdapter.Holder> {

        private LayoutInflater inflater;
        private SelectDataAdapter selectDataAdapter;
        private int selectPosition;
        private OnItemClickListener onItemClickListener;
        private Context context;
        private Dialog dialog;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public BottomSelectAdapter(Context context, Dialog dialog, SelectDataAdapter dataAdapter) {
            this.context = context;
            this.dialog = dialog;
            this.inflater = LayoutInflater.from(context);
            // The data source is assigned before the range check because getItemCount reads it. A
            // start index outside 0..count-1 is reset to -1. With 5 options, an index of 5 becomes
            // -1; with a null data source the count is 0, so every index becomes -1.
            this.selectDataAdapter = dataAdapter;
            //初始化选中位置
            this.selectPosition = this.selectDataAdapter != null
                    ? this.selectDataAdapter.initSelectPosition() : -1;
            //越界则不选中
            if (selectPosition < 0 || selectPosition >= getItemCount()) {
                selectPosition = -1;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // A row uses the data source's own layout when it is a MultiSelectDataAdapter and the
            // stock item layout otherwise. attachToRoot is false because RecyclerView adds the
            // view itself.
            if (selectDataAdapter instanceof MultiSelectDataAdapter) {
                MultiSelectDataAdapter multiSelectDataAdapter
                        = (MultiSelectDataAdapter) selectDataAdapter;
                view = inflater.inflate(multiSelectDataAdapter.getItemLayoutResourceId()
                        , parent, false);
            } else {
                view = inflater.inflate(R.layout.dialog_bottom_order_type_select_item, parent, false);
            }
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Custom rows bind themselves; plain rows show the text from getText, drawn in fake
            // bold.
            if (selectDataAdapter instanceof MultiSelectDataAdapter) {
                MultiSelectDataAdapter multiSelectDataAdapter
                        = (MultiSelectDataAdapter) selectDataAdapter;
                multiSelectDataAdapter.bindViewHolder(holder, position, selectPosition);
            }else{
                String itemText = selectDataAdapter.getText(position);
                holder.bottom_select_item_name_tv.setText(itemText);
                TextPaint tp = holder.bottom_select_item_name_tv.getPaint();
                tp.setFakeBoldText(true);
            }

            // The row that matches selectPosition gets the base_color background and every other
            // row gets normal_banner; an index of -1 matches no row.
            if (position == selectPosition) {
                holder.ll_item_view.setBackgroundResource(R.color.base_color);
                holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(
                        R.color.base_txt_color));
            } else {
                holder.ll_item_view.setBackgroundResource(R.color.normal_banner);
                holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(
                        R.color.base_txt_color));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is stored first so that the listener and the redraw below both see
                    // the new choice. notifyDataSetChanged rebinds every row, which clears the old
                    // highlight and marks the new one.
                    selectPosition = position;
                    selectDataAdapter.select(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(dialog, selectPosition
                                    , selectDataAdapter.getText(position));
                    }
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * The grid has zero rows when no data source was set.
         */
        @Override
        public int getItemCount() {
            // 选项长度
            return selectDataAdapter == null ? 0 : selectDataAdapter.getCount();
        }

        /**
         * Looks up the row container and its text view once per inflated row, and onBindViewHolder
         * reuses them for the styling above.
         */
        public class Holder extends RecyclerView.ViewHolder {

            public LinearLayout ll_item_view;
            public TextView bottom_select_item_name_tv;

            public Holder(View itemView) {
                super(itemView);
                ll_item_view = (LinearLayout) itemView.findViewById(R.id.ll_item_view);
                bottom_select_item_name_tv = (TextView) itemView.findViewById(R.id.bottom_select_item_name_tv);
            }
        }
    }
}
