/*
 * Gives player view models shared access to config, account, profile, analytics and item actions,
 * all taken from one ContentActions, plus getters that read the current models and the cached
 * region on each access. It also builds the item request params used to look up playable items and
 * resolves a VPID from custom fields, preferring a region-specific entry.
 */
package axis.androidtv.sdk.app.player.viewmodel

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.base.viewmodel.BaseViewModel
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ItemActions
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.CustomFieldsUtils
import axis.android.sdk.service.model.AppConfig
import axis.android.sdk.service.model.MediaFile
import java.util.Locale

abstract class BasePlayerViewModel(val contentActions: ContentActions) : BaseViewModel() {

    val configActions: ConfigActions = contentActions.configActions
    val accountActions: AccountActions = contentActions.accountActions
    val profileActions: ProfileActions = contentActions.profileActions
    val analyticsActions: AnalyticsActions = contentActions.analyticsActions

    val configModel: ConfigModel?
        get() = configActions.configModel

    val cachedAppConfig: AppConfig?
        get() = configModel?.appConfig

    val accountModel: AccountModel?
        get() = accountActions.accountModel

    val profileModel: ProfileModel?
        get() = profileActions.profileModel

    val itemActions: ItemActions
        get() = contentActions.itemActions

    /**
     * Read on each access from the interactor's cached value, so the regional VPID key follows any
     * change to it.
     */
    val region: String
        get() = contentActions.regionInteractor.cachedGetRegion().region

    fun isAuthorized(): Boolean {
        return accountActions.isAuthorized
    }

    /**
     * Get channel regional VPID if there is PropertyKey.REGIONAL_VPID_PREFIX + region property exists in the customFields
     * otherwise get primary VPID PrimaryVpid property defined in the customFields.
     *
     * @param customFields model.
     * @return regional VPID or primary VPID if regional VPID doesn't exist.
     */
    protected fun getRegionalVpid(customFields: Any?): String? {
        // A NullPointerException from the regional lookup leaves this null, which then forces the
        // PrimaryVpid fallback.
        var primaryVpid: String? = null
        try {
            primaryVpid = CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.REGIONAL_VPID_PREFIX.toString() + region)

        } catch (e: NullPointerException) {
            //do nothing;
        }

        try {
            // The regional value counts only if something other than spaces or control characters
            // remains after trimming; for example, a value of two spaces falls through to
            // PrimaryVpid.
            return if (primaryVpid?.trim { it <= ' ' }?.isNotEmpty() == true) {
                primaryVpid
            } else {
                CustomFieldsUtils.getCustomFieldStringValue(customFields, "PrimaryVpid")
            }
        } catch (e: NullPointerException) {
            AxisLogger.instance().e(e.message)
        }

        // Reached only when the PrimaryVpid lookup throws, so this is null or a blank regional
        // value.
        return primaryVpid
    }

    protected fun buildItemParams(id: String?, isCustomId: Boolean, isExpand: Boolean): ItemParams {
        val itemParams = ItemParams(id)
        // Requests only progressive delivery, given as the lowercased enum name, and HD 1080
        // resolution.
        itemParams.delivery = ArrayList(
            listOf(MediaFile.DeliveryTypeEnum.PROGRESSIVE.toString()
                .lowercase(Locale.getDefault()))
        )
        itemParams.isUseCustomId = isCustomId
        itemParams.resolution = MediaFile.ResolutionEnum.HD_1080.toString()
        // Without isExpand the expand type keeps whatever default ItemParams sets.
        if (isExpand) {
            itemParams.expandType = ItemParams.ExpandType.ALL
        }
        return itemParams
    }
}
