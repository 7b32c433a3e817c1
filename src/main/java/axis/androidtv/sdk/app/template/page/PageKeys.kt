/*
 * Shared string constants used as keys to identify specific pages of the app.
 */
package axis.androidtv.sdk.app.template.page

const val PAGE_KEY_ACCOUNT = "AccountNew"
const val PAGE_KEY_CREATE_ACCOUNT = "CreateAccount"
const val PAGE_KEY_PAYWALL = "LoggedOutHome"
const val PAGE_KEY_SEARCH = "Search"
const val PAGE_KEY_SWITCH_PROFILES = "SwitchProfiles"
