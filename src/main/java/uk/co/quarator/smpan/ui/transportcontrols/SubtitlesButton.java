/*
 * A subtitles toggle built from two child views inflated from a layout, a "turn on" button and a
 * "turn off" button. Only one of them is visible at a time. The whole control starts gone.
 * showSubtitlesButton and hideSubtitlesButton set the container's visibility, while the two
 * showTurn methods swap which child is visible and update the content description to match. Click
 * handlers are wired per child through the two listener setters.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;

public final class SubtitlesButton extends FrameLayout implements SubtitleControlsScene {
    private View turnSubtitlesOnButton;
    private View turnSubtitlesOffButton;
    /**
     * Used while subtitles are on, when the "turn off" child is showing. The companion field is
     * used while they are off. The defaults apply only when no attributes are given.
     */
    private String enabledContentDescription = "Subtitles off button";
    private String disabledContentDescription = "Subtitles on button";

    public SubtitlesButton(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public SubtitlesButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SubtitlesButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * All three constructors run this, so the child views exist before any setter or show method
     * uses them.
     */
    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubtitlesButton);
            enabledContentDescription = typedArray.getString(R.styleable.SubtitlesButton_smp_subtitles_enabled_accessibility_description);
            disabledContentDescription = typedArray.getString(R.styleable.SubtitlesButton_smp_subtitles_disabled_accessibility_description);
        }

        LayoutInflater.from(context).inflate(R.layout.smp_subtitles_button, this);
        turnSubtitlesOnButton = findViewById(R.id.smp_turn_subtitles_on_button);
        turnSubtitlesOffButton = findViewById(R.id.smp_turn_subtitles_off_button);
        // Hidden until showSubtitlesButton is called, so the control doesn't appear before there
        // is something to toggle.
        setVisibility(GONE);
    }

    /**
     * Each call replaces the earlier click listener on the "turn on" child, so only the latest
     * handler runs.
     */
    @Override
    public void setTurnOnSubtitlesListener(final ButtonEvent showSubtitleListener) {
        turnSubtitlesOnButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubtitleListener.clicked();
            }
        });
    }

    @Override
    public void setTurnOffSubtitlesListener(final ButtonEvent hideSubtitleListener) {
        turnSubtitlesOffButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubtitleListener.clicked();
            }
        });
    }

    @Override
    public void hideSubtitlesButton() {
        setVisibility(GONE);
    }

    /**
     * Swapping both children together keeps exactly one of them visible, and the description tells
     * accessibility users that subtitles are currently off.
     */
    @Override
    public void showTurnSubtitlesOnButton() {
        turnSubtitlesOnButton.setVisibility(VISIBLE);
        turnSubtitlesOffButton.setVisibility(GONE);
        setContentDescription(disabledContentDescription);
    }

    @Override
    public void showSubtitlesButton() {
        setVisibility(VISIBLE);
    }

    /**
     * The mirror of showTurnSubtitlesOnButton: subtitles are on, so the "turn off" child and the
     * enabled description are used.
     */
    @Override
    public void showTurnSubtitlesOffButton() {
        turnSubtitlesOnButton.setVisibility(GONE);
        turnSubtitlesOffButton.setVisibility(VISIBLE);
        setContentDescription(enabledContentDescription);
    }
}
