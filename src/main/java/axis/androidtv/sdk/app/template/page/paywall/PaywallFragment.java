/*
 * Shows a category page whose entries are first rewritten by the injected PaywallFragmentViewModel
 * and then handed to the parent's populate step. On create it also registers a callback for the
 * RESUMED lifecycle state that logs a dynamic-update page view for the current page.
 */
package axis.androidtv.sdk.app.template.page.paywall;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.service.model.Page;
import axis.androidtv.sdk.app.template.page.CategoryFragment;
import axis.androidtv.sdk.app.utils.ExtensionFunctionsKt;

import javax.inject.Inject;

public class PaywallFragment extends CategoryFragment {

    @Inject
    protected PaywallFragmentViewModel paywallFragmentViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtensionFunctionsKt.observe(this, Lifecycle.State.RESUMED, doOnResume -> {
            Page page = getPage();
            // Skipped while no page is set, so no browse event is sent before a page has loaded.
            if (page != null) {
                analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_DYNAMIC_UPDATE, new AnalyticsUiModel().page(page));
            }
            return null;
        });
    }

    @Override
    protected void onPopulate(Page page) {
        // Once the view model has processed a paywall page, later populate calls do nothing. For
        // any other page the flag stays false, so each call processes it again and passes it
        // through unchanged.
        if (!paywallFragmentViewModel.isPageDataProcessed()) {
            paywallFragmentViewModel.processPaywallPage(page);
            super.onPopulate(paywallFragmentViewModel.getProcessedPaywallPage());
        }
    }

}
