/*
 * Shows one submission's images in a three-column grid, pages through them with pull-to-refresh
 * and load-more, and posts the final list back to the server. onCreate reads the submission, user
 * and admin flag from the intent and starts get_images, whose response rebuilds or extends the
 * shared uploads list. The first response that carries data builds the grid through init_view;
 * later ones only notify the adapter. In admin mode entry 0 of uploads is a placeholder add tile,
 * which opens a picker whose result onActivityResult merges in, and up_images leaves it out when
 * posting.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.GongxunPictureMultiAdapter;
import com.telrelia.lujiujiu.modle.ImageBean;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.modle.SubmitDataList;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.base.BaseModel;
import com.telrelia.lujiujiu.tools.dbmaster.DaoSession;
import com.telrelia.lujiujiu.tools.dbmaster.PictureSelectDB;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投稿图片提交
 */
public class GongxuanSubmitActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBar topBar;

    @BindView(R.id.change_btn)
    TextView changeBtn;
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    private int submit_id;
    private int type;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number for get_images; refresh resets it to 1, load-more raises it, and a failed later
     * page lowers it again.
     */
    private int page=1;
    /**
     * Replaced in onCreate by the intent extra, which defaults to false, before any response is
     * handled.
     */
    private boolean is_admin=true;
    private GongxunPictureMultiAdapter adapter;
    /**
     * True until the first response with data, so init_view builds the grid once and later loads
     * only refresh it.
     */
    private boolean is_first=true;
    /**
     * Backing list shown by the grid; the adapter is given this list, so every change here must be
     * followed by notifyDataSetChanged.
     */
    private List<QN_upload>  uploads=new ArrayList<>();
    private List<QN_upload>  qn_uploads=new ArrayList<>();
    private DaoSession daoSession=Application.getDaoSession();
    /**
     * Serves both as the picker's request code and as its "type" extra, which onActivityResult
     * checks against.
     */
    private static int QUNKONGJIAN=12;
    private int uid;

    /**
     * Styles the button as active when there is more than one entry, the same threshold
     * onViewClicked uses before uploading; in admin mode that means the add tile plus at least one
     * image.
     */
    private void change_btn(){
        if (uploads.size()>1){
            changeBtn.setBackground(getResources().getDrawable(R.drawable.login_btn));
            changeBtn.setTextColor(getResources().getColor(R.color.white));
            changeBtn.setText("完成");
        }else {
            changeBtn.setBackground(getResources().getDrawable(R.drawable.huifu_bg));
            changeBtn.setTextColor(getResources().getColor(R.color.base_txt_color));
            changeBtn.setText("完成");
        }
    }

    private void get_images(){
        // The query sends a fixed page size of 10 along with the current page.
        newGsonRequest<SubmitDataList>  newGsonRequest=new newGsonRequest<>(this, MyHelp.get_type,
                "/submit/get_images?submit_id=" + submit_id + "&uid="+uid+"&size=10&page="+page,
                SubmitDataList.class, null,
                response -> {
                        if (response.getErrorCode()==0){
                            // Only the first page clears the list, so later pages append to what
                            // is already shown.
                            if (page==1){
                                uploads.clear();
                                refreshLayout.finishRefresh();
                            }else {
                                refreshLayout.finishLoadMore();
                            }
                            // For example, with last_page 3, loading page 3 turns off further
                            // load-more.
                            if (response.getData()!=null&&response.getData().getLast_page()<=page){
                                refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据
                            }
                            if (response.getData()!=null&&response.getData().getData()!=null){
                                // The add tile is put back at index 0 only after a first-page
                                // reload, because that is the only time the list was cleared.
                                if (is_admin&&page==1){//管理员管理的时候要有一张添加图片
                                    QN_upload qn_upload=new QN_upload();
                                    qn_upload.setKey("#添加#");
                                    qn_upload.setProgress(0);
                                    qn_upload.setPath("");
                                    uploads.add(qn_upload);
                                }
                                for (SubmitDataList.DataBeanX.DataBean bean:response.getData().getData()){
                                    QN_upload qn_upload=new QN_upload();
                                    qn_upload.setPath(bean.getImg_url());
                                    qn_upload.setKey("");
                                    qn_upload.setProgress(0);
                                    uploads.add(qn_upload);
                                }
                                if (is_first){
                                    init_view();
                                    is_first=false;
                                }else {
                                    adapter.notifyDataSetChanged();
                                }
                                change_btn();
                            }
                        }else {
                            finishFailedLoad();
                            dialogShow(GongxuanSubmitActivity.this,response.getMsg());
                        }
                }, (VolleyError error) -> finishFailedLoad());
        Application.volleyQueue.add(newGsonRequest);
    }

    /**
     * Ends the spinner of a load that failed; a later page is stepped back so the next pull
     * retries it.
     */
    private void finishFailedLoad() {
        if (page==1){
            refreshLayout.finishRefresh();
        }else {
            page--;
            refreshLayout.finishLoadMore();
        }
    }

    private void init_view(){
        // The adapter is handed is_admin, which must already hold the intent's value here.
        pictureRecy.setLayoutManager(new GridLayoutManager(this,3));
        adapter=new GongxunPictureMultiAdapter(is_admin);
        adapter.setNewInstance(uploads);
        pictureRecy.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.chose_icon,R.id.chose_img);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()){
                case R.id.chose_img:
                    // Index 0 is the add tile only in admin mode, so the picker opens only for
                    // that tile when is_admin is set.
                    if (position==0){
                        if (is_admin){
                            //选择图片
                            daoSession.deleteAll(PictureSelectDB.class);
                            for(QN_upload qn_upload:uploads){
                                daoSession.insert(new PictureSelectDB(qn_upload.getPath()));
                            }
                            Intent picture_chose=new Intent(this,SpacePiceureActivity.class);
                            picture_chose.putExtra("type",QUNKONGJIAN);
                            startActivityForResult(picture_chose,QUNKONGJIAN);

                        }
                    }
                    break;
                case R.id.chose_icon:
                    // Removing by position shifts every later entry down by one, and
                    // notifyDataSetChanged redraws the whole grid.
                    uploads.remove(position);
                    adapter.notifyDataSetChanged();
                    change_btn();
                    break;
            }
        });
    }

    /**
     * 选择的照片
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from this request carries the chosen images as a JSON list under
        // "json".
        if (requestCode==QUNKONGJIAN&&resultCode==100){
            String json = data.getStringExtra("json");
            Type listType=new TypeToken<List<ImageBean>>(){}.getType();
            List<ImageBean> image_list= new Gson().fromJson(json,listType);
            //判断重复
            for (ImageBean chose_bean:image_list){
                // A chosen image is added only if no entry already has its path; because new
                // entries go into uploads at once, the same URL listed twice in the result is also
                // added just once.
                boolean exit=false;
                for(QN_upload qn_upload:uploads){
                    if (qn_upload.getPath().equals(chose_bean.getImg_url())){
                        exit=true;
                        break;
                    }
                }
                if (!exit){
                    QN_upload qn_upload=new QN_upload();
                    qn_upload.setPath(chose_bean.getImg_url());
                    qn_upload.setKey("");
                    qn_upload.setProgress(0);
                    uploads.add(qn_upload);
                }
            }
            change_btn();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongxuan_submit);
        ButterKnife.bind(this);
        topBar.setTitle("提交照片");
        View back = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(back, R.id.qmui_topbar_item_left_back);
        back.setOnClickListener(v -> {
            finish();
        });
        // The extras must be read before the first get_images call, since its URL uses submit_id
        // and uid.
        submit_id = getIntent().getIntExtra("submit_id", 0);
        type=getIntent().getIntExtra("type",0);
        is_admin=getIntent().getBooleanExtra("is_admin",false);
        uid=getIntent().getIntExtra("uid",0);
        // A refresh starts again from page 1, which clears the list when the response arrives.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> {
            page = 1;
            get_images();
        });
        // Load-more raises the page before the request; if the request fails, finishFailedLoad
        // lowers it again.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> {
            page++;
            get_images();
        });
        //初始化数据
        get_images();
    }



    @OnClick(R.id.change_btn)
    public void onViewClicked() {
        // Same threshold as change_btn, so a tap does nothing while the button looks inactive.
        if (uploads.size()>1){
            up_images();
        }
    }

    @Override
    public void to_next() {
        super.to_next();
        // Reports result code 66 to the caller and closes after the base step runs.
        setResult(66);
        finish();
    }

    /**
     * 上传
     * */
    public void up_images(){
        Map<String,String> postParams=new HashMap<>();
        postParams.put("submit_id",""+submit_id);
        // The uid is taken from the logged-in user, not from the uid extra used when loading
        // images.
        postParams.put("uid",""+ GlobalConfig.getUser().getData().getId());
        // Skips entry 0, the add tile in admin mode, without changing uploads. For
        // example, [add, a, b] becomes images[0]=a and images[1]=b.
        int index=0;
        for (QN_upload qn_upload:uploads.subList(is_admin?1:0,uploads.size())){
            postParams.put("images["+index+"]",qn_upload.getPath());
            index++;
        }
        newGsonRequest<BaseModel>  newGsonRequest=new newGsonRequest<>(this, "/submit/up_images",
                BaseModel.class, postParams,
                response -> {
                        // An error code of 0 shows the server message in one dialog; any other
                        // code shows it in another.
                        if (response.getErrorCode()==0){
                            white_dialog(GongxuanSubmitActivity.this,response.getMsg());
                        }else {
                            dialogShow(GongxuanSubmitActivity.this,response.getMsg());
                        }
                }, (VolleyError error) -> {

        });
        Application.volleyQueue.add(newGsonRequest);
    }
}
