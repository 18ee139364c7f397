package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.mcsappframework.dialog.SelectorDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change password (by SMS code or by the old password) and forgot password. */
public class PasswordTest extends AppTestBase {

    private static final String SENT = "验证码已发送，请注意查收！";


    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void waitForStart(Activity a) {
        waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null, 5000);
    }

    /** Puts a seed user's password (and its must-change flag) back, for the tests that follow. */
    private static void restore(String user, String password, boolean mustChange) {
        JsonObject u = server.state().user(user);
        u.addProperty("Password", password);
        u.addProperty("MustChangePassword", mustChange);
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : visibleTexts(d.getWindow().getDecorView()).toString();
    }

    @Test
    public void forcedChangeBySmsCodeThenLogInWithTheNewPassword() {
        try {
            ModifyPwdActivity modify = next(logIn("rep02", "init123"), ModifyPwdActivity.class);
            type(modify, R.id.modify_tel, "13800000004");
            click(modify.findViewById(R.id.funBtn));
            waitFor(() -> modify.findViewById(R.id.ll_pwd).getVisibility() == View.VISIBLE, 5000);
            assertEquals("13800000004", server.lastSmsPhone());

            type(modify, R.id.modify_verifycode, server.lastVerifyCode());
            type(modify, R.id.modify_pwd, "rep02new");
            type(modify, R.id.modify_again_pwd, "rep02new");
            click(modify.findViewById(R.id.funBtn));
            waitForStart(modify);
            AppCache.getInstance().remove("ws");
            next(modify, LoginActivity.class);
            // the login screen it opened finishes its key exchange before the next one starts its own
            waitFor(() -> AppCache.getInstance().get("ws") != null, 5000);
            assertEquals(modify.getString(R.string.forgetpsd_resetSuc), ShadowToast.getTextOfLatestToast());
            assertEquals("rep02new", server.state().password("rep02"));

            // The new password logs in, and no change is asked for any more.
            logInToMain("rep02", "rep02new");
        } finally {
            restore("rep02", "init123", true);
        }
    }

    @Test
    public void smsCodeChangeRefusesTheOldPasswordAndAWrongCode() {
        ModifyPwdActivity modify = next(logIn("rep02", "init123"), ModifyPwdActivity.class);
        type(modify, R.id.modify_tel, "13800000004");
        click(modify.findViewById(R.id.funBtn));
        waitFor(() -> modify.findViewById(R.id.ll_pwd).getVisibility() == View.VISIBLE, 5000);

        type(modify, R.id.modify_verifycode, server.lastVerifyCode());
        type(modify, R.id.modify_pwd, "init123");
        type(modify, R.id.modify_again_pwd, "init123");
        click(modify.findViewById(R.id.funBtn));
        assertTrue(dialogText(), dialogText().contains("新密码不能与原密码相同！"));

        String wrong = server.lastVerifyCode().equals("000000") ? "111111" : "000000";
        type(modify, R.id.modify_verifycode, wrong);
        type(modify, R.id.modify_pwd, "rep02new");
        type(modify, R.id.modify_again_pwd, "rep02new");
        click(modify.findViewById(R.id.funBtn));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(modify).peekNextStartedActivity());
        assertEquals("init123", server.state().password("rep02"));
    }

    @Test
    public void storeChangesPasswordWithTheOldOneFromTheToolsPage() {
        try {
            MainTabActivity main = logInToMain("store01", "store123");
            click(main.findViewById(R.id.tv_more));
            MoreActivity more = next(main, MoreActivity.class);
            click(more.findViewById(R.id.bt_changePWD));
            ModifyPwd2Activity modify = next(more, ModifyPwd2Activity.class);

            type(modify, R.id.et_OldPassword, "store123");
            type(modify, R.id.userPwd, "store456");
            type(modify, R.id.confirmUserPwd, "store456");
            click(modify.findViewById(R.id.funBtn));
            waitForStart(modify);
            AppCache.getInstance().remove("ws");
            next(modify, LoginActivity.class);
            // the login screen it opened finishes its key exchange before the next one starts its own
            waitFor(() -> AppCache.getInstance().get("ws") != null, 5000);
            assertEquals("store456", server.state().password("store01"));

            logInToMain("store01", "store456");
        } finally {
            restore("store01", "store123", false);
        }
    }

    @Test
    public void oldPasswordChangeRefusesAShortOrMismatchedPasswordAndAWrongOldOne() {
        MainTabActivity main = logInToMain("store01", "store123");
        click(main.findViewById(R.id.tv_more));
        MoreActivity more = next(main, MoreActivity.class);
        click(more.findViewById(R.id.bt_changePWD));
        ModifyPwd2Activity modify = next(more, ModifyPwd2Activity.class);

        type(modify, R.id.et_OldPassword, "store123");
        type(modify, R.id.userPwd, "s456");
        type(modify, R.id.confirmUserPwd, "s456");
        click(modify.findViewById(R.id.funBtn));
        assertEquals("密码长度必须大于等于六位!", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.userPwd, "store456");
        type(modify, R.id.confirmUserPwd, "store789");
        click(modify.findViewById(R.id.funBtn));
        assertEquals("密码不一致，请重新输入!", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.et_OldPassword, "not-mine");
        type(modify, R.id.userPwd, "store456");
        type(modify, R.id.confirmUserPwd, "store456");
        click(modify.findViewById(R.id.funBtn));
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(modify).peekNextStartedActivity());
        assertEquals("store123", server.state().password("store01"));
    }

    /** Opens 忘记密码 from the login screen and picks the account type of the given name. */
    private static ForgetPasswordActivity openForgotPassword(String accountType) {
        com.telvolia.mcsappframework.utils.AppCache.getInstance().remove("ws");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen is ready once its key exchange is done.
        waitFor(() -> com.telvolia.mcsappframework.utils.AppCache.getInstance().get("ws") != null, 5000);
        click(login.findViewById(R.id.bt_ForgetPassword));
        ForgetPasswordActivity forgot = next(login, ForgetPasswordActivity.class);
        // The anonymous login and the account types arrive first: tap until the list shows them.
        boolean[] loaded = {false};
        waitFor(() -> {
            click(forgot.findViewById(R.id.et_account));
            Dialog d = ShadowDialog.getLatestDialog();
            loaded[0] = d instanceof SelectorDialog && visibleTexts(d.getWindow().getDecorView()).contains(accountType);
            if (!loaded[0] && d != null) d.dismiss();
            return loaded[0];
        }, 15000);
        assertTrue("account types shown", loaded[0]);
        Dialog types = ShadowDialog.getLatestDialog();
        ListView lv = findList(types.getWindow().getDecorView());
        Shadows.shadowOf(lv).populateItems();
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (visibleTexts(lv.getChildAt(i)).contains(accountType)) {
                lv.performItemClick(lv.getChildAt(i), i, i);
                return forgot;
            }
        }
        throw new AssertionError("no account type " + accountType);
    }

    private static void tick(Chronometer chronometer, int seconds) {
        for (int i = 0; i < seconds; i++) chronometer.getOnChronometerTickListener().onChronometerTick(chronometer);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void forgotPasswordResetsItWithTheCodeFromTheServersLog() {
        try {
            ForgetPasswordActivity forgot = openForgotPassword("业务代表");
            assertEquals("业务代表", ((EditText) forgot.findViewById(R.id.et_account)).getText().toString());
            type(forgot, R.id.et_Phone, "13800000001");
            click(forgot.findViewById(R.id.chr_getVerify));
            waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertEquals("13800000001", server.lastSmsPhone());

            type(forgot, R.id.et_VerifyCode, server.lastVerifyCode());
            click(forgot.findViewById(R.id.bt_Next));
            waitFor(() -> forgot.findViewById(R.id.tl_PassWord).getVisibility() == View.VISIBLE, 5000);
            type(forgot, R.id.et_PassWord, "rep01new");
            type(forgot, R.id.et_ReptPassWord, "rep01new");
            click(forgot.findViewById(R.id.bt_Next));
            waitFor(forgot::isFinishing, 5000);
            assertTrue(forgot.isFinishing());
            assertEquals(forgot.getString(R.string.forgetpsd_resetSuc), ShadowToast.getTextOfLatestToast());
            assertEquals("rep01new", server.state().password("rep01"));

            logInToMain("rep01", "rep01new");
        } finally {
            restore("rep01", "rep123", false);
        }
    }

    @Test
    public void forgotPasswordRefusesAnUnknownPhoneAndAWrongCodeThenResends() {
        ForgetPasswordActivity forgot = openForgotPassword("业务代表");
        type(forgot, R.id.et_Phone, "13900000000");
        click(forgot.findViewById(R.id.chr_getVerify));
        waitFor(() -> "该手机号码未注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("该手机号码未注册", ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.et_Phone, "13800000001");
        click(forgot.findViewById(R.id.chr_getVerify));
        waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()), 5000);
        String wrong = server.lastVerifyCode().equals("000000") ? "111111" : "000000";
        type(forgot, R.id.et_VerifyCode, wrong);
        click(forgot.findViewById(R.id.bt_Next));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, forgot.findViewById(R.id.tl_PassWord).getVisibility());

        // once the countdown is over the code is sent again (1018): confirmed, counted down anew,
        // and the new code is taken. The host does not tick a chronometer in a window it counts as
        // hidden, so the seconds are ticked here.
        Chronometer resend = forgot.findViewById(R.id.chr_getVerify);
        tick(resend, 31);
        assertEquals("再次获取", resend.getText().toString());
        click(resend);
        waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(SENT, ShadowToast.getTextOfLatestToast());
        tick(resend, 1);
        assertEquals("已发送(29)", resend.getText().toString());
        type(forgot, R.id.et_VerifyCode, server.lastVerifyCode());
        click(forgot.findViewById(R.id.bt_Next));
        waitFor(() -> forgot.findViewById(R.id.tl_PassWord).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.tl_PassWord).getVisibility());
    }

    @Test
    public void forgotPasswordSendsTheCodeToACorrectedPhone() {
        ForgetPasswordActivity forgot = openForgotPassword("业务代表");
        type(forgot, R.id.et_Phone, "13800000001");
        click(forgot.findViewById(R.id.chr_getVerify));
        waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("13800000001", server.lastSmsPhone());

        // that was the wrong number: once the countdown is over the right one is typed and sent
        Chronometer send = forgot.findViewById(R.id.chr_getVerify);
        tick(send, 31);
        type(forgot, R.id.et_Phone, "13800000004");
        int toasts = ShadowToast.shownToastCount();
        click(send);
        waitFor(() -> ShadowToast.shownToastCount() > toasts && SENT.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("13800000004", server.lastSmsPhone());
        type(forgot, R.id.et_VerifyCode, server.lastVerifyCode());
        click(forgot.findViewById(R.id.bt_Next));
        waitFor(() -> forgot.findViewById(R.id.tl_PassWord).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.tl_PassWord).getVisibility());
    }

    @Test
    public void forgotPasswordOfAStoreTakesTheStoreCode() {
        ForgetPasswordActivity forgot = openForgotPassword("门店编码");
        assertEquals("门店编码", ((android.support.design.widget.TextInputLayout) forgot.findViewById(R.id.tl_Phone)).getHint().toString());
        type(forgot, R.id.et_Phone, "MD0001");
        click(forgot.findViewById(R.id.chr_getVerify));
        waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The code goes to the phone of that store's account.
        assertEquals("13800000002", server.lastSmsPhone());

        type(forgot, R.id.et_VerifyCode, server.lastVerifyCode());
        click(forgot.findViewById(R.id.bt_Next));
        waitFor(() -> forgot.findViewById(R.id.tl_PassWord).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.tl_PassWord).getVisibility());
    }
}
