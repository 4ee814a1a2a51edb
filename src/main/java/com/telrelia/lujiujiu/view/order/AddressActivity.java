/*
 * Shows the user's delivery addresses in a RecyclerView in one of two modes, read from the TYPE
 * extra: 0 picks an address and returns it, and 1 opens entries for editing. onCreate binds the
 * views, builds the adapter in init_view, then loads the list with getAddressList. All of these
 * share listBeanList, which the adapter shows directly, so the list is refilled in place and the
 * adapter is notified. Adding and editing go through AddressMangerActivity, and a RESULT_OK from
 * it triggers a reload. On back, pick mode sets result -2 when the list is empty or the selection
 * differs from the incoming address_id.
 */
package com.telrelia.lujiujiu.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.AddressAdapter;
import com.telrelia.lujiujiu.entity.AddressEntity;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity {

    /**
     * Backing list shared with the adapter. It is cleared and refilled but never replaced, so the
     * adapter keeps seeing the same object.
     */
    List<AddressEntity.DataBean> listBeanList = new ArrayList<>();
    private AddressAdapter adapter;
    @BindView(R.id.address_recy)
    RecyclerView addressRecy;
    @BindView(R.id.confirm_btn)
    LinearLayout confirm_btn;

    //类型：  0: 选择地址，选中即设为默认地址   1: 地址编辑
    private int type;
    public static final String TYPE = "type";
    public static final int ADD_EDIT_ADDRESS_REQUEST = 1000;
    public static final String ADDRESS_ID = "address_id";
    private boolean is_first = false;
    /**
     * Id of the address passed in pick mode, or -1 when the extra is absent. It preselects a row
     * after loading and is compared with the selection on back.
     */
    private int address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // A missing TYPE defaults to 0, the pick mode. address_id is read only in that mode and
        // stays 0 otherwise.
        type = getIntent().getIntExtra(TYPE, 0);
        if(type == 0){
            address_id = getIntent().getIntExtra(ADDRESS_ID,-1);
        }
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("收货地址");
        // The toolbar arrow replays a back key-up, so it takes the same result path as the
        // hardware back key in onKeyUp.
        toolbar_arrow.setOnClickListener((View v) -> onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));

        // init_view has to run first, because the request callbacks and initNoDataView both use
        // adapter.
        init_view();
        getAddressList();


    }

    private void getAddressList() {
        newGsonRequest<AddressEntity> request = new newGsonRequest<AddressEntity>(this, "/ljj/home/getAddrListInfo", AddressEntity.class, null, (AddressEntity model) -> {
            // The list is cleared before any branch, so a failed or empty response leaves no stale
            // rows.
            listBeanList.clear();
            if ("1".equals(model.code)) {
                if (model.data.size()==0){
                    initNoDataView();
                }else {
                    confirm_btn.setVisibility(View.VISIBLE);
                   listBeanList.addAll(model.data);
                }
            } else {
                initNoDataView();
            }

            // In pick mode the row whose id equals address_id is marked selected. For example,
            // address_id 7 marks the row with id 7, and -1 marks nothing.
            if(type==0){
                for (int i = 0; i < listBeanList.size(); i++) {
                    if(listBeanList.get(i).id==address_id){
                        listBeanList.get(i).isSelect=true;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }, (VolleyError e) -> {
            //没有数据  空页面
            initNoDataView();
        });

        Application.volleyQueue.add(request);
    }

    /**
     * Hides the confirm button and installs an empty view. Its button opens AddressMangerActivity
     * in add mode with the same request code, so a successful add reloads the list.
     */
    private void initNoDataView() {
        confirm_btn.setVisibility(View.GONE);
        View empty = getLayoutInflater().inflate(R.layout.address_no_data_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
        adapter.setEmptyView(empty);
        LinearLayout operate_btn = (LinearLayout) empty.findViewById(R.id.operate_btn); //添加地址按钮
        operate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, AddressMangerActivity.class);
                intent.putExtra(TYPE, 0);
                startActivityForResult(intent, ADD_EDIT_ADDRESS_REQUEST);
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key-up is handled here; any other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if(type==0){
                if(listBeanList.size()==0){
                   setResult(-2);
                }

                //选中项与传入的地址不一致时
                int curr_id = -1;
                for (AddressEntity.DataBean e:listBeanList) {
                    if(e.isSelect)
                        curr_id=e.id;
                }
                if(curr_id!=address_id){
                    setResult(-2);
                }
            }

            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    private void init_view() {
        addressRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AddressAdapter(R.layout.address_item, listBeanList, type);
        addressRecy.setAdapter(adapter);

        // Item taps depend on type. In mode 1 they open the editor with the item as JSON.
        // Otherwise the item is returned as JSON under "json" with result code 66, the activity
        // finishes, and a request makes that address the default.
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            //1: 地址编辑   其他: 选择地址，并设为默认地址
            if (type==1) {
                Intent intent = new Intent(AddressActivity.this, AddressMangerActivity.class);
                intent.putExtra(AddressMangerActivity.JSON_DATA, new Gson().toJson(listBeanList.get(position)));
                intent.putExtra(TYPE,1);
                startActivityForResult(intent,ADD_EDIT_ADDRESS_REQUEST);
            } else {
                String json = new Gson().toJson(listBeanList.get(position));
                Intent intent = new Intent();
                intent.putExtra("json", json);
                setResult(66, intent);//点击地址 直接设为默认地址

                finish();
                // The default-address request is queued after finish(). Its callbacks are empty,
                // so neither outcome is shown.
                setDefaultAddAddress(""+listBeanList.get(position).id);
            }
        });

        // Tapping item_choseview always opens the editor in mode 1, whichever mode this screen is
        // in.
        adapter.addChildClickViewIds(R.id.item_choseview);
        adapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            Intent intent = new Intent(AddressActivity.this, AddressMangerActivity.class);
            intent.putExtra(AddressMangerActivity.JSON_DATA, new Gson().toJson(listBeanList.get(position)));
            intent.putExtra(TYPE,1);
            startActivityForResult(intent,ADD_EDIT_ADDRESS_REQUEST);
        });
    }

    private void setDefaultAddAddress(String user_addr_id) {
        Map<String, String> params = new HashMap();
        params.put("id", user_addr_id);
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this, "/ljj/home/setDefaultAddr", BaseModel.class, params, (BaseModel model) -> {
        }, (VolleyError e) -> {
        });
        Application.volleyQueue.add(request);
    }

    @OnClick(R.id.confirm_btn)
    public void onClick() {
        Intent intent = new Intent(AddressActivity.this, AddressMangerActivity.class);
        intent.putExtra(TYPE, 0);
        startActivityForResult(intent,ADD_EDIT_ADDRESS_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ADD_EDIT_ADDRESS_REQUEST){
            // Only RESULT_OK (-1) from the editor reloads the list; any other code leaves it as it
            // is.
            if(resultCode == -1){
                getAddressList();
            }
        }
    }



}
