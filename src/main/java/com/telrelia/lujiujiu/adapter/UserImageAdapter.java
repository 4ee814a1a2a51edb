/*
 * Binds a feed of user posts into a RecyclerView, choosing one of several item layouts per post
 * from its type and image count. The constructor installs the type delegate and its layouts.
 * convert() then fills the shared header, comment and like views before binding the video,
 * one-image, two-image, three-image or grid section for that type. Comment taps, long presses and
 * grid photo taps are passed to the OnChildClickListener set through setOnChildPositionListener.
 * Per-post UI state (video mute, grid expanded) is stored on the entity itself, so it survives
 * view recycling, while the mute setting is applied to the device's music stream.
 */
package com.telrelia.lujiujiu.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelia.lujiujiu.GlideApp;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.constant.Constant;
import com.telrelia.lujiujiu.entity.CommonImageEntity;
import com.telrelia.lujiujiu.entity.SpaceUserCommentEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.MyJzvdStd;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.utils.GitImageOriginWidthAndHeight;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class UserImageAdapter extends BaseDelegateMultiAdapter<SpaceUserPublishInfoEntity, BaseViewHolder> {
    /*<SpaceUserPublishInfoEntity, BaseViewHolder>设置item的实体类*/
    //item类型
    private static final int VIDEO = 0;
    /**
     * HOME is used for photo posts with one image and also as the fallback for any post the
     * delegate does not match, such as video posts with an empty video path.
     */
    private static final int HOME = 1;
    private static final int TWO_IMAGEL = 2;
    private static final int THREA_IMAGE = 3;
    /**
     * MUT_IMAGE is returned for photo posts with more than two images and also for photo posts
     * whose image list is empty.
     */
    private static final int MUT_IMAGE = 4;

    private int contentType=0;
    /**
     * May be null; every callback site checks it before calling, so taps are ignored until a
     * listener is set.
     */
    private OnChildClickListener onChildClickListener;
    /*
     * 外层列表，用于滚动定位
     */
    private RecyclerView spaceRecy;
    /**
     * spaceRecy is the outer feed list; collapsing an expanded image grid scrolls it back to that
     * post.
     */
    public UserImageAdapter(RecyclerView spaceRecy,int contentType) {
        this.spaceRecy = spaceRecy;
        this.contentType = contentType;
        if(!TextUtils.isEmpty(GlobalConfig.getSpaceType())){
            // spaceTypePid keeps its default 0 when the configured value is empty; a non-numeric
            // value makes Integer.parseInt throw NumberFormatException here.
            spaceTypePid = Integer.parseInt(GlobalConfig.getSpaceType());
        }
        // The delegate must be installed before getMultiTypeDelegate().addItemType below, because
        // those calls register layouts on this same delegate.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<SpaceUserPublishInfoEntity>() {
            /**
             * @param data 数据源
             * @param position position
             * @return  返回类型
             */
            @Override
            public int getItemType(List<? extends SpaceUserPublishInfoEntity> data, int position) {
                // Photo posts are sorted by image count: 1 image gives 1 (HOME), 2 give 2
                // (TWO_IMAGEL), and 3 or more give 4 (MUT_IMAGE); for example, 5 images give 4.
                // imagelistnew must be non-null for photo posts, because size() is called on it.
                if("照片".equals(data.get(position).type)){
                    //图片
                    if(data.get(position).imagelistnew.size()>0){
                        if(data.get(position).imagelistnew.size()==1){
                            //返回的类型与getMultiTypeDelegate().addItemType注册的布局对应
                            return 1;
                        }else if(data.get(position).imagelistnew.size()==2){
                            return 2;
                        }else if(data.get(position).imagelistnew.size()>2){
                            return 4;
                        }
                    }
                    // An empty image list also goes to the grid layout, which then shows zero
                    // cells.
                    return  4;
                }else if("视频".equals(data.get(position).type)){
                    // Only a video post with a non-empty vediolist gets the VIDEO layout;
                    // otherwise it falls through to HOME.
                    if(!TextUtils.isEmpty(data.get(position).vediolist)){
                        //视频
                        return VIDEO;
                    }
                }
                //动态
                return HOME;
            }
        });
        //item布局（多布局）
        getMultiTypeDelegate()
                .addItemType(VIDEO, R.layout.main_item_style_one)
                .addItemType(HOME, R.layout.main_item_style_two)
                .addItemType(TWO_IMAGEL, R.layout.main_item_style_three)
                .addItemType(THREA_IMAGE, R.layout.main_item_style_four)
                .addItemType(MUT_IMAGE, R.layout.main_item_style_five);
    }

    /**
     * 绑定一些列的操作 （重写后ViewHolder，BaseViewHolder固定形式）
     * @param helper viewhlder
     * @param entity 绑定某种实体
     */
    @Override
    protected void convert(BaseViewHolder helper, SpaceUserPublishInfoEntity entity) {
        /**
         * 获取控件
         */
        SmartRefreshLayout pchl_content = helper.getView(R.id.ptrl_content);
        // Load-more and refresh are switched off, so the item's inner SmartRefreshLayout does not
        // react to pull gestures inside the feed.
        pchl_content.setEnableLoadMore(false);
        pchl_content.setEnableRefresh(false);
        LinearLayout item_view = helper.getView(R.id.home_view);

        RecyclerView home_pl_recy = helper.getView(R.id.home_pl_recy);
        QMUIRadiusImageView avatar_urls = helper.getView(R.id.avatar_url);
        TextView nickname = helper.getView(R.id.nickname);
        TextView add_times = helper.getView(R.id.add_time);
        RelativeLayout more_operate_view = helper.getView(R.id.more_operate_view);
        TextView description = helper.getView(R.id.description);
        TextView tv_tags = helper.getView(R.id.tv_tag);

        LinearLayout comment_view = helper.getView(R.id.comment_view);
        TextView pl_content = helper.getView(R.id.pl_content);
        LinearLayout dianzan_view = helper.getView(R.id.dianzan_view);
        ImageView dianzan_img = helper.getView(R.id.dianzan_img);
        TextView dianzan_content = helper.getView(R.id.dianzan_content);
        TextView photo_time = helper.getView(R.id.photo_time);
        LinearLayout comment_content_view = helper.getView(R.id.comment_content_view);
        View bottom_empty_view = helper.getView(R.id.bottom_empty_view);
        LinearLayout home_more_comment_view = helper.getView(R.id.home_more_comment_view);
        TextView home_more_btn = helper.getView(R.id.home_more_btn);
        View bottom_view_line = helper.getView(R.id.bottom_view_line);

        /**
         * 设置值
         */
        if(TextUtils.isEmpty(entity.upcontent)){
            description.setVisibility(View.GONE);
        }else {
            description.setVisibility(View.VISIBLE);
            description.setText(entity.upcontent);
        }

        // A post by the logged-in user shows the nickname from the global profile rather than the
        // one stored with the post.
        if(GlobalConfig.getUserDetailInfo().data.uid == entity.uid){
            //我自己
            nickname.setText(GlobalConfig.getUserDetailInfo().data.nickname);
        }else {
            //别人
            nickname.setText(entity.userdata.nickname);
        }
        // The avatar comes from the post's userdata; the gray square logo drawable is shown when
        // loading fails.
        GlideApp.with(getContext())
                .load(entity.userdata.avator)
                .error(R.drawable.logo_square_gray_orange_bg_icon)
                .into(avatar_urls);

        // Shown as "<add_time>-<space_name>" in one text view.
        add_times.setText(entity.add_time+"-"+entity.space_name);
        //拍摄时间
        if(!TextUtils.isEmpty(entity.photo_time)){
            photo_time.setVisibility(View.VISIBLE);
            photo_time.setText("拍摄于"+entity.photo_time);
        }else {
            photo_time.setVisibility(View.GONE);
        }

        //标签
        if(TextUtils.isEmpty(entity.tags)){
            tv_tags.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled view keeps no old tags.
            tv_tags.setText("");
        }else {
            tv_tags.setVisibility(View.VISIBLE);
            tv_tags.setText(entity.tags);
        }
        // space_type_pid decides the footer. 1 shows the comment entry, comment list, like button
        // and more-menu. 2 hides the comments and, for other users' posts, shows the more-menu
        // only on video items. Any other value follows the photo type: photo posts behave like 1
        // and all other posts like 2.
        if(entity.space_type_pid==1){
            comment_content_view.setVisibility(View.VISIBLE);
            comment_view.setVisibility(View.VISIBLE);
            dianzan_view.setVisibility(View.VISIBLE);
            if(GlobalConfig.getUserDetailInfo().data.uid == entity.uid){
                //判断自己
                more_operate_view.setVisibility(View.VISIBLE);
            }else {
                //判断别人
                if(helper.getItemViewType() == VIDEO){
                    //视频类型
                    more_operate_view.setVisibility(View.VISIBLE);
                }else {
                    more_operate_view.setVisibility(View.VISIBLE);
                }
            }
            // At most the first three comments are shown. subList(0,3) is a view of commit_list,
            // so 5 comments bind entries 0 to 2. A new CommentAdapter is built on every bind.
            if(entity.commit_list.size()>0){
                comment_content_view.setVisibility(View.VISIBLE);
                bottom_empty_view.setVisibility(View.VISIBLE);
                //动态设置评论，最多显示3条
                List<SpaceUserCommentEntity> mData;
                if(entity.commit_list.size()>3){
                    mData = entity.commit_list.subList(0,3);
                }else {
                    mData = entity.commit_list;
                }
                home_pl_recy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
                CommentAdapter commentAdapter = new CommentAdapter(R.layout.pinglun_item,mData);

                /*设置Recyclerview的适配器*/
                home_pl_recy.setAdapter(commentAdapter);
                commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                    /**
                     * @param adapter
                     * @param view the view that clicked in the item
                     * @param position item's position
                     * @return true if the callback has consumed the long click, false otherwise
                     */
                    @Override
                    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                        if(onChildClickListener!=null){
                            // The inner position indexes commit_list directly; this holds because
                            // the shown comments are its first entries. The callback gets the
                            // comment id, the commenter's uid, the post's layout position and the
                            // comment position.
                            onChildClickListener.delete(entity.commit_list.get(position).id,entity.commit_list.get(position).commit_uid,helper.getLayoutPosition(),position);
                        }
                        // Returning true marks the long press as consumed.
                        return true;
                    }
                });

                commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if(onChildClickListener!=null){
                            // Reply receives the comment's position within the shown list and the
                            // post's position in the outer feed.
                            onChildClickListener.replyComment(position,helper.getLayoutPosition());
                        }
                    }
                });
            }else {
                // No comments: the comment area and its bottom spacer are both hidden.
                bottom_empty_view.setVisibility(View.GONE);
                comment_content_view.setVisibility(View.GONE);
            }
        }else if(entity.space_type_pid==2){
            // For this space type, comments are hidden entirely while likes stay visible.
            comment_view.setVisibility(View.GONE);
            comment_content_view.setVisibility(View.GONE);

            dianzan_view.setVisibility(View.VISIBLE);
            if(GlobalConfig.getUserDetailInfo().data.uid == entity.uid){
                //判断自己
                more_operate_view.setVisibility(View.VISIBLE);
            }else {
                //判断别人
                if(helper.getItemViewType() == VIDEO){
                    //视频类型
                    more_operate_view.setVisibility(View.VISIBLE);
                }else {
                    more_operate_view.setVisibility(View.GONE);
                }
            }
        }else {

            // Unlike getItemType, which calls equals on the constant, this calls
            // entity.type.equals, so type must be non-null when space_type_pid is neither 1 nor 2.
            if(entity.type.equals("照片")){
                comment_content_view.setVisibility(View.VISIBLE);
                comment_view.setVisibility(View.VISIBLE);
                dianzan_view.setVisibility(View.VISIBLE);
                if(GlobalConfig.getUserDetailInfo().data.uid == entity.uid){
                    //判断自己
                    more_operate_view.setVisibility(View.VISIBLE);
                }else {
                    //判断别人
                    if(helper.getItemViewType() == VIDEO){
                        //视频类型
                        more_operate_view.setVisibility(View.VISIBLE);
                    }else {
                        more_operate_view.setVisibility(View.VISIBLE);
                    }
                }
                if(entity.commit_list.size()>0){
                    comment_content_view.setVisibility(View.VISIBLE);
                    bottom_empty_view.setVisibility(View.VISIBLE);
                    //动态设置评论，最多显示3条
                    List<SpaceUserCommentEntity> mData;
                    if(entity.commit_list.size()>3){
                        mData = entity.commit_list.subList(0,3);
                    }else {
                        mData = entity.commit_list;
                    }
                    home_pl_recy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
                    CommentAdapter commentAdapter = new CommentAdapter(R.layout.pinglun_item,mData);

                    /*设置Recyclerview的适配器*/
                    home_pl_recy.setAdapter(commentAdapter);
                    commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                        /**
                         * @param adapter
                         * @param view the view that clicked in the item
                         * @param position item's position
                         * @return true if the callback has consumed the long click, false otherwise
                         */
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            if(onChildClickListener!=null){
                                onChildClickListener.delete(entity.commit_list.get(position).id,entity.commit_list.get(position).commit_uid,helper.getLayoutPosition(),position);
                            }
                            return true;
                        }
                    });

                    commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            if(onChildClickListener!=null){
                                onChildClickListener.replyComment(position,helper.getLayoutPosition());
                            }
                        }
                    });
                }else {
                    bottom_empty_view.setVisibility(View.GONE);
                    comment_content_view.setVisibility(View.GONE);
                }
            }else {
                //其他
                comment_view.setVisibility(View.GONE);
                comment_content_view.setVisibility(View.GONE);
                dianzan_view.setVisibility(View.VISIBLE);
                if(GlobalConfig.getUserDetailInfo().data.uid == entity.uid){
                    //判断自己
                    more_operate_view.setVisibility(View.VISIBLE);
                }else {
                    //判断别人
                    if(helper.getItemViewType() == VIDEO){
                        //视频类型
                        more_operate_view.setVisibility(View.VISIBLE);
                    }else {
                        more_operate_view.setVisibility(View.GONE);
                    }
                }
            }


        }

        //赞

        if(entity.agree_num==0){
            // Counts display as blank for 0, "999+" above 999 and the plain number otherwise; 1500
            // shows "999+" and 42 shows "42".
            dianzan_content.setText("");
        }else if(entity.agree_num>999){
            dianzan_content.setText("999+");
        }else {
            dianzan_content.setText(entity.agree_num+"");
        }
        //评论


        if(entity.commit_num==0){
            pl_content.setText("");
        }else if(entity.commit_num>999){
            pl_content.setText("999+");
        }else {
            pl_content.setText(entity.commit_num+"");
            // The "view more" row appears when there are more comments than the three shown; for
            // example, 5 shows it and 3 hides it. This check runs only in the 1–999 branch.
            if(entity.commit_num>3){
                home_more_comment_view.setVisibility(View.VISIBLE);
                home_more_btn.setText("查看更多信息");
            }else {
                home_more_comment_view.setVisibility(View.GONE);
            }
        }

        // Binds the media section matching the layout chosen by getItemType.
        switch (helper.getItemViewType()) {
            case VIDEO:
                //视频
                MyJzvdStd media_view = helper.getView(R.id.home_media_view);
                LinearLayout voice_views = helper.getView(R.id.voice_view);
                ImageView iv_voices = helper.getView(R.id.iv_voice);

                LinearLayout voice_view = helper.getView(R.id.voice_view);
                /**
                 * 设置值
                 */
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (!TextUtils.isEmpty(entity.vediolist)) {
                    //设置视频地址和封面
                    media_view.setUp(Constant.BASE_IMAGE_URL()+entity.vediolist, "");
                    ImageView posterImageView = media_view.posterImageView;
                    posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Glide's frame() takes microseconds, so 1000000 pulls the frame at one second
                    // of the video as a center-cropped poster.
                    GlideApp.with(getContext())
                            .setDefaultRequestOptions(new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop())
                            .load(Constant.BASE_IMAGE_URL() + entity.vediolist)
                            .into(posterImageView);

                }
                // The mute flag on the entity picks the icon and the direction of the stream
                // adjustment each time the item is bound. FLAG_REMOVE_SOUND_AND_VIBRATE suppresses
                // the feedback sound and vibration of the change.
                if (entity.isCloseVoice) {
                    iv_voices.setImageResource(R.drawable.voice_close_icon);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                } else {
                    iv_voices.setImageResource(R.drawable.voice_open_icon);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                // Runs after the flag-based step, so the item at layout position 0 always ends
                // with a downward adjustment, whatever its isCloseVoice value.
                if (helper.getLayoutPosition() == 0) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                // The flag is applied again when play is pressed, because binding other video
                // items may have changed the shared stream since this one was bound.
                media_view.setOnPlayClickListener(new MyJzvdStd.OnPlayClickListener() {
                    @Override
                    public void onPlayClick() {
                        if (entity.isCloseVoice) {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        } else {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        }
                    }
                });

                // Toggling writes isCloseVoice back to the entity, so the next bind of this post
                // restores the same icon and volume direction. v is the voice_view container, so
                // findViewById locates its own icon.
                voice_views.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!entity.isCloseVoice) {
                            entity.isCloseVoice = true;
                            ImageView iv_voices = (ImageView) v.findViewById(R.id.iv_voice);
                            iv_voices.setImageResource(R.drawable.voice_close_icon);
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        } else {
                            ImageView iv_voices = (ImageView) v.findViewById(R.id.iv_voice);
                            iv_voices.setImageResource(R.drawable.voice_open_icon);
                            entity.isCloseVoice = false;
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        }
                    }
                });
                break;
            case HOME:
                //一张图片
                ImageView home_item_img_one = helper.findView(R.id.home_item_img_one);
                LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams) home_item_img_one.getLayoutParams();

                // Before the real size is known, the view is set to full screen width with a 4:3
                // height (1080 px wide gives 810) and a placeholder drawable.
                layoutParams1.topMargin = CommonUtils.dp2px(getContext(), 10);
                layoutParams1.width= CommonUtils.getScreenWidth(getContext());
                layoutParams1.height= CommonUtils.getScreenWidth(getContext())*3/4;

                home_item_img_one.setLayoutParams(layoutParams1);
                home_item_img_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideApp.with(getContext())
                        .load(R.drawable.base_img2)
                        .into(home_item_img_one);
                // The entity is stored as a tag so the size callbacks can tell whether this view
                // has since been recycled for another post.
                home_item_img_one.setTag(R.id.home_item_img_one, entity);

                if(entity.imagelistnew!=null && entity.imagelistnew.size() == 1){
                    // The image's original width and height are looked up; the callback then
                    // resizes the view to that aspect ratio and loads the image.
                    GitImageOriginWidthAndHeight.getPicSize(entity.imagelistnew.get(0).img_url, new GitImageOriginWidthAndHeight.OnPicListener() {
                        @Override
                        public void onImageSize(int w, int h) {
                            // The captured ImageView and entity are used when the size callback
                            // arrives, only if the view still shows this post.
                            if(home_item_img_one.getTag(R.id.home_item_img_one) != entity){
                                return;
                            }
                            setImageViewWidthHeight(entity.imagelistnew.get(0).img_url,w,h,home_item_img_one);
                        }

                        @Override
                        public void onError(String msg) {
                            if(home_item_img_one.getTag(R.id.home_item_img_one) != entity){
                                return;
                            }
                            // On error, the same 4:3 full-width placeholder layout used before the
                            // lookup is applied again.
                            LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams) home_item_img_one.getLayoutParams();

                            layoutParams1.topMargin = CommonUtils.dp2px(getContext(), 10);
                            layoutParams1.width= CommonUtils.getScreenWidth(getContext());
                            layoutParams1.height= CommonUtils.getScreenWidth(getContext())*3/4;

                            home_item_img_one.setLayoutParams(layoutParams1);
                            home_item_img_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GlideApp.with(getContext())
                                    .load(R.drawable.base_img2)
                                    .into(home_item_img_one);
                        }
                    });
                }
                break;
            case TWO_IMAGEL:
                //两张图
                //two_image_view

                ImageView home_item_img_one_1 = helper.findView(R.id.home_item_img_one);
                ImageView home_item_img_two_1 = helper.findView(R.id.home_item_img_two);
                LinearLayout two_image_view = helper.findView(R.id.two_image_view);
                // The two-image row spans the screen width at 3/4 of that height. The item type
                // guarantees at least two entries, so indexes 0 and 1 exist.
                LinearLayout.LayoutParams layoutParams2=(LinearLayout.LayoutParams) two_image_view.getLayoutParams();

                layoutParams2.topMargin = CommonUtils.dp2px(getContext(), 10);
                layoutParams2.width= CommonUtils.getScreenWidth(getContext());
                layoutParams2.height= CommonUtils.getScreenWidth(getContext())*3/4;

                two_image_view.setLayoutParams(layoutParams2);

                // Two-image posts load big_url, while the single-image and three-image paths use
                // img_url.
                GlideApp.with(getContext())
                        .load(entity.imagelistnew.get(0).big_url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.base_img3))
                        .into(home_item_img_one_1);
                GlideApp.with(getContext())
                        .load(entity.imagelistnew.get(1).big_url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.base_img3))
                        .into(home_item_img_two_1);
                break;
            case THREA_IMAGE:
                //三张图
                ImageView home_item_img_one_2 = helper.findView(R.id.home_item_img_one);
                ImageView home_item_img_two_2 = helper.findView(R.id.home_item_img_two);
                ImageView home_item_img_three_2 = helper.findView(R.id.home_item_img_three);
                // Indexes 0 to 2 are read unchecked, so this layout needs at least three images.
                GlideApp.with(getContext())
                        .load(entity.imagelistnew.get(0).img_url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.base_img3))
                        .into(home_item_img_one_2);
                GlideApp.with(getContext())
                        .load(entity.imagelistnew.get(1).img_url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.base_img1))
                        .into(home_item_img_two_2);
                GlideApp.with(getContext())
                        .load(entity.imagelistnew.get(2).img_url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.base_img1))
                        .into(home_item_img_three_2);

                LinearLayout tishi_view = helper.getView(R.id.tishi_view);
                if(entity.imagelistnew.size()>3){
                    //显示部分数量
                    TextView tishi_txt = helper.getView(R.id.tishi_txt);
                    tishi_view.setVisibility(View.GONE);
                    // The badge text is the count minus two; 5 images produce "+3".
                    tishi_txt.setText("+"+(entity.imagelistnew.size()-2));
                }else {
                    tishi_view.setVisibility(View.GONE);
                }
                break;
            case MUT_IMAGE:
                //多张
                LinearLayout more_image = helper.getView(R.id.more_image);
                TextView tv_more_data = helper.getView(R.id.tv_more_data);
                RecyclerView image_recy = helper.getView(R.id.image_recy);
                // The grid has three columns and shows at most nine images; 12 images bind the
                // first 9 and show the "more" bar.
                image_recy.setLayoutManager(new GridLayoutManager(getContext(),3));
                List<CommonImageEntity> mData;
                if(entity.imagelistnew.size()>9){
                    //显示部分数量
                    more_image.setVisibility(View.VISIBLE);
                    mData = entity.imagelistnew.subList(0,9);
                }else {
                    //全部显示
                    more_image.setVisibility(View.GONE);
                    mData = entity.imagelistnew;
                }

                // A fresh grid adapter is created per bind, starting with the truncated list even
                // if isClickMoreImageView was left true.
                UserImageItemApapter imageAdapter = new UserImageItemApapter(R.layout.picture_item,mData);
                image_recy.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if(onChildClickListener!=null){
                            // Reports the tapped image's grid position together with the post's
                            // position in the outer feed.
                            onChildClickListener.photo(position,helper.getLayoutPosition());
                        }
                    }
                });
                // The bar is visible only when there are more than nine images, so subList(0,9) on
                // collapse always has enough entries.
                more_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv_more_data = v.findViewById(R.id.tv_more_data);
                        if(!entity.isClickMoreImageView){
                            entity.isClickMoreImageView = true;
                            tv_more_data.setText("收起");
                            imageAdapter.setNewInstance(entity.imagelistnew);
                        }else {
                            entity.isClickMoreImageView = false;
                            tv_more_data.setText("显示更多");
                            imageAdapter.setNewInstance(entity.imagelistnew.subList(0,9));

                            // After collapsing, the outer list scrolls back to this post, since
                            // the shorter grid would otherwise leave the view far below it.
                            spaceRecy.scrollToPosition(helper.getLayoutPosition());

                        }
                        // Redraws the grid after setNewInstance has swapped its list.
                        imageAdapter.notifyDataSetChanged();

                    }
                });
                break;
        }

        // user_is_agree == 1 shows the pressed like icon; any other value shows the normal one.
        if (entity.user_is_agree == 1) {
            dianzan_img.setImageResource(R.drawable.home_zan_p);
        } else {
            dianzan_img.setImageResource(R.drawable.home_zan_n);
        }

        RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams) item_view.getLayoutParams();
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        // The last post hides its divider and gets a 200 dp bottom margin. Other posts reset both,
        // because a recycled view may have been the last item before.
        if(helper.getLayoutPosition() == getData().size()-1){
            bottom_view_line.setVisibility(View.GONE);
            layoutParams.bottomMargin = CommonUtils.dp2px(getContext(), 200);
        }else {
            bottom_view_line.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = 0;
        }

        item_view.setLayoutParams(layoutParams);
    }



    /**
     * Callbacks for clicks inside a post, each given the post's position in the outer feed.
     */
    public interface OnChildClickListener{
        void replyComment(int commentPosition, int homePosition);
        void photo(int photoPosition, int homePosition);

        /**
         * Receives the comment id, the commenter's uid, the post's layout position and the
         * comment's position in the shown list.
         */
        void delete(int delete, int commit_uid,int layoutPosition, int commentPosition);
    }

    /**
     * Replaces any earlier listener; passing null disables the callbacks, since every call site
     * checks for null.
     */
    public void setOnChildPositionListener(OnChildClickListener onChildClickListener){
        this.onChildClickListener = onChildClickListener;
    }
    /**
     * Filled in the constructor from GlobalConfig.getSpaceType(); Java allows the declaration to
     * come after the constructor that assigns it.
     */
    private int spaceTypePid;

    /**
     * 设置宽高
     */
    private void setImageViewWidthHeight(String img_url, int width, int height,ImageView home_item_img_one) {
        // Formatting with Locale.US guarantees a '.' decimal separator, so parseDouble can read
        // the result back on any device locale; the ratio is rounded to two decimals.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double wh = Double.parseDouble(df.format((double) width / (double) height));

        LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams) home_item_img_one.getLayoutParams();

        layoutParams1.topMargin = CommonUtils.dp2px(getContext(), 10);
        layoutParams1.width= CommonUtils.getScreenWidth(getContext());

        //按宽高比分为：介于0.75和1.33之间、大于或等于1.33、小于或等于0.75

        int imgUrl=-1;
        // Aspect buckets: strictly between 0.75 and 1.33 gives a square at screen width. 1.33 or
        // more gives a height of 3/4 of the width; for example, 1920x1080 gives 1.78, so a 1080 px
        // screen gets 810. 0.75 or less gives 4/3; for example, 1080x1440 gives exactly 0.75, so
        // the height is 1440.
        if(wh>0.75&&wh<1.33){
            //正方形
            imgUrl = R.drawable.base_img1;
            layoutParams1.height= CommonUtils.getScreenWidth(getContext());
        }else {
            //长
            if(wh>=1.33){
                //长方形
                imgUrl = R.drawable.base_img2;
                layoutParams1.height= CommonUtils.getScreenWidth(getContext())*3/4;
            }
            if(wh<=0.75){
                //竖长方形
                imgUrl = R.drawable.base_img3;
                layoutParams1.height= CommonUtils.getScreenWidth(getContext())*4/3;
            }
        }


        home_item_img_one.setLayoutParams(layoutParams1);
        home_item_img_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The error drawable matches the chosen shape bucket, so a failed load still fills the
        // resized view.
        GlideApp.with(getContext())
                .load(img_url)
                .error(imgUrl)
                .into(home_item_img_one);
    }

}
