/*
 * Wraps the Tencent SDK for login, logout and sharing to QQ. init must run first, because the
 * other calls use the static mTencent it creates. Login results reach loginListener when
 * handleActivityResult passes the activity result to the SDK. BaseUiListener sends a non-empty
 * JSON response to the result callback, an empty one to the empty callback and a cancel to the
 * cancel callback. Sharing uses a separate BaseUiListener wired to the same callbacks.
 */
package com.alrovan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import org.json.JSONObject;
public class TencentLoginHelper {
	private LoginCancelCallback cancelCallback;
	private LoginEmptyCallback emptyCallback;
	/**
	 * Static, so it is shared by every helper instance, and each init call replaces it for all of
	 * them.
	 */
	public static Tencent mTencent;
	private LoginResultCallback resultCallback;
	{
		// Instance initializer: runs on every construction, so each new helper sets the SDK's
		// permission-granted flag to true before any of its methods is called.
		Tencent.setIsPermissionGranted(true);
	}

	/**
	 * loginListener is created with the helper and is the listener handleActivityResult hands to
	 * the SDK.
	 */
	private IUiListener loginListener = new BaseUiListener() {
		@Override
		protected void doComplete(JSONObject values) {

		}
	};

	public final void init(String APP_ID, Context context) {
		mTencent = Tencent.createInstance(APP_ID, context);
	}

	public final void login(Activity activity) {
		// Throws NullPointerException if no helper has called init yet, since mTencent is still
		// null.
		mTencent.login(activity, "all", loginListener);
	}

	public final void logout(Context context) {
		mTencent.logout(context);
	}

	public final void shareToQq(
			Activity activity,
			String title,
			String summary,
			String targetUrl,
			String imageUrl
	) {
		Bundle params = new Bundle();
		// 分享的类型。
		params.putInt("req_type", 1);
		// 分享的标题。
		params.putString("title", title);
		// 分享的消息摘要。
		params.putString("summary", summary);
		// 这条分享消息被好友点击后的跳转URL。
		params.putString("targetUrl", targetUrl);
		// 分享图片的URL。
		params.putString("imageUrl", imageUrl);
		// A new BaseUiListener per share routes the share outcome to the same empty, result and
		// cancel callbacks as login.
		mTencent.shareToQQ(activity, params, new BaseUiListener());
	}

	public final void handleActivityResult(
			int requestCode, int resultCode, Intent data
	) {
		if (loginListener == null) {
			return;
		}
		Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
	}

	public final void setEmptyCallback(final LoginEmptyCallback callback) {
		emptyCallback = callback;
	}

	public final void dispatchEmpty() {
		if (emptyCallback != null) {
			emptyCallback.dispatch();
		}
	}

	public final void setResultCallback(final LoginResultCallback callback) {
		resultCallback = callback;
	}

	public final void dispatchResult(JSONObject 内容) {
		if (resultCallback != null) {
			resultCallback.dispatch(内容);
		}
	}

	public final void setCancelCallback(final LoginCancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
	}

	public final void dispatchCancel() {
		if (cancelCallback != null) {
			cancelCallback.dispatch();
		}
	}

	public interface LoginEmptyCallback {
		void dispatch();
	}

	public interface LoginResultCallback {
		void dispatch(JSONObject 内容);
	}

	public interface LoginCancelCallback {
		void dispatch();
	}

	private class BaseUiListener extends DefaultUiListener {
		@Override
		public void onComplete(Object response) {
			// A null response fires no callback; any non-null response is cast to JSONObject,
			// which throws ClassCastException for any other type.
			if (response == null) return;
			JSONObject jsonResponse = (JSONObject) response;
			// An empty object, length 0, goes to the empty callback; otherwise the result callback
			// runs first and doComplete runs after it.
			if (jsonResponse.length() == 0) {
				dispatchEmpty();
			} else {
				dispatchResult(jsonResponse);
				doComplete(jsonResponse);
			}
		}

		protected void doComplete(JSONObject values) {

		}

		/**
		 * Used by both the login and share listeners, so a cancel from either reaches the same
		 * cancel callback.
		 */
		public void onCancel() {
			dispatchCancel();
		}

		public void onError(UiError e) {

		}
	}
}
