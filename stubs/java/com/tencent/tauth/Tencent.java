// Stand-in for the QQ SDK's Tencent client (SDK not served here; there is no QQ sign-in service).
// login() answers through the listener on the main thread with a JSONObject holding a stand-in
// "openid", "access_token" (both derived from the app id) and "expires_in"; shareToQQ() opens the
// system share sheet with the shared text and reports completion. Until
// setIsPermissionGranted(true) is called, requests fail with a UiError, as the SDK does before the
// user has agreed to its privacy terms.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final long EXPIRES_IN_SECONDS = 90L * 24 * 60 * 60;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /**
     * This stub ignores context, which the SDK uses to set up its session.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Here scope and activity are ignored. The SDK requests the scope's permissions through a
     * login screen it starts from activity.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (listener == null) {
            return -1;
        }
        if (!permissionGranted) {
            deliverError(listener, -1, "permission not granted", "call Tencent.setIsPermissionGranted(true) first");
            return -1;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("openid", hex("openid:" + appId));
            result.put("access_token", hex("access_token:" + appId));
            result.put("expires_in", EXPIRES_IN_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
        return 0;
    }

    /** No session is kept by this stand-in, so there is nothing to clear. */
    public void logout(Context context) {
    }

    /** Shares params' "title", "summary" and "targetUrl" through the system share sheet. */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (!permissionGranted) {
            deliverError(listener, -1, "permission not granted", "call Tencent.setIsPermissionGranted(true) first");
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String key : new String[] {"title", "summary", "targetUrl"}) {
            String value = params.getString(key);
            if (value != null && !value.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(value);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, params.getString("title")));

        if (listener == null) {
            return;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }

    /**
     * The SDK routes its login Activity's result to the listener here. This stand-in answers
     * login() directly, so there is never a pending result: returns false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void deliverError(final IUiListener listener, final int code, final String message, final String detail) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(code, message, detail));
            }
        });
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }

    /** 32 upper-case hex digits of the MD5 of text: a stable stand-in id. */
    private static String hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
