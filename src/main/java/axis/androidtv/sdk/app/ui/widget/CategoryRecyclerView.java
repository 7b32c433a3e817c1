/*
 * Vertical list of page rows for a D-pad TV interface that steers focus between nested rows itself
 * and keeps a footer row sized to the content. Each key passes through dispatchKeyEvent: the
 * scroll helper is reset, the hold-down flag is updated, too-frequent presses are swallowed, and
 * then processKeyEvent picks a direction handler that may move focus and consume the key. Later
 * focus changes come back through requestChildFocus, which can scroll the newly focused row onto
 * the screen with scrollForFocus. The pageScrollHelper comes from a CustomLayoutManager and is
 * shared by the key and focus paths. Separately, onSizeChanged and the delayed refreshBottomEntry
 * add or remove a "Detail Page Bottom" footer depending on whether the list overflows the screen.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.PageTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BasePageEntryAdapter;
import axis.androidtv.sdk.app.ui.scroll.PageScrollHelper;
import axis.androidtv.sdk.app.ui.scroll.ScrollType;
import axis.androidtv.sdk.app.ui.scroll.ScrollUtils;
import axis.androidtv.sdk.app.utils.PageUiUtilsKt;
import axis.androidtv.sdk.app.utils.Throttler;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;

public class CategoryRecyclerView extends RecyclerView {

    /**
     * Delay passed to RxUtils.createDelayCompletable by refreshBottomEntry before the footer check
     * runs again.
     */
    public static final int REFRESH_BOTTOM_ENTRY_DELAY = 300;

    /**
     * Passed to Handler.postDelayed, so in milliseconds: how long handleH5Down keeps the negative
     * bottom margin before restoring margin_bottom_list.
     */
    private static final int H5_DOWN_DELAY = 100;
    /**
     * Bottom margin set for a moment on the focused row during a down move inside
     * h5_metadata_layout.
     */
    private static final int H5_GAP_OFFSET = -50;
    /**
     * Pixels scrolled down on API 23 and below when no view is found below the focus, before
     * searching once more.
     */
    private static final int SCROLL_FOCUS_DOWN = 40;
    /**
     * Clearance kept below a focused row: with a 1080 screen, a child at y 900 and 100 high gives
     * 900 + 100 + 100 = 1100 ≥ 1080, so the row is scrolled.
     */
    private static final int DEFAULT_CUSTOM_SCROLL_OFFSET = 100;

    /**
     * Previous dispatched key, compared in refreshDispatchFlag and read by getLastKeyCode.
     */
    private KeyEvent lastKeyEvent;

    private boolean isFreeze = false;
    /**
     * A too-frequent ACTION_DOWN is returned as handled, so neither the custom handlers nor
     * RecyclerView see it.
     */
    private final Throttler throttler = new Throttler();
    /**
     * Only set from a CustomLayoutManager; it may be null, and the key and focus paths check for
     * that before reading the scroll type.
     */
    protected PageScrollHelper pageScrollHelper;

    /**
     * Recomputed for every dispatched key, and visible to subclasses.
     */
    protected boolean isHoldDown = false;
    /**
     * Holds the delayed footer refresh subscriptions so they can be dropped on detach.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public CategoryRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CategoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only a CustomLayoutManager supplies a scroll helper; with any other manager the field keeps
     * its current value.
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof CustomLayoutManager) {
            pageScrollHelper = ((CustomLayoutManager) layout).getPageScrollHelper();
        }
    }

    /**
     * The reset and the hold-down update run for every event, even ones the throttler then
     * swallows. Only events that get past it reach the custom focus handling, and anything that
     * handling leaves unconsumed goes to the normal RecyclerView dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        preDispatchKeyEvent(event);
        refreshDispatchFlag(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN && throttler.isEventTooFrequent()) {
            return true;
        }
        if (onDispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Resets the helper on each ACTION_DOWN, before any focus change that press causes reaches
     * postRequestChildFocus.
     */
    protected void preDispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && pageScrollHelper != null) {
            pageScrollHelper.reset();
        }
    }

    /**
     * Key-up events are never consumed here. Other actions go to processKeyEvent, and a true
     * result stops the event.
     */
    protected boolean onDispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                FocusFinder.getInstance().findNextFocus(this, getFocusedChild(), FOCUS_UP);
            }
        } else {
            return processKeyEvent(event);
        }
        return false;
    }

    /**
     * The helper gets its default scroll for the new focus before the base class moves focus;
     * postRequestChildFocus then decides whether the row has to be scrolled into view.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        preRequestChildFocus(focused);
        super.requestChildFocus(child, focused);
        postRequestChildFocus(child, focused);
    }

    protected void preRequestChildFocus(View focused) {
        ScrollUtils.setDefaultScroll(focused, pageScrollHelper);
    }

    /**
     * Does nothing during a smooth scroll or layout pass, or when a helper exists whose scroll
     * type is not CUSTOM_REQUEST_ON_SCREEN.
     */
    protected void postRequestChildFocus(View child, View focused) {
        if (getLayoutManager().isSmoothScrolling() || isComputingLayout()) {
            return;
        }

        if ((pageScrollHelper != null) && pageScrollHelper.getScrollType() != ScrollType.CUSTOM_REQUEST_ON_SCREEN) {
            return;
        }

        Object tag = focused.getTag(R.string.key_no_scroll_tag);

        // The tag stores a resource id. Only a value equal to R.string.key_no_scroll_tag stops
        // scrolling; any other non-null tag lets the scroll go ahead and makes scrollForFocus jump
        // instead of animate.
        if (tag != null) {
            int stringKey = Integer.valueOf(tag.toString());
            if (stringKey == R.string.key_no_scroll_tag) {
                return;
            }
        }

        // Screen y of the row: a negative top, or a bottom within DEFAULT_CUSTOM_SCROLL_OFFSET of
        // the screen edge, triggers a scroll. previousChild is true when the row starts below the
        // screen top.
        int[] offset = new int[2];
        child.getLocationOnScreen(offset);
        int screenHeight = UiUtils.getScreenHeight(child.getContext());
        if ((offset[1] < 0) || (offset[1] + child.getHeight() + DEFAULT_CUSTOM_SCROLL_OFFSET >= screenHeight)) {
            scrollForFocus(child, tag, offset[1] > 0);
        }
    }

    public boolean getFreezeState() {
        return isFreeze;
    }

    public void setFreezeState(boolean flag) {
        isFreeze = flag;
    }

    /**
     * Returns 0, which is KeyEvent.KEYCODE_UNKNOWN, before any key has been dispatched.
     */
    public int getLastKeyCode() {
        if (lastKeyEvent != null) {
            return lastKeyEvent.getKeyCode();
        }
        return 0;
    }

    /**
     * Return true to make the key event to be dispatched to the view tree.
     */
    private boolean isDispatchKeyEvent(View view, int keyCode) {
        // A true result from the up or down checks forces false here, so processKeyEvent goes on
        // to move focus itself. Otherwise the first child of the focused group decides.
        if (view instanceof ViewGroup) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (handleIsDispatchUp(view)) {
                    return false;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (handleIsDispatchDown(view)) {
                    return false;
                }
            }
            return handleFirstChild((ViewGroup) view);
        }
        return false;
    }

    /**
     * True, meaning the view tree handles the key, when the first child wraps a RecyclerView as
     * its own first child, or when its plain tag equals the key_dh_view_holder_tag string. A
     * visible seasons_tab_layout carrying the reset-child-focus marker returns false before that
     * tag is checked.
     */
    private boolean handleFirstChild(ViewGroup viewGroup) {
        View firstChild = viewGroup.getChildAt(0);
        if (firstChild instanceof ViewGroup) {
            if ((((ViewGroup) firstChild).getChildAt(0) instanceof RecyclerView)) {
                return true;
            }

            View seasonTabLayout = firstChild.findViewById(R.id.seasons_tab_layout);
            if (seasonTabLayout != null && seasonTabLayout.getVisibility() == VISIBLE) {
                Object tag = seasonTabLayout.getTag(R.string.key_reset_child_focus);
                // A missing key_reset_child_focus tag is treated as absent.
                if (tag != null && Integer.valueOf(tag.toString()) == R.string.key_reset_child_focus) {
                    return false;
                }
            }

            if (firstChild.getTag() != null) {
                String tag = firstChild.getTag().toString();
                String dhTag = getContext().getResources().getString(R.string.key_dh_view_holder_tag);
                return dhTag.equals(tag);
            }
        }
        return false;
    }

    /**
     * The casts require views with these ids to be CustomLinerLayout instances. When the focus is
     * the season selector or a direct child of the seasons tab, that layout is told performDown
     * and true is returned. Otherwise only an h5 metadata list is notified.
     */
    private boolean handleIsDispatchDown(View view) {
        if (view.getId() == R.id.season_selector_btn_layout) {
            CustomLinerLayout cViewSummaryHolder = (CustomLinerLayout) view;
            cViewSummaryHolder.performDown();
            return true;
        }

        if (view.getParent() != null && ((ViewGroup) view.getParent()).getId() == R.id.seasons_tab_layout) {
            CustomLinerLayout customLinerLayout = (CustomLinerLayout) view.getParent();
            customLinerLayout.performDown();
            return true;
        }

        performControlDown(view);

        return false;

    }

    /**
     * Looks ahead at the view that FOCUS_UP would choose. A target inside a CustomTableRow returns
     * true at once and skips performControlDown. A target whose parent carries
     * key_focus_memory_for_h5 has its no-scroll tag cleared, so postRequestChildFocus may scroll
     * for it.
     */
    private boolean handleIsDispatchUp(View view) {
        View focusComingView = FocusFinder.getInstance().findNextFocus(CategoryRecyclerView.this, view, View.FOCUS_UP);
        if (focusComingView != null && focusComingView.getParent() != null
                && focusComingView.getParent() instanceof CustomTableRow) {
            return true;
        }

        if (focusComingView != null && focusComingView.getParent() != null) {
            if (focusComingView.getParent() instanceof View) {
                if (((View) focusComingView.getParent()).getTag(R.string.key_focus_memory_for_h5) != null) {
                    focusComingView.setTag(R.string.key_no_scroll_tag, null);
                }
            }
        }
        performControlDown(view);

        return false;
    }

    /**
     * Applies only when the grandparent is h5_metadata_layout; the parent must then be a
     * CustomRecycleView.
     */
    private void performControlDown(View view) {
        if (view.getParent() != null
                && view.getParent().getParent() != null
                && ((ViewGroup) view.getParent().getParent()).getId() == R.id.h5_metadata_layout) {
            CustomRecycleView customRecycleView = (CustomRecycleView) view.getParent();
            customRecycleView.performControlDown();
        }
    }

    /**
     * Inside an h7_list_item or h7_list_item_reverse grid, the key is handled as coming from this
     * list's directly focused child rather than the inner cell; that child may be null, which
     * processKeyEvent checks.
     */
    private View resetFocusView(View focusView) {
        if (focusView.getParent() instanceof GridLayout) {
            GridLayout gridLayout = (GridLayout) focusView.getParent();
            if ((gridLayout.getId() == R.id.h7_list_item) || (gridLayout.getId() == R.id.h7_list_item_reverse)) {
                focusView = getFocusedChild();
            }
        }
        return focusView;
    }

    /**
     * Acts only below API 23 and only for views inside h5_metadata_layout: the focused row's
     * bottom margin is set to H5_GAP_OFFSET, then restored to margin_bottom_list after
     * H5_DOWN_DELAY.
     */
    private void handleH5Down(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // fix down adjust over 23
            return;
        }

        // fix down auto adjust
        if (view.getParent() != null
                && view.getParent().getParent() != null
                && ((ViewGroup) view.getParent().getParent()).getId() == R.id.h5_metadata_layout) {

            final View currentView = getFocusedChild();
            if (currentView == null) {
                return;
            }
            MarginLayoutParams layoutParams = (MarginLayoutParams) currentView.getLayoutParams();

            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    H5_GAP_OFFSET);
            currentView.setLayoutParams(layoutParams);

            // A no-argument Handler posts to the current thread's looper, which is the UI thread
            // during key dispatch. The restore targets the row captured here, even if focus has
            // moved on by then.
            new Handler().postDelayed(() -> {
                MarginLayoutParams layoutParams1 = (MarginLayoutParams) currentView.getLayoutParams();
                int topOff = (int) UiUtils.getDimensionRes(getContext(), R.dimen.margin_bottom_list);
                layoutParams1.setMargins(layoutParams1.leftMargin,
                        layoutParams1.topMargin,
                        layoutParams1.rightMargin,
                        topOff);
                currentView.setLayoutParams(layoutParams1);
            }, H5_DOWN_DELAY);
        }
    }

    /**
     * Requires the context to be an Activity that has a current focus, since requireNonNull throws
     * otherwise. False hands the key to normal dispatch; true means focus was moved or the key was
     * held here.
     */
    private boolean processKeyEvent(KeyEvent event) {

        View focusView = resetFocusView(Objects.requireNonNull(((Activity) getContext()).getCurrentFocus()));

        if (focusView == null || isDispatchKeyEvent(focusView, event.getKeyCode())) {
            return false;
        }

        int viewId = focusView.getId();

        // Keys on the expanded description scroll view are never handled here.
        if (viewId == R.id.scrollview_expanded_description) {
            return false;
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                if (handleDispatchUp(focusView)) {
                    return true;
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (handleDispatchDown(focusView)) {
                    return true;
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (handleDispatchLeft(focusView)) {
                    return true;
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (handleDispatchRight(focusView)) {
                    return true;
                }
                break;
            }
            default:
                break;
        }

        return false;
    }

    /**
     * For these ids, left and right are consumed without any focus move, so focus stays on the
     * view. Left covers a1_view_holder_layout, btn_view_description and back_to_top; right covers
     * a1_view_holder_layout, parental_lock_holder and back_to_top.
     */
    private boolean handleDispatchLeft(View focusView) {
        return focusView.getId() == R.id.a1_view_holder_layout
                || focusView.getId() == R.id.btn_view_description
                || focusView.getId() == R.id.back_to_top;
    }

    private boolean handleDispatchRight(View focusView) {
        return focusView.getId() == R.id.a1_view_holder_layout
                || focusView.getId() == R.id.parental_lock_holder
                || focusView.getId() == R.id.back_to_top;
    }

    /**
     * The new event is compared with the previous one before it replaces it. Two DPAD_DOWN
     * ACTION_DOWN events in a row, as from a held key, give true; a DPAD_DOWN key-up following a
     * key-down gives false.
     */
    private void refreshDispatchFlag(KeyEvent event) {
        isHoldDown = (lastKeyEvent != null)
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)
                && (event.getAction() == lastKeyEvent.getAction())
                && (event.getKeyCode() == lastKeyEvent.getKeyCode());

        lastKeyEvent = event;
    }

    /**
     * Moves focus itself to the target chosen by resetDownView. A parent that resets child focus
     * takes priority; cs_row_item_layout targets are left to default dispatch. When focus leaves a
     * HeroCarouselViewPager, its auto scroll is restarted after the move. With no target, false
     * lets RecyclerView search.
     */
    private boolean handleDispatchDown(View focusView) {
        handleH5Down(focusView);
        View nextView = resetDownView(focusView);

        if (nextView != null) {
            if (resetNextViewChildFocus(nextView)) {
                return true;
            }

            if (nextView.getId() == R.id.cs_row_item_layout) {
                return false;
            }

            nextView.requestFocus();

            if (focusView.getParent() instanceof HeroCarouselViewPager) {
                HeroCarouselViewPager heroCarouselViewPager = (HeroCarouselViewPager) focusView.getParent();
                heroCarouselViewPager.startAutoScroll();
            }

            return true;
        }
        return false;
    }

    /**
     * Any non-null target consumes the key, either through a parent's child-focus reset or a
     * direct requestFocus.
     */
    private boolean handleDispatchUp(View focusView) {
        View nextView = resetUpView(focusView);
        if (nextView != null) {
            if (resetNextViewChildFocus(nextView)) {
                return true;
            }
            nextView.requestFocus();
            return true;
        }
        return false;
    }

    @Nullable
    private View resetUpView(View focusView) {
        // The search runs from this RecyclerView. A target tagged key_skip_tag is marked with the
        // up direction, then swapped for the next view above when that view has no skip tag. If
        // the next view above also has the skip tag, the first target is kept.
        View nextView = FocusFinder.getInstance().findNextFocus(this, focusView, FOCUS_UP);
        if (nextView != null) {
            if (nextView.getTag(R.string.key_skip_tag) != null) {
                nextView.setTag(R.string.key_event_direction, FOCUS_UP);
                View furtherView = FocusFinder.getInstance().findNextFocus(this, nextView, FOCUS_UP);
                if (furtherView != null && furtherView.getTag(R.string.key_skip_tag) == null) {
                    nextView = furtherView;
                }
            }

            // Entering a cs_row_item_layout row from outside lands on the row's remembered focused
            // view. From back_to_top, null is returned instead, so the key falls through to
            // default dispatch.
            if (focusView.getId() != R.id.cs_row_item_layout && nextView.getId() == R.id.cs_row_item_layout) {
                if (focusView.getId() == R.id.back_to_top) {
                    return null;
                }
                return ((CustomRecycleView) nextView.getParent()).getFocusedView();
            }

            // From back_to_top or d10_row_layout, focus goes to the first child of the target's
            // parent rather than the nearest view.
            if (focusView.getId() == R.id.back_to_top || focusView.getId() == R.id.d10_row_layout) {
                ViewParent parent = nextView.getParent();
                if (parent instanceof ViewGroup) {
                    return ((ViewGroup) parent).getChildAt(0);
                }
                return null;
            }

            // Records the d1 item as its list's focused view, so a later cs or season return can
            // find it.
            if (nextView.getId() == R.id.d1_list_row_item) {
                CustomRecycleView customRecycleView = (CustomRecycleView) nextView.getParent();
                customRecycleView.setFocusedView(nextView);
            }

            // A season tab restores the position stored in its layout's tag, or position 0 when
            // the tag is empty.
            if (nextView.getId() == R.id.season_tab_item_layout) {
                CustomLinerLayout customLinerLayout = (CustomLinerLayout) (nextView.getParent());
                Integer position = (Integer) (customLinerLayout.getTag());
                if (position != null) {
                    customLinerLayout.setFocusedView(position);
                } else {
                    customLinerLayout.setFocusedView(0);
                }
            }
        }
        return nextView;
    }

    @Nullable
    private View resetDownView(View focusView) {
        // On API 23 and below, an empty result leads to one scroll by SCROLL_FOCUS_DOWN and a
        // single retry, which may bring a lower child into the layout.
        View nextView = FocusFinder.getInstance().findNextFocus(CategoryRecyclerView.this, focusView, View.FOCUS_DOWN);

        if (Build.VERSION.SDK_INT <= 23 && nextView == null) {
            scrollBy(0, SCROLL_FOCUS_DOWN);
            nextView = FocusFinder.getInstance().findNextFocus(CategoryRecyclerView.this, focusView, View.FOCUS_DOWN);
        }

        if (nextView != null) {
            setDownViewTag(nextView);
            performKeyDown();
            // From a season description, focus goes into the sibling rv_list_item list: to its
            // remembered focus, or to its first child when none is remembered.
            if (nextView.getId() == R.id.txt_season_description_layout) {
                RelativeLayout relativeLayout = (RelativeLayout) nextView.getParent();
                CustomRecycleView listView = relativeLayout.findViewById(R.id.rv_list_item);
                if (listView != null) {
                    return listView.getFocusedView() == null ? listView.getChildAt(0) : listView.getFocusedView();
                }
            }

            // Leaving the hero carousel into a CustomRecycleView lands on that list's first child
            // instead of the nearest one.
            if ((focusView.getParent() instanceof HeroCarouselViewPager)
                    && nextView.getParent() != null
                    && (nextView.getParent() instanceof CustomRecycleView)) {
                return ((CustomRecycleView) nextView.getParent()).getChildAt(0);
            }
        }
        return nextView;
    }

    /**
     * Marks a skip-tagged target with the down direction, matching the up case in resetUpView.
     */
    private void setDownViewTag(View nextView) {
        if (nextView.getTag(R.string.key_skip_tag) != null) {
            nextView.setTag(R.string.key_event_direction, FOCUS_DOWN);
        }
    }

    /**
     * The Activity's current focus is still the view being left here, because handleDispatchDown
     * requests focus only after resetDownView returns. An item in item_detail_main_actions
     * notifies its CustomTableRow.
     */
    private void performKeyDown() {
        View currentView = ((Activity) getContext()).getCurrentFocus();
        if (currentView != null && ((ViewGroup) currentView.getParent()).getId() == R.id.item_detail_main_actions) {
            CustomTableRow tableRow = (CustomTableRow) currentView.getParent();
            tableRow.performKeyDown();
        }
    }

    /**
     * A d2_list_row_item takes focus directly. Otherwise a CustomLinerLayout or CustomTableRow
     * parent whose key_reset_child_focus tag holds that same id picks the child through
     * resetChildFocus. True means focus has already been handled.
     */
    private boolean resetNextViewChildFocus(View nextView) {
        if (nextView.getId() == R.id.d2_list_row_item) {
            nextView.requestFocus();
            return true;
        } else if (nextView.getParent() != null) {
            if (nextView.getParent() instanceof CustomLinerLayout) {
                Object tag = ((CustomLinerLayout) nextView.getParent()).getTag(R.string.key_reset_child_focus);
                if (tag != null && Integer.valueOf(tag.toString()) == R.string.key_reset_child_focus) {
                    ((CustomLinerLayout) nextView.getParent()).resetChildFocus();
                    return true;
                }
            } else if (nextView.getParent() instanceof CustomTableRow) {
                Object tag = ((CustomTableRow) nextView.getParent()).getTag(R.string.key_reset_child_focus);
                if (tag != null && Integer.valueOf(tag.toString()) == R.string.key_reset_child_focus) {
                    ((CustomTableRow) nextView.getParent()).resetChildFocus();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The row must carry its adapter position under key_list_item_for_category_recyclerview;
     * untagged rows are not scrolled. With a CustomLayoutManager, a non-null no-scroll tag jumps
     * the row to the top (offset 0) without animation, and otherwise it smooth-scrolls with
     * previousChild. Other LinearLayoutManagers do a plain smooth scroll.
     */
    private void scrollForFocus(View view, Object tag, boolean previousChild) {
        Object tagObject = view.getTag(R.string.key_list_item_for_category_recyclerview);

        if (tagObject != null) {
            int pos = Integer.parseInt(tagObject.toString());
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

            if (layoutManager instanceof CustomLayoutManager) {
                if (tag != null) {
                    layoutManager.scrollToPositionWithOffset(pos, 0);
                } else {
                    ((CustomLayoutManager) layoutManager).smoothScrollToPosition(pos, previousChild);
                }
            } else {
                layoutManager.smoothScrollToPosition(this, null, pos);
            }
        }
    }

    /**
     * CompositeDisposable.clear disposes pending delayed checks but leaves the composite usable,
     * so refreshBottomEntry still works after reattachment.
     */
    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        super.onDetachedFromWindow();
    }

    /**
     * A size change can change whether the list overflows the screen, so the footer is checked
     * again at once.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        addOrRemoveBottomEntry();
    }

    /**
     * Delayed form of the check made in onSizeChanged; the subscription is kept in disposables.
     */
    public void refreshBottomEntry() {
        disposables.add(RxUtils.createDelayCompletable(REFRESH_BOTTOM_ENTRY_DELAY)
                .subscribe(this::addOrRemoveBottomEntry));
    }

    /**
     * Runs only for BasePageEntryAdapter pages that are not terms-and-conditions. The list's
     * bottom in window coordinates is its top y plus its height: a top of 120 with a height of
     * 1000 gives 1120 ≥ 1080, so the footer is added. A shorter list has it removed.
     */
    private void addOrRemoveBottomEntry() {
        if (!(getAdapter() instanceof BasePageEntryAdapter)) {
            return;
        }

        final BasePageEntryAdapter adapter = (BasePageEntryAdapter) getAdapter();
        if (PageUiUtilsKt.isTermsConditionsPage(adapter.getPagePath())) {
            return;
        }

        int[] xyPosition = new int[2];
        getLocationInWindow(xyPosition);

        final int contentYPosition = xyPosition[1] + getHeight();
        if (isContentOutOfScreen(contentYPosition, adapter)) {
            addBottomEntry(adapter);
        } else {
            removeBottomEntry(adapter);
        }
    }

    /**
     * A footer that is already the last visible item, with no vertical scroll, counts as fitting,
     * so the content is not treated as overflowing. Any exception, such as a layout manager that
     * is not a LinearLayoutManager, is logged and gives false, which removes the footer.
     */
    private boolean isContentOutOfScreen(int contentYPosition, BasePageEntryAdapter adapter) {
        try {
            int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            if (isBottomEntryAdded(adapter)
                    && lastVisibleItemPosition == adapter.getItemCount() - 1
                    && computeVerticalScrollOffset() == 0) {
                // If adapter already contains bottom entry and it's fully visible
                return false;
            }
            return contentYPosition >= UiUtils.getScreenHeight(getContext());

        } catch (Exception e) {
            AxisLogger.instance().e("Error while checking content size", e);
        }

        return false;
    }

    /**
     * The footer is recognised only by its template string on the last page entry; an empty list
     * has none.
     */
    private boolean isBottomEntryAdded(BasePageEntryAdapter adapter) {
        List<PageEntry> pageEntries = adapter.getPageEntries();
        if (pageEntries.isEmpty()) {
            return false;
        }
        return "Detail Page Bottom".equals(pageEntries.get(pageEntries.size() - 1).getTemplate());
    }

    /**
     * Adds at most one footer, and never on search pages.
     */
    private void addBottomEntry(BasePageEntryAdapter adapter) {
        PageTemplate pageTemplate = PageTemplate.fromString(adapter.getPageTemplate());
        if (!isBottomEntryAdded(adapter) && pageTemplate != PageTemplate.SEARCH) {
            PageEntry bottomEntry = new PageEntry();
            bottomEntry.setTemplate("Detail Page Bottom");
            adapter.addFooterPageRow(bottomEntry);
        }
    }

    /**
     * Removes the footer only when the last entry is that footer.
     */
    private void removeBottomEntry(BasePageEntryAdapter adapter) {
        if (isBottomEntryAdded(adapter)) {
            adapter.removeFooterPageRow();
        }
    }
}
