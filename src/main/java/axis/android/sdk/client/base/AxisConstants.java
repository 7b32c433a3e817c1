/*
 * Holds shared constants: the config sync interval, the message texts for the numbered axis
 * exception codes, and the key used to force sign-in. The private constructor keeps the class from
 * being instantiated.
 */
package axis.android.sdk.client.base;

public final class AxisConstants {
    public final static long CONFIG_SYNC_INTERVAL = 3600;
    // axis exception codes
    public final static String AXIS_EXCEPTION_MSG_1001 = "Axis application not initialised - should be specified in the manifest or unknown error";
    public final static String AXIS_EXCEPTION_MSG_1002 = "BaseCallBack interface is not implemented";
    public final static String AXIS_EXCEPTION_MSG_1003 = "Failed to load meta-data, NameNotFound";
    public final static String AXIS_EXCEPTION_MSG_1004 = "JSON properly not formed";
    public final static String AXIS_EXCEPTION_MSG_1005 = "Path not found in SiteMap look up";
    public final static String AXIS_EXCEPTION_MSG_1006 = "Page template not found";
    public final static String AXIS_EXCEPTION_MSG_1007 = "Back navigation did not complete, framework error";
    public final static String KEY_FORCE_SIGN_IN = "force_sign_in";

    private AxisConstants() {
    }
}
