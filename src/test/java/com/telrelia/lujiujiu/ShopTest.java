/*
 * Drives the coupon tab, the mall, goods, orders, payment results, addresses and the photo folders
 * of paid print orders. Each test logs in with storeLogin and acts through phone.perform, checking
 * view texts, row texts, toasts and the top activity. Some tests set up state directly on the
 * backend first: order posts creatOrder with the login's token and returns the order id, and
 * backend.markPaid can then mark that order paid, so order states can be shown without a payment.
 * The row helpers find a view by id inside the list row that shows a given text, which tells apart
 * rows whose views share ids.
 */
package com.telrelia.lujiujiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.telrelia.lujiujiu.adapter.MakePictureGoodsAdapter;
import com.telrelia.lujiujiu.entity.GoodsEntity;
import com.telrelia.lujiujiu.tools.imageHelp.ImageLoadActivity;
import com.telrelia.lujiujiu.view.coupon.CouponDetailsActivity;
import com.telrelia.lujiujiu.view.coupon.CouponInforActivity;
import com.telrelia.lujiujiu.view.coupon.CouponMyActivity;
import com.telrelia.lujiujiu.view.coupon.MapViewActivity;
import com.telrelia.lujiujiu.view.goods.DetailPicture.ImageFolderActivity;
import com.telrelia.lujiujiu.view.goods.DetailPicture.SelectImageActivity;
import com.telrelia.lujiujiu.view.goods.GoodsDesignerActivity;
import com.telrelia.lujiujiu.view.goods.GoodsDetailActivity;
import com.telrelia.lujiujiu.view.goods.MakePictureActivity;
import com.telrelia.lujiujiu.view.homeview.join.CitySlelectActivity;
import com.telrelia.lujiujiu.view.order.AddressActivity;
import com.telrelia.lujiujiu.view.order.AlipayActivity;
import com.telrelia.lujiujiu.view.order.OrderDetailActivity;
import com.telrelia.lujiujiu.view.order.OrdertListActivity;
import com.telrelia.lujiujiu.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Coupons (F1–F5, F8), the mall's goods, orders, payment and addresses (E1–E8) and the photo folders of print orders (D5–D8). */
public class ShopTest extends AppTestBase {

    // ---------------------------------------------------------------- coupons

    @Test
    public void theCouponTabListsTheCouponsThatCanBeClaimedWithWhatIsLeft() throws Exception {
        storeLogin("13800000001");
        openTab("main_coupon_rb");
        // The screen is captured once, after the tab's list has been loaded.
        String screen = phone.screen();
        // location is off on this phone, so the list is asked for without a fix
        assertEquals("100", textInRow("满100减20", "tv_coupon_num"));
        assertEquals("1", textInRow("儿童套餐8折", "tv_coupon_num"));
        assertFalse(screen, screen.contains("端午粽子买一送一")); // its claim period is over
        assertEquals("免费领取", textInRow("满100减20", "products_btn"));
        // A coupon the account already holds shows as claimed, both in its row and on its detail.
        assertEquals("已领取", textInRow("儿童套餐8折", "products_btn"));
        phone.perform("clicktext:儿童套餐8折");
        assertEquals("已领取", text("products_btn")); // the detail of a held coupon offers no claim
    }

