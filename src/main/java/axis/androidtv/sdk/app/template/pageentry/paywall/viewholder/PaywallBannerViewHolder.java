/*
 * Builds the paywall banner row: a hero image from an ed1 child layout, a single-column list of
 * overlay text entries, and sign up, sign in and explore buttons. The constructor stores the view
 * model and writes padding and margin into it before registerViewItems configures views, because
 * that configuration reads the row padding back. populate runs when the page entry is bound,
 * sizing and loading the image, filling the overlay list and customising the explore button. Each
 * button click reports its current label through triggerCtaClicked and then, when the context is
 * MainActivity, asks it to open sign up, sign in or a page.
 */
package axis.androidtv.sdk.app.template.pageentry.paywall.viewholder;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.databinding.PaywallBannerViewHolderBinding;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.paywall.adapter.PaywallOverlayEd2Adapter;
import axis.androidtv.sdk.app.template.pageentry.paywall.viewmodel.PaywallBannerViewModel;
import axis.androidtv.sdk.app.utils.DeviceUtils;

public class PaywallBannerViewHolder extends BasePageEntryViewHolder
        implements PageEntrySetup<PaywallBannerViewModel> {

    private PaywallBannerViewModel paywallBannerViewModel;

    private final PaywallBannerViewHolderBinding viewBinding;

    /**
     * Order matters: initialise must run before registerViewItems, since setUpBannerProperties
     * reads getRowPadding from the model.
     */
    public PaywallBannerViewHolder(View itemView, PaywallBannerViewModel paywallBannerViewModel) {
        super(itemView);
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Inflated without attaching, then added by hand; itemView must be a ViewGroup or these
        // casts throw.
        viewBinding = PaywallBannerViewHolderBinding.inflate(inflater, (ViewGroup) itemView, false);
        ((ViewGroup) itemView).addView(viewBinding.getRoot());
        initialise(paywallBannerViewModel);
        registerViewItems();
    }

    @Override
    public void bindPageEntry(Fragment pageEntryFragment) {
        super.bindPageEntry(pageEntryFragment);
        populate();
    }

    @Override
    public void initialise(PaywallBannerViewModel paywallBannerViewModel) {
        this.paywallBannerViewModel = paywallBannerViewModel;
        // The int cast truncates the fractional pixel dimension values.
        this.paywallBannerViewModel.setRowPadding(
                (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.paywall_vertical_padding_container));
        this.paywallBannerViewModel.setContentMargin(
                (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.paywall_margin_content));
    }

    @Override
    public void registerViewItems() {
        setUpBannerProperties();
        setUpOverlayEd2List();
        setUpOverlayActionButtons();
    }

    /**
     * Strips the ed1 child down to its hero image: title, tagline, caption, row layout and focus
     * indicator are hidden, and the container can take neither focus nor clicks.
     */
    private void setUpBannerProperties() {
        viewBinding.childViewEd1.rowEntryContainer.setFocusable(false);
        viewBinding.childViewEd1.rowEntryContainer.setClickable(false);
        viewBinding.childViewEd1.rowEntryContainer.setBackgroundColor(
                itemView.getContext().getResources().getColor(R.color.transparent));
        viewBinding.childViewEd1.rowEntryContainer.setPadding(
                0, paywallBannerViewModel.getRowPadding(), 0, paywallBannerViewModel.getRowPadding());
        viewBinding.childViewEd1.rowLayout.setVisibility(View.GONE);
        viewBinding.childViewEd1.txtListTitle.setVisibility(View.GONE);
        viewBinding.childViewEd1.txtListCustomTagLine.setVisibility(View.GONE);
        viewBinding.childViewEd1.txtCaption.setVisibility(View.GONE);
        viewBinding.childViewEd1.ed1FocusIndicator.setVisibility(View.GONE);
    }

    /**
     * One-column grid of overlay rows kept out of focus; setFocusedByDefault exists only from API
     * 26, hence the version guard.
     */
    private void setUpOverlayEd2List() {
        viewBinding.paywallOverlayList.setHasFixedSize(true);
        viewBinding.paywallOverlayList.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 1);
        viewBinding.paywallOverlayList.setLayoutManager(layoutManager);
        viewBinding.paywallOverlayList.setFocusable(false);
        viewBinding.paywallOverlayList.setClickable(false);
        viewBinding.paywallOverlayList.setFocusableInTouchMode(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewBinding.paywallOverlayList.setFocusedByDefault(false);
        }
    }

    private void setUpOverlayActionButtons() {
        // Android TV shows both sign up and sign in; Fire TV and ELISA hide sign up and relabel
        // sign in. Any other device type keeps the layout's defaults.
        DeviceUtils.DeviceType deviceType = DeviceUtils.getDeviceType();
        switch (deviceType) {
            case ANDROID_TV:
                viewBinding.paywallSignUpBtn.setVisibility(View.VISIBLE);
                viewBinding.paywallSignInBtn.setText(R.string.paywall_sign_in);
                break;
            case FIRE_TV:
            case ELISA:
                viewBinding.paywallSignUpBtn.setVisibility(View.GONE);
                viewBinding.paywallSignInBtn.setText(R.string.start_watching);
                break;
        }
        viewBinding.paywallSignUpBtn.setOnClickListener(view -> openSignUpScreen());
        viewBinding.paywallSignInBtn.setOnClickListener(view -> openSignInScreen());
        // Default explore action opens a page with a null link; loadOverlayActionButtons may
        // replace this listener when the entry has a link.
        viewBinding.paywallExploreBtn.setOnClickListener(view -> openHomeScreen());
    }

    @Override
    public void populate() {
        // Dimensions must be computed first, because loadImage reads the image width and height
        // from the model.
        paywallBannerViewModel.initDimensions(itemView.getContext());
        loadImage();
        loadOverlayEntries();
        loadOverlayActionButtons();
    }

    private void loadImage() {
        ImageLoader imageLoader = new ImageLoader(pageFragment);
        // A width of 0 means no usable size, so the hero image is hidden instead of loaded.
        if (paywallBannerViewModel.getImgWidth() != 0) {
            ViewGroup.LayoutParams layoutParams = viewBinding.childViewEd1.imgHero.getLayoutParams();
            layoutParams.height = paywallBannerViewModel.getImgHeight();
            layoutParams.width = paywallBannerViewModel.getImgWidth();
            imageLoader.loadImage(viewBinding.childViewEd1.imgHero, paywallBannerViewModel.getImages(),
                    paywallBannerViewModel.getImageType(),
                    paywallBannerViewModel.getImgWidth(), paywallBannerViewModel.getImgHeight(), null);
        } else {
            viewBinding.childViewEd1.imgHero.setVisibility(View.GONE);
        }
    }

    private void loadOverlayEntries() {
        // The adapter is created only when overlay entries exist; otherwise the list is hidden and
        // keeps whatever adapter it had.
        if (paywallBannerViewModel.hasOverlappingEd2Entries()) {
            viewBinding.paywallOverlayList.setVisibility(View.VISIBLE);
            PaywallOverlayEd2Adapter ed2Adapter =
                    new PaywallOverlayEd2Adapter(paywallBannerViewModel.getProcessedPaywallPage(),
                            paywallBannerViewModel.getPaywallOverlayEd2Entries());
            viewBinding.paywallOverlayList.setAdapter(ed2Adapter);
        } else {
            viewBinding.paywallOverlayList.setVisibility(View.GONE);
        }
    }

    private void loadOverlayActionButtons() {
        String captionName = paywallBannerViewModel.getCaption();
        // The caption replaces the explore label only when non-empty; otherwise the label set
        // earlier stays.
        if (!StringUtils.isNullOrEmpty(captionName)) {
            viewBinding.paywallExploreBtn.setText(captionName);
        }

        String link = paywallBannerViewModel.getLink();
        if (!StringUtils.isNullOrEmpty(link)) {
            String processedLink = link.trim();
            // The trimmed link must be longer than one character: " / " trims to "/" and keeps the
            // default listener, while "/movies" installs a listener opening that link.
            if (processedLink.length() > 1) {
                viewBinding.paywallExploreBtn.setOnClickListener(view ->
                        openExploreScreen(processedLink));
            }
        }
        // The listener removes itself after its first global layout, so focus handling runs once
        // per call; each populate registers a fresh one.
        viewBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        retainExploreActionFocus();
                        viewBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
    }

    @Override
    public void unbind() {
    }

    @Override
    public void clearVerticalMargin(int topMargin, int bottomMargin) {
        super.clearVerticalMargin(topMargin, bottomMargin);
        // -1 means keep the current padding: clearVerticalMargin(0, -1) zeroes the top and leaves
        // the bottom as it was.
        topMargin = topMargin == -1 ? viewBinding.childViewEd1.rowEntryContainer.getPaddingTop() : topMargin;
        bottomMargin = bottomMargin == -1 ? viewBinding.childViewEd1.rowEntryContainer.getPaddingBottom() : bottomMargin;

        viewBinding.childViewEd1.rowEntryContainer.setPadding(0, topMargin, 0, bottomMargin);
    }

    private void openSignUpScreen() {
        // Reports the label as shown at click time, which differs per device type because of
        // setUpOverlayActionButtons.
        paywallBannerViewModel.triggerCtaClicked(viewBinding.paywallSignUpBtn.getText().toString());
        Context context = itemView.getContext();
        if (context instanceof MainActivity) {
            ((MainActivity) context).openSignUpActivityFromPaywall();
        }
    }

    private void openSignInScreen() {
        paywallBannerViewModel.triggerCtaClicked(viewBinding.paywallSignInBtn.getText().toString());
        Context context = itemView.getContext();
        if (context instanceof MainActivity) {
            ((MainActivity) context).openSignInActivityFromPaywall();
        }
    }

    private void openHomeScreen() {
        // Explore without a link passes null to openPageFromPaywall.
        openExploreScreen(null);
    }

    private void openExploreScreen(String link) {
        paywallBannerViewModel.triggerCtaClicked(viewBinding.paywallExploreBtn.getText().toString());
        Context context = itemView.getContext();
        if (context instanceof MainActivity) {
            ((MainActivity) context).openPageFromPaywall(link);
        }
    }

    private void retainExploreActionFocus() {
        Context context = itemView.getContext();
        if (context instanceof MainActivity) {
            // resetHomeLaunchedFromPaywall supplies the flag; focus is moved only when it returns
            // true.
            boolean focusRetainRequired = ((MainActivity) context).resetHomeLaunchedFromPaywall();
            if (focusRetainRequired) {
                // Posted so it runs after the current layout pass; sign up and sign in are made
                // unfocusable first so focus stays on the explore button.
                viewBinding.paywallExploreBtn.post(() -> {
                    viewBinding.paywallSignUpBtn.setFocusable(false);
                    viewBinding.paywallSignInBtn.setFocusable(false);
                    viewBinding.paywallExploreBtn.requestFocus();
                });

                // 300 ms later the two buttons become focusable again, restoring normal D-pad
                // navigation.
                viewBinding.paywallExploreBtn.postDelayed(() -> {
                    viewBinding.paywallSignUpBtn.setFocusable(true);
                    viewBinding.paywallSignInBtn.setFocusable(true);
                }, 300);
            }
        }
    }
}
