/*
 * Binds feed posts to one of four row layouts in a RecyclerView, choosing the layout from the
 * post's video flag and its image count. The multi-type delegate set up in the constructor returns
 * a type for each position, and convert fills the matching layout. It sets the author name, a
 * description whose #label# tags get styled spans, the times, the avatar and the upvote, download
 * and comment counts, then either the video player or up to three thumbnails. Each row also builds
 * a nested comment list, with a button that switches between collapsed and expanded states and
 * keeps the current state in its tag. A tap on any comment reports the comment index and the row's
 * layout position through the listener registered with setOnChildPositionListener.
 */
package com.telrelia.lujiujiu.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.HomeImgList;
import com.telrelia.lujiujiu.tools.MyJzvdStd;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is a HomeImgList.DataBeanX.DataBean post. The base class asks the delegate for the
 * row's type, inflates the layout registered for that type and then calls convert with a holder
 * for that layout.
 */
public class NewHomeAdapter extends com.chad.library.adapter.base.BaseDelegateMultiAdapter<HomeImgList.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Receives comment taps from every row's nested adapter. The click lambdas read this field
     * when a comment is tapped, not when the row is bound, so the current listener is the one
     * called.
     */
    private OnChildClickListener onItemClickListener;

    /**
     * Type numbers are tied to layouts in two places that must agree. getItemType returns 0 to 3,
     * and addItemType maps each of those numbers to a layout. convert then switches on the same
     * numbers, so a new type needs all three places changed.
     */
    public NewHomeAdapter() {
        setMultiTypeDelegate(new com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<HomeImgList.DataBeanX.DataBean>() {
            @Override
            public int getItemType(List<? extends HomeImgList.DataBeanX.DataBean> data, int position) {
                // A post with video equal to 1 gets type 0, whatever its images are.
                if (data.get(position).getVideo() == 1) {
                    return 0;//视频模板
                } else {
                    // For all other posts the image count picks the layout. For example, 1 image
                    // gives type 1, 2 images give type 2, and 5 images give type 3.
                    if (data.get(position).getImages().size() == 1) {
                        return 1;//单吗图片模板
                    } else if (data.get(position).getImages().size() == 2) {
                        return 2;//两吗图片模板
                    } else if (data.get(position).getImages().size() >= 3) {
                        return 3;//3吗以上图片模板
                    }
                    // Reached only when the image list is empty, so a post with no images uses the
                    // single-image layout.
                    return 1;
                }
            }
        });
        getMultiTypeDelegate().addItemType(0, R.layout.main_item_style0)
                .addItemType(1, R.layout.main_item_style1)
                .addItemType(2, R.layout.main_item_style2)
                .addItemType(3, R.layout.main_item_style3);

    }

    /**
     * Stores a single listener, so a later call replaces the earlier one.
     */
    public void setOnChildPositionListener(OnChildClickListener l) {
        onItemClickListener = l;
    }

    /**
     * The first argument is the comment's index within the nested list, and the second is the
     * outer row's layout position.
     */
    public interface OnChildClickListener {
        void success(int postion, int base);
    }

    /**
     * Runs on every bind, including holders reused from other rows. Each branch therefore sets the
     * more bar's visibility, a new nested adapter and a new toggle listener, instead of keeping
     * what the view showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, com.telrelia.lujiujiu.modle.HomeImgList.DataBeanX.DataBean item) {
        // Type 0 is handled here. All image types fall into the default branch, which switches
        // again on 1, 2 and 3.
        switch (helper.getItemViewType()) {
            case 0:

                TextView nickname = (TextView) helper.findView(R.id.nickname);
                TextView description = (TextView) helper.findView(R.id.description);
                TextView update_time = (TextView) helper.findView(R.id.update_time);
                TextView create_time = (TextView) helper.findView(R.id.create_time);
                QMUIRadiusImageView avatar_url = (QMUIRadiusImageView) helper.findView(R.id.avatar_url);
                // getView returns the player already typed as MyJzvdStd, so no cast is needed.
                MyJzvdStd home_media_view = helper.getView(R.id.home_media_view);

                // When getSpaceType returns "2", the user's name is shown, or an empty string if
                // there is no user or the name is empty; the empty string clears any text left
                // from a reused row. Any other space type shows the post's appellation.
                if (GlobalConfig.getSpaceType().equals("2")) {
                    if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getName())) {
                        nickname.setText(item.getUser().getName());
                    } else {
                        nickname.setText("");
                    }
                } else {
                    nickname.setText(item.getAppellation());
                }


                // Each label is styled where it appears wrapped in hashes. Example: the
                // description "去 #海边# 玩" with label "海边" finds "#海边#" at index 2 and spans 2 to 6,
                // so both hashes are covered. indexOf finds only the first occurrence, so a
                // repeated tag is styled once, and a label that does not appear is skipped.
                String contents = item.getDescription();
                SpannableString pp2 = new SpannableString(contents);
                List<HomeImgList.DataBeanX.DataBean.LabelBean> pp = item.getLabel();
                for (HomeImgList.DataBeanX.DataBean.LabelBean pp3 : pp) {
                    int k1 = contents.indexOf("#" + pp3.getName() + "#");
                    if (k1 >= 0) {
                        // An empty label name would search for "##". This check keeps such a match
                        // from getting a span.
                        if (pp3.getName().length() > 0) {
                            pp2.setSpan(new TextAppearanceSpan(getContext(), R.style.home_style1), k1, k1 + 2 + pp3.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // The SPANNABLE buffer type keeps the label spans attached to the text that the
                // TextView holds.
                description.setText(pp2, TextView.BufferType.SPANNABLE);


                update_time.setText(item.getUpdate_time());
                // The creation time is shown after the fixed prefix 拍摄于.
                create_time.setText("拍摄于" + item.getCreate_time());
                if (item.getUser() != null) {
                    Glide.with(getContext()).load(item.getUser().getAvatar_url()).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(avatar_url);
                }

                // Only the first video is set up for playback. Its thumb is loaded into the
                // player's poster image, so a picture shows before playback starts.
                if (item.getVideos() != null) {
                    home_media_view.setUp(item.getVideos().get(0).getVideo_url(), "");
                    Glide.with(getContext()).load(item.getVideos().get(0).getThumb()).into(home_media_view.posterImageView);
                }


                // The upvote icon is chosen from is_upvote on every bind, so a reused row shows
                // this post's state.
                helper.setImageDrawable(R.id.dianzan_img, item.isIs_upvote() ? getContext().getResources().getDrawable(R.drawable.zan_select_icon) : getContext().getResources().getDrawable(R.drawable.zan_unselect_icon));
                // A zero download count shows a fixed text. Otherwise a count of 12, for example,
                // becomes "下载量 12次".
                helper.setText(R.id.xiazaliang, item.getDownload_num() == 0 ? "无下载量" : "下载量 " + item.getDownload_num() + "次");
                // With zero upvotes the label 点赞 is shown instead of a number. The comment count
                // below does the same with 评论 when the list is null or empty.
                helper.setText(R.id.dianzan_content, item.getUpvote_count() == 0 ? "点赞" : item.getUpvote_count() + "");
                helper.setText(R.id.pl_content, item.getComments() == null || item.getComments().size() == 0 ? "评论" : item.getComments().size() + "");

                RecyclerView home_pl_recy = helper.getView(R.id.home_pl_recy);
                TextView home_more_btn = helper.getView(R.id.home_more_btn);
                // Holder array so the click listener can swap the shown list
                List[] newdata = {new ArrayList<>()};
                View home_more_view = helper.getView(R.id.home_more_view);
                // The more bar appears only with more than three comments. The collapsed list then
                // holds the first two, because subList's end index is exclusive. For example, 5
                // comments show comments 0 and 1, and the button text carries the total of 5. With
                // three or fewer, every comment is shown and the bar is hidden. With a null
                // comment list, the inner list stays empty and the bar is hidden.
                if (item.getComments() != null) {
                    if (item.getComments().size() > 3) {
                        home_more_view.setVisibility(View.VISIBLE);
                        newdata[0] = item.getComments().subList(0, 2);
                        home_more_btn.setTag(0);
                        home_more_btn.setText("查看全部" + item.getComments().size() + "条评论");
                        helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_unslect_icon));
                    } else {
                        newdata[0] = item.getComments();
                        home_more_view.setVisibility(View.GONE);
                    }

                } else {
                    home_more_view.setVisibility(View.GONE);
                }
                // A new vertical layout manager and a new adapter are installed on every bind, so
                // comments from the post this holder showed before do not stay on screen.
                home_pl_recy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                // The adapter starts with whichever list the branch above chose: the first two
                // comments, all comments, or an empty list.
                PinglunAdapter pinglunAdapter = new PinglunAdapter(R.layout.pinglun_item, newdata[0]);
                home_pl_recy.setAdapter(pinglunAdapter);
                // getLayoutPosition is called when the comment is tapped, so the row index passed
                // on is the row's position at that moment, not at bind time.
                pinglunAdapter.setOnItemClickListener((adapter, view, pos) -> onItemClickListener.success(pos, helper.getLayoutPosition()));


                // The button's tag holds the toggle state, 0 for collapsed and 1 for expanded. The
                // tag is set to 0 in the branch above that shows the more bar.
                home_more_btn.setOnClickListener(view -> {
                    // Example with 5 comments: the first click shows all 5 and changes the text to
                    // 收起. The next click goes back to comments 0 and 1 and the text 查看全部5条评论, and
                    // the icon switches with each click.
                    if ((Integer) (view.getTag()) == 0) {

                        newdata[0] = item.getComments();
                        view.setTag(1);
                        home_more_btn.setText("收起");
                        helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_slect_icon));
                    } else {
                        newdata[0] = item.getComments().subList(0, 2);
                        view.setTag(0);
                        home_more_btn.setText("查看全部" + item.getComments().size() + "条评论");
                        helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_unslect_icon));
                    }
                    // setNewInstance gives the chosen list to the nested adapter, and
                    // notifyDataSetChanged redraws all of its rows.
                    pinglunAdapter.setNewInstance(newdata[0]);
                    pinglunAdapter.notifyDataSetChanged();
                });


                break;
            // Each image case below binds the same header, description, counts and comment toggle
            // as the video case. The cases differ only in how many thumbnails they load.
            default:
                // Switches on the same type again. Its default case does nothing and is not
                // reached from getItemType, whose only other value, 0, is handled above.
                switch (helper.getItemViewType()) {
                    // Single-image layout, with one thumbnail in home_item_img.
                    case 1:
                        TextView nickname1 = (TextView) helper.findView(R.id.nickname);
                        TextView description1 = (TextView) helper.findView(R.id.description);
                        TextView update_time1 = (TextView) helper.findView(R.id.update_time);
                        TextView create_time1 = (TextView) helper.findView(R.id.create_time);
                        QMUIRadiusImageView avatar_url1 = (QMUIRadiusImageView) helper.findView(R.id.avatar_url);
                        ImageView home_item_img = (ImageView) helper.findView(R.id.home_item_img);
                        // Uses the same name rule as the video layout: the user's name for space
                        // type "2", otherwise the appellation.
                        if (GlobalConfig.getSpaceType().equals("2")) {
                            if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getName())) {
                                nickname1.setText(item.getUser().getName());
                            } else {
                                nickname1.setText("");
                            }
                        } else {
                            nickname1.setText(item.getAppellation());
                        }
                        update_time1.setText(item.getUpdate_time());
                        create_time1.setText("拍摄于" + item.getCreate_time());


                        // Label spans are built as in the video case. For example, a label "ab"
                        // found at index 4 spans 4 to 8.
                        String contents1 = item.getDescription();
                        SpannableString pp21 = new SpannableString(contents1);
                        List<HomeImgList.DataBeanX.DataBean.LabelBean> pp11 = item.getLabel();
                        for (HomeImgList.DataBeanX.DataBean.LabelBean pp31 : pp11) {
                            int k12 = contents1.indexOf("#" + pp31.getName() + "#");
                            if (k12 >= 0) {
                                if (pp31.getName().length() > 0) {
                                    pp21.setSpan(new TextAppearanceSpan(getContext(), R.style.home_style1), k12, k12 + 2 + pp31.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                        description1.setText(pp21, TextView.BufferType.SPANNABLE);


                        // The avatar loads with a placeholder shown until the image arrives. With
                        // no user, no load is started.
                        if (item.getUser() != null) {
                            Glide.with(getContext()).load(item.getUser().getAvatar_url()).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(avatar_url1);
                        }


                        // The suffix "-seven" is appended to the image URL before loading, and
                        // base_img2 shows while the image loads. Type 1 also covers posts with no
                        // images, and this size check skips them.
                        if (item.getImages().size() > 0) {
                            Glide.with(getContext()).load(item.getImages().get(0).getImg_url() + "-seven").apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(home_item_img);
                        }


                        helper.setImageDrawable(R.id.dianzan_img, item.isIs_upvote() ? getContext().getResources().getDrawable(R.drawable.zan_select_icon) : getContext().getResources().getDrawable(R.drawable.zan_unselect_icon));
                        helper.setText(R.id.xiazaliang, item.getDownload_num() == 0 ? "无下载量" : "下载量 " + item.getDownload_num() + "次");
                        helper.setText(R.id.dianzan_content, item.getUpvote_count() == 0 ? "点赞" : item.getUpvote_count() + "");
                        helper.setText(R.id.pl_content, item.getComments() == null || item.getComments().size() == 0 ? "评论" : item.getComments().size() + "");


                        // The comment list, more bar and toggle repeat the video case. This row
                        // uses its own holder array and adapter, so its toggle state stays
                        // separate from other rows.
                        RecyclerView home_pl_recy1 = helper.getView(R.id.home_pl_recy);
                        TextView home_more_btn1 = helper.getView(R.id.home_more_btn);
                        List[] newdata1 = {new ArrayList<>()};
                        View home_more_view1 = helper.getView(R.id.home_more_view);
                        if (item.getComments() != null) {
                            if (item.getComments().size() > 3) {
                                home_more_view1.setVisibility(View.VISIBLE);
                                newdata1[0] = item.getComments().subList(0, 2);
                                home_more_btn1.setTag(0);
                                home_more_btn1.setText("查看全部" + item.getComments().size() + "条评论");
                                helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_unslect_icon));
                            } else {
                                newdata1[0] = item.getComments();
                                home_more_view1.setVisibility(View.GONE);
                            }

                        } else {
                            home_more_view1.setVisibility(View.GONE);
                        }
                        home_pl_recy1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                        PinglunAdapter pinglunAdapter1 = new PinglunAdapter(R.layout.pinglun_item, newdata1[0]);
                        home_pl_recy1.setAdapter(pinglunAdapter1);
                        // A comment tap reports the comment index and this row's position at the
                        // time of the tap.
                        pinglunAdapter1.setOnItemClickListener((adapter, view, pos) -> onItemClickListener.success(pos, helper.getLayoutPosition()));


                        // The lambda captures newdata1 and pinglunAdapter1 from this bind, so a
                        // click changes only this row's comment list.
                        home_more_btn1.setOnClickListener(view -> {


                            if ((Integer) (view.getTag()) == 0) {
                                newdata1[0] = item.getComments();
                                view.setTag(1);
                                home_more_btn1.setText("收起");
                                helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_slect_icon));
                            } else {
                                newdata1[0] = item.getComments().subList(0, 2);
                                view.setTag(0);
                                home_more_btn1.setText("查看全部" + item.getComments().size() + "条评论");
                                helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_unslect_icon));
                            }
                            pinglunAdapter1.setNewInstance(newdata1[0]);
                            pinglunAdapter1.notifyDataSetChanged();
                        });

                        break;
                    // Two-image layout. The first image goes to home_item_img and the second to
                    // home_item_img1.
                    case 2:
                        TextView nickname2 = (TextView) helper.findView(R.id.nickname);
                        TextView description2 = (TextView) helper.findView(R.id.description);
                        TextView update_time2 = (TextView) helper.findView(R.id.update_time);
                        TextView create_time2 = (TextView) helper.findView(R.id.create_time);
                        QMUIRadiusImageView avatar_url2 = (QMUIRadiusImageView) helper.findView(R.id.avatar_url);
                        ImageView home_item_img1 = (ImageView) helper.findView(R.id.home_item_img);
                        ImageView home_item_img2 = (ImageView) helper.findView(R.id.home_item_img1);
                        if (GlobalConfig.getSpaceType().equals("2")) {
                            if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getName())) {
                                nickname2.setText(item.getUser().getName());
                            } else {
                                nickname2.setText("");
                            }
                        } else {
                            nickname2.setText(item.getAppellation());
                        }

                        // Labels are styled as in the other cases, and only the first wrapped
                        // occurrence of each is styled.
                        String contents2 = item.getDescription();
                        SpannableString pp22 = new SpannableString(contents2);
                        List<HomeImgList.DataBeanX.DataBean.LabelBean> pp12 = item.getLabel();
                        for (HomeImgList.DataBeanX.DataBean.LabelBean pp32 : pp12) {
                            int k13 = contents2.indexOf("#" + pp32.getName() + "#");
                            if (k13 >= 0) {
                                if (pp32.getName().length() > 0) {
                                    pp22.setSpan(new TextAppearanceSpan(getContext(), R.style.home_style1), k13, k13 + 2 + pp32.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                        description2.setText(pp22, TextView.BufferType.SPANNABLE);


                        update_time2.setText(item.getUpdate_time());
                        create_time2.setText("拍摄于" + item.getCreate_time());

                        if (item.getUser() != null) {
                            Glide.with(getContext()).load(item.getUser().getAvatar_url()).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(avatar_url2);
                        }


                        // Both thumbnails load only when more than one image exists. getItemType
                        // picks type 2 only for exactly two images, so both entries are present
                        // here.
                        if (item.getImages().size() > 1) {
                            Glide.with(getContext()).load(item.getImages().get(0).getImg_url() + "-seven").apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(home_item_img1);
                            Glide.with(getContext()).load(item.getImages().get(1).getImg_url() + "-seven").apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(home_item_img2);

                        }


                        // The upvote icon and the download, upvote and comment counts follow the
                        // same rules as the video layout.
                        helper.setImageDrawable(R.id.dianzan_img, item.isIs_upvote() ? getContext().getResources().getDrawable(R.drawable.zan_select_icon) : getContext().getResources().getDrawable(R.drawable.zan_unselect_icon));
                        helper.setText(R.id.xiazaliang, item.getDownload_num() == 0 ? "无下载量" : "下载量 " + item.getDownload_num() + "次");
                        helper.setText(R.id.dianzan_content, item.getUpvote_count() == 0 ? "点赞" : item.getUpvote_count() + "");
                        helper.setText(R.id.pl_content, item.getComments() == null || item.getComments().size() == 0 ? "评论" : item.getComments().size() + "");


                        // The comment list and more bar repeat the rule from the video case, with
                        // this row's own holder array.
                        RecyclerView home_pl_recy2 = helper.getView(R.id.home_pl_recy);
                        TextView home_more_btn2 = helper.getView(R.id.home_more_btn);
                        List[] newdata2 = {new ArrayList<>()};
                        View home_more_view2 = helper.getView(R.id.home_more_view);
                        if (item.getComments() != null) {
                            if (item.getComments().size() > 3) {
                                home_more_view2.setVisibility(View.VISIBLE);
                                newdata2[0] = item.getComments().subList(0, 2);
                                home_more_btn2.setTag(0);
                                home_more_btn2.setText("查看全部" + item.getComments().size() + "条评论");
                                helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_unslect_icon));
                            } else {
                                newdata2[0] = item.getComments();
                                home_more_view2.setVisibility(View.GONE);
                            }

                        } else {
                            home_more_view2.setVisibility(View.GONE);
                        }
                        home_pl_recy2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                        PinglunAdapter pinglunAdapter2 = new PinglunAdapter(R.layout.pinglun_item, newdata2[0]);
                        home_pl_recy2.setAdapter(pinglunAdapter2);
                        // Comment taps pass the tapped index and this row's current layout
                        // position to the shared listener.
                        pinglunAdapter2.setOnItemClickListener((adapter, view, pos) -> onItemClickListener.success(pos, helper.getLayoutPosition()));


                        // The toggle uses newdata2 and pinglunAdapter2 from this bind only. The
                        // tag value decides whether the next click expands or collapses the list.
                        home_more_btn2.setOnClickListener(view -> {


                            if ((Integer) (view.getTag()) == 0) {
                                newdata2[0] = item.getComments();
                                view.setTag(1);
                                home_more_btn2.setText("收起");
                                helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_slect_icon));
                            } else {
                                newdata2[0] = item.getComments().subList(0, 2);
                                view.setTag(0);
                                home_more_btn2.setText("查看全部" + item.getComments().size() + "条评论");
                                helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_unslect_icon));
                            }
                            pinglunAdapter2.setNewInstance(newdata2[0]);
                            pinglunAdapter2.notifyDataSetChanged();
                        });

                        break;
                    // Layout for three or more images, with three thumbnails plus a count badge.
                    case 3:
                        TextView nickname3 = (TextView) helper.findView(R.id.nickname);
                        TextView description3 = (TextView) helper.findView(R.id.description);
                        TextView update_time3 = (TextView) helper.findView(R.id.update_time);
                        TextView create_time3 = (TextView) helper.findView(R.id.create_time);
                        QMUIRadiusImageView avatar_url3 = (QMUIRadiusImageView) helper.findView(R.id.avatar_url);
                        ImageView home_item_img3 = (ImageView) helper.findView(R.id.home_item_img);
                        ImageView home_item_img4 = (ImageView) helper.findView(R.id.home_item_img1);
                        ImageView home_item_img5 = (ImageView) helper.findView(R.id.home_item_img2);

                        if (GlobalConfig.getSpaceType().equals("2")) {
                            if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getName())) {
                                nickname3.setText(item.getUser().getName());
                            } else {
                                nickname3.setText("");
                            }
                        } else {
                            nickname3.setText(item.getAppellation());
                        }


                        // Label spans are built the same way, with the span covering the label and
                        // its two hashes.
                        String contents3 = item.getDescription();
                        SpannableString pp23 = new SpannableString(contents3);
                        List<HomeImgList.DataBeanX.DataBean.LabelBean> pp13 = item.getLabel();
                        for (HomeImgList.DataBeanX.DataBean.LabelBean pp33 : pp13) {
                            int k14 = contents3.indexOf("#" + pp33.getName() + "#");
                            if (k14 >= 0) {
                                if (pp33.getName().length() > 0) {
                                    pp23.setSpan(new TextAppearanceSpan(getContext(), R.style.home_style1), k14, k14 + 2 + pp33.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                        description3.setText(pp23, TextView.BufferType.SPANNABLE);


                        update_time3.setText(item.getUpdate_time());
                        create_time3.setText("拍摄于" + item.getCreate_time());

                        if (item.getUser() != null) {
                            Glide.with(getContext()).load(item.getUser().getAvatar_url()).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(avatar_url3);
                        }


                        // The first three images are loaded. Each entry is checked for null
                        // separately, so a null entry leaves its own view unloaded while the
                        // others still load.
                        if (item.getImages().size() > 2) {
                            if (item.getImages().get(0) != null) {
                                Glide.with(getContext()).load(item.getImages().get(0).getImg_url() + "-seven").apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(home_item_img3);
                            }
                            if (item.getImages().get(1) != null) {
                                Glide.with(getContext()).load(item.getImages().get(1).getImg_url() + "-seven").apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(home_item_img4);
                            }
                            if (item.getImages().get(2) != null) {
                                Glide.with(getContext()).load(item.getImages().get(2).getImg_url() + "-seven").apply(new RequestOptions().placeholder(R.drawable.base_img2)).into(home_item_img5);
                            }

                        }

                        // The badge shows only when there are more than three images. It is hidden
                        // otherwise, so a reused row does not keep a badge from another post.
                        LinearLayout tishi_view = helper.getView(R.id.tishi_view);
                        if (item.getImages().size() > 3) {
                            TextView tishi_txt = helper.getView(R.id.tishi_txt);
                            tishi_view.setVisibility(View.VISIBLE);
                            // The badge shows the total image count, not the number left out. For
                            // example, 5 images show "+5".
                            tishi_txt.setText("+" + item.getImages().size());
                        } else {
                            tishi_view.setVisibility(View.GONE);
                        }


                        // The upvote icon and the count texts are set again for this layout, with
                        // the same zero-value labels.
                        helper.setImageDrawable(R.id.dianzan_img, item.isIs_upvote() ? getContext().getResources().getDrawable(R.drawable.zan_select_icon) : getContext().getResources().getDrawable(R.drawable.zan_unselect_icon));
                        helper.setText(R.id.xiazaliang, item.getDownload_num() == 0 ? "无下载量" : "下载量 " + item.getDownload_num() + "次");
                        helper.setText(R.id.dianzan_content, item.getUpvote_count() == 0 ? "点赞" : item.getUpvote_count() + "");
                        helper.setText(R.id.pl_content, item.getComments() == null || item.getComments().size() == 0 ? "评论" : item.getComments().size() + "");


                        // The comment list and more bar repeat the video case, using this row's
                        // holder array and adapter.
                        RecyclerView home_pl_recy3 = helper.getView(R.id.home_pl_recy);
                        TextView home_more_btn3 = helper.getView(R.id.home_more_btn);
                        List[] newdata3 = {new ArrayList<>()};
                        View home_more_view3 = helper.getView(R.id.home_more_view);
                        if (item.getComments() != null) {
                            if (item.getComments().size() > 3) {
                                home_more_view3.setVisibility(View.VISIBLE);
                                newdata3[0] = item.getComments().subList(0, 2);
                                home_more_btn3.setTag(0);
                                home_more_btn3.setText("查看全部" + item.getComments().size() + "条评论");
                                helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_unslect_icon));
                            } else {
                                newdata3[0] = item.getComments();
                                home_more_view3.setVisibility(View.GONE);
                            }

                        } else {
                            home_more_view3.setVisibility(View.GONE);
                        }
                        home_pl_recy3.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                        PinglunAdapter pinglunAdapter3 = new PinglunAdapter(R.layout.pinglun_item, newdata3[0]);
                        home_pl_recy3.setAdapter(pinglunAdapter3);
                        // A comment tap reports the comment index and this row's position, read
                        // when the tap happens.
                        pinglunAdapter3.setOnItemClickListener((adapter, view, pos) -> onItemClickListener.success(pos, helper.getLayoutPosition()));


                        // A click switches this row's list between the first two comments and all
                        // of them, and flips the tag between 0 and 1.
                        home_more_btn3.setOnClickListener(view -> {


                            if ((Integer) (view.getTag()) == 0) {
                                newdata3[0] = item.getComments();
                                view.setTag(1);
                                home_more_btn3.setText("收起");
                                helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_slect_icon));
                            } else {
                                newdata3[0] = item.getComments().subList(0, 2);
                                view.setTag(0);
                                home_more_btn3.setText("查看全部" + item.getComments().size() + "条评论");
                                helper.setImageDrawable(R.id.home_more_img, getContext().getResources().getDrawable(R.drawable.more_unslect_icon));
                            }
                            pinglunAdapter3.setNewInstance(newdata3[0]);
                            pinglunAdapter3.notifyDataSetChanged();
                        });
                        break;
                    // Not chosen by getItemType, so no views are bound here.
                    default:
                        break;


                }


                // Ends the image branch once the inner switch has bound a type 1, 2 or 3 row.
                break;


        }
    }
}
