/*
 * Episode list adapter that keeps all of ListEpisodeItemAdapter's behaviour (episode list, binding
 * by position, item count and position-based ids) and only changes which row view holder is
 * created, returning a D2ItemViewHolder for every row.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.D2ItemViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.ListItemEpisodeViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class D2ListItemAdapter extends ListEpisodeItemAdapter {


    /**
     * Every argument goes to the parent unchanged, so onHeroSelectedListener becomes the parent's
     * onEpisodeFocusListener, which each created holder receives.
     */
    public D2ListItemAdapter(List<EpisodeUiModel> episodes, int listItemViewId, PageEntryProperties pageEntryProperties,
                             Action1<Integer> onHeroSelectedListener, String pagePath, String pageTemplateName, CompositeDisposable compositeDisposable, SeasonItemViewModel seasonItemViewModel) {
        super(episodes, listItemViewId, pageEntryProperties, onHeroSelectedListener, pagePath, pageTemplateName, compositeDisposable,seasonItemViewModel);
    }

    @Override
    public ListItemEpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(episodeListItemLayout, parent, false);
        // The declared return type is still ListItemEpisodeViewHolder, so the parent's
        // onBindViewHolder calls bindLayout on this D2ItemViewHolder with no change needed here.
        return new D2ItemViewHolder(layoutView, properties, onEpisodeFocusListener, pagePath, pageTemplateName, disposable,seasonItemViewModel);
    }
}
