/*
 * Shows the page's row of TV inputs. The constructor builds the row's views and starts a
 * LaunchItemEventManager whose callback is updateInputList. bindPageEntry then calls populate,
 * which creates the adapter and starts a loader on the page fragment's LoaderManager using the
 * manager's callbacks. Each update filters the inputs through the view model, hands them to the
 * adapter, and hides the row when none remain. A click opens the player for that input and records
 * the position, so focus can return to it on the next update.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.view;

import android.media.tv.TvInputInfo;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.launcher.events.LaunchItemEventManager;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.launcher.adapter.InputItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.launcher.viewmodel.InputsViewModel;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;
import axis.androidtv.sdk.app.utils.OpenPageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Set;

public class InputsViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<InputsViewModel> {

    private static final String TAG = "InputsViewHolder";

    /**
     * initLoader reuses any loader already registered under this id on the same fragment, so other
     * rows on that fragment must not use it.
     */
    private static final int INPUT_ITEM_LOADER_ID = 3;

    @BindView(R.id.txt_list_title)
    TextView title;
    @BindView(R.id.txt_list_custom_tag_line)
    TextView tagLine;
    @BindView(R.id.list_view_horizontal)
    CustomRecycleView listEntryView;

    private InputItemAdapter inputItemAdapter;
    private List<TvInputInfo> inputList;
    private final InputsViewModel inputsViewModel;
    private LaunchItemEventManager launchItemEventManager;
    private final int rowResourceId;
    /**
     * -1 means nothing has been clicked yet; getChildAt(-1) then returns null, so no focus is
     * restored.
     */
    private int lastClickPosition = -1;

    public InputsViewHolder(@NonNull View itemView, InputsViewModel inputsViewModel, int rowResourceId) {
        super(itemView);
        this.inputsViewModel = inputsViewModel;
        this.rowResourceId = rowResourceId;

        registerViewItems();

        // Created in the constructor, before populate, because populate passes its loader
        // callbacks to initLoader.
        launchItemEventManager = new LaunchItemEventManager(itemView.getContext(), this::updateInputList);
        launchItemEventManager.bindLaunchItemService();
    }

    @Override
    public void registerViewItems() {
        // addView runs first because ButterKnife.bind and setupListView then look up the row's
        // views under itemView.
        addView(rowResourceId);
        ButterKnife.bind(this, itemView);
        setupListView();
    }

    @Override
    public void populate() {
        UiUtils.setTextWithVisibility(title, inputsViewModel.getRowTitle());
        UiUtils.setTextWithVisibility(tagLine, inputsViewModel.getRowCustomTagLine());
        // A fresh adapter is made on each populate. updateInputList relies on this adapter
        // existing, so input updates must not arrive before populate runs.
        inputItemAdapter = new InputItemAdapter(this::onItemClicked, this::onItemFocused, inputsViewModel.getListItemConfigHelper());
        listEntryView.setAdapter(inputItemAdapter);
        pageFragment.getLoaderManager().initLoader(INPUT_ITEM_LOADER_ID, null,
                launchItemEventManager.createInputLoaderCallbacks());
    }

    @Override
    public void bindPageEntry(Fragment pageFragment) {
        // populate reads pageFragment, so the base call comes first.
        super.bindPageEntry(pageFragment);
        populate();
    }

    @Override
    public void initialise(InputsViewModel pageEntryData) {

    }

    @Override
    public void unbind() {

    }

    private void setupListView() {
        listEntryView.setNestedScrollingEnabled(false);
        // With no animator, the full redraws the adapter performs on each update are not animated.
        listEntryView.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(listEntryView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listEntryView.setLayoutManager(linearLayoutManager);
    }

    private void onItemClicked(int position) {
        // The position indexes the last filtered list, which is the same list the adapter shows.
        OpenPageUtils.openInputPlayer(itemView.getContext(), inputList.get(position).getId());
        lastClickPosition = position;
    }

    private void onItemFocused(Integer position) {
        AxisLogger.instance().d(TAG, "input focused, position is " + position);
    }

    private void updateInputList(Set<TvInputInfo> inputs) {
        // Restore focus to the last clicked input once the list is laid out
        listEntryView.post(new Runnable() {
            @Override
            public void run() {
                if (listEntryView.getChildAt(lastClickPosition) != null) {
                    listEntryView.getChildAt(lastClickPosition).requestFocus();
                    listEntryView.removeCallbacks(this);
                }
            }
        });
        // The view model may drop inputs, so the list shown can be shorter than the set received.
        inputList = inputsViewModel.filterInputSources(inputs);
        inputItemAdapter.onInputListUpdated(inputList);
        // The bottom margin is 0 when the list is empty, so a hidden row leaves no gap; otherwise
        // it is margin_bottom_list.
        clearVerticalMargin(0, inputList.isEmpty()
                ? 0
                : (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.margin_bottom_list));
        itemView.findViewById(R.id.list_entry_container).setVisibility(inputList.isEmpty() ? View.GONE : View.VISIBLE);
    }

}
