/*
 * Enumerates the two encryption settings, DEC and HEX.
 */
package com.app.baseframework.net.crypt;

/**
 * 加密方式设置
 */
public enum EncryptType {
	DEC, HEX;
}
