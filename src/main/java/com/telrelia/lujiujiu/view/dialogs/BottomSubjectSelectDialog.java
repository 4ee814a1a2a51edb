/*
 * Shows a bottom-anchored, full-width dialog that lists choices in a three-column grid, where the
 * user taps one item to select it and then confirms with a button. A SelectDataAdapter supplies
 * the count, the text and the initial choice. BottomSelectAdapter wraps it for the RecyclerView
 * and keeps the selected position. Builder collects the data adapter, listeners and cancelable
 * flag; build() then inflates the layout, looks up the views, attaches the grid adapter and wires
 * the close and confirm buttons, in that order. Confirm reads the grid adapter's selected position
 * at click time, so the last tapped item is what reaches the confirm listener.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.tools.CommonUtils;

/**
 * 类似 BottomSheet 的底部选择弹窗
 */
public class BottomSubjectSelectDialog extends Dialog {

    /**
     * Uses the common_dialog style; content, window placement and listeners are all set up by
     * Builder.build(), not here.
     */
    public BottomSubjectSelectDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    //选择数据适配器器
    public static abstract class SelectDataAdapter {
        //获取总长度
        public abstract int getCount();

        //获取文字
        public abstract String getText(int position);

        //初始选项
        public int initSelectPosition() {
            // -1 means nothing is preselected; BottomSelectAdapter also turns any value outside
            // 0..count-1 into -1.
            return -1;
        }

        //选中事件
        public void select(int position) {

        }
    }

    //自定义布局的选择数据适配器
    public static abstract class MultiSelectDataAdapter extends SelectDataAdapter {
        //加载布局
        public abstract int getItemLayoutResourceId();

        /**
         * Binds a row inflated from getItemLayoutResourceId(); selectPosition is the current
         * choice or -1. The grid adapter applies its highlight after this call to ll_item_view and
         * bottom_select_item_name_tv, so the custom layout still needs both ids.
         */
        public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position,
                                            int selectPosition);

