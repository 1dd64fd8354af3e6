/*
 * Shows a toast whose custom view is a layout holding one opaque white text view. The layout's
 * background is a nine-patch built from the ts.png asset when that asset decodes.
 */
package com.alrovan.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
/**
 * Toast工具类
 * */
public class ToastUtil {
	
	public static final void showToast(Context context,String content){
		
		Toast toast = new Toast(context);
		
		//创建空布局，把创建的文本框添加到布局中，然后将布局添加到toast中
		LinearLayout linearLayout = new LinearLayout(context);
		//创建文本框，并设置样式
		TextView textView = new TextView(context);

		Rect ninePatchRect=new  Rect();
		// Any failure is swallowed, such as a missing asset or a bitmap without a nine-patch chunk
		// (wrapping a null array throws). The toast still shows, just without this background.
		try{
			 Drawable ninePatchDrawable =null; 
			AssetManager assetManager = context.getAssets();
			InputStream assetFile = assetManager.open("ts.png");
			Bitmap bitmap = BitmapFactory.decodeStream(assetFile);
			byte[] chunk = bitmap.getNinePatchChunk();
			// The chunk is read in native byte order. Skipping its first 12 bytes reaches four
			// ints taken as left, right, top and bottom padding for NinePatchDrawable.
			ByteBuffer byteBuffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
			((Buffer) byteBuffer).position(12);
			ninePatchRect.left = byteBuffer.getInt();
			ninePatchRect.right = byteBuffer.getInt();
			ninePatchRect.top = byteBuffer.getInt();
			ninePatchRect.bottom = byteBuffer.getInt();
			ninePatchDrawable = new NinePatchDrawable(context.getResources(),bitmap,chunk,ninePatchRect,null);
			linearLayout.setBackground(ninePatchDrawable);
		}catch(Exception e){}
		
		textView.setTextColor(Color.parseColor("#FFFFFFFF"));
		textView.setText(content);
		linearLayout.addView(textView);
		
		toast.setView(linearLayout);
		toast.show();
	}
	

}
