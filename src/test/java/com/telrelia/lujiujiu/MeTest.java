/*
 * Tests the me tab and the screens it opens: profile, nickname, birthday, avatar upload, feedback
 * and the app's share code. Each test stores a login, opens the tab with openTab and acts through
 * phone.perform. It then checks view texts, lastToast, the top activity and, in places,
 * GlobalConfig or the backend's own answer. Most checks read the screen or the toast once, and
 * upload steps are followed by a wait:1000 command first. The failure tests stop the backend
 * before the upload, then check both the failure toast and that the loading text is gone.
 */
package com.telrelia.lujiujiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.view.meview.MeActivity;
import com.telrelia.lujiujiu.view.meview.NicknameActivity;
import com.telrelia.lujiujiu.view.meview.SettingActivity;
import com.telrelia.lujiujiu.view.meview.ShareAppActivity;
import com.telrelia.lujiujiu.view.meview.setting.FeedBackActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The me tab (G1–G3, G5, G6): profile, nickname, birthday and avatar, feedback, sharing the app. */
public class MeTest extends AppTestBase {

    @Test
    public void theMeTabShowsTheNameAndAMaskedPhone() throws Exception {
        storeLogin("13800000001");
        openTab("main_my_rb");
        // The tab shows the stored name and the phone number with its middle four digits masked,
        // so 13800000001 reads 138****0001.
        assertEquals("小林妈妈", text("me_name"));
        assertEquals("138****0001", text("me_phone"));
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        storeLogin("13800000001");
        openTab("main_my_rb");
        phone.perform("click:me_user_view");
        assertScreen(MeActivity.class);
        phone.perform("clicktext:更改姓名");
        assertScreen(NicknameActivity.class);
        // An emptied name is refused with a toast; the second try with a name is saved and shown.
        phone.perform("type:edit_nikename=");
        phone.perform("click:login_btn");
        assertEquals("请输入名称！", lastToast());
        phone.perform("type:edit_nikename=林妈妈");
        phone.perform("click:login_btn");
        assertEquals("更改成功！", lastToast());
        assertTrue(phone.screen().contains("林妈妈"));
        phone.perform("back");
        // Back on the me tab, the header must already show the new name.
        assertEquals("林妈妈", text("me_name"));
    }

    @Test
    public void theBirthdayIsPickedAndSavedInSeconds() throws Exception {
        storeLogin("13800000001");
        openTab("main_my_rb");
        phone.perform("click:me_user_view");
        phone.perform("clicktext:更改生日");
        phone.perform("clicktext:确定"); // the wheels start on today
        // Today is formatted in the test machine's default time zone, the same way the picked date
        // is shown.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(phone.screen().contains(today));
        assertEquals(today, GlobalConfig.getUserDetailInfo().data.birthday); // the profile kept for the app's screens
        phone.perform("back");
        phone.perform("click:me_user_view"); // as the server keeps it
        assertTrue(phone.screen(), phone.screen().contains(today));
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        storeLogin("13800000001");
        openTab("main_my_rb");
        phone.perform("click:me_user_view");
        // The avatar flow asks for storage access, takes a picked image, crops it in UCrop and
        // uploads it; the wait gives the upload time before the toast is read.
        phone.perform("clicktext:更改头像");
        phone.perform("allow");
        phone.perform("pick");
        assertScreen(UCropActivity.class); // the 1:1 crop the app asks
        phone.perform("click:menu_crop");
        phone.perform("wait:1000");
        assertEquals("保存成功", lastToast());
    }

    @Test
    public void aSecondAvatarReplacesTheFirst() throws Exception {
        // The login's token is kept so that MyBaseInfo can be asked for the saved avatar after
        // each upload.
        String token = storeLogin("13800000001");
        openTab("main_my_rb");
        phone.perform("click:me_user_view");
        String[] avatars = new String[2];
        for (int i = 0; i < 2; i++) {
            phone.perform("clicktext:更改头像");
            // The permission prompt appears only on the first pick, so it is answered only when
            // the screen shows it.
            if (phone.screen().contains("[permission]")) phone.perform("allow");
            phone.perform("pick");
            phone.perform("click:menu_crop");
            phone.perform("wait:1000");
            assertEquals("保存成功", lastToast());
            avatars[i] = post("/ljj/home/MyBaseInfo", "", token).getAsJsonObject("data").get("avatar").getAsString();
        }
        // Two uploads must leave two different stored avatar values, so the second does not reuse
        // the first one's.
        assertTrue(avatars[0] + " " + avatars[1], !avatars[1].equals(avatars[0]));
    }

