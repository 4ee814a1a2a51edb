/*
 * Shows a bottom, full-width picker with three wheels for province, city and district, each filled
 * by the same getRegion request keyed by a parent id. The province list loads with pid 0 when the
 * dialog is built. Its first entry's id then fetches cities, and the first city's id fetches
 * districts; each response replaces that wheel's adapter and resets the matching selection field.
 * Turning a wheel re-fetches the level below it, and the isFirst flag decides whether a city
 * response should cascade into a district load. Confirm hands the three current selections to the
 * listener.
 */
package com.telrelia.lujiujiu.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.RegionInfoEntity;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomWheelDialog extends Dialog {

    /**
     * Uses the common_dialog style; layout, window placement and all data loading happen in
     * Builder.build().
     */
    public BottomWheelDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * districtInfo can be null when the district load returned nothing or failed.
     */
    public interface OnConfirmClickListener {
        void onConfirm(Dialog dialog,
                       RegionInfoEntity.RegionInfo provinceInfo,
                       RegionInfoEntity.RegionInfo cityInfo,
                       RegionInfoEntity.RegionInfo districtInfo);
    }

    public interface OnCancelClickListener {
        void onCancel(Dialog dialog);
    }


    public static class Builder {

        private Context context;
        private OnConfirmClickListener confirmListener;
        private OnCancelClickListener cancelListener;
        private WheelView wheelView1;
        private WheelView wheelView2;
        private WheelView wheelView3;
        private TextView tv_cancel;
        private TextView tv_confirm;
        private TextView tv_title;
        /**
         * Display names for each wheel, kept in the same order as optionsItems1..3 so that a wheel
         * index maps to its RegionInfo entity.
         */
        private ArrayList<String> optionsItemsStr1 = new ArrayList<>();
        private ArrayList<String> optionsItemsStr2 = new ArrayList<>();
        private ArrayList<String> optionsItemsStr3 = new ArrayList<>();
        private boolean cancelable = true;
        /**
         * Entity lists from the latest responses; each is null until its level has loaded once.
         */
        private ArrayList<RegionInfoEntity.RegionInfo> optionsItems1;
        private ArrayList<RegionInfoEntity.RegionInfo> optionsItems2;
        private ArrayList<RegionInfoEntity.RegionInfo> optionsItems3;

        /**
         * Empty adapters let the wheels show something before the first response arrives; each
         * response installs a fresh adapter over the refilled list.
         */
        private ArrayWheelAdapter arrayWheelAdapter1 = new ArrayWheelAdapter(optionsItemsStr1);
        private ArrayWheelAdapter arrayWheelAdapter2 = new ArrayWheelAdapter(optionsItemsStr2);
        private ArrayWheelAdapter arrayWheelAdapter3 = new ArrayWheelAdapter(optionsItemsStr3);

        /**
         * Current selections sent to the confirm listener; each successful non-empty response
         * resets its level to the first entry.
         */
        private RegionInfoEntity.RegionInfo provinceInfo, cityInfo, districtInfo;
        /**
         * True while a city response should also load districts for its first city. The province
         * wheel sets it, and the city and district wheels clear it.
         */
        private boolean isFirst = true;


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

        public BottomWheelDialog build() {
            final BottomWheelDialog dialog = new BottomWheelDialog(context);
            dialog.setContentView(R.layout.dialog_bottom_wheel_view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(cancelable);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            dialogWindow.setWindowAnimations(R.style.dialog_style);
            dialogWindow.setGravity(Gravity.BOTTOM);
            initData();
            // initView must run before the province request, because that request's response
            // writes to wheelView1.
            initView(dialog);
            getRegionProvinceInfo();
            listener(dialog);
            setWheelViewListener();
            return dialog;
        }

        public BottomWheelDialog show() {
            final BottomWheelDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private void initData() {
        }

        private void initView(Dialog dialog) {
            tv_cancel = dialog.findViewById(R.id.tv_cancel);
            tv_confirm = dialog.findViewById(R.id.tv_confirm);
            tv_title = dialog.findViewById(R.id.tv_title);
            wheelView1 = dialog.findViewById(R.id.wheelview1);
            // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping
            // around.
            wheelView1.setCyclic(false);
            wheelView1.setAdapter(arrayWheelAdapter1);
            wheelView2 = dialog.findViewById(R.id.wheelview2);
            wheelView2.setCyclic(false);
            wheelView2.setAdapter(arrayWheelAdapter2);
            wheelView3 = dialog.findViewById(R.id.wheelview3);
            wheelView3.setCyclic(false);
            wheelView3.setAdapter(arrayWheelAdapter3);
        }

        private void setWheelViewListener() {

            wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Setting isFirst makes the coming city response chain into a district load.
                    // Example: picking index 2 takes optionsItems1.get(2) and requests cities with
                    // its id as pid; the response then selects the first city and loads its
                    // districts.
                    isFirst = true;
                    provinceInfo = optionsItems1.get(index);
                    getRegionCityInfo(provinceInfo.id);
                }
            });

            wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // The district request is made directly here, so isFirst is cleared.
                    isFirst = false;
                    cityInfo = optionsItems2.get(index);
                    getRegionCountyInfo(cityInfo.id);
                }
            });

            wheelView3.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // A district pick only records the entity; nothing is loaded below this level.
                    isFirst = false;
                    districtInfo = optionsItems3.get(index);
                }
            });
        }

        private void listener(Dialog dialog) {
            // Cancel only dismisses the dialog; this handler does not call the stored cancel
            // listener.
            tv_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismisses before the callback. Without a city (its load has not finished,
                    // returned no items or failed) the dialog stays open. The district may be null.
                    if (cityInfo == null) {
                        return;
                    }
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm(dialog, provinceInfo, cityInfo, districtInfo);
                    }
                }
            });
        }


        private void getRegionProvinceInfo() {
            HashMap<String, String> params = new HashMap<>();
            params.put("pid", "0");
            newGsonRequest request = new newGsonRequest<RegionInfoEntity>(context, "/ljj/index/getRegion", false,
                    RegionInfoEntity.class, params, model -> {
                // A code other than "1" shows the server message as a toast and leaves the wheels
                // unchanged. The error callback does nothing, so the province wheel stays as it
                // was.
                if ("1".equals(model.code)) {
                    if (model.data.size() > 0) {
                        // The first province becomes the default selection before any wheel is
                        // turned.
                        provinceInfo = model.data.get(0);
                        optionsItems1 = (ArrayList<RegionInfoEntity.RegionInfo>) model.data;
                        optionsItemsStr1.clear();
                        for (RegionInfoEntity.RegionInfo info : model.data) {
                            optionsItemsStr1.add(info.name);
                        }
                        wheelView1.setAdapter(new ArrayWheelAdapter(optionsItemsStr1));
                        // isFirst is still true unless a city or district was picked before this
                        // response arrived, so normally the first province's cities load next.
                        if (isFirst) {
                            getRegionCityInfo(model.data.get(0).id);
                        }
                    }
                } else {
                    ToastUtils.showToast(context, model.message);
                }
            }, error -> {
            });
            Application.volleyQueue.add(request);
        }

        private void getRegionCityInfo(int pid) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pid", "" + pid);
            newGsonRequest request = new newGsonRequest<RegionInfoEntity>(context, "/ljj/index/getRegion", false,
                    RegionInfoEntity.class, params, model -> {
                if ("1".equals(model.code)) {
                    if (model.data.size() > 0) {
                        optionsItems2 = (ArrayList<RegionInfoEntity.RegionInfo>) model.data;
                        optionsItemsStr2.clear();
                        for (RegionInfoEntity.RegionInfo info : model.data) {
                            optionsItemsStr2.add(info.name);
                        }
                        // The city selection and the wheel position both reset to the first entry,
                        // so the wheel and cityInfo agree.
                        cityInfo = model.data.get(0);
                        wheelView2.setAdapter(new ArrayWheelAdapter(optionsItemsStr2));
                        wheelView2.setCurrentItem(0);
                        // Only a province-driven load goes on to fetch districts; see isFirst.
                        if (isFirst) {
                            getRegionCountyInfo(model.data.get(0).id);
                        }
                    }
                } else {
                    ToastUtils.showToast(context, model.message);
                }
            }, error -> {
                // A failed city load clears both lower selections, which keeps confirm from
                // closing until a city has loaded again.
                cityInfo = null;
                districtInfo = null;
            });
            Application.volleyQueue.add(request);
        }

        private void getRegionCountyInfo(int pid) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pid", "" + pid);
            newGsonRequest request = new newGsonRequest<RegionInfoEntity>(context, "/ljj/index/getRegion", false,
                    RegionInfoEntity.class, params, model -> {
                if ("1".equals(model.code)) {
                    if (model.data.size() > 0) {
                        // Every outcome of this request resets districtInfo, either to the first
                        // entry or to null, so once the request completes no district of the
                        // former city remains.
                        districtInfo = null;
                        districtInfo = model.data.get(0);
                        optionsItems3 = (ArrayList<RegionInfoEntity.RegionInfo>) model.data;
                        optionsItemsStr3.clear();
                        for (RegionInfoEntity.RegionInfo info : model.data) {
                            optionsItemsStr3.add(info.name);
                        }
                        wheelView3.setAdapter(new ArrayWheelAdapter(optionsItemsStr3));
                        wheelView3.setCurrentItem(0);
                    } else {
                        // An empty list clears the third wheel by installing an adapter over the
                        // emptied names list.
                        districtInfo = null;
                        optionsItemsStr3.clear();
                        wheelView3.setAdapter(new ArrayWheelAdapter(optionsItemsStr3));
                    }
                } else {
                    districtInfo = null;
                    ToastUtils.showToast(context, model.message);
                }
            }, error -> {
                districtInfo = null;
            });
            Application.volleyQueue.add(request);
        }
    }

}
