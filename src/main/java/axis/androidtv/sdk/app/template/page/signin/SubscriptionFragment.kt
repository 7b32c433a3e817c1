/*
 * Reuses the player error layout to tell the user that a subscription is needed to watch. It
 * extends the plain Fragment class rather than BaseFragment, so it inflates its own layout. The OK
 * button always finishes the activity, and before that it opens MainActivity only if a deep-link
 * content id was given.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import axis.androidtv.sdk.app.MainActivity
import axis.androidtv.sdk.app.R

class SubscriptionFragment : Fragment() {
    /**
     * Set only by newInstance and not stored in the arguments bundle, so a fragment that the
     * system recreates with the no-argument constructor starts with an empty string.
     */
    var deepLinkContentId = ""
    companion object {
        @JvmField
        val TAG: String = SubscriptionFragment::class.java.simpleName

        fun newInstance(bundle: Bundle, deepLinkContentId: String): SubscriptionFragment {
            val fragment = SubscriptionFragment()
            fragment.arguments = bundle
            fragment.deepLinkContentId = deepLinkContentId
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.player_error_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.error_title).setText(R.string.subscribe_to_watch)
        view.findViewById<TextView>(R.id.error_message).text = getString(R.string.subscribe_message)

        // With an empty id, the click only finishes the activity. A non-empty id starts
        // MainActivity first, and the id itself is not put on that Intent.
        view.findViewById<View>(R.id.error_ok_btn).setOnClickListener {
            if (!TextUtils.isEmpty(deepLinkContentId)) {
                startActivity(Intent(requireActivity(), MainActivity::class.java))
            }
            requireActivity().finish()
        }
    }
}
