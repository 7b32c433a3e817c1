/*
 * Keeps in-memory navigation state: a stack of page routes with parallel stacks of analytics entry
 * contexts and item details, a cache of loaded pages keyed by path, a map of watch routes and a
 * stack of external URLs. The route, watch-page and external-page push methods publish an (Action,
 * message) pair on the relay returned by getUpdateAction; pushing contexts, item details or pages
 * publishes nothing. popPageRouteStack pops one element from each of the three navigation stacks,
 * so they stay aligned only when a context and an item detail are pushed along with each route.
 */
package axis.android.sdk.client.page;

import androidx.core.util.Pair;

import axis.android.sdk.analytics.model.PayloadContextsItemEntry;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.common.objects.Optional;
import axis.android.sdk.service.model.Page;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class PageModel {
    private final ConfigModel configModel;

    public enum Action {
        PUSHED,
        ROOT_PUSHED,
        POPPED,
        PAGE_NOT_FOUND,
        PAGE_EXTERNAL,
        PAGE_WATCH,
    }

    /**
     * PublishRelay delivers only to current subscribers and never replays, so events sent before a
     * subscription are missed; as a relay it never terminates.
     */
    private final PublishRelay<Pair<Action, String>> updateAction = PublishRelay.create();

    /**
     * ArrayDeque push and peek work at the head, giving last-in-first-out order; it rejects null
     * elements, so pushing null into any of these deques throws.
     */
    private final Deque<PageRoute> pageRouteStack = new ArrayDeque<>();
    private final Map<String, Page> pageMap = new HashMap<>();
    private final Map<String, PageRoute> watchPageRouteMap = new HashMap<>();
    private final Deque<String> externalPageUrlStack = new ArrayDeque<>();

    /*
      Analytics entry contexts, popped together with the page route stack.
     */
    private final Deque<PayloadContextsItemEntry> entryContextStack = new ArrayDeque<>();

    /*
     Contains various details about the item
     */
    private final Deque<Object> itemDetailStack = new ArrayDeque<>();

    public PageModel(ConfigModel configModel) {
        this.configModel = configModel;
    }

    @SuppressWarnings("SameParameterValue")
    public void notifyModelUpdates(Action action, String message) {
        updateAction.accept(new Pair<>(action, message));
    }

    public PageRoute getPageRoute() {
        return !pageRouteStack.isEmpty() ? pageRouteStack.peek() : null;
    }

    public Page getPage(PageRoute pageRoute) {
        return getPage(pageRoute.getPath());
    }

    public Page getPage(String path) {
        return pageMap.get(path);
    }

    public void pushPageRouteStack(PageRoute pageRoute, boolean isRoot, String message) {
        if (!isRoot) {
            pageRouteStack.push(pageRoute);
            notifyModelUpdates(Action.PUSHED, message);
        } else {
            //hard reset of stack with new item
            clearPageRouteStack();
            // Only the route stack is reset here; entry contexts, item details and external URLs
            // are kept.
            pageRouteStack.push(pageRoute);
            notifyModelUpdates(Action.ROOT_PUSHED, message);
        }
    }

    public void pushWatchPage(String watchPageRoutePath, PageRoute pageRoute) {
        // A repeated path overwrites the earlier route.
        watchPageRouteMap.put(watchPageRoutePath, pageRoute);
        notifyModelUpdates(Action.PAGE_WATCH, watchPageRoutePath);
    }

    public void pushExternalPage(String externalPageUrl) {
        externalPageUrlStack.push(externalPageUrl);
        notifyModelUpdates(Action.PAGE_EXTERNAL, externalPageUrl);
    }

    public void pushEntryContextStack(PayloadContextsItemEntry payloadContextsItemEntry) {
        entryContextStack.push(payloadContextsItemEntry);
    }

    public PayloadContextsItemEntry getEntryContext() {
        return !entryContextStack.isEmpty() ? entryContextStack.peek() : null;
    }

    public void pushItemDetailStack(Object itemDetail) {
        itemDetailStack.push(itemDetail);
    }

    public Object getItemDetail() {
        return !itemDetailStack.isEmpty() ? itemDetailStack.peek() : null;
    }

    public void clearExternalPageStack() {
        externalPageUrlStack.clear();
    }

    public void pushPageStack(Page page) {
        // Pages are cached under their own path, so a page with an already cached path replaces
        // the older one.
        pageMap.put(page.getPath(), page);
    }

    /**
     * Each stack is checked separately, so a pop with an empty route stack still removes the top
     * context and item detail if present.
     */
    public void popPageRouteStack() {
        if (!pageRouteStack.isEmpty()) {
            pageRouteStack.pop();
        }

        if (!entryContextStack.isEmpty()) {
            entryContextStack.pop();
        }

        if (!itemDetailStack.isEmpty()) {
            itemDetailStack.pop();
        }
    }

    private void clearEntryStack() {
        entryContextStack.clear();
        itemDetailStack.clear();
    }

    private void clearPageRouteStack() {
        pageRouteStack.clear();
    }

    public boolean isPageRouteStackEmpty() {
        return pageRouteStack.isEmpty();
    }

    public boolean isPageCacheEmpty() {
        return pageMap.isEmpty();
    }

    /**
     * Clears the navigation stacks but keeps the cached pages and watch routes; hardRefresh also
     * empties pageMap.
     */
    public void clearPageCache() {
        clearPageRouteStack();
        clearExternalPageStack();
        clearEntryStack();
    }

    public void clearPageCache(String path) {
        pageMap.remove(path);
    }

    void hardRefresh() {
        pageMap.clear();
        clearPageCache();
    }

    /**
     * Wraps the synchronous cache lookup in a single-item Observable; only the path of the params
     * is read, and a cache miss emits an Optional holding null, not an error.
     */
    public Observable<Optional<Page>> getPage(PageParams pageParamsEx) {
        return Observable.just(new Optional<>(getPage(pageParamsEx.getPath())));
    }

    public Optional<PageRoute> getWatchPageRoute(String watchPageRoutePath) {
        return new Optional<>(watchPageRouteMap.get(watchPageRoutePath));
    }

    public PublishRelay<Pair<Action, String>> getUpdateAction() {
        return updateAction;
    }

    /**
     * Concatenates the configured website URL with the current route path, e.g. URL W and path
     * /movies gives W/movies; returns null when the route stack is empty or general config is
     * missing.
     */
    String getPublicPagePath() {
        return getPageRoute() != null && configModel.getGeneral() != null
                ? MessageFormat.format("{0}{1}", configModel.getGeneral().getWebsiteUrl(), getPageRoute().getPath())
                : null;
    }

    public void pageNotFound() {
        notifyModelUpdates(Action.PAGE_NOT_FOUND, "");
    }
}
