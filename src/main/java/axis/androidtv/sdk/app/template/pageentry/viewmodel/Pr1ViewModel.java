/*
 * Drives a single-item row entry on a TV page. The item comes from the page entry, a click opens
 * the item's page, and a focus change restyles the enclosing view. Click handling and the focus
 * analytics method build the same kind of item analytics event, from the same item and the fixed
 * hero7x1 image type. Each focus gain is also sent as a string on a relay that other code
 * subscribes to through its getter.
 */
package axis.androidtv.sdk.app.template.pageentry.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BaseItemEntryViewModel;

import com.jakewharton.rxrelay2.PublishRelay;

public class Pr1ViewModel extends BaseItemEntryViewModel {

    private final PageActions pageActions;
    private final AnalyticsActions analyticsActions;
    /**
     * Emits the fixed tag "Pr1ViewModel" each time the card gains focus. A publish relay keeps no
     * value, so subscribers only see focus gains that happen after they subscribe.
     */
    private final PublishRelay<String> focusEventRelay = PublishRelay.create();

    public Pr1ViewModel(Page page, PageEntry pageEntry, ContentActions contentActions) {
        super(page, pageEntry);
        pageActions = contentActions.getPageActions();
        analyticsActions = contentActions.getAnalyticsActions();
    }

    /**
     * Nothing needs loading, because the item is read straight from the page entry on each call.
     */
    @Override
    public void init() {
    }

    /**
     * No check is made, so this entry is always treated as a valid row.
     */
    @Override
    public boolean isRowEntryValid() {
        return true;
    }

    @Override
    public ItemSummary getItem() {
        return getPageEntry().getItem();
    }

    public void triggerFocusEvent() {
        analyticsActions.createItemEvent(ItemEvent.Type.ITEM_FOCUSED,
                createAnalyticsUiModel()
                        .itemSummary(getItem())
                        .imageType(getImageType()));
    }

    public View.OnClickListener getOnClickListener(Context context) {
        return view -> onItemClick(context);
    }

    /**
     * Gaining focus puts the selected-card drawable behind the parent view and fires the relay.
     * Losing focus resets the parent to transparent, so only the focused card shows the highlight.
     */
    public View.OnFocusChangeListener getOnFocusChangeListener(View parentView) {
        return (view, hasFocus) -> {
            if (hasFocus) {
                parentView.setBackground(view.getContext().getResources()
                        .getDrawable(R.drawable.image_card_view_selected));
                focusEventRelay.accept("Pr1ViewModel");
            } else {
                parentView.setBackgroundColor(view.getContext().getResources()
                        .getColor(R.color.transparent));
            }
        };
    }

    public PublishRelay<String> getFocusEventRelay() {
        return focusEventRelay;
    }

    private void onItemClick(Context context) {
        // The item's path is mapped to a known route. A null route means no page template handles
        // it, so the user gets a toast instead of navigation.
        PageRoute route = pageActions.lookupPageRouteWithPath(getPageEntry().getItem().getPath());
        if (route != null) {
            pageActions.changePage(route.getPath(), false);
        } else {
            Toast.makeText(context, "Page template not yet implemented", Toast.LENGTH_SHORT).show();
        }
        // The click event is recorded whether or not navigation happened.
        analyticsActions.createItemEvent(ItemEvent.Type.ITEM_CLICKED,
                createAnalyticsUiModel()
                        .itemSummary(getItem())
                        .imageType(getImageType()));
    }

    private ImageType getImageType() {
        return ImageType.fromString("hero7x1");
    }
}
