/*
 * Singleton front end for navigation and page loading. It resolves paths through SiteMapLookup
 * into PageRoutes and pushes them onto PageModel's route stack, or sends them to the external-page
 * or not-found handling. It fetches Page content, serving PageModel's cached copy first and
 * otherwise calling AppApi and caching the response. It also decides whether continue-watching
 * data may refresh on the current screen, by matching the top path against wildcard filters read
 * from custom fields. The player-active flag and a fallback path, both set by callers, are state
 * shared across these calls.
 */
package axis.android.sdk.client.page;

import android.util.Patterns;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.BaseActions;
import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.objects.CwRefreshFilter;
import axis.android.sdk.common.objects.Tuple3;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.api.AppApi;
import axis.android.sdk.service.model.NavEntry;
import axis.android.sdk.service.model.Page;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class PageActions extends BaseActions {

    private final SessionManager sessionManager;

    private final PageModel pageModel;
    private final AppApi appApi;
    private final AccountModel accountModel;
    private final SiteMapLookup siteMapLookup;
    private final AnalyticsActions analyticsActions;
    /**
     * Used as the current path while the video player is active, so continue-watching filters can
     * name playback directly.
     */
    private static final String PlayerTagCwNoRefreshFilter = "[PLAYER]";
    private boolean isVideoPlayerActive = false;
    /**
     * Fallback path, used only when PageModel has no current route or that route's path is null.
     */
    private String pagePathForCwRefreshFilter;

    public PageActions(ApiHandler apiHandler, PageModel pageModel, SiteMapLookup siteMapLookup,
                       AccountModel accountModel, SessionManager sessionManager, AnalyticsActions analyticsActions) {
        super(analyticsActions);
        this.appApi = apiHandler.createService(AppApi.class);
        this.pageModel = pageModel;
        this.siteMapLookup = siteMapLookup;
        this.accountModel = accountModel;
        this.sessionManager = sessionManager;
        this.analyticsActions = analyticsActions;
    }

    public boolean changePage(String newPath, boolean isPrimaryNavigationAction) {
        return changePage(newPath, isPrimaryNavigationAction, null);
    }

    /**
     * Returns true only when the path resolves and differs from the current route's path.
     * Re-opening the current path pushes nothing, so the stack holds no duplicate top entry. An
     * unresolved path that matches Android's WEB_URL pattern opens as an external page; any other
     * unresolved path reports page-not-found. Both of those cases return false.
     */
    public boolean changePage(String newPath, boolean isPrimaryNavigationAction, Map<String, String> queryParams) {
        boolean result = false;

        if (!StringUtils.isNull(newPath)) {
            PageRoute pageRoute = getPageRoute(newPath, isPrimaryNavigationAction, queryParams);
            if (pageRoute != null) {
                if (pageModel.getPageRoute() == null || !StringUtils.isEqual(pageModel.getPageRoute().getPath(), newPath)) {
                    pageModel.pushPageRouteStack(pageRoute, isPrimaryNavigationAction, newPath);
                    result = true;
                }
            } else {
                if (Patterns.WEB_URL.matcher(newPath).matches()) {
                    pageModel.pushExternalPage(newPath);
                } else {
                    pageModel.pageNotFound();
                }
            }
        }
        return result;
    }

    /**
     * The same current-path check that changePage uses to skip a duplicate push.
     */
    public boolean isAlreadyDisplayed(String newPath) {
        return (!StringUtils.isNull(newPath) && pageModel.getPageRoute() != null
                && StringUtils.isEqual(pageModel.getPageRoute().getPath(), newPath));
    }

    public void setPageForCwRefreshFilter(String pagePathForCwRefreshFilter) {
        this.pagePathForCwRefreshFilter = pagePathForCwRefreshFilter;
    }

    public void setVideoPlayerActive(boolean active) {
        this.isVideoPlayerActive = active;
    }

    /**
     * Order of precedence is the player marker, then the current route's path, then the fallback
     * path; the result can still be null.
     */
    private String getTopPagePath() {
        if (isVideoPlayerActive == true)
            return PlayerTagCwNoRefreshFilter;
        String path = null;
        if (pageModel.getPageRoute() != null)
            path = pageModel.getPageRoute().getPath();
        if (path == null)
            path = pagePathForCwRefreshFilter;
        return path;
    }


    /**
     * Resolves the path as a primary navigation with no query params, logs a static page-view
     * browse event, attaches the tuple as extras, and pushes a watch page. Unlike changePage, it
     * does not compare with the current path.
     */
    public boolean changeToWatchPage(String pagePath, Tuple3 profileCollectionBranchTuple) {
        boolean result = false;

        PageRoute pageRoute = getPageRoute(pagePath, true, null);

        if (pageRoute != null) {
            analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_STATIC, new AnalyticsUiModel().pageRoute(pageRoute));
            pageRoute.setExtras(profileCollectionBranchTuple);
            pageModel.pushWatchPage(pagePath, pageRoute);
            result = true;
        }

        return result;
    }

    /**
     * Sets the root flag and query params on the route that the site map returns before handing it
     * back; an unknown path gives null.
     */
    public PageRoute getPageRoute(String pagePath, boolean isPrimaryNavigationAction, Map<String, String> queryParams) {
        PageRoute pageRoute = siteMapLookup.getPageRoute(pagePath);

        if (pageRoute != null) {
            pageRoute.setRoot(isPrimaryNavigationAction);
            pageRoute.setQueryParams(queryParams);
        }

        return pageRoute;
    }

    public PageRoute lookupPageRouteWithKey(String pageKey) {
        return siteMapLookup.getPageRouteFromKey(pageKey);
    }

    public PageRoute lookupPageRouteWithPath(String path) {
        return siteMapLookup.getPageRoute(path);
    }


    /**
     * Keeps input order and skips entries that are not featured or whose path does not resolve.
     */
    public List<NavBarPageRoute> getValidFeaturedPageRoutes(List<NavEntry> navEntries) {
        List<NavBarPageRoute> validFeaturedRoutes = new ArrayList<>();
        for (NavEntry entry : navEntries) {
            validateFeaturedNavEntry(entry, validFeaturedRoutes);
        }
        return validFeaturedRoutes;
    }

    protected void validateFeaturedNavEntry(NavEntry entry, List<NavBarPageRoute> validFeaturedRoutes) {
        // Only an explicit Boolean true counts as featured; a null flag is treated as not
        // featured.
        if (entry == null || entry.getFeatured() == null || !entry.getFeatured()) {
            return;
        }

        PageRoute pageRoute = siteMapLookup.getPageRoute(entry.getPath());
        if (pageRoute != null) {
            validFeaturedRoutes.add(new NavBarPageRoute(pageRoute, entry));
        }
    }

    public void clearCache() {
        pageModel.hardRefresh();
    }

    /**
     * PageModel.getPage emits a wrapper that is either empty or holds a cached page. When it is
     * empty, the page is fetched from AppApi using the params, the account, the session language
     * and fixed arguments. The response is unwrapped, errors are reported to analytics with the
     * current route, and each page is pushed into PageModel's cache. singleOrError turns the
     * stream into a Single and fails unless exactly one page is emitted.
     */
    public Single<Page> getPage(PageParams pageParams) {
        return pageModel.getPage(pageParams)
                .compose(RxUtils.Observables.setSchedulers())
                .flatMap(existingPage -> {
                    if (existingPage.isEmpty()) {
                        return appApi.getPage(pageParams.getPath(), pageParams.getListPageSize(), 100,
                                pageParams.getMaxListPrefetch(), pageParams.getItemDetailExpand(),
                                pageParams.getItemDetailSelectSeason(), pageParams.getTextEntryFormat(),
                                pageParams.getMaxRating(), pageParams.getRelatedItemsCount(),
                                pageParams.getDevice(), accountModel.getSubscription(),
                                accountModel.getSupportTaSegmentationTags(), pageParams.getFeaturedFlags(),
                                sessionManager.getLanguageCode(), "tv_firetv", ApiConstants.INTERNAL_BUILD_VERSION)
                                .compose(RxUtils.Observables.setSchedulers())
                                .compose(AppTransformers.Observables.<Page>unWrapResponseWithErrorOnStream())
                                .doOnError(throwable -> onError(throwable, new AnalyticsUiModel().pageRoute(pageModel.getPageRoute())))
                                .doOnNext(pageModel::pushPageStack);
                    } else {
                        return Observable.just(existingPage.get());
                    }
                })
                .singleOrError();
    }

    public String getPublicPagePath() {
        return pageModel.getPublicPagePath();
    }

    /**
     * Does nothing when the key does not resolve or the route has no path.
     */
    public void clearPageCacheByKey(String key) {
        PageRoute pageRoute = lookupPageRouteWithKey(key);

        if (pageRoute != null && pageRoute.getPath() != null) {
            pageModel.clearPageCache(pageRoute.getPath());
        }
    }

    /**
     * Defaults to allowing an update. The first filter whose match pattern fits the current path
     * decides: the result is true only if that path is in the filter's except list. Example: with
     * match "/movies*" and except ["/movies/top"], the path "/movies/top" gives true and
     * "/movies/new" gives false. A null path or null custom fields allows the update.
     */
    public boolean setUpdateCwOnCurrentPage(Object custFields) {
        boolean allowUpdate = true;
        String currentPath = getTopPagePath();
        List<CwRefreshFilter> cwRefreshFilters;

        if (currentPath != null && custFields != null) {
            cwRefreshFilters = CustomFieldsUtils.getCwRefreshFilters(custFields);

            if (cwRefreshFilters != null && !cwRefreshFilters.isEmpty()) {
                for (CwRefreshFilter item : cwRefreshFilters) {
                    if (doesCurrentPageMatchPattern(item.getMatch(), currentPath)) {
                        return isCwNoUpdateException(item.getExcept(), currentPath);
                    }
                }
            }
        }
        return allowUpdate;
    }

    /**
     * The match kind is read before the asterisks are removed. Backslashes become '-' in both
     * strings, and all asterisks are stripped, including inner ones. A leading star means a suffix
     * test, a trailing star a prefix test, and both mean contains; these tests are case-sensitive.
     * With no star, equality ignores case. Example: "*" alone gives BOTH with an empty pattern, so
     * it matches every path.
     */
    private boolean doesCurrentPageMatchPattern(String pattern, String curPath) {
        boolean match = false;
        MATCH_STATE matchState = getPatternMatchState(pattern);

        pattern = pattern.replaceAll("\\\\", "-");
        curPath = curPath.replaceAll("\\\\", "-");
        pattern = pattern.replaceAll("\\*", "");

        switch (matchState) {
            case MATCH_STATE_START:
                match = curPath.endsWith(pattern);
                break;
            case MATCH_STATE_END:
                match = curPath.startsWith(pattern);
                break;
            case MATCH_STATE_BOTH:
                match = curPath.contains(pattern);
                break;
            case MATCH_STATE_NONE:
                match = curPath.equalsIgnoreCase(pattern);
                break;
        }
        return match;
    }

    private enum MATCH_STATE {
        MATCH_STATE_START,
        MATCH_STATE_END,
        MATCH_STATE_BOTH,
        MATCH_STATE_NONE
    }

    private MATCH_STATE getPatternMatchState(String pattern) {
        MATCH_STATE state = MATCH_STATE.MATCH_STATE_NONE;
        if (pattern.startsWith("*") && pattern.endsWith("*"))
            state = MATCH_STATE.MATCH_STATE_BOTH;
        else if (pattern.startsWith("*"))
            state = MATCH_STATE.MATCH_STATE_START;
        else if (pattern.endsWith("*"))
            state = MATCH_STATE.MATCH_STATE_END;
        return state;
    }

    /**
     * Exact match that ignores case against each exception; a null list counts as no exception.
     */
    private boolean isCwNoUpdateException(List<String> exceptions, String curPage) {
        if (exceptions != null) {
            for (String ex : exceptions) {
                if (ex.equalsIgnoreCase(curPage))
                    return true;
            }
        }
        return false;
    }

    public PageModel getPageModel() {
        return this.pageModel;
    }
}
