/*
 * Full-screen image viewer built on a pager-based preview base class that pages through image
 * items. Depending on whether the item is a local file, whose it is and whether it is paid, it
 * offers share, collect, delete, download, pay-then-download and brightness/contrast editing.
 * iniFragment captures the list and the starting item, and the page listener keeps
 * contentImageViewInfo, currentUrl and currentIndex in step as the user swipes; almost every
 * action reads those shared fields. Editing swaps the pager for a single ImageView previewed
 * through OSS image-process URLs, and finishing the edit persists it through UploadUtils and then
 * clears app data through the Handler. Server calls go through newGsonRequest on the shared Volley
 * queue, and paid downloads run through order creation, a payment activity and onActivityResult.
 */
package com.telrelia.lujiujiu.tools.imageHelp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ImagePersistRequest;
import com.alibaba.sdk.android.oss.model.ImagePersistResult;
import com.android.volley.VolleyError;
import com.codingending.popuplayout.PopupLayout;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.SmoothImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.OrderPopviewAdapter;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.OrderResultEntity;
import com.telrelia.lujiujiu.modle.OrderPopviewModle;
import com.telrelia.lujiujiu.tools.StatusBarUtil;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.CacheClear;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.utils.DownPicUtil;
import com.telrelia.lujiujiu.utils.PopupWindowHelper;
import com.telrelia.lujiujiu.utils.ShareUtils;
import com.telrelia.lujiujiu.utils.ToastUtils;
import com.telrelia.lujiujiu.utils.UploadUtils;
import com.telrelia.lujiujiu.view.dialogs.BottomEditImageDialog;
import com.telrelia.lujiujiu.view.order.AlipayActivity;
import com.telrelia.lujiujiu.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageLoadActivity extends GPreviewActivity {

    /**
     * Large preview used only in edit mode; it stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.iv_big_image)
    ImageView iv_big_image;
    ImageView iv_operate_icon;
    TextView tv_operate_text;
    RelativeLayout toolbar_other;
    ImageView right_image_view;

    /**
     * Message codes for the cache-clearing round trip; only CLEAN_SUC triggers any work in the
     * handler.
     */
    private final int CLEAN_SUC = 1001;
    private final int CLEAN_FAIL = 1002;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity (the main thread), and cache clearing runs there, not on the worker
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==CLEAN_SUC){
                CacheClear.cleanApplicationDataNoSP(ImageLoadActivity.this);
            }
        }
    };

    PhotoFragment photoFragment;
    private RecyclerView recy1;
    OrderPopviewAdapter pop_adapter;
    private List<OrderPopviewModle> list_zf = new ArrayList<>();
    /**
     * Selected payment channel read by createOrder and its response callback: 1 for the WeChat
     * entry, 2 for the Alipay entry, matching the ids given in initData.
     */
    private int pay_type = 1;
    private TextView txt_btn;
    private TextView txt_title;
    private PopupWindowHelper popupWindowHelper;
    private View moreOperatePopView;
    private PopupLayout popupLayout;
    private View view1;
    TextView right_view;


    List<IThumbViewInfo> imgUrls;
    String currentUrl;

    /**
     * Last preview URL built from currentUrl plus the bright/contrast process query; reset to null
     * whenever the page changes.
     */
    String currentOssProcessUrl;



    LinearLayout toolbar_arrow;

    TextView toolbar_title;

    /**
     * Item currently shown; set first by iniFragment and replaced on every page change, so it
     * always reflects currentIndex.
     */
    ContentImageViewInfo contentImageViewInfo;
    @BindView(R.id.operate_btn)
    LinearLayout operate_btn;
    @BindView(R.id.download_btn)
    LinearLayout download_btn;
    SmoothImageView currentImageView;
    @BindView(R.id.luminance_seekBar)
    SeekBar bright_seekBar;
    @BindView(R.id.contrast_seekBar)
    SeekBar contrast_seekBar;
    @BindView(R.id.bottom_edit_button_view)
    LinearLayout bottom_edit_button_view;
    @BindView(R.id.fl_image_view)
    FrameLayout fl_image_view;
    @BindView(R.id.tv_contrast)
    TextView tv_contrast;
    @BindView(R.id.tv_luminance)
    TextView tv_bright;
    BottomEditImageDialog.Builder builder;
    /**
     * Last values read from the seek bars; both go into the preview query and are the values
     * handed to UploadUtils.editFile when the edit is completed.
     */
    private int contrast;
    private int bright;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first because initView reads contentImageViewInfo, getFragments()
        // and currentIndex, which iniFragment must already have set.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.acitivity_enter,R.anim.activity_exit);
        isTransformOut=true;//设置退出是否需要动画
        // Binding must precede initView and initListener, which touch operate_btn, download_btn,
        // the seek bars and the edit panel through the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        initView();
        // initPayView builds the adapter over list_zf before initData fills that same list object,
        // so the adapter ends up over the two payment entries.
        initPayView();
        initData();
        initMoreOperateView();
        initListener();

    }

    /**
     * Looks up the toolbar views not bound by ButterKnife, then chooses which toolbar and bottom
     * buttons appear for the current item.
     */
    private void initView() {
        toolbar_arrow = findViewById(R.id.toolbar_arrow);
        toolbar_other = findViewById(R.id.toolbar_other);
        right_image_view = findViewById(R.id.right_image_view);
        right_view = findViewById(R.id.right_view);
        toolbar_title=findViewById(R.id.toolbar_title);
        iv_operate_icon=findViewById(R.id.iv_operate_icon);
        tv_operate_text=findViewById(R.id.tv_operate_text);
        findViewById(R.id.ltAddDot).setVisibility(View.GONE);

        // Example: with 5 images and currentIndex 2 the title reads "3/5"; a single image hides
        // the counter.
        if (getFragments().size()>1){
            toolbar_title.setVisibility(View.VISIBLE);
            toolbar_title.setText((currentIndex + 1) + "/" + getFragments().size());
        }else {
            toolbar_title.setVisibility(View.GONE);
        }


        // Local files get only a share icon: no collect or download. For remote images, the global
        // normal-image flag hides every action; otherwise an item with no content id gets the more
        // menu plus download, while an item with a content id gets collect unless is_fee is "2",
        // download, and either the more menu (owner) or direct share (anyone else).
        if (contentImageViewInfo.isLoacalFile()==1){
            right_image_view.setVisibility(View.VISIBLE);
            right_image_view.setImageResource(R.drawable.share_white_icon);
            operate_btn.setVisibility(View.GONE);
            download_btn.setVisibility(View.GONE);
        }else {
            if (GlobalConfig.getIs_Normal_Image()) {
                right_image_view.setVisibility(View.GONE);
                operate_btn.setVisibility(View.GONE);
                download_btn.setVisibility(View.GONE);
            } else {
                if (contentImageViewInfo!=null){
                    right_image_view.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(contentImageViewInfo.getContent_id())) {
                        operate_btn.setVisibility(View.GONE);
                        right_image_view.setVisibility(View.VISIBLE);
                        download_btn.setVisibility(View.VISIBLE);
                        right_image_view.setImageResource(R.drawable.home_more_white_icon);
                    } else {
                        // The owner check compares the item's uid with the logged-in user's uid
                        // from GlobalConfig; it decides between the more menu and a direct share
                        // icon.
                        if (contentImageViewInfo.getUid() == GlobalConfig.getUserDetailInfo().data.uid) {
                            if ("2".equals(contentImageViewInfo.getIs_fee())) {
                                operate_btn.setVisibility(View.GONE);
                            } else {
                                operate_btn.setVisibility(View.VISIBLE);
                            }
                            right_image_view.setVisibility(View.VISIBLE);
                            right_image_view.setImageResource(R.drawable.home_more_white_icon);
                        } else {
                            if ("2".equals(contentImageViewInfo.getIs_fee())) {
                                operate_btn.setVisibility(View.GONE);
                            } else {
                                operate_btn.setVisibility(View.VISIBLE);
                            }
                            right_image_view.setVisibility(View.VISIBLE);
                            right_image_view.setImageResource(R.drawable.share_white_icon);
                        }
                        download_btn.setVisibility(View.VISIBLE);
                    }
                }

            }
        }


    }

    /**
     * Runs the base setup, then keeps the list and the starting item so initView and the actions
     * can read them, and loads that item's URL into the large preview when one is present.
     */
    @Override
    protected void iniFragment(List<IThumbViewInfo> imgUrls, int index, Class<?extends BasePhotoFragment>fragmentClass) {
        super.iniFragment(imgUrls, index, fragmentClass);
        this.imgUrls=imgUrls;
        // The cast requires every element of imgUrls to be a ContentImageViewInfo; any other
        // IThumbViewInfo type throws ClassCastException.
        contentImageViewInfo= (ContentImageViewInfo) imgUrls.get(index);
        currentUrl=contentImageViewInfo.getUrl();
        Log.e("图片地址URL:",currentUrl);
        if (!TextUtils.isEmpty(currentUrl)){
            // The guard skips the preview load if this runs before ButterKnife has bound
            // iv_big_image.
            if (iv_big_image!=null){
                GlideApp.with(this).load(currentUrl)
                        .error(R.drawable.base_img1).into(iv_big_image);
            }

        }

    }
    /**
     * Posts a message from a background thread so that the handler runs
     * CacheClear.cleanApplicationDataNoSP on the handler's thread after a successful edit save.
     */
    public void clearAppPictureCache(){
        new Thread(){
            @Override
            public void run() {
                Message message=new Message();
                try {
                    message.what=CLEAN_SUC;
                }catch (Exception e){
                    e.printStackTrace();
                    message.what=CLEAN_FAIL;
                }
                handler.sendMessage(message);
            }
        }.start();
    }

    private void initListener() {
        // Closing with the same enter/exit animations as onCreate and onBackPressed keeps the
        // transition consistent.
        toolbar_arrow.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.acitivity_enter,R.anim.activity_exit);
        });

        // The "done" button ends edit mode: it restores the pager and toolbar icon, hides the edit
        // panel and preview, then saves the current bright/contrast settings to storage.
        right_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                right_image_view.setVisibility(View.VISIBLE);
                right_view.setVisibility(View.GONE);
                right_view.setText("");
                bottom_edit_button_view.setVisibility(View.GONE);
                iv_big_image.setVisibility(View.GONE);
                getViewPager().setEnabled(true);
                getViewPager().setVisibility(View.VISIBLE);
                // Example: with a base prefix P and currentUrl P + "a/b.jpg", fileUrl becomes
                // "a/b.jpg"; a URL matching neither prefix is passed through whole.
                String fileUrl=currentUrl;
                if(currentUrl.contains(Constant.BASE_IMAGE_URL())){
                    fileUrl=currentUrl.substring(Constant.BASE_IMAGE_URL().length());
                }else if(currentUrl.contains("https://imagecdn.example/")){
                    fileUrl=currentUrl.substring("https://imagecdn.example/".length());
                }
                // editFile receives the object key plus the two seek values; both callbacks hop to
                // the UI thread through runOnUiThread before showing toasts or starting the cache
                // clear.
                UploadUtils.editFile(ImageLoadActivity.this, fileUrl, contrast, bright, new OSSCompletedCallback<ImagePersistRequest, ImagePersistResult>() {
                    @Override
                    public void onSuccess(ImagePersistRequest request, ImagePersistResult result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(ImageLoadActivity.this,"保存成功");
                                clearAppPictureCache();
                            }
                        });
                    }

                    @Override
                    public void onFailure(ImagePersistRequest request, ClientException clientException, ServiceException serviceException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(ImageLoadActivity.this,"保存失败");
                            }
                        });

                    }
                });
            }
        });

        // With no content id the more menu shows share and delete; the owner gets edit and share
        // without delete; anyone else skips the menu and shares straight away, as a local file or
        // as a remote URL.
        toolbar_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(contentImageViewInfo.getContent_id())){
                    moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.GONE);
                    moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                    moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
                    showMoreOperateView(view,currentIndex);
                }else {
                    if(contentImageViewInfo.getUid()==GlobalConfig.getUserDetailInfo().data.uid){
                        moreOperatePopView.findViewById(R.id.edit_view).setVisibility(View.VISIBLE);
                        moreOperatePopView.findViewById(R.id.share_view).setVisibility(View.VISIBLE);
                        moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
                        showMoreOperateView(view,currentIndex);
                    }else {
                        if (contentImageViewInfo.isLoacalFile()==1){
                            // The URL is read from the fragment at currentIndex rather than from
                            // contentImageViewInfo, so it follows the page actually on screen.
                            ShareUtils.shareLocalImage(ImageLoadActivity.this,getFragments().get(currentIndex).getBeanViewInfo().getUrl());
                        }else {
                            ShareUtils.shareImage(ImageLoadActivity.this,getFragments().get(currentIndex).getBeanViewInfo().getUrl());
                        }

                    }

                }
            }
        });


        getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int index) {
                if (toolbar_title != null) {
                    toolbar_title.setText(getString(R.string.string_count,index+1,getFragments().size()));
                }
                currentIndex=index;
                contentImageViewInfo= (ContentImageViewInfo) getFragments().get(currentIndex).getBeanViewInfo();
                currentUrl=contentImageViewInfo.getUrl();
                currentOssProcessUrl=null;
                iv_operate_icon.setImageResource(R.drawable.like_white_icon);
                tv_operate_text.setText("收藏");
                operate_btn.setEnabled(true);
                getViewPager().setCurrentItem(currentIndex,true);
            }
        });

        contrast_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                contrast=seekBar.getProgress();
                tv_contrast.setText(""+contrast);
                String processStr="?x-oss-process=image/bright,"+bright+"/contrast,"+contrast;
                // Appending with "?" assumes currentUrl has no query string of its own yet.
                currentOssProcessUrl=currentUrl+processStr;
                Log.e("图片编辑后路径",currentUrl+processStr);
                GlideApp.with(ImageLoadActivity.this).load(currentUrl+processStr)
                        .error(R.drawable.base_img1).into(iv_big_image);
                iv_big_image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        bright_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the contrast listener, so whichever bar moves, the preview always
                // combines both current values.
                bright=seekBar.getProgress();
                tv_bright.setText(""+bright);
                String processStr="?x-oss-process=image/bright,"+bright+"/contrast,"+contrast;
                currentOssProcessUrl=currentUrl+processStr;
                Log.e("图片编辑后路径",currentUrl+processStr);
                GlideApp.with(ImageLoadActivity.this).load(currentUrl+processStr)
                        .error(R.drawable.base_img1).into(iv_big_image);
                iv_big_image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initMoreOperateView() {
        // The popup view is inflated once and reused; showMoreOperateView toggles its rows and
        // rebinds its click handlers on every show.
        moreOperatePopView= LayoutInflater.from(this).inflate(R.layout.big_pic_more_btn_popview,null);
        popupWindowHelper = new PopupWindowHelper(moreOperatePopView);
    }

    /**
     * Shows or hides the delete row of the more popup.
     */
    private void isShowDeleteView(boolean isShow) {
        if(isShow){
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.VISIBLE);
        }else {
            moreOperatePopView.findViewById(R.id.delete_view).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the more popup under the tapped toolbar view, then reattaches share, delete and edit
     * handlers; the actions read currentIndex and contentImageViewInfo when tapped, not the
     * position argument.
     */
    private void showMoreOperateView(View view, int position) {
        popupWindowHelper.showAsDropDown(view,0,0);
        moreOperatePopView.findViewById(R.id.share_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                if (contentImageViewInfo.isLoacalFile()==1){
                    ShareUtils.shareLocalImage(ImageLoadActivity.this,getFragments().get(currentIndex).getBeanViewInfo().getUrl());
                }else {
                    ShareUtils.shareImage(ImageLoadActivity.this,getFragments().get(currentIndex).getBeanViewInfo().getUrl());
                }

            }
        });

        moreOperatePopView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // Deletion targets the item's img_id, and on success the activity closes.
                deleteCollectImage();
            }
        });
        moreOperatePopView.findViewById(R.id.edit_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
                // Entering edit mode hides and disables the pager so that swipes cannot change
                // currentUrl while the preview and the seek values refer to one image.
                getViewPager().setEnabled(false);
                getViewPager().setVisibility(View.GONE);
                //获取全尺寸图片
                GlideApp.with(ImageLoadActivity.this).load(contentImageViewInfo.getUrl())
                        .error(R.drawable.base_img1).into(iv_big_image);
                iv_big_image.setVisibility(View.VISIBLE);
                right_image_view.setVisibility(View.GONE);
                right_view.setVisibility(View.VISIBLE);
                right_view.setText("完成");
                bottom_edit_button_view.setVisibility(View.VISIBLE);
                // Resetting to 0 fires the seek listeners only if a bar's progress actually
                // changes; in that case the preview reloads with the zeroed query.
                contrast=0;
                bright=0;
                bright_seekBar.setProgress(bright);
                contrast_seekBar.setProgress(contrast);
            }
        });
    }


    /**
     * Builds the bottom payment-method sheet once; the close text dismisses it, and item taps are
     * wired later by payment() when a paid download is requested.
     */
    private void initPayView() {
        view1 = View.inflate(this, R.layout.order_popview, null);
        recy1 = view1.findViewById(R.id.pop_recy);
        popupLayout = PopupLayout.init(this, view1);
        recy1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        txt_title = view1.findViewById(R.id.txt_title);
        txt_btn = view1.findViewById(R.id.txt_btn);
        txt_btn.setOnClickListener(view -> {
            popupLayout.dismiss();
        });
        txt_title.setText("支付方式");
        pop_adapter = new OrderPopviewAdapter(R.layout.order_popview_item, list_zf);
        recy1.setAdapter(pop_adapter);
    }

    private void initData() {
        // Clearing first keeps the list at exactly two entries if this is ever called again.
        list_zf.clear();
        OrderPopviewModle model = new OrderPopviewModle();
        model.setId(1);
        model.setImg("order_wx");
        model.setName("微信支付");
        model.setIs_sleect(false);
        list_zf.add(model);

        OrderPopviewModle model1 = new OrderPopviewModle();
        model1.setId(2);
        model1.setImg("order_zfb");
        model1.setName("支付宝支付");
        model1.setIs_sleect(false);
        list_zf.add(model1);
    }


    /**
     * Sets the item click handler each time a paid download is tapped: pick the channel from the
     * tapped entry's id, create the order, then close the sheet.
     */
    private void payment() {
        pop_adapter.setOnItemClickListener((adapter, view, position) -> {
            if (list_zf.get(position).getId() == 1) {//微信
                pay_type = 1;
            } else if (list_zf.get(position).getId() == 2) {//支付宝
                pay_type = 2;
            }
            createOrder();
            popupLayout.dismiss();
        });
    }

    private void createOrder() {
        // LinkedHashMap keeps the parameters in insertion order when the request is built.
        Map map = new LinkedHashMap();
        map.put("paytype", pay_type + "");
        map.put("order_model", "3");
        map.put("pay_amount", contentImageViewInfo.getPrice() + "");
        map.put("activity_src", contentImageViewInfo.getUrl());
        // On code "1" the returned order_id goes to the WeChat or Alipay activity with request
        // code 99, which onActivityResult watches; any other code shows the server message, and
        // network errors are ignored.
        newGsonRequest<OrderResultEntity> request = new newGsonRequest<OrderResultEntity>(ImageLoadActivity.this, "/ljj/order/creatOrder",
                true, OrderResultEntity.class, map,
                (OrderResultEntity response) -> {
                    if ("1".equals(response.code)) {
                        if (pay_type == 1) {//微信
                            Intent intent = new Intent(ImageLoadActivity.this, WXPayEntryActivity.class);
                            intent.putExtra("order_id", response.data.order_id);
                            intent.putExtra("type", 8);
                            startActivityForResult(intent, 99);

                        } else if (pay_type == 2) {//支付宝
                            Intent intent = new Intent(ImageLoadActivity.this, AlipayActivity.class);
                            intent.putExtra("order_id", response.data.order_id);
                            intent.putExtra("type", 8);
                            startActivityForResult(intent, 99);
                        }
                    } else {
                        ToastUtils.showToast(ImageLoadActivity.this, response.message);
                    }
                },
                (VolleyError error) -> {
                });

        Application.volleyQueue.add(request);
    }

    /**
     * Collect always goes straight to the server. Download goes through payment when is_fee is
     * "2"; otherwise it downloads the current URL directly.
     */
    @OnClick({R.id.operate_btn, R.id.download_btn})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.operate_btn){
            collect();
        }else if(view.getId()==R.id.download_btn){
            if ("2".equals(contentImageViewInfo.getIs_fee())){
                popupLayout.show();
                payment();
            }else {
                downLoadImage(contentImageViewInfo.getUrl());
            }
        }
    }

    /**
     * An empty path from DownPicUtil means failure; on success the media-scanner broadcast asks
     * the system to index the saved file so it shows in the gallery.
     */
    private void downLoadImage(String imageUrl) {
        DownPicUtil.downPic(ImageLoadActivity.this, imageUrl, new DownPicUtil.DownFinishListener() {
            @Override
            public void getDownPath(String s) {
                // 下载完成
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(ImageLoadActivity.this, "图片下载成功");
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));
                } else {
                    ToastUtils.showToast(ImageLoadActivity.this, " 无效地址，图片下载失败");
                }
            }
        });


    }


    /**
     * Re-reads the current item from the fragment at currentIndex before sending, and sends the
     * page index as img_id.
     */
    private void collect() {
        Map map=new HashMap();
        contentImageViewInfo=((ContentImageViewInfo)getFragments().get(currentIndex).getBeanViewInfo());
        map.put("space_id",contentImageViewInfo.getSpace_id()+"");
        map.put("content_id",contentImageViewInfo.getContent_id()+"");
        map.put("img_id",currentIndex+"");
        String fileUrl=null;
        // fileurl stays null when the URL matches neither prefix, and the request is sent anyway.
        if(contentImageViewInfo.getUrl().contains(Constant.BASE_IMAGE_URL())){
            fileUrl=contentImageViewInfo.getUrl().substring(Constant.BASE_IMAGE_URL().length(),contentImageViewInfo.getUrl().length());
        }else if(contentImageViewInfo.getUrl().contains("https://imagecdn.example/")){
            // The fixed offset 25 equals the length of the CDN prefix literal on the line above,
            // so changing that literal requires changing this offset too.
            fileUrl=contentImageViewInfo.getUrl().substring(25,contentImageViewInfo.getUrl().length());
        }
        map.put("fileurl",fileUrl);


        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(ImageLoadActivity.this, "/ljj/home/userCollection",  BaseModel.class, map,
                (BaseModel response) -> {
                    // Both outcomes mark the button as collected and disable it until the next
                    // page change re-enables it; only the toast text differs, coming from the
                    // server.
                    if ("1".equals(response.code)) {
                        iv_operate_icon.setImageResource(R.drawable.like_white_icon_pressed);
                        tv_operate_text.setText("已收藏");
                        ToastUtils.showToast(ImageLoadActivity.this,response.message);
                    }else {
                        iv_operate_icon.setImageResource(R.drawable.like_white_icon_pressed);
                        tv_operate_text.setText("已收藏");
                        ToastUtils.showToast(ImageLoadActivity.this,response.message);
                    }
                    operate_btn.setEnabled(false);
                },
                (VolleyError error) -> {

                });
        Application.volleyQueue.add(request);

    }

    /**
     * Deletes by the item's img_id; on success a local broadcast tells listeners in the app that a
     * collected image was removed, then the viewer closes.
     */
    private void deleteCollectImage() {
        Map map=new HashMap();
        map.put("id",contentImageViewInfo.getImg_id()+"");
        newGsonRequest<BaseModel> request = new newGsonRequest<BaseModel>(ImageLoadActivity.this, "/ljj/home/userDelCollention",  BaseModel.class, map,
                (BaseModel response) -> {
                    if ("1".equals(response.code)) {
                        ToastUtils.showToast(ImageLoadActivity.this,response.message);
                        Intent intent = new Intent("com.telrelia.lujiujiu.action_delete_collect_image_success");
                        LocalBroadcastManager.getInstance(ImageLoadActivity.this).sendBroadcast(intent);
                        finish();
                    }else {
                        ToastUtils.showToast(ImageLoadActivity.this,response.message);
                    }
                },
                (VolleyError error) -> {
                });
        Application.volleyQueue.add(request);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 matches the payment launches in createOrder; result code 66 is the only
        // result that starts the download of the current item.
        if (requestCode == 99 && resultCode == 66) {
            downLoadImage(contentImageViewInfo.getUrl());
        }

    }

    /**
     * Finishes directly instead of calling super, so back uses the same exit animation as the
     * toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.acitivity_enter,R.anim.activity_exit);
    }

    /**
     * Layout resource handed to the preview base class for this screen.
     */
    @Override
    public int setContentLayout() {
        return R.layout.activity_image_load;
    }
}
