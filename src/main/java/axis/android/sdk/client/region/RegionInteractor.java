package axis.android.sdk.client.region;

import android.text.TextUtils;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.api.AppApi;
import axis.android.sdk.service.model.CheckRegionRequest;
import axis.android.sdk.service.model.Region;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

/**
 * Resolves the user's region, cached through AccountModel, with a blocking network fallback when
 * nothing is cached.
 */
public class RegionInteractor {
    private static final String TAG = RegionInteractor.class.getSimpleName();

    /**
     * Returned on lookup failure. cachedGetRegion treats an empty region as uncached, so every
     * later call retries the network.
     */
    private static final String EMPTY_REGION = "";

    private final AppApi appApi;
    private final AccountModel accountModel;

    public static final String REGION_USA = "US";
    public static final String REGION_CANADA = "CA";
    public static final String REGION_AUSTRALIA = "AU";
    public static final String REGION_SOUTH_AFRICA = "ZA";
    public static final String REGION_NORWAY = "NO";
    public static final String REGION_DENMARK = "DK";
    public static final String REGION_FINLAND = "FI";
    public static final String REGION_SWEDEN = "SE";
    public static final String OOC_REGION = "OOC";

    public RegionInteractor(ApiHandler handler, AccountModel accountModel) {
        this.appApi = handler.createService(AppApi.class);
        this.accountModel = accountModel;
    }

    /**
     * Performs region-check & attempts to cache the result locally via AccountModel.
     *
     * @return a single Region
     */
    private Single<Region> checkRegion() {
        // doOnSuccess stores the region only on success, so failures are never cached.
        return appApi.checkRegionV2(new CheckRegionRequest())
                .subscribeOn(Schedulers.io())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(accountModel::setRegion);
    }

    /**
     * Performs a blocking region-check, falling back to an empty region on error.
     *
     * @return a Region entity
     */
    private synchronized Region blockingGetRegion() {
        // Blocks the calling thread until the request completes. Errors are logged and swallowed,
        // so the caller always receives a Region.
        return checkRegion().doOnError(throwable ->
                        AxisLogger.instance().e(TAG, "Region-check error on createPayloadUser()", throwable))
                .onErrorReturnItem(new Region().region(EMPTY_REGION)).blockingGet();
    }

    /**
     * Performs a check of the cached region value first.
     *
     * @return a Region entity
     */
    public Region cachedGetRegion() {
        // The lock spans both the cache read and the fetch, so concurrent callers wait for one
        // lookup instead of each issuing their own.
        synchronized (this) {
            Region cachedRegion = accountModel.getRegion();
            // A cached Region whose code is null or empty also triggers a fresh lookup.
            if (cachedRegion == null || TextUtils.isEmpty(cachedRegion.getRegion()))
                return blockingGetRegion();
            else return cachedRegion;
        }
    }

    @Nullable
    public Region getCurrentGeoRegion() {
        return accountModel.getCurrentRegion();
    }

    /**
     * Check against the cache if the region is Out of Country
     *
     * @return true if region is OOC, false otherwise
     */
    public boolean isRegionOOC() {
        // Can block on network I/O when nothing is cached. The comparison ignores case.
        return cachedGetRegion().getRegion()
                .equalsIgnoreCase(OOC_REGION);
    }

    /**
     * Check against the cache if the region is South Africa
     *
     * @return true if region is ZA, false otherwise
     */
    public boolean isSouthAfricaRegion() {
        return cachedGetRegion().getRegion()
                .equalsIgnoreCase(REGION_SOUTH_AFRICA);
    }

    /**
     * Check against the cache if the region is any of: Denmark, Finland, Norway, Sweden
     *
     * @return true if region is a Nordics country, false otherwise
     */
    public boolean isNordicsRegion() {
        // Upper-casing here is redundant with equalsIgnoreCase, but it is harmless.
        String cachedRegion = cachedGetRegion().getRegion().toUpperCase();
        return cachedRegion.equalsIgnoreCase(REGION_DENMARK)
                || cachedRegion.equalsIgnoreCase(REGION_FINLAND)
                || cachedRegion.equalsIgnoreCase(REGION_NORWAY)
                || cachedRegion.equalsIgnoreCase(REGION_SWEDEN);
    }

    /**
     * Uses the current geo region from AccountModel, not the cached check result, and never
     * triggers a network call.
     */
    public boolean isEeaRegion() {
        Region region = getCurrentGeoRegion();
        if (region == null) {
            // With no known geo region, the user is treated as outside the EEA.
            return false;
        }
        // getCurrentGeoRegion is read a second time, so a value that became null after the check
        // above would throw here.
        String cachedRegion = getCurrentGeoRegion().getRegion().toUpperCase();
        boolean isNonEeaRegion = cachedRegion.equalsIgnoreCase(REGION_SOUTH_AFRICA)
                || cachedRegion.equalsIgnoreCase(REGION_CANADA)
                || cachedRegion.equalsIgnoreCase(REGION_USA)
                || cachedRegion.equalsIgnoreCase(REGION_AUSTRALIA)
                || cachedRegion.equalsIgnoreCase(REGION_DENMARK)
                || cachedRegion.equalsIgnoreCase(REGION_FINLAND)
                || cachedRegion.equalsIgnoreCase(REGION_NORWAY)
                || cachedRegion.equalsIgnoreCase(REGION_SWEDEN);

        // Any region not listed, including an empty string, counts as EEA.
        return !(isNonEeaRegion || cachedRegion.equalsIgnoreCase(OOC_REGION));
    }

    /**
     * The switch needs upper case because case labels match exactly; for example "za" becomes "ZA"
     * and maps to Johannesburg. Unknown or empty regions fall back to UTC.
     */
    public String getTimezoneForCachedRegion() {
        switch (cachedGetRegion().getRegion().toUpperCase()) {
            case REGION_AUSTRALIA:
                return "Australia/Sydney";
            case REGION_CANADA:
                return "America/Toronto";
            case REGION_DENMARK:
                return "Europe/Copenhagen";
            case REGION_FINLAND:
                return "Europe/Helsinki";
            case REGION_NORWAY:
                return "Europe/Oslo";
            case REGION_SOUTH_AFRICA:
                return "Africa/Johannesburg";
            case REGION_SWEDEN:
                return "Europe/Stockholm";
            case REGION_USA:
                return "America/New_York";
            default:
                return "UTC";
        }
    }
}
