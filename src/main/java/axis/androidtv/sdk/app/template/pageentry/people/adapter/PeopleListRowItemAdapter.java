/*
 * Feeds a list of people from PeopleEntryViewModel into a RecyclerView. The item count comes from
 * getSize, each position binds getPeople().get(position), and every item view is inflated from the
 * layout id the view model gave when the adapter was built. Each holder shows a person's initials
 * and full name, swaps the initials' background and text color as focus moves, and forwards clicks
 * to the view model's onItemClick.
 */
package axis.androidtv.sdk.app.template.pageentry.people.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Person;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.people.viewmodel.PeopleEntryViewModel;

/**
 * Implementation of {@link RecyclerView.Adapter} for a people entry
 */

public class PeopleListRowItemAdapter extends RecyclerView.Adapter<PeopleListRowItemAdapter.PeopleItemViewHolder> {

    private final PeopleEntryViewModel peopleEntryViewModel;
    /**
     * Read once in the constructor, so a later change to the view model's item layout id is not
     * picked up by this adapter.
     */
    private final int resourceId;

    public PeopleListRowItemAdapter(PeopleEntryViewModel viewModel) {
        this.peopleEntryViewModel = viewModel;
        this.resourceId = peopleEntryViewModel.getItemResId();
    }

    @Override
    public PeopleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(resourceId, parent, false);
        return new PeopleItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PeopleItemViewHolder holder, int position) {
        // The position indexes getPeople() directly, so getSize must not exceed that list's length
        // or this lookup goes out of range.
        holder.bindListEntry(peopleEntryViewModel.getPeople().get(position));
    }

    @Override
    public int getItemCount() {
        return peopleEntryViewModel.getSize();
    }

    public class PeopleItemViewHolder extends RecyclerView.ViewHolder {
        protected final TextView txtNameInitials;
        protected final TextView txtFullName;

        public PeopleItemViewHolder(View itemView) {
            super(itemView);
            txtNameInitials = itemView.findViewById(R.id.txt_name_initials);
            txtFullName = itemView.findViewById(R.id.profile_name);

            // Set once per holder because it depends only on the holder's own views; focus shows
            // the focus drawable with the primary color, and losing focus restores the normal
            // drawable with white text.
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    txtNameInitials.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.d8_name_initials_focus));
                    txtNameInitials.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                } else {
                    txtNameInitials.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.d8_name_initials_normal));
                    txtNameInitials.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                }
            });
        }

        /**
         * Called on every bind, including when a recycled holder is reused for another person.
         */
        public void bindListEntry(final Person person) {
            String initials = StringUtils.getWordCaps(person.getName(), 2);
            // When the initials result fails the null check, the initials view keeps whatever text
            // it held before, including text from a person bound to this holder earlier.
            if (!StringUtils.isNull(initials)) {
                txtNameInitials.setText(initials);
            }
            txtFullName.setText(person.getName());
            // Replaced on each bind so the click reports the person currently shown, not one bound
            // earlier.
            itemView.setOnClickListener(v -> peopleEntryViewModel.onItemClick(person));

            itemView.setTag(person.getName());
        }

    }
}
