/*
 * Computes MD5 digests as hex strings: for text through a shared digester or a fresh one, and for
 * files read in chunks. getMd5 gives lowercase hex, getUrl_MD5 gives uppercase, and getMD5(File)
 * gives lowercase through Commons Codec, so results from different methods do not compare equal as
 * strings.
 */
package com.talmenia.app.util.md;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import org.apache.commons.codec.binary.Hex;

public class MD5Utils {
	private static MessageDigest md5 = null;
	static {
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String getMd5(String plainText) {

		try {
			byte[] bytes = plainText.getBytes("UTF-8");
			byte[] results;
			// MessageDigest is not thread-safe, so the shared instance is locked while it digests.
			// digest() also resets it for the next caller.
			synchronized (md5) {
				results = md5.digest(bytes);
			}
			StringBuilder sb = new StringBuilder(40);
			for (byte bs : results) {
				int hx = bs&0xff;
				// Bytes below 0x10 get a leading zero, e.g. 0x0a becomes "0a", which keeps the
				// output at 32 characters for 16 bytes.
				if (hx >> 4 == 0)
					sb.append("0").append(Integer.toHexString(hx));
				else
					sb.append(Integer.toHexString(hx));
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 字符串md5加密
	 * 
	 * @param s
	 *            原始字符串
	 * @return 经过md5加密之后的结果
	 */
	public static String getUrl_MD5(String s) {
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			return toHex(messageDigest.digest(s.getBytes("utf-8")));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 转换字节数组为16进制字串
	 * 
	 * @param bytes
	 *            字节数组
	 * @return 16进制字串
	 */
	private static String toHex(byte[] bytes) {
		final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
		StringBuilder ret = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// The & 0x0f drops the sign bits that shifting a negative byte brings in, e.g.
			// (byte)0xF3 gives F, then 3.
			ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
			ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
		}
		return ret.toString();
	}

	/**
	 * 文件生成MD5
	 * 
	 * @param file
	 * @return
	 */
	public static String getMD5(File file) {

		if (!file.isFile()) {
			throw new RuntimeException(file.getName() + "is not a file!");
		}
		FileInputStream in = null;
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] bytes = new byte[8192];
			int byteCount;
			while ((byteCount = in.read(bytes)) != -1) {
				digester.update(bytes, 0, byteCount);
			}
			byte[] digest = digester.digest();
			return new String(Hex.encodeHex(digest));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure here, such as an unreadable file, yields null. Only an argument that is
			// not a file throws.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
