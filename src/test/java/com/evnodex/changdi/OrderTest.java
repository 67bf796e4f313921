package com.evnodex.changdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnodex.changdi.activity.DetailActivity;
import com.evnodex.changdi.activity.OrderActivity;
import com.evnodex.changdi.activity.OrderInfoActivity;
import com.evnodex.changdi.activity.PayActivity;
import com.evnodex.changdi.http.HttpUtils;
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

/** Issue 7: the order after a charge, its details, and paying it from the balance, by WeChat or by Alipay. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private MyApplication app;

    @Before
    public void setUp() {
        TestServer.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void theUnpaidOrderIsShownAndConfirmOpensPayment() throws Exception {
        TestServer.logIn(app);
        Robolectric.buildActivity(OrderActivity.class).setup();
        TestServer.idleUntil(() -> ShadowToast.showedToast("数据有问题"));
        String orderId = TestServer.unpaidOrder(app);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        TestServer.idleUntil(() -> orderId.equals(text(order, R.id.tv_order_orderno)));
        assertEquals("安定门专用充电站", text(order, R.id.tv_order_stationname));
        order.findViewById(R.id.btn_order_confirm).performClick();
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("order_id"));
        assertEquals(text(order, R.id.tv_order_totalcost), pay.getStringExtra("money") + "元");
        assertTrue(order.isFinishing());
    }

    @Test
    public void orderDetailsShowTheOrder() throws Exception {
        String orderId = TestServer.unpaidOrder(app);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(app, OrderInfoActivity.class).putExtra("order_id", orderId)).setup().get();
        TestServer.idleUntil(() -> "安定门专用充电站".equals(text(info, R.id.tv_orderinfo_stationname)));
        assertEquals(order(orderId).getTotalConsumption() + "元", text(info, R.id.tv_orderinfo_totalmoney));
    }

    @Test
    public void payingFromTheBalanceNeedsThePayPasswordAndEnoughMoney() throws Exception {
        String orderId = TestServer.unpaidOrder(app);
        String phone = app.getUserPhone();
        ActivityController<PayActivity> payScreen = pay(orderId);
        PayActivity pay = payScreen.get();
        pay.findViewById(R.id.ll_pay_changchongbi).performClick();
        ShadowActivity.IntentForResult toDetail = shadowOf(pay).getNextStartedActivityForResult();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, toDetail.intent).setup().get();
        assertEquals(phone, text(detail, R.id.tv_detail_user));
        assertEquals(text(pay, R.id.tv_pay_paymoney), text(detail, R.id.tv_detail_money));

        payWith(detail, "123456", "未设置支付密码");
        HttpUtils.getClient().setRechargePassword(phone, "123456").execute();
        payWith(detail, "654321", "支付密码错误");
        payWith(detail, "123456", "余额不足");
        TestServer.recharge(phone, "100");
        payWith(detail, "123456", "支付成功");
        assertTrue(detail.isFinishing());
        assertEquals("PAYED", order(orderId).getOrderStatus());

        shadowOf(pay).receiveResult(toDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        payScreen.pause().resume();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatAndAlipayAnswerUnpaidAndTheOrderStaysUnpaid() throws Exception {
        String orderId = TestServer.unpaidOrder(app);
        PayActivity unknown = pay("CHHK_none").get();
        unknown.findViewById(R.id.ll_pay_weixin).performClick();
        TestServer.idleUntil(() -> ShadowToast.showedToast("数据错误，请稍后再试"));

        PayActivity pay = pay(orderId).get();
        pay.findViewById(R.id.ll_pay_weixin).performClick();
        TestServer.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("支付失败", text(weChat, R.id.tv_pay_status));

        pay.findViewById(R.id.ll_pay_zhifubao).performClick();
        TestServer.idleUntil(() -> ShadowToast.showedToast("支付失败"));
        assertEquals("UNPAYED", order(orderId).getOrderStatus());
    }

    private ActivityController<PayActivity> pay(String orderId) {
        return Robolectric.buildActivity(PayActivity.class, new Intent(app, PayActivity.class)
                .putExtra("order_id", orderId).putExtra("money", "0.05")).setup();
    }

    /** Confirm, type the pay password into the pop-up, confirm it, and wait for the answer's toast. */
    private static void payWith(DetailActivity detail, String pwd, String toast) {
        detail.findViewById(R.id.bt_detail_confirm).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_tradepwd_pwd)).setText(pwd);
        pop.getContentView().findViewById(R.id.bt_tradepwd_confirm).performClick();
        TestServer.idleUntil(() -> ShadowToast.showedToast(toast));
    }

    private static com.evnodex.changdi.bean.OrderBean.DataEntity order(String orderId) throws IOException {
        return HttpUtils.getClient().getOrderById(orderId).execute().body().getData().get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
