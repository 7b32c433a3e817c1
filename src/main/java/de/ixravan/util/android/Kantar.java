/*
 * Derives a stable 16-character identifier from a random UUID that is created on first use and
 * kept in private shared preferences. Each call hashes that UUID with the requested MessageDigest
 * algorithm. It then encodes the digest as hex, Base32 or URL-safe Base64 and truncates the result
 * to 16 characters.
 */
package de.ixravan.util.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.util.UUID;

public class Kantar {

    private static final String PREFERENCES_FILE = "Kantar";

    private static final String UUID_PREFERENCE = "UUID";

    public static final int BASE_16 = 0;

    public static final int BASE_32 = 1;

    public static final int BASE_64 = 2;

    public static final String MD5 = "MD5";

    public static final String SHA_1 = "SHA-1";

    public static final String SHA3_256 = "SHA3-256";

    public static final String SHA_256 = "SHA-256";

    public static final String SHA_512 = "SHA-512";

    public static String getKantarId(Context context, String algorithm, int encodingType) {
        String result = null;
        try {
            final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
            String randomUUID = preferences.getString(UUID_PREFERENCE, null);
            // The first call stores an uppercase UUID, and apply writes it asynchronously. Later
            // calls reuse it, so the same algorithm and encoding keep producing the same id.
            if (randomUUID == null) {
                randomUUID = UUID.randomUUID().toString().toUpperCase();
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putString(UUID_PREFERENCE, randomUUID);
                editor.apply();
            }

            // An algorithm that the platform does not support makes getInstance throw; the
            // exception is caught below and the method returns null.
            final byte[] digest = MessageDigest.getInstance(algorithm).digest(randomUUID.getBytes());

            // An encodingType other than the three constants matches no case and leaves result
            // null.
            switch (encodingType) {
                case BASE_16:
                    // 16 hex characters cover the first 8 digest bytes. Base32 keeps 80 bits and
                    // is lowercased, while Base64url keeps its case because case there carries
                    // bits.
                    result = base16(digest).substring(0, 16).toLowerCase();
                    break;
                case BASE_32:
                    result = BaseEncoding.base32().encode(digest).substring(0, 16).toLowerCase();
                    break;
                case BASE_64:
                    result = BaseEncoding.base64Url().encode(digest).substring(0, 16);
                    break;
            }

        } catch (Exception e) {
            Log.e(PREFERENCES_FILE, "Failed to generate the value of the 'kid' Identifier", e);
        }
        return result;
    }

    /**
     * Same conversion as the hex helper in AESHelper: two lowercase digits per byte, high nibble
     * first.
     */
    private static String base16(byte[] data) {
        final int byteLength = data.length;
        final StringBuilder builder = new StringBuilder(byteLength * 2);
        for (int index = 0; index < byteLength; index += 1) {
            builder.append(Character.forDigit((data[index] & 0xF0) >> 4, 16));
            builder.append(Character.forDigit((data[index] & 0xF), 16));
        }
        return builder.toString();
    }

}
