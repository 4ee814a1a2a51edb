/*
 * Shows one product's detail page: it loads the product by the id extra, fills the banner,
 * description, price and option rows, and lets the user pick pictures, a designer and a spec
 * before starting an order. onCreate reads the id and calls getGoodsDetail. On success, that
 * callback stores productDetail and attrlist and then calls init_view, which binds the head views
 * and their listeners. Pictures come back through onActivityResult, either as a JSON list from
 * another screen or as local files that are uploaded first, and both routes end in pictureList.
 * Confirming a spec overwrites productDetail.price, and toCreateOrder serialises productDetail,
 * pictureList and the spec into the order screen's intent.
 */
package com.telrelia.lujiujiu.view.goods;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.ImageBannerNumAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.entity.GoodsAttrEntity;
import com.telrelia.lujiujiu.entity.GoodsDetailEntity;
import com.telrelia.lujiujiu.modle.StyleList;
import com.telrelia.lujiujiu.tools.ButtonClickUtils;
import com.telrelia.lujiujiu.tools.CommonDialog;
import com.telrelia.lujiujiu.tools.Dialogchoosephoto;
import com.telrelia.lujiujiu.tools.SquareLayout;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.imageHelp.ContentImageViewInfo;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.FileUtils;
import com.telrelia.lujiujiu.utils.ImageCompresser;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.utils.UploadUtils;
import com.telrelia.lujiujiu.view.dialogs.BottomGoodsAttrSelectDialog;
import com.telrelia.lujiujiu.view.dialogs.LoadingUploadDialog;
import com.telrelia.lujiujiu.view.goods.DetailPicture.SelectImageActivity;
import com.telrelia.lujiujiu.view.goods.DetailPicture.SelectPictureForCollectActivity;
import com.telrelia.lujiujiu.view.guanli.SelectSpaceListActivity;
import com.telrelia.lujiujiu.view.order.OrderMasterActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product detail screen; most fields stay unset until the detail request succeeds and init_view
 * runs.
 */
