/*
 * Builds the season list fragment for a SeasonPagerItem by its entry template (D3, D1 or D2). It
 * then stores the item's season id, default episode list id, template name, page path and entry
 * position in the fragment's arguments.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.template.pageentry.itemdetail.model.SeasonPagerItem;

public class SeasonFragmentFactory {

    public Fragment getFragment(SeasonPagerItem item) {
        // Any other template leaves this null, and null is returned without arguments, so callers
        // must handle it.
        Fragment seasonFragment = null;

        switch (item.getEntryTemplate()) {
            case D3: {
                seasonFragment = D3ListFragment.newInstance();
                break;
            }
            case D1: {
                seasonFragment = D1ListFragment.newInstance();
                break;
            }
            case D2: {
                seasonFragment = D2ListFragment.newInstance();
                break;
            }
        }
        if (seasonFragment != null) {
            packArguments(seasonFragment, item);
        }
        return seasonFragment;
    }

    private void packArguments(Fragment seasonFragment, SeasonPagerItem item) {
        // Adds to existing arguments when present, otherwise starts a new Bundle.
        Bundle args = seasonFragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("season_id", item.getItemId());
        args.putString("default_episode_list_id", item.getDefaultEpisodesListId());
        // The template's toString value is stored under row_properties_key.
        args.putString("row_properties_key", item.getEntryTemplate().toString());
        args.putString("page_path", item.getPagePath());
        args.putInt("entry_position", item.getEntryPosition());

        seasonFragment.setArguments(args);
    }
}
