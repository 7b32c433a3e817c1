/*
 * Binds one entry of a Tx1 row as a text button, labelled with the item's title or, for a link
 * holder, with the "view all" text. registerViewItems finds the button and its container and
 * applies the unfocused style. Each bind sets the label, the tag and the click and focus
 * listeners. A focus change restyles the button through setLinksBtnProperty and, when gained,
 * starts the focus event. The row's text-color property is applied after the focus styling, so it
 * wins over the focused and normal colors.
 */
package axis.androidtv.sdk.app.template.pageentry.standard.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemSummary;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListItemSummaryViewHolder;

import java.text.MessageFormat;

public class Tx1ListItemSummaryViewHolder extends BaseListItemSummaryViewHolder {
    private static final String TAG = "Tx1ListItemSummaryViewHolder";

    private TextView linksButton;
    private RelativeLayout rowContainer;

    /**
     * When non-null, the entry is a "view all" link: the label, the click target and
     * getItemSummary all switch to the link form.
     */
    private String customLink;

    public Tx1ListItemSummaryViewHolder(Fragment pageFragment, View itemView, ListItemConfigHelper config) {
        super(pageFragment, itemView, config);
    }

    public Tx1ListItemSummaryViewHolder(Fragment pageFragment, View itemView, ListItemConfigHelper config, String link) {
        super(pageFragment, itemView, config);
        customLink = link;
    }

    @Override
    public void bind(ListItemRowElement listItemRowElement) {
        this.listItemRowElement = listItemRowElement;
        if (listItemRowElement != null) {
            if (listItemConfigHelper.getItemClickListener() != null) {
                if (customLink != null) {
                    // Link clicks go on itemView and pass the synthetic LINK summary from
                    // getItemSummary; ordinary items are clicked through rowContainer.
                    setCustomClickListener();
                } else {
                    rowContainer.setOnClickListener(view -> listItemConfigHelper.getItemClickListener().call(listItemRowElement.getItemSummary()));
                }
            } else {
                // With no click listener the entry still gets its label and focus handling; only
                // clicks do nothing.
                AxisLogger.instance().e(TAG, "Action1 interface itemClickListener is not implemented");
            }

            final String itemLabel = customLink != null
                    ? String.valueOf(itemView.getContext().getResources().getText(R.string.view_all))
                    : listItemRowElement.getItemSummary().getTitle();

            linksButton.setText(itemLabel);
            // The tag holds the displayed label, so a "view all" entry is tagged with that text,
            // not with an id.
            rowContainer.setTag(itemLabel);
            // Focus is tracked on rowContainer, the same view that takes ordinary item clicks.
            rowContainer.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(hasFocus));
        }
    }

    @Override
    protected void registerViewItems() {
        linksButton = itemView.findViewById(R.id.btn_asset_link);
        rowContainer = itemView.findViewById(R.id.row_entry_container);
        setupCustomProperties();
    }

    @Override
    protected void setupCustomProperties() {
        setLinksBtnProperty(false);
    }

    @Override
    protected ItemSummary getItemSummary() {
        if (customLink == null) {
            return listItemRowElement != null ? listItemRowElement.getItemSummary() : null;
        }
        return new ItemSummary().type(ItemSummary.TypeEnum.LINK).id(MessageFormat.format("{0}", R.string.view_all)).path(customLink);
    }

    private void onFocusChanged(boolean hasFocus) {
        setLinksBtnProperty(hasFocus);
        if (hasFocus) {
            startTriggerFocusEvent();
        }
    }

    private void setCustomClickListener() {
        itemView.setOnClickListener(view -> listItemConfigHelper.getItemClickListener().call(getItemSummary()));
    }

    private void setLinksBtnProperty(boolean focusState) {
        PageEntryProperties rowProperties = listItemConfigHelper.getRowProperties();
        ColorProperty clrProperty = rowProperties.getColorProperty(PropertyKey.TEXT_COLOR);
        ColorProperty clrBg = rowProperties.getColorProperty(PropertyKey.BACKGROUND_COLOR);
        if (focusState) {
            // Focused style: the selected text color on a rounded focused background; no stroke
            // color from the row is applied.
            linksButton.setTextColor(itemView.getContext().getResources().getColor(R.color.button_selected_color));
            linksButton.setBackground(itemView.getResources().getDrawable(R.drawable.rounded_corner_focused));
        } else {
            linksButton.setTextColor(itemView.getContext().getResources().getColor(R.color.button_normal_color));
            linksButton.setBackground(itemView.getResources().getDrawable(R.drawable.tx1_link_btn));
            // The cast assumes tx1_link_btn is a shape drawable; mutate() gives this button its
            // own copy, so setting the stroke does not change other buttons using the same
            // drawable.
            GradientDrawable drawable = (GradientDrawable) linksButton.getBackground();
            drawable.mutate();
            // The row's background color becomes the button's stroke; a string Color.parseColor
            // rejects is logged, and the drawable's own stroke stays.
            if (clrBg != null && !StringUtils.isNull(clrBg.getColor())) {
                try {
                    drawable.setStroke((int) itemView.getResources().getDimension(R.dimen.width_tx1_btn_stoke), Color.parseColor(clrBg.getColor()));
                } catch (Exception e) {
                    AxisLogger.instance().e(TAG, "Color is incorrect: " + clrBg.getColor(), e);
                }
            }
        }

        if (clrProperty != null) {
            // Applied last in both states, so a configured text color overrides the focused or
            // normal color set above.
            PageUiUtils.setTextColorProperty(linksButton, clrProperty);
        }
    }
}
