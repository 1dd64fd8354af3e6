// Stand-in for the QQ SDK's DefaultUiListener (SDK not served here): an IUiListener that ignores
// every callback, for subclasses to override the ones they need.
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
