package com.telvolia.ylmc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telvolia.ylmc.ui.activity.InitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app from its launcher under Robolectric with the
 * replacement server up, follows the screens it opens, prints the visible texts of the screen it
 * ends on and saves a PNG of it to target/screen.png. Not part of the normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        Activity current = Robolectric.buildActivity(InitActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            waitFor(() -> false, 1500);
            android.content.Intent intent = Shadows.shadowOf(current).peekNextStartedActivity();
            if (intent == null || intent.getComponent() == null) break;
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = next(current, type);
        }
        waitFor(() -> false, 1000);
        View root = current.getWindow().getDecorView();
        System.out.println("screen: " + current.getClass().getName());
        for (String s : visibleTexts(root)) System.out.println("  " + s);
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }
}