    @Test
    public void theCouponTabSearchListsTheMatchingShopsCoupons() throws Exception {
        storeLogin("13800000001");
        openTab("main_coupon_rb");
        // Typing a shop's name into the search box lists only that shop's coupons.
        phone.perform("type:et_search=书店");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("满100减20"));
        assertFalse(screen, screen.contains("儿童套餐8折"));
    }

    @Test
    public void theCouponTabLocatesThePhoneAndListsTheNearestFirst() throws Exception {
        storeLogin("13800000001");
        // The position command gives the phone a location and a city name before the tab opens, so
        // the tab can locate it.
        phone.perform("position:34.22,108.94,西安市"); // at 阳光餐厅
        openTab("main_coupon_rb");
        assertEquals("西安市", text("tv_address"));
        phone.perform("refresh"); // the next load is listed from where the tab reported the phone to be
        String screen = phone.screen();
        // The nearer shop's coupon must come first in the screen dump, found by comparing the
        // texts' indexes.
        int nearest = screen.indexOf("儿童套餐8折");
        assertTrue(screen, nearest >= 0 && nearest < screen.indexOf("满100减20"));
    }

    @Test
    public void aCouponClaimedInTheListIsHeldThereAndOnItsDetailAndTheLastOneLeavesTheList() throws Exception {
        storeLogin("13800000002");
        openTab("main_coupon_rb");
        // Claiming from the list takes the count from 100 to 99 and turns the button to claimed;
        // the detail agrees.
        clickInRow("满100减20", "products_btn");
        assertEquals("领取成功", lastToast());
        assertEquals("99", textInRow("满100减20", "tv_coupon_num"));
        assertEquals("已领取", textInRow("满100减20", "products_btn"));
        phone.perform("clicktext:满100减20");
        assertEquals("已领取", text("products_btn"));
        phone.perform("back");
        // A coupon with one left drops off the list once it is claimed.
        clickInRow("儿童套餐8折", "products_btn"); // its last one
        assertEquals("领取成功", lastToast());
        assertFalse(phone.screen().contains("儿童套餐8折"));
    }

    @Test
    public void theCouponDetailShowsTheShopAndClaimsThere() throws Exception {
        storeLogin("13800000002");
        openTab("main_coupon_rb");
        // The detail shows the shop and the coupon's terms, and a claim made there must reach the
        // list after going back.
        phone.perform("clicktext:满100减20");
        assertScreen(CouponInforActivity.class);
        assertEquals("街角书店", text("shop_name_top"));
        assertEquals("满减券", text("tv_type"));
        assertEquals("购书满100元立减20元", text("tv_coupon_des"));
        assertEquals("有效期：2024-01-01至2030-12-31", text("tv_expiry_date"));
        assertEquals("电话：02988886666", text("tv_phone"));
        phone.perform("click:products_btn");
        assertEquals("领取成功", lastToast());
        assertEquals("已领取", text("products_btn")); // claimed: the detail offers no second claim
        phone.perform("back");
        assertEquals("99", textInRow("满100减20", "tv_coupon_num")); // the list takes the count the detail returns
        assertEquals("已领取", textInRow("满100减20", "products_btn"));
    }

    @Test
    public void theShopsAddressOpensItsMapWithTheDistanceAndTheMapAppsToGoThere() throws Exception {
        storeLogin("13800000001");
        // Located at the given point but with no city name, the detail shows the distance to the
        // shop.
        phone.perform("position:34.22,108.94"); // at 阳光餐厅
        openTab("main_coupon_rb");
        phone.perform("clicktext:满100减20");
        assertEquals("5.6km", text("tv_distance")); // from where the tab located the phone
        // The shop's address opens its map; with no map app installed, going there ends in a
        // toast.
        phone.perform("click:tv_address");
        assertScreen(MapViewActivity.class);
        assertEquals("街角书店", text("tv_name"));
        assertEquals("距离5.6km · 文化路12号", text("tv_content"));
        phone.perform("click:iv_gothere");
        assertEquals("您还未安装第三方地图应用", lastToast());
    }

    @Test
    public void myCouponsAreSortedIntoUnusedUsedAndExpired() throws Exception {
        storeLogin("13800000001");
        // Claims a coupon so that the unused tab has one, then checks the used and expired tabs.
        claimAndOpenMyCoupons("满100减20");
        assertScreen(CouponMyActivity.class);
        assertEquals("去使用", textInRow("满100减20", "products_btn"));
        phone.perform("clicktext:已使用");
        assertTrue(phone.screen().contains("儿童套餐8折"));
        assertTrue(viewInRow("儿童套餐8折", "iv_already_used").isShown());
        phone.perform("clicktext:已过期");
        assertEquals("已过期", textInRow("端午粽子买一送一", "products_btn"));
        // An expired coupon's button is shown as expired and cannot be pressed.
        assertFalse(viewInRow("端午粽子买一送一", "products_btn").isEnabled());
    }

    @Test
    public void myCouponShowsItsCodeForTheShop() throws Exception {
        storeLogin("13800000001");
        claimAndOpenMyCoupons("满100减20");
        clickInRow("满100减20", "products_btn");
        assertScreen(CouponDetailsActivity.class);
        // The shop is shown a code of exactly 12 digits.
        assertTrue(text("tv_code"), text("tv_code").matches("\\d{12}"));
        assertEquals("文化路12号", text("tv_address"));
        assertEquals(View.GONE, phone.top().findViewById(R.id.iv_overdue).getVisibility()); // not used, not expired
    }

    @Test
    public void theCityLabelOpensTheCityListAndAHotCityIsReturned() throws Exception {
        storeLogin("13800000001");
        openTab("main_coupon_rb");
        // Opens the city list from the tab's city label and picks a hot city.
        phone.perform("click:tv_address");
        assertScreen(CitySlelectActivity.class);
        // The list is kept before picking because picking finishes it.
        Activity cities = phone.top();
        phone.perform("clicktext:杭州");
        // The tapped 杭州 comes back as 杭州市 in the city_name extra.
        assertEquals("杭州市", shadowOf(cities).getResultIntent().getStringExtra("city_name"));
        assertEquals(MainActivity.class, phone.top().getClass());
        assertEquals("杭州市", text("tv_address"));
        phone.perform("click:tv_address");
        // Opening the list again passes it the current city in the same extra.
        assertEquals("杭州市", phone.top().getIntent().getStringExtra("city_name")); // the list is told the current city
    }

    // ---------------------------------------------------------------- goods, orders, payment

    @Test
    public void aScannedGoodsCodeLeadsToAnOrderThatStaysUnpaid() throws Exception {
        storeLogin("13800000001");
        openTab("main_home_rb");
        // A scanned goods link opens its goods detail; the 30页 option is confirmed and sets the
        // price.
        phone.perform("click:iv_saoma");
        phone.perform("allow"); // the camera
        phone.perform("type:et_capture_result=https://app.example/ljj/goods?goods_id=1");
        phone.perform("click:capture_confirm");
        assertScreen(GoodsDetailActivity.class);
        assertEquals("亲子成长相册", text("name"));
        phone.perform("click:select_goods_attr_view");
        phone.perform("clicktext:30页");
        phone.perform("click:bottom_select_confirm_tv");
        assertEquals("129.00", text("price"));
        phone.perform("click:select_goods_attr_view");
        phone.perform("clicktext:20页");
        phone.perform("click:top_close_view"); // closed unconfirmed: 30页 at 129.00 is still what is bought
        phone.perform("click:buy_view");
        assertEquals("陕西省西安市雁塔区科技路1号", text("address_item2")); // the default address
        assertFalse(phone.screen().contains("自提"));
        assertFalse(phone.screen().contains("微信支付")); // no payment chosen yet
        phone.perform("type:order_item_count="); // an emptied count counts as 1
        phone.perform("click:order_btn_jia");
        // The emptied count counts as 1 and the plus button makes it 2, so 2 × 129.00 = ¥258.00.
        assertEquals("¥258.00", text("goods_all_price"));
        phone.perform("type:order_remark=周末送");
        phone.perform("click:zhifu_item");
        phone.perform("clicktext:支付宝支付");
        phone.perform("click:goods_submit_btn");
        assertScreen(AlipayActivity.class);
        // The Alipay screen shows a failure, since no payment happens here.
        assertTrue(phone.screen().contains("支付失败"));
        openTab("main_my_rb");
        phone.perform("click:ll_my_order");
        // The order stays unpaid and offers to pay, and its detail keeps the total, the remark and
        // the option.
        assertEquals("去支付", textInRow("亲子成长相册", "order_btn"));
        phone.perform("clicktext:亲子成长相册");
        assertEquals("258.00", text("order_all_money"));
        assertEquals("周末送", text("order_remark"));
        assertEquals("规格：30页", text("order_attr"));
    }

    @Test
    public void theMallListsGoodsByCategorySortedAndSearchedAndARowOpensTheGoods() throws Exception {
        storeLogin("13800000001");
        openTab("main_my_rb");
        phone.perform("click:ll_my_mall");
        assertScreen(MakePictureActivity.class);
        assertGoods("[照片冲印, 宝宝周岁相册, 拍立得冲印, 木质相框, 亲子成长相册, 水晶摆台]"); // best sellers first, 6 a page
        phone.perform("loadmore");
        assertGoods("[照片冲印, 宝宝周岁相册, 拍立得冲印, 木质相框, 亲子成长相册, 水晶摆台, 毕业纪念册]");
        // Sorting by price reloads from the first page, so six names again, cheapest first.
        phone.perform("click:tv_sort_price");
        assertGoods("[照片冲印, 拍立得冲印, 木质相框, 水晶摆台, 亲子成长相册, 宝宝周岁相册]");
        // The category and the search each narrow the listed names.
        phone.perform("clicktext:摆台");
        assertGoods("[木质相框, 水晶摆台]");
        phone.perform("type:search_src_text=水晶");
        assertGoods("[水晶摆台]");
        phone.perform("clicktext:水晶摆台");
        assertScreen(GoodsDetailActivity.class);
        assertEquals("59.00", text("price"));
    }

    @Test
    public void theDesignerPickedForTheGoodsShowsOnIt() throws Exception {
        storeLogin("13800000001");
        // Opens goods id 3 straight from an intent, without going through the mall.
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "3"));
        phone.perform("click:select_type_view");
        assertScreen(GoodsDesignerActivity.class);
        phone.perform("clicktext:周设计");
        assertScreen(GoodsDetailActivity.class);
        assertEquals("周设计", text("type_text2"));
    }

    @Test
    public void aWeChatPaymentThatIsCancelledOffersToPayAgain() throws Exception {
        // The WeChat package is registered with Robolectric's package manager, so the app offers
        // WeChat payment.
        PackageInfo weChat = new PackageInfo(); // WeChat is on the phone (the payment itself cannot happen here)
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("3082")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        storeLogin("13800000001");
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        goods.putExtra("id", "2");
        phone.launch(goods);
        phone.perform("click:buy_view");
        phone.perform("click:zhifu_item");
        phone.perform("clicktext:微信支付");
        phone.perform("click:goods_submit_btn");
        assertScreen(WXPayEntryActivity.class);
        PayResp cancelled = new PayResp(); // what WeChat hands back when the user backs out
        cancelled.errCode = -2;
        ((IWXAPIEventHandler) phone.top()).onResp(cancelled);
        phone.settle();
        assertEquals("支付失败", text("state_txt"));
        assertEquals("重新支付", text("tv_to_order"));
    }

    @Test
    public void myOrdersAreListedByTheirState() throws Exception {
        String token = storeLogin("13800000001");
        // Sets up one paid goods order and one unpaid print order of three photos through the
        // backend before the app opens.
        backend.markPaid(order(token, "num=1&goods_id=1&goods_attr_id=1&address_id=1"));
        order(token, "num=3&goods_id=2&ispic=1");
        openTab("main_my_rb");
        phone.perform("click:ll_my_order");
        assertScreen(OrdertListActivity.class);
        assertEquals("去支付", textInRow("照片冲印", "order_btn"));
        // Three prints cost 4.50, that is 1.50 each, the price the single print in the next test
        // shows.
        assertEquals("4.50", textInRow("照片冲印", "tv_total_price"));
        assertEquals("待发货", textInRow("亲子成长相册", "order_btn"));
        // The 待付款 and 待发货 tabs each keep only the order in that state.
        phone.perform("clicktext:待付款");
        assertTrue(phone.screen().contains("照片冲印"));
        assertFalse(phone.screen().contains("亲子成长相册"));
        phone.perform("clicktext:待发货");
        assertTrue(phone.screen().contains("亲子成长相册"));
        assertFalse(phone.screen().contains("照片冲印"));
        phone.perform("clicktext:亲子成长相册");
        assertScreen(OrderDetailActivity.class);
        assertEquals("待发货", text("order_status"));
        // The paid order's detail shows address_id=1 and the 20页 option it was created with.
        assertEquals("陕西省西安市雁塔区科技路1号", text("address_item2")); // where it was sent when ordered
        assertEquals("规格：20页", text("order_attr"));
    }

    @Test
    public void anUnpaidOrderCanBeCancelledFromItsDetail() throws Exception {
        order(storeLogin("13800000001"), "num=1&goods_id=2&ispic=1");
        openTab("main_my_rb");
        phone.perform("click:ll_my_order");
        phone.perform("clicktext:照片冲印");
        assertScreen(OrderDetailActivity.class);
        assertEquals("待付款", text("order_status"));
        assertEquals("1.50", text("order_all_money"));
        assertEquals("小林妈妈   13800000001", text("tv_user_info")); // nothing to deliver
        // Cancelling needs a confirm, returns to the list with the order cancelled and keeps it
        // off the unpaid tab.
        phone.perform("click:tv_cancel_order");
        phone.perform("clicktext:确定");
        assertScreen(OrdertListActivity.class);
        assertEquals("已取消", textInRow("照片冲印", "order_status"));
        phone.perform("clicktext:待付款");
        assertFalse(phone.screen().contains("照片冲印"));
    }

    @Test
    public void aPayToDownloadImageIsOrderedAtItsOwnPriceAndItsCancelledOrderOpens() throws Exception {
        // Joins space 2 through the backend with the third account, so its home feed shows that
        // space's paid photo.
        post("/ljj/space/joinspace", "space_id=2", storeLogin("13800000003")); // in the class space only, whose group photo is paid
        openTab("main_home_rb");
        assertTrue(phone.screen(), TestUtil.idleUntil(() -> phone.screen().contains("运动会集体照"), 5000));
        phone.perform("click:home_item_img_one");
        assertScreen(ImageLoadActivity.class);
        // Downloading the paid image orders it; choosing Alipay comes back unpaid, to the same
        // viewer.
        phone.perform("click:download_btn");
        phone.perform("clicktext:支付宝支付");
        assertScreen(ImageLoadActivity.class); // the payment came back unpaid: nothing to download
        openTab("main_my_rb");
        phone.perform("click:ll_my_order");
        phone.perform("clicktext:照片");
        // The image's order costs 3.00; after it is cancelled its detail must still open.
        assertEquals("3.00", text("order_all_money"));
        phone.perform("click:tv_cancel_order");
        phone.perform("clicktext:确定");
        phone.perform("clicktext:照片");
        assertScreen(OrderDetailActivity.class);
        assertEquals("已取消", text("order_status"));
    }

    @Test
    public void aPaidPrintOrderTakesFoldersOfPhotosFromMyCollectionAndASpace() throws Exception {
        String token = storeLogin("13800000001");
        // A paid order of 10 prints waits for its photos to be confirmed before it goes to
        // shipping.
        backend.markPaid(order(token, "num=10&goods_id=2&ispic=1"));
        openTab("main_my_rb");
        phone.perform("click:ll_my_order");
        phone.perform("clicktext:照片冲印");
        assertEquals("待确认上传照片", text("order_status"));
        phone.perform("click:select_picture_view");
        assertScreen(ImageFolderActivity.class);
        // Creates two folders, 照片 and 草稿, with the same three steps each.
        for (String name : new String[]{"照片", "草稿"}) {
            phone.perform("clicktext:创建文件夹");
            phone.perform("type:et_group_name=" + name);
            phone.perform("click:confirm_view");
        }
        // The rename must hit 照片 and the delete 草稿, as the checks after each confirm require.
        phone.perform("longclick:item_view#1");
        phone.perform("clicktext:重命名");
        phone.perform("type:et_group_name=毕业照");
        phone.perform("click:confirm_view");
        String tiles = phone.screen();
        assertTrue(tiles, tiles.contains("#tv_folder_name '毕业照'") && tiles.contains("#tv_folder_name '草稿'") && !tiles.contains("'照片'"));
        phone.perform("longclick:item_view#2");
        phone.perform("clicktext:删除");
        phone.perform("clicktext:确认");
        tiles = phone.screen();
        assertTrue(tiles, tiles.contains("#tv_folder_name '毕业照'") && !tiles.contains("'草稿'"));
        phone.perform("clicktext:毕业照");
        assertScreen(SelectImageActivity.class);
        // The empty folder's add tile picks one photo from my collection, then a second comes from
        // a space.
        phone.perform("click:chose_img"); // the add tile of the empty folder
        phone.perform("clicktext:从收藏选择");
        phone.perform("click:item_view");
        phone.perform("click:toolbar_right");
        RecyclerView photos = (RecyclerView) phone.view("picture_recy");
        // The add tile sits after the photo, at adapter position 1, and is tapped through its view
        // holder because it shares its id with other tiles.
        tap(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chose_img)); // the add tile, after the photo
        phone.perform("clicktext:从空间选择");
        phone.perform("clicktext:小林的成长相册");
        phone.perform("click:item_view");
        phone.perform("click:toolbar_right");
        // The title counts the folder's photos: 2 after both picks, 1 after removing one.
        assertEquals("毕业照(2)", text("toolbar_title"));
        phone.perform("click:chose_icon"); // removes the newest
        assertEquals("毕业照(1)", text("toolbar_title"));
        phone.perform("click:toolbar_right");
        phone.perform("back");
        assertScreen(OrderDetailActivity.class);
        // The order detail counts the one photo left, and confirming the upload moves the order to
        // 待发货.
        assertEquals("1张", text("pic_count"));
        phone.perform("click:confirm_upload_pic_view");
        assertEquals("待发货", text("order_status"));
    }

    @Test
    public void addressesAreAddedWithTheirRegionEditedAndDeleted() throws Exception {
        storeLogin("13800000001");
        openTab("main_my_rb");
        phone.perform("click:ll_my_address");
        assertScreen(AddressActivity.class);
        // Opens the add form; saving with no region brings up a dialog asking for one.
        phone.perform("click:confirm_btn");
        phone.perform("type:edit_name=王先生");
        phone.perform("type:edit_phone=13900000009");
        phone.perform("click:address_add_btn");
        assertTrue(phone.screen().contains("#core_dialog_message '请选择所在地区'"));
        phone.perform("click:core_dialog_positive");
        phone.perform("click:edit_city");
        phone.perform("click:tv_confirm"); // the wheels start on the first province, city and district
        phone.perform("type:edit_address=长安路5号");
        phone.perform("click:address_add_btn");
        // The row's name and phone line has four spaces between them; the address joins the region
        // and the street with no space.
        assertEquals("陕西省西安市雁塔区长安路5号", textInRow("王先生    13900000009", "address_item2"));
        // The row's chose view opens that address for editing.
        clickInRow("王先生    13900000009", "item_choseview");
        phone.perform("type:edit_address=长安路6号");
        phone.perform("click:address_add_btn");
        assertEquals("陕西省西安市雁塔区长安路6号", textInRow("王先生    13900000009", "address_item2"));
        // The other address is opened and deleted after a confirm, and must leave the list.
        clickInRow("林女士    13800000001", "item_choseview");
        phone.perform("click:address_delete_btn");
        phone.perform("clicktext:确认");
        assertFalse(phone.screen().contains("林女士"));
    }

    // ---------------------------------------------------------------- helpers

    /** A goods order (paid by Alipay, never paid here); its id. */
    private String order(String token, String form) throws Exception {
        // Prefixes every order with order_model=0 and paytype=2 before the goods fields and
        // returns the data.order_id from the answer as a string.
        return post("/ljj/order/creatOrder", "order_model=0&paytype=2&" + form, token).getAsJsonObject("data").get("order_id").getAsString();
    }

    /** The names of the goods the mall lists, in order (waiting a moment for the backend's answer). */
    private void assertGoods(String expected) {
        // Reads the names from the adapter's data rather than the screen, so rows scrolled out of
        // view still count.
        RecyclerView list = (RecyclerView) phone.view("recyclerView");
        List<String> names = new ArrayList<>();
        TestUtil.idleUntil(() -> {
            // The list is cleared before each poll so that names are not added twice across tries.
            names.clear();
            for (GoodsEntity g : ((MakePictureGoodsAdapter) list.getAdapter()).getData()) names.add(g.name);
            return names.toString().equals(expected);
        }, 5000);
        // The names print in List.toString form, as "[a, b]", to compare with the expected string.
        assertEquals(expected, names.toString());
    }

    /** Claims the coupon from the coupon tab's list, then opens my coupons from the me tab. */
    private void claimAndOpenMyCoupons(String coupon) {
        // Claims from the coupon tab's list first, so that my coupons has an unused one to show.
        openTab("main_coupon_rb");
        clickInRow(coupon, "products_btn");
        phone.perform("click:main_my_rb");
        phone.perform("click:ll_my_coupon");
    }

    /**
     * Reads the text of the view with that id on the screen on top.
     */
    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /**
     * Reads the text of the view with that id in the row showing rowText.
     */
    private String textInRow(String rowText, String id) {
        return ((TextView) viewInRow(rowText, id)).getText().toString();
    }

    /**
     * Taps the view with that id in the row showing rowText.
     */
    private void clickInRow(String rowText, String id) {
        tap(viewInRow(rowText, id));
    }
}
