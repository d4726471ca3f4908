/*
 * Symmetric byte encryption helpers: AES in CBC mode with PKCS5 padding for CtCommentTool's
 * comment data, plus a separate DES decrypt from bytes to a string.
 */
package com.uc108.mobile.commentsdk;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
* @描述:解密工具类
*/
public class DecryptUtils {

	// 加密
	public static byte[] encrypt(String se, byte[] bytes) throws Exception {
		// The key string becomes bytes through the platform default charset.
		return crypt(Cipher.ENCRYPT_MODE, se.getBytes(), bytes);
	}

	// 解密
	public static byte[] decrypt(String se, byte[] bytes) throws Exception {
		return crypt(Cipher.DECRYPT_MODE, se.getBytes(), bytes);
	}

	private static byte[] crypt(int mode, byte[] key, byte[] bytes)
			throws Exception {
		// AES accepts only 16-, 24- or 32-byte keys; any other length makes init throw.
		SecretKeySpec skeySpec = new SecretKeySpec(key, "aes");
		Cipher cipher = Cipher.getInstance("aes/CBC/PKCS5Padding");// "算法/模式/补码方式"
		IvParameterSpec iv = new IvParameterSpec("1234567890123456".getBytes());
		cipher.init(mode, skeySpec, iv);
		// Encryption pads to the next multiple of 16 and adds a whole block when the input is
		// already aligned, so 20 bytes become 32 and 32 become 48. Decryption strips the padding
		// and throws on bad padding.
		byte[] decrypted = cipher.doFinal(bytes);
		return decrypted;
	}


	/**
	 * 采用DES密码
	 * 加密密码必须        是8位
	 * @param str
	 * @param key
	 * @return
	 */
	public static String desDecrypt(byte[] str, String key) {
		try {
			// 1.生产密钥
			SecureRandom sr = new SecureRandom();
			// DESKeySpec uses the first 8 key bytes and throws if there are fewer.
			DESKeySpec keySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(keySpec);

			// 2.解密
			Cipher cipher = Cipher.getInstance("DES");
			// The bare "DES" transformation leaves the mode and padding to the provider's
			// defaults.
			cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
			// 3.对加过密的byte数据解密
			byte[] code = cipher.doFinal(str);
			// 4.返回重新得到编码之后的字符串
			return new String(code);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Every failure, including a bad key or bad padding, is caught and returns null; on
		// success the text is decoded with the platform default charset.
		return null;
	}

}
