/*
 * Shows and edits one space's info screen: it reads the space id, type, list position and a share
 * flag from the launching intent, then fires two independent Volley requests, one for space info
 * and one for share info. The space-info response fills the header, a four-column member grid
 * ending in "add" and, for admins, "delete" cells, and option rows whose visibility and labels all
 * come from server flags. Taps open sub-screens with startActivityForResult; their OK results
 * trigger a refetch that also sets this activity's result for the calling list page. Changing the
 * logo runs pick, compress, upload, setSpaceInfo and refresh in that order, and exiting calls
 * quitSpace, broadcasts a list-change action and finishes. Handlers share the fields spaceInfo,
 * shareInfo, userList and spaceUserName, which stay null or empty until the matching response has
 * arrived.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GridSpacingItemDecoration;
import com.telrelia.lujiujiu.adapter.SpaceUserItemAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.SpaceManageInfoEntity;
import com.telrelia.lujiujiu.entity.SpaceMemberEntity;
import com.telrelia.lujiujiu.entity.SpaceShareInfoEntity;
import com.telrelia.lujiujiu.net.LujiujiuBaseEntity;
import com.telrelia.lujiujiu.net.LujiujiuJsonCallback;
import com.telrelia.lujiujiu.net.NetworkRequester;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.FileUtils;
import com.telrelia.lujiujiu.utils.ImageCompresser;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.view.CropRoundRadiusTransformation;
import com.telrelia.lujiujiu.view.dialogs.BottomShareDialog;
import com.telrelia.lujiujiu.view.dialogs.ShareQrCodeDialog;
import com.telrelia.lujiujiu.view.image_view.DefaultImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceManagerActivity extends BaseActivity {

    /**
     * Request codes matched in onActivityResult; an OK result for this one (transfer of authority
     * from the transfer row) triggers a refetch that reports back to the list page.
     */
    public final static int SPACE_MOVE_MANAGE_REQUEST = 10001;   //移动到空间列表请求码
    /**
     * Used when an admin must transfer authority before leaving; an OK result carrying a non-empty
     * "space_id" extra re-opens the exit confirmation.
     */
    public final static int SPACE_MOVE_MANAGE_AND_EXIT_REQUEST = 10002;   //移动到空间列表请求码
    /**
     * Member management, opened from the delete cell or the member-management row; an OK result
     * triggers a refetch.
     */
    public final static int SPACE_MEMBER_MANAGE_REQUEST_CODE = 10005;
    public final static int SPACE_BLACK_LIST_PAGE_REQUEST_CODE = 10006;
    public final static int SPACE_ADMIN_MANAGE_REQUEST_CODE = 10007;
    /**
     * Name change; an OK result updates the label directly from the returned "name" extra without
     * refetching.
     */
    public final static int SPACE_CHANGE_SPACE_NAME_SUCCESS_REQUEST_CODE = 10008;


    /**
     * The scroll content and the no-data placeholder are always toggled opposite each other by
     * getSpaceInfo: content on code "1", placeholder on any other code or on a network error.
     */
    @BindView(R.id.root_view)
    NestedScrollView root_view;
    @BindView(R.id.nodata_root_view)
    LinearLayout nodata_root_view;
    /**
     * Shows the server logo, the bundled default drawable, or, right after picking, the local
     * picture, before its upload has finished.
     */
    @BindView(R.id.iv_space_image)
    DefaultImageView iv_space_image;
    /**
     * Its current text is handed to ChangeSpaceNameActivity as the starting name.
     */
    @BindView(R.id.space_name)
    TextView space_name; //空间名称
    @BindView(R.id.rv_user_list)
    RecyclerView rv_user_list;  //空间用户列表
    @BindView(R.id.tv_sapce_notice)
    TextView tv_sapce_notice;  //公告
    @BindView(R.id.tv_member_manage_txt)
    TextView tv_member_manage_txt;  //会员管理
    @BindView(R.id.tv_space_name_txt)
    TextView tv_space_name_txt;  //变更空间名称
    @BindView(R.id.tv_set_space_image_txt)
    TextView tv_set_space_image_txt;  //设置空间图像
    @BindView(R.id.tv_class_roster_txt)
    TextView tv_class_roster_txt;  //班级花名册
    @BindView(R.id.tv_class_model_txt)
    TextView tv_class_model_txt;  //毕业小模型
    @BindView(R.id.tv_transfer_authority_txt)
    TextView tv_transfer_authority_txt;
    @BindView(R.id.tv_black_list_txt)
    TextView tv_black_list_txt;
    @BindView(R.id.tv_exit_txt)
    TextView tv_exit_txt;  //退出空间
    @BindView(R.id.tv_manage_txt)
    TextView tv_manage_txt;  //管理员
    @BindView(R.id.view_class_info)
    LinearLayout view_class_info;  //班级花名册
    @BindView(R.id.view_class_model)
    LinearLayout view_class_model;  //毕业小模型
    @BindView(R.id.view_class_roster)
    LinearLayout view_class_roster;  //班级花名册
    @BindView(R.id.view_space_blacklist)
    LinearLayout view_space_blacklist;  //黑名单
    @BindView(R.id.view_space_exit)
    LinearLayout view_space_exit;  //退出空间
    @BindView(R.id.view_space_member_manage)
    LinearLayout view_space_member_manage;  //空间会员管理
    @BindView(R.id.view_space_manage)
    LinearLayout view_space_manage;  //空间管理员管理
    /**
     * Visible only when the space type is not "2" and the current user has is_admin_user == 1,
     * marking the name row as editable.
     */
    @BindView(R.id.iv_right_next)
    ImageView iv_right_next;  //空间拥有者空间名称能编辑
    @BindView(R.id.view_set_space_image)
    LinearLayout view_set_space_image;  //修改空间图像
    @BindView(R.id.view_space_name)
    LinearLayout view_space_name;  //修改空间名称
    @BindView(R.id.view_space_notice)
    LinearLayout view_space_notice;  //空间公告
    @BindView(R.id.view_space_transfer_authority)
    LinearLayout view_space_transfer_authority;

    /**
     * Taken from the "space_id" extra; sent with every request and forwarded to each sub-screen.
     */
    private String space_id;
    /**
     * A value of "2" locks the name row (grey text, no arrow, taps ignored) regardless of admin
     * status.
     */
    private String space_type_pid;

    TextView toolbar_title;
    ShareQrCodeDialog shareQrCodeDialog;

    /**
     * Bound to the same userList object, so every refresh must mutate that list in place and call
     * notifyDataSetChanged.
     */
    private SpaceUserItemAdapter spaceUserItemAdapter;
    boolean isCheckClear = true;

    /**
     * Extra keys shared by the incoming intent and the result intent sent back; initData reads the
     * literals "space_id" and "position", which equal SPACE_ID and POSITION.
     */
    public final static String NAME = "name";
    public final static String POSITION = "position";
    public final static String SPACE_ID = "space_id";
    public final static String SPACE_TYPE_PID = "space_type_pid";
    public final static String SPACE_LOGO = "space_logo";
    public final static String USER_NUMBER = "user_number";
    public final static String IS_SHOW_SHARE_DIALOG = "is_show_share_dialog";

    /**
     * Index of this space in the caller's list, echoed back in every result intent so the caller
     * can update that row; 0 when the extra is missing.
     */
    private int position;

    /**
     * Null until the first successful space-info response and replaced by each later one; the
     * share callbacks check it for null because share info can arrive first.
     */
    private SpaceManageInfoEntity spaceInfo;
    /**
     * Set from the share-code response; while it is null, taps on the add cell do nothing. It
     * supplies the QR image URL and the URL used for the WeChat share.
     */
    private SpaceShareInfoEntity.DataBean shareInfo;

    /**
     * When true, the share dialog opens by itself as soon as share info arrives.
     */
    boolean isShowShareDialog = false;

    /**
     * Order matters: views are bound before anything touches them, extras are read before the
     * requests need space_id, the adapter exists before initListener attaches to it, and the
     * loading indicator is shown before getSpaceInfo, whose callbacks dismiss it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_manger);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The toolbar views are not ButterKnife-bound, so they are looked up by hand; the arrow
        // just finishes this screen.
        LinearLayout toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("空间信息");
        toolbar_arrow.setOnClickListener((v) -> {
            SpaceManagerActivity.this.finish();
        });
        initData();
        initAdapter();
        // Only the space-info callbacks dismiss this indicator; the share-info request never
        // touches it.
        showOptionLoading("");
        // First argument false, so the initial load does not set a result for the caller.
        getSpaceInfo(false, true);
        getSpaceShareInfo();
        initListener();
    }


    /**
     * Missing extras fall back to null strings, position 0 and a false share flag.
     */
    private void initData() {
        space_id = getIntent().getStringExtra("space_id");
        space_type_pid = getIntent().getStringExtra(SPACE_TYPE_PID);
        position = getIntent().getIntExtra("position", 0);
        isShowShareDialog = getIntent().getBooleanExtra(IS_SHOW_SHARE_DIALOG, false);
    }

    /**
     * Four columns with 20dp gaps converted to pixels; GridLayoutManager extends
     * LinearLayoutManager, so the vertical orientation call applies to the grid. userList is
     * declared further down, but its initializer runs at construction, before onCreate, so the
     * adapter receives a non-null list.
     */
    private void initAdapter() {
        int space = CommonUtils.dp2px(SpaceManagerActivity.this, 20);
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        spaceUserItemAdapter = new SpaceUserItemAdapter(R.layout.item_space_user_view, userList);
        rv_user_list.setLayoutManager(layoutManager);
        rv_user_list.setAdapter(spaceUserItemAdapter);
        rv_user_list.addItemDecoration(new GridSpacingItemDecoration(4, space, false));
    }

    /**
     * Server members followed by one or two trailing pseudo-entries flagged isAddUser or
     * isDeleteUser; the click listener and the grid tell them apart only by those flags.
     */
    private List<SpaceMemberEntity.MemberEntity> userList = new ArrayList<SpaceMemberEntity.MemberEntity>();

    /**
     * Rebuilds every view from one response. Name-row styling is chosen first: type "2" is grey
     * with no arrow; otherwise an admin user (is_admin_user == 1) gets dark text and the arrow,
     * and anyone else gets grey text and no arrow.
     */
    private void initSpaceUserData(SpaceManageInfoEntity spaceInfo) {
        if ("2".equals(space_type_pid)) {
            tv_space_name_txt.setTextColor(Color.parseColor("#333333"));
            space_name.setTextColor(Color.parseColor("#999999"));
            iv_right_next.setVisibility(View.GONE);
        } else {
            if (spaceInfo.list.is_admin_user == 1) {
                iv_right_next.setVisibility(View.VISIBLE);
                tv_space_name_txt.setTextColor(Color.parseColor("#333333"));
                space_name.setTextColor(Color.parseColor("#333333"));
            } else {
                tv_space_name_txt.setTextColor(Color.parseColor("#999999"));
                space_name.setTextColor(Color.parseColor("#999999"));
                iv_right_next.setVisibility(View.GONE);
            }
        }
        // The count in the title is the server's userusernums, not the size of the returned list.
        toolbar_title.setText("空间信息(" + spaceInfo.list.userusernums + ")");
        // Cleared first so repeated refreshes don't duplicate members or pseudo-entries.
        userList.clear();
        if (spaceInfo.list.userlist != null && spaceInfo.list.userlist.size() > 0) {
            userList.addAll(spaceInfo.list.userlist);

            // Finds the current user's own row by parsing each string uid and comparing it with
            // the account uid. The nickname found there becomes the inviter name in WeChat shares.
            // If no row matches, spaceUserName keeps its previous value, which is null before the
            // first match.
            for (SpaceMemberEntity.MemberEntity memberEntity : userList) {
                if (Integer.parseInt(memberEntity.uid) == GlobalConfig.getUserDetailInfo().data.uid) {
                    spaceUserName = memberEntity.nickname;
                    break;
                }
            }

        }
        // Pseudo-entries go last. For example, an owner or admin in a space returning three
        // members gets five cells (three members, add, delete), while an ordinary member gets four
        // (three members, add).
        SpaceMemberEntity.MemberEntity model = new SpaceMemberEntity.MemberEntity();
        model.isAddUser = true;

        SpaceMemberEntity.MemberEntity model1 = new SpaceMemberEntity.MemberEntity();
        model1.isDeleteUser = true;

        // Either admin flag being 1 is enough to show the delete cell.
        if (spaceInfo.list.is_admin_user == 1 || spaceInfo.list.is_admin == 1) {
            userList.add(model);
            userList.add(model1);
        } else {
            userList.add(model);
        }

        spaceUserItemAdapter.notifyDataSetChanged();

        // An empty URL or the literal "default" loads the bundled drawable. Any other value is
        // appended to BASE_IMAGE_URL, cropped to 5dp rounded corners, and falls back to the same
        // drawable on error. The isDestroyed checks are needed because the response can arrive
        // after the screen is gone, and Glide refuses to start a load for a destroyed activity.
        if (TextUtils.isEmpty(spaceInfo.list.spacelogo_btn_url) || spaceInfo.list.spacelogo_btn_url.equals("default")) {
            if (!isDestroyed()) {
                GlideApp.with(this).load(R.drawable.logo_square_gray_orange_bg_icon).into(iv_space_image);
            }
        } else {
            RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(this, CommonUtils.dp2px(this, 5)));
            if (!isDestroyed()) {
                GlideApp.with(this).load(Constant.BASE_IMAGE_URL() + spaceInfo.list.spacelogo_btn_url).apply(options).error(R.drawable.logo_square_gray_orange_bg_icon).into(iv_space_image);
            }
        }

        // Each row is shown only when its flag is exactly 1; any other value hides it. The
        // admin-management row is the exception and uses is_admin_user instead of a show flag.
        view_set_space_image.setVisibility(spaceInfo.list.is_show_spacelogo == 1 ? View.VISIBLE : View.GONE);
        view_space_notice.setVisibility(spaceInfo.list.is_show_notice == 1 ? View.VISIBLE : View.GONE);
        view_class_info.setVisibility(spaceInfo.list.is_show_classbook == 1 ? View.VISIBLE : View.GONE);
        view_space_transfer_authority.setVisibility(spaceInfo.list.is_show_gadmingraduationbook == 1 ? View.VISIBLE : View.GONE);
        view_space_blacklist.setVisibility(spaceInfo.list.is_show_blacklist == 1 ? View.VISIBLE : View.GONE);
        view_space_exit.setVisibility(spaceInfo.list.is_show_delspacebtn == 1 ? View.VISIBLE : View.GONE);
        view_space_member_manage.setVisibility(spaceInfo.list.is_show_member_management == 1 ? View.VISIBLE : View.GONE);
        view_space_manage.setVisibility(spaceInfo.list.is_admin_user == 1 ? View.VISIBLE : View.GONE);
        view_class_model.setVisibility(spaceInfo.list.is_show_graduationbook == 1 ? View.VISIBLE : View.GONE);

        // Row labels come from the response, not from resources. The graduation-model row takes
        // graduationbook_show_text, while the transfer row takes graduationbook_text.
        tv_space_name_txt.setText(spaceInfo.list.spacename_btn_text);
        space_name.setText(spaceInfo.list.spacename_name);
        tv_set_space_image_txt.setText(spaceInfo.list.spacelogo_btn_text);
        tv_sapce_notice.setText(spaceInfo.list.notice_text);
        tv_class_roster_txt.setText(spaceInfo.list.classbook_text);
        tv_class_model_txt.setText(spaceInfo.list.graduationbook_show_text);
        tv_transfer_authority_txt.setText(spaceInfo.list.graduationbook_text);
        tv_black_list_txt.setText(spaceInfo.list.blacklist_text);
        tv_member_manage_txt.setText(spaceInfo.list.member_management_text);

    }

    /**
     * Grid taps are debounced, then routed by cell kind: add opens the share dialog if share info
     * has loaded, delete opens member management with both admin flags, and a member cell opens
     * that member's SpaceActivity.
     */
    private void initListener() {
        spaceUserItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ButtonClickUtils.notTwoClick()) {
                    return;
                }
                if (userList.get(position).isAddUser) {
                    if (shareInfo != null) {
                        shareSpaceDialog();
                    }
                } else if (userList.get(position).isDeleteUser) {
                    Intent intent = new Intent(SpaceManagerActivity.this, SpaceMemberManagerActivity.class);
                    intent.putExtra(SPACE_ID, space_id);
                    intent.putExtra("is_admin_user", spaceInfo.list.is_admin_user);
                    intent.putExtra("is_admin", spaceInfo.list.is_admin);
                    startActivityForResult(intent, SPACE_MEMBER_MANAGE_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(SpaceManagerActivity.this, SpaceActivity.class);
                    // Integer.valueOf is unboxed, so this compares values. For example, a uid of
                    // "42" against an account uid of 42 counts as yourself, and the intent then
                    // carries only user_id, without space id or name.
                    if (Integer.valueOf(userList.get(position).uid) != GlobalConfig.getUserDetailInfo().data.uid) {
                        intent.putExtra(SPACE_ID, space_id);
                        intent.putExtra("user_name", userList.get(position).nickname);
                    }
                    // Appending "" turns the uid into a String extra.
                    intent.putExtra("user_id", userList.get(position).uid + "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Bottom sheet with a WeChat option and a QR-code option; both return early while spaceInfo is
     * null, because this dialog can be opened automatically from the share-info response before
     * space info exists.
     */
    private void shareSpaceDialog() {
        BottomShareDialog.Builder builder = new BottomShareDialog.Builder(this);
        BottomShareDialog dialog = builder.setOnShareClickListener(new BottomShareDialog.OnShareClickListener() {
            @Override
            public void onShareForWechat(Dialog dialog) {
                if (spaceInfo == null) {
                    return;
                }
                shareToWechat();
            }

            @Override
            public void onShareForQrcode(Dialog dialog) {
                if (spaceInfo == null) {
                    return;
                }
                // The QR dialog shows the space name, the logo URL and shareInfo.app_qrcode; its
                // download button saves that image and then sends a media-scanner broadcast for
                // the saved file.
                ShareQrCodeDialog.Builder builder = new ShareQrCodeDialog.Builder(SpaceManagerActivity.this);
                ShareQrCodeDialog shareQrCodeDialog = builder.setOnDownloadClickListener(new ShareQrCodeDialog.OnDownloadClickListener() {
                    @Override
                    public void onDownload(Dialog dialog) {
                        // An empty QR URL shows a toast instead of starting a download.
                        if (!TextUtils.isEmpty(shareInfo.app_qrcode)) {
                            DownPicUtil.downPic(SpaceManagerActivity.this, shareInfo.app_qrcode, new DownPicUtil.DownFinishListener() {
                                @Override
                                public void getDownPath(String s) {
                                    ToastUtils.showToast(SpaceManagerActivity.this, "下载成功");
                                    // 最后通知图库更新
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                                }
                            });
                        } else {
                            ToastUtils.showToast(SpaceManagerActivity.this, "无效二维码图片地址");
                        }
                    }
                }).setSpaceInfo(spaceInfo.list.spacename_name, Constant.BASE_IMAGE_URL() + spaceInfo.list.spacelogo_btn_url, shareInfo.app_qrcode).build();
                shareQrCodeDialog.show();
            }
        }).build();
        dialog.show();
    }

    /**
     * Builds a WeChat mini-program invite. The path carries the space id and the inviting uid:
     * space_id "15" and uid 7 give "pages/addSpace/addSpace?space_id=15&uid=7". The title names
     * the inviter from spaceUserName, or falls back to the account nickname when that is empty.
     */
    private void shareToWechat() {
        String slink = "pages/addSpace/addSpace" + "?space_id=" + space_id + "&uid=" + GlobalConfig.getUserDetailInfo().data.uid;
        Log.e("tag", slink);
        final ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);

        if (!TextUtils.isEmpty(spaceUserName)) {
            shareParams.setTitle(spaceUserName + "邀请您加入" + spaceInfo.list.spacename_name);
            shareParams.setText(spaceUserName + "邀请您加入" + spaceInfo.list.spacename_name);
        } else {
            shareParams.setTitle(GlobalConfig.getUserDetailInfo().data.nickname + "邀请您加入" + spaceInfo.list.spacename_name);
            shareParams.setText(GlobalConfig.getUserDetailInfo().data.nickname + "邀请您加入" + spaceInfo.list.spacename_name);
        }
        shareParams.setUrl(shareInfo.url_qrcode);
        shareParams.setMiniProgramWithShareTicket(false);
        shareParams.setMiniProgramType(0);
        shareParams.setMiniProgramPath(slink);
        shareParams.setMiniProgramUserName("YOUR_MINI_PROGRAM_USER_NAME");
        String url;
        // Only the exact value "default" switches to the common logo; any other value is treated
        // as a server path.
        if ("default".equals(spaceInfo.list.spacelogo_btn_url)) {
            url = Constant.COMMON_LOGO_URL();
        } else {
            url = Constant.BASE_IMAGE_URL() + spaceInfo.list.spacelogo_btn_url;
        }
        // The share must wait for the logo: download it, compress it, set the compressed file as
        // both thumbnails, then call JShareInterface. Completion, error and cancel each delete
        // both the downloaded and the compressed file.
        DownPicUtil.downPic(this, url, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(String s) {
                ArrayList<String> list = new ArrayList<>();
                list.add(s);
                ImageCompresser.compress(SpaceManagerActivity.this, list, new ImageCompresser.OnFinishListener() {
                    @Override
                    public void onFinish(ArrayList<String> lists) {
                        // A one-element input list is passed in, so only the first output path is
                        // used.
                        shareParams.setImagePath(lists.get(0));
                        shareParams.setMiniProgramImagePath(lists.get(0));

                        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                FileUtils.deleteFile(s);
                                FileUtils.deleteFile(lists.get(0));
                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                FileUtils.deleteFile(s);
                                FileUtils.deleteFile(lists.get(0));
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                FileUtils.deleteFile(s);
                                FileUtils.deleteFile(lists.get(0));
                            }
                        });

                    }
                });

            }
        });
    }

    //获取空间信息
    private void getSpaceInfo(boolean isReturnListPage, boolean isBlack) {
        // isReturnListPage true is passed after a change made from this screen; the success path
        // then sets RESULT_OK with position, name, logo path and member count so the list page can
        // update that row. Code "1" means success and the parsed response itself becomes
        // spaceInfo. Other codes show the placeholder and the server message, a network error
        // shows the placeholder with no toast, and both paths dismiss the loading indicator.
        Map<String, String> map = new HashMap<>();
        map.put(SPACE_ID, space_id);

        newGsonRequest<SpaceManageInfoEntity> mRequest = new newGsonRequest<>(SpaceManagerActivity.this, "/ljj/spacebase/spaceInfo", false, SpaceManageInfoEntity.class, map, (response) -> {
            if ("1".equals(response.code)) {
                root_view.setVisibility(View.VISIBLE);
                nodata_root_view.setVisibility(View.GONE);
                spaceInfo = null;
                spaceInfo = response;
                initSpaceUserData(spaceInfo);
                if (isReturnListPage) {
                    Intent intent = new Intent();
                    intent.putExtra(POSITION, position);
                    intent.putExtra(NAME, spaceInfo.list.spacename_name);
                    intent.putExtra(SPACE_LOGO, response.list.spacelogo_btn_url);
                    // Counts only the server's userlist in the response, not the userList field,
                    // so the pseudo add and delete cells are not included.
                    intent.putExtra(USER_NUMBER, spaceInfo.list.userlist.size());
                    setResult(RESULT_OK, intent);
                }
            } else {
                root_view.setVisibility(View.GONE);
                nodata_root_view.setVisibility(View.VISIBLE);
                ToastUtils.showToast(SpaceManagerActivity.this, response.message);
            }
            dismissOptionLoading();
        }, (error) -> {
            root_view.setVisibility(View.GONE);
            nodata_root_view.setVisibility(View.VISIBLE);
            dismissOptionLoading();
        });
        Application.volleyQueue.add(mRequest);
    }

    //获取及空间分享信息
    private void getSpaceShareInfo() {
        // Sends the space id with client "android". On code "1" it stores the data and, when the
        // share flag was passed in, opens the share dialog right away. Network errors are ignored,
        // so shareInfo stays null and the add cell stays inert.
        Map<String, String> map = new HashMap<>();
        map.put(SPACE_ID, space_id);
        map.put("client", "android");
        newGsonRequest<SpaceShareInfoEntity> mRequest = new newGsonRequest<>(SpaceManagerActivity.this, "/ljj/spacebase/shareCode", false, SpaceShareInfoEntity.class, map, (response) -> {
            if ("1".equals(response.code)) {
                shareInfo = response.data;
                if (isShowShareDialog && shareInfo != null) {
                    shareSpaceDialog();
                }
            } else {
                ToastUtils.showToast(SpaceManagerActivity.this, response.message);
            }
        }, (error) -> {
        });
        Application.volleyQueue.add(mRequest);
    }

    /**
     * Runs the base implementation, then closes this screen.
     */
    @Override
    public void to_next() {
        super.to_next();
        finish();
    }

    /**
     * Holds the single picked picture path handed to the compressor; both lists are cleared before
     * each new pick.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Uploaded file URLs; changeSpaceLogo runs only when this list holds as many entries as the
     * compressor returned.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Two separate checks run. First, a 188 result with RESULT_OK is read through PictureSelector
     * as the picked logo; an empty selection returns, otherwise the first item is previewed at
     * once and uploaded. Second, a chain over this screen's request codes handles name change, the
     * two transfer flows, member management and the blacklist.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() < 1) {
                return;
            }
            String picturePath = "";
            LocalMedia media = selectList.get(0);
            // From Android Q on, the media's Q-specific path is used instead of getPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picturePath = media.getAndroidQToPath();
            } else {
                picturePath = media.getPath();
            }
            imagePathList.clear();
            imagePathList.add(picturePath);
            RequestOptions options = new RequestOptions().transform(new CropRoundRadiusTransformation(this, CommonUtils.dp2px(this, 5)));
            GlideApp.with(this).load(picturePath).apply(options).into(iv_space_image);
            uploadImage();
        }

        // This result carries the new name but no logo key, and the member count comes from the
        // last loaded response.
        if (requestCode == SPACE_CHANGE_SPACE_NAME_SUCCESS_REQUEST_CODE) {  //修改空间名
            if (resultCode == RESULT_OK) {
                String name = data.getStringExtra("name");
                space_name.setText(name);
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra(POSITION, position);
                intent.putExtra(USER_NUMBER, spaceInfo.list.userlist.size());
                setResult(RESULT_OK, intent);
            }

        } else if (requestCode == SPACE_MOVE_MANAGE_REQUEST) {  //管理员列表移交成功
            if (resultCode == RESULT_OK) {  //返回空间列表
                getSpaceInfo(true, false);
            }
        } else if (requestCode == SPACE_MOVE_MANAGE_AND_EXIT_REQUEST) {  //管理员列表移交成功
            // Continues only when the returned intent names a space, then asks for confirmation
            // before calling exit.
            if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("space_id"))) {  //返回空间列表
                CommonDialog dialog = new CommonDialog(this);
                dialog.setMessage("确定退出该空间吗？")
                        .setSingle(false)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                //退出空间掉api(0为不删除空间里所有数据)
                                exit();

                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else if (requestCode == SPACE_MEMBER_MANAGE_REQUEST_CODE) {
            if(resultCode == RESULT_OK) {
                getSpaceInfo(true, false);
            }
        } else if (requestCode == SPACE_BLACK_LIST_PAGE_REQUEST_CODE) {
            if(resultCode == RESULT_OK) {
                getSpaceInfo(true, false);
            }
        }
    }

    /**
     * Compresses the picked image, then uploads each output file as multipart "file" with filetype
     * "space-logo". onSuccess records the returned URL, and onFinish compares counts when the
     * request ends. With one picked image, a successful upload gives 1 == 1 and the logo is
     * changed. A failed upload leaves 0, so nothing is changed, while the preview keeps the local
     * picture.
     */
    private void uploadImage() {
        //压缩图片
        ImageCompresser.compress(SpaceManagerActivity.this, imagePathList, new ImageCompresser.OnFinishListener() {
            @Override
            public void onFinish(ArrayList<String> lists) {
                for (String img : lists) {
                    String fileUrl = Constant.getBaseRequestUrl() + "/ljj/fileupload/ossuploadfile";
                    File file = new File(img);
                    Map<String, String> map = new HashMap<>();
                    map.put("filetype", "space-logo");
                    map.put("file", img);

                    NetworkRequester.post(BaseModel.class, fileUrl, map, "file", file, new LujiujiuJsonCallback<LujiujiuBaseEntity<String>>() {
                        @Override
                        public void onSuccess(Response<LujiujiuBaseEntity<String>> response) {
                            // Holds only the latest URL, which matches the one-image list built in
                            // onActivityResult.
                            imageUrls.clear();
                            String result = response.body().data;
                            imageUrls.add(result);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (imageUrls.size() == lists.size()) {
                                changeSpaceLogo(imageUrls.get(0));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Saves the uploaded URL as the space logo. On code "1" it toasts the server message and
     * refetches with isReturnListPage true, so the list page receives the new logo; otherwise it
     * shows the server message or, on a network error, a fixed message.
     */
    private void changeSpaceLogo(String logoUrl) {
        Map<String, String> map = new HashMap<>();
        map.put(SPACE_ID, space_id);
        map.put("space_logo", logoUrl);
        newGsonRequest<BaseModel> mRequest = new newGsonRequest<>(SpaceManagerActivity.this, "/ljj/spacebase/setSpaceInfo", false, BaseModel.class, map, (response) -> {
            if ("1".equals(response.code)) {
                ToastUtils.showToast(this, response.message);
                getSpaceInfo(true, false);
            } else {
                ToastUtils.showToast(this, response.message);
            }
        }, (error) -> {
            ToastUtils.showToast(this, "网络错误，修改失败，请稍后重试");
        });
        Application.volleyQueue.add(mRequest);
    }

    SpaceMemberEntity.MemberEntity groupOwnerEntity;
    /**
     * The current user's nickname inside this space, taken from the last refresh; when it is null
     * or empty, invites use the account nickname.
     */
    private String spaceUserName;

    /**
     * Every row tap is debounced first, then routed by view id. Most branches read spaceInfo.list,
     * so they expect space info to have loaded.
     */
    @OnClick({R.id.view_space_name, R.id.view_set_space_image, R.id.view_space_notice, R.id.view_space_member_manage, R.id.view_class_roster,
            R.id.view_class_model, R.id.view_space_manage, R.id.view_space_transfer_authority, R.id.view_space_blacklist, R.id.view_space_exit})
    public void onViewClicked(View view) {
        if (!ButtonClickUtils.notTwoClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_space_name:  //空间名称管理
                // Type "2" ignores the tap entirely; otherwise only an admin user (is_admin_user
                // == 1) can open the rename screen.
                if ("2".equals(space_type_pid)) {
                    return;
                }
                if (spaceInfo.list.is_admin_user == 1) {
                    Intent intent = new Intent(SpaceManagerActivity.this, ChangeSpaceNameActivity.class);
                    intent.putExtra("space_name", space_name.getText().toString());
                    intent.putExtra(SPACE_ID, space_id);
                    startActivityForResult(intent, SPACE_CHANGE_SPACE_NAME_SUCCESS_REQUEST_CODE);
                }
                break;
            case R.id.view_set_space_image: //空间图片
                // Both lists are cleared so the upload flow starts from empty and its count check
                // is not thrown off by a previous attempt.
                imagePathList.clear();
                imageUrls.clear();
                base_open_picture_crop_square();
                break;
            case R.id.view_space_notice:  //空间公告
                Intent intent1 = new Intent(SpaceManagerActivity.this, SpaceNoticeActivity.class);
                intent1.putExtra(SPACE_ID, space_id);
                // The notice screen gets a single merged flag: 1 if either admin flag is set, else
                // 0.
                if (spaceInfo.list.is_admin_user == 1 || spaceInfo.list.is_admin == 1) {
                    intent1.putExtra("is_admin_user", 1);
                } else {
                    intent1.putExtra("is_admin_user", 0);
                }
                startActivityForResult(intent1, 100);
                break;
            case R.id.view_class_roster:  //班级花名册
                Intent intent2 = new Intent(SpaceManagerActivity.this, SpaceStudentListActivity.class);
                intent2.putExtra(SPACE_ID, space_id);
                startActivity(intent2);
                break;
            case R.id.view_space_transfer_authority:  //移交空间管理权限
                Intent intent = new Intent(SpaceManagerActivity.this, SpaceMoveManagerActivity.class);
                intent.putExtra(SPACE_ID, space_id);
                intent.putExtra("is_admin_user", spaceInfo.list.is_admin_user);
                intent.putExtra("is_admin", spaceInfo.list.is_admin);
                startActivityForResult(intent, SPACE_MOVE_MANAGE_REQUEST);
                return;
            case R.id.view_space_manage:  //管理员管理
                Intent intent4 = new Intent(SpaceManagerActivity.this, SpaceAdminManagerActivity.class);
                intent4.putExtra(SPACE_ID, space_id);
                intent4.putExtra("space_type", space_type_pid);
                // Passes the first grid entry as JSON. That is the first server member, or the add
                // pseudo-entry when the server returned no members.
                intent4.putExtra("space_user_entity", new Gson().toJson(userList.get(0)));
                startActivityForResult(intent4, SPACE_ADMIN_MANAGE_REQUEST_CODE);
                break;
            // Exit rules: an admin user in a space with more than one user must transfer authority
            // first, and that path returns through the exit-transfer request code to confirm
            // again. An admin user with a count of 1 or less, or any non-admin, gets a direct
            // confirmation. For example, an owner in a three-user space sees the transfer prompt,
            // while an owner alone sees the exit confirmation.
            case R.id.view_space_exit:  //退出空间
                if (spaceInfo.list.is_admin_user == 1) {
                    if (spaceInfo.list.userusernums > 1) {
                        CommonDialog dialog = new CommonDialog(SpaceManagerActivity.this);
                        dialog.setMessage("请您先转让空间管理权限！")
                                .setPositive("去转让")
                                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Debounced again, so a quick double tap on the dialog
                                        // button doesn't open the transfer page twice.
                                        if (!ButtonClickUtils.notTwoClick()) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        //进入空间转让页面
                                        Intent intent = new Intent(SpaceManagerActivity.this, SpaceMoveManagerActivity.class);
                                        // Uses the space id from the response rather than the
                                        // intent field, and passes only is_admin_user.
                                        intent.putExtra(SPACE_ID, spaceInfo.list.space_id);
                                        intent.putExtra("is_admin_user", spaceInfo.list.is_admin_user);
                                        startActivityForResult(intent, SPACE_MOVE_MANAGE_AND_EXIT_REQUEST);
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {  //管理员只有自己一个人时
                        CommonDialog dialog = new CommonDialog(SpaceManagerActivity.this);
                        dialog.setMessage("确定退出该空间吗？")
                                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        if (!ButtonClickUtils.notTwoClick()) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        //退出空间掉api
                                        exit();
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else {
                    CommonDialog dialog = new CommonDialog(SpaceManagerActivity.this);
                    dialog.setMessage("确定退出该空间吗？")
                            .setSingle(false)
                            .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    if (!ButtonClickUtils.notTwoClick()) {
                                        return;
                                    }
                                    dialog.dismiss();
                                    //退出空间掉api
                                    exit();
                                }

                                @Override
                                public void onNegtiveClick() {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case R.id.view_space_blacklist:  //黑名单列表
                Intent intent6 = new Intent(SpaceManagerActivity.this, SpaceMemberBlackListActivity.class);
                intent6.putExtra(SPACE_ID, space_id);
                startActivityForResult(intent6, SPACE_BLACK_LIST_PAGE_REQUEST_CODE);
                break;
            case R.id.view_space_member_manage:  //空间会员管理
                Intent intent7 = new Intent(SpaceManagerActivity.this, SpaceMemberManagerActivity.class);
                intent7.putExtra(SPACE_ID, space_id);
                intent7.putExtra("is_admin_user", spaceInfo.list.is_admin_user);
                intent7.putExtra("is_admin", spaceInfo.list.is_admin);
                startActivityForResult(intent7, SPACE_MEMBER_MANAGE_REQUEST_CODE);
                break;
        }
    }

    /**
     * On code "1" it clears the globally stored space id, toasts, sends the local
     * "action_space_list_change" broadcast so listening list screens can reload, and finishes; any
     * other code or a network error only shows a toast, and the screen stays open.
     */
    private void exit() {
        Map<String, String> map = new HashMap<>();
        map.put(SPACE_ID, space_id);
        map.put("deldata", "0");
        newGsonRequest<BaseModel> mRequest = new newGsonRequest<>(SpaceManagerActivity.this, "/ljj/spacebase/quitSpace", BaseModel.class, map, (response) -> {
            if ("1".equals(response.code)) {
                GlobalConfig.setSpaceID("");
                ToastUtils.showToast(SpaceManagerActivity.this, "退出成功");
                Intent intent = new Intent("com.telrelia.lujiujiu.action_space_list_change");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            } else {
                ToastUtils.showToast(SpaceManagerActivity.this, response.message);
            }
        }, (error) -> {
            ToastUtils.showToast(SpaceManagerActivity.this, "网络异常");
        });
        Application.volleyQueue.add(mRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
