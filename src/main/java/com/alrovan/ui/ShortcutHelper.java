/*
 * Publishes a dynamic launcher shortcut that opens a given activity, on API 25 and later only.
 */
package com.alrovan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import java.util.Arrays;
public class ShortcutHelper {

	/**
	 * This field holds the manager fetched by the most recent call and is reassigned on every
	 * call.
	 */
	private static ShortcutManager shortcutManager;
	/**
	 * 
	 * 动态创建应用快捷方式
	 * @param context
	 * @param iconRid  图标
	 * @param id     身份识别id 唯一的字符串
	 * @param shortLabel 短标签
	 * @param cls   快捷方式点击后启动的activity
	 */
	public static final void createShortcut(Context context,int iconRid,String id,String shortLabel,Class cls) {
		// ShortcutManager was added in API 25 (N_MR1), so older devices get no shortcut and no
		// error.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			
			shortcutManager = context.getSystemService(ShortcutManager.class);

			ShortcutInfo info = new ShortcutInfo.Builder(context,id)
					.setShortLabel(shortLabel)
					.setIcon(Icon.createWithResource(context, iconRid))
					.setIntent(new Intent(context, cls).setAction(Intent.ACTION_MAIN))
					.build();	
			// Adding a shortcut with an id that is already published updates the existing
			// shortcut.
			shortcutManager.addDynamicShortcuts(Arrays.asList(info));
		}
	}
}
