/*
 * Computes an HMAC-SHA256 of a string under a string key and returns it as lowercase hex; any
 * exception during setup or hashing, including a null argument, yields EMPTY instead.
 */
package com.hikvision.commonlib.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 使用Sha256算法加密
 */
public class HmacSha256Util {

	public static final String EMPTY = "";

	/**
	 * 用HmacSHA256算法生成认证码
	 * @param data	待加密的内容
	 * @param key	加密键
	 * @return		生成的认证码
	 */
	public static String hmacSha256(String data, String key) {

		String result = "";

		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			SecretKeySpec sKeySpec = new SecretKeySpec(key.getBytes(), "HmacSHA256");
			mac.init(sKeySpec);

			result = toHex(mac.doFinal(data.getBytes()));

		} catch (Exception e) {
			e.printStackTrace();
			result = EMPTY;
		}
		return result;
	}

	/**
	 * 字节数组按每字节16进制放入流中
	 * @param byteArr	待处理的字节数组
	 * @return	16进制字符流
	 */
	private static String toHex(byte[] byteArr) {
		int temp;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; byteArr != null && i < byteArr.length; i++) {
			temp = byteArr[i];
			// Masking turns signed bytes into 0..255, e.g. byte -1 becomes 255 and prints as "ff".
			temp = temp & 0xFF; //使数据变成unsigned int值
			String str = Integer.toHexString(temp);
			// One-digit values get a leading zero so that every byte takes two characters, e.g. 10
			// becomes "0a"; a 32-byte digest gives 64 characters.
			if (str.length() == 1) {
				sb.append('0');
			}
			sb.append(str);
		}
		return sb.toString().toLowerCase();
	}

}
