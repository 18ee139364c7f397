/*
 * Watches the SMS content provider for one address and reports the newest message to a Handler as
 * a message code. It sends what 0 for no rows, a stale message or a draft, 1 for a fresh message
 * of another type such as received or sent, and 2 for a failed send or any error. Each onChange
 * re-queries the provider and looks only at the last row. lastMsgId suppresses repeated change
 * notifications for the same message.
 */
package com.telvolia.ylmc.receiver;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsContentObserver extends ContentObserver {
    //短信内容提供者的路径
    public static final Uri SMS_URI = Uri.parse("content://sms");
    private Handler handler;
    private ContentResolver resolver;
    private String address;
    public static int noId = -1;
    //上一次处理的短信id
    private int lastMsgId = 0;

    public SmsContentObserver(ContentResolver resolver, Handler handler, String address) {
        super(handler);
        this.handler = handler;
        this.resolver = resolver;
        this.address = address;
    }

    /**
     * 数据库内容发生变化时,会调用该回调函数
     */
    @Override
    public void onChange(boolean selfChange) {
        checkSms();
    }

    private void checkSms() {
        Cursor c = null;
        try {
            // Sorting by _id ascending makes moveToLast land on the highest id, which is taken as
            // the newest message for this address.
            c = resolver.query(SMS_URI, null, "address=?", new String[]{String.valueOf(address)}, "_id asc");
            // A null cursor or an empty result still reports what 0 to the handler.
            if (c == null || c.getCount() <= 0) {
                handler.obtainMessage(0).sendToTarget();
                return;
            } else {
                c.moveToLast();//移动到最后一条记录
//                用手机当前时间与短信时间比较，相差超过10秒则不处理
                long date = Long.parseLong(c.getString(c.getColumnIndex("date")));
                long currentTimeMillis = System.currentTimeMillis();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                String msgDate = format.format(new Date(date));
                int msgType = c.getInt(c.getColumnIndex("type"));
                int msgID = c.getInt(c.getColumnIndex("_id"));
//                新的一条短信
                if (lastMsgId == msgID) return;
                if (msgType == 6) return;
                if (msgType == 4) return;
                // Recorded before the age check, so a stale message is reported once with what 0
                // and then ignored on later changes.
                lastMsgId = msgID;
                Log.e("Sms", msgDate + "---" + msgType + "---" + format.format(new Date(currentTimeMillis)) + "--" + c.getCount() + "--" + msgID);
                // Example: a message dated 15000 ms before now gives 15000 > 10000 and reports 0;
                // one dated 3000 ms ago goes on to the type switch.
                if (currentTimeMillis - date > 10000) {
                    handler.obtainMessage(0).sendToTarget();
                    return;
                }
                switch (msgType) {
                    case 3://草稿
                        handler.obtainMessage(0).sendToTarget();
                        break;
                    case 5://发送失败
                        handler.obtainMessage(2).sendToTarget();
                        break;
                    case 4://发件箱
                    case 6://待发送
                        break;
                    // Types not listed above, such as 1 (inbox) and 2 (sent), report what 1.
                    default://收件箱、已发送等
                        handler.obtainMessage(1).sendToTarget();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(2).sendToTarget();
        } finally {
            if (c != null)
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
