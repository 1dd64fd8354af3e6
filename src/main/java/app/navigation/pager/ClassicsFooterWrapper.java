/*
 * Creates one ClassicsFooter subclass instance in the constructor and returns that same instance
 * from getStyle on every call.
 */
package app.navigation.pager;

import android.content.Context;
import com.scwang.smart.refresh.footer.ClassicsFooter;
public class ClassicsFooterWrapper extends FooterStyle {

	mClassicsFooter footer;
	public ClassicsFooterWrapper(Context ctx) {
		super(ctx);
		footer = new mClassicsFooter(ctx);
	}

	@Override
	public mClassicsFooter getStyle() {
		return footer;
	}

	/**
	 * A non-static inner class, so each footer keeps a reference to the wrapper that built it.
	 */
	class mClassicsFooter extends ClassicsFooter {
		public mClassicsFooter(Context context) {
			super(context);
		}
		public String mTextPulling;
		public String mTextRelease;
		public String mTextLoading;
		public String mTextRefreshing;
		public String mTextFinish;
		public String mTextFailed;
		public String mTextNothing;
	}
}
