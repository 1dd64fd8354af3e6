// Stand-in for the QQ SDK's IUiListener (SDK not served here): receives the result of a login or
// share request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
