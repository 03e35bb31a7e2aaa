/*
 * Builds a request signature by hashing appId, secret and timestamp with SHA-1.
 */
package talvonia.com.cn.profitfieldworker.common.net;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口签名工具
 */
public class EncryptUtils {

    /**
     * appId、密钥与timestamp依次拼接后做SHA-1摘要，返回小写十六进制串
     */
    public static String encryptBySha1(String appId, String secret, long timestamp) {
        try {
            // The timestamp is appended as decimal text before hashing.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((appId + secret + timestamp).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff avoids sign extension and %02x pads to two digits, so byte 0x0a gives
                // "0a" and the result is always 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 and UTF-8 are required on every Java platform, so these are rethrown as
            // unchecked exceptions.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
