/*
 * Robolectric tests for signing in by password and by SMS code, resetting a forgotten password,
 * changing it from the Mine tab, the forced change on first login, the profile and sign-out, and
 * the help, about and agreement pages. Error checks go through expectToast, which clears earlier
 * toasts and moves the clock before each click. SMS codes come from smsCode, which fills the
 * picture-captcha dialog and reads both codes back from log lines through lastLog and code().
 * clickText walks a dialog's view tree to press buttons by their label.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.WebContainerActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine.AboutActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine.ChangePasswordActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine.PersonalHomePageActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.VerCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two logins, forgotten and changed passwords, profile, help and agreements. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    @Test
    public void passwordLoginReachesHome() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        // A successful login must leave the user's name in App.USER_INFO, and the account and a
        // non-empty token in the app preferences.
        assertEquals("王安全", App.USER_INFO.userInfo.realName);
        assertEquals("danwei", App.getPref().getAccount());
        assertFalse(App.getPref().getToken().isEmpty());
        await("home grid", () -> ((ViewGroup) home.findViewById(R.id.gv_function)).getChildCount() == 6);
    }

    @Test
    public void passwordLoginChecks() {
        LoginActivity login = openLogin();
        // The checks fire one field at a time in this order: account, password, then picture code.
        expectToast(login, R.id.btn_login, "帐号不能为空");
        type(login, R.id.et_account, "danwei");
        expectToast(login, R.id.btn_login, "密码不能为空");
        type(login, R.id.et_password, "123456");
        expectToast(login, R.id.btn_login, "验证码不能为空");
        // a wrong code is refused by the stand-in, and the screen loads a new picture
        String captcha = lastLog("captcha ");
        type(login, R.id.et_ver_code, "0000");
        expectToast(login, R.id.btn_login, "图形验证码错误");
        await("new captcha", () -> !captcha.equals(lastLog("captcha ")));
        settle(100);
        type(login, R.id.et_password, "654321");
        // A correct picture code with the wrong password must reach the credential check and fail
        // there.
        type(login, R.id.et_ver_code, code(lastLog("captcha ")));
        expectToast(login, R.id.btn_login, "用户名或密码错误");
    }

    @Test
    public void smsLoginReachesHome() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_ver_code_login);
        VerificationCodeLoginActivity sms = start(VerificationCodeLoginActivity.class,
                awaitStarted(VerificationCodeLoginActivity.class));
        // A 10-digit number is refused when asking for a code. An empty field is refused when
        // logging in.
        type(sms, R.id.et_phone, "1380000000");
        expectToast(sms, R.id.tv_get_verCode, "手机号输入有误");
        type(sms, R.id.et_phone, "");
        expectToast(sms, R.id.btn_login, "手机号不能为空");
        type(sms, R.id.et_phone, "13800000005");
        expectToast(sms, R.id.btn_login, "验证码不能为空");
        type(sms, R.id.et_ver_code, "123456");
        // A code typed before any code was requested is refused.
        expectToast(sms, R.id.btn_login, "请先获取验证码");

        type(sms, R.id.et_ver_code, smsCode(sms));
        assertEquals("验证码已发送，请注意查收", toast());
        click(sms, R.id.btn_login);
        awaitStarted(HomeTabActivity.class);
        assertEquals("13800000005", App.getPref().getMobile());
        // The SMS login must store the phone number and load the user with id 100005.
        assertEquals("100005", App.USER_INFO.userInfo.uniqueId);
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_psw);
        ForgetPassWordActivity forget = start(ForgetPassWordActivity.class, awaitStarted(ForgetPassWordActivity.class));
        expectToast(forget, R.id.tv_get_verCode, "用户名不能为空");
        type(forget, R.id.et_account, "danwei");
        expectToast(forget, R.id.tv_get_verCode, "手机号输入有误");
        type(forget, R.id.et_phone, "13800000005");
        expectToast(forget, R.id.btn_next, "验证码不能为空");

        type(forget, R.id.et_ver_code, smsCode(forget));
        click(forget, R.id.btn_next);
        await("reset", () -> toast() != null && toast().startsWith("密码已重置为"));
        assertTrue(forget.isFinishing());
        // The new password is taken as the six characters that follow the prefix. For example, the
        // toast prefix followed by "a1b2c3xyz" yields "a1b2c3".
        String password = toast().substring("密码已重置为".length(), "密码已重置为".length() + 6);
        // Logging in with the extracted password proves the reset changed it on the server.
        login("danwei", password);
    }

    @Test
    public void passwordChangedFromMine() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        click(home, R.id.tab_mine);
        click(home, R.id.lin_change_password);
        ChangePasswordActivity change = start(ChangePasswordActivity.class, awaitStarted(ChangePasswordActivity.class));
        assertEquals("当前绑定手机号： 13800000005", text(change, R.id.tv_phone));
        expectToast(change, R.id.btn_next, "验证码不能为空");
        type(change, R.id.et_ver_code, smsCode(change));
        click(change, R.id.btn_next);

        Intent resetIntent = awaitStarted(ResetPassWordActivity.class);
        assertEquals("changePassword", resetIntent.getStringExtra("operation"));
        ResetPassWordActivity reset = start(ResetPassWordActivity.class, resetIntent);
        assertEquals("修改密码", text(reset, R.id.tv_title));
        // The save checks fire in this order: nothing typed, only et_password typed, then two
        // different entries.
        expectToast(reset, R.id.btn_save, "请确认新密码");
        type(reset, R.id.et_password, "abc123");
        expectToast(reset, R.id.btn_save, "请输入新密码");
        type(reset, R.id.et_new_password, "abc124");
        expectToast(reset, R.id.btn_save, "两次输入的密码不一致");
        type(reset, R.id.et_new_password, "abc123");
        click(reset, R.id.btn_save);
        // After a successful change the login screen is started with clearToken set to true.
        assertTrue(awaitStarted(LoginActivity.class).getBooleanExtra("clearToken", false));
        login("danwei", "abc123");
    }

    @Test
    public void firstLoginForcesPasswordChange() {
        start(HomeTabActivity.class, login("xinyuangong", "123456"));
        Intent resetIntent = awaitStarted(ResetPassWordActivity.class);
        assertEquals("changePasswordFirstLogin", resetIntent.getStringExtra("operation"));
        ResetPassWordActivity reset = start(ResetPassWordActivity.class, resetIntent);
        assertEquals("首次登录，请修改初始密码", text(reset, R.id.tv_tips));
        type(reset, R.id.et_new_password, "new888");
        type(reset, R.id.et_password, "new888");
        click(reset, R.id.btn_save);
        awaitStarted(LoginActivity.class);

        // the new password works and the change is no longer asked for
        start(HomeTabActivity.class, login("xinyuangong", "new888"));
        settle(500);
        Intent next;
        // Every intent started since the second login is drained until none is left. None of them
        // may be the reset screen.
        while ((next = nextStarted()) != null) {
            assertNotEquals(ResetPassWordActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void profileShownAndSignOut() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        click(home, R.id.tab_mine);
        click(home, R.id.lin_top);
        PersonalHomePageActivity profile = start(PersonalHomePageActivity.class,
                awaitStarted(PersonalHomePageActivity.class));
        assertEquals("danwei", text(profile, R.id.tv_account));
        assertEquals("王安全", text(profile, R.id.tv_name));
        assertEquals("13800000005", text(profile, R.id.tv_phone));

        click(profile, R.id.lin_exit_login);
        // The confirm dialog's button is found by its label inside the latest dialog's window.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        Intent out = awaitStarted(LoginActivity.class);
        // Sign-out must start the login screen with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((out.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LoginActivity again = start(LoginActivity.class, out);
        assertEquals("", App.getPref().getToken());
        // the password is filled in again in this run, but never stored
        assertEquals("123456", text(again, R.id.et_password));
        // Only the default shared preferences are searched, and any stored value equal to the
        // password fails the check.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(again).getAll().containsValue("123456"));
    }

    @Test
    public void helpAboutAndAgreementPages() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        click(home, R.id.tab_mine);
        assertEquals("王安全", text(home, R.id.tv_user_name));
        assertEquals("账号： danwei", text(home, R.id.tv_account));
        assertEquals("V1.0.0", text(home, R.id.tv_version));
        click(home, R.id.lin_help);
        assertPage("帮助", "https://docs.example:8003/agreement/helpDoc.html");

        click(home, R.id.lin_about);
        AboutActivity about = start(AboutActivity.class, awaitStarted(AboutActivity.class));
        assertEquals("当前版本V1.0.0", text(about, R.id.tv_version));
        click(about, R.id.tv_privacy_agreement);
        assertPage("隐私协议", "https://docs.example:8003/agreement/privacyPolicy.html");

        LoginActivity login = start(LoginActivity.class);
        TextView bottom = login.findViewById(R.id.tv_bottom);
        Spanned text = (Spanned) bottom.getText();
        // The first ClickableSpan in the bottom text is invoked directly, the same call a tap on
        // that link would make.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(bottom);
        assertPage("用户协议", "https://portal.example:8003/agreement/softwareLicenseAgreement.html");
    }

    /** Opens the web page screen the app asked for and checks its title and the page it loads. */
    private static void assertPage(String title, String url) {
        WebContainerActivity page = start(WebContainerActivity.class, awaitStarted(WebContainerActivity.class));
        assertEquals(title, text(page, R.id.tv_title));
        // The loaded address is read from the WebView shadow, which records the last URL passed to
        // it.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Asks for an SMS code through the picture-captcha dialog and returns the code the stand-in sent. */
    private static String smsCode(Activity screen) {
        // The last SMS log line is recorded first, so the wait below needs a newer one and an old
        // code cannot be returned.
        String before = lastLog("sms ");
        // Toasts are cleared so the "sent" toast awaited below must come from this request.
        ShadowToast.reset();
        click(screen, R.id.tv_get_verCode);
        await("captcha dialog", () -> ShadowDialog.getLatestDialog() instanceof VerCodeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ver_code_input)).setText(code(lastLog("captcha ")));
        dialog.findViewById(R.id.ver_code_ok).performClick();
        await("sms code", () -> lastLog("sms ") != null && !lastLog("sms ").equals(before));
        await("sent", () -> "验证码已发送，请注意查收".equals(toast()));
        return code(lastLog("sms "));
    }

    private static String code(String logLine) {
        // This returns the third space-separated field. For the line "x y z" it returns "z". A
        // null line or fewer than three fields throws.
        return logLine.split(" ")[2];
    }


    /** Clicks and waits for the toast; the clock moves on so that the next error toast shows too. */
    private static void expectToast(Activity activity, int id, String expected) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Clearing the toast shadow means the await cannot match an earlier toast with the same
        // text.
        ShadowToast.reset();
        click(activity, id);
        await("toast " + expected, () -> expected.equals(toast()));
    }

    private static void clickText(View root, String label) {
        // contentEquals compares against the CharSequence itself, so styled or spanned labels
        // match as well.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            // All children are searched with no early stop, so every view with this label gets
            // clicked.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), label);
            }
        }
        // settle(0) runs after each call, including the recursive ones, so clicks take effect
        // before the caller continues.
        settle(0);
    }
}
