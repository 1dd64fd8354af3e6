/*
 * Installs the crash handler by setting its static file path, then getting the shared instance and
 * calling init.
 */
package com.alrovan.ui;

import android.content.Context;
import com.ExceptionCapture.activity.MyUncaughtExceptionHandler;
public class CrashReporter
{
	public static final void install(Context context, String filepath)
	{
		MyUncaughtExceptionHandler.ExceptionFilepath = filepath;
		MyUncaughtExceptionHandler ueh = MyUncaughtExceptionHandler.getInstance(context);
		ueh.init();
	}
}
