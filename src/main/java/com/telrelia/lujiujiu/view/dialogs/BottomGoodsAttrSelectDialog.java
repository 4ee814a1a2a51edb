/*
 * Shows a full-width dialog anchored to the bottom of the screen that displays a product image and
 * price above a three-column grid of attribute options, and reports which option the user
 * confirms. The caller supplies a SelectDataAdapter for the item count, item text and initial
 * selection. The Builder wraps it in a BottomSelectAdapter, which holds the current selection
 * index and updates it when an item is tapped. The confirm button reads that index: with an item
 * selected it dismisses the dialog and passes the index to the confirm listener, otherwise it
 * shows a toast. MultiSelectDataAdapter lets the caller supply its own item layout and binding in
 * place of the default text cell.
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

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

/**
 * 底部选择列表对话框
 */
public class BottomGoodsAttrSelectDialog extends Dialog {


    /**
     * Uses the common_dialog style; instances come from Builder.build().
     */
    public BottomGoodsAttrSelectDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public static class Builder {
        private boolean cancelable = true;//是否可以取消
        private Context context;
        private OnConfirmClickListener confirmListener;
        private OnCancelClickListener cancelListener;
        private OnItemClickListener onItemClickListener;
        private RecyclerView bottom_select_list_rv;//底部列表
        private View top_close_view;
        /**
         * Supplied by the caller; initData wraps it in a new BottomSelectAdapter on every build().
         */
        private SelectDataAdapter selectDataAdapter;
        private BottomSelectAdapter bottomSelectAdapter;
        private RelativeLayout bottom_select_confirm_tv;
        private DefaultImageView products_img;
        private TextView tv_price;
        /**
         * initData calls trim() on imageUrl, so setProductImage must be given a non-null value
         * before build().
         */
        private String imageUrl, price;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the BottomSelectAdapter created by the last build(), or null before any build();
         * it does not return the SelectDataAdapter given to setSelectDataAdapter.
         */
        public BottomSelectAdapter getSelectDataAdapter() {
            return bottomSelectAdapter;
        }

        public Builder setSelectDataAdapter(SelectDataAdapter selectDataAdapter) {
            this.selectDataAdapter = selectDataAdapter;
            return this;
        }

        /**
         * 是否可以取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setProductImage(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setProductPrice(String price) {
            this.price = price;
            return this;
        }


        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /**
         * Handed to the adapter inside initData, so it must be set before build() to take effect.
         */
        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }


        /**
         * Invoked only from the top close view, after that view dismisses the dialog.
         */
        public Builder setOnCancelClickListener(OnCancelClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public BottomGoodsAttrSelectDialog build() {
            final BottomGoodsAttrSelectDialog dialog = new BottomGoodsAttrSelectDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_goods_attr_select);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes();

            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_style);
            window.setGravity(Gravity.BOTTOM);

