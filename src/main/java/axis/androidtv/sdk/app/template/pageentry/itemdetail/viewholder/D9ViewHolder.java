/*
 * Renders credits as a table with one row per role. populate shows the section title when there
 * are credits and builds the rows once; a flag then stops later binds from rebuilding them. Each
 * row gets a role label, the comma-joined names and a position chosen by setUpPlural, which also
 * adds a plural s for directors, writers and producers with more than one credit.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Credit;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.D9ViewModel;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

/**
 * ViewHolder for Description item type (tilesType : D9)
 * This ViewHolder creates a set of layouts per roleEnum defined and transitively per set of credits.
 * Role plurality is implicitly handled by counting the number of credits provided.
 */
public class D9ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<D9ViewModel> {
    // Max number of actors displayed on the row.
    private static final int MAX_ACTOR_NUMBER = 20;
    private int rowResourceId;
    private View rowLayout;
    private TextView txtRowTitle;
    private D9ViewModel d9ViewModel;
    /**
     * Set once addRowItems has run, even when there were no credits, so the table is filled at
     * most once per holder.
     */
    private boolean isLayoutAvailable;

    public D9ViewHolder(View rowItemView, D9ViewModel d9ViewModel, int rowResourceId) {
        super(rowItemView);
        this.rowResourceId = rowResourceId;
        this.d9ViewModel = d9ViewModel;
        isLayoutAvailable = false;
        registerViewItems();
    }

    @Override
    public void registerViewItems() {
        addView(rowResourceId);
        setupLayout();
    }

    @Override
    public void populate() {
        if (d9ViewModel.getCreditsSize() > 0) {
            rowLayout.setVisibility(View.VISIBLE);
            txtRowTitle.setText(d9ViewModel.getRowTitle());
        }

        if (!isLayoutAvailable) {
            addRowItems();
        }
    }

    @Override
    public void initialise(D9ViewModel model) {

    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        populate();
    }

    @Override
    public void unbind() {

    }

    private void setupLayout() {
        rowLayout = itemView.findViewById(R.id.d9_row_layout);
        txtRowTitle = itemView.findViewById(R.id.txt_row_title);
    }

    private void addRowItems() {
        TableLayout tl = itemView.findViewById(R.id.details);

        if (d9ViewModel.getCreditsSize() > 0) {
            tl.setVisibility(View.VISIBLE);

            // Rows are built in the map's iteration order, and setUpPlural then moves some of them
            // by insertion index.
            for (Map.Entry<Credit.RoleEnum, List<Credit>> entry : d9ViewModel.getCredits().entrySet()) {
                Credit.RoleEnum roleEnum = entry.getKey();
                List<Credit> credits = entry.getValue();

                if (roleEnum == null || credits == null || credits.isEmpty()) {
                    continue;
                }

                // Actor lists beyond the limit are cut to the first 20 through a sublist view; the
                // model's list is not modified.
                if (Credit.RoleEnum.ACTOR == roleEnum && credits.size() > MAX_ACTOR_NUMBER) {
                    credits = credits.subList(0, MAX_ACTOR_NUMBER);
                }

                TableRow newTr = (TableRow) LayoutInflater.from(itemView.getContext()).inflate(R.layout.d9_row_item, null);

                TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.MATCH_PARENT
                );
                // Each row spans the table width and is separated from the next row by the bottom
                // margin taken from resources.
                int bottomMargin = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_bottom_d9_row_item);
                params.setMargins(0, 0, 0, bottomMargin);
                newTr.setLayoutParams(params);

                // Actors get the fixed label Cast, which setUpPlural never pluralises; any other
                // role uses its enum name converted by StringUtils.convertToCamelCase.
                if (roleEnum.toString().equals(Credit.RoleEnum.ACTOR.toString())) {
                    ((TextView) newTr.findViewById(R.id.txt_role)).setText("Cast");

                } else {
                    ((TextView) newTr.findViewById(R.id.txt_role)).setText(StringUtils.convertToCamelCase(roleEnum.toString()));
                }

                TextView txtRoleDetails = newTr.findViewById(R.id.txt_role_details);

                setSpannableText(credits, txtRoleDetails);
                setUpPlural(tl, roleEnum, credits, newTr);
            }
        }
        isLayoutAvailable = true;
    }

    private void setUpPlural(TableLayout tl, Credit.RoleEnum roleEnum, List<Credit> credits, TableRow newTr) {
        // Target slots are 0 for directors, 2 for writers and 3 for producers, and any other role
        // goes at the current end. A slot past the end is appended instead, since addView with
        // such an index would fail. For example, with ACTOR, then WRITER, then DIRECTOR, the
        // writer asks for slot 2 while one row exists and lands at 1, then the director is
        // inserted at 0, giving director, cast, writer.
        int index = tl.getChildCount();

        if (roleEnum == Credit.RoleEnum.DIRECTOR) {
            if (credits.size() > 1) {
                TextView txtRole = newTr.findViewById(R.id.txt_role);
                setPluralCase(txtRole);
            }
            index = 0;

        } else if (roleEnum == Credit.RoleEnum.WRITER) {
            if (credits.size() > 1) {
                TextView txtRole = newTr.findViewById(R.id.txt_role);
                setPluralCase(txtRole);
            }
            index = 2;

        } else if (roleEnum == Credit.RoleEnum.PRODUCER) {
            if (credits.size() > 1) {
                TextView txtRole = newTr.findViewById(R.id.txt_role);
                setPluralCase(txtRole);
            }
            index = 3;
        }

        if (index > tl.getChildCount()) {
            tl.addView(newTr);

        } else {
            tl.addView(newTr, index);
        }
    }

    private void setPluralCase(TextView txtRole) {
        // Appends a literal s to the current label text.
        txtRole.setText(MessageFormat.format("{0}s", txtRole.getText().toString()));
    }

    private void setSpannableText(List<Credit> credits, TextView txtRoleDetails) {
        String txtRowDetail = "";

        // Names are joined with a comma and a space, with none after the last: three credits named
        // A, B and C give the text A, B, C.
        for (Credit credit : credits) {
            txtRowDetail = MessageFormat.format("{0}{1}", txtRowDetail, credit.getName());

            if (credits.indexOf(credit) != credits.size() - 1) {
                txtRowDetail = MessageFormat.format("{0}, ", txtRowDetail);
            }
        }
        txtRoleDetails.setMovementMethod(LinkMovementMethod.getInstance());
        txtRoleDetails.setText(txtRowDetail);
    }
}
