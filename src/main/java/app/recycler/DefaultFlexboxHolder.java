/*
 * Declares a flexbox layout holder that adds nothing to its parent.
 */
package app.recycler;

import android.content.Context;
// 弹性盒模型
public class DefaultFlexboxHolder extends FlexboxHolder {
    public DefaultFlexboxHolder(Context context) {
        super(context);
    }
}