            // The order is required: initData uses the views that initView finds, and listener
            // uses the bottomSelectAdapter that initData creates.
            initView(dialog);
            initData();
            listener(dialog);
            return dialog;
        }

        public BottomGoodsAttrSelectDialog show() {
            final BottomGoodsAttrSelectDialog dialog = build();
            dialog.show();
            return dialog;
        }

        /**
         * After setProductPrice on a builder whose dialog is already built, this pushes the new
         * price to the label; the image is not reloaded.
         */
        public void refreshView() {
            tv_price.setText(price);
        }

        private void initView(Dialog dialog) {
            products_img = dialog.findViewById(R.id.products_img);
            tv_price = dialog.findViewById(R.id.tv_price);
            bottom_select_confirm_tv = dialog.findViewById(R.id.bottom_select_confirm_tv);
            bottom_select_list_rv = dialog.findViewById(R.id.bottom_select_list_rv);
            top_close_view = dialog.findViewById(R.id.top_close_view);
        }

        private void initData() {
            // Creates the adapter that owns the selection state, starting from the data adapter's
            // initSelectPosition.
            bottomSelectAdapter = new BottomSelectAdapter(context, selectDataAdapter);
            bottomSelectAdapter.setOnItemClickListener(onItemClickListener);

            bottom_select_list_rv.setAdapter(bottomSelectAdapter);
            bottom_select_list_rv.setLayoutManager(new GridLayoutManager(context, 3));
            // Three spans with 10dp spacing converted to pixels, matching the three-column
            // GridLayoutManager.
            bottom_select_list_rv.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtils.dp2px(context, 10), false));

            // The base image URL is prepended only when the trimmed URL does not already contain
            // it. For example, a relative path gets the prefix, while a full URL that includes the
            // base is loaded as is; corners are rounded by 5dp.
            if (imageUrl.trim().contains(Constant.BASE_IMAGE_URL())) {
                products_img.loadRoundImageView(imageUrl.trim(), CommonUtils.dp2px(context, 5));
            } else {
                products_img.loadRoundImageView(Constant.BASE_IMAGE_URL() + imageUrl.trim(), CommonUtils.dp2px(context, 5));
            }
            tv_price.setText(price);
        }


        private void listener(Dialog dialog) {

            top_close_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then notifies the cancel listener if one is set.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });

            bottom_select_confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectPosition is private to BottomSelectAdapter but readable here because
                    // both are nested in the same top-level class. -1 means nothing is chosen, and
                    // a toast then asks the user to pick a specification.
                    if (bottomSelectAdapter.selectPosition >= 0) {
                        dialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onConfirm(dialog, bottomSelectAdapter.selectPosition);
                        }
                    } else {
                        ToastUtils.showToast(context , "请选择商品规格！");
                    }

                }
            });

        }
    }

    /**
     * Data source for the grid. getCount and getText must be implemented; select is a hook called
     * when an item is tapped, and initSelectPosition gives the starting selection.
     */
    public static abstract class SelectDataAdapter {
        /**
         * 数据的总条目数
         *
         * @return
         */
        public abstract int getCount();

        /**
         * 每个条目上的文本
         *
         * @param position
         * @return
         */
        public abstract String getText(int position);

        /**
         * 选中指定位置
         *
         * @param position
         */
        public void select(int position) {

        }

        /**
         * 初始化选中对应下标，默认为无选中
         *
         * @return
         */
        public int initSelectPosition() {
            // -1 means nothing is selected. BottomSelectAdapter also resets any value outside 0 to
            // count-1 to -1.
            return -1;
        }
    }

    /**
     * A data source that supplies its own item layout and binding; onBindViewHolder then skips the
     * default text cell.
     */
    public static abstract class MultiSelectDataAdapter extends SelectDataAdapter {

        public abstract
        @LayoutRes
        int getItemLayoutResourceId();

        /**
         * Receives the current selection index so the binding can style the selected item itself.
         */
        public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, int selectedPosition);

        @Override
        public final String getText(int position) {
            // Final and always empty, so onItemClick receives "" as the content for this kind of
            // adapter.
            return "";
        }
    }

    public static class BottomSelectAdapter extends RecyclerView.Adapter<BottomSelectAdapter.Holder> {

        private Context context;
        private LayoutInflater inflater;
        /**
         * Either -1 for no selection or an index from 0 to getItemCount()-1; it is changed only by
         * the constructor and by item taps.
         */
        private int selectPosition;
        private SelectDataAdapter selectDataAdapter;
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public BottomSelectAdapter(Context pContext, SelectDataAdapter adapter) {
            context = pContext;
            inflater = LayoutInflater.from(context);
            selectDataAdapter = adapter;
            // For example, initSelectPosition returning 5 with 3 items is reset to -1 below. A
            // null adapter gives -1 and a count of 0.
            selectPosition = adapter != null ? adapter.initSelectPosition() : -1;
            // getItemCount reads selectDataAdapter, so the field must be assigned above before
            // this check runs.
            if (selectPosition < 0 || selectPosition >= getItemCount()) {
                selectPosition = -1;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

            // A custom item layout must still contain ll_item_view and bottom_select_item_name_tv,
            // because Holder looks them up and the selection styling below uses both.
            if (selectDataAdapter instanceof MultiSelectDataAdapter) {
                MultiSelectDataAdapter adapter = (MultiSelectDataAdapter) selectDataAdapter;
                return new Holder(inflater.inflate(adapter.getItemLayoutResourceId(), parent, false));
            } else {
                return new Holder(inflater.inflate(R.layout.dialog_bottom_goods_attr_select_item, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (selectDataAdapter instanceof MultiSelectDataAdapter) {
                MultiSelectDataAdapter adapter = (MultiSelectDataAdapter) selectDataAdapter;
                adapter.bindViewHolder(holder, position, selectPosition);
            } else {
                String text = selectDataAdapter.getText(position);
                holder.bottom_select_item_name_tv.setText(text);
                // Fake bold is applied only to the default text cell.
                holder.bottom_select_item_name_tv.getPaint().setFakeBoldText(true);
            }

            // Runs for both adapter kinds: the selected cell gets the pressed orange background
            // and white text, and every other cell gets the normal background and base text color.
            if (position == selectPosition) {
                holder.ll_item_view.setBackgroundResource(R.drawable.shape_orange_shadow_radius_bg_press);
                holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.ll_item_view.setBackgroundResource(R.drawable.shape_orange_shadow_radius_bg);
                holder.bottom_select_item_name_tv.setTextColor(context.getResources().getColor(R.color.base_txt_color));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. The select hook and the item
                    // callback run before notifyDataSetChanged, which rebinds every cell so the
                    // previous highlight is cleared.
                    selectPosition = position;
                    selectDataAdapter.select(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(selectPosition, selectDataAdapter.getText(position));
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null data adapter yields an empty grid.
            return selectDataAdapter == null ? 0 : selectDataAdapter.getCount();
        }

        /**
         * Looks up the two views once per inflated item so that binding can reuse them.
         */
        public class Holder extends RecyclerView.ViewHolder {

            public LinearLayout ll_item_view;
            public TextView bottom_select_item_name_tv;

            public Holder(View itemView) {
                super(itemView);
                ll_item_view = itemView.findViewById(R.id.ll_item_view);
                bottom_select_item_name_tv = itemView.findViewById(R.id.bottom_select_item_name_tv);
            }
        }

    }

    /**
     * Caps the measured height of the RecyclerView while keeping the width spec it receives.
     */
    public static class MyLinearLayoutManager extends LinearLayoutManager {
        public Context context;

        public MyLinearLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            // The incoming hSpec is ignored and replaced by AT_MOST 480dp (120 × 4), so shorter
            // content keeps its own height and longer content is capped.
            int heightSpec;
            //指定recyclerview的最大高度为480dp，注意这里不能用MATCH_PARENT,不然控件显示不会填充设置MATCH_PARENT的剩余空间
            heightSpec = View.MeasureSpec.makeMeasureSpec(CommonUtils.dp2px(context, 120 * 4), View.MeasureSpec.AT_MOST);
            super.setMeasuredDimension(childrenBounds, wSpec, heightSpec);
        }
    }

    /**
     * 点击列表条目点击的回调
     */
    public interface OnItemClickListener {
        /**
         * 点击列表条目点击的回调
         *
         * @param index    当前点击的条目的角标
         * @param content  当前点击的条目的文本内容
         */
        void onItemClick(int index, String content);
    }

    /**
     * 点击确定
     */
    public interface OnConfirmClickListener {
        /**
         * 点击确定
         *
         * @param dialog
         * @param index    确定点击的条目的角标
         */
        void onConfirm(Dialog dialog, int index);
    }

    /**
     * 点击取消监听
     */
    public interface OnCancelClickListener {
        /**
         * @param dialog
         */
        void onCancel(Dialog dialog);
    }
}
