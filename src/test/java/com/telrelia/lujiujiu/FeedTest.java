/*
 * Drives the home tab, its posts and the screens they open, end to end, against the test backend.
 * Each test logs an account in with storeLogin and launches MainActivity, mostly through openHome.
 * It then acts through phone.perform commands and checks screen text, view texts, toasts, the top
 * activity or values held in GlobalConfig. The private helpers poll with TestUtil.idleUntil for up
 * to 5000 ms, so checks wait for the backend's answers. Several tests call
 * phone.perform("refresh") after a change, so a value that was only drawn locally and not kept by
 * the server fails the test.
 */
package com.telrelia.lujiujiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.view.activity_photo.ActivityPhotoListForSchoolActivity;
import com.telrelia.lujiujiu.view.goods.GoodsDetailActivity;
import com.telrelia.lujiujiu.view.guanli.MoreSpaceListActivity;
import com.telrelia.lujiujiu.view.guanli.ShareJoinSpaceActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceImageVideoDetailActivity;
import com.telrelia.lujiujiu.view.meview.MyCollectListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Jobs B1–B22: the home tab's spaces and feed, likes, comments, deleting and publishing posts, a post's details, the
 * image viewer, search, a user's page, recycle bin and collections, QR codes and joining a space from an invite.
 */
public class FeedTest extends AppTestBase {

    /** Logs the user in and opens the home tab (closing the class notice that greets a member). */
    private void openHome(String mobile) throws Exception {
        // The login is stored before the launch so that MainActivity opens already signed in as
        // that account.
        storeLogin(mobile);
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The wait ends on either the notice's OK button or the no-space text, because an account
        // in no space gets no notice; if neither shows within 5000 ms the helper carries on
        // without failing.
        TestUtil.idleUntil(() -> phone.screen().contains("#iv_ok") || shows("还没有加入任何空间"), 5000);
        // The OK button is clicked only when it is present, so openHome also works for accounts
        // with no notice.
        if (phone.screen().contains("#iv_ok")) phone.perform("click:iv_ok");
    }

    /**
     * The screen dump quotes each text whole, so a search for 公园 matches a tag reading exactly 公园
     * but not the title 第一次去公园.
     */
    private boolean shows(String text) {
        return phone.screen().contains("'" + text + "'");
    }

    /** The text shows (waiting a moment for the backend's answer, as a person would). */
    private void assertShows(String text) {
        // The full screen dump goes into the failure message, so a miss shows what was on screen
        // instead.
        assertTrue(text + " is not on screen:\n" + phone.screen(), TestUtil.idleUntil(() -> shows(text), 5000));
    }

    /** The view's text becomes expected (waiting a moment for the backend's answer). */
    private void assertText(String id, String expected) {
        // The result of the poll is ignored; the assertEquals below reads the view again so that a
        // timeout reports the actual text.
        TestUtil.idleUntil(() -> expected.equals(((TextView) phone.view(id)).getText().toString()), 5000);
        assertEquals(expected, ((TextView) phone.view(id)).getText().toString());
    }

    /**
     * Polls lastToast the same way as assertText, then asserts once more so that a mismatch
     * reports the toast that was really shown.
     */
    private void assertToast(String expected) {
        TestUtil.idleUntil(() -> expected.equals(lastToast()), 5000);
        assertEquals(expected, lastToast());
    }

    private void assertGone(String text) {
        // Passes as soon as the text is absent, so a row that disappears only after a refresh's
        // answer still counts.
        assertTrue(text + " is still on screen:\n" + phone.screen(), TestUtil.idleUntil(() -> !shows(text), 5000));
    }

