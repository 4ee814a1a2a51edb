/*
 * Lets the user assemble a list of pictures for the calling screen, uploads any device-picked
 * files to Qiniu storage, and returns the final list as JSON with result code 66. The grid adapter
 * shows `uploads` directly. `qn_uploads` holds the same objects for the device picks, which are
 * the only entries that need uploading. A Qiniu token is requested on create and must be present
 * before uploads start. The button click drops the add placeholder and starts one upload per
 * pending entry; a completion callback finishes the screen once the uploaded count reaches
 * `qn_uploads.size()`.
 */
package com.telrelia.lujiujiu.view.goods.DetailPiclure;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.telrelia.lujiujiu.Application;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.adapter.UploadPictureMultiAdapter;
import com.telrelia.lujiujiu.modle.ImageBean;
import com.telrelia.lujiujiu.modle.QN_upload;
import com.telrelia.lujiujiu.modle.QiniuToken;
import com.telrelia.lujiujiu.tools.Dialogchoosephoto;
import com.telrelia.lujiujiu.tools.base.BaseActivity;
import com.telrelia.lujiujiu.tools.dbmaster.DaoSession;
import com.telrelia.lujiujiu.tools.dbmaster.PictureSelectDB;
import com.telrelia.lujiujiu.tools.net.MyHelp;
import com.telrelia.lujiujiu.tools.net.newGsonRequest;
import com.telrelia.lujiujiu.view.guanli.BoxMangerActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class NewSubmitPictureActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBar topBar;
    @BindView(R.id.change_btn)
    TextView changeBtn;
    @BindView(R.id.picture_recy)
    RecyclerView pictureRecy;
    private UploadPictureMultiAdapter adapter;
    /**
     * Every row in the grid, in order: the add placeholder at index 0 while present, then remote
     * paths with an empty key, then device picks with a generated key.
     */
    private List<QN_upload> uploads = new ArrayList<>();
    /**
     * Device picks only. These are the same objects as in `uploads`, so `setIs_up` made through
     * one list shows in the other, and a grid deletion removes the entry from both.
     */
    private List<QN_upload> qn_uploads = new ArrayList<>();
    private DaoSession daoSession = Application.getDaoSession();
    private List<LocalMedia> localMediaList = new LinkedList<>();
    /**
     * These three values serve as the type extra and as request codes for the screens opened from
     * the chooser; GONGXUAN is used only as a request code.
     */
    private static int ZHAOPIANHE = 11;
    private static int QUNKONGJIAN = 12;
    private static int GONGXUAN = 13;
    /**
     * Only the value 22 sets up the grid and makes the button do anything.
     */
    private int type;
    private QiniuToken qiniutoken;
    private UploadOptions opt;
    private int count = 0;
    /**
     * Set to true when uploads start and back to false when one fails; it stops a second press
     * from starting duplicate uploads.
     */
    private boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_submit_picyure);
        ButterKnife.bind(this);
        getdata();
        topBar.setTitle("提交照片");
        View black_back_view = LayoutInflater.from(this).inflate(R.layout.black_back_view, topBar, false);
        topBar.addLeftView(black_back_view, R.id.qmui_topbar_item_left_back);
        black_back_view.setOnClickListener(v -> {
            finish();
        });
        type = getIntent().getIntExtra("type", 0);
        init_type();
        // The picture chooser opens as soon as the screen is shown.
        initpop();
    }

    private void change_btn() {
        // While the placeholder sits at index 0, a size above 1 means at least one real picture:
        // the placeholder plus one picture gives 2 and the highlighted style. The two branches
        // differ only in background and text color.
        if (uploads.size() > 1) {
            changeBtn.setBackground(getResources().getDrawable(R.drawable.login_btn));
            changeBtn.setTextColor(getResources().getColor(R.color.white));
            changeBtn.setText("完成");
        } else {
            changeBtn.setBackground(getResources().getDrawable(R.drawable.huifu_bg));
            changeBtn.setTextColor(getResources().getColor(R.color.base_txt_color));
            changeBtn.setText("完成");
        }
    }

    private void getdata() {
        // The token arrives asynchronously through the shared Volley queue, so `qiniutoken` stays
        // null until then; onViewClicked checks for that before uploading.
        newGsonRequest<QiniuToken> request = new newGsonRequest<QiniuToken>(this, MyHelp.get_type
                , "/upload/get_token", QiniuToken.class, null, qiniuToken -> {
            if (qiniuToken.getErrorCode() == 0) {
                qiniutoken = qiniuToken;
            } else {
                // Any non-zero error code is reported to the user; the button asks for the token
                // again while it is missing.
                dialogShow(NewSubmitPictureActivity.this);
            }
        }, error -> {
            // A network failure is reported the same way as an error code.
            dialogShow(NewSubmitPictureActivity.this);
            return;
        });
        Application.volleyQueue.add(request);
    }

    private void init_type() {
        if (type == 22) {//添加图片  追加的一张# 需要自行添加
            // The placeholder's special key lets onViewClicked find it and drop it before
            // uploading.
            QN_upload uploadd = new QN_upload();
            uploadd.setKey("#添加#");
            uploadd.setProgress(0);
            uploadd.setPath("");
            uploads.add(uploadd);

            // The json extra is a JSON array of picture paths; the local Type below shadows the
            // int field `type`.
            String json = getIntent().getStringExtra("json");
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> list = new Gson().fromJson(json, type);
            for (String s : list) {
                QN_upload upload = new QN_upload();
                upload.setPath(s);
                // An empty key marks an already-remote picture: it gets no upload and no progress,
                // and its path is returned unchanged.
                upload.setKey("");
                upload.setProgress(0);
                uploads.add(upload);
            }
            change_btn();
            init_view();
        }
    }

    private void init_view() {
        pictureRecy.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new UploadPictureMultiAdapter();
        // The adapter works on `uploads` itself, so any change to that list needs only a notify
        // call to show.
        adapter.setNewInstance(uploads);
        pictureRecy.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.chose_icon, R.id.chose_img);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            //点击事件
            if (view.getId() == R.id.chose_img&&position==0) {
                // Position 0 holds the placeholder, so tapping its image reopens the chooser.
                initpop();
            }
            //删除
            if (view.getId() == R.id.chose_icon) {
                QN_upload delete = uploads.get(position);
                // Only device picks have a key. Removing the matching `qn_uploads` entry keeps the
                // deleted file out of the upload and out of the finish count.
                if (!TextUtils.isEmpty(delete.getKey())) {
                    for (int i = 0; i < qn_uploads.size(); i++) {
                        if ((qn_uploads.get(i).getKey()).equals(delete.getKey())) {
                            qn_uploads.remove(i);
                            break;
                        }
                    }
                }
                uploads.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initpop() {

        new Dialogchoosephoto(this, false) {

            @Override
            public void view1Select() {
                // The table is cleared and refilled with every current path, including the
                // placeholder's empty path, before the selection screen opens.
                daoSession.deleteAll(PictureSelectDB.class);
                for (int i = 0; i < uploads.size(); i++) {
                    QN_upload wenLian_img = uploads.get(i);
                    daoSession.insert(new PictureSelectDB(wenLian_img.getPath()));
                }
                Intent intent = new Intent(NewSubmitPictureActivity.this, BoxMangerActivity.class);
                intent.putExtra("type", ZHAOPIANHE);
                startActivityForResult(intent, ZHAOPIANHE);
            }

            @Override
            public void view2Select() {
                daoSession.deleteAll(PictureSelectDB.class);
                for (int i = 0; i < uploads.size(); i++) {
                    QN_upload wenLian_img = uploads.get(i);
                    daoSession.insert(new PictureSelectDB(wenLian_img.getPath()));
                }
                Intent intent = new Intent(NewSubmitPictureActivity.this, SpacePiceureActivity.class);
                intent.putExtra("type", QUNKONGJIAN);
                startActivityForResult(intent, QUNKONGJIAN);
            }

            @Override
            public void view3Select() {
                // `localMediaList` is the last device selection; it is refilled from the result
                // handled under request code 188.
                base_open_picture(99, localMediaList);
            }

            @Override
            public void view4Select() {
                Intent intent = new Intent(NewSubmitPictureActivity.this, SelectMemberActivity.class);
                startActivityForResult(intent, GONGXUAN);
            }

            @Override
            public void view5Select() {

            }
        }.show();
    }

    private void upload_pic(String filepath, String key) {
        Configuration config = new Configuration.Builder()
                .connectTimeout(100)// 连接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone1) // 设置上传区域
                .build();
        // A new configuration and manager are built for each file uploaded.
        UploadManager uploadManager = new UploadManager(config);
        // Requires `qiniutoken` to be set; onViewClicked ensures this before calling.
        final String token = qiniutoken.getData().getUptoken();
        UpCancellationSignal c = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // 返回true时七牛云sdk会取消这个上传
                return false;
            }
        };
        // No custom parameters, mime type JPG, and CRC checking on.
        opt = new UploadOptions(null, "JPG", true, new UpProgressHandler() {
            public void progress(String key, double percent) {
                Log.i("qiniutest", "percent:  " + percent + "   key:  " + key);
                QN_upload st = null;
                for (int i = 0; i < uploads.size(); i++) {
                    // Entries are matched by key, so entries with an empty key never receive
                    // progress.
                    if (uploads.get(i).getKey().equals(key)) {
                        st = uploads.get(i);
                        // The int cast truncates: 0.999 becomes 99 and only 1.0 becomes 100, which
                        // later decides whether an entry is returned as a remote address.
                        int values = (int) (percent * 100);
                        Log.d("xxxxxxxxxxxxxxxxxx", values + "");
                        st.setProgress(values);
                        uploads.set(i, st);
                        break;
                    }

                }
                // The whole grid is redrawn on every progress tick.
                adapter.notifyDataSetChanged();
            }
        }, c);
        uploadManager.put(filepath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //如果成功
                        int length = 0;
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            Log.d("qinui key", key);
                            QN_upload st = null;
                            // Each success marks its own entry, then counts every marked entry in
                            // `uploads`, including those finished earlier.
                            for (int i = 0; i < uploads.size(); i++) {
                                st = uploads.get(i);
                                if (st.getKey().equals(key)) {
                                    st.setIs_up(true);
                                    uploads.set(i, st);
                                }
                                if (st.isIs_up()) {
                                    length++;
                                }

                            }
                            // 全部上传完成后返回结果
                            if (length == qn_uploads.size()) {
                                // Example: two remote pictures and two device picks. When the
                                // second pick completes, length is 2, equal to
                                // `qn_uploads.size()`, and the result holds four addresses in grid
                                // order.
                                List<String> imgs = new ArrayList<>();
                                for (QN_upload qn_upload : uploads) {
                                    // Uploaded entries become domain + "/" + key; remote entries
                                    // keep their path.
                                    if (qn_upload.getProgress() == 100) {
                                        imgs.add(qiniutoken.getData().getDomain() + "/" + qn_upload.getKey());
                                    } else {
                                        imgs.add(qn_upload.getPath());
                                    }
                                }

                                Log.d("aaaaa", "complete: " + new Gson().toJson(imgs));

                                Intent intent = new Intent();
                                intent.putExtra("json", new Gson().toJson(imgs));
                                NewSubmitPictureActivity.this.setResult(66, intent);
                                finish();
                            }
                            Log.d("qiniu", "已经上传" + length + "张");

                        } else {
                            // A failed upload is reported, and pressing the button again retries
                            // the files not yet uploaded.
                            Log.i("qiniu", "Upload Fail");
                            uploading = false;
                            Toast.makeText(NewSubmitPictureActivity.this, "上传失败，请重试", Toast.LENGTH_SHORT).show();

                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, opt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo screen replies with code 100 and a JSON list of ImageBean. Each `img_url` not
        // already a path in `uploads` is added with an empty key, so it is returned as-is and not
        // uploaded.
        if (requestCode == ZHAOPIANHE && resultCode == 100) {
            String json = data.getStringExtra("json");
            Type type = new TypeToken<List<ImageBean>>() {
            }.getType();
            List<ImageBean> beans = new Gson().fromJson(json, type);
            for (ImageBean imageBean : beans) {
                boolean is_not = false;
                for (QN_upload upload : uploads) {
                    if (upload.getPath().equals(imageBean.getImg_url())) {
                        is_not = true;
                        break;
                    }
                }
                if (!is_not) {
                    QN_upload upload = new QN_upload();
                    upload.setPath(imageBean.getImg_url());
                    upload.setKey("");
                    upload.setProgress(0);
                    uploads.add(upload);
                }
            }
            change_btn();
            adapter.notifyDataSetChanged();
        }
        // The same merge, for the space screen's reply.
        if (requestCode == QUNKONGJIAN && resultCode == 100) {
            String json = data.getStringExtra("json");
            Type type = new TypeToken<List<ImageBean>>() {
            }.getType();
            List<ImageBean> beans = new Gson().fromJson(json, type);
            for (ImageBean imageBean : beans) {
                boolean is_not = false;
                for (QN_upload upload : uploads) {
                    if (upload.getPath().equals(imageBean.getImg_url())) {
                        is_not = true;
                        break;
                    }
                }
                if (!is_not) {
                    QN_upload upload = new QN_upload();
                    upload.setPath(imageBean.getImg_url());
                    upload.setKey("");
                    upload.setProgress(0);
                    uploads.add(upload);
                }
            }
            change_btn();
            adapter.notifyDataSetChanged();
        }
        //选中的图片
        if (resultCode == RESULT_OK && requestCode == 188) {
            localMediaList.clear();
            // The picker result replaces the previous device selection.
            localMediaList.addAll(PictureSelector.obtainMultipleResult(data));
            for (int i = 0; i < localMediaList.size(); i++) {
                boolean is_exist = false;
                for (QN_upload upload : uploads) {
                    // From API 29 the path from `getAndroidQToPath` is compared and stored;
                    // earlier versions use `getPath`. A pick already in the grid is skipped.
                    if (upload.getPath().equals(Build.VERSION.SDK_INT >= 29 ? localMediaList.get(i).getAndroidQToPath() : localMediaList.get(i).getPath())) {
                        is_exist = true;
                        break;
                    }
                }
                // The timestamp is read for each item, and the index i keeps keys distinct within
                // one batch; the third pick gets, for example, andoroid_<millis>_2_pic.png.
                String key = "andoroid_" + String.valueOf((new Date()).getTime());
                if (!is_exist) {
                    QN_upload upload = new QN_upload();
                    if (Build.VERSION.SDK_INT >= 29) {
                        upload.setPath(localMediaList.get(i).getAndroidQToPath());
                    } else {
                        upload.setPath(localMediaList.get(i).getPath());
                    }
                    upload.setProgress(0);
                    upload.setKey(key + "_" + i + "_pic.png");
                    upload.setIs_up(false);
                    uploads.add(upload);
                    // The same object goes into both lists.
                    qn_uploads.add(upload);
                }
            }
            change_btn();
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.change_btn)
    public void onViewClicked() {
        if (type == 22) {
            // Presses are ignored while uploads are running.
            if (uploading) {
                return;
            }
            // The token is requested again and the press ends before the placeholder is removed,
            // so the grid is left unchanged.
            if (qn_uploads.size() > 0 && qiniutoken == null) {
                getdata();
                Toast.makeText(this, "正在获取上传凭证，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            if (uploads.size() > 0 && "#添加#".equals(uploads.get(0).getKey())) {
                // The placeholder is dropped so it is neither uploaded nor returned.
                uploads.remove(0);
            }
            if (qn_uploads.size() > 0) {
                uploading = true;
                for (int i = 0; i < qn_uploads.size(); i++) {
                    QN_upload upload = qn_uploads.get(i);
                    // Picks already marked as uploaded are skipped, so a press after a failure
                    // sends only the rest; all pending uploads start at once.
                    if (!upload.isIs_up()) {
                        upload_pic(upload.getPath(), upload.getKey());
                    }
                }
            } else {
                // With nothing to upload, the current paths are returned straight away.
                List<String> imgs = new ArrayList<>();
                for (QN_upload upload : uploads) {
                    imgs.add(upload.getPath());
                }

                Log.d("aaaaa", "complete: " + new Gson().toJson(imgs));

                Intent intent = new Intent();
                intent.putExtra("json", new Gson().toJson(imgs));
                NewSubmitPictureActivity.this.setResult(66, intent);
                finish();
            }
        }
    }
}