    @Test
    public void aFailedAvatarUploadEndsTheLoading() throws Exception {
        storeLogin("13800000001");
        openTab("main_my_rb");
        phone.perform("click:me_user_view");
        phone.perform("clicktext:更改头像");
        phone.perform("allow");
        phone.perform("pick");
        // The backend stops after the crop screen opens, so only the upload itself fails.
        backend.stop(); // the network is gone
        phone.perform("click:menu_crop");
        phone.perform("wait:1000");
        assertEquals("上传失败", lastToast());
        // The upload's loading text must be gone after the failure toast, so the screen does not
        // stay blocked.
        assertFalse(phone.screen(), phone.screen().contains("正在上传"));
    }

    @Test
    public void feedbackIsSentWithItsPicture() throws Exception {
        storeLogin("13800000002");
        openTab("main_my_rb");
        phone.perform("click:ll_my_setting");
        phone.perform("click:user_feedback_view");
        assertScreen(FeedBackActivity.class);
        // Submitting with no description is refused with a toast before any picture is chosen.
        phone.perform("click:login_btn");
        assertEquals("请描述您遇到的问题", lastToast());
        phone.perform("click:chose_img");
        // Denying storage first must leave a dialog that cancels cleanly; the second try allows it
        // and picks.
        phone.perform("deny");
        phone.perform("click:btn_cancel"); // the picker's dialog: access denied
        phone.perform("click:chose_img");
        phone.perform("allow");
        phone.perform("pick");
        // The picture counter reads 1/3 after one picture.
        assertEquals("1/3", text("tv_num"));
        phone.perform("type:feed_back=上传照片时偶尔会卡住");
        phone.perform("click:login_btn");
        // A sent report thanks the user and returns to the settings screen.
        assertEquals("感谢您的反馈", lastToast());
        assertScreen(SettingActivity.class);
    }

    @Test
    public void aFailedPictureUploadEndsTheFeedbackLoading() throws Exception {
        storeLogin("13800000002");
        openTab("main_my_rb");
        phone.perform("click:ll_my_setting");
        phone.perform("click:user_feedback_view");
        phone.perform("click:chose_img");
        phone.perform("allow");
        phone.perform("pick");
        phone.perform("type:feed_back=上传照片时偶尔会卡住");
        backend.stop(); // the network is gone
        phone.perform("click:login_btn");
        phone.perform("wait:1000");
        assertEquals("上传失败", lastToast());
        // The submit's loading text must be cleared once the upload fails.
        assertFalse(phone.screen(), phone.screen().contains("正在提交"));
    }

    @Test
    public void feedbackLongerThan200CharactersIsWarnedOf() throws Exception {
        storeLogin("13800000002");
        openTab("main_my_rb");
        phone.perform("click:ll_my_setting");
        phone.perform("click:user_feedback_view");
        // A new char[201] holds 201 NUL chars, replaced with '字' to give one character over the
        // 200 in the warning.
        phone.perform("type:feed_back=" + new String(new char[201]).replace('\0', '字'));
        assertTrue(phone.screen(), phone.screen().contains("最多可输入200字"));
    }

    @Test
    public void theAppsQrCodeCanBeSavedToThePhone() throws Exception {
        storeLogin("13800000001");
        openTab("main_my_rb");
        // Opens the share-app screen, which asks for storage, then the code image, whose save is
        // tested below.
        phone.perform("click:share_view");
        phone.perform("allow"); // the storage
        assertScreen(ShareAppActivity.class);
        phone.perform("click:iv_share_app");
        assertTrue(phone.screen(), phone.screen().contains("APP注册下载"));
        phone.perform("click:tv_phone");
        phone.perform("wait:1000");
        assertEquals("保存成功", lastToast());
        // The last broadcast sent must be the media-scanner request for the saved file, and that
        // file must not be empty.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    // ---------------------------------------------------------------- helpers

    private String text(String id) {
        // Reads the text of the view with that id on the screen on top.
        return ((TextView) phone.view(id)).getText().toString();
    }
}
