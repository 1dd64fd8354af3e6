/*
 * Wraps a WebView. The constructor installs three listeners that forward link clicks, page start
 * and finish, main-frame errors and downloads to whichever callbacks are set at that moment, so
 * the setters can be called at any time. A page's file picker request opens an Activity for the
 * result and keeps the WebView's callback in fileCallback until the host page passes the result to
 * onActivityResult. The remaining methods forward to the WebView, its settings or the app-wide
 * CookieManager.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView component. Its page events and download requests reach the callbacks; a page's
 * request to pick a file is answered through onActivityResult.
 */
public class BrowserView extends ViewComponent {
    /**
     * The host Activity must forward its results with this code, and must not use the code for any
     * other request it starts.
     */
    private static final int FILE_CHOOSER_REQUEST = 1001;

    private LoadUrlCallback loadUrlCallback;
    private PageStartCallback pageStartCallback;
    private PageFinishCallback pageFinishCallback;
    private ErrorCallback errorCallback;
    private DownloadCallback downloadCallback;
    /**
     * Set from the moment a file chooser opens until its result arrives; null means no request is
     * waiting.
     */
    private ValueCallback<Uri[]> fileCallback;

    // A link the page opens; with this callback set, the callback decides what to load.
    public interface LoadUrlCallback {
        void dispatch(String url);
    }

    public interface PageStartCallback {
        void dispatch(String url);
    }

    public interface PageFinishCallback {
        void dispatch(String url);
    }

    public interface ErrorCallback {
        void dispatch(String msg);
    }

    // A file the page hands over for download: its address, file name, type and size in bytes.
    public interface DownloadCallback {
        void dispatch(String url, String name, String type, long size);
    }

    /**
     * The same single method as DownloadCallback under a second name, so either type can be passed
     * to setDownloadCallback.
     */
    public interface DownloadListener extends DownloadCallback {}

    public BrowserView(Context context) {
        super(context);
        getView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the link itself.
                if (loadUrlCallback == null) return false;
                loadUrlCallback.dispatch(request.getUrl().toString());
                // true stops the WebView's own navigation, so nothing loads unless the callback
                // calls loadUrl.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pageStartCallback != null) pageStartCallback.dispatch(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageFinishCallback != null) pageFinishCallback.dispatch(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts and other sub-resources are ignored; only the page's
                // own load reports an error.
                if (errorCallback != null && request.isForMainFrame()) errorCallback.dispatch(String.valueOf(error.getDescription()));
            }
        });
        getView().setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The WebView waits on this callback, and one must be answered before the page can
                // ask again.
                fileCallback = callback;
                ((Activity) BrowserView.this.context).startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
                // Needs the component's context to be an Activity, or the cast throws; true
                // promises the callback an answer through onActivityResult.
                return true;
            }
        });
        getView().setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (downloadCallback != null) {
                    // The name is guessed from the Content-Disposition header, the URL and the
                    // MIME type; contentLength may be -1 when the server sends no size.
                    downloadCallback.dispatch(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength);
                }
            }
        });
    }

    @Override
    public WebView onCreateView(Context context) {
        return new WebView(context);
    }

    @Override
    public WebView getView() {
        return (WebView) view;
    }

    public final void setLoadUrlCallback(LoadUrlCallback callback) {
        loadUrlCallback = callback;
    }

    public final void setPageStartCallback(PageStartCallback callback) {
        pageStartCallback = callback;
    }

    public final void setPageFinishCallback(PageFinishCallback callback) {
        pageFinishCallback = callback;
    }

    public final void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public final void setDownloadCallback(DownloadCallback callback) {
        downloadCallback = callback;
    }

    public final void setOnDownloadListener(DownloadCallback callback) {
        setDownloadCallback(callback);
    }

    public final void loadUrl(String url) {
        getView().loadUrl(url);
    }

    public final void setUrl(String url) {
        loadUrl(url);
    }

    // Opens the address that a page's script put together (as loadUrl).
    public final void loadData(String url) {
        loadUrl(url);
    }

    public final String getUrl() {
        return getView().getUrl();
    }

    public final void evaluateJavascript(String script) {
        // A null callback discards the script's result.
        getView().evaluateJavascript(script, null);
    }

    public final void setJsEnabled(boolean enabled) {
        getView().getSettings().setJavaScriptEnabled(enabled);
    }

    public final void setUserAgent(String userAgent) {
        getView().getSettings().setUserAgentString(userAgent);
    }

    public final void reload() {
        getView().reload();
    }

    public final boolean canGoBack() {
        return getView().canGoBack();
    }

    public final void goBack() {
        getView().goBack();
    }

    public final void clearCache() {
        // true removes the disk cache files as well as the in-memory cache.
        getView().clearCache(true);
    }

    public final void clearFormData() {
        getView().clearFormData();
    }

    public final void clearCookies() {
        // CookieManager is shared by every WebView of the app, so this removes their cookies as
        // well, not just this view's.
        CookieManager.getInstance().removeAllCookies(null);
    }

    public final void clearHistory() {
        getView().clearHistory();
    }

    public final void release() {
        // After destroy the WebView must not be used, so this component cannot load pages again.
        getView().destroy();
    }

    // Hands the picked files to the page that asked for them.
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to the host page and pass through untouched.
        if (requestCode != FILE_CHOOSER_REQUEST || fileCallback == null) return;
        // parseResult returns null when the picker was cancelled; the null is still delivered so
        // the page stops waiting.
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        // Cleared so that a second result with the same code does not answer the same callback
        // twice.
        fileCallback = null;
    }
}
