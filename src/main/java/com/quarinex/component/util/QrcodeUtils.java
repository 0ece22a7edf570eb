/*
 * Reads a QR code from an Android Bitmap using the ZXing library. kwLongClickRecognitionOfCode
 * first turns the image into pure black and white with convertToBMW. It then tries up to three
 * decodes: a plain QR decode, a try-harder multi-format decode, and a QR decode of the image drawn
 * on a larger padded canvas. It returns the first Result with non-empty text, or null, and on both
 * paths recycles the temporary bitmaps and, when asked, the caller's bitmap.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quarinex.component.R;

import java.util.Map;

public class QrcodeUtils {

    /**
     * 黑白配之前一次图片
     * @param bmp 获取的图片
     * @param threshold 阀值
     * @return
     */
    public static Bitmap convertToBMW(Bitmap bmp, int threshold) {
        // Returns a new ARGB_8888 bitmap of the same size; the input bitmap is only read, never
        // changed or recycled.
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pix = new int[w * h];
        bmp.getPixels(pix, 0, w, 0, 0, w, h);
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // 分离三原色
                int temp = pix[w * i + j];
                // The arithmetic shift sign-extends, but shifting back left by 24 below restores
                // the same top byte, so alpha carries over unchanged.
                int alpha = (temp & 0xff000000) >> 24;

                int red = ((temp & 0x00FF0000) >> 16);
                // Each channel becomes 0 or 255 on its own, using strictly greater than threshold.
                red = red > threshold ? 255 : 0;
                int blue = (temp & 0x000000FF);
                blue = blue > threshold ? 255 : 0;
                int green = ((temp & 0x0000FF00) >> 8);
                green = green > threshold ? 255 : 0;
                pix[w * i + j] = (alpha << 24 | (red << 16) | (green << 8) | blue);
                // 非纯白像素全部变成黑色
                if (pix[w * i + j] == 0xffffffff) {
                    pix[w * i + j] = 0xffffffff;
                } else {
                    pix[w * i + j] = 0xff000000;
                }
            }
        }
        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.setPixels(pix, 0, w, 0, 0, w, h);
        return bmp;
    }

    /**
     * 二维码解析
     *
     * @param bitmap          图片对象
     * @param recycleOldImage 是否回收图片
     * @return
     */
    public static Result kwLongClickRecognitionOfCode(Context context, Bitmap bitmap, boolean recycleOldImage) {
        // Declared outside the try so both exit paths can recycle it.
        Bitmap bmpTemp = null;
        try {
            // 黑白配图片
            bmpTemp = QrcodeUtils.convertToBMW(bitmap, 100);
            // 得到图片宽高
            int width = bmpTemp.getWidth();
            int height = bmpTemp.getHeight();

            Result result;
            int[] pixels = new int[width * height];
            bmpTemp.getPixels(pixels, 0, width, 0, 0, width, height);
            //创建一个RGBLuminanceSource对象
            RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, pixels);
            //将图片转换成二进制图片
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));
            QRCodeReader reader = new QRCodeReader();  //初始化解析对象
            Map<DecodeHintType, Object> hints = new ArrayMap<>();
            // The UTF-8 hint sets how the decoder turns byte-mode content into text.
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            //获得result
            try {
                result = reader.decode(binaryBitmap, hints);
            } catch (ReaderException e) {
                // A failed decode becomes null so the fallbacks below run instead of jumping to
                // the outer catch.
                result = null;
            }

            //有些二维码标不出来，增加容错机制
            if (result == null || TextUtils.isEmpty(result.getText())) {
                // ZXing checks TRY_HARDER by key presence, so the empty string value is enough.
                // MultiFormatReader also accepts barcode formats other than QR, and the UTF-8 hint
                // is still in the map.
                hints.put(DecodeHintType.TRY_HARDER, "");
                try {
                    result = new MultiFormatReader().decode(binaryBitmap, hints);
                } catch (ReaderException e) {
                    result = null;
                }
                if (result == null || TextUtils.isEmpty(result.getText())) {
                    // 第二次识别用来自定义填充边之后扫描
                    int margin = DisplayUtil.dip2px(context, 100);
                    //创建一个新画布
                    Bitmap desBitmap = Bitmap.createBitmap(width + margin * 2, height + margin * 2, Bitmap.Config.ARGB_8888);
                    // The converted image is drawn margin pixels in from each edge of a canvas
                    // filled with the _E6E6E6 color. A W×H image thus becomes (W + 2·margin)×(H +
                    // 2·margin), and a code that touches the image edge gains a border.
                    Canvas canvas = new Canvas(desBitmap);
                    canvas.drawColor(ContextCompat.getColor(context, R.color._E6E6E6));
                    canvas.drawBitmap(bmpTemp, margin, margin, null);
                    canvas.save();
                    canvas.restore();
                    //重新计算
                    int newWidth = desBitmap.getWidth();
                    int newHeight = desBitmap.getHeight();
                    int[] newPixels = new int[newWidth * newHeight];
                    desBitmap.getPixels(newPixels, 0, newWidth, 0, 0, newWidth, newHeight);

                    //创建一个RGBLuminanceSource对象
                    RGBLuminanceSource newRgbLuminanceSource = new RGBLuminanceSource(newWidth, newHeight, newPixels);
                    //将图片转换成二进制图片
                    BinaryBitmap newBinaryBitmap = new BinaryBitmap(new HybridBinarizer(newRgbLuminanceSource));
                    // This decode has no inner catch: a failure throws to the outer catch, which
                    // recycles and returns null.
                    result = reader.decode(newBinaryBitmap, hints);
                    recycleBitmap(desBitmap);
                }
            }
            // 是否回收旧的图片对象
            if (recycleOldImage) {
                // The caller's bitmap is recycled only after all decoding is done.
                recycleBitmap(bitmap);
            }
            recycleBitmap(bmpTemp);
            // The result is non-null here, since each failed attempt either left a non-null result
            // or threw; a result with empty text still returns null.
            if (TextUtils.isEmpty(result.getText())) {
                return null;
            }
            return result;
        } catch (Exception e) {
            if (recycleOldImage) {
                recycleBitmap(bitmap);
            }
            recycleBitmap(bmpTemp);
            return null;
        }
    }

    /**
     * Ignores null and already recycled bitmaps, so the cleanup paths can call it without checking
     * first.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
    }
}
