/*
 * Static helpers that start the ZXing capture screen and render a string as a barcode Bitmap. The
 * web-prefixed methods take the same arguments and just forward to the general helpers. Each
 * fixed-format creator passes one BarcodeFormat to createBarCodeHandler.createBarcode, and any
 * exception from encoding goes straight to the caller.
 */
package com.app.bussinessframe.scan.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.createcode.createBarCodeHandler;

public class ZxingManager {

    /**
     * Only delegates to startScanning, so both entry points launch the same capture screen.
     */
    public static void webOpenScanning(Activity activity) {
        startScanning(activity);
    }

    /**
     * Lets the caller pick any BarcodeFormat. The width and height are passed through in the order
     * the encoder expects, which differs from the order of this method's own parameters.
     */
    public static Bitmap webCreateQrCode(String scanStr, int width, int height, BarcodeFormat barCodeFormat) throws Exception {
        return createBarCodeHandler.createBarcode(scanStr, barCodeFormat, width, height);
    }


    /**
     * The scan result comes back through the calling Activity's onActivityResult. That Activity
     * must check for CaptureActivity.BARCODE_ACTIVITY_REQUEST_CODE to tell this result apart from
     * others.
     */
    public static void startScanning(Activity activity) {
        Intent intent = new Intent(activity,CaptureActivity.class);
        activity.startActivityForResult(intent, CaptureActivity.BARCODE_ACTIVITY_REQUEST_CODE);
    }

    public static Bitmap createQrCode(String str, int width, int height) throws Exception {
        return createBarCodeHandler.createBarcode(str, BarcodeFormat.QR_CODE, width, height);
    }

    public static Bitmap createMaxiCode(String str, int width, int height) throws Exception {
        return createBarCodeHandler.createBarcode(str, BarcodeFormat.MAXICODE, width, height);
    }
    public static Bitmap createCode39(String str, int width, int height) throws Exception {
        return createBarCodeHandler.createBarcode(str, BarcodeFormat.CODE_39, width, height);
    }
    public static Bitmap createCode128(String str, int width, int height) throws Exception {
        return createBarCodeHandler.createBarcode(str, BarcodeFormat.CODE_128, width, height);
    }
}
