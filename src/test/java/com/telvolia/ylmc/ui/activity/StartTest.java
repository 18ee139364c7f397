package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void launcherClearsTheSessionAndOpensLogin() {
        AppCache.getInstance().put("AuthKey", "old-session");
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertNull(AppCache.getInstance().get("AuthKey"));

        waitFor(() -> false, 700);
        LoginActivity login = next(init, LoginActivity.class);
        View user = login.findViewById(R.id.et_UserName);
        View password = login.findViewById(R.id.et_PassWord);
        assertNotNull(user);
        assertNotNull(password);
        assertEquals(View.VISIBLE, user.getVisibility());
    }
}
