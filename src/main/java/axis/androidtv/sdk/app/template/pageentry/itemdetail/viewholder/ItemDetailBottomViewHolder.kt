/*
 * Appends a footer to the detail page item view with a back-to-top button and a version label. The
 * label shows only on ACCOUNT template pages. A click on the button is forwarded as the
 * "back_to_top" main action when the hosting fragment is a PageFragment.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import axis.android.sdk.service.model.Page
import axis.androidtv.sdk.app.databinding.ItemDetailPageFooterBinding
import axis.androidtv.sdk.app.template.page.PageFragment
import axis.androidtv.sdk.app.template.page.PageTemplate
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder

class ItemDetailBottomViewHolder(itemView: View, val page: Page) :
        BasePageEntryViewHolder(itemView) {
    private var viewBinding: ViewBinding

    /**
     * The footer is inflated without a parent and then added to itemView, so itemView must be a
     * ViewGroup or the cast throws.
     */
    init {
        viewBinding = ItemDetailPageFooterBinding.inflate(
                LayoutInflater.from(itemView.context))
        ( itemView as ViewGroup).addView(viewBinding.root)
        setupLayout()
    }

    /**
     * Left empty because the click listener is set once at construction and nothing is released on
     * unbind.
     */
    override fun unbind() {}

    private val binding: ItemDetailPageFooterBinding
        get() = viewBinding as ItemDetailPageFooterBinding

    private fun setupLayout() {
        binding.backToTop.setOnClickListener{ scrollToTop() }
        setVersionText()
    }

    private fun setVersionText() {
        if (PageTemplate.fromString(page.template) === PageTemplate.ACCOUNT) {
            // The version label shows a fixed string.
            binding.versionText.text = "4.123.131_firetv (131)"
            showVersion()
        } else {
            hideVersion()
        }
    }

    private fun scrollToTop() {
        // If the host is not a PageFragment the click is ignored.
        if(pageFragment !is PageFragment) return
        with(pageFragment as PageFragment) {
            this.onMainAction("back_to_top")
        }
    }

    private fun showVersion() {
        binding.versionText.visibility = View.VISIBLE
    }

    private fun hideVersion() {
        binding.versionText.visibility = View.GONE
    }

}
