/*
 * Each test builds the real account screens with Robolectric, types and clicks through
 * TestServer's helpers, and checks toasts, field texts, started activities and the saved user
 * phone. Accounts come from TestServer.account with the password given. Verification codes are
 * read back with server.smsCode, so code flows can be finished. After a click that sends a
 * request, the test waits with TestServer.idleUntil for a visible result. Checks that the screen
 * makes before any request, such as an empty phone or two differing passwords, are asserted
 * straight after the click.
 */
package com.evnodex.changdi;

import static com.evnodex.changdi.TestServer.click;
import static com.evnodex.changdi.TestServer.text;
import static com.evnodex.changdi.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.evnodex.changdi.activity.AgreementActivity;
import com.evnodex.changdi.activity.ForgetPwdActivity;
import com.evnodex.changdi.activity.LoginActivity;
import com.evnodex.changdi.activity.MainActivity;
import com.evnodex.changdi.activity.PersonInfoActivity;
import com.evnodex.changdi.activity.ReSetPassworldActivity;
import com.evnodex.changdi.activity.RegisterActivity;
import com.evnodex.changdi.activity.UploadPicActivity;
import com.evnodex.changdi.http.HttpUtils;
import com.evnodex.changdi.server.ChangdiServer;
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
import java.lang.reflect.Field;

