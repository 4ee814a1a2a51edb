/*
 * Shows everyone taking part in one submission, picked by the "submit_id" extra. onCreate reads
 * that id and calls search. search fetches the sub-list and puts the entry whose user_id matches
 * the logged-in user into userData and every other entry into dataBeanList. It also adds up every
 * entry's image total. init_view then rebuilds the list with a new header, and init_head fills
 * that header from userData. Tapping the header or a row opens GongxuanSubmitActivity for a
 * result; on return the list is fetched again, except that result code -2 closes this screen with
 * -2. The submit button asks for a remark and posts it through confirm.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.SelectPictureAdapter;
import com.telrelia.lujiujiu.modle.SubList;
import com.telrelia.lujiujiu.tools.RemarkDialog;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPictureActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.member_list)
    RecyclerView memberList;
    @BindView(R.id.count_text)
    TextView countText;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * Replaced by a new adapter on every successful search, because init_view builds one each
     * time.
     */
    private SelectPictureAdapter adapter;
    /**
     * Sent both in the sub-list query and in the confirm form, so it must be read from the intent
     * before search runs.
     */
    private String submitID = "";
    private List<SubList.DataBeanX> dataBeanList = new ArrayList<>();
    /**
     * Only set when an entry's user_id equals the logged-in user's id; search never resets it, so
     * it keeps the last matching entry it found.
     */
    private SubList.DataBeanX userData = null;
    /**
     * Null until the first init_view, which assigns a newly inflated header on every call.
     */
    private View headerView = null;
    /**
     * Total over all entries, the user's own included; with entries holding 2, 5 and 1 images it
     * becomes 8.
     */
    private int total_count = 0;

    QMUIRadiusImageView avatarUrl;
    TextView nickname;
    TextView time;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    LinearLayout tishiView;

    TextView updateTime;


    /**
     * ButterKnife.bind must come before topBar is used, since it is the call that assigns the
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        ButterKnife.bind(this);

        topBar.setTitle("共选照片");
        View v = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(v, R.id.qmui_topbar_item_left_back);
        v.setOnClickListener(v1 -> { finish();});

        submitID = this.getIntent().getStringExtra("submit_id");

        search();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code -2 from the opened screen is handed on to this screen's caller and this
        // screen closes; any other result reloads the data so counts and thumbnails show changes
        // made there.
        if (resultCode == -2) {
            setResult(-2);
            finish();
        } else {
            search();
        }
    }


    /**
     * Returns 100 with an empty intent to the caller when the base class's to_next hook runs.
     */
    @Override
    public void to_next() {
        super.to_next();
        setResult(100, new Intent());
        finish();
    }



    /**
     * Builds a GET request and adds it to the shared Volley queue. The response arrives later on
     * the callback, so the views are rebuilt only after the data is in place.
     */
    private void search() {
        String url = "/submit/get_sublist?submit_id=" + submitID;
        newGsonRequest<SubList> get_req = new newGsonRequest<SubList>(this, MyHelp.get_type, url, SubList.class, null, response -> {
            if (response.getErrorCode() == 0) {
                int uid = GlobalConfig.getUser().getData().getId();
                // Clearing the list and the total first keeps a repeated search, such as after
                // onActivityResult, from counting entries twice.
                dataBeanList.clear();
                total_count = 0;
                for (SubList.DataBeanX item : response.getData()) {
                    if (uid == item.getUser_id())  userData = item;
                    else dataBeanList.add(item);

                    total_count += item.getImages().getTotal();
                }
                // init_view must run before init_head, because init_head writes into the header
                // widgets that init_view has just looked up. On the first load those fields would
                // still be null the other way round.
                init_view();
                init_head();

            } else SelectPictureActivity.dialogShow(this, response.getMsg());
        }, volleyError ->  SelectPictureActivity.dialogShow(this));
        Application.volleyQueue.add(get_req);
    }

    /**
     * Fills the header from userData and sets the total-count text. The thumbnail row depends on
     * how many images the user has: with four or more, the first four thumbnails show and
     * tishiView is made visible. With 3, 2 or 1 images, that many thumbnails show and the add icon
     * goes into the next slot, for example image3 when there are 2. With 0 images, no branch
     * matches and the slots stay as the layout set them. Each thumbnail URL is the image URL with
     * "-thumb" appended.
     */
    private void init_head() {
        nickname.setText(userData.getAppellation());
        time.setText(userData.getUpdate_time());
        countText.setText("共选照片" + total_count + "张");
        // nickname, time and countText are written before this check. The check itself passes on
        // every call from search, because init_view has already assigned headerView.
        if (headerView == null) return;

        // An is_initiator value of 1 picks the first label; every other value picks the second.
        if (userData.getIs_initiator() == 1) updateTime.setText("发起人");
        else updateTime.setText("被邀请人");



        int isize = userData.getImages().getData().size();

        Glide.with(this).load(userData.getUser().getAvatar_url()).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(avatarUrl);

        if (userData.getImages().getData().size() >= 4) {
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.VISIBLE);
            image4.setVisibility(View.VISIBLE);
            tishiView.setVisibility(View.VISIBLE);

            Glide.with(this).load(userData.getImages().getData().get(0).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image1);
            Glide.with(this).load(userData.getImages().getData().get(1).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image2);
            Glide.with(this).load(userData.getImages().getData().get(2).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image3);
            Glide.with(this).load(userData.getImages().getData().get(3).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image4);
        } else if (userData.getImages().getData().size() == 3) {
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.VISIBLE);
            image4.setVisibility(View.VISIBLE);

            Glide.with(this).load(userData.getImages().getData().get(0).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image1);
            Glide.with(this).load(userData.getImages().getData().get(1).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image2);
            Glide.with(this).load(userData.getImages().getData().get(2).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image3);
            Glide.with(this).load(this.getResources().getDrawable(R.drawable.add_img_icon)).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image4);
        } else if (userData.getImages().getData().size() == 2) {
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.VISIBLE);

            Glide.with(this).load(userData.getImages().getData().get(0).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image1);
            Glide.with(this).load(userData.getImages().getData().get(1).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image2);
            Glide.with(this).load(this.getResources().getDrawable(R.drawable.add_img_icon)).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image3);
        } else if (userData.getImages().getData().size() == 1) {
            image2.setVisibility(View.VISIBLE);

            Glide.with(this).load(userData.getImages().getData().get(0).getImg_url() + "-thumb").apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image1);
            Glide.with(this).load(this.getResources().getDrawable(R.drawable.add_img_icon)).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(image2);
        }
    }

    /**
     * Creates a new layout manager, adapter and header on each call and hands the list over to
     * them. The rows come from dataBeanList, which shares its list object with the adapter.
     */
    private void init_view() {
        memberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new SelectPictureAdapter(this, dataBeanList);
        // The empty view is only attached when no other participant exists; the header is still
        // added afterwards.
        if (dataBeanList.size() == 0) {
            View view = getLayoutInflater().inflate(R.layout.home_empty_view, (ViewGroup) findViewById(android.R.id.content), false);
            adapter.setEmptyView(view);
        }

        // The content view is passed only so the header gets layout params; attachToRoot is false
        // and the adapter does the attaching.
        headerView = getLayoutInflater().inflate(R.layout.select_picture_head, (ViewGroup) findViewById(android.R.id.content), false);
        avatarUrl = headerView.findViewById(R.id.avatar_url);
        nickname = headerView.findViewById(R.id.nickname);
        time = headerView.findViewById(R.id.time);

        updateTime = headerView.findViewById(R.id.update_time);

        image1 = headerView.findViewById(R.id.image1);
        image2 = headerView.findViewById(R.id.image2);
        image3 = headerView.findViewById(R.id.image3);
        image4 = headerView.findViewById(R.id.image4);
        tishiView = headerView.findViewById(R.id.tishi_view);

        adapter.addHeaderView(headerView);
        // The header opens the current user's own entry: type 11, is_admin true, and the logged-in
        // user's id.
        headerView.setOnClickListener(v -> {
            Intent intent = new Intent(this, GongxuanSubmitActivity.class);
            intent.putExtra("type", 11);
            intent.putExtra("submit_id", userData.getSubmit_id());
            intent.putExtra("is_admin", true);
            intent.putExtra("uid", GlobalConfig.getUser().getData().getId());

            startActivityForResult(intent, 11);
        });
        memberList.setAdapter(adapter);

        // A row opens that member's entry with type 12 and is_admin false. Both this and the
        // header use request code 11, so onActivityResult does not tell them apart. Position 1,
        // the first row under the header, maps to dataBeanList index 0.
        adapter.setOnItemClickListener((holder, item, position) -> {
            Intent intent = new Intent(this, GongxuanSubmitActivity.class);
            intent.putExtra("type", 12);
            intent.putExtra("submit_id", userData.getSubmit_id());
            intent.putExtra("is_admin", false);
            // position counts the header view, so shift back by one
            intent.putExtra("uid", dataBeanList.get(position - 1).getUser().getId());

            startActivityForResult(intent, 11);
        });
    }

    /**
     * Posts the remark and submitID as form fields. Error code 0 shows a success dialog and the
     * screen stays open. Any other code shows the server message, and a network failure shows the
     * default dialog.
     */
    private void confirm(String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("remark", remark);
        map.put("submit_id", submitID);

        newGsonRequest<BaseModel> get_req = new newGsonRequest<BaseModel>(this, "/submit/confirm", BaseModel.class, map, response -> {
            if (response.getErrorCode() == 0) {
                SelectPictureActivity.this.white_dialog(this, "提交成功！");
            } else SelectPictureActivity.dialogShow(this, response.getMsg());
        }, volleyError ->  SelectPictureActivity.dialogShow(this));
        Application.volleyQueue.add(get_req);
    }

    /**
     * Reached through the click listener that the binding class sets on submit_btn.
     */
    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        RemarkDialog remarkDialog = new RemarkDialog(this);
        remarkDialog.setTitle("备注信息");
        remarkDialog.setSingle(false);
        remarkDialog.setOnClickBottomListener(new RemarkDialog.OnClickBottomListener(){
            @Override
            public void onPositiveClick() {
                String text = remarkDialog.get_text();
                // An empty remark shows a prompt and leaves the remark dialog open, so the user
                // can type and try again.
                if (TextUtils.isEmpty(text)) {
                    SelectPictureActivity.dialogShow(SelectPictureActivity.this, "请输入内容");
                } else {
                    confirm(text);
                    remarkDialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                // After closing the dialog, the soft keyboard is hidden through the decor view's
                // window token. peekDecorView can return null, so the hide only runs when a decor
                // view exists.
                remarkDialog.dismiss();

                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getWindow().peekDecorView();
                if (view != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
        }).show();
    }
}
