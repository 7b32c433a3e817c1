/*
 * Shows the account page as a vertical RecyclerView and steers D-pad focus within it. When the
 * page populates and the user is authorized, onPopulate attaches a BasePageEntryAdapter. It
 * schedules a check of the first view holder, so that an account header can signal once it is
 * filled and trigger a simulated D-pad down press. It also records whether row 0 is such a header,
 * in which case focus should start at row 1. onMainAction and tryFocusFirstItem both use that
 * recorded row to move focus back to the top. Timers are added to the inherited disposables
 * collection.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.page.base.BaseDynamicPageFragment;
import axis.androidtv.sdk.app.template.pageentry.PageEntryFactory;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.AccountHeaderViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.Ah3ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BasePageEntryAdapter;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AccountFragment extends BaseDynamicPageFragment {

    private RecyclerView accountList;
    private ProgressBar progressBar;
    private BasePageEntryAdapter pageEntryAdapter;

    /**
     * Delay in milliseconds between starting the smooth scroll to the top and asking the top row
     * for focus.
     */
    private static final int GET_FOCUS_DELAY = 200;
    /**
     * Delay in milliseconds before the adapter's first view holder is looked up, giving the list
     * time to create it.
     */
    private static final int WATCH_AH_DELAY = 200;
    private static final int SIGN_OUT_REVERSE_INDEX = 2;

    /**
     * Child index that receives focus when returning to the top. It is 0 by default and becomes 1
     * when the first entry is an AH1, AH2 or AH3 header; nothing in this class sets it back to 0.
     */
    private int firstFocusableRowPos = 0;

    @Inject
    protected AccountViewModel accountViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAddBottomFragment = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected boolean isDynamicPage() {
        return true;
    }

    @Override
    protected void setupLayout() {
        progressBar = rootView.findViewById(R.id.pb_page_load);
        accountList = rootView.findViewById(R.id.rv_list);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return accountList;
    }

    @Override
    protected void onPopulate(final Page page) {
        super.onPopulate(page);

        // For an unauthorized user, no adapter is built here, so the list keeps whatever adapter
        // it already had.
        if (accountViewModel.isAuthorized()) {
            pageEntryAdapter = new BasePageEntryAdapter(page, this, new PageEntryFactory(this, contentActions));
            accountList.setAdapter(pageEntryAdapter);
            // Only the first view holder is watched; if none exists yet, get(0) gives null and
            // nothing is watched.
            disposables.add(Observable.timer(WATCH_AH_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aLong -> watchAhState(pageEntryAdapter.getViewHolders().get(0))));

            // A page with no entries or a null first entry keeps focus at row 0.
            PageEntry firstEntry = page.getEntries().isEmpty() ? null : page.getEntries().get(0);
            // The entry's template string is mapped to the enum so it can be compared against the
            // three account header types.
            PageEntryTemplate firstEntryTemplate = firstEntry == null ? null : PageEntryTemplate.fromString(firstEntry.getTemplate());

            if (firstEntry != null && (firstEntryTemplate == PageEntryTemplate.AH1
                    || firstEntryTemplate == PageEntryTemplate.AH2
                    || firstEntryTemplate == PageEntryTemplate.AH3)) {
                /* An account header sits at the top, so focus starts at the row after it */
                firstFocusableRowPos = 1;
            }
        }
    }


    @Override
    public void onMainAction(String action) {
        // Only "back_to_top" is handled; any other action string is ignored.
        if ("back_to_top".equals(action)) {
            accountList.smoothScrollToPosition(0);
            // Focus is requested after GET_FOCUS_DELAY because the smooth scroll is animated, and
            // the target row may not be attached yet. getChildAt counts attached child views, so
            // once the list is at the top, index 1 is the row below the header. The null check
            // covers a row that is still missing.
            disposables.add(Completable.timer(GET_FOCUS_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        if (accountList.getChildAt(firstFocusableRowPos) != null) {
                            accountList.getChildAt(firstFocusableRowPos).requestFocus();
                        }
                    }));
        }
    }

    /**
     * Returns true when it moved focus or started moving it, and false when there was nothing to
     * do. For example, if the first visible position is 3, it scrolls back to the top and returns
     * true. If the position is 0 and the target row already has focus, it returns false.
     */
    public boolean tryFocusFirstItem() {
        if (accountList.getLayoutManager() == null) {
            return false;
        }

        // Assumes the list uses a LinearLayoutManager; any other manager type would fail this
        // cast.
        if (((LinearLayoutManager) accountList.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
            onMainAction("back_to_top");
            return true;
        } else {
            View firstEntry = accountList.getChildAt(firstFocusableRowPos);
            if (firstEntry != null) {
                if (firstEntry.hasFocus()) {
                    return false;
                } else {
                    firstEntry.requestFocus();
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public ProgressBar getPageProgressBar() {
        return progressBar;
    }

    private void addSignOutEntry(Page page) {
        if (accountViewModel.isAuthorized() && !isSignOutExist(page.getEntries())) {
            PageEntry signOutButton = new PageEntry();
            signOutButton.setTemplate(PageEntryTemplate.SIGN_OUT.toString());
            page.getEntries().add(signOutButton);
        }
    }

    private boolean isSignOutExist(List<PageEntry> entries) {
        if (entries.size() < 2) {
            return false;
        }

        String signOutEntryTemplate = entries.get(entries.size() - SIGN_OUT_REVERSE_INDEX).getTemplate();

        return PageEntryTemplate.SIGN_OUT.toString().equals(signOutEntryTemplate);
    }

    /**
     * Only the two account header view holder types get a populate listener; any other holder type
     * is left alone.
     */
    private void watchAhState(BasePageEntryViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        if (viewHolder instanceof AccountHeaderViewHolder) {
            ((AccountHeaderViewHolder) viewHolder).setPopulateListener(this::onAhPopulated);
        } else if (viewHolder instanceof Ah3ViewHolder) {
            ((Ah3ViewHolder) viewHolder).setPopulateListener(this::onAhPopulated);
        }
    }

    /**
     * Once the header has filled its content, a simulated D-pad down press moves focus one step
     * down from wherever it currently is.
     */
    private void onAhPopulated() {
        simulateDpadEvent(KeyEvent.KEYCODE_DPAD_DOWN);
    }
}
