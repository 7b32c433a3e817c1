/*
 * Full-screen dialog with five star buttons that rates a title on a 2 to 10 scale in steps of 2.
 * newInstance packs the title and current rating into arguments, and onCreate reads them back.
 * onCreateView wires the stars and focuses the star that matches the current rating. When a star's
 * focus changes, the row is repainted: stars before it blue, that star with the focused drawable,
 * and later stars gray. Clicking a star passes its value to the listener set through
 * setRatingListener.
 */
package axis.androidtv.sdk.app.template.page.itemdetail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;

@SuppressWarnings({
        "PMD.AccessorMethodGeneration",
        "PMD.TooManyMethods",
        "PMD.DataflowAnomalyAnalysis",
        "PMD.CyclomaticComplexity"
})
public class RateDialogFragment extends BaseDialogFragment {

    private static final String ARG_RATE_TITLE = "rating_title";
    private static final String ARG_RATE_NUMBER = "rating_number";

    // Star n stands for rating 2n, so a stored rating of 6 focuses the third star.
    private static final int STAR1_NUMBER = 2;
    private static final int STAR2_NUMBER = 4;
    private static final int STAR3_NUMBER = 6;
    private static final int STAR4_NUMBER = 8;
    private static final int STAR5_NUMBER = 10;

    private String title;
    private int ratingNum;

    private ImageButton star1;
    private ImageButton star2;
    private ImageButton star3;
    private ImageButton star4;
    private ImageButton star5;

    private Action1<Integer> ratingListener;

    public static RateDialogFragment newInstance(final String title, final int rating) {
        final Bundle args = new Bundle();
        args.putString(ARG_RATE_TITLE, title);
        // The rating travels as a string and is parsed back in onCreate.
        args.putString(ARG_RATE_NUMBER, String.valueOf(rating));

        RateDialogFragment fragment = new RateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog's view is built, so the full-screen style applies.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);

        // Arguments exist only when the fragment is built through newInstance. Without them this
        // line throws a NullPointerException.
        final Bundle args = getArguments();
        title = args.getString(ARG_RATE_TITLE);
        ratingNum = Integer.valueOf(args.getString(ARG_RATE_NUMBER));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rate_dialog, container, false);

        TextView title = rootView.findViewById(R.id.rating_title);
        // Inserts the title into the rate_title format string.
        String ratingTitle = rootView.getContext().getResources().getString(R.string.rate_title, this.title);
        title.setText(ratingTitle);

        star1 = rootView.findViewById(R.id.start1);
        star2 = rootView.findViewById(R.id.start2);
        star3 = rootView.findViewById(R.id.start3);
        star4 = rootView.findViewById(R.id.start4);
        star5 = rootView.findViewById(R.id.start5);

        setupStarButton(star1);
        setupStarButton(star2);
        setupStarButton(star3);
        setupStarButton(star4);
        setupStarButton(star5);

        // A rating of zero or below means not yet rated, and no star is focused. An off-step value
        // such as 5 falls to the default case in setupRating and also focuses none.
        if (ratingNum > 0) {
            setupRating();
        }

        return rootView;
    }

    // Must be set before any star is clicked, because the click handler calls the listener without
    // a null check.
    public void setRatingListener(final Action1<Integer> ratingListener) {
        this.ratingListener = ratingListener;
    }

    private void setupRating() {
        switch (ratingNum) {
            case STAR1_NUMBER:
                star1.requestFocus();
                break;

            case STAR2_NUMBER:
                star2.requestFocus();
                break;

            case STAR3_NUMBER:
                star3.requestFocus();
                break;

            case STAR4_NUMBER:
                star4.requestFocus();
                break;

            case STAR5_NUMBER:
                star5.requestFocus();
                break;

            default:
                break;
        }
    }

    private void setupStarButton(final ImageButton startBtn) {
        startBtn.setOnFocusChangeListener(onFocusChangeListener);
        startBtn.setOnClickListener(onClickListener);
    }

    // Field initializers run when the fragment is constructed, so both listeners exist before
    // onCreateView passes them to setupStarButton.
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.start1:
                ratingListener.call(STAR1_NUMBER);
                break;

            case R.id.start2:
                ratingListener.call(STAR2_NUMBER);
                break;

            case R.id.start3:
                ratingListener.call(STAR3_NUMBER);
                break;

            case R.id.start4:
                ratingListener.call(STAR4_NUMBER);
                break;

            case R.id.start5:
                ratingListener.call(STAR5_NUMBER);
                break;
            default:
                break;
        }
    };

    // The focus flag is ignored, so a star losing focus also repaints the row as if it were
    // focused. The star that gains focus triggers its own repaint.
    private View.OnFocusChangeListener onFocusChangeListener = (view, idFocus) -> {
        // The drawables are loaded again on every focus change, and the same Drawable instance is
        // set on several stars.
        Drawable blueStar = view.getContext().getResources().getDrawable(R.drawable.ic_star_blue);
        Drawable darkStar = view.getContext().getResources().getDrawable(R.drawable.ic_star_gray);
        Drawable focusedStar = view.getContext().getResources().getDrawable(R.drawable.ic_star_focused);

        switch (view.getId()) {
            case R.id.start1:
                onStar1Focus(focusedStar, darkStar);
                break;

            case R.id.start2:
                onStar2Focus(blueStar, focusedStar, darkStar);
                break;

            case R.id.start3:
                onStar3Focus(blueStar, focusedStar, darkStar);
                break;

            case R.id.start4:
                onStar4Focus(blueStar, focusedStar, darkStar);
                break;

            case R.id.start5:
                onStar5Focus(blueStar, focusedStar);
                break;
            default:
                break;
        }
    };

    // The first star has no stars before it, so only the focused and gray drawables are needed.
    private void onStar1Focus(final Drawable focusedStar, final Drawable darkStar) {
        star1.setBackground(focusedStar);
        star2.setBackground(darkStar);
        star3.setBackground(darkStar);
        star4.setBackground(darkStar);
        star5.setBackground(darkStar);
    }

    private void onStar2Focus(final Drawable blueStar, final Drawable focusedStar, final Drawable darkStar) {
        star1.setBackground(blueStar);
        star2.setBackground(focusedStar);
        star3.setBackground(darkStar);
        star4.setBackground(darkStar);
        star5.setBackground(darkStar);
    }

    private void onStar3Focus(final Drawable blueStar, final Drawable focusedStar, final Drawable darkStar) {
        star1.setBackground(blueStar);
        star2.setBackground(blueStar);
        star3.setBackground(focusedStar);
        star4.setBackground(darkStar);
        star5.setBackground(darkStar);
    }

    private void onStar4Focus(final Drawable blueStar, final Drawable focusedStar, final Drawable darkStar) {
        star1.setBackground(blueStar);
        star2.setBackground(blueStar);
        star3.setBackground(blueStar);
        star4.setBackground(focusedStar);
        star5.setBackground(darkStar);
    }

    // The last star has no stars after it, so no gray drawable is passed in.
    private void onStar5Focus(final Drawable blueStar, final Drawable focusedStar) {
        star1.setBackground(blueStar);
        star2.setBackground(blueStar);
        star3.setBackground(blueStar);
        star4.setBackground(blueStar);
        star5.setBackground(focusedStar);
    }
}
