/*
 * Reports whether a page entry template is CH2 or CHD2; every other template yields false.
 */
package axis.androidtv.sdk.app.template.pageentry.linear.utils

import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate

fun isChannelEntry(template: PageEntryTemplate): Boolean =
    when (template) {
        PageEntryTemplate.CH2, PageEntryTemplate.CHD2 -> true
        else -> false
    }
