/*
 * Shows a channel detail page on top of PageDetailBaseFragment. onCreateView inflates this
 * fragment's own view binding. The base class then gets the binding's list and loading spinner
 * through getRecyclerView and getPageProgressBar.
 */
package axis.androidtv.sdk.app.template.page.itemdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import axis.androidtv.sdk.app.databinding.FragmentChannelDetailBinding

class ChannelDetailFragment : PageDetailBaseFragment() {
    private var _binding: FragmentChannelDetailBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView assigns the binding.
     */
    private val binding: FragmentChannelDetailBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base onCreateView still runs, but its returned view is ignored. The fragment shows
        // the root of its own binding instead.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentChannelDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupLayout() {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getRecyclerView(): RecyclerView {
        // Returns the binding's list, so it is only valid once onCreateView has run.
        return binding.rvChannelDetailList
    }

    override fun getPageProgressBar(): ProgressBar {
        return binding.pbChannelDetailPageLoading
    }

    override fun setupHeroImage() {
        TODO("Not yet implemented")
    }

    override fun populateHeroImage() {
        TODO("Not yet implemented")
    }

    override fun isHeroComponentAvailable(): Boolean {
        TODO("Not yet implemented")
    }
}
