/*
 * Lazily created shared helper that reports the screen size in pixels as a two-element array,
 * width first.
 */
package talvonia.com.cn.profitfieldworker.common.device;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class DeviceInfo {

    public static DeviceInfo deviceInfo ;

    public static DeviceInfo getInstance(){
        if(deviceInfo== null){
            deviceInfo= new DeviceInfo();
        }
        return deviceInfo ;
    }


    public int[] getResolution(WindowManager manager){
        /*获取设备分辨率*/
        Display display = manager.getDefaultDisplay();
        Point point = new Point() ;
        int[] r = new int[2] ;
        // Chooses the API by platform level. API 17 and up uses getRealSize, which includes system
        // decoration areas. API 13 to 16 uses getSize, and older releases fall back to getWidth
        // and getHeight.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR2){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                display.getRealSize(point) ;
            }else{
                display.getSize(point) ;
            }
            r[0] = point.x;
            r[1] = point.y;
        }else{
            int width = display.getWidth();
            int height = display.getHeight();
            r[0] = width;
            r[1] = height;
        }
        return r ;
    }



}
