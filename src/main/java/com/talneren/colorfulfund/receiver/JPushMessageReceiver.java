/*
 * Receives JPush broadcasts and branches on the intent action. Every action gets a debug line that
 * includes all its extras. Most actions are only logged: the registration id, custom messages,
 * notification title, text and extras, and connection changes. When the user opens a notification,
 * the "entrance" field is read from the extras JSON and emitted on PageJumpManager's md5Signal. If
 * the main activity is not running, the manager is first given this receiver's context.
 */
package com.talneren.colorfulfund.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.service.PageJumpManager;
import com.talneren.colorfulfund.support.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = JPushMessageReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Extras are formatted before the action check, so every intent here is expected to carry
        // a non-null bundle.
        Logger.debug(TAG, TAG + " onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.debug(TAG, TAG + " 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.debug(TAG, TAG + " 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.debug(TAG, TAG + " 接收到推送下来的通知");

            // Bundle.getInt returns 0 when the id is absent.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            Logger.debug(TAG, TAG + " 接收到推送下来的通知的ID: " + notifactionId);

            logNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.debug(TAG, TAG + " 用户点击打开了通知");

            openNotification(context, bundle);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.debug(TAG, TAG + " 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
            // A missing connection flag reads as false.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.warn(TAG, TAG + intent.getAction() + " connected state change to "+connected);
        } else {
            Logger.debug(TAG, TAG + " Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with its own type: the notification id as an int and the connection
        // flag as a boolean. The extra JSON is expanded field by field, and every other key is
        // read as a string.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Logger.info(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Example: an extra of {"a":"1","b":"2"} adds two lines, each naming the
                        // EXTRA_EXTRA key and one field.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }

                } catch (JSONException e) {
                    Logger.error(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void logNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Logger.debug(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Logger.debug(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Logger.debug(TAG, "extras : " + extras);
    }

    private void openNotification(Context context, Bundle bundle) {
        String myValue = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject extrasJson = new JSONObject(myValue);
            // optString gives an empty string when "entrance" is missing, and that empty value is
            // still emitted.
            String entrance = extrasJson.optString("entrance");

            if (!ZRActivityMain.isRunning) {
                Logger.debug(TAG, "app不在后台运行，要先注册下signal管道");
                PageJumpManager.getInstance().setContext(context);
            }
            PageJumpManager.getInstance().md5Signal.onNext(entrance);

        } catch (Exception e) {
            Logger.warn(TAG, "Unexpected: extras is not a valid json", e);
        }
    }
}
