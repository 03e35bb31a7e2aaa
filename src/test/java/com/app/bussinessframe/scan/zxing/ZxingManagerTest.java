/*
 * Round-trips a QR code: ZxingManager renders text that includes non-ASCII characters into a
 * 200x200 bitmap, and zxing's MultiFormatReader must read back exactly the same string.
 */
package com.app.bussinessframe.scan.zxing;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZxingManagerTest {

    @Test
    public void qrCodeDecodesBackToItsText() throws Exception {
        Bitmap bitmap = ZxingManager.createQrCode("工单-1024", 200, 200);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the ARGB pixels row by row with stride w, the layout that RGBLuminanceSource
        // expects before binarizing.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals("工单-1024", new MultiFormatReader().decode(image).getText());
    }
}
