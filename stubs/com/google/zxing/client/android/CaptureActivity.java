// Stand-in for the zxing Android library's scan screen com.google.zxing.client.android.CaptureActivity:
// no camera here, so it shows a plain screen and returns RESULT_CANCELED when left.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    /** 扫描结果在调用者的onActivityResult中以此请求码返回（16位以内） */
    public static final int BARCODE_ACTIVITY_REQUEST_CODE = 0x0b0c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫描");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
