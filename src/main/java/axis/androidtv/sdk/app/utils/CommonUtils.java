/*
 * Static helpers shared across the TV app: showing and hiding the soft keyboard, injecting remote
 * key presses from a background thread, briefly freezing a category list, building episode and
 * season labels, deciding whether an item is free or covered by a subscription, checking image
 * mappings, and deciding whether content needs a PIN. The PIN check compares the content's
 * classification level with the profile's minimum playback guard level, with both resolved through
 * the app config's classification table; -1 marks a level that could not be resolved. Apart from
 * the shared focus listener, the class keeps no state.
 */
package axis.androidtv.sdk.app.utils;

import android.app.Instrumentation;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Classification;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Class provides different util methods for common functionalities shared across application
 */
public class CommonUtils {
    /**
     * Delay in milliseconds for the timer returned by createFocusEventCompletable.
     */
    private static final int TRIGGER_FOCUS_EVENT_DELAY_DEFAULT = 3000;
    public static final String CLASSIFICATION_NOT_RATED = "NR";

    /**
     * Delay in milliseconds applied to simulated key presses that are not immediate.
     */
    private static final int SIMULATION_DELAY_NORMAL = 500;
    /**
     * Sentinel level returned when a classification cannot be resolved; it also means the profile
     * has no guard set.
     */
    private static final int CLASSIFICATION_NOT_SELECTED = -1;

    private CommonUtils() {
        // Hide constructor
    }

