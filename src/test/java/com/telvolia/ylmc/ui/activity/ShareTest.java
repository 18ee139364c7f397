package com.telvolia.ylmc.ui.activity;

import static com.telvolia.ylmc.ui.activity.MainTabTest.clickCell;
import static com.telvolia.ylmc.ui.activity.MainTabTest.grid;
import static com.telvolia.ylmc.ui.activity.MainTabTest.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.telvolia.mcsnmc.wxapi.WXEntryActivity;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.dialog.ShareDialog;
import com.telvolia.ylmc.hybrid.JsBridge;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Share to WeChat. A page asks for the share dialog through the bridge; WeChat itself is not
 * here, so the test hands WXEntryActivity the response intent the way WeChat sends it, built with
 * the WeChat SDK's own message channel.
 */
public class ShareTest extends AppTestBase {

    private static final String SHARE = "{\"title\":\"新品上市\",\"icon\":\"\",\"content\":\"会员专享活动\","
            + "\"link\":\"http://127.0.0.1/rmif6/SubModule/Share.aspx?ID=5\"}";

    private LoadURLActivity page;
    private MCWebView web;


    /** The page's share call: the dialog opens and the page is answered. */
    private ShareDialog pageAsksToShare() {
        MainTabActivity main = MainTabTest.main("rep01", "rep123");
        clickCell(grid(main, 2), "公告通知");
        page = next(main, LoadURLActivity.class);
        web = webViewIn(page.getWindow().getDecorView());
        JsBridge bridge = (JsBridge) Shadows.shadowOf(web).getJavascriptInterface("MCSAPPIF");

        bridge.JsCall("APPWECHATSHARE", "5", SHARE, "onShare");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("javascript:onShare('{\"title\":\"新品上市\""));
        return (ShareDialog) dialog;
    }

    /** WeChat's answer to a share request, as its message channel delivers it to the app. */
    private static WXEntryActivity weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "webpage" + System.currentTimeMillis();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent intent;
        do {
            intent = Shadows.shadowOf(app).getNextStartedActivity();
            assertNotNull("WeChat's answer", intent);
        } while (!intent.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        assertEquals("com.telvolia.ylmc.wxapi.WXEntryActivity", intent.getComponent().getClassName());
        // WeChat marks its messages with the open API token
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static List<JsonObject> shares(String title) {
        return server.state().table("shares").stream()
                .filter(r -> title.equals(r.get("title").getAsString())).collect(Collectors.toList());
    }

    @Test
    public void sharedPageEndsInTheServersShareRecord() {
        ShareDialog dialog = pageAsksToShare();

        dialog.findViewById(R.id.ll_wechat).performClick();
        assertFalse(dialog.isShowing());

        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> entry.isFinishing(), 5000);
        assertTrue(entry.isFinishing());

        List<JsonObject> rows = shares("新品上市");
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0);
        assertEquals("http://127.0.0.1/rmif6/SubModule/Share.aspx?ID=5", row.get("pageurl").getAsString());
        assertEquals("会员专享活动", row.get("content").getAsString());
        assertEquals("好友", row.get("sharetype").getAsString());
        assertEquals("rep01", row.get("UserName").getAsString());
    }

    @Test
    public void cancelledShareIsNotRecorded() {
        ShareDialog dialog = pageAsksToShare();
        dialog.findViewById(R.id.ll_wechatmoments).performClick();
        int before = server.state().table("shares").size();

        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);

        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        waitFor(() -> false, 500);
        assertEquals(before, server.state().table("shares").size());
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboard() {
        ShareDialog dialog = pageAsksToShare();

        dialog.findViewById(R.id.ll_copy).performClick();

        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/rmif6/SubModule/Share.aspx?ID=5", clip.getText().toString());
        assertEquals("已成功复制链接", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
