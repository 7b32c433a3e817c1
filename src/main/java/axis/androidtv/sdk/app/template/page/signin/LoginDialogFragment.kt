/*
 * A full-screen dialog with a title, a subtitle and one or two buttons, built through newInstance,
 * which stores the texts in the arguments bundle. onCreate reads them back, and onViewCreated
 * binds them to the views. Callers set the public Action fields after creation. Each button first
 * dismisses the dialog and then runs its action, while actionDismiss runs on every dismissal.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import axis.android.sdk.common.objects.functional.Action
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment

class LoginDialogFragment : BaseDialogFragment() {
    /**
     * Assigned only when arguments exist, so the dialog must be created with arguments, as
     * newInstance does, or onViewCreated fails reading them.
     */
    private lateinit var title: String
    private lateinit var subtitle: String
    private lateinit var btnPositive: String
    private lateinit var btnNegative: String

    /**
     * These are not saved in the arguments, so they exist only on this instance and are not
     * restored if the fragment is recreated.
     */
    var actionPositive: Action? = null
    var actionNegative: Action? = null
    var actionDismiss: Action? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenBlackDialog)
        arguments?.let {
            title = it.getString(ARG_TITLE, "")
            subtitle = it.getString(ARG_SUBTITLE, "")
            // Bundle.getString with a default also returns "" when the stored value is null, so a
            // null negative label becomes an empty string here.
            btnPositive = it.getString(ARG_BUTTON_POSITIVE, "")
            btnNegative = it.getString(ARG_BUTTON_NEGATIVE, "")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title)
            .apply { text = this@LoginDialogFragment.title }

        view.findViewById<TextView>(R.id.subtitle)
                .apply { text = subtitle }

        val positive = view.findViewById<TextView>(R.id.btn_positive)
            .apply {
                text = btnPositive
                // The dismissal is requested before the positive action runs.
                setOnClickListener {
                    dismiss()
                    actionPositive?.call()
                }
            }

        // The negative button is only shown for a non-empty label, so passing null or "" to
        // newInstance gives a single-button dialog.
        if (btnNegative.isNotEmpty()) {
            val negative = view.findViewById<TextView>(R.id.btn_negative)
                    .apply {
                        visibility = View.VISIBLE
                        text = btnNegative
                        setOnClickListener {
                            dismiss()
                            actionNegative?.call()
                        }
                    }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs after either button click, since both buttons dismiss the dialog.
        actionDismiss?.call()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param title Dialog title.
         * @param subtitle Dialog subtitle.
         * @param btnPositive Label of the positive button.
         * @param btnNegative Label of the negative button; hidden when null or empty.
         * @return A new instance of fragment LoginDialogFragment.
         */
        @JvmStatic
        fun newInstance(title: String, subtitle: String, btnPositive: String, btnNegative: String?) =
                LoginDialogFragment().apply {
                    // Keys come from the file-level constants that onCreate reads back.
                    arguments = Bundle().apply {
                        putString(ARG_TITLE, title)
                        putString(ARG_SUBTITLE, subtitle)
                        putString(ARG_BUTTON_POSITIVE, btnPositive)
                        putString(ARG_BUTTON_NEGATIVE, btnNegative)
                    }
                }
    }

}
