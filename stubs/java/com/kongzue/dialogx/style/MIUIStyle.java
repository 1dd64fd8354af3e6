// Stand-in for DialogX's MIUIStyle (style module not served here): the app only creates it and passes it
// to MessageDialog/PopTip.setStyle, so it reuses the served MaterialStyle's layouts and settings.
package com.kongzue.dialogx.style;

public class MIUIStyle extends MaterialStyle {
}
