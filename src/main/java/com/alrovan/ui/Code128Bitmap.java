/*
 * Renders content as a Code 128 barcode into an ARGB_8888 bitmap of the requested size, painting
 * set matrix cells in fgcolor and clear cells in bgcolor, and returns null when the encoder throws
 * WriterException.
 */
package com.alrovan.ui;

import android.graphics.Bitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
public class Code128Bitmap {
	
	public static final Bitmap createCode128Bitmap(String content, int width, int height, int fgcolor, int bgcolor) {
		BitMatrix matrix;
		int outwidth = width;
		int outheight = height;
		try{
			MultiFormatWriter writer=new MultiFormatWriter();
			matrix=writer.encode(content, BarcodeFormat.CODE_128, outwidth, outheight); 
		}catch(WriterException e){
			e.printStackTrace();
			return null;
		}
		
		int[] pixels = new int[outwidth * outheight];
		
		for (int y = 0; y < outheight; y++) {
			int offset = y * outwidth;  
			for (int x = 0; x < outwidth; x++) {
				// Pixels are laid out row by row, so cell (x, y) goes to index y * width + x; for
				// a width of 200, cell (3, 2) lands at 403.
				pixels[offset + x] = matrix.get(x, y) ?
					fgcolor : bgcolor;
			}
		}
		
		Bitmap bitmap = Bitmap.createBitmap(outwidth, outheight,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, outwidth, 0, 0, outwidth, outheight);
		return bitmap;
	}
}
