/*
 * Robolectric tests that drive the account tab of MainActivity before and after login, the help
 * and "more" screens, and a few screens that are built directly because no click reaches them.
 * Each test starts TestServer first. A click is checked through the Intent that the clicked
 * activity's shadow recorded; started pops that Intent and checks its class, and open goes on to
 * build the target screen from it when the test must look inside. Login state is set through
 * TestServer.logIn, and a pause and resume of the controller is what lets an already-built
 * MainActivity pick it up.
 */
package com.evnodex.changdi;

import static com.evnodex.changdi.TestServer.click;
import static com.evnodex.changdi.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evnodex.changdi.activity.AbMineActivity;
import com.evnodex.changdi.activity.AbstractActivity;
import com.evnodex.changdi.activity.AgreementActivity;
import com.evnodex.changdi.activity.CoopBuildActivity;
import com.evnodex.changdi.activity.FAQActivity;
import com.evnodex.changdi.activity.FeedBackActivity;
import com.evnodex.changdi.activity.CollectActivity;
import com.evnodex.changdi.activity.HelpActivity;
import com.evnodex.changdi.activity.LoginActivity;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.activity.MoreActivity;
import com.evnodex.changdi.activity.MsgActivity;
import com.evnodex.changdi.activity.MyOrderActivity;
import com.evnodex.changdi.activity.OperatingGuideActivity;
import com.evnodex.changdi.activity.PersonInfoActivity;
import com.evnodex.changdi.activity.RegisterActivity;
import com.evnodex.changdi.activity.WalletActivity;
import com.evnodex.changdi.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The mine tab, help, and the pages nothing in this version starts. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        // This runs before every test so that it comes ahead of any screen's setup(), which takes
        // the activity through onCreate to onResume, where requests can start.
        TestServer.start();
    }

    @Test
    public void mineTabOffersLoginThenShowsTheAccountOpensItsScreensAndAChargeResultGoesToScan() throws IOException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The flag is written before buildActivity because setup() runs the whole start-up at
        // once, so any read of it happens inside that call.
        SPUtils.saveInfoBooleanData(app, "is_app_first_open", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.rb_main_mine);
        // The tab switch can post work to the main looper, and idling runs it before the title and
        // the visible panel are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的", text(main, R.id.tv_titlebar_titlebar));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_before).getVisibility());
        // started pops each recorded Intent, so the register check that follows sees only its own
        // click.
        started(main, R.id.tv_before_login, LoginActivity.class);
        started(main, R.id.tv_before_sign, RegisterActivity.class);
        click(main, R.id.ll_mine_wallet);
        // While logged out, the wallet entry shows an alert dialog instead of starting a screen.
        assertEquals("您尚未登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        String phone = TestServer.logIn(app);
        // The screen was built before the login, so the test relies on the resume pass to load the
        // account into the tab.
        controller.pause().resume();
        // The balance arrives later than the resume, so the test waits for the money field to fill
        // rather than for a fixed time.
        TestServer.idleUntil(() -> text(main, R.id.tv_mine_money).length() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.ll_mine_before).getVisibility());
        assertEquals(phone, text(main, R.id.tv_mine_Username));
        assertEquals("普通会员", text(main, R.id.tv_mine_userlevel));
        assertEquals("0.00元", text(main, R.id.tv_mine_money));
        started(main, R.id.iv_mine_pic, PersonInfoActivity.class);
        Intent wallet = started(main, R.id.ll_mine_wallet, WalletActivity.class);
        assertEquals(phone, wallet.getStringExtra("user_phone"));
        // The tab shows "0.00元", but the wallet extra carries the bare "0.00" without the unit.
        assertEquals("0.00", wallet.getStringExtra("money"));
        started(main, R.id.ll_mine_indet, MyOrderActivity.class);
        started(main, R.id.ll_mine_help, HelpActivity.class);
        Intent collect = started(main, R.id.ll_mine_collect, CollectActivity.class);
        // receiveResult feeds the same Intent that started CollectActivity back into
        // onActivityResult, so the request code matches. A "charge" status must switch the bottom
        // bar to the scan button.
        shadowOf(main).receiveResult(collect, Activity.RESULT_OK, new Intent().putExtra("status", "charge"));
        assertEquals(R.id.rb_main_scan, main.rg_content_bottom.getCheckedRadioButtonId());
    }

    @Test
    public void aBalanceThatComesAfterTheHomeScreenClosedIsIgnored() throws IOException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SPUtils.saveInfoBooleanData(app, "is_app_first_open", false);
        TestServer.logIn(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The block clicks the tab and then destroys the screen, so the balance request can only
        // be answered after teardown. The test makes no assertion of its own and passes if nothing
        // throws.
        TestServer.answerAfter(() -> {
            click(controller.get(), R.id.rb_main_mine);
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        });
    }

    @Test
    public void helpOpensTheFaqTheOperatingGuideAndTheAgreement() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("帮助与反馈", text(help, R.id.tv_titlebar_titlebar));
        FAQActivity faq = open(help, R.id.ll_help_faq, FAQActivity.class);
        assertEquals("常见问题", text(faq, R.id.tv_titlebar_titlebar));
        // The left title icon finishes the FAQ screen. The help screen stays, so the next open
        // call clicks on it again.
        click(faq, R.id.iv_titlebar_lefticon);
        assertTrue(faq.isFinishing());
        OperatingGuideActivity guide = open(help, R.id.ll_help_operatguide, OperatingGuideActivity.class);
        assertEquals("使用指南", text(guide, R.id.tv_titlebar_titlebar));
        // The guide screen must have an image set on its view, not only a title.
        assertNotNull(((ImageView) guide.findViewById(R.id.iv_operating_guide)).getDrawable());
        AgreementActivity agreement = open(help, R.id.ll_help_userguide, AgreementActivity.class);
        // The agreement title comes from a string resource rather than a literal.
        assertEquals(agreement.getString(R.string.agreement_title), text(agreement, R.id.tv_titlebar_titlebar));
    }

    @Test
    public void moreSendsNoFeedbackOpensTheStoreAndAboutAndTheUnstartedPagesShow() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        FeedBackActivity feedback = open(more, R.id.tv_more_advice, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("充电桩很好用");
        click(feedback, R.id.btn_feedback_commit);
        // Commit only shows this toast, even with text typed in, so no feedback is sent.
        assertEquals("访问网络，现无接口", ShadowToast.getTextOfLatestToast());
        click(more, R.id.tv_more_evalute);
        // The rating entry is not opened with open, because its Intent is an ACTION_VIEW with a
        // market: URI naming the app's own package rather than a component.
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evnodex.changdi", store.getDataString());
        assertEquals("公司简介", text(open(more, R.id.tv_more_about, AbstractActivity.class), R.id.tv_titlebar_titlebar));

        // These screens are built straight from their class, because no click in these tests
        // starts them.
        assertEquals("消息中心", text(Robolectric.buildActivity(MsgActivity.class).setup().get(), R.id.tv_titlebar_titlebar));
        CoopBuildActivity coop = Robolectric.buildActivity(CoopBuildActivity.class).setup().get();
        assertEquals("合作建桩", text(coop, R.id.tv_titlebar_titlebar));
        AbMineActivity abMine = Robolectric.buildActivity(AbMineActivity.class).setup().get();
        click(abMine, R.id.iv_titlebar_lefticon);
        assertTrue(abMine.isFinishing());
    }

    /** Clicks the view and starts the screen it opened, which must be of that class. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        // The popped Intent is reused to build the screen, so the screen sees the extras the click
        // put in it.
        return Robolectric.buildActivity(screen, started(from, id, screen)).setup().get();
    }

    private static Intent started(Activity from, int id, Class<? extends Activity> screen) {
        click(from, id);
        // getNextStartedActivity removes the Intent from the shadow's queue. It returns null when
        // the click started nothing, and the next line then throws NullPointerException and fails
        // the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
