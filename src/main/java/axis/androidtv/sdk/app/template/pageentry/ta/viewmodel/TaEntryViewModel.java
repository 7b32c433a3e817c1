package axis.androidtv.sdk.app.template.pageentry.ta.viewmodel;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemDetailType;
import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.TextUtilsCompat;

import io.reactivex.Single;

import java.text.MessageFormat;

import javax.annotation.Nullable;

/**
 * List Entry for page entries of type TA.
 * There are two types of entries using different recommendation endpoints,
 * chosen by the template of the page entry.
 * TaEntryViewModel only overrides those methods essential for
 * getting the required data from the API backend.
 */
public class TaEntryViewModel extends ListEntryViewModel {
    private static final String TAG = TaEntryViewModel.class.getSimpleName();

    private static final String CUSTOM_FIELD_USE_CASE_ID = "UsecaseId";

    /**
     * Page size for every TA request; getListParams always asks for page 1 of this size.
     */
    public static final int ARG_TA_PAGE_SIZE = 20;

    private final Page page;
    private final PageEntry pageEntry;
    private final AccountActions accountActions;
    private final ProfileActions profileActions;


    public TaEntryViewModel(Page page,
                            PageEntry pageEntry,
                            ListConfigHelper configHelper,
                            ContentActions contentActions) {
        super(page, pageEntry, configHelper, contentActions);
        profileActions = contentActions.getProfileActions();
        accountActions = contentActions.getAccountActions();
        this.page = page;
        this.pageEntry = pageEntry;
        setTaUseCaseId();
    }

    @Override
    public boolean isRowEntryValid() {
        return accountActions.isAuthorized();
    }

    /**
     * Determines the list params required to access the TA list content,
     * depending on the entry template.
     *
     * @return list params with the list or item id set
     */
    public ListParams getListParams() {
        ListParams listParams = getDefaultListParams(1, ARG_TA_PAGE_SIZE);

        // Determine the templates-used page entry, ie, type of entry endpoint usage.
        PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());

        // BBCTHA templates fetch by the entry's list id; D90 and D91 fetch by the id of an item on
        // the page. Any other template throws.
        switch (template) {
            case BBCTHA1:
            case BBCTHA2:
                listParams.setId(pageEntry.getList().getId());
                break;
            case D90:
            case D91:
                listParams.setId(getTA_ItemId());
                break;
            default:
                throw new IllegalStateException(
                        MessageFormat.format("{0} Not identified as a TA entry template",
                                template));
        }

        return listParams;
    }

    /**
     * Gets the item ID used in the TA related entries
     *
     * @return ID of the TA item
     */
    protected String getTA_ItemId() {
        String Id = null;
        try {
            ItemDetailType type = ItemDetailType.fromString(page.getKey());

            switch (type) {
                case SEASON_DETAIL:
                case SHOW_DETAIL: {
                    // For season and show pages the first episode's id is used. An empty or
                    // missing episode list throws and is caught below, so null is returned.
                    ItemSummary summary = page.getItem().getEpisodes().getItems().get(0);
                    Id = summary.getId();
                    break;
                }
                default:
                    Id = page.getItem().getId();
                    break;
            }
        } catch (Exception ex) {
            AxisLogger.instance().e(CommonUtils.getErrorMessage(ex), ex);
        }
        return Id;
    }

    /**
     * Retrieves page entry recommendations as a list of programs. The call depends on the
     * template of the page entry: list recommendations or item recommendations.
     */
    public Single<ItemList> getRecommendationList() {
        // Defaults to an error so that a null id ends in the subscriber's error path rather than a
        // request.
        Single<ItemList> recommendations = Single.error(new IllegalStateException(TAG + " getRecommendationList: required TA item or list id is null"));

        // getListParams throws IllegalStateException for a non-TA template, so the default branch
        // below is only reached if the two switches disagree.
        if (getListParams().getId() != null) {

            PageEntryTemplate template = PageEntryTemplate.fromString(pageEntry.getTemplate());

            switch (template) {
                case BBCTHA1:
                case BBCTHA2:
                    recommendations = profileActions.getListRecommendations(this.getListParams());
                    break;
                case D90:
                case D91:
                    recommendations = profileActions.getItemRecommendations(this.getListParams());
                    break;
                default:
                    recommendations =
                            Single.error(
                                    new IllegalStateException(
                                            MessageFormat.format(
                                                    "{0} Not identified as a TA entry template",
                                                    template)));
            }
        }
        return recommendations;
    }


    /**
     * Reads the TA use case id from the custom fields of the entry list
     * and passes it on to the list item config helper.
     */
    private void setTaUseCaseId() {
        try {
            ListItemConfigHelper configHelper = getListItemConfigHelper();
            String ads = CustomFieldsUtils.getCustomFieldStringValue(pageEntry.getList().getCustomFields(), CUSTOM_FIELD_USE_CASE_ID);
            if (ads != null) {
                configHelper.setTaUseCaseId(ads);
            }
        } catch (NullPointerException ex) {
            AxisLogger.instance().e(ex.getMessage());
        }
    }


    @Override
    public String getRowTitle() {
        String title = super.getRowTitle();

        return doesTemplateSupportDynamicTitle(pageEntry)
                ? createDynamicTitle(title, getTaTitle())
                : title;
    }

    /**
     * Use this method when creating dynamic titles
     * Joins titles using a space
     *
     * @param originalTitle
     * @param dynamicTitle
     * @return
     */
    protected String createDynamicTitle(String originalTitle, String dynamicTitle) {
        // Examples: "Because you watched" and "Drama" give "Because you watched Drama"; a blank
        // original gives "Drama"; both blank give "".
        Boolean originalTitleAvailable = !TextUtilsCompat.isNullOrBlank(originalTitle);
        Boolean dynamicTitleAvailable = !TextUtilsCompat.isNullOrBlank(dynamicTitle);

        if (originalTitleAvailable && dynamicTitleAvailable)
            return originalTitle + " " + dynamicTitle;
        else if (originalTitleAvailable)
            return originalTitle;
        else if (dynamicTitleAvailable)
            return dynamicTitle;
        else
            return "";
    }

    @Nullable
    protected String getTaTitle() {
        String taTitle = null;
        // Null until a recommendation list has been stored, so the title is then the plain row
        // title.
        ItemList list = getItemList();
        if (list != null) {
            taTitle = list.getTitle();
        }
        return taTitle;
    }

    protected boolean doesTemplateSupportDynamicTitle(PageEntry entry) {
        PageEntryTemplate template = PageEntryTemplate.fromString(entry.getTemplate());
        // Only list-recommendation templates append the returned list's title.
        return template == PageEntryTemplate.BBCTHA1 || template == PageEntryTemplate.BBCTHA2;
    }
}
