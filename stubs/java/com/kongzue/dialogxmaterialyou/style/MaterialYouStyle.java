// Stand-in for DialogX's MaterialYouStyle (style module not served here): the app only creates it and
// passes it to MessageDialog/PopTip.setStyle, so it reuses the served MaterialStyle's layouts and settings.
package com.kongzue.dialogxmaterialyou.style;

import com.kongzue.dialogx.style.MaterialStyle;

public class MaterialYouStyle extends MaterialStyle {
}
