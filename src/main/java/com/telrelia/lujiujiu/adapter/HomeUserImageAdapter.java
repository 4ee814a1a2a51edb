/*
 * Binds a feed of published posts into a RecyclerView, choosing one of five row layouts per entry
 * from its type label and image count. The constructor installs a delegate that maps each entry to
 * a view type, and convert fills the shared header, text, counters and comment preview before
 * switching on that type to bind a video player, one sized image, two images or a three-image
 * grid. Taps and long presses on previewed comments go to an OnChildClickListener. Post indices
 * are reported to it minus one when the list has a header row. Single remote images are resized
 * asynchronously once their real dimensions arrive, guarded by a view tag so late results cannot
 * land on a recycled row.
 */
package com.telrelia.lujiujiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.telrelia.lujiujiu.entity.SpaceUserCommentEntity;
import com.telrelia.lujiujiu.entity.SpaceUserPublishInfoEntity;
import com.telrelia.lujiujiu.tools.CommonUtils;
import com.telrelia.lujiujiu.tools.MyJzvdStd;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.utils.GitImageOriginWidthAndHeight;
import com.telrelia.lujiujiu.utils.ImageUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Multi-layout adapter over SpaceUserPublishInfoEntity rows; the layout per row comes from the
 * delegate set in the constructor, not from the entity itself.
 */
public class HomeUserImageAdapter extends BaseDelegateMultiAdapter<SpaceUserPublishInfoEntity, BaseViewHolder> {

    /**
     * Receives comment reply and delete requests; may stay null, and every use checks for that
     * first.
     */
    private OnChildClickListener onChildClickListener;
    /**
     * When true, adapter layout positions include a header at position 0, so every post index sent
     * out or compared here is shifted by one.
     */
    private boolean isExistHeadView; // true表示存在headView


