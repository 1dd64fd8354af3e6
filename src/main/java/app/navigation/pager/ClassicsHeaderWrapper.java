/*
 * Creates one ClassicsHeader subclass instance in the constructor and returns that same instance
 * from getStyle on every call.
 */
package app.navigation.pager;

import android.content.Context;
import com.scwang.smart.refresh.header.ClassicsHeader;
public class ClassicsHeaderWrapper extends HeaderStyle {

	mClassicsHeader header;
	public ClassicsHeaderWrapper(Context ctx) {
		super(ctx);
		header = new mClassicsHeader(ctx);
	}

	@Override
	public mClassicsHeader getStyle() {
		return header;
	}

	/**
	 * A non-static inner class, so each header keeps a reference to the wrapper that built it.
	 */
	class mClassicsHeader extends ClassicsHeader {

		public mClassicsHeader(Context context) {
			super(context);
		}
		public String mTextPulling;
		public String mTextRelease;
		public String mTextLoading;
		public String mTextRefreshing;
		public String mTextFinish;
		public String mTextFailed;
		public String mTextUpdate;
		public String mTextSecondary;
	}
}
