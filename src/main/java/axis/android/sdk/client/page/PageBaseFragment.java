/*
 * Deprecated base fragment that loads the Page for the route passed in its arguments. onCreate
 * takes PageActions and ConfigActions from the injected ContentActions, so member injection must
 * happen before it runs. loadPage calls onPrePopulate and then subscribes to the page fetch after
 * a 400 ms delay. On success it calls onPopulate and onPostPopulate(true); on failure it calls
 * onPopulateError. Subclasses hook in by overriding these callbacks, and the subscription is held
 * in disposables.
 */
package axis.android.sdk.client.page;

import android.os.Bundle;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.NavigationManager;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.ServiceError;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Deprecated
public abstract class PageBaseFragment extends BaseFragment {
    /**
     * Saved as true on every onSaveInstanceState.
     */
    public static final String KEY_IS_LOADED = "is_loading";
    /**
     * Delay in milliseconds that loadPage applies before subscribing.
     */
    public static final int ANIM_PAGE_LOAD_SYNC_DELAY = 400;

    private Page page;
    protected PageRoute pageRoute;
    protected ImageLoader imageLoader;
    protected PageActions pageActions;
    protected ConfigActions configActions;

    @Inject
    protected ContentActions contentActions;

    @Inject
    protected NavigationManager navigationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageActions = contentActions.getPageActions();
        configActions = contentActions.getConfigActions();
        addToLifeCycle();
        // Needs arguments that carry a "page_route" parcelable. Without it pageRoute stays null,
        // and getPageParams fails later when loadPage runs.
        pageRoute = getArguments().getParcelable("page_route");
        imageLoader = new ImageLoader(this);
    }

    protected boolean isDynamicPage() {
        return false;
    }

    protected void addToLifeCycle() {
    }

    /**
     * The try covers exceptions thrown while the chain is being built, such as a null pageRoute
     * inside getPageParams. Errors raised by the stream itself reach onPopulateError through the
     * subscribe error handler. onPostPopulate is only called here with true.
     */
    protected void loadPage() {
        onPrePopulate();
        try {
            disposables.add(pageActions.getPage(getPageParams())
                    // delay subscription to perform animation smoothly for page transition
                    .delaySubscription(ANIM_PAGE_LOAD_SYNC_DELAY, TimeUnit.MILLISECONDS)
                    .subscribe(page -> {
                        onPopulate(page);
                        onPostPopulate(true);
                    }, this::onPopulateError));
        } catch (Throwable e) {
            onPopulateError(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IS_LOADED, true);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called before loading the page
     */
    protected void onPrePopulate() {
    }

    protected void onPopulate(Page page) {
        setPage(page);
    }

    /**
     * Called after the page has been populated
     */
    protected void onPostPopulate(boolean isLoadSuccess) {
    }


    /**
     * Logs the service error's text, or "Unknown Error" when it is null.
     */
    protected void onPopulateError(ServiceError serviceError) {
        String errorMessage = (serviceError != null) ? serviceError.toString() : "Unknown Error";
        AxisLogger.instance().e("Service error occurred while populating PageFragment " + errorMessage);
    }

    protected void onPopulateError(Throwable throwable) {
        if (throwable != null) {
            AxisLogger.instance().e("Error occurred while populating PageFragment", throwable);
        } else {
            AxisLogger.instance().e("Unknown error occurred while populating PageFragment");
        }
    }

    /**
     * Drops the route, image loader and page references after the base class has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pageRoute = null;
        imageLoader = null;
        page = null;
    }

    protected Page getPage() {
        return page;
    }

    protected void setPage(Page page) {
        this.page = page;
    }

    /**
     * Only the route path is set here; every other request value comes from the PageParams
     * constructor.
     */
    protected PageParams getPageParams() {
        return new PageParams(pageRoute.getPath());
    }

   /**
    * Shows the page id once a page is set, and the default object text before that.
    */
   @Override
    public String toString() {
        return page != null ? page.getId() : super.toString();
    }
}
