/*
 * Draws a vertical bar holding a title line above a secondary title line, both built in code
 * rather than inflated from a layout. The bar and each line can be shown or hidden on their own.
 */
package uk.co.quarator.smpan.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar over the top of the video with the content's title and secondary title.
 */
public final class TopBar extends LinearLayout implements TopBarScene {
    private final TextView title;
    private final TextView secondaryTitle;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A vertical orientation stacks the views in the order they are added, which puts the
        // title above the secondary title.
        setOrientation(VERTICAL);
        title = new TextView(context);
        secondaryTitle = new TextView(context);
        addView(title);
        addView(secondaryTitle);
    }

    @Override
    public void hide() {
        // GONE also removes the bar from layout, so it takes up no space while hidden.
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void showTitle(String titleText) {
        title.setText(titleText);
        title.setVisibility(VISIBLE);
    }

    @Override
    public void hideTitle() {
        // Hiding a line keeps its text. The next show call replaces that text and makes the line
        // visible again.
        title.setVisibility(GONE);
    }

    @Override
    public void showSecondaryTitle(String subtitleText) {
        secondaryTitle.setText(subtitleText);
        secondaryTitle.setVisibility(VISIBLE);
    }

    @Override
    public void hideSecondaryTitle() {
        secondaryTitle.setVisibility(GONE);
    }
}
