/*
 * Turns a string-valued configuration map into the list of analytics delegates for one app. The
 * app name and counter name are cleaned once at the start, and the cleaned values go to every
 * delegate that takes them. Each delegate type is gated by its own "*.enabled" key, and the
 * delegates are added in a fixed order: comScore, ATI, BBC, AppsFlyer, then Spring. Only the
 * comScore builder can yield null, because it swallows its exceptions outside debug builds; a null
 * result leaves that delegate out of the list rather than failing the whole call.
 */
package uk.co.quarator.echo.factory;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.delegate.appsflyer.AppsFlyerDelegate;
import uk.co.quarator.echo.delegate.ati.AtiDelegate;
import uk.co.quarator.echo.delegate.ati.AtiTag;
import uk.co.quarator.echo.delegate.bbc.BBCDelegate;
import uk.co.quarator.echo.delegate.bbc.EventCache;
import uk.co.quarator.echo.delegate.comscore.CSAppTag;
import uk.co.quarator.echo.delegate.comscore.ComScoreDelegate;
import uk.co.quarator.echo.delegate.spring.SpringDelegate;
import uk.co.quarator.echo.delegate.spring.SpringStreamsWrapper;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.identity.UserPromiseHelper;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.WebviewCookieManager;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.cleansing.LabelCleanser;
import uk.co.quarator.echo.util.webviewCookies.CookieManagerFactory;

public class DefaultDelegateFactory implements EchoDelegateFactory {
    /**
     * Created once per factory and reused on every getDelegates call to clean the app name and
     * counter name.
     */
    private LabelCleanser labelCleanser;

    public DefaultDelegateFactory() {
        labelCleanser = new LabelCleanser();
    }

    /**
     * Returns an empty list when no enabled key is set to "true". delegateConfig must be non-null,
     * because isEnabled reads from it directly.
     */
    @Override
    public List<Delegate> getDelegates(String appName, ApplicationType applicationType, String initialCounterName, Context context, EchoDeviceDataProvider deviceDataProvider, HashMap<String, String> delegateConfig, BBCUser bbcUser, EventCache eventCache) {
        List<Delegate> delegates = new ArrayList<Delegate>();

        // The app name is cleaned under the "app_name" label, and the counter name through a
        // separate counter-name rule. Only these cleaned values reach the delegates.
        appName = labelCleanser.cleanLabelValue("app_name", appName);
        initialCounterName = labelCleanser.cleanCountername(initialCounterName);

        if (isEnabled(delegateConfig, "comscore.enabled")) {
            Delegate comscoreDelegate = getComScoreDelegate(appName, applicationType, initialCounterName, context, deviceDataProvider, delegateConfig);
            if (comscoreDelegate != null) {
                delegates.add(comscoreDelegate);
            }
        }

        if (isEnabled(delegateConfig, "ati.enabled")) {
            Delegate atiDelegate = getAtiDelegate(appName, applicationType, initialCounterName, context, deviceDataProvider, delegateConfig);
            if (atiDelegate != null) {
                delegates.add(atiDelegate);
            }
        }

        if (isEnabled(delegateConfig, "bag.enabled")) {
            Delegate bagDelegate = getBBCDelegate(appName, applicationType, delegateConfig, bbcUser, eventCache);
            if (bagDelegate != null) {
                delegates.add(bagDelegate);
            }
        }

        if (isEnabled(delegateConfig, "appsflyer.enabled")) {
            Delegate appsflyerDelegate = getAppsFlyerDelegate(delegateConfig, context, bbcUser);
            if (appsflyerDelegate != null) {
                delegates.add(appsflyerDelegate);
            }
        }

        // Added without a null check, because getSpringDelegate always returns a newly built
        // object.
        if (isEnabled(delegateConfig, "barb.enabled")) {
            delegates.add(getSpringDelegate(appName, context, deviceDataProvider, delegateConfig));
        }
        return delegates;
    }

    /**
     * Boolean.parseBoolean treats any value other than a case-insensitive "true" as false. For
     * example, "TRUE" enables a delegate, while "yes", "1" or a missing key do not.
     */
    private boolean isEnabled(HashMap<String, String> config, String key) {
        if (config.get(key) != null) {
            return Boolean.parseBoolean(config.get(key));
        } else {
            return false;
        }
    }

    /**
     * Builds the comScore delegate. With EchoDebug.DEBUG_ENABLED set, any exception propagates to
     * the caller; otherwise the method returns null, and the caller skips the delegate.
     */
    private Delegate getComScoreDelegate(String appName, ApplicationType applicationType, String initialCounterName, Context context, EchoDeviceDataProvider deviceDataProvider, HashMap<String, String> delegateConfig) {
        Delegate comscoreDelegate = null;
        try {
            // Boolean.valueOf returns false for a missing (null) value, so an absent key selects
            // the branch without cookies.
            boolean webviewCookiesEnabled = Boolean.valueOf(delegateConfig.get("webview_cookies_enabled"));
            if (webviewCookiesEnabled) {
                WebviewCookieManager webviewCookieManager = CookieManagerFactory.build(context);
                UserPromiseHelper userPromiseHelper = new UserPromiseHelper(deviceDataProvider, webviewCookieManager, true);
            } else {
                UserPromiseHelper userPromiseHelper = new UserPromiseHelper(deviceDataProvider, null, false);
            }

            comscoreDelegate = new ComScoreDelegate(appName, applicationType, initialCounterName, context, deviceDataProvider, new CSAppTag(), delegateConfig);
        }
        catch (Exception e) {
            if (EchoDebug.DEBUG_ENABLED) {
                throw e;
            }
        }
        return comscoreDelegate;
    }

    private Delegate getAtiDelegate(String appName, ApplicationType applicationType, String initialCounterName, Context context, EchoDeviceDataProvider deviceDataProvider, HashMap<String, String> delegateConfig) {
        return new AtiDelegate(appName, applicationType, initialCounterName, context, deviceDataProvider, delegateConfig, new AtiTag());
    }

    private Delegate getBBCDelegate(String appName, ApplicationType applicationType, HashMap<String, String> delegateConfig, BBCUser bbcUser, EventCache eventCache) {
        return new BBCDelegate(appName, applicationType, delegateConfig, bbcUser, eventCache);
    }

    private Delegate getAppsFlyerDelegate(HashMap<String, String> delegateConfig, Context context, BBCUser bbcUser) {
        // Returns an empty anonymous subclass of AppsFlyerDelegate rather than the class itself.
        return new AppsFlyerDelegate(delegateConfig, context, bbcUser) {
        };
    }

    private Delegate getSpringDelegate(String appName, Context context, EchoDeviceDataProvider deviceDataProvider, HashMap<String, String> delegateConfig) {
        // The "barb.site_code" value is passed as it stands; if the key is missing, null is passed
        // to the wrapper.
        SpringStreamsWrapper springStreamsWrapper = new SpringStreamsWrapper(delegateConfig.get("barb.site_code"), appName, context);
        return new SpringDelegate(appName, springStreamsWrapper, deviceDataProvider, delegateConfig);
    }
}
