/*
 * Holds the app configuration fetched by ConfigActions, plus the environment list, the chosen
 * environment and a language-switch flag, as plain mutable singleton state with no
 * synchronization. Every read into the config walks the chain from the stored AppConfig and
 * returns null (or 0 for chain-play numbers) as soon as a link is missing, so callers may ask
 * before any config has loaded. Values from the general section's custom fields are pulled out
 * through CustomFieldsUtils by a PropertyKey name.
 */
package axis.android.sdk.client.config;

import axis.android.sdk.client.config.SwitchEnvironment.Environment;
import axis.android.sdk.client.config.SwitchEnvironment.EnvironmentItem;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.AppConfigDisplay;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.service.model.AppConfigI18n;
import axis.android.sdk.service.model.AppConfigPlayback;
import axis.android.sdk.service.model.AppConfigSubscription;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.GroupedClassification;
import axis.android.sdk.service.model.Language;
import axis.android.sdk.service.model.Navigation;
import axis.android.sdk.service.model.PageSummary;

import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigModel {

    /**
     * Replaced wholesale by setAppConfig; stays null until the first successful load.
     */
    private AppConfig appConfig;
    private Environment environmentModel;
    private EnvironmentItem currentEnvironment;

    /**
     * Flag marking that a language switch is in progress.
     */
    private boolean isLanguageBeingSwitched;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public Map<String, Classification> getClassificationMap() {
        return getAppConfig() != null ? getAppConfig().getClassification() : null;
    }

    public List<GroupedClassification> getRatings() {
        return getAppConfig() != null ? getAppConfig().getRatings() : null;
    }

    public Classification getClassification(String code) {
        // Null when no config is loaded, when no classification map exists, or when the code has
        // no entry.
        return getClassificationMap() != null ? getClassificationMap().get(code) : null;
    }

    public List<PageSummary> getSitemap() {
        return getAppConfig() != null ? getAppConfig().getSitemap() : null;
    }

    public AppConfigSubscription getSubscription() {
        return getAppConfig() != null ? getAppConfig().getSubscription() : null;
    }

    public Navigation getNavigation() {
        return getAppConfig() != null ? getAppConfig().getNavigation() : null;
    }

    public AppConfigPlayback getPlayback() {
        return getAppConfig() != null ? getAppConfig().getPlayback() : null;
    }

    public AppConfigGeneral getGeneral() {
        return getAppConfig() != null ? getAppConfig().getGeneral() : null;
    }

    public AppConfigDisplay getDisplay() {
        return getAppConfig() != null ? getAppConfig().getDisplay(): null;
    }

    public AppConfigI18n getLocalization() {
        return getAppConfig() != null ? getAppConfig().getI18n() : null;
    }

    public String getRefundUrl() {
        // Custom fields are an untyped object; the refund URL is read from it under the REFUND_URL
        // key name, and null comes back when the config, the general section or the custom fields
        // are absent.
        Object obj = getAppConfig() != null && getAppConfig().getGeneral() != null
                ? getAppConfig().getGeneral().getCustomFields() : null;
        if (obj != null) {
            return CustomFieldsUtils.getCustomFieldStringValue(obj, PropertyKey.REFUND_URL.toString());
        }

        return null;
    }

    public List<Language> getLanguages() {
        return getLocalization() != null ? getLocalization().getLanguages() : null;
    }

    public Environment getEnvironment() {
        return environmentModel;
    }

    public void setEnvironment(Environment environmentModel) {
        this.environmentModel = environmentModel;
    }

    public EnvironmentItem getCurrentEnvironment() {
        return currentEnvironment;
    }

    public void setCurrentEnvironment(EnvironmentItem environmentItem) {
        this.currentEnvironment = environmentItem;
    }

    public int getChainPlayCountdown() {
        // An unset countdown reads as 0 rather than null: a playback section with countdown 10
        // yields 10, and a missing playback section yields 0. The same rule holds for squeeze-back
        // and timeout.
        return getPlayback() != null && getPlayback().getChainPlayCountdown() != null ? getPlayback().getChainPlayCountdown() : 0;
    }

    public int getChainPlaySqueezeBack() {
        return getPlayback() != null && getPlayback().getChainPlaySqueezeback() != null ? getPlayback().getChainPlaySqueezeback() : 0;
    }

    public int getChainPlayTimeout() {
        return getPlayback() != null && getPlayback().getChainPlayTimeout() != null ? getPlayback().getChainPlayTimeout() : 0;
    }


    public boolean isLanguageBeingSwitched() {
        return isLanguageBeingSwitched;
    }

    public void setLanguageBeingSwitched(boolean languageBeingUpdated) {
        // Set by ConfigActions.setupLanguageBeingUpdatedFlag; the flag is only stored here and
        // does not touch the config itself.
        isLanguageBeingSwitched = languageBeingUpdated;
    }

    public String getTomCdnUrl() {
        if (getAppConfig() != null) {
            if (getAppConfig().getGeneral() != null && getAppConfig().getGeneral().getCustomFields() != null) {
                Object obj = getAppConfig().getGeneral().getCustomFields();
                if (obj != null) {
                    // Read the same way as the refund URL, under the TOM_CDN_URL key name.
                    return CustomFieldsUtils.getCustomFieldStringValue(obj, PropertyKey.TOM_CDN_URL.toString());
                }
            }
        }

        return null;
    }
}
