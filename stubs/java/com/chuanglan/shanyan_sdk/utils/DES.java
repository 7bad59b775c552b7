// Stand-in for the Shanyan one-tap sign-in SDK's DES helper: decrypts Base64 DES/CBC/PKCS5 text, key and IV from the key's first 8 bytes.
package com.chuanglan.shanyan_sdk.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DES {
    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        byte[] key = Arrays.copyOf(decryptKey.getBytes("UTF-8"), 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
        return new String(cipher.doFinal(Base64.decode(decryptString, Base64.DEFAULT)), "UTF-8");
    }
}