public class GoodsDetailActivity extends BaseActivity {
    /**
     * Reassigned in every onCreate, so it points at the most recently created detail screen.
     */
    public static GoodsDetailActivity instance;
    /**
     * Request code shared by the collect and space pickers, SelectImageActivity and the order
     * screen; an OK result from any of them that carries data replaces pictureList.
     */
    public static final int SELECT_PICTURE_REQUEST = 10000;
    /**
     * Request code for GoodsDesignerActivity; its result is read from the DESIGNER_DATA extra.
     */
    public static final int SELECT_DESIGNER_REQUEST = 10001;
    /**
     * Intent extra key holding the product id; initData reads it and getGoodsDetail sends it.
     */
    public static final String ID = "id";
    /**
     * Result extra holding the chosen designer as JSON, parsed into StyleList.DataBean.
     */
    public static final String DESIGNER_DATA = "designer_data";
    /**
     * Result extra holding a JSON array of CommonImageEntity that replaces pictureList.
     */
    public static final String PICTURE_LIST = "picture_list";
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.toolbar_view)
    LinearLayout toolbar_view;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.iv_goods_share)
    ImageView iv_goods_share;
    @BindView(R.id.buy_view)
    LinearLayout buy_view;
    @BindView(R.id.zixun_view)
    LinearLayout zixun_view;
    @BindView(R.id.goods_head_view)
    LinearLayout goods_head_view;
    /**
     * Shows "已选择N张" and is rewritten each time pictureList changes.
     */
    private TextView goodCount;
    private String id;
    @BindView(R.id.goods_picture_view)
    SquareLayout goods_picture_view;
    @BindView(R.id.iv_goods_picture)
    ImageView iv_goods_picture;
    /**
     * Null until the detail request succeeds; init_view, the dialogs, sharing and ordering all
     * read it.
     */
    private GoodsDetailEntity.DataBean productDetail;
    /**
     * Chosen images. init_view restores them from the local save under the product id, results
     * replace them, and toCreateOrder sends them as JSON.
     */
    private List<CommonImageEntity> pictureList = new ArrayList<>();
    /**
     * Designer returned by GoodsDesignerActivity; its name is shown in type_text2.
     */
    StyleList.DataBean dataBean = null;
    private String size = null;
    private int type = -1;
    /**
     * Rebuilt on every banner tap so the preview gets exactly one entry per picture.
     */
    ArrayList<ContentImageViewInfo> userViewInfos = new ArrayList<>();
    @BindView(R.id.tv_description)
    TextView tv_description;
    /**
     * Spec options copied from the response; an empty list hides the spec row and drops the spec
     * check when buying.
     */
    List<GoodsAttrEntity> attrlist=new ArrayList<>();
    /**
     * Spec id and name recorded on confirm; they are sent to the order only when attrlist is
     * non-empty.
     */
    private int goods_attr_id;
    private String goods_attr_name;
    /**
     * Passed to the spec dialog as its initial selection; -1 is handed over as-is.
     */
    private int selectAttrPosition = -1;
    /**
     * Kept as a field so the item click listener can update the dialog's price and refresh it.
     */
    private BottomGoodsAttrSelectDialog.Builder builder;
    private Banner banner;
    private TextView price_txt;
    TextView type_text1,type_text2,tv_goods_attr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_goods_deities);
        ButterKnife.bind(this);
        // Draws the page under the status bar and switches the status bar icons to light mode, so
        // the transparent toolbar sits over the content.
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        LinearLayout toolbar_arrow = (LinearLayout) this.findViewById(R.id.toolbar_arrow);
        TextView tvTitle = (TextView) this.findViewById(R.id.toolbar_title);
        tvTitle.setText("");
        // The toolbar arrow simply closes the screen.
        toolbar_arrow.setOnClickListener(v -> finish());
        // Must run before getGoodsDetail, because the request sends the id read here.
        initData();
        // The loading indicator is dismissed in both the success and the error callback.
        showOptionLoading("正在加载");
        getGoodsDetail();
    }

    private void initData() {
        // Sent to the server unchanged, including when the extra is missing.
        id = getIntent().getStringExtra(ID);
        //初始化Toolbar
        toolbar_view.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar_title.setVisibility(View.GONE);
    }

    private void getGoodsDetail() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            newGsonRequest<GoodsDetailEntity> newGsonRequest = new newGsonRequest<>(this, "/ljj/goods/GoodsDetails",
                    false, GoodsDetailEntity.class, params, bean -> {
                // Only code "1" counts as success; any other code shows the server message and
                // closes the page.
                if ("1".equals(bean.code)) {
                    productDetail = bean.data;
                    // Appends rather than replaces; the request runs once per onCreate, so the
                    // list holds a single copy.
                    attrlist.addAll(productDetail.attrlist);
                    init_view();
                } else {
                    ToastUtils.showToast(this, bean.message);
                    finish();
                }
                // Dismissed after init_view, so the loading indicator stays up while the views are
                // filled.
                dismissOptionLoading();
            }, volleyError -> {
                dismissOptionLoading();
            });
            Application.volleyQueue.add(newGsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "商品信息已丢失");
            finish();
        }
    }

    private void init_view() {
        // These views are looked up inside goods_head_view, not through ButterKnife.
        goodCount = (TextView) goods_head_view.findViewById(R.id.goods_count);
        type_text1 = (TextView) goods_head_view.findViewById(R.id.type_text1);
        type_text2 = (TextView) goods_head_view.findViewById(R.id.type_text2);
        tv_goods_attr = (TextView) goods_head_view.findViewById(R.id.goods_attr);
        banner = (Banner) goods_head_view.findViewById(R.id.banner);
        TextView name = (TextView) goods_head_view.findViewById(R.id.name);
        TextView summary = (TextView) goods_head_view.findViewById(R.id.summary);
        price_txt = (TextView) goods_head_view.findViewById(R.id.price);
        if (productDetail != null) {
            // Restores a picture selection saved under the product id; exitDialog writes the same
            // key, e.g. "42" for product 42.
            String image_list = GlobalConfig.getLocalSaveGoodsImageData("" + productDetail.id);
            Type type1 = new TypeToken<ArrayList<CommonImageEntity>>() {
            }.getType();
            if (!TextUtils.isEmpty(image_list)) {
                pictureList = new Gson().fromJson(image_list, type1);
                goodCount.setText("已选择" + pictureList.size() + "张");
            }
        }
        // pub_type 2 always shows the first picture. Other types prefer the HTML description and
        // fall back to the first picture, so pics is expected to have at least one entry in those
        // paths.
        if (productDetail.pub_type == 2) {
            goods_picture_view.setVisibility(View.VISIBLE);
            tv_description.setVisibility(View.GONE);
            GlideApp.with(this).load(Constant.BASE_IMAGE_URL() + productDetail.pics.get(0)).error(R.drawable.base_img1).into(iv_goods_picture);
        } else {
            if (!TextUtils.isEmpty(productDetail.description)) {
                goods_picture_view.setVisibility(View.GONE);
                tv_description.setVisibility(View.VISIBLE);
                // RichText renders the HTML description, including its images, into the text view.
                RichText.fromHtml(productDetail.description).into(tv_description);
            } else {
                goods_picture_view.setVisibility(View.VISIBLE);
                tv_description.setVisibility(View.GONE);
                GlideApp.with(this).load(Constant.BASE_IMAGE_URL() + productDetail.pics.get(0)).error(R.drawable.base_img1).into(iv_goods_picture);
            }
        }
        // Runs before the texts are set; it needs only productDetail.pics.
        init_bnnner();
        name.setText(productDetail.name);
        if (!TextUtils.isEmpty(productDetail.introduce)) {
            // introduce is parsed as HTML; an empty value clears the summary instead of leaving
            // layout text.
            summary.setText(Html.fromHtml(productDetail.introduce));
        } else {
            summary.setText("");
        }
        // Shows the base price until a spec is confirmed.
        price_txt.setText(productDetail.price);
        //选择图片
        if (productDetail.ispic == 1) {
            goods_head_view.findViewById(R.id.select_picture_view).setVisibility(View.GONE);
            goods_head_view.findViewById(R.id.select_picture_view).setOnClickListener(v -> {
                // notTwoClick filters rapid repeat taps so only one picker screen opens.
                if (!ButtonClickUtils.notTwoClick()) return;
                // With pictures already chosen, the current list goes to SelectImageActivity as
                // JSON for editing. With none, a dialog offers the collect, space and gallery
                // sources.
                if (pictureList.size() > 0) {
                    Intent intent_image = new Intent(this, SelectImageActivity.class);
                    intent_image.putExtra("default_image_list", new Gson().toJson(pictureList));
                    startActivityForResult(intent_image, SELECT_PICTURE_REQUEST);
                } else {
                    Dialogchoosephoto get_head = new Dialogchoosephoto(this, false) {
                        @Override
                        public void collectSelect() {
                            //到收藏的图片里去选择图片
                            Intent intent = new Intent(GoodsDetailActivity.this, SelectPictureForCollectActivity.class);
                            // The collect and space pickers reply under SELECT_PICTURE_REQUEST, so
                            // their lists replace pictureList.
                            startActivityForResult(intent, SELECT_PICTURE_REQUEST);
                        }

                        @Override
                        public void spaceSelect() {
                            Intent intent = new Intent(GoodsDetailActivity.this, SelectSpaceListActivity.class);
                            startActivityForResult(intent, SELECT_PICTURE_REQUEST);
                        }

                        @Override
                        public void gallerySelect() {
                            base_open_picture(99);
                        }
                    };
                    get_head.show();
                }
            });
        } else {
            goods_head_view.findViewById(R.id.select_picture_view).setVisibility(View.GONE);
        }
        //选择设计
        goods_head_view.findViewById(R.id.select_type_view).setOnClickListener(v -> {
            if (!ButtonClickUtils.notTwoClick()) return;
            // Both the designer and the size label open the same designer screen; the reply
            // arrives under SELECT_DESIGNER_REQUEST.
            Intent intent = new Intent(this, GoodsDesignerActivity.class);
            startActivityForResult(intent, SELECT_DESIGNER_REQUEST);
        });
        //select_goods_attr_view
        if (attrlist.size() == 0) {
            goods_head_view.findViewById(R.id.select_goods_attr_view).setVisibility(View.GONE);
        } else {
            goods_head_view.findViewById(R.id.select_goods_attr_view).setVisibility(View.VISIBLE);
            goods_head_view.findViewById(R.id.select_goods_attr_view).setOnClickListener(v -> {
                showGoodsAttrSelectDialog();
            });
        }
        goodCount.setText("已选择" + pictureList.size() + "张");
        // Only the row labels depend on type: 1 reads as designer, any other value as size.
        if (productDetail.type == 1) {
            type_text1.setText("选择设计师");
            type_text2.setText("请选择设计师");
        } else {
            type_text1.setText("选择尺寸");
            type_text2.setText("请选择尺寸");
        }
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title appears once the page scrolls 100 px or more; for example, scrollY 150
                // shows it and scrollY 40 hides it.
                if (scrollY < 100) {
                    toolbar_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    toolbar_title.setVisibility(View.GONE);
                } else {
                    toolbar_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    toolbar_title.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showGoodsAttrSelectDialog() {
        // A new builder on every open, so the dialog always reflects the current attrlist and base
        // price.
        builder = new BottomGoodsAttrSelectDialog.Builder(this);
        // The dialog header shows the main picture and the current productDetail.price.
        builder.setProductImage(productDetail.main_pic);
        builder.setProductPrice(productDetail.price);
        builder.setSelectDataAdapter(new BottomGoodsAttrSelectDialog.MultiSelectDataAdapter() {
            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
                // Each row displays the spec name at the same index in attrlist.
                String str = attrlist.get(position).name;
                TextView goods_attr_name = holder.itemView.findViewById(R.id.bottom_select_item_name_tv);
                goods_attr_name.setText(str);
            }

            @Override
            public int getCount() {
                return attrlist.size();
            }

            @Override
            public int initSelectPosition() {
                return selectAttrPosition;
            }

            @Override
            public int getItemLayoutResourceId() {
                return R.layout.dialog_bottom_goods_attr_select_item;
            }
        });
        builder.setOnConfirmClickListener(new BottomGoodsAttrSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(Dialog dialog, int position) {
                // Stores the spec and overwrites productDetail.price, so both the goods_data JSON
                // and the price extra in toCreateOrder carry the spec price. Setting tv_goods_attr
                // also makes it non-empty, which the buy check requires.
                goods_attr_id = attrlist.get(position).id;
                goods_attr_name = attrlist.get(position).name;
                productDetail.price = attrlist.get(position).price;
                tv_goods_attr.setText(attrlist.get(position).name);
                price_txt.setText(attrlist.get(position).price);
            }
        });
        builder.setOnItemClickListener(new BottomGoodsAttrSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String value) {
                // Tapping an item only shows its price in the dialog. productDetail.price, which
                // toCreateOrder sends as the order price, changes on confirm alone.
                builder.setProductPrice(attrlist.get(position).price);
                builder.refreshView();
            }
        });
        BottomGoodsAttrSelectDialog dialog = builder.build();
        dialog.show();
    }

    private void init_bnnner() {
        // Turns relative picture paths into full URLs; with null or empty pics the banner gets an
        // empty list.
        List<String> list = new ArrayList<>();
        if (productDetail.pics != null && productDetail.pics.size() > 0) {
            for (String url : productDetail.pics) {
                list.add(Constant.BASE_IMAGE_URL() + url);
            }
        }
        banner.setAdapter(new ImageBannerNumAdapter(this, list))
                .setIndicator(new CircleIndicator(this));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                // Cleared before rebuilding so repeated taps do not pile up duplicate entries.
                userViewInfos.clear();
                if (productDetail.pics != null && productDetail.pics.size() > 0) {
                    for (String url : productDetail.pics) {
                        userViewInfos.add(new ContentImageViewInfo(Constant.BASE_IMAGE_URL() + url));
                    }
                }
                GlobalConfig.setIs_Normal_Image(true);
                // Opens the full-screen preview at the tapped index with a numeric page indicator.
                GPreviewBuilder.from(GoodsDetailActivity.this)
                        .to(ImageLoadActivity.class)
                        .setData(userViewInfos)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    private void shareToWechat() {
        // Mini-program path carrying the product id, the user's uid and franchisee id, e.g.
        // product 42 gives "pages/shop/drugDetail?drugId=42&back=true&uid=…&franch_id=…".
        String redict_url = "pages/shop/drugDetail?drugId=" + productDetail.id + "&back=true&uid=" +
                GlobalConfig.getUserDetailInfo().data.uid + "&franch_id=" +
                GlobalConfig.getUserDetailInfo().data.franchisee_id;
        Log.e("tag", redict_url);
        final ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);
        // Title and text are set only when the product has a name.
        if (!TextUtils.isEmpty(productDetail.name)) {
            shareParams.setTitle(productDetail.name);
            shareParams.setText(productDetail.description);
        }
        shareParams.setUrl(Constant.BASE_IMAGE_URL() + productDetail.main_pic);
        shareParams.setMiniProgramWithShareTicket(false); // 小程序分享是否使用带 ShareTicket 的分享
        shareParams.setMiniProgramType(0);  //0正式版  1开发版  2体验版
        shareParams.setMiniProgramPath(redict_url); //小程序页面路径;对于低版本，小程序消息将分享到此 URL
        shareParams.setMiniProgramUserName("YOUR_MINI_PROGRAM_ID");  //小程序原始 id

        // A main_pic of "default" uses the common logo URL; any other value is prefixed with the
        // image base URL. The picture is downloaded, compressed and only then shared, because the
        // share needs local file paths.
        DownPicUtil.downPic(this,
                "default".equals(productDetail.main_pic) ? Constant.COMMON_LOGO_URL() : Constant.BASE_IMAGE_URL() + productDetail.main_pic,
                new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        ArrayList<String> upload = new ArrayList<>();
                        upload.add(s);
                        ImageCompresser.compress(GoodsDetailActivity.this, upload, new ImageCompresser.OnFinishListener() {
                            @Override
                            public void onFinish(ArrayList<String> pathList) {
                                // The first compressed file serves as both the share image and the
                                // mini-program card image.
                                shareParams.setImagePath(pathList.get(0));
                                shareParams.setMiniProgramImagePath(pathList.get(0));
                                JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        // Both the downloaded and the compressed temporary files
                                        // are deleted whether the share completes, fails or is
                                        // cancelled.
                                        FileUtils.deleteFile(s);
                                        FileUtils.deleteFile(pathList.get(0));
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                        FileUtils.deleteFile(s);
                                        FileUtils.deleteFile(pathList.get(0));
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        FileUtils.deleteFile(s);
                                        FileUtils.deleteFile(pathList.get(0));
                                    }
                                });
                            }
                        });
                    }
                });

    }

    @OnClick({R.id.buy_view, R.id.iv_goods_share, R.id.zixun_view})
    public void onClick(View view) {
        // Handles the three views bound by @OnClick: buy, share and consult.
        switch (view.getId()) {
            case R.id.buy_view://购买该商品
                if (productDetail == null) {
                    ToastUtils.showToast(this, "无效商品！");
                    return;
                }
                // When the product has specs, buying requires the spec text, which only onConfirm
                // fills in.
                if (attrlist.size() > 0 && TextUtils.isEmpty(tv_goods_attr.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请选择商品规格！");
                    return;
                }
                toCreateOrder();
                break;
            case R.id.iv_goods_share://分享商品
                shareToWechat();
                break;
            case R.id.zixun_view:
                // Opens the dialer with the service number from resources.
                callPhone(getResources().getString(R.string.service_tel));
                break;
        }
    }

    private void toCreateOrder() {
        Intent intent = new Intent(this, OrderMasterActivity.class);
        // Tells the order screen which kind of order this is; style is sent empty and size is sent
        // as the field's value.
        intent.putExtra("type", 11);
        intent.putExtra("goods_id", "" + productDetail.id);
        intent.putExtra("goods_data", new Gson().toJson(productDetail));
        intent.putExtra("picture_list", new Gson().toJson(pictureList));
        intent.putExtra("style", "");
        intent.putExtra("size", size);
        // Spec extras are added only for products that have specs, matching the buy check.
        if (attrlist.size() > 0) {
            intent.putExtra("goods_attr_id", goods_attr_id);
            intent.putExtra("goods_attr_name", goods_attr_name);
        }
        // Carries the confirmed spec price if onConfirm ran; otherwise the base price.
        intent.putExtra("price", productDetail.price);
        // Launched with SELECT_PICTURE_REQUEST, so an OK result from the order screen that carries
        // a picture list replaces pictureList.
        startActivityForResult(intent, SELECT_PICTURE_REQUEST);
    }


    /**
     * 打开拨号界面
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    LoadingUploadDialog loadingUploadDialog;
    /**
     * Collects the URLs of the current upload batch until every file of that batch has reported
     * success.
     */
    private List<CommonImageEntity> imageUrls = new ArrayList<>();
    private ArrayList<String> nativeImagePathList = new ArrayList<>();

    private void uploadImageList(ArrayList<String> nativeImagePathList) {
        // Cleared per batch because completion is detected by count: with 3 files, the third
        // success makes both sizes 3 and appends all three URLs to pictureList.
        imageUrls.clear();
        for (String filePath : nativeImagePathList) {
            File file = new File(filePath);
            // Each file is stored under "space-image/" with a name from UploadUtils.getFileRename.
            String objectName = "space-image/" + UploadUtils.getFileRename(file);
            UploadUtils.uploadFile(GoodsDetailActivity.this, objectName, file.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The public URL is the image base URL plus the object name, used as both
                    // fields of the entity.
                    String imgPathUrl = Constant.BASE_IMAGE_URL() + objectName;
                    imageUrls.add(new CommonImageEntity(imgPathUrl, imgPathUrl));
                    // URLs are added in the order uploads finish, which can differ from the
                    // selection order.
                    if (imageUrls.size() == nativeImagePathList.size()) {
                        dismissOptionLoading();
                        pictureList.addAll(imageUrls);
                        goodCount.setText("已选择" + pictureList.size() + "张");
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // A failure only dismisses the loading indicator; the batch then never reaches
                    // its full count, so pictureList keeps the empty state it was cleared to
                    // before the upload.
                    dismissOptionLoading();
                }
            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
        }
    }

    /**
     * On confirm, saves pictureList under the product id, the key init_view reads back, and then
     * closes.
     */
    private void exitDialog() {
        CommonDialog dialog=new CommonDialog(this);
        dialog.setMessage("确定退出此次购买？").setPositive("确定")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                GlobalConfig.setLocalSaveGoodsImageData("" + productDetail.id, new Gson().toJson(pictureList));
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen straight away.
        finish();
    }

    private void loadingDialog() {
        // Shown for the length of the upload; uploadImageList dismisses it after the last success
        // or on any failure.
        showOptionLoading("正在上传中...", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PICTURE_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The picture list comes back as a JSON array and replaces the current
                    // selection.
                    String image_str = data.getStringExtra(PICTURE_LIST);
                    Type type = new TypeToken<ArrayList<CommonImageEntity>>() {
                    }.getType();
                    List<CommonImageEntity> list = new Gson().fromJson(image_str, type);
                    pictureList.clear();
                    pictureList.addAll(list);
                    goodCount.setText("已选择" + pictureList.size() + "张");
                }
            }
        } else if (requestCode == 188) {
            // 图片选择器返回的结果
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The picker's choice replaces any earlier pictures; local paths are gathered and then
            // uploaded as one batch.
            if (selectList.size() > 0) {
                pictureList.clear();//图片选择可以覆盖之前选择的。
                nativeImagePathList.clear();
                for (LocalMedia localMedia : selectList) {
                    // On Android 10 and later, the path from getAndroidQToPath is used instead of
                    // getPath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        nativeImagePathList.add(localMedia.getAndroidQToPath());
                    } else {
                        nativeImagePathList.add(localMedia.getPath());
                    }
                }
                // The loading indicator goes up before the upload starts, since the upload reports
                // back asynchronously.
                loadingDialog();
                uploadImageList(nativeImagePathList);
            }
        } else if (requestCode == SELECT_DESIGNER_REQUEST) {
            // The designer arrives as JSON; if it parses to a non-null object, its name replaces
            // the prompt text.
            if (resultCode == RESULT_OK&&null!=data) {
                String mDesigner = data.getStringExtra(DESIGNER_DATA);
                StyleList.DataBean designer = new Gson().fromJson(mDesigner, StyleList.DataBean.class);
                dataBean = designer;
                if (null != dataBean) {
                    String styleName = designer.getName();
                    type_text2.setText(styleName);
                }
            }
        }
    }
}
