/*
 * Drives the settings screen through a simulated phone against a test backend. Each test but the
 * last stores a login, opens the my tab and taps into SettingActivity, then checks the screen, the
 * stored token or the backend's state. Actions are verb:target strings: click by view id,
 * clicktext by visible text, and type as id=value. The last test ends the token on the backend
 * before launching, then checks that the app closes.
 */
package com.telrelia.lujiujiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.view.login.LoginMainActivity;
import com.telrelia.lujiujiu.view.meview.SettingActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A8–A11 and the token rules: the settings screen and what the backend does with the token. */
public class SettingsTest extends AppTestBase {

    /**
     * Shared entry for four tests, always on number 13800000002 and ending on SettingActivity.
     */
    private void openSettings() throws Exception {
        storeLogin("13800000002");
        openTab("main_my_rb");
        phone.perform("click:ll_my_setting");
        assertScreen(SettingActivity.class);
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheLoginScreen() throws Exception {
        openSettings();
        phone.perform("click:logout_view");
        phone.perform("clicktext:确定");
        assertScreen(LoginMainActivity.class);
        // The cleared token must compare equal to the empty string, so a token left in place fails
        // here.
        assertEquals("", GlobalConfig.getAccess_token());
    }

    @Test
    public void deletingTheAccountRemovesTheUser() throws Exception {
        openSettings();
        phone.perform("click:logoff_view");
        phone.perform("clicktext:确认");
        assertScreen(LoginMainActivity.class);
        assertEquals("", GlobalConfig.getAccess_token());
        // the number can register again, as a new user
        phone.perform("type:text_phone=13800000002");
        // The code is requested first, so that smsCode can then read it back for the same number.
        phone.perform("click:yzm_btn");
        phone.perform("type:txt_pass=" + smsCode("13800000002"));
        phone.perform("click:iv_checked");
        phone.perform("click:login_yzm");
        phone.perform("click:main_my_rb");
        // The expected name ends in the number's last four digits, 0002, which shows the earlier
        // account was replaced by a fresh one.
        assertEquals("用户0002", ((TextView) phone.view("me_name")).getText().toString());
    }

    @Test
    public void checkForUpdateShowsTheNewVersionAndDownloadsIt() throws Exception {
        openSettings();
        phone.perform("click:check_update_view");
        assertTrue(phone.screen(), phone.screen().contains("修复了已知问题，提升了上传速度"));
        phone.perform("clicktext:立即更新");
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one enqueued download is expected, and its URI must be the backend's static apk
        // path.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(backend.url() + "/static/app.apk", shadowOf(shadowOf(dm).getRequest(1)).getUri().toString());
        assertFalse(phone.screen(), phone.screen().contains("正在下载中")); // the download is complete
        assertEquals("application/vnd.android.package-archive", phone.outside.get(phone.outside.size() - 1).getType()); // and installs
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        // 300 KiB is written so that the size shown on the settings screen cannot start with 0
        // before clearing.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        openSettings();
        TextView size = (TextView) phone.view("huancun");
        assertTrue(size.getText().toString(), !size.getText().toString().startsWith("0"));
        phone.perform("click:clear_cache_view");
        // The view fetched before the tap is read again, so the label must change on that same
        // view instance.
        assertEquals("0", size.getText().toString());
        assertTrue(!junk.exists());
    }

    @Test
    public void anExpiredTokenClosesAllScreens() throws Exception {
        // storeLogin returns the stored token, and logging it out on the backend leaves the app
        // holding a token the backend no longer accepts.
        String token = storeLogin("13800000001");
        post("/ljj/home/logout", "", token); // the session ended elsewhere
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Launching MainActivity with that token must leave the phone with every screen closed.
        assertTrue(phone.closed());
    }
}