        @Override
        public final String getText(int position) {
            // Text is fixed to empty because the custom layout binds itself, so the item-click
            // listener receives an empty string for these rows.
            return "";
        }
    }

    /**
     * Called on each grid item tap, after SelectDataAdapter.select, with the tapped position and
     * its text.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String str);
    }

    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }

    /**
     * Called only when confirm is tapped with a valid selection, and only after the dialog has
     * already been dismissed.
     */
    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog, int position);
    }

    //选项列表适配器
    public static class BottomSelectAdapter extends RecyclerView.Adapter<BottomSelectAdapter.Holder> {

        private LayoutInflater inflater;
        private SelectDataAdapter selectDataAdapter;
        private OnItemClickListener onItemClickListener;
        private Context context;
        /**
         * Selected row, or -1 when there is none; it is changed by item clicks and read by
         * Builder's confirm handler.
         */
        private int selectPosition;

        public BottomSelectAdapter(Context context, SelectDataAdapter selectDataAdapter) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.selectDataAdapter = selectDataAdapter;
            // getItemCount() depends on selectDataAdapter, so that field must be assigned first.
            // Example: with count 5, initSelectPosition() 7 becomes -1. A null data adapter gives
            // count 0, so every initial value becomes -1.
            this.selectPosition = selectDataAdapter != null ? selectDataAdapter.initSelectPosition() : -1;
            if (this.selectPosition < 0 || this.selectPosition >= this.getItemCount()) {
                this.selectPosition = -1;
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            // A MultiSelectDataAdapter supplies its own row layout; otherwise the built-in
            // single-text row is used.
            if (selectDataAdapter instanceof MultiSelectDataAdapter) {
                itemView = inflater.inflate(((MultiSelectDataAdapter) selectDataAdapter).getItemLayoutResourceId(), parent, false);
            } else {
                itemView = inflater.inflate(R.layout.dialog_bottom_select_item, parent, false);
            }
            return new Holder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            if (selectDataAdapter instanceof MultiSelectDataAdapter) {
                ((MultiSelectDataAdapter) selectDataAdapter).bindViewHolder(holder, position, this.selectPosition);
            } else {
                String text = selectDataAdapter.getText(position);
                holder.bottom_select_item_name_tv.setText(text);
                // Fake bold makes this TextView's paint draw heavier glyphs without switching to a
                // bold typeface.
                holder.bottom_select_item_name_tv.getPaint().setFakeBoldText(true);
            }

            // The highlight is recomputed on every bind, so a recycled row that was once selected
            // loses the background and the highlight colour.
            if (position == selectPosition) {
                holder.ll_item_view.setBackgroundResource(R.drawable.login_et);
                holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_color));
            } else {
                holder.ll_item_view.setBackground(null);
                holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_txt_color));
            }

            // The listener captures the position from this bind. notifyDataSetChanged below
            // rebinds every row, so the captured values stay current and the highlight moves to
            // the tapped item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    // The data adapter hears the choice before the click listener does, and the
                    // dialog stays open until confirm is tapped.
                    selectDataAdapter.select(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(selectPosition
                                , selectDataAdapter.getText(position));
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return selectDataAdapter == null ? 0 : selectDataAdapter.getCount();
        }

        /**
         * Looks up the two views that onBindViewHolder styles for the highlight.
         */
        public class Holder extends RecyclerView.ViewHolder {

            public TextView bottom_select_item_name_tv;
            public LinearLayout ll_item_view;

            public Holder(View itemView) {
                super(itemView);
                ll_item_view = itemView.findViewById(R.id.ll_item_view);
                bottom_select_item_name_tv = itemView.findViewById(R.id.bottom_select_item_name_tv);
            }
        }

    }

    public static class MyLinearLayoutManager extends LinearLayoutManager {

        public Context context;

        public MyLinearLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            // Caps the measured height at 60 * 8 = 480 dp through an AT_MOST spec. The list wraps
            // shorter content but stops growing past that height, and the incoming height spec is
            // ignored.
            int heightSize = CommonUtils.dp2px(context, 60 * 8);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize,
                    View.MeasureSpec.AT_MOST);
            super.setMeasuredDimension(childrenBounds, wSpec, heightSpec);
        }

    }

    public static class Builder {

        private Context context;
        private SelectDataAdapter selectDataAdapter;
        /**
         * Created anew by each build(); it is null before the first build.
         */
        private BottomSelectAdapter bottomSelectAdapter;
        private boolean cancelable = true;
        private RecyclerView bottom_select_list_rv;
        private RelativeLayout bottom_select_confirm_tv;
        private OnConfirmClickListener confirmListener;
        private OnCancelClickListener cancelListener;
        private OnItemClickListener onItemClickListener;
        private View top_close_view;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the grid adapter rather than the data adapter; it is null until build() has run.
         */
        public BottomSelectAdapter getSelectDataAdapter() {
            return bottomSelectAdapter;
        }

        /**
         * Must be set before build(), because initData reads it then.
         */
        public Builder setSelectDataAdapter(SelectDataAdapter selectDataAdapter) {
            this.selectDataAdapter = selectDataAdapter;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Order matters: views can only be found after setContentView, and initData needs the
         * RecyclerView from initView before it can attach the adapter.
         */
        public BottomSubjectSelectDialog build() {
            final BottomSubjectSelectDialog dialog = new BottomSubjectSelectDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_select);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(cancelable);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full width together with bottom gravity makes the dialog span the screen edge like a
            // bottom sheet.
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogWindow.setWindowAnimations(R.style.dialog_style);
            dialogWindow.setGravity(Gravity.BOTTOM);
            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }

        public BottomSubjectSelectDialog show() {
            final BottomSubjectSelectDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initView(Dialog dialog) {
            bottom_select_confirm_tv = dialog.findViewById(R.id.bottom_select_confirm_tv);
            bottom_select_list_rv = dialog.findViewById(R.id.bottom_select_list_rv);
            top_close_view = dialog.findViewById(R.id.top_close_view);
        }

        private void initData() {
            bottomSelectAdapter = new BottomSelectAdapter(context, selectDataAdapter);
            bottomSelectAdapter.setOnItemClickListener(onItemClickListener);
            bottom_select_list_rv.setAdapter(bottomSelectAdapter);
            // Three columns with zero spacing; the same column count goes to the item decoration
            // so that its spacing matches the grid.
            GridLayoutManager layoutManager = new GridLayoutManager(context,3);
            bottom_select_list_rv.setLayoutManager(layoutManager);
            bottom_select_list_rv.addItemDecoration(new GridSpacingItemDecoration(3,
                    CommonUtils.dp2px(context, 0),
                    false));
        }

        private void listener(Dialog dialog) {
            top_close_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            bottom_select_confirm_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Confirm does nothing until an item is selected or preselected. For example,
                    // with no initial choice and no tap, selectPosition is -1 and the dialog stays
                    // open.
                    if (bottomSelectAdapter.selectPosition >= 0) {
                        // The dialog is dismissed before the callback, so the listener receives an
                        // already dismissed dialog.
                        dialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onConfirm(dialog, bottomSelectAdapter.selectPosition);
                        }
                    }
                }
            });

        }
    }

}