    /**
     * toggleSoftInput toggles the keyboard, so calling this while it is already showing can hide
     * it.
     */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Asks the input method to show the keyboard for this specific view; the view normally needs
     * focus for the request to take effect.
     */
    public static void showKeyboardForced(final View view) {
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Does nothing when the view is null, since hiding needs that view's window token.
     */
    public static void hideKeyboard(Context context, @Nullable View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Triggers a simulated key down event
     *
     * @param key       The key code of the event.
     * @param immediate should the event be fired without delay
     */
    public static void simulateAction(int key, boolean immediate) {
        // For example, immediate=false delays the key press by 500 ms, while immediate=true sends
        // it without waiting.
        simulateAction(key, immediate ? 0 : SIMULATION_DELAY_NORMAL);
    }

    /**
     * Each call starts a new thread, because Instrumentation.sendKeyDownUpSync blocks until the
     * event is handled and cannot run on the main thread. A delay of 0 or less skips the sleep.
     * Any failure, including interruption or a rejected injection, is only logged at info level.
     */
    public static void simulateAction(final int key, final int delay) {

        new Thread() {
            @Override
            public void run() {
                try {
                    if (delay > 0) {
                        Thread.sleep(delay);
                    }
                    final Instrumentation instrumentation = new Instrumentation();
                    instrumentation.sendKeyDownUpSync(key);
                } catch (Exception e) {
                    AxisLogger.instance().i(e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Shared listener for text inputs: gaining focus toggles the keyboard on, and losing focus
     * hides it using the view's own window token.
     */
    public static View.OnFocusChangeListener onEditTextFocusChangeListener = (v, hasFocus) -> {
        if (hasFocus) {
            CommonUtils.showKeyboard(v.getContext());
        } else {
            CommonUtils.hideKeyboard(v.getContext(), v);
        }
    };

    /**
     * Freezes CategoryRecyclerView for a certain delay.
     *
     * @param rv                   CategoryRecyclerView to be freezed
     * @param millisecondsDuration freeze time in milliseconds
     * @param vibro                currently unused
     */
    public static void freezeList(CategoryRecyclerView rv, int millisecondsDuration, boolean vibro) {
        // A null list, or one that is already frozen, is left alone, so overlapping calls do not
        // extend a freeze; the first timer unfreezes it. new Handler() binds to the calling
        // thread's looper, so this has to be called from a looper thread such as the main thread.
        if (rv != null && !rv.getFreezeState()) {
            rv.setFreezeState(true);
            new Handler().postDelayed(() -> rv.setFreezeState(false), millisecondsDuration);
        }
    }


    @NonNull
    public static String getEpisodeTitle(ItemSummary itemSummary) {
        // The episode name is used only for items of type EPISODE whose name is not null; every
        // other case falls back to the item title.
        if (itemSummary.getType().equals(ItemSummary.TypeEnum.EPISODE) && !StringUtils.isNull(itemSummary.getEpisodeName())) {
            return itemSummary.getEpisodeName();
        }
        return itemSummary.getTitle();
    }

    /**
     * Builds a label from whichever parts are present. For example, season "Season 2" with episode
     * 5 uses the season_episode string; an episode number of 0 or null counts as missing and
     * yields just "Season 2"; with neither part present, the result is null.
     */
    @Nullable
    public static String getSeasonEpisodeString(Context context, ItemSummary itemSummary) {
        if (itemSummary == null) {
            return null;
        }
        boolean hasSeasonTitle = !TextUtils.isEmpty(itemSummary.getSeasonTitle());
        boolean hasEpisodeNumber = isNumber(itemSummary.getEpisodeNumber());
        if (hasSeasonTitle && hasEpisodeNumber) {
            return context.getResources().getString(R.string.season_episode, itemSummary.getSeasonTitle(), itemSummary.getEpisodeNumber());
        } else if (hasSeasonTitle) {
            return itemSummary.getSeasonTitle();
        } else if (hasEpisodeNumber) {
            return context.getResources().getString(R.string.episode, itemSummary.getEpisodeNumber());
        }
        return null;
    }

    /**
     * Treats null, zero and negative numbers alike as having no usable episode number.
     */
    private static boolean isNumber(Integer value) {
        return value != null && value > 0;
    }

    /**
     * Returns true as soon as any offer's ownership is FREE, whatever the subscription. With null
     * or empty offers, or no free offer, the result is the account's subscription state. The
     * comparison uses the enums' string forms, so the offer's ownership must not be null.
     */
    public static boolean isFreeOrHasEntitlement(AccountModel accountModel, List<Offer> offers) {
        if (offers != null && !offers.isEmpty()) {
            for (Offer offer : offers) {
                if (Offer.OwnershipEnum.FREE.toString().equals(offer.getOwnership().toString())) {
                    return true;
                }
            }
        }
        return accountModel.isSubscribed();
    }

    public static boolean isFreeOrHasEntitlement(AccountModel accountModel, ItemSummary item) {
        return isFreeOrHasEntitlement(accountModel, item.getOffers());
    }

    /**
     * Returns true when no key in the mapping equals the requested image type's string form, so an
     * empty mapping always yields true. The loop keeps scanning after a match, and MessageFormat
     * turns each key into its string form (a null key becomes "null").
     */
    public static boolean showEmptyImg(Map<String, String> imageMapping, ImageType coverImage) {

        boolean bCoverImageExists = false;

        for (Map.Entry<String, String> entry : imageMapping.entrySet()) {
            if (MessageFormat.format("{0}", entry.getKey()).equals(coverImage.toString())) {
                bCoverImageExists = true;
            }
        }
        return !bCoverImageExists;
    }

    public static String getErrorMessage(Throwable throwable) {
        // Falls back to a fixed message when the throwable is null or its message is reported null
        // by StringUtils.isNull.
        return throwable != null && !StringUtils.isNull(throwable.getMessage()) ? throwable.getMessage() : "Unknown error";
    }

    public static Completable createFocusEventCompletable() {
        // The timer only starts when the Completable is subscribed; it then completes on the main
        // thread after 3000 ms.
        return Completable.timer(TRIGGER_FOCUS_EVENT_DELAY_DEFAULT, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    /**
     * Colours only the first occurrence of wordToSpan. The word must appear in the text, because
     * indexOf returns -1 otherwise and setSpan rejects the resulting range.
     */
    public static Spannable highLightUrlInText(Context context, String textToHighLight, String wordToSpan) {
        int color = ContextCompat.getColor(context, R.color.tealish);
        Spannable spannable = new SpannableString(textToHighLight);
        int start = textToHighLight.indexOf(wordToSpan);
        spannable.setSpan(new ForegroundColorSpan(color), start, start + wordToSpan.length(), 0);
        return spannable;
    }

    /**
     * A PIN is needed only when the profile has a guard level and the content's level is at or
     * above it. For example, with guard level 3, content at level 4 or 3 returns true and content
     * at level 2 returns false. A null summary never requires a PIN.
     */
    public static boolean isPinClassificationSummary(ConfigActions configActions, ProfileActions profileActions, @Nullable ClassificationSummary classificationSummary) {
        if (classificationSummary == null) {
            return false;
        }
        int userLevel = getMinRatingGuardLevel(configActions, profileActions);
        int contentLevel = getLevelForClassification(configActions, classificationSummary);
        return userLevel != CLASSIFICATION_NOT_SELECTED && userLevel <= contentLevel;
    }


    public static int getMinRatingGuardLevel(ConfigActions configActions, ProfileActions profileActions) {
        // Gives -1 when there is no profile model or it has no minimum playback guard.
        return getLevelForClassification(configActions, profileActions.getProfileModel() != null ? profileActions.getProfileModel().getMinRatingPlaybackGuard() : null);
    }


    /**
     * Looks the code up in the app config's classification table. A missing summary, a missing
     * code, or a code absent from the config all give -1.
     */
    private static int getLevelForClassification(ConfigActions configActions, @Nullable ClassificationSummary classificationSummary) {
        if (classificationSummary != null && classificationSummary.getCode() != null) {
            Classification classification = configActions.getAppConfigClassificationForCode(classificationSummary.getCode());
            if (classification != null) {
                return classification.getLevel();
            }
        }
        return CLASSIFICATION_NOT_SELECTED;
    }

}
