package com.telvolia.ylmc.ui.activity.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.ui.activity.MainTabActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Jobs 39-46 for the store account: receive goods, branch stock-in, transfer to a store, stock
 * count, stock query, return to the supplier, trace a code and the member sales query. Codes are
 * typed into the framework's code entry screen (QRCodeActivity).
 */
public class StockTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    /** Taps the main tabs' grid cell of the server module with that name and builds the screen it opens. */
    static <T extends Activity> T openModule(Activity main, String name, Class<T> type) {
        GridView grid = findGrid(main.getWindow().getDecorView(), name);
        assertNotNull("no grid cell " + name, grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((AppModule) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(null, i, i);
                break;
            }
        }
        T screen = next(main, type);
        waitFor(() -> false, 300);
        return screen;
    }

    private static GridView findGrid(View v, String name) {
        if (v instanceof GridView && ((GridView) v).getAdapter() != null) {
            GridView g = (GridView) v;
            for (int i = 0; i < g.getAdapter().getCount(); i++) {
                if (name.equals(((AppModule) g.getAdapter().getItem(i)).getName())) return g;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i), name);
                if (g != null) return g;
            }
        }
        return null;
    }

    /**
     * Taps the screen's scan button, types each code into the code entry screen it opens, finishes
     * it and hands its result back to the screen.
     */
    static void scan(Activity screen, int scanButton, String... codes) {
        click(screen.findViewById(scanButton));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        int requestCode = shadow.peekNextStartedActivityForResult().requestCode;
        QRCodeActivity qr = next(screen, QRCodeActivity.class);
        EditText edit = first(qr.getWindow().getDecorView(), EditText.class);
        for (String code : codes) {
            if (qr.isFinishing()) break;
            edit.setText(code);
            button(qr, "确定").performClick();
        }
        if (!qr.isFinishing()) button(qr, "完成").performClick();
        ShadowActivity q = Shadows.shadowOf(qr);
        shadow.callOnActivityResult(requestCode, q.getResultCode(), q.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a view and lets the main looper run (ButterKnife takes one click per looper turn). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V first(View v, Class<V> type) {
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Button button(Activity a, String text) {
        return button(a.getWindow().getDecorView(), text);
    }

    static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The visible texts of a list's rows (all rows are laid out by asking the adapter). */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        if (list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(visibleTexts(row)).append('\n');
        }
        return out.toString();
    }

    static String texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView()).toString();
    }

    static int holder(String code) {
        JsonObject c = server.state().first("pieceCodes", "Code", code);
        return c.get("Holder").getAsInt();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ job 39: receive goods, job 43: stock query

    @Test
    public void receiveTwoCodesOfADeliveryThenStockQueryShowsThem() {
        MainTabActivity main = logInToMain("store01", "store123");
        Inventory_SignInActivity signIn = openModule(main, "收货签收", Inventory_SignInActivity.class);
        ListView list = signIn.findViewById(R.id.lv_list);
        waitFor(() -> rows(list).contains("FH20240101001"), 5000);
        assertTrue(texts(signIn), texts(signIn).contains("入库签收"));

        // the delivery's detail dialog offers signing by scanning (a moving-sale delivery)
        list.performItemClick(null, 0, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        Button sign = detail.findViewById(R.id.bt_Close);
        assertEquals("扫码签收", sign.getText().toString());
        click(sign);
        Inventory_SigninBatCheckActivity bat = next(signIn, Inventory_SigninBatCheckActivity.class);

        scan(bat, R.id.scanProductCode, "B5020001", "T5020001");
        click(bat.findViewById(R.id.bt_submitproduct));
        TextView count = bat.findViewById(R.id.tv_SuccessNum);
        waitFor(() -> count.getText().toString().equals("1箱1听"), 5000);
        assertEquals("1箱1听", count.getText().toString());
        assertTrue(rows(bat.findViewById(R.id.listresults)).contains("成功签收"));
        assertEquals(201, holder("B5020001"));
        assertEquals(201, holder("T5020001"));

        Inventory_SearchActivity search = openModule(main, "库存查询", Inventory_SearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_Search)).setText("2段");
        click(search.findViewById(R.id.btn_Search));
        ListView stock = search.findViewById(R.id.lv_list);
        waitFor(() -> rows(stock).contains("L2403"), 5000);
        String shown = rows(stock);
        assertTrue(shown, shown.contains("批号：L2403") && shown.contains("数量：1箱1听"));
    }
}
