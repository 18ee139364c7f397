package com.telvolia.ylmc.ui.activity.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.model.entity.ReceiveDataModel;
import com.telvolia.ylmc.service.LinphoneService;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The SIP phone. The SIP server address is the setting ylmc.sip.address (127.0.0.1 here);
 * the linphone SDK is its stand-in, whose network end lets a call arrive.
 */
public class SipPhoneTest extends AppTestBase {

    private ServiceController<LinphoneService> service;

    @After
    public void stopPhone() {
        if (service != null) service.destroy();
    }

    @Test
    public void afterLoginTheSipNumberRegistersAndAnIncomingCallIsAnsweredAndEnds() {
        // rep03 is seeded with its SIP number and password. On the device the service the login
        // screen asked for runs before the main tabs open.
        LoginActivity login = logIn("rep03", "rep123");
        Core core = startPhoneService();
        next(login, MainTabActivity.class);
        waitFor(() -> Boolean.TRUE.equals(AppCache.getInstance().get("linPhoneIsLogin")), 5000);
        assertEquals(Boolean.TRUE, AppCache.getInstance().get("linPhoneIsLogin"));
        ProxyConfig account = core.getDefaultProxyConfig();
        assertEquals("8001", account.getIdentityAddress().getUsername());
        assertEquals("127.0.0.1:5060", account.getDomain());
        assertEquals(RegistrationState.Ok, account.getState());

        // A call to that number arrives: the receive screen opens, the call is answered and ended.
        core.receiveInvite("sip:8009@127.0.0.1:5060");
        CustomReceiveActivity ringing = startedScreen(CustomReceiveActivity.class, 3000);
        assertTrue(visibleTexts(ringing.getWindow().getDecorView()).contains("来电号码"));
        assertTrue(visibleTexts(ringing.getWindow().getDecorView()).contains("8009"));
        ringing.findViewById(R.id.img_receive).performClick();
        waitFor(() -> core.getCurrentCall() != null, 3000);
        assertEquals(Call.State.Connected, core.getCalls()[0].getState());
        CustomReceiveActivity talking = startedScreen(CustomReceiveActivity.class, 3000);
        assertTrue(((ReceiveDataModel) talking.getIntent().getSerializableExtra("ReceiveDataModel")).isActiveCall());

        talking.findViewById(R.id.img_refuse).performClick();
        waitFor(() -> ringing.isFinishing() && talking.isFinishing(), 3000);
        assertTrue(ringing.isFinishing());
        assertTrue(talking.isFinishing());
        assertEquals(0, core.getCallsNb());
    }

    @Test
    public void manualAccountRegistersAndACallGoesOutAndIsHungUp() {
        MainTabActivity main = logInToMain("rep01", "rep123");
        Core core = startPhoneService();
        ConfigureAccountActivity configure = openCell(main, "话机设置", ConfigureAccountActivity.class);
        assertEquals("127.0.0.1:5060", ((EditText) configure.findViewById(R.id.et_domain)).getText().toString());
        ((EditText) configure.findViewById(R.id.et_UserName)).setText("8002");
        ((EditText) configure.findViewById(R.id.et_PassWord)).setText("sip8002");
        configure.findViewById(R.id.btn_OK).performClick();

        CustomCallActivity dial = startedScreen(CustomCallActivity.class, 3000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(configure.isFinishing());
        assertEquals("Ok", ((TextView) dial.findViewById(R.id.status_text)).getText().toString());

        ((EditText) dial.findViewById(R.id.et_Name)).setText("8003");
        dial.findViewById(R.id.btn_Call).performClick();
        CustomReceiveActivity calling = startedScreen(CustomReceiveActivity.class, 3000);
        assertEquals(1, core.getCallsNb());
        assertEquals("sip:8003@127.0.0.1:5060", core.getCurrentCall().getRemoteAddress().toString());
        assertTrue(visibleTexts(calling.getWindow().getDecorView()).contains("正在呼叫"));
        assertFalse(calling.findViewById(R.id.img_receive).isEnabled());

        calling.findViewById(R.id.img_refuse).performClick();
        waitFor(calling::isFinishing, 3000);
        assertTrue(calling.isFinishing());
        assertEquals(0, core.getCallsNb());
    }

    @Test
    public void accountWithoutPasswordFailsToRegister() {
        MainTabActivity main = logInToMain("rep01", "rep123");
        startPhoneService();
        ConfigureAccountActivity configure = openCell(main, "话机设置", ConfigureAccountActivity.class);
        ((EditText) configure.findViewById(R.id.et_UserName)).setText("8002");
        ((EditText) configure.findViewById(R.id.et_PassWord)).setText("");
        configure.findViewById(R.id.btn_OK).performClick();

        waitFor(() -> "登录失败，请检查账户".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("登录失败，请检查账户", ShadowToast.getTextOfLatestToast());
        assertFalse(configure.isFinishing());
        assertNull(Shadows.shadowOf(configure).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The app asks for the phone service as it starts its screens; the host does not create
     * services by itself, so it is created and started here, as the system would.
     */
    private Core startPhoneService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent asked = null;
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (LinphoneService.class.getName().equals(i.getComponent().getClassName())) asked = i;
        }
        assertNotNull("the app did not start LinphoneService", asked);
        service = Robolectric.buildService(LinphoneService.class, asked).create().startCommand(0, 1);
        waitFor(LinphoneService::isRunning, 1000);
        return LinphoneService.getCore();
    }

    /** Waits for the app to start the given screen (the phone service starts them) and builds it. */
    private static <T extends Activity> T startedScreen(Class<T> type, long millis) {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, millis);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("expected " + type.getSimpleName() + " to start", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> false, 100);
        return screen;
    }

    /** Taps the main tabs' grid cell with the given name and builds the screen it opens. */
    private static <T extends Activity> T openCell(MainTabActivity main, String name, Class<T> type) {
        for (GridView grid : grids(main.getWindow().getDecorView())) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (name.equals(((AppModule) grid.getAdapter().getItem(i)).getName())) {
                    grid.getOnItemClickListener().onItemClick(grid, null, i, i);
                    T screen = next(main, type);
                    waitFor(() -> false, 100);
                    return screen;
                }
            }
        }
        throw new AssertionError("no cell " + name);
    }

    private static List<GridView> grids(View v) {
        List<GridView> out = new ArrayList<>();
        if (v instanceof GridView) out.add((GridView) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(grids(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
