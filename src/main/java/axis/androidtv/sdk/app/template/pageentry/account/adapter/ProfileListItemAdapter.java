/*
 * Shows a list of profile models in a RecyclerView, using two layout resource IDs both as the
 * layouts to inflate and as the view-type keys. getItemViewType picks a type for each position,
 * onCreateViewHolder inflates the matching layout into a create or edit holder, and
 * onBindViewHolder hands that holder the model at its position and the shared click callback. When
 * the create flag is set, the last model is drawn as the create entry; otherwise every model is
 * drawn as an edit entry.
 */
package axis.androidtv.sdk.app.template.pageentry.account.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.template.pageentry.account.model.ProfileUiModel;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.CreateProfileViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.EditProfileViewHolder;

import java.util.List;

public class ProfileListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both layout IDs double as view-type values, so they must differ: if they were equal,
     * onCreateViewHolder would build a CreateProfileViewHolder while onBindViewHolder would cast
     * it to EditProfileViewHolder.
     */
    private final int createProfileResId;
    private final int editProfileResId;
    private final List<ProfileUiModel> profileUiModels;
    private Action1<ProfileUiModel> itemClickListener;
    /**
     * When true, the last element of profileUiModels is itself the create entry; no extra row is
     * added for it.
     */
    private boolean needToCreateProfile;

    public ProfileListItemAdapter(List<ProfileUiModel> profileUiModels, int createProfileResId, int editProfileResId, Action1<ProfileUiModel> itemClickListener, boolean needToCreateProfile) {
        this.createProfileResId = createProfileResId;
        this.editProfileResId = editProfileResId;
        this.profileUiModels = profileUiModels;
        this.itemClickListener = itemClickListener;
        this.needToCreateProfile = needToCreateProfile;
        // The check runs after the fields are assigned, but a null listener still fails
        // construction with IllegalStateException.
        if (itemClickListener == null) {
            throw new IllegalStateException("itemClickListener not implemented ");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is the value returned by getItemViewType, so it is one of the two layout IDs.
        if (viewType == createProfileResId) {
            return new CreateProfileViewHolder(inflater
                    .inflate(createProfileResId, parent, false));
        } else if (viewType == editProfileResId) {
            return new EditProfileViewHolder(inflater
                    .inflate(editProfileResId, parent, false));
        } else {
            throw new IllegalStateException("Unrecognized view item type : " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own type is used rather than recomputing it from the position, so each cast
        // matches the layout the holder was inflated from.
        if (holder.getItemViewType() == editProfileResId) {
            ((EditProfileViewHolder)holder).bindListEntry(profileUiModels.get(position),
                    itemClickListener);
        } else if (holder.getItemViewType() == createProfileResId) {
            ((CreateProfileViewHolder)holder).bind(profileUiModels.get(position), itemClickListener);
        } else {
            throw new IllegalStateException("Unrecognized view item type : " +
                    holder.getItemViewType());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 models and the flag set, positions 0 and 1 get editProfileResId and
        // position 2 gets createProfileResId; with the flag clear, all three get editProfileResId.
        return needToCreateProfile ? (position == profileUiModels.size() - 1 ? createProfileResId : editProfileResId) : editProfileResId;
    }

    @Override
    public int getItemCount() {
        // The count is the list size alone, because the create entry, when shown, is one of the
        // list's own elements.
        return profileUiModels.size();
    }
}
