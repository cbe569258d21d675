/*
 * Exercises the shop screens of MyUnityActivity against the test server. They cover the goods list
 * with prices, prepay orders and the user-info refresh after the payment dialog, coupon
 * redemption, the usage records list, and leaving screens while their data is still on the way.
 * rows reads the texts of a ListView's laid-out rows, shop opens the buy screen from the personal
 * center, and redeem submits a code. Each test logs in with its own phone number, so minutes,
 * orders and records of one test don't show up in another.
 */
package work.bigbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

public class ShopTest extends AppTestSupport {

    /**
     * Only laid-out children are read, so this returns the rows on screen; it waits for at least
     * one, which also makes it a way to wait for a list to load.
     */
    private static List<String> rows(MyUnityActivity a, int list) {
        ListView lv = view(a, list);
        waitFor(() -> lv.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            // A row is either a bare TextView or a layout whose tvProduct child holds the text.
            TextView row = lv.getChildAt(i) instanceof TextView ? (TextView) lv.getChildAt(i) : lv.getChildAt(i).findViewById(R.id.tvProduct);
            rows.add(row.getText().toString());
        }
        return rows;
    }

    private static MyUnityActivity shop(MyUnityActivity a) {
        click(a, R.id.second_my_btn);
        click(a, R.id.user_info_btn_buy);
        return a;
    }

    private void redeem(MyUnityActivity a, String code) {
        click(a, R.id.btnRedeem);
        type(a, R.id.edtCouponCode, code);
        click(a, R.id.btnRedeemNow);
    }

    /** Goods with prices, nothing-selected toast, prepay order and the user-info refresh on either answer. */
    @Test
    public void shopBuysSelectedGoods() {
        MyUnityActivity a = shop(namedUser("13800000061"));
        assertEquals(List.of("60分钟学习时长 价格：30.0 元", "180分钟学习时长 价格：80.0 元", "600分钟学习时长 价格：240.0 元"), rows(a, R.id.productListView));
        click(a, R.id.btnBuy);
        assertEquals("请选择购买的商品", ShadowToast.getTextOfLatestToast());
        // With nothing selected, no order reaches the server.
        assertTrue(server.orders().isEmpty());
        ((ListView) view(a, R.id.productListView)).getChildAt(1).performClick();
        String userId = a.getSharedPreferences("login", Context.MODE_PRIVATE).getString("userId", "");
        // Runs the same purchase twice, answering the payment question once with each button,
        // since the user info must be refreshed either way.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            // orders() returns a copy in insertion order, so index n is the order this round's
            // click creates.
            int n = server.orders().size();
            click(a, R.id.btnBuy);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            BackendServer.Order order = server.orders().get(n);
            // The second row has goods id "2"; the total is in fen, so 80.0 yuan becomes 8000.
            assertEquals(List.of("2", userId, 8000), List.of(order.getGoodsId(), order.getUserId(), order.getTotal()));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否完成支付?", shadowOf(dialog).getMessage().toString());
            // Overwrites the stored user info with one that has no id and 5 minutes. A matching id
            // and 0 minutes afterwards can then only come from a fresh fetch, because prepay never
            // changes leftTime.
            a.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("userInfo", "{\"leftTime\":5}").commit();
            dialog.getButton(button).performClick();
            waitFor(() -> userId.equals(stored(a).getId()));
            assertEquals(0, (int) stored(a).getLeftTime());
            // Forgets this dialog so the next round's wait needs a newly shown one.
            ShadowAlertDialog.reset();
        }
    }

    /** Empty code refused in the app; a coupon adds its minutes once and pops back; reuse refused by the server. */
    @Test
    public void redeemCouponOnce() {
        MyUnityActivity a = shop(namedUser("13800000062"));
        // An empty code is refused in the app; the redeem screen stays open, so the next lines
        // type into it again.
        redeem(a, "");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        server.addCoupon("GIFT30", 30);
        type(a, R.id.edtCouponCode, "GIFT30");
        click(a, R.id.btnRedeemNow);
        // Waits until the redeem screen has been popped back to the shop: the buy button is
        // present and the code field is gone.
        waitFor(() -> view(a, R.id.btnBuy) != null && view(a, R.id.edtCouponCode) == null);
        assertEquals(30, (int) stored(a).getLeftTime());
        assertEquals(30, (int) server.leftTime("13800000062"));
        // The server removes a coupon when it is used, so the same code is refused the second time
        // and the screen stays open.
        redeem(a, "GIFT30");
        waitFor(() -> "兑换码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, (int) stored(a).getLeftTime());
        assertTrue(view(a, R.id.edtCouponCode) != null);
    }

    /** A coupon then a learning session are listed newest first with type names, minutes and time left. */
    @Test
    public void recordsListCouponAndLearning() {
        MyUnityActivity a = shop(namedUser("13800000063"));
        server.addCoupon("GIFT30", 30);
        redeem(a, "GIFT30");
        waitFor(() -> stored(a).getLeftTime() == 30);
        // Waits for the goods to show before going back from the shop.
        rows(a, R.id.productListView);
        click(a, R.id.productBtnBack);
        click(a, R.id.user_info_btn_back);
        click(a, R.id.continue_btn);
        waitFor(() -> view(a, R.id.pause_layout).getVisibility() != View.VISIBLE);
        click(a, R.id.stop_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A session under a minute costs one whole minute: 30 - 1 = 29.
        waitFor(() -> stored(a).getLeftTime() == 29);
        click(a, R.id.second_my_btn);
        click(a, R.id.user_info_consume_btn);
        List<String> rows = rows(a, R.id.lv_records);
        // Matches a yyyy-MM-dd HH:mm:ss timestamp followed by two spaces.
        String date = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d  ";
        assertEquals(2, rows.size());
        // The server inserts each record at the front, so the learning record comes first. It
        // stores the change as -1, yet the row shows 1分钟.
        assertTrue(rows.get(0), rows.get(0).matches(date + "学习   1分钟 \n剩余时长：29分钟"));
        assertTrue(rows.get(1), rows.get(1).matches(date + "卡券兑换   30分钟 \n剩余时长：30分钟"));
    }

    /** Leaving the records and shop screens before their lists arrive keeps the app running; the shop still lists its goods. */
    @Test
    public void leaveBeforeListsArrive() {
        MyUnityActivity a = namedUser("13800000064");
        click(a, R.id.second_my_btn);
        // Each routed server reply is built inside synchronized (this) on the server, so holding
        // its monitor here holds back both lists until both screens have been left.
        synchronized (server) {
            click(a, R.id.user_info_consume_btn);
            click(a, R.id.btn_back);
            click(a, R.id.user_info_btn_buy);
            click(a, R.id.productBtnBack);
        }
        // After the lock is released, reopening the shop must still list all three goods.
        click(a, R.id.user_info_btn_buy);
        assertEquals(3, rows(a, R.id.productListView).size());
    }
}
