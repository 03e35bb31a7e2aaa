/*
 * Wraps AchieveAESCrypt to encrypt and decrypt strings. The key text is turned into raw key bytes
 * of ENCRYPT_BITS length, the payload is processed, and ciphertext travels as Base64. getInstance
 * returns one shared instance built on first use, while the public constructor makes separate ones
 * with their own bit setting.
 */
package com.app.baseframework.net.crypt;

/**
 * AES加解密类入口 
 * 调用方法
 * @param cleartext 所加密的内容
 * @param key 密钥
 * @param bits 生成密钥的长度(256,192,128三选一)
 */
public class AESCrypt {

	/**
	 * Read by both encrypt and decrypt, so a round trip only works when both calls see the same
	 * value.
	 */
	public int ENCRYPT_BITS = 128;
	private AchieveAESCrypt mAchieveAESCrypt;
	
	public AESCrypt(){
		this.mAchieveAESCrypt = new AchieveAESCrypt();
	}
	
	public static AESCrypt getInstance(){
		return AESCryptHolder.mInstance;
	}
	
	private static class AESCryptHolder {
		public static final AESCrypt mInstance = new AESCrypt();
	}
	
	/**
	 * Any other value is ignored silently, so the previous setting stays.
	 */
	public void setEncryptBits(int bits){
		if(bits == 256  || bits == 192 || bits ==128){
			ENCRYPT_BITS = bits;
		} 
	}
	
	/**
	 * 加密
	* @param cleartext 加密的报文文本
	* @param key 密钥
	 */
	public String encrypt(String key, String cleartext) throws Exception {
        byte[] rawKey = mAchieveAESCrypt.getEncodedKey(key.getBytes("utf-8"), ENCRYPT_BITS);
        byte[] result = mAchieveAESCrypt.encrypting(rawKey, cleartext.getBytes("utf-8"), true);
        return Base64.encodeBytes(result);
    }

	/**
	 * 解密
	* @param encrypted 解密的报文文本
	* @param key 密钥
	 */
    public String decrypt(String key, String encrypted) throws Exception{
    	byte[] rawKey = mAchieveAESCrypt.getEncodedKey(key.getBytes("utf-8"), ENCRYPT_BITS);
        byte[] encryptedstr = Base64.decode(encrypted);
        byte[] result = mAchieveAESCrypt.decrypting(rawKey, encryptedstr, true);
        return new String(result);
    }
}
