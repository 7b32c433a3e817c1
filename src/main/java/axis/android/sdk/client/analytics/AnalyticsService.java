/*
 * Routes analytics events to every registered AnalyticsProvider, and separately sends payload
 * events to the analytics backend through a Retrofit API. trackEvent switches on the event's
 * custom type, casts the event and calls the matching typed method. That method loops over the
 * providers in registration order. registerProvider initialises each provider with the injected
 * context before adding it, and the Retrofit client is built once in the constructor for the given
 * URL.
 */
package axis.android.sdk.client.analytics;

import android.app.Application;
import android.content.Context;

import axis.android.sdk.analytics.AnalyticsEventTracker;
import axis.android.sdk.analytics.AnalyticsProvider;
import axis.android.sdk.analytics.api.AxisAnalyticsApi;
import axis.android.sdk.analytics.event.AnalyticsEvent;
import axis.android.sdk.analytics.event.AppEvent;
import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.event.CustomEvent;
import axis.android.sdk.analytics.event.ErrorEvent;
import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.analytics.event.browse.LocalPageEvent;
import axis.android.sdk.analytics.event.item.StaticItemEvent;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.di.qualifiers.ForApplication;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Service registrations handled here.
 */
@Singleton
public class AnalyticsService implements AnalyticsEventTracker {

    /**
     * Dispatch follows registration order, and registerProvider keeps duplicates out of it.
     */
    private final List<AnalyticsProvider> registeredProviders = new ArrayList<>();
    private final Context context;
    private final Application application;
    /**
     * Assigned once, by buildAnalyticsApi during construction.
     */
    private AxisAnalyticsApi analyticsApi;

    public AnalyticsService(String analyticsUrl, AxisHttpClient analyticsHttpClient,
                            AxisRetrofit axisRetrofit, @ForApplication Context context, Application application) {
        this.context = context;
        this.application = application;
        buildAnalyticsApi(analyticsUrl, analyticsHttpClient, axisRetrofit);
    }

    @Override
    public void trackAppEvent(AppEvent event) {
        // Providers are called in sequence on the caller's thread. An exception from one provider
        // ends the loop before the remaining providers are called.
        for (AnalyticsProvider provider : registeredProviders) {
            provider.trackAppEvent(event);
        }
    }

    @Override
    public void trackErrorEvent(ErrorEvent event) {
        for (AnalyticsProvider provider : registeredProviders) {
            provider.trackErrorEvent(event);
        }
    }

    @Override
    public void trackCustomEvent(CustomEvent event) {
        for (AnalyticsProvider provider : registeredProviders) {
            provider.trackCustomEvent(event);
        }
    }

    @Override
    public void trackBrowseEvent(BrowseEvent event) {
        for (AnalyticsProvider provider : registeredProviders) {
            provider.trackBrowseEvent(event);
        }
    }

    @Override
    public void trackItemEvent(ItemEvent event) {
        for (AnalyticsProvider provider : registeredProviders) {
            provider.trackItemEvent(event);
        }
    }

    @Override
    public void trackUserEvent(UserEvent event) {
        for (AnalyticsProvider provider : registeredProviders) {
            provider.trackUserEvent(event);
        }
    }

    @Override
    public void trackPlaybackEvent(PlaybackEvent event) {
        for (AnalyticsProvider provider : registeredProviders) {
            provider.trackPlaybackEvent(event);
        }
    }

    @Override
    public void trackLocalPageEvent(LocalPageEvent event) {
        for (AnalyticsProvider provider : registeredProviders) {
            provider.trackLocalPageEvent(event);
        }
    }

    @Override
    public void trackStaticItemEvent(StaticItemEvent event) {
        for (AnalyticsProvider provider : registeredProviders) {
            provider.trackStaticItemEvent(event);
        }
    }

    /**
     * Register and initialize analytics provider.
     *
     * @param provider which will be used to track events.
     */
    public void registerProvider(AnalyticsProvider provider) {
        // init runs before the duplicate check, so registering the same provider again initialises
        // it again without adding a second entry.
        provider.init(context);
        synchronized (registeredProviders) {
            // The duplicate check uses the provider's equals.
            if (registeredProviders.contains(provider)) {
                return;
            }
            registeredProviders.add(provider);
        }
    }

    /**
     * Generalized method to send an AnalyticsEvent to all registered AnalyticsProviders.
     */
    public void trackEvent(AnalyticsEvent analyticsEvent) {
        // Each case casts to the class that matches the type tag, so a tag that does not match the
        // event's actual class causes a ClassCastException. A null type tag causes a
        // NullPointerException in the switch.
        switch (analyticsEvent.getCustomEventType()) {
            case APP_EVENT:
                trackAppEvent((AppEvent) analyticsEvent);
                break;
            case BROWSE_EVENT:
                trackBrowseEvent((BrowseEvent) analyticsEvent);
                break;
            case ERROR_EVENT:
                trackErrorEvent((ErrorEvent) analyticsEvent);
                break;
            case ITEM_EVENT:
                trackItemEvent((ItemEvent) analyticsEvent);
                break;
            case PLAYBACK_EVENT:
                trackPlaybackEvent((PlaybackEvent) analyticsEvent);
                break;
            case USER_EVENT:
                trackUserEvent((UserEvent) analyticsEvent);
                break;
            case CUSTOM_EVENT:
                trackCustomEvent((CustomEvent) analyticsEvent);
                break;
            case LOCAL_PAGE_EVENT:
                trackLocalPageEvent((LocalPageEvent) analyticsEvent);
                break;
            case STATIC_ITEM_EVENT:
                trackStaticItemEvent((StaticItemEvent) analyticsEvent);
                break;
            default:
                // Any type without a case here is rejected, not silently dropped.
                throw new IllegalArgumentException("Unsupported event");
        }
    }

    public Completable trackAnalyticEvents(PayloadEvent payloadEvent, String partitionKey) {
        // The shared transformer unwraps the response and its items are discarded, so the
        // Completable only reports completion or an error.
        return analyticsApi.sendAnalyticsEvent(payloadEvent, partitionKey)
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }

    private void buildAnalyticsApi(String analyticsUrl, AxisHttpClient axisHttpClient, AxisRetrofit axisRetrofit) {
        // Takes the shared Retrofit builder for the analytics URL and gives it an OkHttp client
        // built from the analytics client's own builder.
        Retrofit analyticsRetrofit = axisRetrofit.getRetrofitBuilder(analyticsUrl)
                .client(axisHttpClient.getOkHttpClient().build())
                .build();

        analyticsApi = analyticsRetrofit.create(AxisAnalyticsApi.class);
    }
}
