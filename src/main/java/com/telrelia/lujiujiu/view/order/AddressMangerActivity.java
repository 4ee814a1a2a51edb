/*
 * Form screen that adds a new delivery address (TYPE 0), or edits and deletes an existing one
 * (TYPE 1, with the address passed as JSON under JSON_DATA). In edit mode, onCreate fills the form
 * from that JSON. The save button validates the fields in onViewClicked and then calls addAddress
 * or updateAddress; delete asks for confirmation first. The region picker fills the province, city
 * and district ids, and the contacts picker fills the name and phone fields. Each successful
 * server call sets RESULT_OK and finishes, which the calling list uses as its signal to reload.
 */
package com.telrelia.lujiujiu.view.order;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.AddressEntity;
import com.telrelia.lujiujiu.entity.RegionInfoEntity;
import com.telrelia.lujiujiu.modle.JsonBean;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.GetJsonDataUtil;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.dialogs.BottomWheelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AddressMangerActivity extends BaseActivity {

    public static final String JSON_DATA = "json_data";
    public static final String TYPE = "type";
    /**
     * Message codes for mHandler. MSG_LOAD_DATA starts the province-parsing thread;
     * MSG_LOAD_SUCCESS and MSG_LOAD_FAILED are posted by initJsonData and parseData.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_city)
    TextView editCity;
    @BindView(R.id.address_name)
    LinearLayout addressName;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.address_add_btn)
    LinearLayout addressAddBtn;
    @BindView(R.id.address_delete_btn)
    LinearLayout addressDeleteBtn;

    //类型：  0：新建地址    1: 编辑地址
    private int type;
    /**
     * Address being edited, parsed from JSON_DATA. It is set only in edit mode, and updateAddress
     * and deteteAddress read its id.
     */
    AddressEntity.DataBean defaultData;
    /**
     * Parallel levels for a province, city and area wheel: per province its list of city names,
     * and per city its list of area names. initJsonData fills all three so that their indices
     * match.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Region ids are sent to the server as strings. They stay empty until a region is chosen, or
     * they are copied from defaultData in edit mode.
     */
    private String province_id = "";
    private String city_id = "";
    private String district_id = "";
    private boolean is_select = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manger);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        type = getIntent().getIntExtra(TYPE, 0);
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_arrow.setOnClickListener((View v) -> finish());
        if (type == 1) {
            toolbar_title.setText("修改收货地址");

            String jsonData = getIntent().getStringExtra(JSON_DATA);
            // Edit mode expects JSON_DATA. The numeric region ids are turned into strings by
            // concatenation, so they can go straight into the request map.
            defaultData = new Gson().fromJson(jsonData, AddressEntity.DataBean.class);
            is_select=true;

            editPhone.setText(defaultData.tel);
            editName.setText(defaultData.name);
            // The label joins the three region names with single spaces, the same form the region
            // picker writes.
            editCity.setText(defaultData.province_name + " " + defaultData.city_name + " " + defaultData.county_name);
            province_id = "" + defaultData.province;
            city_id = "" + defaultData.city;
            district_id = "" + defaultData.county;
            editAddress.setText(defaultData.address);
            addressDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            toolbar_title.setText("添加收货地址");

            addressDeleteBtn.setVisibility(View.GONE);
        }
    }

    private void addAddress() {

        Map<String, String> params = new HashMap();
        params.put("name", editName.getText().toString().trim());
        params.put("tel", editPhone.getText().toString().trim());
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("county_id", district_id);
        params.put("address", editAddress.getText().toString().trim());
        // A new address is always sent with is_default 1; updateAddress sends 0.
        params.put("is_default", "1");

        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this, "/ljj/home/addAddrInfo", BaseModel.class, params, (BaseModel model) -> {
            if ("1".equals(model.code)) {
                ToastUtils.showToast(this, model.message);
                // RESULT_OK (-1) tells AddressActivity to reload its list. With any other code the
                // screen stays open and only the server message is shown.
                setResult(-1);
                finish();
            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, (VolleyError e) ->
                ToastUtils.showToast(this, "网络异常，请先检查网络")
        );

        Application.volleyQueue.add(request);
    }

    private void updateAddress() {
        Map<String, String> params = new HashMap();
        params.put("name", editName.getText().toString().trim());
        params.put("tel", editPhone.getText().toString().trim());
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("county_id", district_id);
        params.put("address", editAddress.getText().toString().trim());
        params.put("is_default", "0");
        // The id of the edited address selects the record. defaultData is set in edit mode, the
        // only mode in which this method is reached.
        params.put("id", defaultData.id + "");

        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this, "/ljj/home/editAddrInfo", BaseModel.class, params, (BaseModel model) -> {
            if ("1".equals(model.code)) {
                ToastUtils.showToast(this, model.message);
                setResult(-1);
                finish();
            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, (VolleyError e) ->
                ToastUtils.showToast(this, "网络异常，请先检查网络")
        );

        Application.volleyQueue.add(request);
    }

    private void deleteConfirm() {
        CommonDialog dialog = new CommonDialog(this);
        // Deletion runs only from the positive button, and both buttons dismiss the dialog first.
        dialog.setMessage("是否确认删除？").setPositive("确认").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                deteteAddress();

            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    private void deteteAddress() {
        Map<String, String> params = new HashMap();
        params.put("id", defaultData.id + "");

        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(this, "/ljj/home/delUserAddr", BaseModel.class, params, (BaseModel model) -> {
            if ("1".equals(model.code)) {
                ToastUtils.showToast(this, model.message);
                setResult(-1);
                finish();
            } else {
                ToastUtils.showToast(this, model.message);
            }
        }, (VolleyError e) ->
                ToastUtils.showToast(this, "网络异常，请先检查网络")
        );

        Application.volleyQueue.add(request);
    }

    @Override
    public void to_next() {
        super.to_next();

    }

    @OnClick({R.id.address_name, R.id.edit_city, R.id.address_add_btn, R.id.address_delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.address_add_btn://添加地址按钮
                // notTwoClick guards against a quick repeat tap. The checks then run in order and
                // stop at the first failing field, so an empty name is reported even if the phone
                // is also empty.
                if (ButtonClickUtils.notTwoClick()) {
                    if (TextUtils.isEmpty(editName.getText().toString().trim())){
                        dialogShow(this,"请输入收货人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(editPhone.getText().toString().trim())){
                        dialogShow(this,"请输入手机号");
                        return;
                    }
                    // A non-empty phone must also pass MyHelp.isMobile before anything is sent.
                    if (!MyHelp.isMobile(editPhone.getText().toString().trim())){
                        dialogShow(this,"请输入正确的手机号！");
                        return;
                    }
                    // The region is checked through the label text, not the ids. In edit mode the
                    // label is already filled from defaultData.
                    if (TextUtils.isEmpty(editCity.getText().toString().trim())){
                        dialogShow(this,"请选择所在地区");
                        return;
                    }
                    if (TextUtils.isEmpty(editAddress.getText().toString().trim())){
                        dialogShow(this,"请输入详细地址");
                        return;
                    }

                    // type picks the request: 0 adds and 1 updates, and any other value sends
                    // nothing.
                    if (type == 0) {
                        addAddress();
                    } else if (type == 1) {
                        updateAddress();
                    }
                }
                break;

            case R.id.address_delete_btn://删除地址
                deleteConfirm();
                break;
            case R.id.address_name:
                //通过读取系统联系人数据库，选择联系人并获取联系人信息
                open_lxr();
                break;
            case R.id.edit_city:
                hintKbTwo();
                // The picker's confirm callback overwrites all three ids and the label together,
                // so a later save sends the region just chosen.
                new BottomWheelDialog.Builder(this)
                        .setOnConfirmClickListener(new BottomWheelDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm(Dialog dialog, RegionInfoEntity.RegionInfo provinceInfo, RegionInfoEntity.RegionInfo cityInfo, RegionInfoEntity.RegionInfo districtInfo) {
                                province_id = "" + provinceInfo.id;
                                city_id = "" + cityInfo.id;
                                // The district is optional. When it is null, district_id is
                                // cleared and the label ends with a space, e.g. "P C ".
                                if (districtInfo != null) {
                                    district_id = "" + districtInfo.id;
                                } else {
                                    district_id = "";
                                }
                                String area = districtInfo != null ? districtInfo.name : "";
                                editCity.setText(provinceInfo.name + " " + cityInfo.name + " " + area);
                            }
                        }).build().show();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void open_lxr() {
        // Asks for READ_CONTACTS through Acp. Once it is granted, opens the system contact picker
        // for phone entries with request code 1; a denial does nothing.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_CONTACTS)
                        .setDeniedMessage("联系人权限已关闭")
                        .setDeniedSettingBtn("使用此功能需要联系人权限!")
                        .setDeniedCloseBtn("关闭")
                        .setRationalBtn("确定")
                        .setRationalMessage("使用此功能需要联系人!")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        startActivityForResult(intent, 1);


                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result with data is treated as a picked contact, and its URI is queried
        // for the display name and number.
        if (resultCode == -1) {
            if (data != null) {
                Uri uri = data.getData();
                String name = null;
                String number = null;
                ContentResolver contentResolver = getContentResolver();
                Cursor query = null;
                if (uri != null) {
                    query = contentResolver.query(uri, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
                }
                // If there is no URI, or the query returns no cursor, the form is left untouched.
                if (query == null) {
                    return;
                }
                // If the cursor has several rows, the last row's values win. With no rows, both
                // values stay null and the fields are set empty.
                while (query.moveToNext()) {
                    name = query.getString(query.getColumnIndex(Phone.DISPLAY_NAME));
                    number = query.getString(query.getColumnIndex(Phone.NUMBER));
                }
                query.close();
                if (number != null) {
                    // Dashes are turned into spaces and then every space is removed, so "12-34 56"
                    // becomes "123456".
                    number = number.replaceAll("-", " ").replaceAll(" ", "");
                }
                editName.setText(name);
                editPhone.setText(number);
            }
        }
    }

    /**
     * Worker thread for initJsonData. It is kept so that MSG_LOAD_DATA starts it at most once.
     */
    private Thread thread;

    /**
     * Reads province.json from assets, parses it, and builds the nested lists so that
     * options2Items.get(p) and options3Items.get(p) line up with options1Items.get(p). It runs on
     * the worker thread and posts MSG_LOAD_SUCCESS at the end.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串，使三级列表长度一致
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses the JSON array one element at a time with Gson. On any error it posts MSG_LOAD_FAILED
     * and returns what was parsed so far, which may be an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * The handler is bound to the looper of the thread that builds the activity. On MSG_LOAD_DATA
     * it starts the parsing thread only if none exists yet.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };

}
