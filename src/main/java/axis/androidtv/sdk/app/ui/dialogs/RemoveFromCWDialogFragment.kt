/*
 * Full-screen confirmation dialog: Remove dismisses and then runs the caller-set actionPositive,
 * while Cancel only dismisses. Focus starts on Cancel. It is recorded from the dialog's current
 * focus in onPause and requested again in onResume, so leaving and returning keeps the user's
 * place. The view binding lives from onCreateView to onDestroyView.
 */
package axis.androidtv.sdk.app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import axis.android.sdk.common.objects.functional.Action
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.FragmentRemoveFromCwDialogBinding
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment

class RemoveFromCWDialogFragment : BaseDialogFragment() {
    private var _binding: FragmentRemoveFromCwDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var viewFocusedOnPause: View? = null
    /**
     * Set by the caller after newInstance; if it is left null, Remove only dismisses.
     */
    var actionPositive: Action? = null

    companion object {
        const val TAG = "RemoveFromCWDialogFragment"

        @JvmStatic
        fun newInstance(): RemoveFromCWDialogFragment = RemoveFromCWDialogFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenBlackDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(layoutInflater, container, savedInstanceState)
        _binding = FragmentRemoveFromCwDialogBinding.inflate(layoutInflater, container, false)
        // Cancel is the default focus target on resume until onPause records the real focus.
        viewFocusedOnPause = binding.btnCancel
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // currentFocus can be null, in which case onResume requests focus on nothing.
        viewFocusedOnPause = dialog?.currentFocus
    }

    override fun onResume() {
        super.onResume()
        viewFocusedOnPause?.let { it.requestFocus() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.requestFocus()
        binding.btnRemove.setOnClickListener {
            // Dismissal is started before the action runs, so the action runs while the dialog is
            // already closing.
            dismiss()
            actionPositive?.let {
                it.call()
            }
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the fragment instance can outlive its view.
        _binding = null
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

}
