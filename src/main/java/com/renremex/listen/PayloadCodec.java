/*
 * Parses hex text into a byte array.
 */
package com.renremex.listen;

public final class PayloadCodec {
	// 将十六进制字符串转换为字节数组
	public static byte[] decode(String inStr) {
		byte[] result = new byte[inStr.length() / 2];
		
		for (int ii = 0; ii < result.length; ii++) {
			// Each pair is read in base 16 and then narrowed, so "0aff" gives bytes 10 and -1. An
			// odd trailing character is ignored.
			result[ii] = Integer.valueOf(inStr.substring(ii * 2, ii * 2 + 2), 16).byteValue();
		}
		return result;
	}
}
