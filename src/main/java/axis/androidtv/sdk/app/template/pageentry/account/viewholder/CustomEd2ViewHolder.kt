/*
 * Shows a fixed title and description as a page-entry row, built on a shared layout whose
 * subscribe button and account URL views it hides. On bind, the first span of the description
 * wrapped in "**" is passed to CommonUtils.highLightUrlInText. Every "**" marker is stripped from
 * the displayed text.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import axis.android.sdk.uicomponents.UiUtils
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder
import axis.androidtv.sdk.app.utils.CommonUtils

class CustomEd2ViewHolder(
    view: View,
    private val titleText: String,
    private val descriptionText: String
) : BasePageEntryViewHolder(view) {
    private lateinit var titleRow: TextView
    private lateinit var textRow: TextView

    init {
        initViewItems()
    }

    private fun initViewItems() {
        addView(R.layout.a1_bbox_view_holder)
        titleRow = itemView.findViewById(R.id.txt_row_title)
        textRow = itemView.findViewById(R.id.txt_row_description)
        // The shared layout also holds these views, which this row does not use.
        itemView.findViewById<TextView>(R.id.btn_subscribe).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.txt_account_url).visibility = View.GONE
    }

    override fun bindPageEntry(fragment: Fragment?) {
        super.bindPageEntry(fragment)
        UiUtils.setTextWithVisibility(titleRow, titleText)
        // Whatever text this call sets is overwritten by the next statement.
        UiUtils.setTextWithVisibility(textRow, descriptionText)
        // For "Visit **site.com** now", the URL is site.com and highLightUrlInText gets "Visit
        // site.com now"; without a marker pair, the text is shown with any "**" removed.
        textRow.text = extractUrl(descriptionText)?.let {
            CommonUtils.highLightUrlInText(titleRow.context, descriptionText.replace("**", ""), it)
        } ?: descriptionText.replace("**", "")
    }

    override fun unbind() {

    }

    // Returns the first text enclosed in a pair of "**" markers, if any.
    private fun extractUrl(input: String): String? {
        // The lookarounds keep the markers out of the match, and the lazy .+? stops at the next
        // "**", so "a **x** b **y**" gives x; "****" gives no match.
        val pattern = """(?<=\*{2})(.+?)(?=\*{2})""".toRegex()
        val matchResult = pattern.find(input)
        return matchResult?.value
    }
}
