/*
 * Runs HTTP GETs, form posts, multipart uploads and file downloads on a new thread for each call.
 * Each outcome is posted to the main looper, and the listener fields are read only there. Every
 * request goes through open, which rewrites the host by the system property, percent-encodes the
 * URL and applies the shared headers and the cookie argument. Request answers are read whole into
 * memory and routed by their first character to the JSON, page or plain success listener. An
 * IOException or RuntimeException on a worker thread ends in the error listener. The setters only
 * fill fields, so the last listener set of each kind wins.
 */
package app.ui.list;

import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP requests on a worker thread; the results reach the listeners on the main thread, after the
 * calling method has returned, so a listener may be set after the request is started. The
 * "header" argument, when not null, carries cookies: a cookie string, or the header text of an
 * earlier answer, whose Set-Cookie values are sent back.
 * <p>
 * The System property "toolbox.hosts" ("host=baseUrl,host2=baseUrl2") sends the requests for a
 * host to a base URL instead, keeping the path and query; without it the real host is called.
 */
public class HttpClient {
    /**
     * Sent with every request in insertion order; setting a name again replaces its value. A
     * Cookie entry here is replaced whenever a call passes a non-null header.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Read on the main thread when a result is delivered, not when the request starts. It takes
     * downloads, and the request answers that the page or JSON listener does not claim.
     */
    private SuccessListener successListener;
    // A page listener takes the answers that are not JSON, a JSON listener those that are.
    private SuccessListener pageListener;
    private SuccessListener jsonListener;
    private ErrorListener errorListener;
    private ProgressListener progressListener;

    /**
     * A request's answer arrives as dispatch(body, bytes, headers); a finished download as
     * dispatch(filePath). An implementation overrides the one it waits for.
     */
    public interface SuccessListener {
        /**
         * Both methods do nothing by default, so a listener that overrides only one of them
         * ignores the other kind of result.
         */
        default void dispatch(String body, byte[] bytes, String headers) {
        }

        default void dispatch(String filePath) {
        }
    }

    /**
     * These sub-interfaces add no methods; an instance of any of them is accepted wherever a
     * SuccessListener is.
     */
    public interface ResponseListener extends SuccessListener {}
    public interface ResultListener extends SuccessListener {}
    public interface PostListener extends SuccessListener {}
    public interface FileListener extends SuccessListener {}
    public interface OnSuccessListener extends SuccessListener {}
    public interface PageLoadListener extends SuccessListener {}
    public interface JsonLoadListener extends SuccessListener {}
    public interface SuccessCallback extends SuccessListener {}
    public interface DownloadCompleteListener extends SuccessListener {}
    public interface DownloadSuccessListener extends SuccessListener {}
    public interface OnDownloadListener extends SuccessListener {}

    // A request or download that could not be done.
    public interface ErrorListener {
        void dispatch();
    }

    /**
     * Like the success aliases, these add nothing, and any of them fits the error setters.
     */
    public interface FailureListener extends ErrorListener {}
    public interface FailCallback extends ErrorListener {}
    public interface OnFailListener extends ErrorListener {}
    public interface DownloadFailureListener extends ErrorListener {}
    public interface DownloadFailedListener extends ErrorListener {}

    // Download progress in percent.
    public interface ProgressListener {
        void dispatch(double percent);
    }

    /**
     * Applies to every request whose worker thread opens its connection after this call, since the
     * map is read in open.
     */
    public final void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public final void setSuccessListener(SuccessListener listener) {
        successListener = listener;
    }

    /**
     * Every success setter except the page and JSON ones writes successListener, so setting two of
     * them keeps only the last one.
     */
    public final void setOnSuccessListener(SuccessListener listener) { setSuccessListener(listener); }
    public final void setOnSuccess(SuccessListener listener) { setSuccessListener(listener); }
    public final void setResponseListener(SuccessListener listener) { setSuccessListener(listener); }
    public final void setOnResponseListener(SuccessListener listener) { setSuccessListener(listener); }
    public final void setResultListener(SuccessListener listener) { setSuccessListener(listener); }
    public final void setPostListener(SuccessListener listener) { setSuccessListener(listener); }
    public final void setFileListener(SuccessListener listener) { setSuccessListener(listener); }
    public final void setOnPageLoadListener(SuccessListener listener) { pageListener = listener; }
    public final void setOnJsonLoadListener(SuccessListener listener) { jsonListener = listener; }
    public final void setSuccessCallback(SuccessListener listener) { setSuccessListener(listener); }
    public final void setOnDownloadCompleteListener(SuccessListener listener) { setSuccessListener(listener); }
    public final void setDownloadSuccessListener(SuccessListener listener) { setSuccessListener(listener); }
    public final void setOnDownloadSuccessListener(SuccessListener listener) { setSuccessListener(listener); }
    public final void setOnDownload(SuccessListener listener) { setSuccessListener(listener); }