    /** Lets a sliding page (a smooth scroll, computed as the screen draws) come to rest. */
    private void slide() {
        // An off-screen 360×1400 canvas gives the decor view something to draw into, because the
        // page's smooth scroll only advances when it is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 1400, Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms give the scroll 800 ms of looper time, with a draw after each step.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            phone.top().getWindow().getDecorView().draw(canvas);
        }
        phone.settle();
    }

    /** Presses and holds the comment showing text. */
    private void longClickText(String text) {
        // The long press goes to the pl_content view of the row showing that text, so it hits that
        // comment and not another row's.
        touch("longclick", viewInRow(text, "pl_content"));
    }

    @Test
    public void b3TheFeedShowsTheSpacesPostsWithLikesAndComments() throws Exception {
        // Opens the account's first space and checks the title, shot date, tag, comment and like
        // count of its post, together.
        openHome("13800000001");
        assertShows("小林的成长相册");
        assertShows("第一次去公园");
        assertShows("拍摄于2024-05-01");
        assertShows("公园");
        assertShows("王老师：宝宝笑得真开心");
        assertText("dianzan_content", "1");
        assertGone("运动会集体照"); // another space's post
    }

    @Test
    public void b1TappingASpaceMakesItTheCurrentOne() throws Exception {
        openHome("13800000001");
        // Tapping a space's name in the home header switches the feed to that space.
        phone.perform("clicktext:三年二班");
        // The switch scrolls the header's pager, which must come to rest before its member line
        // can be read.
        slide();
        assertShows("三年二班 成员2人");
        assertShows("运动会集体照");
        // The switch is stored in GlobalConfig as the space id "2".
        assertEquals("2", GlobalConfig.getSpaceID());
        openHome("13800000001"); // the server keeps it as the current space: it opens first next time
        assertShows("运动会集体照");
    }

    @Test
    public void b1AfterEditingOnMyPageTheSpacesStillSwitch() throws Exception {
        openHome("13800000001");
        phone.perform("clicktext:三年二班");
        // Reopening puts the last chosen space first, so 三年二班 must be tapped back before the edit.
        openHome("13800000001"); // 三年二班 first, 小林的成长相册 second
        phone.perform("clicktext:小林的成长相册");
        slide();
        phone.perform("click:avatar_url"); // my page, where I edit my post
        // The user's page asks for storage access before it opens.
        phone.perform("allow");
        phone.perform("click:more_operate_view");
        phone.perform("click:edit_view");
        phone.perform("click:fabu_btn");
        assertScreen(MainActivity.class); // its space is first now, and the one shown
        phone.perform("clicktext:三年二班");
        slide();
        assertShows("运动会集体照");
        // Both the feed and GlobalConfig must follow the second switch after returning from
        // publishing.
        assertEquals("2", GlobalConfig.getSpaceID());
    }

    @Test
    public void b6TheHeartLikesAndUnlikesAPost() throws Exception {
        openHome("13800000001");
        // The first tap likes the post, taking the count from 1 to 2, and the second unlikes it
        // back to 1; each count is checked after a refresh.
        phone.perform("click:dianzan_view");
        phone.perform("refresh"); // as the server keeps it
        assertText("dianzan_content", "2");
        phone.perform("click:dianzan_view");
        phone.perform("refresh");
        assertText("dianzan_content", "1");
    }

    @Test
    public void b7CommentOnAPostAndReplyToAComment() throws Exception {
        openHome("13800000001");
        // Sends a new comment on the post. The comment must appear at once, before any refresh.
        phone.perform("click:comment_view");
        phone.perform("type:pinglun_edit=真好看");
        phone.perform("click:pinglun_send");
        assertShows("小林妈妈：真好看");

        // Tapping an existing comment makes the next comment a reply to its author, as the edit
        // box's hint shows.
        phone.perform("clicktext:王老师：宝宝笑得真开心");
        assertEquals("回复王老师", ((TextView) phone.view("pinglun_edit")).getHint().toString());
        phone.perform("type:pinglun_edit=谢谢老师");
        phone.perform("click:pinglun_send");
        // After the refresh, the comment and the reply, with its 回复 form, must both come back from
        // the server.
        phone.perform("refresh"); // as the server keeps them
        assertShows("小林妈妈：真好看");
        assertShows("小林妈妈回复王老师：谢谢老师");
    }

    @Test
    public void b8DeleteOwnComment() throws Exception {
        openHome("13800000001");
        phone.perform("click:comment_view");
        phone.perform("type:pinglun_edit=发错了");
        phone.perform("click:pinglun_send");
        // The user's own comment, sent just before, is long-pressed and its delete is confirmed.
        longClickText("小林妈妈：发错了");
        phone.perform("clicktext:确认");
        phone.perform("refresh");
        assertGone("小林妈妈：发错了");
        // another's comment offers no deleting
        longClickText("王老师：宝宝笑得真开心");
        // Long-pressing another user's comment must not bring up the delete question.
        assertFalse(phone.screen().contains("确认删除这条评论信息？"));
    }

    @Test
    public void b9DeleteOwnPostMovesItToTheRecycleBin() throws Exception {
        openHome("13800000001");
        // The post's more menu offers delete; confirming it and refreshing must take the post off
        // the feed.
        phone.perform("click:more_operate_view");
        phone.perform("click:delete_view");
        phone.perform("clicktext:确认");
        phone.perform("refresh");
        assertGone("第一次去公园");
    }

    @Test
    public void b13PublishPhotosToTheSpace() throws Exception {
        openHome("13800000001");
        // Opens the publisher, picks one image, writes the text and picks the 公园 tag before
        // publishing.
        phone.perform("click:iv_upload");
        pickImage("chose_img");
        phone.perform("type:picture_et=荡秋千");
        phone.perform("clicktext:公园");
        phone.perform("click:fabu_btn");
        assertShows("荡秋千");
        phone.perform("refresh"); // as the server keeps it
        assertShows("荡秋千");
        // The space's upload queue in GlobalConfig is read as JSON text, so an emptied queue reads
        // "[]".
        assertEquals("[]", GlobalConfig.getUploadImageVideoEntityListData("1")); // nothing left to upload
    }

    @Test
    public void b14APostsDetailShowsAllCommentsAndTakesLikesAndComments() throws Exception {
        openHome("13800000001");
        // Tapping the post's header opens its detail, where the like and the comment below are
        // made.
        phone.perform("click:image_list_header");
        assertScreen(SpaceImageVideoDetailActivity.class);
        assertShows("第一次去公园");
        assertShows("王老师：宝宝笑得真开心");
        phone.perform("click:dianzan_view");
        phone.perform("type:edit_text=再去一次");
        phone.perform("click:btn_ok");
        // The comment sent from the detail must show at once, before leaving it.
        assertShows("小林妈妈：再去一次");
        phone.perform("back");
        assertScreen(MainActivity.class);
        assertText("dianzan_content", "2"); // the feed row follows
        phone.perform("refresh"); // as the server keeps them
        assertText("dianzan_content", "2");
        assertShows("小林妈妈：再去一次");
    }

    @Test
    public void b14APostWithoutCommentsShowsInItsDetail() throws Exception {
        openHome("13800000001");
        // A post of the other space, which has no comments, must still open its detail and show
        // its title.
        phone.perform("clicktext:三年二班");
        phone.perform("clicktext:运动会集体照");
        assertScreen(SpaceImageVideoDetailActivity.class);
        assertShows("运动会集体照");
    }

    @Test
    public void b15CollectAnImageFromTheViewer() throws Exception {
        openHome("13800000001");
        // Opens the image viewer on the post's first image, which counts 1/2.
        phone.perform("click:home_item_img_one");
        assertShows("1/2");
        phone.perform("click:operate_btn");
        assertShows("已收藏");
        assertToast("收藏成功");
    }

    @Test
    public void b15EditAnImagesBrightnessAndContrastAndSaveIt() throws Exception {
        openHome("13800000001");
        // Reads the top-left pixel of the stored image over HTTP, so the check at the end compares
        // server files and not what the phone shows.
        int before = ImageIO.read(new URL(backend.url() + "/static/sample1.png")).getRGB(0, 0);
        phone.perform("click:home_item_img_one");
        phone.perform("click:toolbar_other");
        phone.perform("click:edit_view");
        // Brightness and contrast are moved to 10 and 20 before saving, so the saved pixel must
        // differ from the one read first.
        phone.perform("seek:luminance_seekBar=10");
        phone.perform("seek:contrast_seekBar=20");
        phone.perform("click:right_view");
        assertToast("保存成功");
        assertNotEquals(before, ImageIO.read(new URL(backend.url() + "/static/sample1.png")).getRGB(0, 0)); // saved as processed
    }

    @Test
    public void b16SearchASpaceByTagOrWord() throws Exception {
        openHome("13800000001");
        // Picking the 公园 tag lists its post; searching 秋千 afterwards must leave that post out.
        phone.perform("click:search_view");
        phone.perform("clicktext:公园");
        assertShows("第一次去公园");
        phone.perform("type:search_src_text=秋千");
        phone.perform("enter:search_src_text");
        assertGone("第一次去公园");
    }

    @Test
    public void b16SearchBeforeAnySpaceIsSelectedStaysHome() throws Exception {
        openHome("13800000003"); // in no space yet
        assertShows("还没有加入任何空间");
        // With no space chosen, the search button must not leave the home screen.
        phone.perform("click:search_view");
        assertScreen(MainActivity.class);
    }

    @Test
    public void b18AUsersPageShowsTheirPostsAndLikes() throws Exception {
        // A second account switches to the first space, then opens its post author's page by
        // tapping the avatar.
        openHome("13800000002");
        phone.perform("clicktext:小林的成长相册");
        slide();
        phone.perform("click:avatar_url");
        phone.perform("allow"); // the user's page asks for the storage
        assertScreen(SpaceActivity.class);
        assertShows("小林妈妈");
        // That author's page counts one post and one like.
        assertText("tv_dongtai", "1");
        assertText("tv_zan_num", "1");
        assertShows("第一次去公园");
        assertGone("回收站"); // another's page: photos and videos only
    }

    @Test
    public void b19DeleteFromMyPageThenRestoreFromTheRecycleBin() throws Exception {
        openHome("13800000001");
        // Opens the user's own page from the post's avatar, then deletes the post from there.
        phone.perform("click:avatar_url");
        phone.perform("allow");
        phone.perform("click:more_operate_view");
        phone.perform("click:delete_view");
        phone.perform("clicktext:确认");
        // The post count falls from 1 to 0 on deleting and must be back at 1 after restoring from
        // the recycle bin.
        assertText("tv_dongtai", "0");
        phone.perform("clicktext:回收站");
        slide();
        assertShows("第一次去公园");
        phone.perform("click:more_operate_view");
        phone.perform("click:regain_view");
        assertToast("恢复成功");
        assertText("tv_dongtai", "1");
    }

    @Test
    public void b20MyCollectionsCanBeDeleted() throws Exception {
        openHome("13800000001");
        // My collections are opened from the me tab, and the collected photo is removed in edit
        // mode.
        phone.perform("click:main_my_rb");
        phone.perform("click:ll_my_collect");
        assertScreen(MyCollectListActivity.class);
        phone.view("iv_photo");
        phone.perform("clicktext:编辑");
        phone.perform("click:iv_delete");
        // After the delete mark is clicked the list must hold no photo view.
        assertFalse(phone.screen().contains("#iv_photo"));
    }

    @Test
    public void b2PickASpaceFromTheFullList() throws Exception {
        openHome("13800000001");
        // 更多... opens the full list of spaces; choosing one there must return to home with that
        // space current.
        phone.perform("clicktext:更多...");
        phone.perform("clicktext:三年二班");
        assertScreen(MainActivity.class);
        assertShows("运动会集体照");
        assertEquals("2", GlobalConfig.getSpaceID());
    }

    @Test
    public void b17b22ScanAnInviteAndJoinTheSpace() throws Exception {
        openHome("13800000002"); // the teacher shows the invite of 三年二班
        phone.perform("clicktext:三年二班");
        slide();
        // Opens the space's invite and then its QR code page.
        phone.perform("click:ll_yaoqin_view");
        phone.perform("click:share_qrcode_btn");
        assertShows("三年二班");
        View qr = phone.view("iv_qrcode");
        // The QR view is drawn into a bitmap of its laid-out size; Bitmap.createBitmap throws if
        // that size is zero.
        Bitmap shown = Bitmap.createBitmap(qr.getWidth(), qr.getHeight(), Bitmap.Config.ARGB_8888);
        qr.draw(new Canvas(shown));
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        // ZXing's RGBLuminanceSource takes packed ARGB ints, row by row, which is what getPixels
        // gives with the bitmap's width as the stride.
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer( // as the new user's scanner reads it
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        openHome("13800000003"); // a new user, in no space yet
        assertShows("还没有加入任何空间");
        phone.perform("click:iv_saoma");
        phone.perform("allow"); // the camera
        // The decoded link is typed in as the scan's result, so the join page must accept what the
        // QR code actually holds.
        phone.perform("type:et_capture_result=" + link);
        phone.perform("click:capture_confirm");
        assertScreen(ShareJoinSpaceActivity.class);
        assertShows("王老师邀请您加入：");
        assertShows("实验小学三年二班");
        // Confirming the join must toast success and return to home on the joined space's feed.
        phone.perform("click:confirm_btn");
        assertToast("加入成功");
        assertScreen(MainActivity.class);
        assertShows("运动会集体照");
    }

    @Test
    public void b4TheSpacesNoticeIsShownUntilConfirmed() throws Exception {
        // Launches without openHome, so the notice is still there to be seen before it is
        // confirmed.
        storeLogin("13800000001");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertShows("周五下午家长会，请准时参加。");
        phone.perform("click:iv_ok");
        // After OK is clicked once, a new launch must go straight to the feed without the notice.
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)); // next time
        assertShows("第一次去公园");
        assertFalse(shows("周五下午家长会，请准时参加。"));
    }

    @Test
    public void b5TheClassActivityBannerOpensItsPhotos() throws Exception {
        // The class space shows an activity banner with its time left; tapping its image opens
        // that activity's photos.
        openHome("13800000001");
        phone.perform("clicktext:三年二班");
        slide();
        assertShows("秋季运动会");
        assertTrue(phone.screen().contains("距结束："));
        phone.perform("click:image");
        assertScreen(ActivityPhotoListForSchoolActivity.class);
    }

    @Test
    public void b10SharingAPhotoPostNeedsWeChat() throws Exception {
        // No WeChat package is installed on the test phone, so choosing WeChat in the share sheet
        // must end in the missing-app toast.
        openHome("13800000001");
        phone.perform("click:more_operate_view");
        phone.perform("click:share_view");
        phone.perform("clicktext:微信");
        assertToast("未安装微信，请安装微信！");
    }

    @Test
    public void b11DownloadAVideoKeepsItsType() throws Exception {
        String owner = storeLogin("13800000001");
        // Uploads a small file under a space-video key, then posts it as the newest post of space
        // 1 with type=1, before the app is opened.
        RequestBody clip = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("key", "space-video/clip.mp4")
                .addFormDataPart("file", "clip.mp4", RequestBody.create(null, new byte[]{0, 0, 0, 24})).build();
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/ljj/fileupload/ossuploadfile")
                .header("Authorization", owner).post(clip).build()).execute().close();
        post("/ljj/space/addContent", "space_id=1&type=1&vediolist=space-video/clip.mp4&upcontent=" + enc("荡秋千"), owner);
        openHome("13800000001");
        phone.perform("click:more_operate_view"); // the newest post, the video
        phone.perform("click:download_view");
        assertToast("视频下载成功");
        // The download lands in the app's external pictures folder, and the first file there must
        // keep the .mp4 ending.
        File[] saved = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved[0].getName(), saved[0].getName().endsWith(".mp4"));
    }

    @Test
    public void b12EditOwnPhotoPost() throws Exception {
        openHome("13800000001");
        phone.perform("click:more_operate_view");
        phone.perform("click:edit_view");
        // The editor opens with the post's current text.
        assertEquals("第一次去公园", ((TextView) phone.view("picture_et")).getText().toString());
        phone.perform("type:picture_et=第一次去公园放风筝");
        // The editor is kept before publishing because publishing finishes it and phone.top() then
        // points elsewhere.
        Activity editor = phone.top();
        phone.perform("click:fabu_btn");
        Intent result = shadowOf(editor).getResultIntent(); // what the post's detail and my page read back
        assertTrue(result.getStringExtra("publish_info_entity").contains("第一次去公园放风筝"));
        // Position 0 is the post's row in the feed, the first one.
        assertEquals(0, result.getIntExtra("publish_of_position", -1));
        assertShows("第一次去公园放风筝");
        // The edit must keep the same post, so its comment and its like count of 1 survive the
        // refresh.
        phone.perform("refresh"); // the same post, its likes and comments kept
        assertShows("第一次去公园放风筝");
        assertShows("王老师：宝宝笑得真开心");
        assertText("dianzan_content", "1");
    }

    @Test
    public void b13ASpaceCanKeepItsOwnTags() throws Exception {
        openHome("13800000001");
        phone.perform("click:iv_upload");
        // A new tag typed in the publisher's tag dialog appears with # marks on both sides and can
        // be deleted again.
        phone.perform("clicktext:添加标签");
        phone.perform("type:text_content=游乐场");
        phone.perform("click:bottom_select_confirm_tv");
        assertShows("#游乐场#");
        tap(viewInRow("#游乐场#", "iv_delete")); // the tag's own delete mark
        assertGone("#游乐场#");
    }

    @Test
    public void onlyTheAuthorMayDeleteAPost() throws Exception {
        // The second account opens the first account's post, so its more menu is not the author's.
        openHome("13800000002");
        phone.perform("clicktext:小林的成长相册");
        slide();
        phone.perform("click:more_operate_view"); // 小林妈妈's post: share only
        // The more menu is a popup window, so it is reached through the application shadow and not
        // through the activity's views.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.delete_view).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.edit_view).getVisibility());
    }

    @Test
    public void aPostDeletedFromTheRecycleBinIsGoneForGood() throws Exception {
        openHome("13800000001");
        // The post is deleted to the recycle bin first, then deleted from there, which asks the
        // permanent-delete question.
        phone.perform("click:more_operate_view");
        phone.perform("click:delete_view");
        phone.perform("clicktext:确认");
        phone.perform("click:main_my_rb");
        phone.perform("click:self_index_view");
        phone.perform("allow"); // my page asks for the storage
        phone.perform("clicktext:回收站");
        slide();
        assertShows("第一次去公园");
        phone.perform("click:more_operate_view");
        phone.perform("click:delete_view");
        assertShows("删除后将彻底不可恢复，是否确认删除？");
        phone.perform("clicktext:确认");
        phone.perform("refresh");
        assertGone("第一次去公园");
    }

    @Test
    public void aCommentNeedsTextAndAPostNeedsAPhoto() throws Exception {
        openHome("13800000001");
        phone.perform("click:comment_view");
        // Sending an empty comment must be refused with a toast, and so must publishing text with
        // no image.
        phone.perform("click:pinglun_send");
        assertToast("评论点什么吧");
        phone.perform("back");
        phone.perform("click:iv_upload");
        phone.perform("type:picture_et=没有照片");
        phone.perform("click:fabu_btn");
        assertToast("请选择图片！");
    }

    /** Scans a code: the scanner stand-in takes the code's text. */
    private void scan(String code) {
        // Types the code's text into the capture screen's result field in place of a camera scan.
        phone.perform("click:iv_saoma");
        // The camera permission is asked only on the first scan of a test, so later scans skip it.
        if (phone.screen().contains("[permission]")) phone.perform("allow"); // the camera, the first time
        phone.perform("type:et_capture_result=" + code);
        phone.perform("click:capture_confirm");
    }

    @Test
    public void b17ScannedCodesOpenWhatTheyName() throws Exception {
        openHome("13800000001");
        // A goods link opens its goods and a bare share link opens the full list of spaces. Any
        // other link goes to another app, and an empty code gets a toast.
        scan(backend.url() + "/ljj/goods?goods_id=1");
        assertScreen(GoodsDetailActivity.class);
        phone.perform("back");
        scan(backend.url() + "/ljj/login/ljjshare");
        assertScreen(MoreSpaceListActivity.class);
        phone.perform("back");
        scan("https://www.example.com/hello");
        // phone.outside records intents sent outside the app; the last one must carry the scanned
        // link as its data.
        assertEquals("https://www.example.com/hello", phone.outside.get(phone.outside.size() - 1).getDataString());
        scan("");
        assertToast("无法识别此二维码");
    }

    @Test
    public void b22AnInviteJoinsOnlyOnceAndOnlyWhileValid() throws Exception {
        openHome("13800000001");
        // An invite to a space the account is already in still shows the join page; confirming it
        // returns home.
        scan(backend.url() + "/ljj/login/ljjshare?space_id=2&uid=2"); // already a member
        phone.perform("click:confirm_btn");
        assertScreen(MainActivity.class);
        // An invite from a user outside the named space must be refused with the invalid toast.
        scan(backend.url() + "/ljj/login/ljjshare?space_id=3&uid=1"); // the inviter is not in that space
        assertToast("邀请已失效");
    }
}
