/*
 * Prepares fields sent to ERP: encrypt DES-encrypts UTF-8 text in ECB mode with PKCS5 padding and
 * returns Base64 without line breaks, while ERP_MD5encrypt returns a hex MD5 of the text.
 */
package com.nd.cloud.base.util;

import android.util.Base64;

import com.erp.service.common.CloudConfigManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 提交给 ERP 的敏感字段：手机号 DES 加密（密钥取自组件配置 des_key），密码 MD5
 */
public class PDescHelper {

    public static String encrypt(String text) {
        // The key is read from the com.nd.erp.userlibrary component config on every call; an unset
        // des_key yields the default, which is too short and throws.
        String key = CloudConfigManager.getInstance().getComProperty("com.nd.erp.userlibrary", "des_key", "");
        // DESKeySpec needs 8 key bytes and uses only the first 8, so longer keys are cut and
        // shorter ones are refused here.
        if (key.length() < 8) {
            throw new IllegalStateException("no DES key configured");
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure is rethrown unchecked, so callers never get a partial result.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 密码的 MD5（32 位小写十六进制）
     */
    public static String ERP_MD5encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps each byte unsigned, so each byte gives exactly two hex
                // digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
