/*
 * Maps a hero page entry template to the fragment for one carousel item. H1 and H2 both give an
 * H1Fragment built with showContent, H5 gives an H5Fragment built with layoutFlag, and any other
 * template gives null. Each built fragment then gets the item in its arguments and the config
 * helper through a setter.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.service.model.ItemSummary;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseCarouselItemFragment;

public class HeroCarouselFactory {

    public Fragment getFragment(PageEntryTemplate pageEntryTemplate, ItemSummary itemSummary, ListItemConfigHelper listItemConfigHelper, int layoutFlag, boolean showContent) {

        switch (pageEntryTemplate) {
            case H1:
            case H2: {
                H1Fragment fragment = H1Fragment.newInstance(showContent);
                packArguments(fragment, itemSummary, listItemConfigHelper);
                return fragment;
            }

            case H5: {
                H5Fragment fragment = H5Fragment.newInstance(layoutFlag);
                packArguments(fragment, itemSummary, listItemConfigHelper);
                return fragment;
            }
        }

        // Callers must handle null for any template that has no case here.
        return null;
    }

    private void packArguments(BaseCarouselItemFragment fragment, ItemSummary item, ListItemConfigHelper helper) {
        // The Bundle created by newInstance is reused, so the flag it already holds stays
        // alongside the item.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }

        args.putParcelable("item_summery", item);
        // The helper does not go into the Bundle; it is set directly on the fragment instance.
        fragment.setListItemConfigHelper(helper);
        fragment.setArguments(args);
    }
}
