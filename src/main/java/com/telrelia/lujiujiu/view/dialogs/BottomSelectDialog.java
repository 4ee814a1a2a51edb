/*
 * Shows a full-width dialog at the bottom of the screen where the user picks one option from a
 * three-column grid and then confirms it. A Builder collects the context, the cancel flag, the
 * confirm listener and a SelectDataAdapter. build() inflates the layout, styles the window,
 * creates BottomSelectAdapter and wires the confirm button. A tap only moves the adapter's
 * selected index and notifies the data source. The confirm click reads that index, dismisses the
 * dialog and passes the index to the listener, and it does nothing while no option is selected.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.tools.CommonUtils;

public class BottomSelectDialog extends Dialog {

    public BottomSelectDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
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
     * Variant for rows that supply their own layout and binding. bindViewHolder receives the
     * selected index so it can style the chosen row, and getText is fixed to an empty string.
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
     * The setters chain, and their values are read only when build() runs.
     */
    public static class Builder {

        private Context context;
        private boolean cancelable = true;

        private RecyclerView bottom_select_list_rv;
        private RelativeLayout bottom_select_confirm_tv;
        private OnConfirmClickListener confirmListener;
        private OnCancelClickListener cancelListener;

        private BottomSelectAdapter bottomSelectAdapter;
        private SelectDataAdapter selectDataAdapter;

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

        public Builder setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        // 构建
        public BottomSelectDialog build() {
            final BottomSelectDialog dialog = new BottomSelectDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_select);
            // setCanceledOnTouchOutside(true) also turns cancelable on, so the setCancelable call
            // after it decides the final back-key behavior.
            dialog.setCanceledOnTouchOutside(true);// 点击屏幕其余地方取消dialog
            dialog.setCancelable(cancelable);// 点击返回取消dialog

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params =  window.getAttributes();
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);  //添加动画
            window.setGravity(Gravity.BOTTOM);

            // initView has to run first because initData and listener use the views it finds.
            // initData creates the adapter whose selectPosition the confirm click reads later.
            initView(dialog);
            initData();
            listener(dialog);

            return dialog;
        }

        // 显示
        public BottomSelectDialog show() {
            BottomSelectDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            bottom_select_confirm_tv = (RelativeLayout)dialog.findViewById(R.id.bottom_select_confirm_tv);
            bottom_select_list_rv = (RecyclerView)dialog.findViewById(R.id.bottom_select_list_rv);
        }

        private void initData() {
            bottomSelectAdapter = new BottomSelectAdapter(
                    context, selectDataAdapter);
            bottom_select_list_rv.setAdapter(bottomSelectAdapter);
            // Three columns: for example, 7 options form rows of 3, 3 and 1, spaced 10 dp apart by
            // the decoration.
            bottom_select_list_rv.setLayoutManager(new GridLayoutManager(context,3));
            //设置item间距
            bottom_select_list_rv.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtils.dp2px(context,10), false));
        }

        private void listener(Dialog dialog) {
            bottom_select_confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectPosition stays -1 until a row is tapped, unless the data source gave a
                    // valid initial index, so confirm leaves the dialog open while nothing is
                    // chosen. The dialog is dismissed before the callback, so the listener gets a
                    // closing dialog plus the index, for example 2 for the third option.
                    if (bottomSelectAdapter.selectPosition >= 0) {
                        dialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onConfirm(dialog, bottomSelectAdapter.selectPosition);
                        }
                    }
                }
            });
        }
    }

    public static class BottomSelectAdapter extends RecyclerView.Adapter<BottomSelectAdapter.Holder> {

        private LayoutInflater inflater;
        private SelectDataAdapter selectDataAdapter;
        private int selectPosition;
        private Context context;

        public BottomSelectAdapter(Context context, SelectDataAdapter dataAdapter) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            // The field is set before the range check because getItemCount reads it. An initial
            // index that is negative or at least the count (for example 3 of 3) becomes -1, and a
            // null source yields -1.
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
            // Each row is inflated from the data source's own layout for MultiSelectDataAdapter
            // and from the stock item layout otherwise.
            if (selectDataAdapter instanceof MultiSelectDataAdapter) {
                MultiSelectDataAdapter multiSelectDataAdapter
                        = (MultiSelectDataAdapter) selectDataAdapter;
                view = inflater.inflate(multiSelectDataAdapter.getItemLayoutResourceId()
                        , parent, false);
            } else {
                view = inflater.inflate(R.layout.dialog_bottom_select_item, parent, false);
            }
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Plain rows draw no selection state here; only a MultiSelectDataAdapter is given
            // selectPosition to style the chosen row.
            if (selectDataAdapter instanceof MultiSelectDataAdapter) {
                MultiSelectDataAdapter multiSelectDataAdapter
                        = (MultiSelectDataAdapter) selectDataAdapter;
                multiSelectDataAdapter.bindViewHolder(holder, position, selectPosition);
            } else {
                holder.bottom_select_item_name_tv.setText(selectDataAdapter.getText(position));
                TextPaint tp = holder.bottom_select_item_name_tv.getPaint();
                tp.setFakeBoldText(true);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap records the index that confirm will read, informs the data source,
                    // and rebinds every row so custom rows can restyle themselves.
                    selectPosition = position;
                    selectDataAdapter.select(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid has zero rows when no data source was set.
            return selectDataAdapter == null ? 0 : selectDataAdapter.getCount();
        }

        /**
         * Caches the text view once per inflated row for onBindViewHolder.
         */
        public class Holder extends RecyclerView.ViewHolder {

            public TextView bottom_select_item_name_tv;

            public Holder(View itemView) {
                super(itemView);
                bottom_select_item_name_tv = (TextView) itemView.findViewById(R.id.bottom_select_item_name_tv);
            }
        }
    }
}
