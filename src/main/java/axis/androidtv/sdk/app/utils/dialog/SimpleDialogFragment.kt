/*
 * Shows a full-screen dialog with a title, a subtitle, a positive button and an optional negative
 * button, with the texts passed to newInstance as fragment arguments. onCreate reads the texts
 * back into fields, and onViewCreated binds them to the layout and wires the clicks. onDismiss
 * then runs the dismiss action. Callers set the Action fields on the instance after creating it;
 * these fields are not stored in the arguments.
 */
package axis.androidtv.sdk.app.utils.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import axis.android.sdk.common.objects.functional.Action
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment

class SimpleDialogFragment: BaseDialogFragment() {

    private lateinit var title: String
    private lateinit var subtitle: String
    private lateinit var btnPositive: String
    private lateinit var btnNegative: String
    var actionPositive: Action? = null
    /**
     * When true, the positive click runs actionPositive but leaves the dialog open.
     */
    var overridePositive: Boolean = false
    var actionNegative: Action? = null
    var actionDismiss: Action? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenBlackDialog)
        arguments?.run {
            // A missing or null argument becomes an empty string, so a null negative label from
            // newInstance ends up empty.
            title = getString(ARG_TITLE, "")
            subtitle = getString(ARG_SUBTITLE, "")
            btnPositive = getString(ARG_BUTTON_POSITIVE, "")
            btnNegative = getString(ARG_BUTTON_NEGATIVE, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_simple_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init title
        val txt: TextView = view.findViewById(R.id.title)
        txt.text = title

        // init subtitle
        val txtSub: TextView = view.findViewById(R.id.subtitle)
        txtSub.text = subtitle

        // init button positive
        val btnPosi: TextView = view.findViewById(R.id.btn_positive)
        btnPosi.text = btnPositive
        // By default the dialog is dismissed before actionPositive runs.
        btnPosi.setOnClickListener {
            if (!overridePositive) {
                dismiss()
            }
            actionPositive?.call()
        }

        // init button negative
        if (btnNegative.isNotEmpty()) {
            val btnNega: TextView = view.findViewById(R.id.btn_negative)
            btnNega.visibility = View.VISIBLE
            btnNega.text = btnNegative
            btnNega.setOnClickListener {
                dismiss()
                actionNegative?.call()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including those caused by either button, so a button click
        // can trigger both its own action and actionDismiss.
        actionDismiss?.call()
    }

    companion object {
        private const val ARG_TITLE = "param1"
        private const val ARG_SUBTITLE = "param2"
        private const val ARG_BUTTON_POSITIVE = "param3"
        private const val ARG_BUTTON_NEGATIVE = "param4"

        @JvmStatic
        fun newInstance(
            title: String,
            subtitle: String,
            btnPositive: String,
            btnNegative: String?
        ) = SimpleDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_SUBTITLE, subtitle)
                putString(ARG_BUTTON_POSITIVE, btnPositive)
                // A null value is stored here and read back as an empty string in onCreate, which
                // keeps the negative button hidden.
                putString(ARG_BUTTON_NEGATIVE, btnNegative)
            }
        }
    }
}
