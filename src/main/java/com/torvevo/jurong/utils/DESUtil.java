/*
 * Encrypts and decrypts byte arrays with DES in CBC mode with PKCS5 padding, using a fixed IV and
 * a key built from a caller-supplied string. Both public methods derive the key through
 * generateKey, and both return null instead of throwing when anything fails.
 */
package com.torvevo.jurong.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {

    /**
     * 向量
     */
    public final static String IV_Parameter_Spec = "SHANGWEI";

    /**
     * 算法/模式/填充
     */
    public final static String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

    /**
     * 功能描述：加密
     * 
     * @param data
     * @param encryptKey
     * @return
     */
    public static byte[] encrypt(byte[] data, String encryptKey) {
        try {
            // The IV string has 8 characters, which matches the 8-byte DES block size. It is the
            // same on every call, so the same data and key always give the same ciphertext.
            IvParameterSpec iv = new IvParameterSpec(IV_Parameter_Spec.getBytes());
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);

            cipher.init(Cipher.ENCRYPT_MODE, generateKey(encryptKey), iv);

            // PKCS5 padding always adds 1 to 8 bytes, so 13 input bytes give 16 output bytes and
            // 16 give 24.
            return cipher.doFinal(data);

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 功能描述：解密
     * 
     * @param data
     * @param encryptKey
     * @return
     */
    public static byte[] decrypt(byte[] data, String encryptKey) {
        try {
            IvParameterSpec iv = new IvParameterSpec(IV_Parameter_Spec.getBytes());
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);

            // A wrong key or damaged ciphertext usually fails the padding check in doFinal, and
            // the method then returns null.
            cipher.init(Cipher.DECRYPT_MODE, generateKey(encryptKey), iv);

            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 产生密钥
    private static SecretKey generateKey(String encryptKey) {
        try {
            // DESKeySpec uses only the first 8 bytes of the key string's default-charset encoding.
            // A key shorter than 8 bytes throws InvalidKeyException, and the method then returns
            // null.
            DESKeySpec keySpec = new DESKeySpec(encryptKey.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            SecretKey key = keyFactory.generateSecret(keySpec);

            return key;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        return null;
    }

}
