/*
 * Robolectric tests for a user's orders: the order screen after a charge, the unpaid and paid tabs
 * of my orders, rating a paid order, order details, paying from the balance, by WeChat or by
 * Alipay, and recharging. Each test builds its server state through TestServer helpers and through
 * the app's own HttpUtils client, with calls such as setRechargePassword, recharge, startCharging,
 * stopCharging and payByChangdeeBi. It then builds a screen and waits on TestServer.idleUntil for
 * the screen's asynchronous answer. Results are checked both on screen and back on the server,
 * through order() and other client reads. The app field is set fresh in setUp and carries the
 * logged-in phone the screens use.
 */
package com.evnodex.changdi;

import static com.evnodex.changdi.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evnodex.changdi.activity.DetailActivity;
import com.evnodex.changdi.activity.EvaluateActivity;
import com.evnodex.changdi.activity.MyOrderActivity;
import com.evnodex.changdi.activity.OrderActivity;
import com.evnodex.changdi.activity.OrderInfoActivity;
import com.evnodex.changdi.activity.PayActivity;
import com.evnodex.changdi.activity.RechargeActivity;
import com.evnodex.changdi.bean.CommentBean;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;
import com.evnodex.changdi.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

/** The order after a charge, my orders, rating a paid one, order details, paying from the balance, by WeChat or by Alipay, recharging. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * The application instance, which holds the user phone that the screens and getUserPhone read.
     */
    private MyApplication app;

    @Before
    public void setUp() {
        TestServer.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void theUnpaidOrderIsShownAndConfirmOpensPayment() throws Exception {
        TestServer.logIn(app);
        OrderActivity none = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Waiting for the toast makes sure the empty answer has arrived before the confirm click
        // is tried.
        TestServer.idleUntil(() -> ShadowToast.showedToast("数据有问题"));
        none.findViewById(R.id.btn_order_confirm).performClick(); // no order: nothing to pay, the screen stays
        // Neither a payment screen is started nor does the screen finish.
        assertNull(shadowOf(none).getNextStartedActivity());
        assertFalse(none.isFinishing());
        // unpaidOrder returns the id that the order number field is then expected to show.
        String orderId = TestServer.unpaidOrder(app);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        TestServer.idleUntil(() -> orderId.equals(text(order, R.id.tv_order_orderno)));
        assertEquals("安定门专用充电站", text(order, R.id.tv_order_stationname));
        order.findViewById(R.id.btn_order_confirm).performClick();
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("order_id"));
        // The screen's total carries the "元" suffix while the extra is the bare amount, so "0.05"
        // in the extra matches "0.05元" on screen.
        assertEquals(text(order, R.id.tv_order_totalcost), pay.getStringExtra("money") + "元");
        // Confirming hands off to payment and closes the order screen.
        assertTrue(order.isFinishing());
    }

    @Test
    public void orderDetailsShowTheOrder() throws Exception {
        String orderId = TestServer.unpaidOrder(app);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(app, OrderInfoActivity.class).putExtra("order_id", orderId)).setup().get();
        TestServer.idleUntil(() -> "安定门专用充电站".equals(text(info, R.id.tv_orderinfo_stationname)));
        // The details total must be the server's total consumption for that order with "元"
        // appended.
        assertEquals(order(orderId).getTotalConsumption() + "元", text(info, R.id.tv_orderinfo_totalmoney));
    }

    @Test
    public void myOrdersShowTheUnpaidOrderOrANoteWhenThereIsNone() throws Exception {
        TestServer.logIn(app);
        MyOrderActivity none = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // With no unpaid order, a note is shown and the pay button is hidden.
        TestServer.idleUntil(() -> none.findViewById(R.id.tv_nopay_note).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.btn_nopay_confirm).getVisibility());

        String orderId = TestServer.unpaidOrder(app);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TestServer.idleUntil(() -> orderId.equals(text(orders, R.id.tv_nopay_nnumber)));
        orders.findViewById(R.id.btn_nopay_confirm).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(orderId, pay.getStringExtra("order_id"));
        // Unlike OrderActivity, the list's total already matches the money extra, with no suffix.
        assertEquals(text(orders, R.id.tv_nopay_totalmoney), pay.getStringExtra("money"));
    }

    @Test
    public void aPaidOrderWaitsOnThePaidTabUntilItIsRated() throws Exception {
        String orderId = TestServer.unpaidOrder(app);
        String phone = app.getUserPhone();
        HttpUtils.getClient().setRechargePassword(phone, "123456").execute();
        TestServer.recharge(phone, "100");
        // Paying from the balance moves the order from unpaid to waiting for a rating. It needs
        // the pay password and the 100 recharge set up first.
        HttpUtils.getClient().payByChangdeeBi(orderId, "123456").execute();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((ViewPager) orders.findViewById(R.id.pager)).setCurrentItem(1);
        // Selecting page 1 lets the pager create the paid tab, and idling lets its load begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.ptr_waitevalute)).getRefreshableView();
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2); // the order and the footer
        FragmentManager fm = orders.getSupportFragmentManager();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which
        // finds the paid tab's fragment.
        Fragment paid = fm.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        fm.beginTransaction().detach(paid).commit(); // the tab's view is dropped and made again
        fm.executePendingTransactions();
        fm.beginTransaction().attach(paid).commit();
        fm.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The view must be found through paid.getView(), because the detach and attach built a new
        // view. The wait checks that the rebuilt list loads the order again.
        ListView again = ((PullToRefreshListView) paid.getView().findViewById(R.id.ptr_waitevalute)).getRefreshableView();
        TestServer.idleUntil(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2);
        // A null convertView makes the adapter inflate a fresh row for position 0, the order.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tv_wait_tocomment).performClick();
        // The rate link is started from the orders activity, so its Intent is taken from that
        // shadow.
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("安定门专用充电站", text(evaluate, R.id.tv_evaluate_staname));

        GridView tags = evaluate.findViewById(R.id.gv_evaluate_check);
        tags.getChildAt(0).findViewById(R.id.tv_evaluate_conten).performClick(); // 充电流畅
        evaluate.findViewById(R.id.btn_issue_commit).performClick();
        // A ticked tag with no text is refused.
        assertEquals("输入内容不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.et_issue_content)).setText("充电"); // a part of the ticked tag
        evaluate.findViewById(R.id.btn_issue_commit).performClick();
        // The text is present but no grade is chosen, so the commit is still refused.
        assertEquals("请选择等级", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) evaluate.findViewById(R.id.rb_popwindow_evaluate)).getChildAt(3).performClick();
        evaluate.findViewById(R.id.btn_issue_commit).performClick();
        // The screen finishes only after a successful answer, so waiting on isFinishing covers the
        // round trip.
        TestServer.idleUntil(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Once rated, the order no longer appears among those waiting for a comment.
        assertTrue(HttpUtils.getClient().getOrders2Comment(phone, "0", "20").execute().body().getData().isEmpty());
        CommentBean.DataEntity saved = HttpUtils.getClient().getComments("3", "0", "1", "4").execute().body().getData().get(0);
        assertEquals(phone, saved.getUSER_ID());
        // The saved content is the ticked tag and the typed text joined by ";".
        assertEquals("充电流畅;充电", saved.getCOMMENT_CONTENT());
    }

    @Test
    public void aPageOfPaidOrdersThatFailsIsAskedForAgain() throws Exception {
        String phone = TestServer.logIn(app);
        HttpUtils.getClient().setRechargePassword(phone, "123456").execute();
        TestServer.recharge(phone, "100");
        for (int i = 0; i < 21; i++) { // a full page of 20 paid orders and one more
            HttpUtils.getClient().startCharging(phone, "DC00030", "3").execute();
            Thread.sleep(300);
            // The order id comes from the stop call's answer and is used to pay for that same
            // charge.
            String orderId = HttpUtils.getClient().stopCharging(null, "DC00030", phone, null).execute().body().getOrder().getOrderId();
            HttpUtils.getClient().payByChangdeeBi(orderId, "123456").execute();
        }
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((ViewPager) orders.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PullToRefreshListView ptr = orders.findViewById(R.id.ptr_waitevalute);
        ListView list = ptr.getRefreshableView();
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21); // 20 and the footer
        app.setUserPhone(TestServer.newPhone()); // the next page is refused
        // With 18 as the first visible row, 3 visible rows and 21 in total, 18 + 3 reaches 21, so
        // the footer is in view and the next page is asked for.
        ptr.onScroll(list, 18, 3, 21); // the user scrolls to the footer
        // The refused page shows the network error toast instead of adding rows.
        TestServer.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.net_error)));
        app.setUserPhone(phone);
        // With the real phone restored, the same scroll asks for the next page again.
        ptr.onScroll(list, 18, 3, 21);
        // 22 rows means 20 orders, the one more, and the footer.
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 22);
    }

    @Test
    public void payingFromTheBalanceNeedsThePayPasswordAndEnoughMoney() throws Exception {
        String orderId = TestServer.unpaidOrder(app);
        String phone = app.getUserPhone();
        ActivityController<PayActivity> payScreen = pay(orderId);
        PayActivity pay = payScreen.get();
        // The balance option starts DetailActivity for a result, which is why the Intent is popped
        // as an IntentForResult.
        pay.findViewById(R.id.ll_pay_changchongbi).performClick();
        ShadowActivity.IntentForResult toDetail = shadowOf(pay).getNextStartedActivityForResult();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, toDetail.intent).setup().get();
        assertEquals(phone, text(detail, R.id.tv_detail_user));
        // The detail screen shows the amount from the pay screen, which pay() fixes at "0.05".
        assertEquals(text(pay, R.id.tv_pay_paymoney), text(detail, R.id.tv_detail_money));

        // The order of these steps matters. There is no pay password yet, then a wrong password
        // once one is set, then the right password with no money, then success after the 100
        // recharge. Each step waits for its own toast.
        payWith(detail, "123456", "未设置支付密码");
        HttpUtils.getClient().setRechargePassword(phone, "123456").execute();
        payWith(detail, "654321", "支付密码错误");
        payWith(detail, "123456", "余额不足");
        TestServer.recharge(phone, "100");
        payWith(detail, "123456", "支付成功");
        assertTrue(detail.isFinishing());
        // The server now reports the order as paid.
        assertEquals("PAYED", order(orderId).getOrderStatus());

        // The detail screen's result is handed back to the pay screen, and after the resume the
        // pay screen closes.
        shadowOf(pay).receiveResult(toDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        payScreen.pause().resume();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatAndAlipayAnswerUnpaidAndTheOrderStaysUnpaid() throws Exception {
        String orderId = TestServer.unpaidOrder(app);
        // An order id the server does not know makes the WeChat option show an error toast.
        PayActivity unknown = pay("CHHK_none").get();
        unknown.findViewById(R.id.ll_pay_weixin).performClick();
        TestServer.idleUntil(() -> ShadowToast.showedToast("数据错误，请稍后再试"));

        ActivityController<PayActivity> payScreen = pay(orderId);
        PayActivity pay = payScreen.get();
        pay.findViewById(R.id.ll_pay_weixin).performClick();
        // The WeChat screen is started only after an answer, so the test waits for the Intent to
        // appear.
        TestServer.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        // The WeChat screen reports a failed payment.
        assertEquals("支付失败", text(weChat, R.id.tv_pay_status));
        payScreen.pause().resume(); // back from an unpaid WeChat: the checkout stays for another try
        assertFalse(pay.isFinishing());

        pay.findViewById(R.id.ll_pay_zhifubao).performClick();
        TestServer.idleUntil(() -> ShadowToast.showedToast("支付失败"));
        // Alipay also fails, and the order stays unpaid on the server.
        assertEquals("UNPAYED", order(orderId).getOrderStatus());
    }

    @Test
    public void rechargeByWeChatOrAlipayStaysUnpaidAndTheBalanceStays() throws Exception {
        String phone = TestServer.logIn(app);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.findViewById(R.id.bt_recharge_affirm).performClick();
        // An empty amount is refused before any method is checked.
        assertEquals("您还没有输入充值金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.et_recharge_num)).setText("50");
        recharge.findViewById(R.id.cb_register_alipay).performClick(); // ticked, then unticked again
        recharge.findViewById(R.id.cb_register_alipay).performClick();
        recharge.findViewById(R.id.bt_recharge_affirm).performClick();
        // Unticking Alipay leaves no method chosen, so the second check refuses.
        assertEquals("您还没有选择重置方式！", ShadowToast.getTextOfLatestToast());

        recharge.findViewById(R.id.cb_register_changewx).performClick();
        recharge.findViewById(R.id.bt_recharge_affirm).performClick();
        TestServer.idleUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        recharge.findViewById(R.id.cb_register_alipay).performClick();
        // Ticking Alipay clears WeChat, so only one method is ticked at a time.
        assertFalse(((CheckBox) recharge.findViewById(R.id.cb_register_changewx)).isChecked());
        recharge.findViewById(R.id.bt_recharge_affirm).performClick();
        TestServer.idleUntil(() -> ShadowToast.showedToast("支付失败"));
        // Neither method added money, so the first entry of the user's level answer still shows
        // "0.00".
        assertEquals("0.00", HttpUtils.getClient().getUserLevel(phone).execute().body().getmList().get(0).getMoney());
    }

    /**
     * The money extra is fixed at "0.05" whatever the order costs, and the screens compared
     * against it read this value.
     */
    private ActivityController<PayActivity> pay(String orderId) {
        return Robolectric.buildActivity(PayActivity.class, new Intent(app, PayActivity.class)
                .putExtra("order_id", orderId).putExtra("money", "0.05")).setup();
    }

    /** Confirm, type the pay password into the pop-up, confirm it, and wait for the answer's toast. */
    private static void payWith(DetailActivity detail, String pwd, String toast) {
        detail.findViewById(R.id.bt_detail_confirm).performClick();
        // The pay password pop-up is taken from the application's shadow as its latest popup
        // window, the one that confirm click just opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_tradepwd_pwd)).setText(pwd);
        pop.getContentView().findViewById(R.id.bt_tradepwd_confirm).performClick();
        // Each call waits for the toast it expects, so several calls in a row can each check their
        // own answer.
        TestServer.idleUntil(() -> ShadowToast.showedToast(toast));
    }

    /**
     * Asks the server for the order by id and returns the first entry of its data.
     */
    private static com.evnodex.changdi.bean.OrderBean.DataEntity order(String orderId) throws IOException {
        return HttpUtils.getClient().getOrderById(orderId).execute().body().getData().get(0);
    }
}
