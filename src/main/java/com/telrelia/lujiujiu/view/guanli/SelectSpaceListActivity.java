/*
 * Shows the user's spaces in two four-column grids, one for spaces they created and one for spaces
 * they joined, so they can pick one and then choose pictures from it. onCreate binds the views,
 * init_view builds both grids with their adapters and click listeners, and getSpaceMyList then
 * fills the two list fields from the server and refreshes the grids. Tapping a space opens
 * SelectPictureForSpaceActivity for a result. When a picture list comes back, this screen hands it
 * to its own caller and closes.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.adapter.MoreSpaceListAdapter;
import com.telrelia.lujiujiu.entity.MySpaceListEntity;
import com.telrelia.lujiujiu.entity.SpaceInfoEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.goods.DetailPicture.SelectPictureForSpaceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间列表界面
 */
public class SelectSpaceListActivity extends BaseActivity {

    /**
     * Lists that back the two grids. init_view gives them to the adapters, and getSpaceMyList
     * clears and refills them in place, then calls notifyDataSetChanged. The click listeners read
     * the tapped space from these lists by position, so they must hold exactly what each grid
     * shows.
     */
    List<SpaceInfoEntity> createSpaceList = new ArrayList<>();
    List<SpaceInfoEntity> joinSpaceList = new ArrayList<>();

