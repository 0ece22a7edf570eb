/*
 * Renders QR codes to Bitmaps with ZXing and snapshots Views into Bitmaps. Each QR method encodes
 * its text into a BitMatrix, fills an int ARGB array pixel by pixel and writes the array with
 * setPixels. kwCreateCode pastes a scaled logo over a centre square and leaves light modules
 * transparent. createQRCodeBitmap uses the given colours and optional hints, and returns null
 * instead of throwing.
 */
package com.quarinex.component.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class KWQrCodeCreateUtil {
    /**
     * 生成中间带logo的二维码
     *
     * @throws WriterException encoding error
     */
    public static Bitmap kwCreateCode(String str, Bitmap src, int logoWidth) throws WriterException {
        Matrix m = new Matrix();
        // Scales the logo to a 2*logoWidth square. For example, a 100x50 source with logoWidth 40
        // gives sx 0.8 and sy 1.6, so the logo becomes 80x80.
        float sx = (float) 2 * logoWidth / src.getWidth();
        float sy = (float) 2 * logoWidth / src.getHeight();
        m.setScale(sx, sy);//设置缩放信息
        //将logo图片按martix设置的信息缩放
        Bitmap logoBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Requests 400x400, and the loops use the size read back from the matrix.
        BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE,
                400, 400, hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        //只黑白两色
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The bounds are exclusive, so a band of 2*logoWidth - 1 pixels per axis takes
                // logo pixels. For example, halfW 200 and logoWidth 40 select x 161..239, which
                // read logo columns 1..79.
                if (x > halfW - logoWidth && x < halfW + logoWidth
                        && y > halfH - logoWidth && y < halfH + logoWidth) {//该位置用于存放图片信息
                    //记录图片每个像素信息
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW
                            + logoWidth, y - halfH + logoWidth);
                } else {
                    if (matrix.get(x, y)) {
                        // Light modules keep the array's default 0, which is fully transparent in
                        // ARGB_8888. Only dark modules become opaque black.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap kwGetBitmapByView(View view) {
        // The view must already have a non-zero size, because its current width and height size
        // the bitmap. Bitmaps are 16-bit ARGB_4444.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(b);
        view.draw(canvas);
        return b;
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {
        // Defaults are UTF-8, error correction "H", margin "2" and opaque black on opaque white.
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "H", "2", 0xff000000, 0xffffffff);
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix,
                                            int heightPix, @Nullable String characterSet, @Nullable String errorCorrectionLevel, @Nullable String margin, @ColorInt int color_black,
                                            @ColorInt int color_white) {
        // Returns null for empty content, zero or negative sizes or an encode failure.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // Null or empty hints are not added, so the encoder uses its own defaults for them.
            if (!TextUtils.isEmpty(characterSet))
                hst.put(EncodeHintType.CHARACTER_SET, characterSet); // 字符转码格式
            if (!TextUtils.isEmpty(errorCorrectionLevel))
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel); // 容错级别
            if (!TextUtils.isEmpty(margin)) hst.put(EncodeHintType.MARGIN, margin); // 设置空白边距像素
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Every pixel gets one of the two given colours, so unlike kwCreateCode no
                    // pixel is left at 0.
                    if (matrix.get(x, y)) pixels[y * widthPix + x] = color_black;
                    else pixels[y * widthPix + x] = color_white;
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值，并返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
