/*
 * Fixes the order of work for carousel pages. onCreate makes an ImageLoader bound to this fragment
 * and reads the item from the arguments. onViewCreated then lets the subclass find its views and
 * only after that fill them. The config helper comes through a setter, not the arguments, so it is
 * not restored on recreation unless it is set again.
 */
package axis.androidtv.sdk.app.template.pageentry.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.common.util.FragmentUtils;
import axis.android.sdk.service.model.ItemSummary;

/**
 * One page of a hero carousel (H1/H2/H5): shows the item given in the arguments ("item_summery")
 * with the row's config helper. Subclasses give the layout, find their views in
 * {@link #setupLayout(View)} and fill them in {@link #onPopulate()}.
 */
public abstract class BaseCarouselItemFragment extends BaseFragment {

    private static final String ARG_ITEM_SUMMARY = "item_summery";

    protected ItemSummary itemSummary;
    protected ListItemConfigHelper listItemConfigHelper;
    protected ImageLoader imageLoader;

    public void setListItemConfigHelper(ListItemConfigHelper listItemConfigHelper) {
        this.listItemConfigHelper = listItemConfigHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initialise, so an override of initialise can already use it.
        imageLoader = new ImageLoader(this);
        initialise();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layout setup must come first, because onPopulate writes into the views that setupLayout
        // finds.
        setupLayout(view);
        onPopulate();
    }

    /**
     * Reads the arguments; runs in onCreate, before the layout is set up.
     */
    protected void initialise() {
        // An override should call super, or itemSummary stays null.
        itemSummary = FragmentUtils.getParcelableArgAs(this, ARG_ITEM_SUMMARY);
    }

    /** Finds the views of the inflated layout and sets their listeners. */
    protected abstract void setupLayout(View view);

    /** Fills the views with the item. */
    protected abstract void onPopulate();

    /** Applies the row's custom properties (alignment, …) to the views. */
    protected abstract void setupCustomProperties();
}
