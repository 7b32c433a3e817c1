/*
 * Base adapter for a season's episode rows. The constructor takes the episode list and the shared
 * page context: entry properties, the focus callback, page path and template name, a
 * CompositeDisposable and the season view model. Each created ListItemEpisodeViewHolder receives
 * that context, and binding only hands it the episode at its position. Subclasses such as
 * D2ListItemAdapter override onCreateViewHolder to build a different holder from the same fields,
 * which is why those fields are package-private or protected.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.ListItemEpisodeViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ListEpisodeItemAdapter extends RecyclerView.Adapter<ListItemEpisodeViewHolder> {
    /**
     * Package-private so subclasses in this package can pass it to their holders; it comes from
     * the constructor's onHeroSelectedListener.
     */
    Action1<Integer> onEpisodeFocusListener;
    protected String pagePath;
    protected String pageTemplateName;
    /**
     * Layout resource inflated for every row, taken from the constructor's listItemViewId.
     */
    int episodeListItemLayout;
    protected CompositeDisposable disposable;
    protected PageEntryProperties properties;
    /**
     * The same list reference given to the constructor is read on every count and bind, so any
     * later change to it only shows after the adapter is notified.
     */
    private List<EpisodeUiModel> episodes;
    protected SeasonItemViewModel seasonItemViewModel;

    public ListEpisodeItemAdapter(List<EpisodeUiModel> episodes, int listItemViewId, PageEntryProperties pageEntryProperties, Action1<Integer> onHeroSelectedListener, String pagePath, String pageTemplateName, CompositeDisposable compositeDisposable,SeasonItemViewModel seasonItemViewModel) {
        this.episodeListItemLayout = listItemViewId;
        this.episodes = episodes;
        this.properties = pageEntryProperties;
        this.onEpisodeFocusListener = onHeroSelectedListener;
        this.pagePath = pagePath;
        this.pageTemplateName = pageTemplateName;
        this.disposable = compositeDisposable;
        this.seasonItemViewModel = seasonItemViewModel;
        // The ids are just positions (see getItemId), so they stay tied to an episode only while
        // the list is not reordered or inserted into. Adding an episode at index 0 shifts every id
        // by one.
        setHasStableIds(true);
    }

    @Override
    public ListItemEpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(episodeListItemLayout, parent, false);
        return new ListItemEpisodeViewHolder(layoutView, properties, onEpisodeFocusListener, pagePath, pageTemplateName, disposable,seasonItemViewModel);
    }

    @Override
    public void onBindViewHolder(ListItemEpisodeViewHolder holder, int position) {
        holder.bindLayout(episodes.get(position));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