/** The account jobs, each through its own screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private MyApplication app;
    private ChangdiServer server;

    @Before
    public void setUp() {
        // The server is kept so tests can read the codes it sent; TestServer.device runs before
        // any screen is built.
        server = TestServer.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        TestServer.device(app);
    }

    @Test
    public void passwordLoginKeepsThePhoneAndAWrongPasswordShowsTheServersMessage() throws IOException {
        // A click with the phone still empty gets its warning toast at once, so no wait is needed.
        String phone = TestServer.account("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_pwdlogin_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pwdlogin_phone, phone);
        type(login, R.id.et_pwdlogin_pwd, "wrong");
        click(login, R.id.btn_pwdlogin_login);
        // The wrong password leaves the screen open and shows the server's message.
        TestServer.idleUntil(() -> ShadowToast.showedToast("用户名或密码错误"));
        assertFalse(login.isFinishing());
        type(login, R.id.et_pwdlogin_pwd, "secret1");
        click(login, R.id.btn_pwdlogin_login);
        // A good login finishes the screen and stores the phone both in the preferences and in the
        // application object.
        TestServer.idleUntil(login::isFinishing);
        assertEquals(phone, SPUtils.getInfoStringData(app, "user_phone", ""));
        assertEquals(phone, app.getUserPhone());
    }

    @Test
    public void loginNeedsNoDeviceId() throws IOException {
        String phone = TestServer.account("secret8");
        // With the device id set to null, the code tab is visited and its button shows its initial
        // label before the password login is tried.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.rb_login_code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", text(login, R.id.btn_codelogin_verifycode));
        click(login, R.id.rb_login_pwd);
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_pwdlogin_phone, phone);
        type(login, R.id.et_pwdlogin_pwd, "secret8");
        click(login, R.id.btn_pwdlogin_login);
        TestServer.idleUntil(login::isFinishing);
        assertEquals(phone, app.getUserPhone());
    }

    @Test
    public void aLoginScreenLeftBeforeTheServerAnswersIgnoresTheAnswer() throws IOException {
        // Each screen's click and destroy run together inside answerAfter, so the request goes out
        // from a screen that is then torn down. The test has no assertion; it fails only if
        // something throws.
        String phone = TestServer.account("secret9");
        ActivityController<LoginActivity> byPwd = Robolectric.buildActivity(LoginActivity.class).setup();
        type(byPwd.get(), R.id.et_pwdlogin_phone, phone);
        type(byPwd.get(), R.id.et_pwdlogin_pwd, "secret9");
        TestServer.answerAfter(() -> {
            click(byPwd.get(), R.id.btn_pwdlogin_login);
            byPwd.pause().stop().destroy();
        });

        // The same is done for both code-tab buttons, the code request and the code login, each on
        // its own fresh screen with the dummy code "x".
        for (int button : new int[]{R.id.btn_codelogin_verifycode, R.id.btn_codelogin_login}) {
            ActivityController<LoginActivity> byCode = Robolectric.buildActivity(LoginActivity.class).setup();
            click(byCode.get(), R.id.rb_login_code);
            shadowOf(Looper.getMainLooper()).idle();
            type(byCode.get(), R.id.et_codelogin_phone, phone);
            type(byCode.get(), R.id.et_codelogin_verifycode, "x");
            TestServer.answerAfter(() -> {
                click(byCode.get(), button);
                byCode.pause().stop().destroy();
            });
        }
    }

    @Test
    public void codeLoginStartsTheCountdownRefusesAWrongCodeAndOpensMain() throws IOException {
        String phone = TestServer.account("secret2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.rb_login_code);
        shadowOf(Looper.getMainLooper()).idle();
        click(login, R.id.btn_codelogin_verifycode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_codelogin_phone, phone);
        click(login, R.id.btn_codelogin_verifycode);
        // While the countdown runs, the code button's label ends in "S" and the button cannot be
        // clicked.
        TestServer.idleUntil(() -> text(login, R.id.btn_codelogin_verifycode).endsWith("S"));
        assertFalse(login.findViewById(R.id.btn_codelogin_verifycode).isClickable());
        type(login, R.id.et_codelogin_verifycode, "x");
        click(login, R.id.btn_codelogin_login);
        // The dummy code is refused with the server's message before the real one, read from the
        // server, is entered.
        TestServer.idleUntil(() -> ShadowToast.showedToast("验证码错误或已过期"));
        type(login, R.id.et_codelogin_verifycode, server.smsCode(phone));
        click(login, R.id.btn_codelogin_login);
        TestServer.idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, SPUtils.getInfoStringData(app, "user_phone", ""));
    }

    @Test
    public void registerChecksThePhoneShowsTheAgreementRequiresConsentAndOpensMain() throws Exception {
        String phone = TestServer.newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement link's intent builds the agreement screen, whose text must equal the
        // string resource, and its back icon finishes it.
        click(register, R.id.tv_register_xieyi);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.agreement_text), text(agreement, R.id.tv_agreement_content));
        click(agreement, R.id.iv_titlebar_lefticon);
        assertTrue(agreement.isFinishing());

        click(register, R.id.btn_register_verifycode); // no number yet: a warning, no code sent
        assertEquals("手机号错误,请重新输入", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_phone, phone);
        // Focus enters and then leaves the phone field before the code is requested. The wait
        // below needs both the countdown and the private phoneCanRegister flag to be true.
        register.findViewById(R.id.et_register_phone).requestFocus();
        register.findViewById(R.id.et_register_pwd).requestFocus();
        click(register, R.id.btn_register_verifycode);
        // The flag is private, so it is read by reflection through getBoolean.
        Field checked = RegisterActivity.class.getDeclaredField("phoneCanRegister");
        checked.setAccessible(true);
        TestServer.idleUntil(() -> text(register, R.id.btn_register_verifycode).endsWith("S") && getBoolean(checked, register));
        type(register, R.id.et_register_pwd, "secret3");
        type(register, R.id.et_register_verifycode, server.smsCode(phone));
        // With the consent box unticked, registering is refused.
        click(register, R.id.btn_register_register);
        assertTrue(ShadowToast.showedToast("同意协议方可注册"));
        ((CheckBox) register.findViewById(R.id.cb_register_agree)).setChecked(true);
        register.findViewById(R.id.et_register_phone).requestFocus(); // back in the field, another number
        // A phone that already has an account makes registering fail; the toast is asserted
        // straight after the click, without a wait.
        type(register, R.id.et_register_phone, TestServer.account("secret0"));
        click(register, R.id.btn_register_register);
        assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
        // The new phone goes back in and focus leaves the field again, so the flag must turn true
        // once more before registering.
        type(register, R.id.et_register_phone, phone);
        register.findViewById(R.id.et_register_pwd).requestFocus();
        TestServer.idleUntil(() -> getBoolean(checked, register));
        click(register, R.id.btn_register_register);
        TestServer.idleUntil(register::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, SPUtils.getInfoStringData(app, "user_phone", ""));
    }

    @Test
    public void forgottenPasswordIsSetAgainWithACodeUnlessTheTwoEntriesDiffer() throws IOException {
        String phone = TestServer.account("secret4");
        // The extra "comefrom" is set to "login" for this screen.
        Intent intent = new Intent(app, ForgetPwdActivity.class).putExtra("comefrom", "login");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        type(forget, R.id.et_forgetpwd_userphone, phone);
        click(forget, R.id.btn_forgetpwd_verifycode);
        TestServer.idleUntil(() -> text(forget, R.id.btn_forgetpwd_verifycode).endsWith("S"));
        type(forget, R.id.et_forgetpwd_verifycode, server.smsCode(phone));
        type(forget, R.id.et_forgetpwd_newpwd, "fresh4");
        // Two different new passwords are refused with a toast, asserted straight after the click
        // with no wait.
        type(forget, R.id.et_forgetpwd_affirm, "fresh5");
        click(forget, R.id.btn_forgetpwd_confirm);
        assertEquals("您两次输入的密码不一样，请您重新输入", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_forgetpwd_affirm, "fresh4");
        click(forget, R.id.btn_forgetpwd_confirm);
        TestServer.idleUntil(() -> ShadowToast.showedToast("密码找回成功"));
        // The reset is proved by a synchronous password login with the new password, which must
        // answer status 0.
        assertEquals(0, HttpUtils.getClient().loginByPwd(phone, "fresh4", "dev").execute().body().status);
    }

    @Test
    public void profileShowsTotalsChangesTheLoginPasswordAndLogsOut() throws IOException {
        String phone = TestServer.account("secret6");
        // The user counts as logged in once both the application object and the preference hold
        // the phone, as after a login.
        app.setUserPhone(phone);
        SPUtils.saveInfoStringData(app, "user_phone", phone);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The totals fill in only after the server answers; a fresh account shows "0".
        TestServer.idleUntil(() -> text(info, R.id.tv_person_totalnum).length() > 0);
        assertEquals(phone, text(info, R.id.tv_personinfo_nsername));
        assertEquals("0", text(info, R.id.tv_person_totalnum));

        click(info, R.id.ll_personinfo_setpass);
        ReSetPassworldActivity reset = Robolectric.buildActivity(ReSetPassworldActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        click(reset, R.id.bt_resetpassworld_affirm); // no new password: nothing is sent
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_resetpassworld_inital, "secret6");
        type(reset, R.id.et_resetpassworld_newpass, "fresh6");
        type(reset, R.id.et_resetpassworld_affirm, "fresh7");
        click(reset, R.id.bt_resetpassworld_affirm);
        // Differing new entries keep the screen open.
        assertEquals("两次输入不一样请您重新确认", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_resetpassworld_affirm, "fresh6");
        click(reset, R.id.bt_resetpassworld_affirm);
        // The screen finishes right after the click, before the success toast, so the toast is
        // waited for afterwards.
        assertTrue(reset.isFinishing());
        TestServer.idleUntil(() -> ShadowToast.showedToast("密码设置成功"));
        assertEquals(0, HttpUtils.getClient().loginByPwd(phone, "fresh6", "dev").execute().body().status);

        // Logging out goes through a confirm dialog whose positive button is pressed, then the
        // looper is drained.
        click(info, R.id.bt_personinfo_exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isFinishing());
        assertEquals("", app.getUserPhone());
        // The default here is null, so passing this check shows the key is stored as an empty
        // string, not removed.
        assertEquals("", SPUtils.getInfoStringData(app, "user_phone", null));
    }

    @Test
    public void uploadPicSkipOpensMain() {
        // Skip needs no server: it finishes the screen and starts MainActivity.
        UploadPicActivity upload = Robolectric.buildActivity(UploadPicActivity.class).setup().get();
        click(upload, R.id.tv_titlebar_righttext);
        assertTrue(upload.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Wraps the reflective read so it can be used inside idleUntil's lambda.
     */
    private static boolean getBoolean(Field field, Object target) {
        try {
            return field.getBoolean(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
