/*
 * Builds service URLs and holds key names for environment and subtitle settings. getBaseEnvPath
 * composes an environment host from fixed parts. The getDomainUrl overloads walk the config down
 * to its general section and read a tether URL custom field chosen by DeviceUtils.getDeviceType,
 * falling back to a shared field. A separate overload reduces a full URL to protocol and host,
 * with trailing-slash handling that depends on whether the URL is for a CDN.
 */
package axis.androidtv.sdk.app.utils;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.AppConfigGeneral;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Objects;

public class EnvironmentUtils {

    public static final String ARG_CURRENT_BASE_URL = "current_base_url";
    public static final String ARG_DEFAULT_BASE_URL = "default_base_url";

    public static final String ARG_CURRENT_BASE_URL_CDN = "current_base_url_cdn";
    public static final String ARG_DEFAULT_BASE_URL_CDN = "default_base_url_cdn";

    public static final String ARG_CURRENT_ENV_SESSION = "current_env";
    public static final String ARG_CDN_ENV = "cdn";

    public static final String ARG_SUBTITLES_LANGUAGE_SELECTED = "subtitles_language_selected";
    public static final String ARG_LIVE_SUBTITLES_LANGUAGE_SELECTED = "live_subtitles_language_selected";

    private EnvironmentUtils() {
    }

    public static String getBaseEnvPath(String env, boolean isCdnUrl) {
        String cdnPart = "";
        if (isCdnUrl) {
            cdnPart =  "-cdn";
        }

        return MessageFormat.format("{0}{1}{2}.{3}", "https://", env, cdnPart, "streaming-platform.example");
    }

    public static Boolean getIsReference() {
        // Fixed value here.
        return true;
    }

    /**
     * Each level of the config passed down the chain must be non-null.
     */
    public static String getDomainUrl(ConfigModel configModel) {
        return getDomainUrl(configModel.getAppConfig());
    }

    public static String getDomainUrl(AppConfig appConfig) {
        return getDomainUrl(appConfig.getGeneral());
    }

    public static String getDomainUrl(AppConfigGeneral appConfig) {

        Object customFields = appConfig.getCustomFields();
        String domainUrl = null;

        // Each device family reads its own custom field; the result may be null when the fallback
        // field below is also missing.
        switch (DeviceUtils.getDeviceType()) {
            case ELISA:
                domainUrl = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_ELISA.toString());
                break;
            case ALTIBOX:
                domainUrl = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_ALTIBOX.toString());
                break;
            case FIRE_TV:
                domainUrl = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_FIRETV.toString());
                break;
            case ANDROID_TV:
                domainUrl = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_ANDROIDTV.toString());
                break;
        }
        // if current device not have domain url, will fetch domain url default.
        if (domainUrl == null || domainUrl.length() == 0) {
            domainUrl = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_FETCH.toString());
        }
        return domainUrl;
    }

    public static String getDomainUrl(String baseUrl, boolean isCdn) {
        URL url = null;
        try {
            url = new URL(baseUrl);
        } catch (MalformedURLException e) {
            AxisLogger.instance().e("Domain URl is note created due to mal form", e);
        }
        String host = Objects.requireNonNull(url).getHost();

        if (!isCdn) {
            if (!host.endsWith("/")) {
                host = host + "/";
            }
        } else {
            if (host.endsWith("/")) {
                host = host.substring(0, host.length() - 1);
            }
        }

        return url.getProtocol() + "://" + host;

    }

    public static String getDiscoveryUrl() {
        return "https://discover.streaming-platform.example/";
    }

}