    public final void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /**
     * All these names write the one errorListener field.
     */
    public final void setOnErrorListener(ErrorListener listener) { setErrorListener(listener); }
    public final void setFailureListener(ErrorListener listener) { setErrorListener(listener); }
    public final void setOnFailureListener(ErrorListener listener) { setErrorListener(listener); }
    public final void setFailCallback(ErrorListener listener) { setErrorListener(listener); }
    public final void setOnFail(ErrorListener listener) { setErrorListener(listener); }
    public final void setOnDownloadFailureListener(ErrorListener listener) { setErrorListener(listener); }
    public final void setDownloadFailedListener(ErrorListener listener) { setErrorListener(listener); }

    public final void setOnProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * The body of a GET, on the calling thread; empty when the request fails.
     */
    public final byte[] requestBytes(String url, String header, int timeout, String charset) {
        // Blocks the caller until the body is read or the timeout ends. Only an IOException
        // becomes the empty array; a RuntimeException reaches the caller. A 4xx or 5xx answer that
        // has an error body returns that body.
        try {
            HttpURLConnection connection = open(url, header, timeout);
            try (InputStream in = bodyOf(connection)) {
                return readAll(in);
            }
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public final byte[] loadUrl(String url, String header, int timeout, String charset) {
        return requestBytes(url, header, timeout, charset);
    }

    public final void getAsync(String url, String header, int timeout, String charset) {
        // Body and file are both null, so send issues a plain GET.
        send(url, null, null, null, header, timeout, charset);
    }

    public final void requestAsync(String url, String header, int timeout, String charset) {
        getAsync(url, header, timeout, charset);
    }

    // Posts a form-encoded body ("a=1&b=2").
    public final void postAsync(String url, String body, String header, int timeout, String charset) {
        // The body is encoded with charset and written as it is, so the caller must URL-encode the
        // names and values.
        send(url, body, null, null, header, timeout, charset);
    }

    // Sends the file as a multipart form field.
    public final void uploadAsync(String url, String filePath, String fieldName, String header, int timeout, String charset) {
        // fieldName names the form field, and the file's own name is sent as the filename.
        send(url, null, filePath, fieldName, header, timeout, charset);
    }

    // Saves the answer of a GET to the path; a failed download leaves no file behind.
    public final void downloadAsync(final String url, final String path, final String header, final int timeout, String charset) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                try {
                    HttpURLConnection connection = open(url, header, timeout);
                    // Only 2xx counts: for a 404, 404/100 is 4, so it throws and ends in the catch
                    // like any other failure.
                    if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
                    // The result of mkdirs is ignored; if the folder cannot be made, the
                    // FileOutputStream below throws and the catch cleans up.
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    // This is -1 when the server sends no length, and then no progress is
                    // reported, only the final success.
                    long total = connection.getContentLengthLong();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Example: 4096 of 16384 bytes gives 25.0. Each chunk read posts one
                            // update to the main thread.
                            if (total > 0) progress(done * 100.0 / total);
                        }
                    }
                    // Posted after the try-with-resources block has closed the file, so the
                    // listener sees the file complete.
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            if (successListener != null) successListener.dispatch(path);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    // Runs for every failure, including one before the file was opened, so a file
                    // already at the path is removed as well.
                    file.delete();
                    fail();
                }
            }
        }).start();
    }

    private void send(final String url, final String body, final String filePath, final String fieldName,
                      final String header, final int timeout, final String charset) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(url, header, timeout);
                    // A body takes precedence over a file; with neither, the connection stays a
                    // GET.
                    if (body != null) {
                        connection.setDoOutput(true);
                        // The declared charset is the same one used below to encode the body
                        // bytes.
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body.getBytes(Charset.forName(charset)));
                        }
                    } else if (filePath != null) {
                        writeMultipart(connection, filePath, fieldName, charset);
                    }
                    final byte[] bytes;
                    // No status check here: bodyOf returns the body of an error status, and that
                    // body is delivered as a success. Only an exception goes to fail.
                    try (InputStream in = bodyOf(connection)) {
                        bytes = readAll(in);
                    }
                    // Charset.forName throws for a null or unknown name. That RuntimeException is
                    // caught below and reported as a failure, even though the request was already
                    // made.
                    final String text = new String(bytes, Charset.forName(charset));
                    final String head = headersOf(connection);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            // The choice rests on the first character only, so leading whitespace
                            // makes a JSON answer count as a page. Example: "[1]" with no JSON
                            // listener set falls through to successListener.
                            boolean json = text.startsWith("{") || text.startsWith("[");
                            SuccessListener to = json && jsonListener != null ? jsonListener
                                    : !json && pageListener != null ? pageListener : successListener;
                            if (to != null) to.dispatch(text, bytes, head);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    fail();
                }
            }
        }).start();
    }

    private HttpURLConnection open(String url, String header, int timeout) throws IOException {
        // The host is mapped before encoding, so a mapped base URL is encoded as well.
        HttpURLConnection connection = (HttpURLConnection) new URL(encodeNonAscii(mapHost(url))).openConnection();
        // The same milliseconds bound both the connect and each read; 0 waits without limit.
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        // Set after the shared headers, so it replaces a Cookie given through setHeader.
        if (header != null) connection.setRequestProperty("Cookie", cookiesOf(header));
        return connection;
    }

    private static String cookiesOf(String header) {
        // A text with no line break is taken as a ready cookie string and sent unchanged.
        if (!header.contains("\n")) return header;
        StringBuilder cookies = new StringBuilder();
        for (String line : header.split("\n")) {
            // Case is ignored so that lines from headersOf match however the server spelled the
            // header; 11 is the length of the prefix.
            if (!line.regionMatches(true, 0, "Set-Cookie:", 0, 11)) continue;
            if (cookies.length() > 0) cookies.append("; ");
            // Only the name=value part before the first ';' is kept. Example: the lines
            // "Set-Cookie: a=1; Path=/" and "set-cookie: b=2" give "a=1; b=2".
            cookies.append(line.substring(11).split(";")[0].trim());
        }
        return cookies.toString();
    }

    // Characters outside ASCII (a Chinese search word) are sent percent-encoded as UTF-8.
    private static String encodeNonAscii(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // ASCII bytes are non-negative and pass through, except the space; the bytes of
            // multi-byte UTF-8 characters are negative. Example: "a é" becomes "a%20%C3%A9". A '%'
            // passes through, so an already encoded URL is not encoded twice.
            if (b >= 0 && b != ' ') out.append((char) b);
            else out.append('%').append(String.format("%02X", b & 0xFF));
        }
        return out.toString();
    }

    // Rewrites "scheme://host/rest" to "base/rest" when "toolbox.hosts" maps the host.
    static String mapHost(String url) {
        // The property is read on each call, so a change to it applies to the next request.
        String hosts = System.getProperty("toolbox.hosts", "");
        int start = url.indexOf("://");
        if (hosts.isEmpty() || start < 0) return url;
        int end = url.length();
        // The host ends at the first '/', '?' or '#' after the scheme, or at the end of the
        // string. A port stays part of the host and must match too.
        for (char stop : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(stop, start + 3);
            if (i >= 0 && i < end) end = i;
        }
        String host = url.substring(start + 3, end);
        for (String pair : hosts.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(host)) {
                return pair.substring(eq + 1).trim() + url.substring(end);
            }
        }
        return url;
    }

    private static void writeMultipart(HttpURLConnection connection, String filePath, String fieldName, String charset) throws IOException {
        String boundary = "----toolbox" + System.currentTimeMillis();
        File file = new File(filePath);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // setDoOutput has to come before getOutputStream. The whole file is read into memory
        // before it is written out.
        try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(file)) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(Charset.forName(charset)));
            out.write(readAll(in));
            // The closing delimiter ends with two dashes, which closes the form.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(Charset.forName(charset)));
        }
    }

    // The answer's body, also for an error status.
    private static InputStream bodyOf(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request and waits for the status. getInputStream throws for
        // 4xx and 5xx, so the error stream is used when the server gave one.
        if (connection.getResponseCode() >= 400 && connection.getErrorStream() != null) return connection.getErrorStream();
        return connection.getInputStream();
    }

    private static String headersOf(HttpURLConnection connection) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // The null key holds the status line, which is not a header.
            if (entry.getKey() == null) continue;
            // Writes one line per value, in the "Name: value" form that cookiesOf reads back.
            for (String value : entry.getValue()) text.append(entry.getKey()).append(": ").append(value).append('\n');
        }
        return text.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void progress(final double percent) {
        deliver(new Runnable() {
            @Override
            public void run() {
                // The listener is looked up when this runs on the main thread, not when the update
                // was posted.
                if (progressListener != null) progressListener.dispatch(percent);
            }
        });
    }

    private void fail() {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) errorListener.dispatch();
            }
        });
    }

    private static void deliver(Runnable runnable) {
        // All handlers share the main looper's queue, so runnables run in posting order and
        // progress updates come before the success posted after them.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
