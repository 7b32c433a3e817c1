/*
 * Base view model for linear schedule rows: it subscribes to a schedule stream, has the subclass
 * map each emission to LinearUiModel objects, and publishes them on updateSchedulesRelay. A time
 * tick then either remaps the cached schedule, when any model's status has expired, or only
 * signals a progress redraw. Tile clicks record an analytics item event and, for CH2 and EPG3
 * entries, either check entitlements to open the player or sign-in/sign-up, or change page.
 * init(compositeDisposable) must be called before loadEntryContent or loadSchedules, since the
 * subscription is added to that container.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.viewmodel

import android.content.Context

import axis.android.sdk.analytics.event.BrowseEvent
import axis.android.sdk.analytics.event.ItemEvent
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.linear.schedule.ScheduleParameters
import axis.android.sdk.client.ui.linear.schedule.ScheduleParametersFactory
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.base.BaseApptvActivity
import axis.androidtv.sdk.app.player.ItemAuthEntitlementState
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BasePageEntryViewModel
import axis.androidtv.sdk.app.template.pageentry.linear.LinearContext
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiButton
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiModel
import axis.androidtv.sdk.app.utils.OpenPageUtils
import axis.androidtv.sdk.app.utils.checkLinearItemEntitlements
import axis.androidtv.sdk.app.utils.dialog.AlertDialogBuilder
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.CompositeDisposable

import axis.android.sdk.client.ui.linear.getCurrentTimeMillis
import axis.android.sdk.client.ui.linear.hasAnyStatusExpired

abstract class BaseLinearEntryViewModel(
        page: Page,
        pageEntry: PageEntry,
        private val listConfigHelper: ListConfigHelper,
        val contentActions: ContentActions
) : BasePageEntryViewModel(page, pageEntry) {

    /**
     * Reading this before init(CompositeDisposable) has run throws
     * UninitializedPropertyAccessException; disposing it ends the schedule subscription made in
     * loadSchedules.
     */
    lateinit var compositeDisposable: CompositeDisposable

    /**
     * Emits on a tick only when no model status has expired, so observers redraw progress without
     * getting a new list.
     */
    val updateScheduleProgressRelay:PublishRelay<Unit> = PublishRelay.create()

    /**
     * Emits the freshly mapped list after each schedule emission and whenever a tick finds an
     * expired status.
     */
    val updateSchedulesRelay:PublishRelay<List<LinearUiModel>> = PublishRelay.create()

    private var itemScheduleList: List<ItemScheduleList> = emptyList()

    var linearUiModels:List<LinearUiModel> = emptyList()

    /**
     * Refreshed on each onTimeTick and used as the reference time for the expiry check.
     */
    var currentTimeMillis = getCurrentTimeMillis()

    protected val analyticsActions: AnalyticsActions = contentActions.analyticsActions

    private val customLink: String
        get() = pageEntryProperties.getStringPropertyValue(PropertyKey.MORE_LINK_URL)

    val scheduleParametersFactory:ScheduleParametersFactory = ScheduleParametersFactory()

    /**
     * Lazy, so the template string is parsed once, on first use.
     */
    val entryTemplate: PageEntryTemplate by lazy { PageEntryTemplate.fromString(template) }

    abstract val scheduleParameters: ScheduleParameters

    abstract fun mapToUiModels(list: List<ItemScheduleList>): List<LinearUiModel>

    abstract fun areItemsAvailable(): Boolean

    init {
        // Runs during construction; the getter it uses only reads the constructor's
        // listConfigHelper, which is already assigned at this point.
        listItemConfigHelper.setRowProperties(pageEntryProperties)
    }

    /**
     * Left empty; setup is done through the overload that takes the CompositeDisposable.
     */
    override fun init() {
    }

    fun init(compositeDisposable: CompositeDisposable) {
        this.compositeDisposable = compositeDisposable
    }

    open fun loadEntryContent() {
        loadSchedules()
    }

    fun loadSchedules() {
        // When the subclass reports no items, no subscription is made and linearUiModels stays
        // empty.
        if(areItemsAvailable()){
            compositeDisposable.add(contentActions
                    .linearActions
                    .observeScheduleList(scheduleParameters)
                    .doOnNext { itemScheduleList ->
                        this.itemScheduleList = itemScheduleList
                        updateUiModels()
                    }
                    .subscribeWith(CommonSubscribers.Flowables.doNothingOnError()))
        }
    }

    private fun updateUiModels(){
        linearUiModels = mapToUiModels(itemScheduleList)
        updateSchedulesRelay.accept(linearUiModels)
    }

    fun onScheduleTileClicked(context:Context, linearContext: LinearContext, linearUiModel: LinearUiModel) {
        // For CHD2, an ongoing tile only records a click when scrollToTopIfNecessary returns true,
        // and it never navigates.
        if (entryTemplate == PageEntryTemplate.CHD2 && linearUiModel.scheduleStatus == ScheduleStatus.ONGOING) {
            if (linearContext.scrollToTopIfNecessary()) {
                triggerItemEvent(ItemEvent.Type.ITEM_CLICKED, linearUiModel.itemSummary)
            }
        } else {
            val scheduleStatus = linearUiModel.scheduleStatus
            // Gap tiles take the model's own itemSummary; other tiles take the scheduled item, and
            // if that is null nothing at all happens.
            val itemSummary = if (scheduleStatus == ScheduleStatus.GAP)
                linearUiModel.itemSummary else linearUiModel.itemSchedule.item
            itemSummary?.let { item ->
                triggerItemEvent(ItemEvent.Type.ITEM_CLICKED, item, linearUiModel)
                item.path?.let {
                    // Only CH2 and EPG3 entries navigate: ongoing or gap tiles go through the
                    // entitlement check, while others change page to the item path without adding
                    // to the history stack.
                    if (isCh2Entry() || isEpg3Entry()) {
                        if (scheduleStatus == ScheduleStatus.ONGOING || scheduleStatus == ScheduleStatus.GAP) {
                            handleOngoingScheduleClick(context, linearUiModel, item.title ?: "")
                        } else
                            contentActions.pageActions.changePage(it, false)
                    }
                }
            }
        }
    }

    private fun handleOngoingScheduleClick(context: Context, linearUiModel: LinearUiModel, itemTitle:String) {
        // Entitlement and the player id both come from the model's itemSummary, not from the
        // scheduled programme item.
        val state = checkLinearItemEntitlements(accountActions = contentActions.accountActions,itemSummary = linearUiModel.itemSummary)
        when {
            state == ItemAuthEntitlementState.Authorized ->
                OpenPageUtils.openPlayerPageForLiveChannel(context, linearUiModel.itemSummary.id, itemTitle)
            state == ItemAuthEntitlementState.SignIn -> openSignInScreen(context,linearUiModel.itemSummary.id)
            state == ItemAuthEntitlementState.SignUp -> openSignUpScreen(context,linearUiModel.itemSummary.id)
            // The when has no else, so a Pin state only logs, and any other state does nothing.
            state == ItemAuthEntitlementState.Pin -> AxisLogger.instance()
                    .d("Pin support for live channel is not implemented")
        }
    }

    /**
     * Throws ClassCastException if the context is not a BaseApptvActivity; the same holds for the
     * sign-up path.
     */
    private fun openSignInScreen(context: Context, itemId: String?) {
        (context as BaseApptvActivity).openSignInActivity(itemId)
    }

    private fun openSignUpScreen(context: Context, itemId: String?) {
        (context as BaseApptvActivity).openSignUpActivity(itemId)
    }

    private fun showNonIapSubscriptionDialog(context: Context) {
        val builder = AlertDialogBuilder()
                .appendAlertDialogUi(AlertDialogUiModel(context.getString(R.string.subscribe_to_watch),
                        context.getString(R.string.subscribe_message),
                        R.drawable.ic_alert, AlertDialogUiButton(context.getString(R.string.txt_dlg_btn_ok), { DialogBuilder.dismissCurrentDialog() })))
                .appendBackListener { DialogBuilder.dismissCurrentDialog() }
        builder.show(builder.build())
    }


    fun onFullScheduleClicked(){
        println("Full Schedule is clicked")
    }

    fun onTimeTick(){
        currentTimeMillis = getCurrentTimeMillis()
        // If the current time has passed the end of an ongoing item, the cached schedule is
        // remapped and re-emitted so its status can change; otherwise only progress bars update.
        if(linearUiModels.hasAnyStatusExpired(currentTimeMillis)){
            updateUiModels()
        } else{
            updateScheduleProgressRelay.accept(Unit)
        }
    }

    fun getImageType(): ImageType? {
        return listConfigHelper.listItemConfigHelper.imageType
    }

    fun getListItemImageType() = listItemConfigHelper.imageType

    fun getCalculatedItemWidth() = listConfigHelper.listItemConfigHelper.calculatedItemWidth

    val listItemConfigHelper: ListItemConfigHelper get() {
        return listConfigHelper.listItemConfigHelper
    }

    fun triggerEntryEvent() {
        analyticsActions.createBrowseEvent(BrowseEvent.Type.ENTRY_INTERACTED,
                createAnalyticsUiModel()
                        .dynamicSegments(contentActions.accountActions.accountModel.dynamicSegments.toString()))
    }

    fun triggerItemEvent(eventType: ItemEvent.Type, itemSummary: ItemSummary,linearUiModel: LinearUiModel? = null) {
        try {
            // Mutates the caller's itemSummary: for EPG3, its channelShortCode is set to the
            // channel model's title before the event is built.
            if(linearUiModel != null && isEpg3Entry())
                itemSummary.channelShortCode = linearUiModel.itemSummary.title
            analyticsActions.createItemEvent(eventType,
                    createAnalyticsUiModel()
                            .itemList(getItemListForAnalytics())
                            .itemSummary(itemSummary)
                            .imageType(getListItemImageType())
                            .dynamicSegments(contentActions.accountActions.accountModel.dynamicSegments.toString()))
        } catch (e: Exception) {
            // Failures while building the event are logged and swallowed, so a tile click still
            // goes on to navigation.
            AxisLogger.instance().e(e.message, e)
        }
    }

    fun getItemSummary(): ItemSummary = pageEntry.item

    fun isEpg3Entry(): Boolean {
        return entryTemplate == PageEntryTemplate.EPG3
    }

    fun isCh2Entry(): Boolean {
        return entryTemplate == PageEntryTemplate.CH2
    }

    fun isChd2Entry(): Boolean {
        return entryTemplate == PageEntryTemplate.CHD2
    }

    private fun getItemListForAnalytics(): ItemList {
        return ItemList().apply {
            // Holds the scheduled items of the current models in order; a gap model contributes
            // whatever its itemSchedule.item holds.
            items = linearUiModels.map { it.itemSchedule.item }
        }
    }

}
