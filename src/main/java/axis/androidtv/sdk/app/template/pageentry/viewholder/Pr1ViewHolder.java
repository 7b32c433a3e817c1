/*
 * Inflates a given layout into the entry view and sizes a focusable, full-screen-width row that
 * holds one image, then loads the image of the view model's item. Focus and click listeners come
 * from Pr1ViewModel. After bindPageEntry, each event from the view model's focus relay calls
 * sendFocusEvent. That method lets only one pending wait run at a time, then triggers the view
 * model's focus event only if the row still has focus and an item exists.
 */
package axis.androidtv.sdk.app.template.pageentry.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.viewmodel.Pr1ViewModel;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;
import axis.androidtv.sdk.app.utils.CommonUtils;

/**
 * This is a custom PageEntry View Holder which fetch and displays a PR1 layout.
 */
public class Pr1ViewHolder extends BasePageEntryViewHolder {
    private CustomRelativeLayout currentLayout;
    private ImageContainer imageContainer;
    /**
     * Computed in setupContainerSize and used for both aspect sizing and image loading. It is 0
     * until then.
     */
    private int width = 0;
    private ImageType imageType;
    /**
     * Set while a focus wait is pending, so overlapping relay events collapse into one.
     */
    private boolean duringTriggerFocusEvent = false;
    private int itemColumn;
    private ImageLoader imageLoader;
    private Pr1ViewModel pr1ViewModel;

    public Pr1ViewHolder(View itemView, ImageType imageType, int itemColumn, int layout, Pr1ViewModel pr1ViewModel) {
        super(itemView);
        this.imageType = imageType;
        this.itemColumn = itemColumn;
        this.pr1ViewModel = pr1ViewModel;
        LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
        ViewGroup entryMainLayout = (ViewGroup) itemView;
        View pr1Layout = layoutInflater.inflate(layout, null, false);
        entryMainLayout.addView(pr1Layout);
        // The cast requires itemView to carry an Activity context; any other context throws
        // ClassCastException here.
        this.imageLoader = new ImageLoader(((Activity) itemView.getContext()));
        // Must run after the layout is added, so that rowLayout and img_container can be found,
        // and after imageLoader is assigned, because registerViewItems checks it.
        registerViewItems();
    }

    /**
     * Bind data to view model and add RX event listener
     *
     * @param pageFragment pageFragment
     */
    @Override
    public void bindPageEntry(Fragment pageFragment) {
        super.bindPageEntry(pageFragment);
        disposable.add(pr1ViewModel.getFocusEventRelay()
                .subscribe(event -> sendFocusEvent()));
    }

    /**
     * View Configuration.
     */
    private void registerViewItems() {
        currentLayout = (CustomRelativeLayout) itemView.findViewById(R.id.rowLayout);
        currentLayout.setFocusable(true);
        imageContainer = (ImageContainer) itemView.findViewById(R.id.img_container);
        // In the shown code imageLoader is always assigned before this runs, so the image view is
        // made visible.
        if (imageLoader != null) {
            imageContainer.getImageView().setVisibility(View.VISIBLE);
        }
        currentLayout.setOnFocusChangeListener(pr1ViewModel.getOnFocusChangeListener(imageContainer));
        currentLayout.setOnClickListener(pr1ViewModel.getOnClickListener(itemView.getContext()));
        // Sizing comes before populateImage so the image loads with the computed width instead of
        // 0.
        setupContainerSize();
        populateImage();
    }

    /**
     * This method is used to setup container size.
     * It also makes the component stretch horizontally.
     */
    private void setupContainerSize() {
        int offsetMargin = itemView.getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.grid_offset_margin_size);
        int numOfColumn = itemView.getContext()
                .getResources()
                .getInteger(R.integer.num_of_grid_columns);
        int gutterSize = itemView.getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.grid_gutter_size);
        int columnSize = PageUiUtils.getColumnSize(itemView.getContext(),
                offsetMargin, numOfColumn, gutterSize);
        // The item width spans itemColumn grid columns, using the grid offset, column count and
        // gutter from resources.
        width = PageUiUtils.getItemWidth(itemColumn, columnSize, gutterSize);
        imageContainer.requestAspectSizing(imageType, width);

        //Making the component stretch horizontally
        currentLayout.getLayoutParams().height = (int) itemView.getResources().getDimension(R.dimen.height_pr1_layout);
        currentLayout.getLayoutParams().width = UiUtils.getScreenWidth(itemView.getContext());
    }

    /**
     * This method is used to fetch and display image.
     */
    private void populateImage() {
        if (pr1ViewModel.getItem() != null) {
            imageContainer.loadImage(pr1ViewModel.getItem().getImages(), imageType, width);
        }
    }

    private void sendFocusEvent() {
        // Events that arrive while a wait is pending are dropped, not queued.
        if (duringTriggerFocusEvent) {
            return;
        }
        duringTriggerFocusEvent = true;
        disposable.add(CommonUtils.createFocusEventCompletable()
                .subscribe(() -> {
                    // Focus is checked again after the wait, so a row the user has already moved
                    // past triggers nothing.
                    if (currentLayout.hasFocus() && pr1ViewModel.getItem() != null) {
                        pr1ViewModel.triggerFocusEvent();
                    }
                    duringTriggerFocusEvent = false;
                }));
    }


    @Override
    public void unbind() {

    }
}
