/*
 * Builds a new UserAgent from the given one, adding a smpAndroid product token with the player
 * version and a comment holding the Android SDK version.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.httpclient.useragent.UserAgent;

public class UserAgentDecorator {

    private final static String PRODUCT = "smpAndroid";
    /**
     * Formatted with the SDK version string, so a version "23" gives "android_os/23".
     */
    private final static String ANDROID_OS = "android_os/%s";

    public UserAgent decorate(SMPVersionProvider smpVersionProvider, AndroidSDKVersionProvider androidSDKVersionProvider, UserAgent userAgent) {
        return new UserAgent(userAgent)
                .product(PRODUCT, smpVersionProvider.getVersion())
                .comment(String.format(ANDROID_OS, androidSDKVersionProvider.getVersion()));
    }
}
