/*
 * Base view holder for one item in a row. On request, it reports the bound item to the focus
 * listener once the completable from CommonUtils finishes, but only if the view still has focus.
 * It adds its subscriptions to the page fragment's disposables rather than owning a container. Its
 * child views are registered from the constructor.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.content.listentry.ListItemSummaryManager;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.service.model.ItemSummary;
import axis.androidtv.sdk.app.utils.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * {@link BaseListItemSummaryViewHolder} is used to hold child elements of a row. These elements
 * are assigned at run time depending on the properties provided by list entry.
 */
public abstract class BaseListItemSummaryViewHolder extends RecyclerView.ViewHolder
        implements ListItemSummaryManager.RowElementBindable {
    protected final CompositeDisposable disposable;
    protected final Fragment pageFragment;
    protected ListItemRowElement listItemRowElement;
    protected boolean duringTriggerFocusEvent = false;
    protected ImageContainer imageContainer;
    protected final ListItemConfigHelper listItemConfigHelper;

    public BaseListItemSummaryViewHolder(Fragment fragment, View itemView, ListItemConfigHelper listItemConfigHelper) {
        super(itemView);
        this.pageFragment = fragment;
        // The fragment must be a BaseFragment, or this cast throws ClassCastException;
        // subscriptions added here share that container's lifetime.
        this.disposable = ((BaseFragment) pageFragment).getDisposables();

        this.listItemConfigHelper = listItemConfigHelper;
        // Because this is called from the constructor, subclass overrides run before the
        // subclass's own field initialisers and constructor body.
        registerViewItems();
    }

    protected abstract void setupCustomProperties();

    protected abstract void registerViewItems();

    protected abstract ItemSummary getItemSummary();

    protected void startTriggerFocusEvent() {

        // to avoid multiple focus events being triggered at once
        if (duringTriggerFocusEvent) {
            return;
        }
        // The flag is cleared only in the success callback, so if the completable errors or is
        // disposed first, later calls keep returning early.
        duringTriggerFocusEvent = true;

        disposable.add(CommonUtils.createFocusEventCompletable().subscribe(() -> {
            // Focus is checked when the completable finishes, not when the request was made, so an
            // item the user has moved away from is not reported.
            if (itemView.hasFocus()
                    && getItemSummary() != null
                    && listItemConfigHelper.getTriggerFocusEventListener() != null) {
                listItemConfigHelper.getTriggerFocusEventListener().call(getItemSummary());
            }
            duringTriggerFocusEvent = false;
        }));
    }
}
