/*
 * AES helper in ECB mode. getEncodedKey turns a seed into a key by hashing it with SHA-256 and
 * keeping the first bits/8 bytes. encrypting and decrypting share one doFinal path that uses
 * either PKCS5 padding or none.
 */
package com.app.baseframework.net.crypt;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密的实现：密钥由种子确定地生成，同一种子和长度每次得到同一密钥
 */
public class AchieveAESCrypt {

	/**
	 * 由种子生成bits位的密钥（SHA-256摘要取前bits/8字节）
	 */
	public byte[] getEncodedKey(byte[] seed, int bits) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed);
		// For bits 128 the key is the first 16 of the 32 digest bytes; for 256 it is the whole
		// digest.
		return Arrays.copyOf(digest, bits / 8);
	}

	public byte[] encrypting(byte[] rawKey, byte[] clear, boolean isPadding) throws Exception {
		return doFinal(Cipher.ENCRYPT_MODE, rawKey, clear, isPadding);
	}

	public byte[] decrypting(byte[] rawKey, byte[] encrypted, boolean isPadding) throws Exception {
		return doFinal(Cipher.DECRYPT_MODE, rawKey, encrypted, isPadding);
	}

	private byte[] doFinal(int mode, byte[] rawKey, byte[] data, boolean isPadding) throws Exception {
		// Without padding, the data length must already be a multiple of the 16-byte block, or
		// doFinal throws.
		Cipher cipher = Cipher.getInstance(isPadding ? "AES/ECB/PKCS5Padding" : "AES/ECB/NoPadding");
		cipher.init(mode, new SecretKeySpec(rawKey, "AES"));
		return cipher.doFinal(data);
	}
}