    /**
     * Replaces any earlier listener; passing null silences the comment callbacks.
     */
    public void setOnChildPositionListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * The header flag must be given here because the type delegate and convert both depend on it
     * from the first bind.
     */
    public HomeUserImageAdapter(boolean isExistHeadView) {
        this.isExistHeadView = isExistHeadView;
        // The view type is derived from the entry each time RecyclerView asks, so changing an
        // entry's type or image list changes its layout on the next bind.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<SpaceUserPublishInfoEntity>() {
            @Override
            public int getItemType(List<? extends SpaceUserPublishInfoEntity> data, int position) {
                // For a photo entry the image count picks the type: 1 image gives 1, 2 give 2, and
                // 3 or more give 3, so 7 images also give 3.
                if ("照片".equals(data.get(position).type)) {
                    //  1,2,3 && n张
                    if (data.get(position).imagelistnew != null && data.get(position).imagelistnew.size() > 0) {
                        // 1单张
                        if (data.get(position).imagelistnew.size() == 1) {
                            return 1;
                        }
                        // 2两张
                        else if (data.get(position).imagelistnew.size() == 2) {
                            return 2;
                        }
                        // 3三张
                        else if (data.get(position).imagelistnew.size() >= 3) {
                            return 3;
                        }
                    } else {
                        // A photo entry with a null or empty image list gets type 4, which convert
                        // binds with only the shared fields because its switch has no case 4.
                        return 4;
                    }
                } else if ("视频".equals(data.get(position).type)) {
                    if (!TextUtils.isEmpty(data.get(position).vediolist)) {
                        return 0;
                    }
                }
                // Reached for a video entry whose video path is empty and for any other type
                // label, so such entries are laid out as single-image rows.
                return 1;
            }
        });

        // Each view type is tied to its own layout resource; convert then looks up type-specific
        // view ids inside the chosen layout.
        getMultiTypeDelegate()
                .addItemType(0, R.layout.main_item_style_one)
                .addItemType(1, R.layout.main_item_style_two)
                .addItemType(2, R.layout.main_item_style_three)
                .addItemType(3, R.layout.main_item_style_four)
                .addItemType(4, R.layout.main_item_style_five);
    }

    /**
     * Binds one row in a fixed order: the shared text and avatar, comment and like sections by
     * space type, the counters, the type-specific media, the like icon and enablement, and finally
     * the bottom spacing, which needs the row's layout position.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpaceUserPublishInfoEntity spaceUserPublishInfoEntity) {

        // 单类型，单视频，单图、2图、3图、多图
        SmartRefreshLayout smartRefreshLayout = baseViewHolder.getView(R.id.ptrl_content);
        // Both pull gestures are switched off, so the refresh layout inside the row only wraps
        // content and never starts a refresh or load-more of its own.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);

        // item整体
        LinearLayout homeView = baseViewHolder.getView(R.id.home_view);
        // 评论
        RecyclerView pinglunRecyclerView = (RecyclerView) baseViewHolder.getView(R.id.home_pl_recy);
        // 头像
        QMUIRadiusImageView avator_url = (QMUIRadiusImageView) baseViewHolder.getView(R.id.avatar_url);
        // 昵称
        TextView nickname = (TextView) baseViewHolder.getView(R.id.nickname);
        // 添加分享时间
        TextView add_time = (TextView) baseViewHolder.getView(R.id.add_time);
        // 更多操作、举报
        RelativeLayout relativeLayout = baseViewHolder.getView(R.id.more_operate_view);
        // 描述
        TextView description = (TextView) baseViewHolder.getView(R.id.description);
        // 标签
        TextView tv_tag = (TextView) baseViewHolder.getView(R.id.tv_tag);
        // 评论且全部评论父窗口
        LinearLayout commentView = (LinearLayout) baseViewHolder.getView(R.id.comment_view);
        // 评论
        TextView pl_content = (TextView) baseViewHolder.getView(R.id.pl_content);
        // 点赞父窗口
        LinearLayout dianzanView = (LinearLayout) baseViewHolder.getView(R.id.dianzan_view);
        // 点赞、未点赞
        ImageView dianzan_img = (ImageView) baseViewHolder.getView(R.id.dianzan_img);
        // 点赞次数
        TextView dianzan_content = (TextView) baseViewHolder.getView(R.id.dianzan_content);
        // 拍摄时间
        TextView photo_time = (TextView) baseViewHolder.getView(R.id.photo_time);
        // 评论整个View
        LinearLayout commentContentView = (LinearLayout) baseViewHolder.getView(R.id.comment_content_view);
        // 评论区下方空View(白色空View)
        View bottomEmptySpaceView = baseViewHolder.getView(R.id.bottom_empty_view);
        // 更多评论View
        LinearLayout homeMoreCommentView = (LinearLayout) baseViewHolder.getView(R.id.home_more_comment_view);
        // 更多评论
        TextView homeMoreBtn = (TextView) baseViewHolder.getView(R.id.home_more_btn);
        // 底部分割View
        View bottomViewLine = baseViewHolder.getView(R.id.bottom_view_line);

        // A null or empty description hides the text view entirely rather than leaving an empty
        // line.
        if (TextUtils.isEmpty(spaceUserPublishInfoEntity.upcontent)) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(spaceUserPublishInfoEntity.upcontent);
        }

        // A post by the signed-in user shows that user's current profile nickname; other posts
        // show the nickname stored with the entry, so userdata must be non-null for those.
        if (GlobalConfig.getUserDetailInfo().data.uid == spaceUserPublishInfoEntity.uid) {
            nickname.setText(GlobalConfig.getUserDetailInfo().data.nickname);
        } else {
            nickname.setText(spaceUserPublishInfoEntity.userdata.nickname);
        }

        // The literal avatar value default selects the bundled drawable; any other value is loaded
        // as a URL and falls back to the same drawable on error.
        if ("default".equals(spaceUserPublishInfoEntity.userdata.avator)) {
            GlideApp.with(getContext()).load(R.drawable.logo_square_gray_orange_bg_icon).into(avator_url);
        } else {
            GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.userdata.avator)
                    .error(R.drawable.logo_square_gray_orange_bg_icon).into(avator_url);
        }

        add_time.setText(spaceUserPublishInfoEntity.add_time);

        // The capture time is shown with a prefix only when present; otherwise the view is removed
        // from layout.
        if (!TextUtils.isEmpty(spaceUserPublishInfoEntity.photo_time)) {
            photo_time.setVisibility(View.VISIBLE);
            photo_time.setText("拍摄于" + spaceUserPublishInfoEntity.photo_time);
        } else {
            photo_time.setVisibility(View.GONE);
        }

        // Text is cleared as well as hidden, so a recycled row cannot briefly show an earlier tag.
        if (TextUtils.isEmpty(spaceUserPublishInfoEntity.tags)) {
            tv_tag.setVisibility(View.GONE);
            tv_tag.setText("");
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(spaceUserPublishInfoEntity.tags);
        }

        // Space type 1 shows comments and likes, and type 2 shows likes only; any other value
        // leaves these sections as the recycled row last had them.
        if (spaceUserPublishInfoEntity.space_type_pid == 1) {
            // 显示评论整个View
            commentContentView.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.VISIBLE);
            dianzanView.setVisibility(View.VISIBLE);
            // In every branch here the more-operations view ends up visible, so for space type 1
            // it shows for all posts.
            if (GlobalConfig.getUserDetailInfo().data.uid == spaceUserPublishInfoEntity.uid) {
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                if (baseViewHolder.getItemViewType() == 0) {
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }

            // The preview list is built only when comments exist; the spacer below it follows the
            // same visibility.
            if (spaceUserPublishInfoEntity.commit_list != null && spaceUserPublishInfoEntity.commit_list.size() > 0) {
                commentContentView.setVisibility(View.VISIBLE);
                bottomEmptySpaceView.setVisibility(View.VISIBLE);

                pinglunRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                // At most three comments are previewed, e.g. eight comments show entries 0 to 2;
                // subList returns a view over the entry's list, not a copy.
                List<SpaceUserCommentEntity> commentEntityList = spaceUserPublishInfoEntity.commit_list.size() > 3 ?
                        spaceUserPublishInfoEntity.commit_list.subList(0, 3) : spaceUserPublishInfoEntity.commit_list;
                // A fresh adapter and its listeners are created on every bind, each capturing this
                // entry and this holder.
                CommentAdapter commentAdapter = new CommentAdapter(R.layout.pinglun_item, commentEntityList);
                pinglunRecyclerView.setAdapter(commentAdapter);
                // 评论长点击监听
                commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        if (onChildClickListener != null) {
                            // 有HeadView时位置减1
                            if (isExistHeadView) {
                                onChildClickListener.delete(spaceUserPublishInfoEntity.commit_list.get(i).id,
                                        spaceUserPublishInfoEntity.commit_list.get(i).commit_uid, baseViewHolder.getLayoutPosition() - 1, i);
                            } else {
                                onChildClickListener.delete(spaceUserPublishInfoEntity.commit_list.get(i).id,
                                        spaceUserPublishInfoEntity.commit_list.get(i).commit_uid, baseViewHolder.getLayoutPosition(), i);
                            }
                        }
                        // Returning true consumes the long press.
                        return true;
                    }
                });
                // 点击回复评论
                commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        if (onChildClickListener != null) {
                            if (isExistHeadView) {
                                onChildClickListener.replyComment(i, baseViewHolder.getLayoutPosition() - 1);
                            } else {
                                onChildClickListener.replyComment(i, baseViewHolder.getLayoutPosition());
                            }
                        }
                    }
                });
            } else {
                // With no comments, both the preview and its spacer are removed from layout.
                commentContentView.setVisibility(View.GONE);
                bottomEmptySpaceView.setVisibility(View.GONE);
            }

        } else if (spaceUserPublishInfoEntity.space_type_pid == 2) {
            // Space type 2 hides the whole comment section; the more-operations view shows for the
            // owner's posts and for video rows, and is hidden otherwise.
            commentView.setVisibility(View.GONE);
            commentContentView.setVisibility(View.GONE);
            dianzanView.setVisibility(View.VISIBLE);
            if (GlobalConfig.getUserDetailInfo().data.uid == spaceUserPublishInfoEntity.uid) {
                relativeLayout.setVisibility(View.VISIBLE);
            } else {
                if (baseViewHolder.getItemViewType() == 0) {
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
            }
        }

        // Likes are shown as empty for 0, as the number for 1 to 999 (42 shows 42), and as 999+
        // from 1000 on.
        if (spaceUserPublishInfoEntity.agree_num == 0) {
            dianzan_content.setText("");
        } else if (spaceUserPublishInfoEntity.agree_num > 999) {
            dianzan_content.setText("999+");
        } else {
            dianzan_content.setText(spaceUserPublishInfoEntity.agree_num + "");
        }

        // Comment counts use the same three ranges as likes, but only the 1 to 999 range also sets
        // the more-comments row.
        if (spaceUserPublishInfoEntity.commit_num == 0) {
            pl_content.setText("");
        } else if (spaceUserPublishInfoEntity.commit_num > 999) {
            pl_content.setText("999+");
        } else {
            pl_content.setText(spaceUserPublishInfoEntity.commit_num + "");
            // The row appears once the count exceeds the three previewed comments, e.g. a count of
            // 7 shows 7 and the more-comments link.
            if (spaceUserPublishInfoEntity.commit_num > 3) {
                homeMoreCommentView.setVisibility(View.VISIBLE);
                homeMoreBtn.setText("查看更多信息");
            } else {
                homeMoreCommentView.setVisibility(View.GONE);
            }
        }

        // Only types 0 to 3 bind media; type 4 keeps just the shared fields bound above.
        switch (baseViewHolder.getItemViewType()) {
            // 音视频/视频(本地视频)
            case 0:
                // Each volume change below goes to the music stream.
                final AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                MyJzvdStd jzvdStd = baseViewHolder.getView(R.id.home_media_view);
                LinearLayout voice_view = baseViewHolder.getView(R.id.voice_view);
                ImageView iv_voice = baseViewHolder.getView(R.id.iv_voice);
                // With no video path the player is left without a source, but the voice controls
                // below are still bound.
                if (!TextUtils.isEmpty(spaceUserPublishInfoEntity.vediolist)) {
                    // 本地视频（相册）
                    if (spaceUserPublishInfoEntity.isLocalFile) {
                        // A local entry's path is handed to the player and to Glide as is.
                        jzvdStd.setUp(spaceUserPublishInfoEntity.vediolist, "");
                        ImageView posterImageView = jzvdStd.posterImageView;
                        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Glide's frame option takes microseconds, so the poster is the frame at
                        // one second, centre-cropped to fill the player.
                        GlideApp.with(getContext())
                                .setDefaultRequestOptions(
                                        new RequestOptions()
                                                .frame(1000000)
                                                .centerCrop())
                                .load(spaceUserPublishInfoEntity.vediolist)
                                .into(posterImageView);
                    } else {
                        // Remote videos are stored as relative paths and get the base URL prefix
                        // both for playback and for the poster frame.
                        jzvdStd.setUp(Constant.BASE_IMAGE_URL() + spaceUserPublishInfoEntity.vediolist, "");
                        ImageView posterImageView = jzvdStd.posterImageView;
                        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideApp.with(getContext())
                                .setDefaultRequestOptions(
                                        new RequestOptions()
                                                .frame(1000000)
                                                .centerCrop())
                                .load(Constant.BASE_IMAGE_URL() + spaceUserPublishInfoEntity.vediolist)
                                .into(posterImageView);
                    }
                }
                // The voice icon and a volume adjustment follow the entry's isCloseVoice flag, so
                // the flag set by an earlier tap is honoured on rebind.
                if (spaceUserPublishInfoEntity.isCloseVoice) {
                    iv_voice.setImageResource(R.drawable.voice_close_icon);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    iv_voice.setImageResource(R.drawable.voice_open_icon);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_PLAY_SOUND);
                }

                // The first post row, at position 1 with a header or 0 without, always gets the
                // negative adjustment after the flag-based one, whatever the flag says.
                if (isExistHeadView) {
                    if (baseViewHolder.getLayoutPosition() == 1) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_PLAY_SOUND);
                    }
                } else {
                    if (baseViewHolder.getLayoutPosition() == 0) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_PLAY_SOUND);
                    }
                }

                //播放按钮的回调
                jzvdStd.setOnPlayClickListener(new MyJzvdStd.OnPlayClickListener() {
                    @Override
                    public void onPlayClick() {
                        // Each press of play re-applies the entry's voice flag to the music stream
                        // before playback proceeds.
                        if (spaceUserPublishInfoEntity.isCloseVoice) {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_PLAY_SOUND);
                        } else {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_PLAY_SOUND);
                        }
                    }
                });

                // 音量View
                voice_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle is kept on the entity rather than the view, so it survives
                        // scrolling; v is the voice container, which is why the icon is found
                        // inside it.
                        if (!spaceUserPublishInfoEntity.isCloseVoice) {
                            spaceUserPublishInfoEntity.isCloseVoice = true;
                            ImageView iv_voice = v.findViewById(R.id.iv_voice);
                            iv_voice.setImageResource(R.drawable.voice_close_icon);
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, AudioManager.FLAG_PLAY_SOUND);
                        } else {
                            ImageView iv_voice = v.findViewById(R.id.iv_voice);
                            iv_voice.setImageResource(R.drawable.voice_open_icon);
                            spaceUserPublishInfoEntity.isCloseVoice = false;
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, AudioManager.FLAG_PLAY_SOUND);
                        }
                    }
                });
                break;
            // 1单张
            case 1:
                // The single image is first reset to a full-width 4:3 box with a placeholder,
                // because a recycled holder may still carry another image's size.
                final ImageView imageOne = (ImageView) baseViewHolder.findView(R.id.home_item_img_one);
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageOne.getLayoutParams();
                layoutParams.topMargin = CommonUtils.dp2px(getContext(), 10);
                // 宽度最大值
                layoutParams.width = CommonUtils.getScreenWidth(getContext());
                // With a 1080-pixel-wide screen this gives a height of 1080 * 3 / 4 = 810.
                layoutParams.height = CommonUtils.getScreenWidth(getContext()) * 3 / 4;
                imageOne.setLayoutParams(layoutParams);
                imageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The entity is stored under this view's id as a tag; the async size callbacks
                // compare against it to detect that the row was rebound.
                imageOne.setTag(R.id.home_item_img_one, spaceUserPublishInfoEntity);
                // 默认，当图片不存在时显示
                GlideApp.with(getContext()).load(R.drawable.base_img2).into(imageOne);

                if (spaceUserPublishInfoEntity.imagelistnew != null && spaceUserPublishInfoEntity.imagelistnew.size() == 1) {
                    // 本地文件
                    if (spaceUserPublishInfoEntity.isLocalFile) {
                        // Local files are measured directly, so the final size is applied within
                        // this bind.
                        int[] dimensions = ImageUtils.getImageWidthHeight(spaceUserPublishInfoEntity.imagelistnew.get(0).img_url);
                        setImageViewWidthHeight(spaceUserPublishInfoEntity.imagelistnew.get(0).img_url, dimensions[0], dimensions[1], imageOne);
                    } else {
                        // Remote images are measured asynchronously; the box keeps its 4:3 default
                        // until a callback runs.
                        GitImageOriginWidthAndHeight.getPicSize(spaceUserPublishInfoEntity.imagelistnew.get(0).img_url, new GitImageOriginWidthAndHeight.OnPicListener() {
                            @Override
                            public void onImageSize(int width, int height) {
                                // Identity comparison: if the holder now shows another entry, this
                                // late size result is dropped.
                                if (imageOne.getTag(R.id.home_item_img_one) != spaceUserPublishInfoEntity) {
                                    return;
                                }
                                setImageViewWidthHeight(spaceUserPublishInfoEntity.imagelistnew.get(0).img_url, width, height, imageOne);
                            }

                            @Override
                            public void onError(String msg) {
                                // The same staleness check guards the error path.
                                if (imageOne.getTag(R.id.home_item_img_one) != spaceUserPublishInfoEntity) {
                                    return;
                                }
                                // On a size error the row goes back to the full-width 4:3 box with
                                // the placeholder drawable.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageOne.getLayoutParams();
                                layoutParams.topMargin = CommonUtils.dp2px(getContext(), 10);
                                layoutParams.width = CommonUtils.getScreenWidth(getContext());
                                layoutParams.height = CommonUtils.getScreenWidth(getContext()) * 3 / 4;
                                imageOne.setLayoutParams(layoutParams);

                                imageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                GlideApp.with(getContext()).load(R.drawable.base_img2).into(imageOne);
                            }
                        });
                    }
                }
                break;


            // 2两张
            case 2:
                // The two images share one full-width container sized 4:3, the same default box as
                // the single image.
                LinearLayout twoImageView = (LinearLayout) baseViewHolder.findView(R.id.two_image_view);
                // 父容器的宽高
                LinearLayout.LayoutParams twoImageLayoutParams = (LinearLayout.LayoutParams) twoImageView.getLayoutParams();
                twoImageLayoutParams.topMargin = CommonUtils.dp2px(getContext(), 10);
                twoImageLayoutParams.width = CommonUtils.getScreenWidth(getContext());
                twoImageLayoutParams.height = CommonUtils.getScreenWidth(getContext()) * 3 / 4;
                twoImageView.setLayoutParams(twoImageLayoutParams);
                final ImageView imageOneTwo = (ImageView) baseViewHolder.findView(R.id.home_item_img_one);
                final ImageView imageTwo = (ImageView) baseViewHolder.findView(R.id.home_item_img_two);
                // Images load only when exactly two are listed; both branches load the stored URLs
                // identically with the same placeholder.
                if (spaceUserPublishInfoEntity.imagelistnew != null && spaceUserPublishInfoEntity.imagelistnew.size() == 2) {
                    // 本地文件
                    if (spaceUserPublishInfoEntity.isLocalFile) {
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(0).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img3)).into(imageOneTwo);
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(1).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img3)).into(imageTwo);
                    } else {
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(0).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img3)).into(imageOneTwo);
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(1).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img3)).into(imageTwo);
                    }
                }
                break;


            // 3三张及以上
            case 3:
                // The three-image grid uses a 4:3 container split into top and bottom rows.
                final LinearLayout threeImageView = (LinearLayout) baseViewHolder.findView(R.id.three_image_view);
                ConstraintLayout topCon = baseViewHolder.findView(R.id.item_top_view);
                ConstraintLayout bottomCon = baseViewHolder.findView(R.id.item_bottom_view);
                // 父容器的宽高
                LinearLayout.LayoutParams threeImageLayoutParams = (LinearLayout.LayoutParams) threeImageView.getLayoutParams();
                threeImageLayoutParams.topMargin = CommonUtils.dp2px(getContext(), 10);
                threeImageLayoutParams.width = CommonUtils.getScreenWidth(getContext());
                threeImageLayoutParams.height = CommonUtils.getScreenWidth(getContext()) * 3 / 4;
                threeImageView.setLayoutParams(threeImageLayoutParams);

                LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topCon.getLayoutParams();
                topParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // Each row takes half the container, e.g. 810 / 2 = 405 pixels.
                topParams.height = threeImageLayoutParams.height / 2;
                topCon.setLayoutParams(topParams);
                // The bottom row gets the same params object as the top one, so both rows share
                // one width and height.
                bottomCon.setLayoutParams(topParams);

                final ImageView imageOneThree = (ImageView) baseViewHolder.findView(R.id.home_item_img_one);
                final ImageView imageTwoThree = (ImageView) baseViewHolder.findView(R.id.home_item_img_two);
                final ImageView imageThreeThree = (ImageView) baseViewHolder.findView(R.id.home_item_img_three);
                // Only the first three images are loaded, whatever the list's length.
                if (spaceUserPublishInfoEntity.imagelistnew != null && spaceUserPublishInfoEntity.imagelistnew.size() >= 3) {
                    // 本地文件
                    if (spaceUserPublishInfoEntity.isLocalFile) {
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(0).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img3)).into(imageOneThree);
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(1).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img1)).into(imageTwoThree);
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(2).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img1)).into(imageThreeThree);
                    } else {
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(0).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img3)).into(imageOneThree);
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(1).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img1)).into(imageTwoThree);
                        GlideApp.with(getContext()).load(spaceUserPublishInfoEntity.imagelistnew.get(2).img_url).apply(new RequestOptions()
                                .placeholder(R.drawable.base_img1)).into(imageThreeThree);
                    }

                    final LinearLayout tishiView = (LinearLayout) baseViewHolder.getView(R.id.tishi_view);
                    // 大于3张图片，添加View提示
                    if (spaceUserPublishInfoEntity.imagelistnew.size() > 3) {
                        TextView tishiTxt = (TextView) baseViewHolder.getView(R.id.tishi_txt);
                        tishiView.setVisibility(View.VISIBLE);
                        tishiTxt.setText("+" + (spaceUserPublishInfoEntity.imagelistnew.size() - 2));
                    } else {
                        tishiView.setVisibility(View.GONE);
                    }
                }
                break;
        }

        // 1已点赞，否则未点赞
        if (spaceUserPublishInfoEntity.user_is_agree == 1) {
            dianzan_img.setImageResource(R.drawable.home_zan_p);
        } else {
            dianzan_img.setImageResource(R.drawable.home_zan_n);
        }

        // 本地文件，点赞和评论不可点击
        if (spaceUserPublishInfoEntity.isLocalFile) {
            dianzanView.setEnabled(false);
            commentView.setEnabled(false);
        } else {
            dianzanView.setEnabled(true);
            commentView.setEnabled(true);
        }

        // 布局参数
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) homeView.getLayoutParams();
        itemParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        // Only the last post loses its divider and gains a 55dp bottom margin, unless it is also
        // the only post, in which case the margin stays 0.
        if (isExistHeadView) {
            // 最后一个Item，底部显示空View参数
            if (baseViewHolder.getLayoutPosition() == getData().size()) {
                bottomViewLine.setVisibility(View.GONE);
                if (baseViewHolder.getLayoutPosition() == 1) {
                    itemParams.bottomMargin = 0;
                } else {
                    itemParams.bottomMargin = CommonUtils.dp2px(getContext(), 55);
                }
            } else {
                bottomViewLine.setVisibility(View.VISIBLE);
                itemParams.bottomMargin = 0;
            }
        } else {
            // 最后一个Item，底部显示空View参数
            if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
                bottomViewLine.setVisibility(View.GONE);
                if (baseViewHolder.getLayoutPosition() == 0) {
                    itemParams.bottomMargin = 0;
                } else {
                    itemParams.bottomMargin = CommonUtils.dp2px(getContext(), 55);
                }
            } else {
                bottomViewLine.setVisibility(View.VISIBLE);
                itemParams.bottomMargin = 0;
            }
        }
        homeView.setLayoutParams(itemParams);
    }

    /**
     * Sizes a single image view from the image's pixel size: it rounds the width-to-height ratio
     * to two decimals, picks a square, wide or tall box across the screen width, and then loads
     * the image with a matching error drawable.
     */
    private void setImageViewWidthHeight(String images, int width, int height, ImageView imageOne) {
        // The ratio is rounded with a US-locale format so the decimal point is a dot that
        // parseDouble reads, e.g. 4000x3000 gives 1.333, formatted as 1.33.
        double whParams = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(1.0 * width / height));
        int drawableRes = -1;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageOne.getLayoutParams();
        layoutParams.topMargin = CommonUtils.dp2px(getContext(), 10);
        layoutParams.width = CommonUtils.getScreenWidth(getContext());

        // 图片比例，图片默认显示正方形
        if (whParams > 0.75 && whParams < 1.33) {
            drawableRes = R.drawable.base_img1;
            layoutParams.height = CommonUtils.getScreenWidth(getContext());
        } else if (whParams >= 1.33) { // 宽大于高，矩形
            drawableRes = R.drawable.base_img2;
            layoutParams.height = CommonUtils.getScreenWidth(getContext()) * 3 / 4;
        }
        // Ratios up to and including 0.75 get a tall 3:4 box, e.g. 3000x4000 at 0.75 or 1080x1920
        // at 0.56 gives 1080 * 4 / 3 = 1440.
        if (whParams <= 0.75) { // 宽小于高，矩形
            drawableRes = R.drawable.base_img3;
            layoutParams.height = CommonUtils.getScreenWidth(getContext()) * 4 / 3;
        }

        imageOne.setLayoutParams(layoutParams);
        imageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Glide rejects loads for a destroyed Activity, so the load runs only for a live Activity
        // context; with any other context the box is resized but no image is loaded.
        if (getContext() != null && getContext() instanceof Activity) {
            if (!((Activity) getContext()).isDestroyed()) {
                // 图片加载失败后显示的图片
                GlideApp.with(getContext()).load(images).error(drawableRes).into(imageOne);
            }
        }
    }

    /**
     * Callbacks for the comment preview inside a post row; post indices already exclude the header
     * row.
     */
    public interface OnChildClickListener {
        /**
         * position is the comment's index within the post's list; bigPosition is the post's index.
         */
        void replyComment(int position, int bigPosition);

        /**
         * pos is the comment's id and commit_uid its author, position the post's index and
         * childPosition the comment's index.
         */
        void delete(int pos, int commit_uid, int position, int childPosition);
    }

}
