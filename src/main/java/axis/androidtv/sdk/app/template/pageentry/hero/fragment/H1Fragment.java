/*
 * Renders one hero carousel card and reacts to focus and click on it. The card shows a hero image,
 * a badge, tagline, and either a text title or a branded title image. Text alignment comes from
 * the row's custom properties. A full-screen flag, stored in the arguments by newInstance, is read
 * in initialise; it sets the border padding and focus drawable in setupLayout and the hero image
 * width in onPopulate. When the card gains focus, a delayed focus event starts and reports the
 * item only if the card still has focus. A click either routes to the item's page or goes through
 * the trailer, entitlement, PIN and sign-in checks before playback.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.common.util.FragmentUtils;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseCarouselItemFragment;
import axis.androidtv.sdk.app.ui.image.AppImageType;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;

import javax.inject.Inject;

public class H1Fragment extends BaseCarouselItemFragment {
    @Inject
    PageActions pageActions;
    @Inject
    ConfigActions configActions;
    @Inject
    ProfileActions profileActions;
    @Inject
    AccountActions accountActions;

    protected LinearLayout metaDataContentLayout;
    protected ImageView imgBrandedTitleContainer;
    protected TextView txtBadge;
    protected TextView txtAssetTitle;
    protected TextView txtTagLine;
    protected ImageContainer imgHeroContainer;
    protected ImageView imgBrandedContainer;
    private View rootView;
    /**
     * Set while a focus-event timer is pending so that repeated focus changes do not start
     * overlapping timers; the completion callback clears it.
     */
    private boolean duringTriggerFocusEvent = false;

    private static final String IS_FULL_SCREEN = "isFullScreen";
    private boolean isFullScreen;

    /**
     * A new fragment normally has no arguments yet, so a fresh Bundle is created to carry the
     * flag.
     */
    public static H1Fragment newInstance(boolean isFullScreen) {
        H1Fragment fragment = new H1Fragment();
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean(IS_FULL_SCREEN, isFullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Drops the drawables from the three image views before the base class tears the view
        // down.
        clearImage(imgHeroContainer.getImageView());
        clearImage(imgBrandedContainer);
        clearImage(imgBrandedTitleContainer);

        super.onDestroyView();
    }

    @Override
    protected void initialise() {
        // Defaults to true when the argument is absent, so an instance not built through
        // newInstance behaves as full-screen. The flag is read before super.initialise, so it is
        // already set when the base initialisation runs.
        isFullScreen = FragmentUtils.getBooleanArg(this, IS_FULL_SCREEN, true);
        super.initialise();
    }

    @Override
    protected void onPopulate() {
        // Nothing is drawn until both the item and the config helper are set.
        if (itemSummary == null || listItemConfigHelper == null) {
            return;
        }

        // A full-screen card loads the image at the screen width; otherwise it uses the width the
        // config helper calculated for the item.
        imgHeroContainer.loadImage(itemSummary.getImages(),
                               listItemConfigHelper.getImageType(),
                               isFullScreen ? UiUtils.getScreenWidth(requireContext()) : listItemConfigHelper.getCalculatedItemWidth());

        UiUtils.setTextWithVisibility(txtBadge, itemSummary.getBadge());
        UiUtils.setTextWithVisibility(txtTagLine, itemSummary.getTagline());

        String assetTitle = itemSummary.getTitle();
        // There are three cases for the title. With a "brand" image, the image replaces the text
        // title and the title goes into the hero image's content description. A LINK item shows no
        // title. Any other item shows the text title.
        if (itemSummary.getImages().containsKey("brand")) {
            populateBrandedImage(imgBrandedTitleContainer, "brand");
            txtAssetTitle.setVisibility(View.GONE);
            UiUtils.setContentDescription(true, imgHeroContainer, R.string.img_dh_cd_image_suffix, assetTitle);
        } else if (itemSummary.getType() == ItemSummary.TypeEnum.LINK) {
            txtAssetTitle.setVisibility(View.GONE);
        } else {
            txtAssetTitle.setVisibility(View.VISIBLE);
            txtAssetTitle.setText(itemSummary.getTitle());
            txtAssetTitle.setContentDescription(assetTitle);
        }

        // Without a "badge" image, the badge view is hidden and the title and tagline may grow as
        // wide as the screen.
        if (itemSummary.getImages().containsKey("badge")) {
            populateBrandedImage(imgBrandedContainer, "badge");
        } else {
            imgBrandedContainer.setVisibility(View.GONE);
            txtAssetTitle.setMaxWidth(UiUtils.getScreenWidth(requireContext()));
            txtTagLine.setMaxWidth(UiUtils.getScreenWidth(requireContext()));
        }

        setupCustomProperties();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h1_carousel_item;
    }

    @Override
    protected void setupLayout(View view) {
        rootView = view;

        // In full-screen mode the border is 0, so the hero image gets no padding.
        int focusBorderSize = isFullScreen ? 0 : (int) UiUtils.getDimensionRes(view.getContext(), R.dimen.focus_highlight_border);
        metaDataContentLayout = view.findViewById(R.id.meta_data_content);
        imgBrandedTitleContainer = view.findViewById(R.id.img_branded_title);
        txtBadge = view.findViewById(R.id.txt_badge);
        txtAssetTitle = view.findViewById(R.id.txt_asset_title);
        txtTagLine = view.findViewById(R.id.txt_tag_line);
        imgHeroContainer = view.findViewById(R.id.img_container);
        imgHeroContainer.getImageView().setVisibility(View.VISIBLE);
        imgHeroContainer.setPadding(focusBorderSize, focusBorderSize, focusBorderSize, focusBorderSize);

        imgBrandedContainer = view.findViewById(R.id.img_branded);

        view.setFocusable(true);
        // On focus the card shows the focus background and starts the delayed focus event. On blur
        // the background becomes transparent and the padding is set again, since a background
        // drawable can replace a view's padding.
        view.setOnFocusChangeListener((itemView, hasFocus) -> {
            if (hasFocus) {
                Drawable focusDrawable = view.getContext().getResources().getDrawable(isFullScreen ? R.drawable.hero_image_full_screen_focus_bg : R.drawable.hero_image_focus_bg);
                imgHeroContainer.setBackground(focusDrawable);
                startTriggerFocusEvent();
            } else {
                imgHeroContainer.setBackgroundColor(view.getContext().getResources().getColor(R.color.transparent));
                imgHeroContainer.setPadding(focusBorderSize, focusBorderSize, focusBorderSize, focusBorderSize);
            }
        });
        view.setOnClickListener(itemView -> openPage());
    }

    @Override
    protected void setupCustomProperties() {
        // Nothing changes when the row has no properties. Horizontal alignment defaults to LEFT;
        // only RIGHT moves the badge image to the parent's end. Vertical alignment defaults to
        // BOTTOM: the bottom rule is set first, then PageUiUtils applies the configured value.
        PageEntryProperties rowProperties = listItemConfigHelper.getRowProperties();
        if (rowProperties != null) {
            PropertyValue textAlignment = rowProperties.getCustomPropertyValue(PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT);
            PageUiUtils.setTextAlignment(textAlignment, txtAssetTitle);
            PageUiUtils.setTextAlignment(textAlignment, txtTagLine);
            PageUiUtils.setLinearLayoutGravity(textAlignment, metaDataContentLayout);
            if (textAlignment.equals(PropertyValue.RIGHT)) {
                UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_END, imgBrandedContainer, true);
                UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_START, imgBrandedContainer, false);
            }

            PropertyValue verticalGravity = rowProperties.getCustomPropertyValue(PropertyKey.TEXT_VERTICAL_ALIGNMENT, PropertyValue.BOTTOM);
            UiUtils.setRelativeLayoutRule(RelativeLayout.ALIGN_PARENT_BOTTOM, metaDataContentLayout, true);
            PageUiUtils.setRelativeLayoutRules(verticalGravity, metaDataContentLayout);
        }
    }

    private void openPage() {
        // Items that are neither PROGRAM nor TRAILER open the page found for their path; PROGRAM
        // and TRAILER items go to playback. The click listener is called in both cases, after
        // navigation has started.
        if (itemSummary.getType() != ItemSummary.TypeEnum.PROGRAM &&
                itemSummary.getType() != ItemSummary.TypeEnum.TRAILER) {
            PageRoute pageRoute = pageActions.lookupPageRouteWithPath(itemSummary.getPath());
            if (pageRoute != null) {
                pageActions.changePage(pageRoute.getPath(), false);
            } else {
                Toast.makeText(getContext(), "Page template not yet implemented", Toast.LENGTH_SHORT).show();
            }
        } else {
            playWatched(itemSummary, requireContext());
        }
        triggerItemClickEvent();
    }

    private void startTriggerFocusEvent() {
        if (duringTriggerFocusEvent) {
            return;
        }
        duringTriggerFocusEvent = true;
        // When the completable from CommonUtils finishes, the listener gets the item only if the
        // card still holds focus. The subscription is added to disposables so it can be released
        // with the fragment.
        disposables.add(CommonUtils.createFocusEventCompletable()
                .subscribe(() -> {
                    if (rootView.hasFocus() && listItemConfigHelper.getTriggerFocusEventListener() != null) {
                        listItemConfigHelper.getTriggerFocusEventListener().call(itemSummary);
                    }
                    duringTriggerFocusEvent = false;
                }));
    }

    private void triggerItemClickEvent() {
        if (listItemConfigHelper != null && listItemConfigHelper.getItemClickListener() != null) {
            listItemConfigHelper.getItemClickListener().call(itemSummary);
        }
    }

    /**
     * Loads the image at half the screen width, e.g. 960 for a 1920-pixel screen, and the Image
     * data derives the matching height.
     */
    private void populateBrandedImage(ImageView imageView, String imageType) {
        imageView.setVisibility(View.VISIBLE);
        Image imageData = new Image(AppImageType.fromString(imageType), itemSummary.getImages().get(imageType));
        int width = UiUtils.getScreenWidth(requireContext()) / 2;
        int height = imageData.calculateHeight(width);
        imageLoader.loadImage(imageView, itemSummary.getImages(), AppImageType.fromString(imageType), width, height, null);
    }

    private void clearImage(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    private boolean isPinClassificationSummary(ClassificationSummary classificationSummary) {
        return CommonUtils.isPinClassificationSummary(configActions, profileActions, classificationSummary);
    }

    /**
     * Checks run in order. A TRAILER goes to trailer handling. A free or entitled item opens the
     * PIN page when its classification needs a PIN, and the player otherwise. An authorized user
     * without entitlement gets the sign-up page, and anyone else gets the two-way sign-in screen.
     */
    private void playWatched(ItemSummary item, Context context) {
        if (item.getType() == ItemSummary.TypeEnum.TRAILER) {
            handleTrailerPlayback(item, context);
        } else if (CommonUtils.isFreeOrHasEntitlement(accountActions.getAccountModel(), item)) {
            if (isPinClassificationSummary(item.getClassification())) {
                OpenPageUtils.openEnterPinPage(requireActivity(), item.getId());
            } else {
                OpenPageUtils.openPlayerPageForResult(context, item.getId());
            }
        } else if (accountActions.isAuthorized()) {
            openSignUpPage();
        } else {
            openSignInPage(item);
        }
    }

    private void handleTrailerPlayback(ItemSummary item, Context context) {
        // A signed-out user plays the trailer without a PIN check; a signed-in user gets the PIN
        // page when the classification needs one.
        if (!accountActions.isAuthorized()) {
            OpenPageUtils.openPlayerPageForResult(context, item.getId());
        } else if (isPinClassificationSummary(item.getClassification())) {
            OpenPageUtils.openEnterPinPage(requireActivity(), item.getId());
        } else {
            OpenPageUtils.openPlayerPageForResult(context, item.getId());
        }
    }

    private void openSignInPage(ItemSummary item) {
        OpenPageUtils.openTwoWaySignInScreen(requireContext(), new SignInMode.TwoWay(), item.getId());
    }

    private void openSignUpPage() {
        // Does nothing when the hosting activity is not MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openSignUpActivity();
        }
    }
}
