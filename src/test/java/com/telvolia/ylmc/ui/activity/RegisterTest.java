package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** A staff member registers with an SMS code, then logs in. */
public class RegisterTest extends AppTestBase {


    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens 注册 from the login screen (after its anonymous login). */
    private static RegisterActivity openRegister() {
        AppCache.getInstance().remove("ws");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> AppCache.getInstance().get("ws") != null, 5000);
        click(login.findViewById(R.id.bt_register));
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, 5000);
        return next(login, RegisterActivity.class);
    }

    @Test
    public void staffMemberRegistersAndLogsIn() {
        try {
            RegisterActivity register = openRegister();
            type(register, R.id.et_UserName, "王芳");
            type(register, R.id.et_Phone, "13800000005");
            click(register.findViewById(R.id.chr_getVerify));
            waitFor(() -> "验证码已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertEquals("13800000005", server.lastSmsPhone());

            type(register, R.id.et_VerifyCode, server.lastVerifyCode());
            click(register.findViewById(R.id.bt_Verify));
            ViewFlipper steps = register.findViewById(R.id.vf_ViewFlipper);
            waitFor(() -> steps.getDisplayedChild() == 1, 5000);
            assertEquals("13800000005", ((EditText) register.findViewById(R.id.et_LoginName)).getText().toString());

            type(register, R.id.et_PassWord, "wang123");
            type(register, R.id.et_ReptPassWord, "wang123");
            click(register.findViewById(R.id.bt_Register));
            waitFor(() -> Shadows.shadowOf(register).peekNextStartedActivity() != null, 5000);
            AppCache.getInstance().remove("ws");
            next(register, LoginActivity.class);
            assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
            // the login screen it opened finishes its key exchange before the next one starts its own
            waitFor(() -> AppCache.getInstance().get("ws") != null, 5000);
            JsonObject user = server.state().user("13800000005");
            assertNotNull(user);
            assertEquals("王芳", user.get("RealName").getAsString());

            logInToMain("13800000005", "wang123");
            assertEquals(1, ((LoginUser) AppCache.getInstance().get("ui")).getAccountType());
        } finally {
            server.state().table("users").remove(server.state().user("13800000005"));
        }
    }

    @Test
    public void unknownOrRegisteredStaffMemberGetsNoCode() {
        RegisterActivity register = openRegister();
        type(register, R.id.et_UserName, "路人甲");
        type(register, R.id.et_Phone, "13900000009");
        click(register.findViewById(R.id.chr_getVerify));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("未找到"), 5000);
        assertEquals("未找到该员工信息，请核对姓名和手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.state().user("13900000009"));

        // A staff member who has an account already gets none either.
        type(register, R.id.et_UserName, "张明");
        type(register, R.id.et_Phone, "13800000001");
        click(register.findViewById(R.id.chr_getVerify));
        waitFor(() -> "该员工已注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("该员工已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceCodeReadsTheSameCodeAndAWrongCodeIsRefused() {
        RegisterActivity register = openRegister();
        type(register, R.id.et_UserName, "赵强");
        type(register, R.id.et_Phone, "13800000007");
        click(register.findViewById(R.id.chr_getVerify));
        waitFor(() -> "验证码已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        String code = server.lastVerifyCode();

        click(register.findViewById(R.id.bt_VoiceCode));
        waitFor(() -> "语音验证码发送成功，请注意接听电话！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("语音验证码发送成功，请注意接听电话！", ShadowToast.getTextOfLatestToast());
        assertEquals(code, server.lastVerifyCode());

        type(register, R.id.et_VerifyCode, code.equals("000000") ? "111111" : "000000");
        click(register.findViewById(R.id.bt_Verify));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewFlipper) register.findViewById(R.id.vf_ViewFlipper)).getDisplayedChild());
        assertNull(server.state().user("13800000007"));
    }
}
