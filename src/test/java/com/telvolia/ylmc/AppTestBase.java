package com.telvolia.ylmc;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.telvolia.ylmc.service.LocationService;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the replacement server, started once per test JVM on
 * 127.0.0.1; the app's service address setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/server/seed.json"));
            System.setProperty("ylmc.service.url", "http://127.0.0.1:" + server.port() + "/rmif6/");
            System.setProperty("ylmc.crash.url", "http://127.0.0.1:" + server.port() + "/crash");
        }
    }

    /**
     * Each test runs as a fresh process: Robolectric gives each test a new application, so the
     * app's singletons that hold the previous one (caches, database helpers, services) are dropped.
     */
    @Before
    public void dropSingletons() throws Exception {
        java.nio.file.Path root = Paths.get("target/classes");
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root.resolve("com/telvolia"))) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                String name = root.relativize(f).toString();
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> c = Class.forName(name.replace('/', '.').replace(".class", ""), false, getClass().getClassLoader());
                if (Application.class.isAssignableFrom(c)) continue;
                for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                    int m = field.getModifiers();
                    String type = field.getType().getSimpleName();
                    if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)
                            && (field.getType() == c || type.equals("DatabaseProvider") || type.equals("DatabaseHelper")
                            || type.equals("SQLiteDatabase"))) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
        // ButterKnife turns clicks off until the main looper runs its re-enable; a test that ends
        // before that would leave them off for the tests after it.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * LocalBroadcastManager keeps its one instance bound to the application it was first made for;
     * the next test's application registers its heartbeat receiver on a new one.
     */
    @After
    public void dropLocalBroadcastManager() throws Exception {
        java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Robolectric, the host, does not start a bound service by itself: the app's one bound
     * service, LocationService, is created and handed to every bindService call.
     */
    @Before
    public void provideLocationService() {
        Application app = RuntimeEnvironment.getApplication();
        LocationService service = Robolectric.setupService(LocationService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationService.class), service.onBind(new Intent(app, LocationService.class)));
    }

    /** Taps the main tabs' grid cell of the server module with that name and builds the screen it opens. */
    protected static <T extends Activity> T openModule(Activity main, String name, Class<T> type) {
        GridView grid = moduleGrid(main.getWindow().getDecorView(), name);
        if (grid == null) throw new AssertionError("no grid cell " + name);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (isModule(grid.getAdapter().getItem(i), name)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                break;
            }
        }
        T screen = next(main, type);
        waitFor(() -> false, 300);
        return screen;
    }

    private static boolean isModule(Object item, String name) {
        return item instanceof AppModule && name.equals(((AppModule) item).getName());
    }

    private static GridView moduleGrid(View v, String name) {
        if (v instanceof GridView && ((GridView) v).getAdapter() != null) {
            GridView g = (GridView) v;
            for (int i = 0; i < g.getAdapter().getCount(); i++) {
                if (isModule(g.getAdapter().getItem(i), name)) return g;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = moduleGrid(((ViewGroup) v).getChildAt(i), name);
                if (g != null) return g;
            }
        }
        return null;
    }

    /** Picks the row showing this text in the list of the latest showing dialog that has one. */
    protected static void pick(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int d = shown.size() - 1; d >= 0; d--) {
            ListView list = shown.get(d).isShowing() ? listIn(shown.get(d).getWindow().getDecorView()) : null;
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (visibleTexts(row).contains(text)) {
                    list.performItemClick(row, i, i);
                    waitFor(() -> false, 100);
                    return;
                }
            }
            throw new AssertionError("no row " + text + " in the dialog");
        }
        throw new AssertionError("no dialog with a list");
    }

    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) v).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** A tap: the click, then what the main looper has due (one tap per frame, as a finger gives). */
    protected static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper and the network threads run until {@code done} holds or the time is up. */
    protected static void waitFor(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Opens the login screen, waits for its key exchange, logs in with the given account and
     * waits until the login has opened another screen (or the time is up).
     */
    protected static LoginActivity logIn(String user, String password) {
        AppCache.getInstance().remove("ws");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> AppCache.getInstance().get("ws") != null, 5000);
        ((EditText) login.findViewById(R.id.et_UserName)).setText(user);
        ((EditText) login.findViewById(R.id.et_PassWord)).setText(password);
        // screens started before this login (the queue is the whole application's) are not its answer
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) { }
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, 8000);
        return login;
    }

    /** Logs in and returns the main tabs the login opened. */
    protected static MainTabActivity logInToMain(String user, String password) {
        MainTabActivity main = next(logIn(user, password), MainTabActivity.class);
        waitFor(() -> false, 500);
        return main;
    }

    /** The next activity the given one started, built and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    /** The texts of the visible TextViews (and their hints) in the view tree. */
    public static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText();
            if (s != null && s.length() > 0) out.add(s.toString());
            else if (t.getHint() != null) out.add(t.getHint().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
