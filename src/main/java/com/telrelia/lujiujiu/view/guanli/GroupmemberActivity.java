/*
 * Shows the members of the current space in a four-column grid, with actions to share an invite,
 * delete members, leave the space, or open a member's space. onCreate parses the space entry
 * passed as JSON in the intent, then get_space fetches the members. The response fills list, sets
 * is_manager, dataBean1 and the share link sign for the signed-in user, appends one or two action
 * entries, and rebuilds the grid through init_view. Item clicks are routed by position: the
 * trailing entries open the share sheet or DeleteMemberActivity, and the others open SpaceActivity
 * for a result. Any returning result reloads the list through onActivityResult.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GroupmemberAdapter;
import com.telrelia.lujiujiu.modle.SpaceList;
import com.telrelia.lujiujiu.modle.SpaceMember;
import com.telrelia.lujiujiu.modle.SpaceMemberDataBean;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.AesCBC;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupmemberActivity extends BaseActivity {

    @BindView(R.id.myrecy)
    RecyclerView myrecy;
    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    private GroupmemberAdapter adapter;
    /**
     * Backing list handed to the adapter by init_view; after a successful load it holds the
     * members followed by the invite entry and, for managers, the delete entry, and click
     * positions are counted against this layout.
     */
    private List<SpaceMemberDataBean> list = new ArrayList<>();
    /**
     * Set to true when the signed-in user is found as a manager in a loaded list; the shown code
     * never sets it back to false, and it decides how many trailing entries the 999 branch
     * removes.
     */
    private boolean is_manager = false;
    private View head_view = null;
    private View foot_view = null;
    /**
     * Space entry parsed from the "json" intent extra; supplies class_id, class name, graduate
     * field, school name and images for the header and for getSign.
     */
    SpaceList.DataBean.ListBean listBean;
    /**
     * Share link for the signed-in user, assigned in get_space; it is null until a load has found
     * the user, and both the top-bar button and the share sheet pass whatever it holds at click
     * time.
     */
    String sign;
    /**
     * Signed-in user's own member record from the last load; getSign reads its avatar, appellation
     * and name, so it must be assigned before getSign runs.
     */
    SpaceMemberDataBean dataBean1;


    /**
     * Every activity started for result here (DeleteMemberActivity, SpaceActivity) triggers a full
     * reload on return, whatever the result code or data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        get_space();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        View backview = LayoutInflater.from(this).inflate(R.layout.white_back_view, topBar, false);
        topBar.addLeftView(backview, R.id.qmui_topbar_item_left_back);
        // The bar is made fully transparent; the back view's click listener is attached further
        // down, after the intent has been parsed.
        topBar.setBackgroundAlpha(0);
        topBar.setTitle("群成员");

        View right_view = LayoutInflater.from(this).inflate(R.layout.right_btn_imageview, topBar, false);
        topBar.addRightView(right_view, R.id.topbar_right_about_button);
        // Opens GroupCodeActivity with the share link plus the class name and main image; listBean
        // is read at click time, so it is already parsed by then.
        right_view.setOnClickListener(v -> {
            Intent in = new Intent(GroupmemberActivity.this, GroupCodeActivity.class);
            in.putExtra("sign", sign);
            in.putExtra("name", listBean.getClasses().getName());
            in.putExtra("avatar_url", listBean.getClasses().getMain_img_url());
            startActivity(in);
        });
        // listBean must be parsed before get_space, because getSign and init_view read it from the
        // response callback.
        String json = getIntent().getStringExtra("json");
        listBean = new Gson().fromJson(json, SpaceList.DataBean.ListBean.class);
        StatusBarUtil.fullScreen(GroupmemberActivity.this);
        backview.setOnClickListener(v -> finish());
        get_space();
    }


    /**
     * Shows a grid bottom sheet of five share targets; each item's tag (1 to 5) is read back in
     * the click listener to pick the platform, and the last addItem argument 1 puts the QQ space
     * item on the second line of the grid.
     */
    private void bottom_btn() {
        final QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
        builder.addItem(R.drawable.share_icon1, "微信", 1, 0);
        builder.addItem(R.drawable.share_icon2, "朋友圈", 2, 0);
        builder.addItem(R.drawable.share_icon3, "QQ", 3, 0);
        builder.addItem(R.drawable.share_icon4, "微博", 4, 0);
        builder.addItem(R.drawable.share_icon5, "QQ空间", 5, 1);
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View v) {
                // The tag is the Integer passed to addItem, so it matches one of the cases 1 to 5;
                // a tag outside them would fall through the switch and leave the sheet open.
                int tag = (int) v.getTag();
                final ShareParams shareParams = new ShareParams();
                // All five platforms receive the same parameters: share type 3, a fixed text and
                // title, the app logo decoded as image data, and the current sign as URL.
                shareParams.setShareType(3);
                shareParams.setText("打开看看");
                shareParams.setUrl(sign);
                Log.d("aaaa", String.valueOf(shareParams.getUrl()));
                shareParams.setTitle("鹿久久！");
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.logo));

                switch (tag) {
                    case 1:
                        //微信
                        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {

                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                            }
                        });
                        dialog.dismiss();
                        break;
                    case 2:
                        //朋友圈
                        JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {

                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                            }
                        });
                        dialog.dismiss();
                        break;
                    case 3:
                        //QQ
                        JShareInterface.share(QQ.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {

                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                            }
                        });
                        dialog.dismiss();
                        break;
                    case 4:
                        //新浪微博
                        JShareInterface.share(SinaWeibo.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {

                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                            }
                        });
                        dialog.dismiss();
                        break;
                    case 5:
                        //QQ空间
                        JShareInterface.share(QZone.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {

                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                            }
                        });
                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.build().show();

    }


    /**
     * Loads the members of the space whose id GlobalConfig holds and rebuilds the grid. Error code
     * 0 replaces the list, 999 keeps the current members and only refreshes the action entries,
     * any other code shows the server message, and network errors are ignored.
     */
    private void get_space() {

        newGsonRequest request = new newGsonRequest<SpaceMember>(GroupmemberActivity.this, MyHelp.get_type, "/user/space_v2?id=" + GlobalConfig.getSpaceID(), SpaceMember.class, null, response -> {
            if (response.getErrorCode() == 0) {
                // Clearing first drops both the old members and the action entries from the
                // previous load, since list is the same object the adapter shows.
                list.clear();
                List<SpaceMemberDataBean> dataBeans = response.getData();
                list.addAll(dataBeans);
                // The title count is taken before the action entries are appended, so it counts
                // members only; with 12 members the title shows 12 while the grid then holds 13 or
                // 14 items.
                topBar.setTitle("群成员(" + list.size() + ")");
                // Finds the signed-in user by id; on a match it records manager status, keeps the
                // record in dataBean1 and only then builds sign, because getSign reads dataBean1.
                for (int i = 0; i < list.size(); i++) {
                    if (GlobalConfig.getUser().getData().getId() == list.get(i).getId()) {
                        if (list.get(i).isManager()) {
                            is_manager = true;
                        }
                        dataBean1 = list.get(i);
                        sign = "https://www.share.example/invi?content=" + getSign();
                    }
                }


                // The invite entry goes after all members and the managers' delete entry after it,
                // so the click handler finds them at the last one or two positions.
                SpaceMemberDataBean dataBean = new SpaceMemberDataBean();
                dataBean.setName("邀请成员");
                dataBean.setAvatar_url("");
                list.add(dataBean);

                if (is_manager) {
                    SpaceMemberDataBean dataBean1 = new SpaceMemberDataBean();
                    dataBean1.setName("删除成员");
                    dataBean1.setAvatar_url("");
                    list.add(dataBean1);
                }
                // init_view builds a new adapter, header and footer on each load instead of
                // updating the existing adapter.
                init_view();
            } else if (response.getErrorCode() == 999) {
                // Error code 999 still builds the grid. The list keeps its current members, drops
                // the entries appended by an earlier load, and the invite entry, plus the delete
                // entry for managers, is appended again.
                if (adapter != null) {
                    // With 10 members and a manager, list holds 12 items, so indices 10 to 12 are
                    // cleared, leaving the 10 members before the entries are appended again.
                    list.subList(list.size() - (is_manager ? 2 : 1), list.size()).clear();
                }
                topBar.setTitle("群成员(" + list.size() + ")");
                SpaceMemberDataBean dataBean = new SpaceMemberDataBean();
                dataBean.setName("邀请成员");
                dataBean.setAvatar_url("");
                list.add(dataBean);

                if (is_manager) {
                    SpaceMemberDataBean dataBean1 = new SpaceMemberDataBean();
                    dataBean1.setName("删除成员");
                    dataBean1.setAvatar_url("");
                    list.add(dataBean1);
                }
                init_view();
            } else {
                // Any other code shows the server message and leaves the grid as it is.
                dialogShow(GroupmemberActivity.this, response.getMsg());
            }
        }, error -> {
        });
        Application.volleyQueue.add(request);
    }

    //获取参数
    private String getSign() {
        String s = "";
        // Builds a query string from the space entry, the signed-in user and dataBean1. The string
        // is encrypted with AesCBC and its whitespace removed, and get_space appends the result to
        // the invite link. Space type "1" adds the school name and the member's appellation; any
        // other type sends the member's name as appellation.
        s = "space_id=" + listBean.getClass_id() +
                "&user_id=" + GlobalConfig.getUser().getData().getId() +
                "&class_name=" + listBean.getClasses().getGraduate() + listBean.getClasses().getName() +
                "&avatar_url=" + dataBean1.getAvatar_url() +
                "&space_type=" + GlobalConfig.getSpaceType();

        if (GlobalConfig.getSpaceType().equals("1")) {
            s += "&school_name=" + listBean.getSchool_name() + "&appellation=" + dataBean1.getAppellation();
        } else {
            s += "&appellation=" + dataBean1.getName();
        }
        Log.d("acsss", "getSign: " + s);
        // Removing every whitespace run keeps the encrypted text in one piece when it is appended
        // to the share link.
        s = AesCBC.getInstance().encrypt(s).replaceAll("\\s+", "");

        String url = s;
        return url;
    }


    /**
     * Posts an exit request for the current space, sending the space id as class_id and, for
     * managers, the user's own id as uid. Success shows a confirmation through white_dialog, a
     * failure code shows the server message, and a network error shows the one-argument
     * dialogShow.
     */
    final void getspace_list() {
        Map<String, String> map = new HashMap<>();
        map.put("class_id", GlobalConfig.getSpaceID());
        if (is_manager) {
            map.put("uid", "" + GlobalConfig.getUser().getData().getId());
        }
        newGsonRequest request = new newGsonRequest<BaseModel>(this, "/space/exit", BaseModel.class, map, response -> {
            if (response.getErrorCode() == 0) {
                white_dialog(this, "退出成功");
            } else {
                dialogShow(GroupmemberActivity.this, response.getMsg());
            }
        }, error -> dialogShow(this));
        Application.volleyQueue.add(request);
    }


    /**
     * Rebuilds the grid from scratch: a four-column layout, a new adapter told whether the user is
     * a manager, a header with the space title and background image, and for non-managers a footer
     * with the exit action. setNewInstance hands list itself to the adapter, so the grid reflects
     * list's contents.
     */
    private void init_view() {
        myrecy.setLayoutManager(new GridLayoutManager(GroupmemberActivity.this, 4));
        adapter = new GroupmemberAdapter(is_manager);
        head_view = LayoutInflater.from(GroupmemberActivity.this).inflate(R.layout.group_headview_item, myrecy, false);
        TextView ss = head_view.findViewById(R.id.group_title);
        // Space type "1" prefixes the class name with its graduate field, which getSign always
        // does for class_name.
        if (GlobalConfig.getSpaceType().equals("1")) {
            ss.setText(listBean.getClasses().getGraduate() + listBean.getClasses().getName());
        } else {
            ss.setText(listBean.getClasses().getName());
        }

        ImageView imageView = head_view.findViewById(R.id.group_img);
        Glide.with(this)
                .load(listBean.getClasses().getBg_img()).apply(new RequestOptions()
                .placeholder(R.drawable.base_img1))
                .into(imageView);
        // The footer is inflated for every user because its click listener is set below either
        // way, but it is added to the grid only for non-managers.
        foot_view = LayoutInflater.from(GroupmemberActivity.this).inflate(R.layout.group_footview_item, myrecy, false);
        adapter.addHeaderView(head_view);
        if (!is_manager) {
            adapter.addFooterView(foot_view);
        }
        View empty = getLayoutInflater().inflate(R.layout.base_nodata, (ViewGroup) findViewById(android.R.id.content), false);
        adapter.setEmptyView(empty);
        adapter.setNewInstance(list);
        myrecy.setAdapter(adapter);
        // Positions are compared against list: for a manager with 10 members list holds 12 items,
        // so position 11 opens DeleteMemberActivity, 10 opens the share sheet, and 0 to 9 open
        // that member's space; a non-manager's last position is the invite entry.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (is_manager) {
                if (position == list.size() - 1) {
                    // Both targets use request code 99; onActivityResult reloads regardless of the
                    // code.
                    startActivityForResult(new Intent(GroupmemberActivity.this, DeleteMemberActivity.class), 99);
                } else if (position == list.size() - 2) {
                    bottom_btn();
                } else {
                    SpaceMemberDataBean b = list.get(position);
                    Intent in = new Intent(GroupmemberActivity.this, SpaceActivity.class);
                    // The tapped member is passed on as JSON together with type 3.
                    in.putExtra("json", new Gson().toJson(b));
                    in.putExtra("type", 3);
                    startActivityForResult(in, 99);
                }

            } else {
                if (position == list.size() - 1) {
                    bottom_btn();
                } else {
                    SpaceMemberDataBean b = list.get(position);
                    Intent in = new Intent(GroupmemberActivity.this, SpaceActivity.class);
                    in.putExtra("json", new Gson().toJson(b));
                    in.putExtra("type", 3);
                    startActivityForResult(in, 99);
                }

            }

        });
        // Leaving needs confirmation in a two-button dialog; only the positive button sends the
        // exit request.
        foot_view.setOnClickListener(v -> {
            CommonDialog dialog = new CommonDialog(this);

            dialog.setMessage("是否删除并退出该空间同时清除您在该空间的数据。是否确认？")
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                    getspace_list();
                }
            }).show();


        });

        // Posting to the RecyclerView's queue defers the guide until after the adapter is set, so
        // getChildAt(0) can return a laid-out child to highlight. Label "group" with show count 1
        // limits how often the guide appears under that label.
        myrecy.post(new Runnable() {
            @Override
            public void run() {
                com.app.hubert.guide.core.Builder builder = com.app.hubert.guide.NewbieGuide.with(GroupmemberActivity.this);
                builder.setLabel("group");
                builder.setShowCounts(1);
                com.app.hubert.guide.model.GuidePage guidePage = com.app.hubert.guide.model.GuidePage.newInstance();
                guidePage.addHighLight(myrecy.getChildAt(0));
                guidePage.setLayoutRes(R.layout.yingdao_view3, new int[0]);
                builder.addGuidePage(guidePage);
                builder.show();
            }

        });

    }

    @Override
    public void to_next() {
        super.to_next();
        finish();
    }
}
