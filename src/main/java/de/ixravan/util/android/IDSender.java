/*
 * Sends identifiers to another app by inserting them into its content provider at the
 * broadcaster_ids path of the given authority. Each non-blank id is encrypted with AESHelper. The
 * IV is read right after that same encrypt call, because the next encryption replaces it.
 */
package de.ixravan.util.android;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class IDSender {
    private static final String KEY_PACKAGE_NAME = "packagename";
    private static final String KEY_AID = "aid";
    private static final String KEY_KID = "kid";
    private static final String KEY_AID_IV = "aidiv";
    private static final String KEY_KID_IV = "kidiv";

    public static void sendIdToVirtualMeterApp(Context context, String aid, String kid, String authority) {
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_PACKAGE_NAME, context.getApplicationContext().getPackageName());

            if (aid != null && aid.trim().length() > 0) {
                values.put(KEY_AID, AESHelper.encrypt(aid));
                String iv = AESHelper.getIV();
                if (iv != null && !iv.isEmpty()) {
                    values.put(KEY_AID_IV, iv);
                }
            } else {
                Log.d("IDSender", "Aid is empty! Nothing to send.");
            }
            if (kid != null && kid.trim().length() > 0) {
                values.put(KEY_KID, AESHelper.encrypt(kid));
                String iv = AESHelper.getIV();
                if (iv != null && !iv.isEmpty()) {
                    values.put(KEY_KID_IV, iv);
                }
            } else {
                Log.d("IDSender", "Kid is empty! Nothing to send.");
            }

            // The insert happens only when at least one id was added, so the package name is never
            // sent on its own.
            if (values.containsKey(KEY_AID) || values.containsKey(KEY_KID)) {
                context.getContentResolver().insert(Uri.parse("content://" + authority + "/broadcaster_ids"), values);
            }
        } catch (Exception e) {
            Log.e("IDSender", "Virtual Meter Application for Panel Members: " + e.getMessage());
        }
    }
}
