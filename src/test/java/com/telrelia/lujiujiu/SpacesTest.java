package com.telrelia.lujiujiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrelia.lujiujiu.activity.UserIdentityActivity;
import com.telrelia.lujiujiu.tools.net.GlobalConfig;
import com.telrelia.lujiujiu.view.activity_photo.ActivityPhotoDownLoadActivity;
import com.telrelia.lujiujiu.view.activity_photo.ActivityPhotoFaceRecognitionListActivity;
import com.telrelia.lujiujiu.view.activity_photo.ActivityPhotoLargeActivity;
import com.telrelia.lujiujiu.view.activity_photo.ActivityPhotoListForSchoolActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceAdminManagerActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceDeleteStudentActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceListForSchoolActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceMemberBlackListActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceManagerActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceManagerListActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceMemberManagerActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceMoveManagerActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceNoticeActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceNoticeForReadActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceSearchActivity;
import com.telrelia.lujiujiu.view.guanli.SpaceStudentListActivity;
import com.telrelia.lujiujiu.view.meview.childView.AddChildActivity;
import com.telrelia.lujiujiu.view.meview.childView.ChildListActivity;
import com.telrelia.lujiujiu.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** Spaces (C1-C15), activity photos (D1-D3) and the user's children (G4), through the app's screens. */
public class SpacesTest extends AppTestBase {

    private String token;