    @BindView(R.id.create_space_recy)
    RecyclerView create_space_recy;//创建的空间
    @BindView(R.id.join_space_recy)
    RecyclerView join_space_recy;//加入的空间
    @BindView(R.id.create_space_view)
    LinearLayout create_space_view;//创建的空间
    @BindView(R.id.join_space_view)
    LinearLayout join_space_view;//加入的空间
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.add_space_btn)
    LinearLayout add_space_btn;

    public static final int SPACE_CREATE_SUCCESS_REQUEST_CODE = 10001;
    public static final int SPACE_USER_IDENTITY_REQUEST_CODE = 10002;
    public static final int SELECT_SPACE_PICTURE_REQUEST = 10010;//选择空间内照片的回调
    MoreSpaceListAdapter createSpaceAdapter;
    MoreSpaceListAdapter joinSpaceAdapter;

    /**
     * Set in onCreate to the most recently created screen of this type.
     */
    public static SelectSpaceListActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_more_space_list);
        // Must come after setContentView, because the bound fields are looked up by id in the
        // inflated layout, and init_view below uses them.
        ButterKnife.bind(this);

        // 沉浸
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        final LinearLayout toolbarIcon = findViewById(R.id.toolbar_arrow);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("选择空间");
        toolbarIcon.setOnClickListener(v -> finish());

        // Builds the adapters before the request starts. The response handler calls
        // notifyDataSetChanged on them.
        init_view();
        //获取空间列表
        getSpaceMyList();
    }

    /**
     * 获取我的空间列表
     */
    private void getSpaceMyList() {
        //创建网络请求
        newGsonRequest<MySpaceListEntity> myRequest = new newGsonRequest<MySpaceListEntity>(
                this,
                "/ljj/index/myCenterSpaceList",
                MySpaceListEntity.class,
                null,
                response -> {
                    // A code of "1" means success. Both lists are cleared first, so loading again
                    // replaces the entries instead of appending to them.
                    if ("1".equals(response.code)) {
                        createSpaceList.clear();
                        joinSpaceList.clear();
                        if (null != response.data) {
                            // An empty created-space list hides that whole section. Otherwise each
                            // entry is flagged isCreate = true before it is added. The joined
                            // branch below sets the flag to false.
                            if (response.data.personSpace.size() == 0) {
                                create_space_view.setVisibility(View.GONE);
                            } else {
                                for (SpaceInfoEntity space : response.data.personSpace) {
                                    space.isCreate = true;
                                }
                                create_space_view.setVisibility(View.VISIBLE);
                                createSpaceList.addAll(response.data.personSpace);
                                createSpaceAdapter.notifyDataSetChanged();
                            }

                            if (response.data.joininSpace.size() == 0) {
                                join_space_view.setVisibility(View.GONE);
                            } else {
                                for (SpaceInfoEntity space : response.data.joininSpace) {
                                    space.isCreate = false;
                                }
                                join_space_view.setVisibility(View.VISIBLE);
                                joinSpaceList.addAll(response.data.joininSpace);
                                joinSpaceAdapter.notifyDataSetChanged();
                            }

                            // The empty placeholder shows only when both groups are empty. For
                            // example, 0 created and 2 joined spaces hides it.
                            if (response.data.personSpace.size() == 0 && response.data.joininSpace.size() == 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                            } else {
                                ll_empty.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // On a failure code the lists are left as they are, so the placeholder
                        // depends on what they already hold. On the first load both are empty and
                        // it shows. After an earlier successful load it stays hidden.
                        if (createSpaceList.size() == 0 && joinSpaceList.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }
                        ToastUtils.showToast(this, response.message);
                    }
                },
                error -> {
                    // A network error always shows the placeholder and leaves the lists untouched.
                    ll_empty.setVisibility(View.VISIBLE);
                });
        //将请求加入全局队列中
        Application.volleyQueue.add(myRequest);

    }

    /**
     * 初始化界面
     */
    private void init_view() {
        // Hidden, so this screen offers no way to add a space.
        add_space_btn.setVisibility(View.GONE);
        //设置recycleView
        int spacing_width = CommonUtils.dp2px(SelectSpaceListActivity.this, 20);
        int grid_size = 4;

        // Each RecyclerView gets its own layout manager, adapter and spacing decoration.
        create_space_recy.setLayoutManager(new GridLayoutManager(SelectSpaceListActivity.this, grid_size));
        createSpaceAdapter = new MoreSpaceListAdapter(R.layout.item_more_space_view, createSpaceList);
        create_space_recy.setAdapter(createSpaceAdapter);
        create_space_recy.addItemDecoration(new GridSpacingItemDecoration(grid_size, spacing_width, false));

        join_space_recy.setLayoutManager(new GridLayoutManager(SelectSpaceListActivity.this, grid_size));
        joinSpaceAdapter = new MoreSpaceListAdapter(R.layout.item_more_space_view, joinSpaceList);
        join_space_recy.setAdapter(joinSpaceAdapter);
        join_space_recy.addItemDecoration(new GridSpacingItemDecoration(grid_size, spacing_width, false));

        // TextUtils.isEmpty is true for both null and "". A space without an id shows the "无效空间"
        // toast instead of opening picture selection. A valid id is passed as the "space_id" extra
        // under SELECT_SPACE_PICTURE_REQUEST.
        createSpaceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!TextUtils.isEmpty(createSpaceList.get(position).space_id)) {
                    Intent intent = new Intent(SelectSpaceListActivity.this, SelectPictureForSpaceActivity.class);
                    intent.putExtra("space_id", createSpaceList.get(position).space_id);
                    startActivityForResult(intent, SELECT_SPACE_PICTURE_REQUEST);
                } else {
                    ToastUtils.showToast(SelectSpaceListActivity.this, "无效空间");
                }
            }
        });
        // Same handling as the created grid, but it reads from joinSpaceList.
        joinSpaceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!TextUtils.isEmpty(joinSpaceList.get(position).space_id)) {
                    Intent intent = new Intent(SelectSpaceListActivity.this, SelectPictureForSpaceActivity.class);
                    intent.putExtra("space_id", joinSpaceList.get(position).space_id);
                    startActivityForResult(intent, SELECT_SPACE_PICTURE_REQUEST);
                } else {
                    ToastUtils.showToast(SelectSpaceListActivity.this, "无效空间");
                }
            }
        });
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    public void to_next() {
        super.to_next();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts on the picture request when the result is RESULT_OK and data is non-null. The
        // "picture_list" string is copied into a new result intent and this screen finishes, so
        // the caller gets the selection directly. A cancelled or empty result leaves the screen
        // open for another choice.
        if (requestCode == SELECT_SPACE_PICTURE_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    String pictureListStr = data.getStringExtra("picture_list");
                    Intent intent = new Intent();
                    intent.putExtra("picture_list", pictureListStr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }


}
