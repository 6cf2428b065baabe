/*
 * Turns text into a QR code bitmap, and turns a bitmap into Base64 text of its JPEG form.
 */
package com.cylevio.iep.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

public class BitmapUtils {

    /**
     * 生成二维码，失败返回 null
     */
    public static Bitmap create2DCode(String text, int w, int h) {
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        // UTF-8 hint so non-ASCII text, such as Chinese, is encoded correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            // Row-major buffer where pixel (x, y) sits at y*w+x, so with w=4 the point x=1, y=2
            // lands at index 9; set modules become opaque black, the rest opaque white.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            // RGB_565 has no alpha, which is enough for the two opaque colours.
            return Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            Utils.V(Utils.sLogTagDebug, e);
            return null;
        }
    }

    /**
     * bitmap 转 Base64（JPEG）
     */
    public static String getBitmapBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail; JPEG has no alpha channel, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP yields a single line with no newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
