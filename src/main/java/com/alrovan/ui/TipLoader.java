/*
 * Sends two kinds of asynchronous requests to an api.php endpoint under a caller-given base URL
 * and passes each reply on, as text, to a listener stored on the instance. fetchConfig issues an
 * ini GET and sends either its body or a fixed network-error text through notifyIniResult.
 * fetchNotice builds a form body, POSTs it and sends the reply through notifyNoticeResult. Each
 * fetch uses a fresh HttpClient, but the listener fields are shared, so one registered listener
 * gets the result of every fetch of its kind.
 */
package com.alrovan.ui;

import app.ui.list.HttpClient;
import app.ui.list.DateUtils;
import app.ui.list.UrlCodec;
public class TipLoader {
    public interface IniListener {
        void dispatch(String result);
    }

    public interface NoticeListener {
        void dispatch(String result);
    }

    private IniListener iniListener;

    private NoticeListener noticeListener;

    public final void fetchConfig(String apiUrl, String appName, boolean usePay) {
        HttpClient httpClient = new HttpClient();
        // apiUrl is joined as is. With appName "demo" and usePay true the query ends in
        // act=ini&app=demo&pay=, with an empty pay value. With usePay false the pay parameter is
        // left out.
        httpClient.getAsync(apiUrl + "/api.php?act=ini&app=" + appName + (usePay ? "&pay=" : ""), null, 6000, "UTF-8");
        httpClient.setSuccessListener(new HttpClient.SuccessListener() {
            @Override
            public void dispatch(String result, byte[] bytes, String encoding) {
                TipLoader.this.notifyIniResult(result);
            }
        });
        httpClient.setErrorListener(new HttpClient.ErrorListener() {
            @Override
            public void dispatch() {
                // A failure reaches the same ini listener as a success, so the listener can tell
                // them apart only by this text.
                TipLoader.this.notifyIniResult("网络出现问题！");
            }
        });
    }

    public final void fetchNotice(String apiUrl, String appName, String data, String signSrc, boolean needTime, boolean encode, boolean needHead) {
        HttpClient httpClient = new HttpClient();
        String time = "";
        if (needTime)
            time = "t=" + DateUtils.nowMillis();
        String head = "";
        if (encode)
            head = "&sign=" + UrlCodec.encode(time + "&" + data, "UTF-8");
        String bodyDat = "";
        if (needHead)
            bodyDat = "&data=" + UrlCodec.encodeData(time + "&" + signSrc, signSrc, "UTF-8");
        // Form body: optional timestamp, then the data part, then the signature part
        String dat = time + bodyDat + head;
        // With all three flags on, the body reads "t=<millis>&data=...&sign=...". With needTime
        // off it starts with "&data=", and the sign input begins with "&".
        httpClient.postAsync(apiUrl + "/api.php?act=notice&app=" + appName, dat, null, 6000, "UTF-8");
        httpClient.setPostListener(new HttpClient.PostListener() {
            @Override
            public void dispatch(String result, byte[] bytes, String encoding) {
                TipLoader.this.notifyNoticeResult(result);
            }
        });
    }

    public final void setIniListener(IniListener callback) {
        this.iniListener = callback;
    }

    public final void notifyIniResult(String text) {
        IniListener callback = this.iniListener;
        if (callback != null)
            callback.dispatch(text);
    }

    public final void setNoticeListener(NoticeListener callback) {
        this.noticeListener = callback;
    }

    public final void notifyNoticeResult(String text) {
        NoticeListener callback = this.noticeListener;
        if (callback != null)
            callback.dispatch(text);
    }
}
