/*
 * Encrypts a fixed UTF-8 string with an RSA public key given in PEM form and returns the
 * ciphertext as Base64. getRsaStr strips the PEM header, footer and newlines from key and
 * Base64-decodes the rest into X.509 key bytes. encryptRSA passes those bytes to rsaTemplate,
 * which builds the key and Cipher, encrypts the input one key-sized block at a time and
 * concatenates the results through joins.
 */
package com.tj.tjbase.utils

import android.os.Build
import android.util.Base64
import java.security.Key
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import javax.crypto.Cipher
import kotlin.text.Charsets

class RsaUtil {
    var key =
        "-----BEGIN PUBLIC KEY-----\n" +
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALgl2PAIbOS6r4ZTcWWjQHI4OUAwob5O48cgdwMyY9j6k5zve4tO4vTyc/dQlVyOazeIGPdInD7gYkk2P/s6PY8CAwEAAQ==\n" +
                "-----END PUBLIC KEY-----"
    var data =
        "YOUR_APP_KEY#1632368311717"
    /**
     * Encrypts with a key size of 1024 and PKCS1 padding, and encodes the output with NO_WRAP so
     * the Base64 text has no line breaks.
     */
    fun getRsaStr(): String{
        return encryptRSA(
            data.toByteArray(
                Charsets.UTF_8
            ), Base64.decode(
                key.replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "")
                    .replace("\n", ""), Base64.DEFAULT
            ), 1024, "RSA/ECB/PKCS1Padding")?.let { Base64.encodeToString(it, Base64.NO_WRAP) }.toString()
    }

    /**
     * 公钥加密
     * @param data 要加密的数据
     * @param publicKey 公钥
     * @param keySize  加密长度4096 3072 2048 1024 512
     * @param transformation 加密模式 "RSA/None/PKCS1Padding"
     * @return  加密后的数据
     */
    fun encryptRSA(data: ByteArray?, publicKey: ByteArray?, keySize: Int, transformation: String):
            ByteArray? {
        return rsaTemplate(data, publicKey, keySize, transformation, true)
    }

    /**
     * RSA加密/解密模版
     * @param isEncode 是否是加密(true:加密，false:解密)
     */
    private fun rsaTemplate(
        data: ByteArray?,
        key: ByteArray?,
        keySize: Int,
        transformation: String,
        isEncode: Boolean
    ): ByteArray? {
        try {
            if (data == null || data.size == 0) {
                return null
            }
            if (key == null || key.size == 0) {
                return null
            }
            val keyRsa: Key?
            val keyFactory: KeyFactory
            // Before Android P the BC provider is requested by name; from P on, the platform's
            // default provider is used.
            keyFactory = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                KeyFactory.getInstance("RSA", "BC")
            } else {
                KeyFactory.getInstance("RSA")
            }
            // Public keys are parsed as X.509 bytes for encryption and private keys as PKCS#8
            // bytes for decryption; malformed bytes throw, and the catch below then returns null.
            keyRsa = if (isEncode) {
                keyFactory.generatePublic(X509EncodedKeySpec(key))
            } else {
                keyFactory.generatePrivate(PKCS8EncodedKeySpec(key))
            }
            if (keyRsa == null) {
                return null
            }
            val cipher = Cipher.getInstance(transformation)
            cipher.init(if (isEncode) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, keyRsa)
            val len = data.size
            var block: ByteArray?
            var res = ByteArray(0)
            // keySize 1024 gives 128 bytes; when encrypting with a transformation ending in
            // pkcs1padding (any case), 11 bytes are reserved, leaving 117.
            var maxLen = keySize / 8
            if (isEncode) {
                if (transformation.lowercase(Locale.getDefault()).endsWith("pkcs1padding")) { //PKCS1填充占用11字节
                    maxLen -= 11
                }
            }
            // With 250 input bytes and maxLen 117, count is 2, so blocks at offsets 0 and 117 are
            // encrypted and the 16 bytes from 234 form a shorter final block, giving 384 output
            // bytes; input shorter than one block skips the loop.
            val count = len / maxLen
            if (count > 0) {
                block = ByteArray(maxLen)
                var offset = 0
                for (i in 0 until count) {
                    System.arraycopy(data, offset, block, 0, maxLen)
                    val encodedData = cipher.doFinal(block)
                    res = joins(res, encodedData)
                    offset += maxLen
                }
                if (offset != len) {
                    block = ByteArray(len - offset)
                    System.arraycopy(data, offset, block, 0, block.size)
                    val encodedData = cipher.doFinal(block)
                    res = joins(res, encodedData)
                }
            } else {
                res = cipher.doFinal(data)
            }
            return res
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 合并两个数组
     * @param a 数组a
     * @param b 数组b
     * @return 合并后的数组
     */
    private fun joins(a: ByteArray, b: ByteArray): ByteArray {
        val ret = ByteArray(a.size + b.size)
        System.arraycopy(a, 0, ret, 0, a.size)
        System.arraycopy(b, 0, ret, a.size, b.size)
        return ret
    }

}
