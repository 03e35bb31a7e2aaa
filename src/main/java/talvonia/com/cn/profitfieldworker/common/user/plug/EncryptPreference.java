/*
 * Static helpers over PreferencesUtil that AES-encrypt each value with one fixed key before
 * storing it and decrypt it on read, both synchronized on the class.
 */
package talvonia.com.cn.profitfieldworker.common.user.plug;

import com.app.baseframework.net.crypt.AESCrypt;
import com.app.baseframework.util.PreferencesUtil;

public class EncryptPreference extends PreferencesUtil {

    private static final String EncryptKey = "YOUR_AES_KEY_16B";

    public synchronized static void putEncryptString(String key, String content) {
        try {
            putString(key, AESCrypt.getInstance().encrypt(EncryptKey, content));// 加密
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static String getEncryptString(String key) {
        try {
            String value = getString(key);
            // A null stored value returns null without decrypting; any exception is printed and
            // also ends in null.
            return value != null ? AESCrypt.getInstance().decrypt(EncryptKey, value) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