    /** Logs the user in and opens 我的 -> 我的空间. */
    private void openMySpaces(String mobile) throws Exception {
        token = storeLogin(mobile);
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.screen().contains("[dialog]")) phone.perform("click:iv_ok"); // the space's notice
        phone.perform("click:main_my_rb");
        phone.perform("click:ll_my_space");
        assertScreen(SpaceManagerListActivity.class);
    }

    /** Whether a shown text view on the top screen (scrolled into view or not) has this text. */
    private boolean listed(String text) {
        return textView(phone.top().getWindow().getDecorView(), text) != null;
    }


    /** Taps the view with this id in the list row that shows the text. */
    private void clickIn(String rowText, String idName) {
        int id = phone.top().getResources().getIdentifier(idName, "id", phone.top().getPackageName());
        View row = textView(phone.top().getWindow().getDecorView(), rowText);
        assertTrue("no row with " + rowText, row != null);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        phone.perform("wait:0"); // a moment after the last tap
        row.findViewById(id).performClick();
        phone.perform("wait:500");
    }

    private static View textView(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = textView(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** 我的空间 -> a space's info screen. */
    private void openSpace(String mobile, String name) throws Exception {
        openMySpaces(mobile);
        clickIn(name, "rl_item");
        assertScreen(SpaceManagerActivity.class);
    }

    private JsonObject info(String spaceId) throws Exception {
        return post("/ljj/spacebase/spaceInfo", "space_id=" + spaceId, token);
    }

    /** Taps the list item at that adapter position (e.g. a tile that shows no text), or a view of it. */
    private void clickItem(String recyclerId, int position, String... child) {
        RecyclerView rv = (RecyclerView) phone.view(recyclerId);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        if (child.length > 0) item = item.findViewById(item.getResources().getIdentifier(child[0], "id", phone.top().getPackageName()));
        phone.perform("wait:0");
        item.performClick();
        phone.perform("wait:500");
    }

    /** Opens the photos of the seeded school activity, as the banner on the class space's home page does. */
    private void openActivityPhotos(String mobile) throws Exception {
        token = storeLogin(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPhotoListForSchoolActivity.class);
        intent.putExtra("activity_id", "1");
        intent.putExtra("type", "1");
        intent.putExtra("space_id", "2");
        intent.putExtra("activity_title", "秋季运动会");
        phone.launch(intent);
    }

    private int count(String recyclerId) {
        return ((RecyclerView) phone.view(recyclerId)).getAdapter().getItemCount();
    }

    private void scrollToEnd(String recyclerId) {
        RecyclerView rv = (RecyclerView) phone.view(recyclerId);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        phone.perform("wait:0");
    }

    /** The caller's space of that name as the backend lists it (null when not listed). */
    private JsonObject space(String name) throws Exception {
        for (JsonElement e : post("/ljj/index/spaceList", "", token).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("space_name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void c1CreateAPersonalSpace() throws Exception {
        openMySpaces("13800000001");
        phone.perform("click:add_space_btn");
        phone.perform("clicktext:创建个人群空间");
        phone.perform("clicktext:宝宝成长记");
        pickImage("ll_film_view");
        phone.perform("click:menu_crop"); // the logo's 1:1 crop
        phone.perform("click:ll_confirm");
        phone.perform("wait:500");
        assertScreen(SpaceManagerListActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("宝宝成长记"));
        JsonObject s = space("宝宝成长记");
        assertEquals(1, s.get("uid").getAsInt());
        assertTrue(s.get("space_logo").getAsString().startsWith("space-logo/"));
    }

    @Test
    public void c2CreateAClassSpaceAtAKnownSchool() throws Exception {
        openMySpaces("13800000001");
        phone.perform("click:add_space_btn");
        phone.perform("clicktext:创建学校班级（需要审核）");
        phone.perform("type:et_school_name=实验");
        phone.perform("clicktext:实验小学");
        phone.perform("click:tv_user_time");
        phone.perform("clicktext:确定");
        phone.perform("click:tv_class_name");
        phone.perform("clicktext:确定");
        phone.perform("click:ll_confirm");
        phone.perform("wait:500");
        String name = java.time.LocalDate.now().getYear() + "级一班";
        assertScreen(SpaceManagerListActivity.class);
        scrollToEnd("join_space_recy");
        assertTrue(phone.screen(), listed(name));
        JsonObject s = space(name);
        assertEquals(2, s.get("space_type_pid").getAsInt());
        assertEquals("实验小学", s.getAsJsonObject("schoolinfo").get("school_name").getAsString());
        assertEquals(1, s.get("is_admin").getAsInt());
    }

    @Test
    public void c3ApplyToJoinAClassSpace() throws Exception {
        openMySpaces("13800000001");
        phone.perform("click:join_space_btn");
        assertScreen(SpaceSearchActivity.class);
        if (phone.screen().contains("去开启")) phone.perform("clicktext:取消"); // location is off on this phone
        phone.perform("type:search_view=实验");
        phone.perform("clicktext:实验小学");
        assertScreen(SpaceListForSchoolActivity.class);
        phone.perform("click:ll_select_grade");
        phone.perform("clicktext:2021级");
        assertTrue(phone.screen(), phone.screen().contains("2021级一班"));
        phone.perform("click:tv_join");
        assertEquals("申请已提交，请等待管理员审核", lastToast());
        phone.perform("click:tv_join");
        assertEquals("您已提交申请，请等待审核", lastToast());
        // the owner sees the request under 审核 and agrees; then the space is the applicant's
        String owner = storeLogin("13800000002");
        JsonObject request = post("/ljj/Usermessage/message", "type=5&page=1", owner).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("申请加入2021级一班", request.get("title").getAsString());
        post("/ljj/Usermessage/repMessage", "type=1&msg_id=" + request.get("id").getAsString(), owner);
        assertEquals(2, post("/ljj/spacebase/spaceInfo", "space_id=3", token).getAsJsonObject("list").get("userusernums").getAsInt());
    }

    @Test
    public void c5LeaveAJoinedSpaceFromMySpaces() throws Exception {
        openMySpaces("13800000001");
        clickIn("三年二班", "ll_delete");
        phone.perform("click:core_dialog_positive");
        assertEquals("退出成功", lastToast());
        assertTrue(!listed("三年二班") && listed("小林的成长相册"));
        assertEquals(null, space("三年二班"));
    }

    @Test
    public void c6SpaceInfoShowsMembersAndTheRowsOfTheRole() throws Exception {
        openSpace("13800000002", "三年二班");
        assertTrue(listed("空间信息(2)") && listed("小林妈妈") && listed("王老师") && listed("成员管理") && listed("转让管理权限"));
        phone.perform("back");
        phone.perform("back");
        openSpace("13800000001", "三年二班"); // a plain member
        assertTrue(listed("王老师") && listed("空间公告") && listed("退出空间"));
        assertTrue(!listed("成员管理") && !listed("黑名单") && !listed("转让管理权限"));
    }

    @Test
    public void c6APersonalSpaceHasNoClassRoster() throws Exception {
        openSpace("13800000001", "小林的成长相册");
        assertTrue(listed("空间名称") && !listed("班级花名册"));
    }

    @Test
    public void c7RenameASpace() throws Exception {
        openSpace("13800000001", "小林的成长相册");
        phone.perform("click:view_space_name");
        phone.perform("type:space_et=小林一家");
        phone.perform("click:login_btn");
        assertScreen(SpaceManagerActivity.class);
        assertTrue(listed("小林一家"));
        assertEquals("小林一家", info("1").getAsJsonObject("list").get("spacename_name").getAsString());
    }

    @Test
    public void c8ChangeTheSpaceLogo() throws Exception {
        openSpace("13800000001", "小林的成长相册");
        pickImage("view_set_space_image");
        phone.perform("click:menu_crop"); // the logo's 1:1 crop
        phone.perform("wait:1000");
        assertTrue(info("1").getAsJsonObject("list").get("spacelogo_btn_url").getAsString().startsWith("space-logo/"));
    }

    @Test
    public void c9LeaveASpaceFromItsInfoScreen() throws Exception {
        openSpace("13800000001", "三年二班");
        phone.perform("click:view_space_exit");
        phone.perform("click:core_dialog_positive");
        assertScreen(SpaceManagerListActivity.class);
        assertTrue(!listed("三年二班"));
        assertEquals("您还不是该空间成员", info("2").get("message").getAsString());
    }

    @Test
    public void c10AnOwnerHandsTheSpaceOverThenLeaves() throws Exception {
        openMySpaces("13800000001");
        clickIn("小林的成长相册", "ll_delete");
        assertTrue(phone.screen().contains("请您先转让空间管理权限！"));
        phone.perform("click:core_dialog_positive");
        assertScreen(SpaceMoveManagerActivity.class);
        phone.perform("clicktext:王老师");
        phone.perform("click:right_view");
        phone.perform("click:core_dialog_positive");
        assertEquals("转让成功", lastToast());
        assertScreen(SpaceManagerListActivity.class);
        phone.perform("click:core_dialog_positive"); // 确定退出该空间吗？
        assertTrue(!listed("小林的成长相册"));
        String owner = storeLogin("13800000002");
        JsonObject list = post("/ljj/spacebase/spaceInfo", "space_id=1", owner).getAsJsonObject("list");
        assertEquals(1, list.get("is_admin_user").getAsInt());
        assertEquals(1, list.get("userusernums").getAsInt());
    }

    @Test
    public void c10AnOwnerHandsOverAndLeavesFromTheSpacesInfo() throws Exception {
        openSpace("13800000001", "小林的成长相册");
        phone.perform("click:view_space_exit");
        phone.perform("click:core_dialog_positive"); // 去转让
        assertScreen(SpaceMoveManagerActivity.class);
        phone.perform("clicktext:王老师");
        phone.perform("click:right_view");
        phone.perform("click:core_dialog_positive");
        phone.perform("click:core_dialog_positive"); // 确定退出该空间吗？
        assertScreen(SpaceManagerListActivity.class);
        assertTrue(!listed("小林的成长相册"));
        assertEquals(null, space("小林的成长相册"));
    }

    @Test
    public void c11AddAndRemoveAnAdmin() throws Exception {
        openSpace("13800000002", "三年二班");
        phone.perform("click:view_space_manage");
        assertScreen(SpaceAdminManagerActivity.class);
        phone.perform("click:ll_add_admin");
        phone.perform("clicktext:小林妈妈");
        assertEquals("添加成功", lastToast());
        assertScreen(SpaceAdminManagerActivity.class);
        assertTrue(listed("小林妈妈"));
        JsonArray admins = post("/ljj/SpaceUserAdmin/UserAdminList", "space_id=2", token).getAsJsonArray("data");
        assertEquals(1, admins.get(0).getAsJsonObject().get("user_id").getAsInt());
        clickIn("小林妈妈", "cb_item");
        phone.perform("click:core_dialog_positive");
        assertEquals("删除成功", lastToast());
        assertTrue(!listed("小林妈妈"));
        assertEquals(0, post("/ljj/SpaceUserAdmin/UserAdminList", "space_id=2", token).getAsJsonArray("data").size());
    }

    @Test
    public void c12RemovingAMemberPutsThemOnTheBlacklist() throws Exception {
        openSpace("13800000002", "三年二班");
        phone.perform("click:view_space_member_manage");
        assertScreen(SpaceMemberManagerActivity.class);
        phone.perform("clicktext:小林妈妈");
        phone.perform("click:right_view");
        phone.perform("click:core_dialog_positive");
        assertEquals("删除成功", lastToast());
        assertTrue(!listed("小林妈妈"));
        phone.perform("back");
        assertScreen(SpaceManagerActivity.class);
        assertTrue(listed("空间信息(1)"));
        JsonArray black = post("/ljj/spacebase/getSpaceUserBacklist", "space_id=2&page=1", token).getAsJsonArray("data");
        assertEquals("小林妈妈", black.get(0).getAsJsonObject().get("nickname").getAsString());
    }

    @Test
    public void c13RestoreAMemberFromTheBlacklist() throws Exception {
        String owner = storeLogin("13800000002");
        post("/ljj/spacebase/moveSpaceblacklist", "space_id=2&uidarr[0]=1", owner);
        openSpace("13800000002", "三年二班");
        phone.perform("click:view_space_blacklist");
        assertScreen(SpaceMemberBlackListActivity.class);
        phone.perform("clicktext:小林妈妈");
        phone.perform("click:right_view");
        phone.perform("click:core_dialog_positive");
        assertEquals("恢复成功", lastToast());
        assertTrue(!listed("小林妈妈"));
        phone.perform("back");
        assertScreen(SpaceManagerActivity.class);
        assertTrue(listed("空间信息(2)") && listed("小林妈妈"));
        assertEquals(0, post("/ljj/spacebase/getSpaceUserBacklist", "space_id=2&page=1", token).getAsJsonArray("data").size());
    }

    @Test
    public void c14PublishANoticeAndSeeWhoConfirmedIt() throws Exception {
        openSpace("13800000002", "三年二班");
        phone.perform("click:view_space_notice");
        assertScreen(SpaceNoticeActivity.class);
        assertTrue(listed("周五下午家长会，请准时参加。"));
        phone.perform("click:new_notice_btn");
        phone.perform("type:et_notice_content=下周一交秋游回执");
        phone.perform("click:switch_is_recommend_home");
        phone.perform("click:confirm_btn");
        assertEquals("发布成功", lastToast());
        assertScreen(SpaceNoticeActivity.class);
        assertTrue(listed("下周一交秋游回执") && listed("周五下午家长会，请准时参加。"));
        // the member is told, and confirms on the home screen
        String member = storeLogin("13800000001");
        JsonObject shown = post("/ljj/spacebase/getNewSpaceAdvise", "space_id=2", member);
        assertEquals("下周一交秋游回执", shown.getAsJsonObject("data").get("space_advise").getAsString());
        post("/ljj/spacebase/userConfirm", "is_sure=1&id=" + shown.getAsJsonObject("data").get("id").getAsString(), member);
        storeLogin("13800000002");
        phone.perform("back");
        phone.perform("click:view_space_notice");
        clickIn("下周一交秋游回执", "tv_read_num");
        assertScreen(SpaceNoticeForReadActivity.class);
        assertTrue(listed("小林妈妈") && listed("王老师"));
        JsonObject reader = post("/ljj/spacebase/showReadUserInfo", "space_id=2&page=1&advise_id=" + shown.getAsJsonObject("data").get("id").getAsString(), token)
                .getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("小林妈妈", reader.get("nickname").getAsString());
        assertTrue(reader.get("is_sure").getAsBoolean());
        phone.perform("back");
        clickIn("周五下午家长会，请准时参加。", "iv_delete_notice");
        assertTrue(!listed("周五下午家长会，请准时参加。"));
        assertEquals(1, post("/ljj/spacebase/getSpaceAdviseList", "space_id=2&page=1", token).getAsJsonArray("data").size());
    }

    @Test
    public void c15KeepTheClassRoster() throws Exception {
        openSpace("13800000002", "三年二班");
        phone.perform("click:view_class_roster");
        assertScreen(SpaceStudentListActivity.class);
        assertTrue(listed("班级花名册(2)") && listed("林小林") && listed("王小明"));
        clickItem("student_recy", 2); // the plus tile
        phone.perform("type:et_student_name=李小华");
        phone.perform("type:et_student_number=03");
        phone.perform("click:confirm_btn");
        assertScreen(SpaceStudentListActivity.class);
        assertTrue(listed("班级花名册(3)") && listed("李小华"));
        phone.perform("clicktext:王小明");
        phone.perform("type:et_student_name=王晓明");
        phone.perform("click:confirm_btn");
        assertTrue(listed("王晓明") && !listed("王小明"));
        clickItem("student_recy", 4); // the minus tile
        assertScreen(SpaceDeleteStudentActivity.class);
        clickIn("林小林", "iv_delete");
        assertEquals("删除成功", lastToast());
        phone.perform("click:confirm_btn");
        assertTrue(listed("班级花名册(2)") && !listed("林小林"));
        JsonArray mates = post("/ljj/spacebase/getMoresSpaceMateList", "space_id=2&page=1", token).getAsJsonArray("data");
        assertEquals("王晓明", mates.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("03", mates.get(1).getAsJsonObject().get("studentnumber").getAsString());
    }

    @Test
    public void c4GiveMyIdentityInAClassSpace() throws Exception {
        token = storeLogin("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserIdentityActivity.class);
        intent.putExtra("space_id", "2"); // as the home screen opens it when checkidentify fails
        intent.putExtra("school_type", 2);
        phone.launch(intent);
        assertTrue(listed("请填写孩子姓名"));
        phone.perform("click:tv_have_child");
        phone.perform("clicktext:林小林");
        phone.perform("click:bottom_select_confirm_tv");
        assertTrue(listed("2015-01-01"));
        phone.perform("clicktext:妈妈");
        phone.perform("click:ll_confirm");
        assertEquals("身份信息已提交", lastToast());
        assertTrue(phone.closed()); // back to the screen that asked
        JsonArray mates = post("/ljj/spacebase/getMoresSpaceMateList", "space_id=2&page=1", token).getAsJsonArray("data");
        assertEquals(1, mates.get(0).getAsJsonObject().get("is_join").getAsInt()); // 林小林 is on the roster
        assertEquals(0, mates.get(1).getAsJsonObject().get("is_join").getAsInt());
    }

    @Test
    public void c4SwitchingToASpaceThatNeedsMyIdentityAsksForItFirst() throws Exception {
        token = storeLogin("13800000002");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.screen().contains("[dialog]")) phone.perform("click:iv_ok");
        phone.perform("clicktext:初一三班");
        assertScreen(UserIdentityActivity.class);
        phone.perform("click:iv_teacher");
        phone.perform("type:et_name=王老师");
        phone.perform("click:ll_teacher_subject");
        phone.perform("clicktext:数学");
        phone.perform("click:bottom_select_confirm_tv");
        phone.perform("click:ll_confirm");
        assertScreen(MainActivity.class);
        assertEquals("4", GlobalConfig.getSpaceID());
    }

    @Test
    public void d1BrowseAnActivitysPhotosAndViewOneLarge() throws Exception {
        openActivityPhotos("13800000001");
        assertTrue(listed("照片列表"));
        assertEquals(3, count("space_image_recy"));
        assertEquals(3, post("/ljj/activities/activityPhotos?page=1&rows=24&active_id=1", "", token).getAsJsonObject("data").get("total").getAsInt());
        clickItem("space_image_recy", 1, "iv_photo");
        assertScreen(ActivityPhotoLargeActivity.class);
        assertTrue(listed("2/3") && listed("下载"));
    }

    @Test
    public void d2FindMyChildsPhotosByFace() throws Exception {
        openActivityPhotos("13800000001");
        pickImage("iv_upload");
        phone.perform("wait:1000");
        assertScreen(ActivityPhotoFaceRecognitionListActivity.class);
        assertEquals(2, count("space_image_recy")); // the photos 林小林 is in
        clickItem("space_image_recy", 0, "iv_photo");
        assertScreen(ActivityPhotoLargeActivity.class);
    }

    @Test
    public void d3BuyAPhotoGoesToThePaymentScreenAndStaysUnpaid() throws Exception {
        openActivityPhotos("13800000001");
        clickItem("space_image_recy", 0, "iv_photo");
        phone.perform("click:operate_btn");
        assertScreen(ActivityPhotoDownLoadActivity.class);
        assertTrue(listed("大小1.2M") && listed("5.00") && listed("2.00"));
        phone.perform("click:hd_photo_view");
        phone.perform("click:operate_btn");
        phone.perform("clicktext:微信支付");
        assertScreen(WXPayEntryActivity.class);
        JsonObject order = post("/ljj/order/myOrderlist", "ordertype=0&page=1&sort=0", token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("5.00", order.get("pay_amount").getAsString());
        assertEquals(0, order.get("pay_status").getAsInt());
    }

    @Test
    public void g4AddEditAndDeleteMyChildren() throws Exception {
        token = storeLogin("13800000001");
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.screen().contains("[dialog]")) phone.perform("click:iv_ok");
        phone.perform("click:main_my_rb");
        phone.perform("click:ll_my_student_info");
        assertScreen(ChildListActivity.class);
        assertTrue(listed("林小林") && listed("2015-01-01"));
        phone.perform("click:child_add_btn");
        assertScreen(AddChildActivity.class);
        assertTrue(!listed("删除")); // deleting is for a student already saved
        phone.perform("type:chlid_name=林小雨");
        phone.perform("click:child_birthd");
        phone.perform("clicktext:确定");
        phone.perform("click:child_other_view");
        assertEquals("", ((TextView) phone.view("text_content")).getText().toString()); // nothing to clear first
        phone.perform("type:text_content=外婆");
        phone.perform("click:bottom_select_confirm_tv");
        phone.perform("click:child_add_btn");
        assertScreen(ChildListActivity.class);
        String today = java.time.LocalDate.now().toString();
        assertTrue(listed("林小雨") && listed(today) && listed("学生2信息"));
        assertEquals("外婆", post("/ljj/home/getStudentList", "", token).getAsJsonArray("data").get(1).getAsJsonObject().get("rel").getAsString());
        phone.perform("clicktext:林小林");
        phone.perform("type:chlid_name=林晓林");
        phone.perform("click:child_add_btn");
        assertTrue(listed("林晓林") && !listed("林小林"));
        phone.perform("clicktext:林小雨");
        phone.perform("click:child_delete_btn");
        assertTrue(!listed("林小雨"));
        JsonArray kids = post("/ljj/home/getStudentList", "", token).getAsJsonArray("data");
        assertEquals(1, kids.size());
        assertEquals("林晓林", kids.get(0).getAsJsonObject().get("student_name").getAsString());
        assertEquals("妈妈", kids.get(0).getAsJsonObject().get("rel").getAsString());
    }

    @Test
    public void creatingAPersonalSpaceNeedsAValidNameAndALogo() throws Exception {
        openMySpaces("13800000001");
        phone.perform("click:add_space_btn");
        phone.perform("clicktext:创建个人群空间");
        phone.perform("click:ll_confirm");
        assertEquals("请输入空间名！", lastToast());
        phone.perform("type:et_space_name=小林 家");
        phone.perform("click:ll_confirm");
        assertEquals("空间名只能是数字,英文字母和中文！", lastToast());
        phone.perform("type:et_space_name=小林家");
        phone.perform("click:ll_confirm");
        assertEquals("请上传空间头像！", lastToast());
        assertEquals(null, space("小林家"));
    }

    @Test
    public void aClassThatExistsCannotBeCreatedAgain() throws Exception {
        token = storeLogin("13800000001");
        JsonObject r = post("/ljj/space/createClassspaceV2", "school_type=2&school_id=1&school_name=" + enc("实验小学")
                + "&space_logo=static/sample1.png&time_type=1&user_time=2022&class_name=" + enc("二班") + "&class_id=2", token);
        assertEquals("该班级空间已存在，请申请加入", r.get("message").getAsString());
        r = post("/ljj/space/createClassspaceV2", "school_type=1&school_name=" + enc("新苗幼儿园") + "&space_logo=space-logo/a.png"
                + "&time_type=2&user_time=2027&class_name=" + enc("一班") + "&class_id=1", token);
        assertEquals("1", r.get("code").getAsString());
        JsonObject found = post("/ljj/space/searchSchool", "page=1&school_name=" + enc("新苗"), token);
        assertEquals(200, found.get("code").getAsInt()); // the new school can be found, and its class is 2024级 (3 years before 2027)
        assertEquals("幼儿园", found.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("school_type_name").getAsString());
        assertEquals("2024级一班", space("2024级一班").get("space_name").getAsString());
    }

    @Test
    public void membersAndRemovedPeopleCannotApplyToJoin() throws Exception {
        String owner = storeLogin("13800000002");
        openMySpaces("13800000001");
        phone.perform("click:join_space_btn");
        if (phone.screen().contains("去开启")) phone.perform("clicktext:取消");
        phone.perform("type:search_view=实验");
        phone.perform("clicktext:实验小学");
        phone.perform("click:ll_select_grade");
        phone.perform("clicktext:2022级");
        phone.perform("click:tv_join");
        assertEquals("您已是该空间成员", lastToast());
        post("/ljj/spacebase/moveSpaceblacklist", "space_id=2&uidarr[0]=1", owner);
        phone.perform("click:tv_join");
        assertEquals("您已被移出该空间，不能申请加入", lastToast());
        assertEquals("您还不是该空间成员", info("2").get("message").getAsString());
    }

    @Test
    public void onlyTheOwnerAndAdminsManageASpace() throws Exception {
        String owner = storeLogin("13800000002");
        token = storeLogin("13800000001"); // a plain member of 三年二班
        String[][] refused = {
                {"/ljj/spacebase/setSpaceInfo", "space_id=2&space_logo=space-logo/x.png", "只有管理员可以修改空间头像"},
                {"/ljj/SpaceUserAdmin/addUserAdmin", "space_id=2&user_id=1&space_type=2", "只有空间创建者可以设置管理员"},
                {"/ljj/spacebase/moveSpaceblacklist", "space_id=2&uidarr[0]=2", "只有管理员可以删除成员"},
                {"/ljj/spacebase/addSpaceAdvise", "space_id=2&space_advise=x&is_read=0&is_recommend_home=0", "只有管理员可以发布公告"},
                {"/ljj/spacebase/addclassmateSpace", "space_id=2&classmatename=x&classmatenumber=09", "只有管理员可以编辑花名册"},
                {"/ljj/spacebase/transferPowerSpaceOp", "space_id=2&set_uid=1", "只有空间创建者可以转让管理权限"}};
        for (String[] r : refused) assertEquals(r[0], r[2], post(r[0], r[1], token).get("message").getAsString());
        // made an admin, the member may do most of it, but not remove the owner, rename a class space or add a 5th admin
        post("/ljj/SpaceUserAdmin/addUserAdmin", "space_id=2&user_id=1&space_type=2", owner);
        assertEquals("发布成功", post(refused[3][0], refused[3][1], token).get("message").getAsString());
        assertEquals("学号已存在", post(refused[4][0], "space_id=2&classmatename=x&classmatenumber=01", token).get("message").getAsString());
        assertEquals("不能删除该成员", post(refused[2][0], refused[2][1], token).get("message").getAsString());
        assertEquals("班级空间不能修改名称", post("/ljj/spacebase/setSpaceInfo", "space_id=2&space_name=x", owner).get("message").getAsString());
        assertEquals("请您先转让空间管理权限！", post("/ljj/spacebase/quitSpace", "space_id=2&deldata=0", owner).get("message").getAsString());
        assertEquals(1, post("/ljj/spacebase/spaceInfo", "space_id=2", token).getAsJsonObject("list").get("is_admin").getAsInt());
    }

    @Test
    public void activityPhotosAreForTheClassOnly() throws Exception {
        openActivityPhotos("13800000003"); // 小明爸爸 has only applied to join 三年二班
        assertTrue(phone.view("ll_empty").isShown());
        assertEquals("活动不存在", post("/ljj/activities/activeAi", "imgUrl=space-image/a.png&active_id=1", token).get("message").getAsString());
        assertEquals("图片不存在", post("/ljj/activities/ActiveCreateOrder", "id=1&type=1", token).get("message").getAsString());
    }
}
