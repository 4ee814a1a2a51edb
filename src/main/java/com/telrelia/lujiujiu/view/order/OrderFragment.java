/*
 * Shows a paged, filterable list of the user's orders for one order category, and routes each
 * order's action button to payment, picture selection or the detail screen. onCreate reads title
 * and type from the arguments that newInstance sets. onCreateView binds the views, builds the
 * fixed payment-method and filter lists, wires the list and refresh callbacks, sends the first
 * page request and then builds the month picker. Every fetch goes through getOrderList, which
 * reads the shared page, ordertype, times and isFirst fields, so filters and pull-to-refresh
 * change those fields before calling it. Screens opened for a result report back through
 * onActivityResult, which reloads page 1 and may start an image download for the current order.
 */
package com.telrelia.lujiujiu.view.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.codingending.popuplayout.PopupLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.OrderAdapter;
import com.telrelia.lujiujiu.adapter.OrderPopviewAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.OrderListEntity;
import com.telrelia.lujiujiu.entity.OrderTypeEntity;
import com.telrelia.lujiujiu.modle.OrderPopviewModle;
import com.telrelia.lujiujiu.tools.base.BaseFragment;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.dialogs.BottomOrderTypeSelectDialog;
import com.telrelia.lujiujiu.view.goods.DetailPicture.ImageFolderActivity;
import com.telrelia.lujiujiu.wxapi.WXPayEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment {

    /**
     * Extra key used both to send an order's model to the payment screens and to read it back in
     * onActivityResult, where the value 2 starts downloadImage.
     */
    public static final String ORDER_MODEL = "order_model";
    private static final String ARG_PARAM_TITLE = "title";
    private static final String ARG_PARAM_TYPE = "type";
    /**
     * Request code for the detail and picture-selection screens; onActivityResult acts only on
     * this code, so results from the payment screens (code 99) pass through without action.
     */
    private static final int ORDER_DETAIL_PAGE_REQUEST_CODE = 10012;

    private String title;
    /**
     * Order category sent to the server as the "ordertype" parameter; it stays 0 when the fragment
     * has no arguments.
     */
    private int type;

    private OnFragmentInteractionListener mListener;

    private IWXAPI api;

    private static String wxappid = "WX_APP_ID_PLACEHOLDER";
    private static String partnerId = "PARTNER_ID_PLACEHOLDER";

    @BindView(R.id.order_recy)
    RecyclerView orderRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;//筛选头部
    @BindView(R.id.ll_order_type)
    LinearLayout ll_order_type;
    @BindView(R.id.ll_order_time)
    LinearLayout ll_order_time;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;

    /**
     * One-based page number shared by every fetch; load-more raises it and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    public static final String  POSITION  = "position";

    private int pagesize = 8;
    OrderAdapter orderAdapter;
    /**
     * The same list instance is handed to orderAdapter, so the code mutates it in place and then
     * notifies the adapter rather than replacing it.
     */
    private List<OrderListEntity.OrderEntity> orderList = new ArrayList<>();
    /**
     * Set when an order's action button is tapped; downloadImage later reads its extension_data,
     * so it must still refer to the paid order when the result arrives.
     */
    OrderListEntity.OrderEntity currentOrder;//当前操作的订单

    private boolean is_first = true;

    //支付方式
    private PopupLayout popupLayout;
    private View view1;
    private RecyclerView recy1;
    OrderPopviewAdapter pop_adapter;
    /**
     * Payment choices shown in the popup; their ids 1 and 2 decide which payment screen payment()
     * opens.
     */
    private List<OrderPopviewModle> list_zf = new ArrayList<>();
    private TextView txt_title, txt_btn;
    /**
     * Chosen month formatted as "yyyy-MM", which is also the text shown in the time header.
     */
    String selectTime;
    /**
     * Passed as the third argument of the list request; true for the first load and after
     * pull-to-refresh, and cleared by the first successful response.
     */
    private boolean isFirst = true;


    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;
    private TimePickerView pvTime;
    private BottomOrderTypeSelectDialog.Builder builder;
    /**
     * Filter options; each id from "0" to "3" is what getOrderList sends as "sort".
     */
    List<OrderTypeEntity> orderTypeEntityList = new ArrayList<>();
    /**
     * Index into orderTypeEntityList that the type dialog shows as selected; reset to 0 by
     * pull-to-refresh.
     */
    private int selectAttrPosition = 0;
    /**
     * Despite the name, this is sent as the "sort" parameter, while the type field is what goes
     * out as "ordertype".
     */
    private String ordertype="0";
    /**
     * Epoch milliseconds of local midnight on the first day of the picked month; 0 means no time
     * filter, and getOrderList then leaves out the "times" parameter.
     */
    private long times;

    public OrderFragment() {
    }


    /**
     * For example, newInstance("x", 2) stores title "x" and type 2 in the arguments, and onCreate
     * copies them back into the fields, so list requests carry ordertype=2.
     */
    public static OrderFragment newInstance(String title, int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM_TITLE, title);
        bundle.putInt(ARG_PARAM_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM_TITLE);
            type = getArguments().getInt(ARG_PARAM_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The calls below depend on the views bound here; initPayView needs list_zf from initData,
        // and the picker is built last because it is used only when the time header is tapped.
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initData();

        initView();
        initPayView();
        initListener();
        getOrderList();
        initTimePicker();

        return view;
    }

    /**
     * Rebuilds both fixed lists from scratch, so calling it again does not duplicate entries.
     */
    private void initData() {
        list_zf.clear();
        OrderPopviewModle accountModle = new OrderPopviewModle();
        accountModle.setId(1);
        accountModle.setImg("order_wx");
        accountModle.setName("微信支付");
        accountModle.setIs_sleect(false);
        list_zf.add(accountModle);
        OrderPopviewModle accountModle02 = new OrderPopviewModle();
        accountModle02.setId(2);
        accountModle02.setImg("order_zfb");
        accountModle02.setName("支付宝支付");
        accountModle02.setIs_sleect(false);
        list_zf.add(accountModle02);

        orderTypeEntityList.clear();
        // The dialog items show each entity's nameStr while the header text takes its name; the id
        // string becomes the sort value.
        orderTypeEntityList.add(new OrderTypeEntity("0","全部订单","全部\n订单"));
        orderTypeEntityList.add(new OrderTypeEntity("1","商品订单","商品\n订单"));
        orderTypeEntityList.add(new OrderTypeEntity("2","图片订单","图片\n订单"));
        orderTypeEntityList.add(new OrderTypeEntity("3","毕业册订单","毕业册\n订单"));
    }

    /**
     * Builds the payment popup once and reuses it; its item click handler is attached later by
     * payment() for each order.
     */
    private void initPayView() {
        view1 = View.inflate(getActivity(), R.layout.order_popview, null);
        recy1 = view1.findViewById(R.id.pop_recy);
        popupLayout = PopupLayout.init(getActivity(), view1);
        recy1.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        txt_title = view1.findViewById(R.id.txt_title);
        txt_btn = view1.findViewById(R.id.txt_btn);
        // The popup's button only closes it; paying happens by tapping a method row.
        txt_btn.setOnClickListener(v -> popupLayout.dismiss());
        txt_title.setText("支付方式");
//设置适配器
        pop_adapter = new OrderPopviewAdapter(R.layout.order_popview_item, list_zf);
        recy1.setAdapter(pop_adapter);
    }

    private void initListener() {
        // Pull-to-refresh drops every filter, restores the header labels, clears the month filter
        // and reloads page 1 with isFirst set again.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            isFirst = true;
            ordertype="0";
            selectAttrPosition=0;
            tv_order_type.setText("全部订单");
            tv_order_time.setText("选择时间");
            times=0;
            page = 1;
            getOrderList();

        });
        // The error callback in getOrderList undoes this increment, so the next load-more retries
        // the same page.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {

            page += 1;
            getOrderList();
        });
    }

    /**
     * Reloads page 1 but, unlike pull-to-refresh, keeps the current type and month filters.
     */
    public void refreshAll() {
        page = 1;
        getOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Builds the request from the shared fields; for example type 2, page 1, sort "0" and times 0
     * send {ordertype=2, page=1, sort=0} with no "times" key.
     */
    private void getOrderList() {
        Map<String, String> Params = new HashMap<String, String>();
        Params.put("ordertype", "" + type);
        Params.put("page", "" + page);
        Params.put("sort", ordertype);
        if(times!=0){
            Params.put("times",""+times);
        }
        newGsonRequest<OrderListEntity> commonRequest = new newGsonRequest<OrderListEntity>(getActivity(), "/ljj/order/myOrderlist", isFirst, OrderListEntity.class, Params,
                entity -> {
                    isFirst = false;

                    if ("1".equals(entity.code)) {
                        refreshLayout.setEnableLoadMore(true);
                        // Page 1 replaces the list: it is cleared here and refilled by the addAll
                        // below. An empty first page turns off load-more.
                        if (page == 1) {
                            orderList.clear();
                            if (entity.data.size() == 0) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(true);
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            // An empty later page means the end has been reached, so load-more is
                            // turned off and the list is left as it was.
                            if (entity.data.size() == 0) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.finishLoadMore();
                            }
                        }
                        orderList.addAll(entity.data);
                        orderAdapter.notifyDataSetChanged();
                        // The empty view is set only when nothing has been loaded at all, not when
                        // a later page comes back empty.
                        if (orderAdapter.getData().size() == 0) {
                            initNoDataView();
                        }

                        // The filter header is hidden whenever the list is empty, including when a
                        // filter matches nothing; pull-to-refresh then brings it back by clearing
                        // the filters.
                        if(orderList.size()>0){
                            ll_filter.setVisibility(View.VISIBLE);
                        }else {
                            ll_filter.setVisibility(View.GONE);
                        }
                    } else {
                        // A response code other than "1" clears the list only on page 1, stops
                        // both loading indicators and turns off load-more; page is not rolled back
                        // on this path.
                        if (page == 1) {
                            orderList.clear();
                            orderAdapter.notifyDataSetChanged();
                            initNoDataView();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(false);
                    }
                },
                error -> {
                    // On a request failure page 1 shows the empty state, while a later page rolls
                    // page back by one so that retrying load-more asks for the same page.
                    if (page == 1) {
                        orderList.clear();
                        orderAdapter.notifyDataSetChanged();
                        initNoDataView();
                    } else {
                        page -= 1;
                        refreshLayout.finishLoadMore();
                    }
                });
        Application.volleyQueue.add(commonRequest);
    }

    private void initView() {

        orderRecy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        orderAdapter = new OrderAdapter(R.layout.order_item_view, orderList);
        orderRecy.setAdapter(orderAdapter);
        // Tapping a row opens the detail screen with the order id as a string and the row
        // position, under the detail request code.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("order_id", "" + orderList.get(position).id);
            intent.putExtra(POSITION, position);
            startActivityForResult(intent, ORDER_DETAIL_PAGE_REQUEST_CODE);
        });
        // Both child ids deliver clicks, but the handler below acts only on order_btn.
        orderAdapter.addChildClickViewIds(R.id.order_btn, R.id.del_btn);
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.order_btn) {
                currentOrder = orderList.get(position);
                // Status 1 opens the payment popup and binds its handler to this order's id and
                // model.
                if (currentOrder.status == 1) {
                    popupLayout.show();
                    payment("" + currentOrder.id, currentOrder.order_model);

                } else {
                    // Only the first product is checked, so product must not be empty. A picture
                    // order with picstatus 0 opens the picture folder screen with is_edit true;
                    // any other picstatus, and every non-picture order, opens the detail screen.
                    if (currentOrder.product.get(0).ispic == 1) {
                        if (currentOrder.product.get(0).picstatus == 0) {
                            //进入选片
                            Intent intent = new Intent(getActivity(), ImageFolderActivity.class);
                            if (currentOrder.product.get(0).picstatus == 1) {
                                intent.putExtra("is_edit", false);
                            } else {
                                intent.putExtra("is_edit", true);
                            }
                            intent.putExtra("order_id", "" + currentOrder.id);
                            startActivityForResult(intent, ORDER_DETAIL_PAGE_REQUEST_CODE);
                        } else {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("order_id", "" + orderList.get(position).id);
                            intent.putExtra(POSITION, position);
                            startActivityForResult(intent, ORDER_DETAIL_PAGE_REQUEST_CODE);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("order_id", "" + orderList.get(position).id);
                        intent.putExtra(POSITION, position);
                        startActivityForResult(intent, ORDER_DETAIL_PAGE_REQUEST_CODE);
                    }
                }
            }

        });

        // Opens the month picker built in initTimePicker; choosing a month reloads page 1.
        ll_order_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });
        ll_order_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderTypeSelectDialog();
            }
        });
    }

    /**
     * Stops both loading indicators, turns off load-more and inflates a new empty view on each
     * call before handing it to the adapter.
     */
    private void initNoDataView() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // orderRecy is passed only so the view gets suitable layout params; the false flag keeps
        // it from being attached here.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.base_nodata, orderRecy, false);
        ImageView img = view1.findViewById(R.id.nodata_image);
        TextView nodataTxt = view1.findViewById(R.id.nodata_txt);
        nodataTxt.setText("暂无订单");
        img.setImageDrawable(getResources().getDrawable(R.drawable.home_no_order));
        orderAdapter.setEmptyView(view1);
    }


    /**
     * Confirms receipt of the order at position. On code "1" it sets the local status to 4 and
     * redraws only that row without refetching; other codes show the server message, and failures
     * leave the row unchanged.
     */
    private void receipt(int position) {
        OrderListEntity.OrderEntity orderEntity = orderList.get(position);
        Map<String, String> Params = new HashMap<String, String>();
        Params.put("id", "" + orderEntity.id);
        newGsonRequest<BaseModel> commonRequest = new newGsonRequest<BaseModel>(getActivity(), "/ljj/order/myOrderSure", BaseModel.class, Params,
                model -> {
                    if ("1".equals(model.code)) {
                        //刷新列表
                        orderList.get(position).status = 4;
                        orderAdapter.notifyItemChanged(position);

                    } else {
                        ToastUtils.showToast(getActivity(), model.message);
                    }
                },
                error -> {

                });
        Application.volleyQueue.add(commonRequest);
    }


    /**
     * Replaces pop_adapter's click handler on every call, so the handler always uses the id and
     * model of the order tapped last. Method id 1 opens WXPayEntryActivity and id 2 opens
     * AlipayActivity; model 2 adds ORDER_MODEL and type 8, any other model sends type 3; both use
     * request code 99.
     */
    private void payment(String oderid, int model) {

        pop_adapter.setOnItemClickListener((adapter, view, position) -> {
            if (list_zf.get(position).getId() == 1) {
                Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
                intent.putExtra("order_id", oderid);
                if (model == 2) {
                    intent.putExtra(ORDER_MODEL, model);
                    intent.putExtra("type", 8);
                } else {
                    intent.putExtra("type", 3);
                }
                startActivityForResult(intent, 99);

            } else if (list_zf.get(position).getId() == 2) {
                //支付宝支付
                Intent intent = new Intent(getActivity(), AlipayActivity.class);
                intent.putExtra("order_id", oderid);
                if (model == 2) {
                    intent.putExtra(ORDER_MODEL, model);
                    intent.putExtra("type", 8);
                } else {
                    intent.putExtra("type", 3);
                }
                startActivityForResult(intent, 99);

            }
            // The popup closes after any row tap, even one whose id matches neither branch.
            popupLayout.dismiss();
        });
    }

    /**
     * Handles only the detail request code. Result 66 triggers autoRefresh, which resets the
     * filters through the refresh listener, and downloads the image when ORDER_MODEL is 2. Result
     * 10040 and -1 (Activity.RESULT_OK) reload page 1 and ask the host to refresh all its lists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_DETAIL_PAGE_REQUEST_CODE) {
            if (resultCode == 66) {
                refreshLayout.autoRefresh();
                if (data != null) {
                    int orderModel = data.getIntExtra(ORDER_MODEL, 0);
                    if (orderModel == 2) {//照片下载支付完成之后下载
                        downloadImage();
                    }
                }
            } else if (resultCode == 10040) {
                int position = data.getIntExtra(POSITION, -1);
                page = 1;
                getOrderList();
                ((OrdertListActivity)getActivity()).refreshAll();
            } else if (resultCode == -1) {
                page = 1;
                getOrderList();
                ((OrdertListActivity)getActivity()).refreshAll();
            }
        }
    }

    private void downloadImage() {
        DownPicUtil.downPic(getActivity(), Constant.BASE_IMAGE_URL() + currentOrder.extension_data, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(String s) {
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(getActivity(), "图片下载成功");
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(("file://" + s))));
                } else {
                    ToastUtils.showToast(getActivity(), "无效地址，图片下载失败");
                }
            }
        });
    }


    /**
     * Forwards the uri to the host if it is still attached; mListener is null after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Builds a month-only picker: setType enables just the year and month wheels, and the range
     * runs from startDate up to the current time, which is also the initial selection.
     */
    private void initTimePicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 23);
        //时间选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formatting to "yyyy-MM" and parsing back drops the day and time, so any pick in
                // a month gives local midnight on that month's first day, stored in times as
                // milliseconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                selectTime = sdf.format(date);
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
                    Date d = null;
                    try {
                        d = sdf2.parse(selectTime);
                        times = d.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                tv_order_time.setText(selectTime);
                // A new month keeps the type filter and restarts from page 1.
                page=1;
                getOrderList();

            }
        })
                .setType(new boolean[]{true, true, false, false,false,false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(getResources().getColor(R.color.base_color))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setDividerColor(getResources().getColor(R.color.base_color))
                .setTitleText("选择时间")
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate
                )
                .setCancelColor(getResources().getColor(R.color.base_hui_txt))
                .build();
        // Moves the picker to the bottom: the container spans the full width with bottom gravity,
        // and the window gets bottom gravity, the slide animation and a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }


    /**
     * Builds a new dialog on every tap, preselecting selectAttrPosition. A pick stores that
     * position, sends the option's id as sort, shows its name in the header and reloads page 1
     * while keeping any month filter.
     */
    private void showOrderTypeSelectDialog() {
        builder = new BottomOrderTypeSelectDialog.Builder(getActivity());
        builder.setSelectDataAdapter(new BottomOrderTypeSelectDialog.MultiSelectDataAdapter() {

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int type) {

                String nameStr = orderTypeEntityList.get(position).nameStr;
                TextView tv = holder.itemView.findViewById(R.id.bottom_select_item_name_tv);
                tv.setText(nameStr);
            }

            @Override
            public int getCount() {
                return orderTypeEntityList.size();
            }

            @Override
            public int initSelectPosition() {
                return selectAttrPosition;
            }

            @Override
            public int getItemLayoutResourceId() {
                return R.layout.dialog_bottom_order_type_select_item;
            }

        }).setOnItemClickListener(new BottomOrderTypeSelectDialog.OnItemClickListener() {

            @Override
            public void onItemClick(Dialog dialog, int position, String text) {
                dialog.dismiss();
                selectAttrPosition = position;
                String title = orderTypeEntityList.get(position).name;
                ordertype = orderTypeEntityList.get(position).id;
                tv_order_type.setText(title);
                page=1;
                getOrderList();
            }
        }).build().show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other context makes attaching
        // throw.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does not call back into a host that is no longer
        // attached.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
