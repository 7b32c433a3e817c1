package axis.androidtv.sdk.app.player

/**
 * Sealed class representing different entitlement states
 */
sealed class ItemAuthEntitlementState {

    /**
     * User must sign in before the item can play.
     */
    object SignIn : ItemAuthEntitlementState()

    /**
     * User must register an account before playing.
     */
    object SignUp : ItemAuthEntitlementState()

    /**
     * A PIN must be entered before playing.
     */
    object Pin : ItemAuthEntitlementState()

    /**
     * User is allowed to play an item
     */
    object Authorized : ItemAuthEntitlementState()

}
