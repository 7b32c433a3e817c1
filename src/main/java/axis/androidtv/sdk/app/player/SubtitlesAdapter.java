/*
 * Shows subtitle tracks as rows in a remote-driven list and ticks the row whose label matches the
 * current track, or the "Off" row when no current track is set. onBindViewHolder passes each track
 * and its position to the holder. The holder then sets the row text, confines arrow-key focus to
 * the list, shows or hides the tick, applies colours and reports clicks to the listener.
 * setCurrentTrack only stores the track and does not refresh rows, so it needs to be called before
 * rows are bound for the tick to reflect it.
 */
package axis.androidtv.sdk.app.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import axis.androidtv.sdk.app.R;

import com.bitmovin.player.api.media.subtitle.SubtitleTrack;

import java.util.ArrayList;

public class SubtitlesAdapter extends RecyclerView.Adapter<SubtitlesAdapter.SubtitlesViewHolder> {

  /**
   * Held by reference, not copied; positions index straight into it, and its size decides which
   * row is the last one.
   */
  private final ArrayList<SubtitleTrack> subtitleTracks;
  /**
   * Null means no subtitle is chosen, in which case the row labelled "Off" (any case) is the one
   * ticked.
   */
  private SubtitleTrack currentTrack;
  private SubtitleSelectedListener subtitleSelectedListener;

  public SubtitlesAdapter(ArrayList<SubtitleTrack> tracks, SubtitleSelectedListener subtitleSelectedListener) {
    this.subtitleTracks = tracks;
    this.subtitleSelectedListener = subtitleSelectedListener;
  }

  public void setCurrentTrack(SubtitleTrack track) {
    currentTrack = track;
  }

  @NonNull
  @Override
  public SubtitlesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_subtitle_list_item, parent, false);

    return new SubtitlesViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull SubtitlesViewHolder holder, int position) {
    holder.bindData(subtitleTracks.get(position), position);
  }

  @Override
  public int getItemCount() {
    return subtitleTracks.size();
  }

  class SubtitlesViewHolder extends RecyclerView.ViewHolder {
    private ImageView tick;
    private TextView name;
    private LinearLayout subtitleListItem;

    SubtitlesViewHolder(@NonNull View itemView) {
      super(itemView);
      tick = itemView.findViewById(R.id.img_tick);
      name = itemView.findViewById(R.id.name);
      subtitleListItem = itemView.findViewById(R.id.subtitle_list_item);
    }

    void bindData(SubtitleTrack item, Integer position) {
      if(item.getLabel().equalsIgnoreCase("Off")) {
        name.setText("Off");
      } else {
        name.setText(item.getLabel());
      }

      subtitleListItem.setOnFocusChangeListener((v, hasFocus) -> setStyleForFocus(hasFocus));
      // The row's view id becomes its position, so the next-focus calls below can point at the row
      // itself; for example, row 2 gets id 2.
      subtitleListItem.setId(position);
      subtitleListItem.setNextFocusLeftId(position); // disables left navigation
      subtitleListItem.setNextFocusRightId(position); // disables right navigation

      if (position == 0) {  // keeps focus on the first item when navigating up
            subtitleListItem.setNextFocusUpId(position);
      } else {
            subtitleListItem.setNextFocusUpId(View.NO_ID);
      }
      // Pointing down at itself pins focus on the last row; with three tracks that is position 2.
      // Other rows use NO_ID so the default downward search applies.
      if (position == subtitleTracks.size() -1) {
            subtitleListItem.setNextFocusDownId(position);
      } else {
            subtitleListItem.setNextFocusDownId(View.NO_ID);
      }
      // Tracks are matched by label, ignoring case, so two tracks with the same label would both
      // be ticked and both request focus.
      if ((currentTrack != null && currentTrack.getLabel().equalsIgnoreCase(item.getLabel())) ||
              (currentTrack == null && "Off".equalsIgnoreCase(item.getLabel()))) {
        tick.setVisibility(View.VISIBLE);
        subtitleListItem.requestFocus();
      } else {
        tick.setVisibility(View.INVISIBLE);
        // Unselected rows are reset to white here because the focus listener only fires on focus
        // changes, and a reused row may still show blue.
        setStyleForFocus(false);
      }
      subtitleListItem.setOnClickListener(view -> {
        subtitleSelectedListener.onSubtitleSelected(item);
      });
    }

    /**
     * Focused rows tint both tick and text blue; unfocused rows tint both white.
     */
    private void setStyleForFocus(boolean hasFocus) {
      if (hasFocus) {
        tick.setColorFilter(ContextCompat.getColor(name.getContext(), R.color.subtitles_blue));
        name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.subtitles_blue));
      } else {
        tick.setColorFilter(ContextCompat.getColor(name.getContext(), R.color.subtitles_white));
        name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.subtitles_white));
      }
    }

  }
}
