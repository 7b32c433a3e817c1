/*
 * Shows the credits held by a CreditsViewModel, one row per credit, each with an initials badge,
 * the name, and a second line holding the character or role. The row count and the bound data are
 * both read from the view model whenever the RecyclerView asks for them. getSize() must therefore
 * match the length of getCredits(), or binding can run past the list. A click passes the credit's
 * path to the listener given to setOnCreditClickListener, which must be set before any row is
 * clicked. Focus changes recolour the badge and the second line.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Credit;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.CreditsViewModel;

public class D8ListRowItemAdapter extends RecyclerView.Adapter<D8ListRowItemAdapter.CreditsListItemViewHolder> {

    /**
     * Read by each row's click lambda at click time, not at bind time, so setting a new listener
     * also applies to rows that are already bound.
     */
    private Action1<String> onCreditClickListener;
    private int creditListItemLayoutRes;
    private final CreditsViewModel creditsViewModel;

    public D8ListRowItemAdapter(CreditsViewModel creditsViewModel, int creditListItemLayoutRes) {
        this.creditListItemLayoutRes = creditListItemLayoutRes;
        this.creditsViewModel = creditsViewModel;
    }

    @Override
    public CreditsListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CreditsListItemViewHolder(inflater.inflate(creditListItemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(CreditsListItemViewHolder holder, int position) {
        // The adapter position is used directly as an index into getCredits().
        holder.bindLayout(creditsViewModel.getCredits().get(position));
    }

    @Override
    public int getItemCount() {
        return creditsViewModel.getSize();
    }

    public void setOnCreditClickListener(Action1<String> onCreditClickListener) {
        this.onCreditClickListener = onCreditClickListener;
    }

    public class CreditsListItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtNameInitials;
        private final TextView txtName;
        private final TextView txtCharacter;


        public CreditsListItemViewHolder(View itemView) {
            super(itemView);
            this.txtNameInitials = (TextView) itemView.findViewById(R.id.txt_name_initials);
            this.txtName = (TextView) itemView.findViewById(R.id.profile_name);
            this.txtCharacter = (TextView) itemView.findViewById(R.id.txt_character);
            // Set once per holder at creation rather than on every bind, so the focused or
            // unfocused colours follow whichever credit the holder currently shows.
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    txtNameInitials.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.d8_name_initials_focus));
                    txtNameInitials.setTextColor(itemView.getContext().getResources().getColor(R.color.colorPrimary));
                    txtCharacter.setTextColor(Color.WHITE);
                } else {
                    txtNameInitials.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.d8_name_initials_normal));
                    txtNameInitials.setTextColor(itemView.getContext().getResources().getColor(R.color.d8_txt_name_initials_font));
                    txtCharacter.setTextColor(itemView.getContext().getResources().getColor(R.color.warm_grey));
                }
            });
        }


        private void bindLayout(Credit credit) {
            itemView.setTag(credit.getName());
            // Replaced on every bind, so a recycled holder reports the path of the credit now
            // bound rather than the one it showed before.
            itemView.setOnClickListener((view) -> {
                onCreditClickListener.call(credit.getPath());
            });
            txtNameInitials.setText(StringUtils.getWordCaps(credit.getName(), 2));
            txtName.setText(credit.getName());
            // Reset to visible on each bind because a recycled holder may still be hidden from an
            // earlier credit that had neither a character nor a role.
            txtCharacter.setVisibility(View.VISIBLE);
            // The second line falls back in order: the character if present, otherwise the role's
            // toString(), otherwise the line is hidden. For example, a credit with no character
            // but a role shows that role's text.
            if (StringUtils.isNull(credit.getCharacter())) {
                if (credit.getRole() != null) {
                    txtCharacter.setText(credit.getRole().toString());
                } else {
                    txtCharacter.setVisibility(View.GONE);

                }
            } else {
                txtCharacter.setText(credit.getCharacter());
            }
        }
    }
}
