/*
 * Encrypts strings with AES-GCM under a fixed key that is built once from the encoded int array
 * and then cached. encrypt gets the key through getSecretKeySpec, lets the cipher pick a new IV,
 * and stores that IV in a static field. Callers must read getIV right after each encrypt, because
 * the next call overwrites it.
 */
package de.ixravan.util.android;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {
    private static final String ALGORITHM = "AES/GCM/NoPadding";

    // placeholder for the encoded key material (each char is stored shifted left by 7 bits)
    private static final int[] data = new int[] {
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0
    };

    /**
     * Built on the first getSecretKeySpec call and reused for every later encryption.
     */
    private static SecretKeySpec secretKeySpec;

    /**
     * Base64 text of the IV from the latest successful encrypt; it stays empty until then and is
     * left unchanged when encryption fails.
     */
    private static String iv = "";

    public static String getIV() {
        return iv;
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, so 0x3A becomes "3a" and
     * the output is twice as long as the input.
     */
    private static String toHex(byte[] bytes) {
        final int bytesLength = bytes.length;
        final StringBuilder builder = new StringBuilder(bytesLength * 2);
        for (int index = 0; index < bytesLength; index += 1) {
            builder.append(Character.forDigit((bytes[index] & 0xF0) >> 4, 16));
            builder.append(Character.forDigit((bytes[index] & 0xF), 16));
        }
        return builder.toString();
    }

    /**
     * Returns the SHA-256 digest of the platform-default bytes of value as a 64-character hex
     * string; any failure is rethrown unchecked.
     */
    private static String hash(String value) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(value.getBytes()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static SecretKeySpec getSecretKeySpec() throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (secretKeySpec == null) {
            // decode the key string, hash it twice and keep the first 16 bytes as AES key
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                builder.append((char) (data[i] >> 7));
            }
            String hashedString = hash(builder.toString());
            // Hashing the 64-character hex string again gives 32 bytes, and keeping the first 16
            // yields a 128-bit AES key.
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(hashedString.getBytes("UTF-8")), 16);
            secretKeySpec = new SecretKeySpec(keyBytes, ALGORITHM);
        }
        return secretKeySpec;
    }

    public static String encrypt(String value) {
        if (value == null) {
            return null;
        }

        try {
            String ivString;
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // No IV is passed in, so the cipher generates one during init, and it is read back
            // with getIV after doFinal.
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKeySpec());
            // The plaintext is the fixed prefix followed by the value, both encoded with the
            // platform default charset.
            byte[] encryptedValue = cipher.doFinal(("AESHelper" + value).getBytes());
            byte[] ivBytes = cipher.getIV();
            if (ivBytes != null) {
                ivString = Base64.encodeToString(ivBytes, Base64.DEFAULT);
                iv = ivString;
            }
            // Base64.DEFAULT inserts line breaks into long output and ends it with a newline.
            return Base64.encodeToString(encryptedValue, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("AESHelper", "Failed to encrypt the value provided", e);
        }
        return null;
    }
}
