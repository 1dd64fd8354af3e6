// Stand-in for com.meng.android.flexbox.FlexboxLayoutManager (library not served here): the app uses
// it exactly like Google's flexbox layout manager, so it is that class (flexbox 3.0.0 is served)
// under this name. The nested LayoutParams is inherited.
package com.meng.android.flexbox;

import android.content.Context;

public class FlexboxLayoutManager extends com.google.android.flexbox.FlexboxLayoutManager {
    public FlexboxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }
}
