/*
 * Collects pictures in a grid, uploads the ones picked from the device, and then returns the list
 * of pictures to the caller or sends it to the submit endpoints. The "type" extra chooses the
 * flow: 22 shows a UploadPictureMultiAdapter grid built from a JSON path list; 11 and 33 show a
 * VirtualLayoutManager grid backed by pictureList. Type 33 first resumes the draft submission id
 * kept in GlobalConfig, or starts a new one. On submit, onClick uploads each entry in qn_uploads
 * with the token from getdata. callback_img swaps each local path for its URL, and once every
 * upload is counted, chons_next finishes the chosen flow.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.UploadPictureMultiAdapter;
import com.telrelia.lujiujiu.modle.ImageBean;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.modle.QiniuToken;
import com.telrelia.lujiujiu.modle.SubEntrance;
import com.telrelia.lujiujiu.modle.SubmitDataList;
import com.telrelia.lujiujiu.modle.SubmitSpace;
import com.telrelia.lujiujiu.tools.BaseAdapter;
import com.telrelia.lujiujiu.tools.BaseHolder;
import com.telrelia.lujiujiu.tools.Dialogchoosephoto;
import com.telrelia.lujiujiu.tools.RemarkZancunDialog;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.view.guanli.BoxMangerActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SubmitPictureActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    /**
     * Every picture in the grid, in display order, as a remote URL or a local path; callback_img
     * replaces local paths with URLs before they are sent. Grid position p shows
     * pictureList.get(p-1), because position 0 is the add tile.
     */
    private List<String> pictureList=new ArrayList<>();
    private List<LocalMedia> localMediaList=new ArrayList<>();
    /**
     * Device pictures still waiting to upload, each pairing a path with its upload key; emptied
     * once the last upload has called back.
     */
    private List<QN_upload> qn_uploads=new ArrayList<>();
    /**
     * Items of the type 22 grid; the last entry is the add tile, marked by the key "#添加#".
     */
    private List<QN_upload> uploads=new ArrayList<>();

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private UploadPictureMultiAdapter picadapter;
    /**
     * Uploads confirmed so far in callback_img; reset to 0 on every onClick.
     */
    private int count=0;
    private BaseAdapter adapter;
    /**
     * Passed to Dialogchoosephoto; only get_sub_entrance changes it.
     */
    private boolean is_gongxun=false;
    private int page=1;
    /**
     * Request codes sent with startActivityForResult and matched again in onActivityResult.
     */
    private static int ZHAOPIANHE=11;
    private static int QUNKONGJIAN=12;
    private static int GONGXUAN=13;
    /**
     * Stays null until getdata succeeds; onClick uploads nothing while it is null.
     */
    private QiniuToken qiniutoken;

    private int type;
    /**
     * Holds the int extra as a string, so it is "0" when the extra is absent; type 33 overwrites
     * it with the stored draft id or the one returned by start_submit.
     */
    private String submit_id;
    @BindView(R.id.change_btn)
    TextView changeBtn;
    /**
     * Rows returned by get_images, kept across calls.
     */
    private List<SubmitDataList.DataBeanX.DataBean> list=new ArrayList<>();
    /**
     * Remark typed in the dialog; kept until up_images succeeds so that confirm can send it.
     */
    private String test_rematk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_picture);
        ButterKnife.bind(this);
        topBar.setTitle("提交照片");
        View view = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(view, R.id.qmui_topbar_item_left_back);
        view.setOnClickListener(v -> finish());
        // Any type other than 22, 11 or 33 sets up no grid adapter; only the top bar and the token
        // request run.
        type = getIntent().getIntExtra("type",0);
        submit_id=""+getIntent().getIntExtra("submit_id",0);
        if (type==22){
            get_sub_entrance();
            String json = getIntent().getStringExtra("json");
            Type pictureType = new TypeToken<ArrayList<String>>() {
            }.getType();
            // Each path becomes an item with an empty key and zero progress; onClick later reads
            // back only its path.
            List<String> paths = new Gson().fromJson(json, pictureType);
            for (String temp:paths){
                QN_upload qn_upload =new QN_upload();
                qn_upload.setPath(temp);
                qn_upload.setKey("");
                qn_upload.setProgress(0);
                uploads.add(qn_upload);
            }
            //初始组件
            QN_upload upadd=new QN_upload();
            upadd.setKey("#添加#");
            upadd.setProgress(0);
            uploads.add(upadd);
            new_initview();
        }else if(type==11){
            init_view();
        }else if(type==33){
            init_view();
            // With no stored draft id, a new submission is started. start_submit is asynchronous,
            // so submit_id stays "0" until its response arrives. init_view has already run, so
            // adapter exists when get_images refreshes it.
            if (TextUtils.isEmpty(GlobalConfig.getZanCunSubmitID())){
                start_submit();

            }else {
                submit_id=GlobalConfig.getZanCunSubmitID();
                get_images();
            }
        }

        // The token is requested for every type, so that it can be ready before the user submits.
        getdata();
    }

    /**
     * Loads one page of the submission's stored images (size 10, page from the field). It then
     * copies img_url of every row held in this.list into pictureList and redraws the grid.
     */
    private void get_images() {
        newGsonRequest<SubmitDataList> request=new newGsonRequest<SubmitDataList>(this, MyHelp.get_type,"/submit/get_images?submit_id="+submit_id+"&uid="+GlobalConfig.getUser().getData().getId()+"&size="+10+"&page="+page, SubmitDataList.class, null, list -> {
            if (list.getErrorCode() == 0) {
                if (list.getData()!=null&&list.getData().getData()!=null){
                    this.list.addAll(list.getData().getData());
                    for (SubmitDataList.DataBeanX.DataBean bean:this.list){
                        pictureList.add(bean.getImg_url());
                    }
                    adapter.notifyDataSetChanged();
                }
            }else {
                dialogShow(this,list.getMsg());
            }
        },error -> {

        });
        Application.volleyQueue.add(request);
    }

    /**
     * Opens a submission of type "3" for the current space, with an empty remark and the current
     * user as users[0]. The returned id is saved as the draft id, so a later type 33 launch
     * resumes the same submission.
     */
    private void start_submit() {
        HashMap<String,String> data=new HashMap<>();
        data.put("remark","");
        data.put("space_id",GlobalConfig.getSpaceID());
        data.put("type","3");
        data.put("users[0]",""+GlobalConfig.getUser().getData().getId());
        newGsonRequest<SubmitSpace> request=new newGsonRequest<SubmitSpace>(this, "/submit/start_submit", SubmitSpace.class, data, space->{
            if (space.getErrorCode()==0){
                submit_id=space.getData().getSubmitId();
                GlobalConfig.setZanCunSubmitID(submit_id);
            }else {
                dialogShow(this,space.getMsg());
            }
        },e->{

        });
        Application.volleyQueue.add(request);
    }

    private void init_view() {
        layoutManager=new VirtualLayoutManager(SubmitPictureActivity.this);
        pictureRecy.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool =new RecyclerView.RecycledViewPool();
        pictureRecy.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0,10);
        //每行3张图片的效果
        GridLayoutHelper gridLayoutHelper=new GridLayoutHelper(3);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setPadding(30,30,30,30);
        gridLayoutHelper.setVGap(10);
        gridLayoutHelper.setHGap(10);
        adapters=new LinkedList<>();
        // The item count is always one more than pictureList because of the add tile: 4 pictures
        // give 5 cells.
        adapter = new BaseAdapter(SubmitPictureActivity.this, gridLayoutHelper, R.layout.upload_view, pictureList.size()+1) {
            @Override
            public int getItemCount() {
                return pictureList.size()+1;
            }

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView img=(ImageView) holder.getView(R.id.chose_img);
                ImageView icon=(ImageView) holder.getView(R.id.chose_icon);
                // Photo cells overwrite this tag with position-1, which is the index of their
                // picture in pictureList. The delete icon is hidden on the add tile.
                icon.setTag(position);
                if (position==0){
                    img.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(SubmitPictureActivity.this,R.drawable.add_img_icon));
                    icon.setVisibility(View.GONE);
                    img.setOnClickListener(view -> {
                        initpop();
                    });
                }else {

                    // Glide shows base_img1 as a placeholder while the URL or local path loads.
                    com.bumptech.glide.Glide.with(SubmitPictureActivity.this).load(pictureList.get(position-1)).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(img);
                    icon.setVisibility(View.VISIBLE);
                    icon.setTag(position-1);
                }
                icon.setOnClickListener(view -> {
                    int idx = (int) view.getTag();
                    // Removes the entry from pictureList and its pending upload, then redraws the whole grid.
                    String removed = pictureList.remove(idx);
                    // Only the first pending upload with the same path is dropped; a remote URL
                    // matches no entry, so nothing is removed for it.
                    for (int i = 0; i < qn_uploads.size(); i++) {
                        if (TextUtils.equals(qn_uploads.get(i).getPath(), removed)) {
                            qn_uploads.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                });
            }
        };
        adapters.add(adapter);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        pictureRecy.setAdapter(delegateAdapter);
    }

    private void initpop() {
        // Each option starts another source of pictures; the results come back through
        // onActivityResult.
        Dialogchoosephoto dialog = new Dialogchoosephoto(SubmitPictureActivity.this,is_gongxun) {
            @Override
            public void view1Select() {
                Intent intent = new Intent(SubmitPictureActivity.this, BoxMangerActivity.class);
                intent.putExtra("type",ZHAOPIANHE);
                startActivityForResult(intent,ZHAOPIANHE);
            }

            @Override
            public void view2Select() {
                Intent intent=new Intent(SubmitPictureActivity.this,SpacePiceureActivity.class);
                startActivityForResult(intent,QUNKONGJIAN);
            }

            @Override
            public void view3Select() {
                base_open_picture(9);
            }

            @Override
            public void view4Select() {
                // Any result from this screen closes the activity (see the GONGXUAN branch of
                // onActivityResult).
                Intent intent=new Intent(SubmitPictureActivity.this,SelectMemberActivity.class);
                startActivityForResult(intent,GONGXUAN);
            }

            // The fifth option does nothing.
            @Override
            public void view5Select() {

            }
        };
        dialog.show();

    }
    private void new_initview(){
        // Three-column grid over uploads, which type 22 edits through UploadPictureMultiAdapter
        // instead of pictureList.
        pictureRecy.setLayoutManager(new GridLayoutManager(this,3));
        picadapter =new UploadPictureMultiAdapter();
        picadapter.setNewInstance(uploads);
        pictureRecy.setAdapter(picadapter);
    }

    @OnClick(R.id.change_btn)
    public void onClick() {
        if (type==22){
            // For type 22, pictureList is rebuilt from uploads on every tap, skipping the add
            // tile.
            pictureList.clear();
            for (QN_upload up:uploads){
                if (!"#添加#".equals(up.getKey())){
                    pictureList.add(up.getPath());
                }
            }
        }
        if(pictureList.size()<=0){
            dialogShow(this,"请选择需要提交的照片");
            return;
        }
        // count starts at 0 for this round of uploads, which callback_img compares against
        // qn_uploads.size().
        count=0;
        if (qn_uploads.size()>0){
            // Without a token, the token is requested again and the user is asked to retry;
            // nothing is uploaded.
            if (qiniutoken==null){
                getdata();
                dialogShow(this,"请稍后重试");
                return;
            }
            // The wait dialog stays open until callback_img has counted every upload.
            waitdoalog(this);
            for(int i=0;i<qn_uploads.size();i++){
                base_upload_pic(qn_uploads.get(i).getPath(),qn_uploads.get(i).getKey(),qiniutoken.getData().getUptoken());
            }
        }else {
            // With nothing to upload, every entry is already a URL, so the flow continues at once.
            chons_next();
        }
    }

    private void chons_next(){
        if (type==22){
            Intent intent=new Intent();
            // Type 22 hands pictureList back as JSON with result code 0x42 (66) and closes.
            intent.putExtra("json",new Gson().toJson(pictureList));
            setResult(0x42,intent);
            finish();
        }else if (type==11){
            up_images();
        }else if(type==33){
            //暂存和提交
            RemarkZancunDialog dialog = new RemarkZancunDialog(this);
            dialog.setTitle("备注信息");
            dialog.setSingle(false);
            dialog.setOnClickBottomListener(new RemarkZancunDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                    String remark = dialog.get_text();
                    test_rematk=remark;
                    up_type=true;
                    up_images();
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();

                }

                @Override
                public void onZancunClick() {
                    dialog.dismiss();
                    String remark = dialog.get_text();
                    test_rematk=remark;
                    up_type=false;
                    up_images();
                }
            });
            dialog.show();
        }
    }

    /**
     * true means confirm runs after up_images succeeds; false means the pictures are only saved to
     * the draft.
     */
    private boolean up_type=false;


    /**
     * Finalises submit_id with the remark and reports the result in a dialog.
     */
    private void confirm(String remark) {
        Map<String,String> data=new HashMap<>();
        data.put("remark",remark);
        data.put("submit_id", submit_id);

        newGsonRequest<BaseModel> request=new newGsonRequest<BaseModel>(this, "/submit/confirm", BaseModel.class,
                data, model -> {
            if (model.getErrorCode()==0){
                white_dialog(this,"提交成功！");

            }else {
                dialogShow(this,model.getMsg());
            }
        },e->{
            dialogShow(SubmitPictureActivity.this);
        });
        Application.volleyQueue.add(request);
    }

    //上传图片
    public void up_images() {
        // Sends submit_id, uid and one images[i] field per picture, in order: two pictures give
        // images[0] and images[1].
        Map<String,String> data=new HashMap<>();
        data.put("submit_id",""+submit_id);
        data.put("uid",""+GlobalConfig.getUser().getData().getId());
        for(int i=0;i<pictureList.size();i++){
            data.put("images["+i+"]",pictureList.get(i));
        }
        newGsonRequest<BaseModel> request=new newGsonRequest<BaseModel>(this, "/submit/up_images", BaseModel.class, data, model -> {
            if (model.getErrorCode()==0){
                if (type==33){
                    if (up_type){
                        // The draft id is cleared right after the confirm request is queued,
                        // before its response, so the next type 33 launch starts a new submission.
                        confirm(test_rematk);
                        GlobalConfig.setZanCunSubmitID(null);
                    }else {
                        white_dialog(this,"暂存成功！");
                    }

                }else {
                    white_dialog(this,model.getMsg());
                }

            }else {
                dialogShow(this,model.getMsg());
            }

        },error->{

        });
        Application.volleyQueue.add(request);
    }

    /**
     * Sets is_gongxun to true only when the space type is 1 and either the user is not the
     * initiator (error code 0) or the error code is 999. parseInt throws if the stored space type
     * is not numeric.
     */
    private void get_sub_entrance(){
        newGsonRequest<SubEntrance> request=new newGsonRequest<SubEntrance>(this,MyHelp.get_type,"/index/sub_entrance?space_id="+GlobalConfig.getSpaceID(), SubEntrance.class,null, entrance->{
            if (entrance.getErrorCode()==0){

                if (entrance.getData().getIs_initiator()==1||Integer.parseInt(GlobalConfig.getSpaceType())!=1){
                    is_gongxun=false;
                }else {
                    is_gongxun=true;

                }
            }else if (entrance.getErrorCode()==999){
                if (Integer.parseInt(GlobalConfig.getSpaceType())==1){
                    is_gongxun=true;
                }
            }else {
                dialogShow(this,entrance.getMsg());
            }

        },error->{

        });
        Application.volleyQueue.add(request);
    }

    private void getdata(){

        // Fetches the upload token; only a response with error code 0 replaces qiniutoken.
        newGsonRequest<QiniuToken> request=new newGsonRequest<QiniuToken>(this, MyHelp.get_type, "/upload/get_token", QiniuToken.class, null, r -> {
            if (r.getErrorCode() == 0) {
                qiniutoken= r;
            } else {
                // A non-zero error code is reported to the user; submitting asks for the token
                // again.
                dialogShow(SubmitPictureActivity.this);
            }
        }, error -> dialogShow(SubmitPictureActivity.this));

        Application.volleyQueue.add(request);
    }

    @Override
    public void callback_img(String key) {
        super.callback_img(key);
        String p=getpath(key);
        for (int i = 0; i<pictureList.size();i++){
            if (TextUtils.equals(p,pictureList.get(i))){
                pictureList.set(i,qiniutoken.getData().getDomain()+"/"+key);
                count++;
            }
        }
        if(qn_uploads.size()==count){
            qn_uploads.clear();
            waitdoalogdiss();
            chons_next();
        }

    }
    /**
     * The last entry with a matching key wins. With no match, it shows a message and returns null,
     * and TextUtils.equals(null, entry) then matches no non-null entry.
     */
    private String getpath(String key){
        String path=null;
        for (QN_upload qn_upload:qn_uploads){
            if (TextUtils.equals(qn_upload.getKey(),key)){
                path=qn_upload.getPath();
            }
        }
        if (path==null){
            dialogShow(this,"出错了，换方法");
        }
        return path;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker screens return a JSON list of ImageBean with result code 100. Their img_url
        // values go straight into pictureList and are not queued for upload.
        if (requestCode==ZHAOPIANHE&&resultCode==100){
            String json = data.getStringExtra("json");
            Type type=new TypeToken<List<ImageBean>>(){}.getType();
            List<ImageBean> imageBeans=new Gson().fromJson(json,type);
            for (ImageBean bean:imageBeans){
                pictureList.add(bean.getImg_url());
            }
            adapter.notifyDataSetChanged();
        }
        if (requestCode==QUNKONGJIAN&&resultCode==100){
            String json = data.getStringExtra("json");
            Type type=new TypeToken<List<ImageBean>>(){}.getType();
            List<ImageBean> imageBeans=new Gson().fromJson(json,type);
            for (ImageBean bean:imageBeans){
                pictureList.add(bean.getImg_url());
            }
            adapter.notifyDataSetChanged();
        }
        if (requestCode==GONGXUAN){
            // Returns result code -2 and closes, whatever the result code was.
            setResult(-2);
            finish();
        }
        // 188: request code of the picture selector
        if (resultCode == RESULT_OK && requestCode == 188) {
            localMediaList.clear();
            localMediaList.addAll(PictureSelector.obtainMultipleResult(data));
            for (LocalMedia media:localMediaList){
                // The grid entry uses the same API-dependent path as the upload entry below, so
                // callback_img can match the two by path.
                pictureList.add(Build.VERSION.SDK_INT>=29?media.getAndroidQToPath():media.getPath());
            }
            adapter.notifyDataSetChanged();
            //按照时间命名
            String time= "andoroid_"+String.valueOf(new Date().getTime());
            for (int i=0;i<localMediaList.size();i++){
                LocalMedia media=localMediaList.get(i);
                QN_upload qn_upload =new QN_upload();
                // On API 29 and later the upload source is getAndroidQToPath(), as in pictureList.
                if (Build.VERSION.SDK_INT>=29){
                    qn_upload.setPath(media.getAndroidQToPath());
                }else {
                    qn_upload.setPath(media.getPath());
                }
                // Keys look like "andoroid_<millis>_0_pic.png". The index i keeps the keys of one
                // pick distinct, and the shared timestamp separates them from earlier picks.
                qn_upload.setKey(time +"_"+i+"_pic.png");
                qn_upload.setIs_up(false);
                qn_uploads.add(qn_upload);
            }
        }
    }

    @Override
    public void to_next() {
        super.to_next();
        finish();
    }
}
