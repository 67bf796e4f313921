/*
 * Drives the wallet screens under Robolectric against the ChangdiServer that TestServer starts, so
 * every request goes to that server. Each test logs in a new account, builds activities, and then
 * runs the main looper until the server's answers show in views, toasts or private fields. Toasts
 * add up within a test, so later waits count them instead of matching text that was already shown.
 * The private helpers at the end read the PullToRefreshListView rows through its adapter, and they
 * read and tap rows without relying on what is laid out on screen.
 */
package com.evnodex.changdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnodex.changdi.activity.ForgetPwdActivity;
import com.evnodex.changdi.activity.MyCouponActivity;
import com.evnodex.changdi.activity.MyOrderActivity;
import com.evnodex.changdi.activity.MyWalletActivity;
import com.evnodex.changdi.activity.PassworlSetdActivity;
import com.evnodex.changdi.activity.ReSetPassworldActivity;
import com.evnodex.changdi.activity.RechargeActivity;
import com.evnodex.changdi.activity.RechargeGerecordActivity;
import com.evnodex.changdi.activity.TructionActivity;
import com.evnodex.changdi.activity.WalletActivity;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.server.ChangdiServer;
import com.evnodex.changdi.view.pullrefreshview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** Wallet, recharge records, pay password, coupons, TructionActivity. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The application Robolectric creates for this test; TestServer.start() has already re-read
     * its user phone from the reset preferences.
     */
    private MyApplication app;
    /**
     * The server is started once for the whole run and shared by every test; it is needed here for
     * the SMS code it issues to a phone.
     */
    private ChangdiServer server;

    @Before
    public void setUp() {
        // Must run before the app is used: it resets the SPUtils preferences and the map tab that
        // an earlier test left behind.
        server = TestServer.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        TestServer.device(app);
    }

    @Test
    public void rechargeRecordsComePageByPageUntilAShortPage() throws IOException {
        String phone = TestServer.logIn(app);
        // Amounts 1 to 25 in order: with the newest record first, as the asserts expect, 25.00 is
        // row 0 and 1.00 is row 24.
        for (int i = 1; i <= 25; i++) {
            TestServer.recharge(phone, String.valueOf(i));
        }
        HttpUtils.getClient().rechargeForUserByAli("ALIPAY", phone, "100").execute(); // never paid: not listed
        RechargeGerecordActivity records = Robolectric.buildActivity(RechargeGerecordActivity.class).setup().get();
        PullToRefreshListView list = records.findViewById(R.id.lv_rechargegerecord_gerecord);
        // The screen starts its first load through doPullRefreshing with a 500 ms delay, and the
        // request only goes out once that time passes.
        pullDown();
        // A first page holds 20 records, so 25 paid recharges fill it and leave 5 for the second
        // page.
        TestServer.idleUntil(() -> rows(list) == 20);
        assertEquals("25.00元", row(list, 0, R.id.tv_gerecord_chamoney));
        assertEquals("微信支付    ", row(list, 0, R.id.tv_gerecord_type));
        list.getRefreshableView().setSelection(19); // the user reaches the end: the next page
        // Page two appends the remaining 5 records, giving 20 + 5 = 25 rows.
        TestServer.idleUntil(() -> rows(list) == 25);
        assertEquals("1.00元", row(list, 24, R.id.tv_gerecord_chamoney));
        list.getRefreshableView().setSelection(24); // a short page was the last: no more loading
        // Gives the screen time to react to reaching the end. The 5-row page was shorter than 20,
        // so it shows the no-more-data footer instead of asking for a third page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ArrayList<View> end = new ArrayList<>();
        list.findViewsWithText(end, app.getString(R.string.no_more_data_hint), View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText searches the list's own views, footer included, so exactly one match
        // means the hint is shown once.
        assertEquals(1, end.size());
        assertEquals(25, rows(list));

        app.setUserPhone(TestServer.newPhone()); // no such account: the server says no
        // The second screen is not kept; only the toast it raises is checked.
        Robolectric.buildActivity(RechargeGerecordActivity.class).setup();
        pullDown();
        TestServer.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.net_error)));
    }

    @Test
    public void payPasswordIsSetChangedAndRecovered() throws IOException {
        String phone = TestServer.logIn(app);
        PassworlSetdActivity set = Robolectric.buildActivity(PassworlSetdActivity.class).setup().get();
        type(set, R.id.et_passworldset_inital, "123456");
        type(set, R.id.et_passworldset_affirm, "123457");
        click(set, R.id.bt_passworldset_affirm); // the two differ: nothing is sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Queries the server directly: this new account still answers status 2, which proves the
        // mismatched tap sent nothing.
        assertEquals(2, HttpUtils.getClient().isHavePayPwd(phone).execute().body().status);
        type(set, R.id.et_passworldset_affirm, "123456");
        click(set, R.id.bt_passworldset_affirm);
        TestServer.idleUntil(() -> ShadowToast.showedToast("密码设置成功"));
        // A second tap on the same screen sends the request again. The password now exists, so the
        // app shows the already-set toast.
        click(set, R.id.bt_passworldset_affirm);
        TestServer.idleUntil(() -> ShadowToast.showedToast("您已设置过支付密码不必重复设置"));

        Intent wallet = new Intent(app, ReSetPassworldActivity.class).putExtra("comefrom", "wallet");
        ReSetPassworldActivity change = Robolectric.buildActivity(ReSetPassworldActivity.class, wallet).setup().get();
        type(change, R.id.et_resetpassworld_inital, "000000"); // a wrong old password
        type(change, R.id.et_resetpassworld_newpass, "654321");
        type(change, R.id.et_resetpassworld_affirm, "654321");
        click(change, R.id.bt_resetpassworld_affirm);
        // A wrong old password is reported only through the generic 系统错误 toast.
        TestServer.idleUntil(() -> ShadowToast.showedToast("系统错误"));
        // Opens a new screen for the second attempt and types every field again, this time with
        // the correct old password.
        change = Robolectric.buildActivity(ReSetPassworldActivity.class, wallet).setup().get();
        type(change, R.id.et_resetpassworld_inital, "123456");
        type(change, R.id.et_resetpassworld_newpass, "654321");
        type(change, R.id.et_resetpassworld_affirm, "654321");
        click(change, R.id.bt_resetpassworld_affirm);
        // Three toasts have been shown so far (set, already set, error), so the fourth is this
        // change's answer. Waiting on the count avoids matching the first 密码设置成功.
        TestServer.idleUntil(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        Intent pay = new Intent(app, ForgetPwdActivity.class).putExtra("comefrom", "pay");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, pay).setup().get();
        click(forget, R.id.btn_forgetpwd_verifycode);
        // The code button switches to a countdown ending in S once the send request has been
        // answered.
        TestServer.idleUntil(() -> ((TextView) forget.findViewById(R.id.btn_forgetpwd_verifycode)).getText().toString().endsWith("S"));
        type(forget, R.id.et_forgetpwd_newpwd, "111111");
        type(forget, R.id.et_forgetpwd_affirm, "111111");
        type(forget, R.id.et_forgetpwd_verifycode, "wrong");
        click(forget, R.id.btn_forgetpwd_confirm);
        // Toast five: the server rejects a code it did not issue.
        TestServer.idleUntil(() -> ShadowToast.showedToast("验证码错误"));
        // server.smsCode returns the code the server issued to this phone.
        type(forget, R.id.et_forgetpwd_verifycode, server.smsCode(phone));
        click(forget, R.id.btn_forgetpwd_confirm);
        // Toast six is the recovery's answer; as above, the count keeps it apart from the earlier
        // success toasts.
        TestServer.idleUntil(() -> ShadowToast.shownToastCount() == 6);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, HttpUtils.getClient().updateRechargePassword(phone, "222222", "111111").execute().body().status);
    }

    @Test
    public void couponsAreListedAndOnePickedForTheUnpaidOrder() throws Exception {
        // Logs in a new account that has one unpaid order; the order's id is matched on the orders
        // screen below.
        String orderId = TestServer.unpaidOrder(app);
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        PullToRefreshListView list = coupons.findViewById(R.id.ptr_mycoupon);
        pullDown();
        // A new account has exactly one coupon: 5.00 off, usable from 20.00.
        TestServer.idleUntil(() -> rows(list) == 1);
        assertEquals("新用户充电券", row(list, 0, R.id.tv_coupon_name));
        assertEquals("5.00", row(list, 0, R.id.tv_mycoupon_cutmoney));
        assertEquals("满20.00可用", row(list, 0, R.id.tv_coupon_minmoney));
        tapRow(list, 0); // not picking for a payment: a tap does nothing
        assertFalse(coupons.isFinishing());

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Waits until the unpaid-order card shows this order's id, which means the order list has
        // arrived.
        TestServer.idleUntil(() -> orderId.equals(((TextView) orders.findViewById(R.id.tv_nopay_nnumber)).getText().toString()));
        // Tapping the discount field starts MyCouponActivity for a result; the shadow records that
        // intent instead of launching the screen.
        click(orders, R.id.tv_nopay_cutmoney);
        Intent pick = shadowOf(orders).getNextStartedActivityForResult().intent;
        // The picker is built from that exact intent, so it runs as a picker and its result can be
        // routed back.
        MyCouponActivity picker = Robolectric.buildActivity(MyCouponActivity.class, pick).setup().get();
        PullToRefreshListView pickList = picker.findViewById(R.id.ptr_mycoupon);
        pullDown();
        TestServer.idleUntil(() -> rows(pickList) == 1);
        String phone = app.getUserPhone();
        app.setUserPhone(TestServer.newPhone()); // a refresh the server refuses keeps the list shown
        // Starts a second refresh while the first page is still shown; pullDown then lets its 500
        // ms delay pass.
        pickList.doPullRefreshing(true, 500);
        pullDown();
        TestServer.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.net_error)));
        app.setUserPhone(phone);
        // Row 0 is still there after the refused refresh; in the picker, the tap sets a result and
        // finishes the screen.
        tapRow(pickList, 0);
        assertTrue(picker.isFinishing());
        // Activities built separately don't pass results to each other, so the picker's result
        // code and intent are handed to the orders screen by hand.
        shadowOf(orders).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The discount field now shows the picked coupon's 5.00.
        assertEquals("5.00元", ((TextView) orders.findViewById(R.id.tv_nopay_cutmoney)).getText().toString());
    }

    @Test
    public void walletShowsTheBalanceAndAsksForAPayPasswordBeforeARecharge() throws Exception {
        String phone = TestServer.logIn(app);
        // The wallet takes the phone and balance from the intent, and the balance shown is exactly
        // the money extra.
        Intent intent = new Intent(app, WalletActivity.class).putExtra("user_phone", phone).putExtra("money", "30.00");
        ActivityController<WalletActivity> walletScreen = Robolectric.buildActivity(WalletActivity.class, intent).setup();
        WalletActivity wallet = walletScreen.get();
        assertEquals("30.00", ((TextView) wallet.findViewById(R.id.tv_wallet_num)).getText().toString());
        click(wallet, R.id.ll_wallet_recharge); // no pay password yet: set one first
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // the tap just before it started.
        assertEquals(PassworlSetdActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.ll_wallet_rechargerecord);
        assertEquals(RechargeGerecordActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.ll_wallet_passworld);
        Intent change = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ReSetPassworldActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("wallet", change.getStringExtra("comefrom"));

        // Sets the pay password directly on the server, as if the user had done it on the screen
        // the first tap opened.
        HttpUtils.getClient().setRechargePassword(phone, "123456").execute();
        walletScreen.pause().stop().restart().start().resume(); // back from setting one: asked again
        // isSetPwd is the private flag behind the recharge tap's choice; it flips only after the
        // re-check's answer has been handled.
        TestServer.idleUntil(() -> isSetPwd(wallet));
        click(wallet, R.id.ll_wallet_recharge);
        assertEquals(RechargeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        // A wallet opened after the password exists reaches the same state on its first check,
        // with no restart.
        WalletActivity withPwd = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> isSetPwd(withPwd));
        click(withPwd, R.id.ll_wallet_recharge);
        assertEquals(RechargeActivity.class.getName(), shadowOf(withPwd).getNextStartedActivity().getComponent().getClassName());

        // The screen loads the score behind a dialog. Once the dialog is closed with no toast
        // shown, the request succeeded.
        Robolectric.buildActivity(MyWalletActivity.class).setup();
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        app.setUserPhone(TestServer.newPhone()); // no such account: the score is refused
        Robolectric.buildActivity(MyWalletActivity.class).setup();
        TestServer.idleUntil(() -> ShadowToast.showedToast(app.getString(R.string.net_error)));
    }

    @Test
    public void tructionStaysAScreen() {
        TructionActivity truction = Robolectric.buildActivity(TructionActivity.class).setup().get();
        // A second of main-looper time runs anything the screen schedules with a delay; the screen
        // must still be open afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(truction.isFinishing());
    }

    /**
     * Reads WalletActivity's private isSetPwd field by reflection; a renamed field fails the test
     * with IllegalStateException.
     */
    private static boolean isSetPwd(WalletActivity wallet) {
        try {
            Field isSetPwd = WalletActivity.class.getDeclaredField("isSetPwd");
            isSetPwd.setAccessible(true);
            return isSetPwd.getBoolean(wallet);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets doPullRefreshing's 500 ms pass. */
    private static void pullDown() {
        // Runs 100 ms past the 500 ms refresh delay, so the posted refresh has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The ListView wraps the data adapter in a HeaderViewListAdapter. Counting the wrapped adapter
     * leaves out header and footer views, and a missing adapter means no data yet, so the count is
     * 0.
     */
    private static int rows(PullToRefreshListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getRefreshableView().getAdapter();
        return adapter == null ? 0 : adapter.getWrappedAdapter().getCount();
    }

    /**
     * Builds a new row view from the adapter instead of reading laid-out children, so off-screen
     * rows such as 24 can be read.
     */
    private static String row(PullToRefreshListView list, int position, int id) {
        ListView lv = list.getRefreshableView();
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    /**
     * performItemClick with a newly built row view and id 0 runs the list's item-click listener,
     * as a real tap would.
     */
    private static void tapRow(PullToRefreshListView list, int position) {
        ListView lv = list.getRefreshableView();
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
