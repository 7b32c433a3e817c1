/*
 * Adds a season selector to the episode pager. Clicking the selector opens a
 * SeasonSelectorFragment dialog; the chosen season updates the selector label, moves the pager to
 * that season and closes the dialog shortly after. Default focus handling also sets the label to
 * the focused season and, on a season detail page, puts focus on the selector.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.SeasonSelectorFragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel;

import java.text.MessageFormat;

/**
 * ViewHolder class for Horizontally scrollable list of episodes (tilesType : D2)
 */

public class D2ViewPagerVh extends EpisodesViewPagerVh {
    /**
     * Milliseconds between a season choice and dismissing the selector dialog.
     */
    private static final int DISMISS_DELAY_TIME = 200;

    private SeasonSelectorFragment seasonSelectorFragment;

    /**
     * Dismisses whichever fragment the latest click created, since the field is reassigned on
     * every click.
     */
    private Action1<Integer> onSeasonSelectedListener = position -> {
        updateSelector(position);
        setCurrentItem(position);
        new Handler().postDelayed(() -> seasonSelectorFragment.dismiss(), DISMISS_DELAY_TIME);
    };

    public D2ViewPagerVh(View itemView, EpisodesListEntryViewModel viewModel) {
        super(itemView, viewModel);
    }

    @Override
    protected void defineLayout(Context context) {
        super.defineLayout(context);
        seasonTabLayout.setTag(R.string.key_reset_child_focus, -1);
    }

    @Override
    protected View.OnClickListener getOnClickListener() {
        return v -> {
            // The current season position is read by parsing the selector layout's tag, so that
            // tag must hold an integer as text.
            seasonSelectorFragment = SeasonSelectorFragment.newInstance(episodesViewModel.getSeasons().getItems(),
                    episodesViewModel.getSeasonImageType(), episodesViewModel.getTitle(),
                    Integer.valueOf(seasonSelectorLayout.getTag().toString()));
            seasonSelectorFragment.setOnSeasonSelectedListener(onSeasonSelectedListener);
            FragmentManager manager = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager();
            seasonSelectorFragment.show(manager, "");
        };
    }

    @Override
    protected void processDefaultFocus() {
        super.processDefaultFocus();

        // Without a page helper or valid focus data, only the base default focus runs.
        if (getPageHelper() == null || !getPageHelper().isFocusDataValid()) {
            return;
        }

        if (getPageHelper().isSeasonDetailPage()) {
            seasonSelectorLayout.requestFocus();
        }

        updateSelector(episodesViewModel.getFocusSeasonPosition());
    }

    private void updateSelector(int position) {
        // position indexes the season list directly and must be in range; the label is the season
        // prefix string, a space, then the season number.
        ItemSummary seasonItem = episodesViewModel.getSeasons().getItems().get(position);
        seasonSelectorTxt.setText(MessageFormat.format("{0} {1}",
                UiUtils.getStringRes(itemView.getContext(), R.string.txt_season_prefix),
                seasonItem.getSeasonNumber()));
    }

    @Override
    protected boolean isSeasonSelector() {
        return true;
    }
}
