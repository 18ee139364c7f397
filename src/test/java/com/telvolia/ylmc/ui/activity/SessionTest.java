package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.dialog.ConfirmDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Store;

/** The heartbeat keeps the session; the tools page and logout. */
public class SessionTest extends AppTestBase {


    private static ShadowAlarmManager alarms() {
        Application app = RuntimeEnvironment.getApplication();
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Lets ten minutes of the phone's clock pass; the system then fires the alarm that fell due. */
    private static void tenMinutesPass() {
        ShadowAlarmManager.ScheduledAlarm due = alarms().peekNextScheduledAlarm();
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertTrue(due.getTriggerAtMs() <= SystemClock.elapsedRealtime());
        alarms().fireAlarm(due);
    }

    @Test
    public void heartbeatRepeatsEveryTenMinutesAndKeepsTheSession() {
        logInToMain("rep01", "rep123");
        Store.Session session = server.state().sessions().get(AppCache.getInstance().getString("AuthKey"));
        assertNotNull(session);

        // The main tabs sent the first heartbeat, which set the next one ten minutes ahead.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        long firstDue = alarm.getTriggerAtMs();
        assertTrue(firstDue - SystemClock.elapsedRealtime() > 9 * 60 * 1000L);

        // Twice in a row, the session lies idle on the server for 25 of its 30 minutes; each
        // alarm's heartbeat renews it and sets the next alarm.
        for (int round = 1; round <= 2; round++) {
            session.lastSeen = System.currentTimeMillis() - 25 * 60 * 1000L;
            long before = session.lastSeen;
            tenMinutesPass();
            waitFor(() -> session.lastSeen > before, 5000);
            assertTrue("heartbeat " + round + " reached the server", session.lastSeen > before);
            ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
            assertNotNull(next);
            assertTrue(next.getTriggerAtMs() >= firstDue + round * 10 * 60 * 1000L);
        }
        assertNotNull(server.state().sessions().get(session.authKey));
    }

    @Test
    public void toolsPageShowsTheAccountAndLogoutEndsTheSession() {
        MainTabActivity main = logInToMain("store01", "store123");
        String authKey = AppCache.getInstance().getString("AuthKey");
        assertNotNull(server.state().sessions().get(authKey));

        click(main.findViewById(R.id.tv_more));
        MoreActivity more = next(main, MoreActivity.class);
        List<String> texts = visibleTexts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("快捷工具"));
        assertTrue(texts.contains("store01"));
        assertTrue(texts.contains("MD0001／阳光母婴店"));
        assertTrue(texts.contains("当前版本V1.0"));

        click(more.findViewById(R.id.bt_LogOut));
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("请确认是否退出应用？"));
        click(confirm.findViewById(R.id.btn_OK));
        waitFor(() -> server.state().sessions().get(authKey) == null, 5000);
        assertNull(server.state().sessions().get(authKey));
        assertTrue(more.isFinishing());
        assertTrue(main.isFinishing());

        // The next call with the old AuthKey (the pending heartbeat) gets -100: back to login.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        alarms().fireAlarm(alarm);
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(server.state().sessions().containsKey(authKey));
    }

    @Test
    public void toolsPageClearsTheCache() {
        MainTabActivity main = logInToMain("rep01", "rep123");
        com.telvolia.ylmc.model.entity.Gift gift = new com.telvolia.ylmc.model.entity.Gift();
        gift.setID(9001);
        com.telvolia.ylmc.cache.ShopCardDao cart = new com.telvolia.ylmc.cache.ShopCardDao();
        cart.insert(gift, 77, 2);
        assertEquals(1, cart.findByMemberId(77).size());

        click(main.findViewById(R.id.tv_more));
        MoreActivity more = next(main, MoreActivity.class);
        click(more.findViewById(R.id.bt_clearCache));
        waitFor(() -> "缓存清除完成".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("缓存清除完成", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, cart.findByMemberId(77).size());
        // The session is not touched.
        assertNotNull(server.state().sessions().get(AppCache.getInstance().getString("AuthKey")));
    }
}
