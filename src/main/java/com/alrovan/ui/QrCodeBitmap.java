/*
 * Encodes content as a QR code using a UTF-8 character set hint and paints it into an ARGB_8888
 * bitmap of the given size, one color per matrix cell. Null or empty content, or a WriterException
 * from the encoder, yields null.
 */
package com.alrovan.ui;

import android.graphics.Bitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Hashtable;
public class QrCodeBitmap {
	
	public static final Bitmap createQrBitmap(String content, int widthPixels, int heightPixels, int foregroundColor, int backgroundColor) {
		try {
			// Null is tested first, so length() is never called on null; either later test alone
			// already rejects an empty string.
			if (content == null || "".equals(content) || content.length() < 1) {
				return null;
			}
			
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix bit = writer.encode(content, BarcodeFormat.QR_CODE, widthPixels, heightPixels, hst);
			
			// 构造二维标签矩阵
			int[] pixels = new int[widthPixels * heightPixels];
			// Row-by-row indexing places cell (x, y) at y * widthPixels + x; for widthPixels 100,
			// cell (5, 2) goes to index 205.
			for (int y = 0; y < heightPixels; y++) {
				for (int x = 0; x < widthPixels; x++) {
					if (bit.get(x, y)) {
						pixels[y * widthPixels + x] = foregroundColor;
					} else {
						pixels[y * widthPixels + x] = backgroundColor;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPixels, 0, 0, widthPixels, heightPixels);
			return bitmap;

		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
}
