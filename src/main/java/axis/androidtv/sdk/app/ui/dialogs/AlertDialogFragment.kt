package axis.androidtv.sdk.app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.FragmentAlertDialogBinding
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiButton
import axis.androidtv.sdk.app.ui.dialogs.viewmodel.AlertDialogViewModel
import axis.androidtv.sdk.app.ui.dialogs.viewmodel.AlertDialogViewModel.FocusEvent
import axis.androidtv.sdk.app.ui.dialogs.viewmodel.AlertDialogViewModelFactory
import axis.androidtv.sdk.app.utils.observe
import axis.androidtv.sdk.app.utils.whenResumed
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

/**
 * A [BaseDialogFragment] implementation that displays an alert dialog with various customization options.
 *
 * This dialog fragment can display an icon, title, description, and optionally two buttons:
 * a primary button and a secondary button. It also provides callbacks for various interactions,
 * such as button clicks, focus changes, and dialog dismissal.
 */
class AlertDialogFragment : BaseDialogFragment() {

    private var _binding: FragmentAlertDialogBinding? = null
    internal val binding get() = checkNotNull(_binding)

    @Inject
    lateinit var viewModelFactory: AlertDialogViewModelFactory
    private val viewModel: AlertDialogViewModel by viewModels { viewModelFactory }

    /**
     * Callback function to be executed when the primary button is clicked.
     */
    var btnPrimaryOnClick: (() -> Unit)? = null

    /**
     * Callback function to be executed when the primary button's focus changes.
     * The boolean parameter indicates whether the button has gained focus (`true`) or lost it (`false`).
     */
    var btnPrimaryOnFocusChanged: ((Boolean) -> Unit)? = null

    /**
     * Callback function to be executed when the secondary button is clicked.
     */
    var btnSecondaryOnClick: (() -> Unit)? = null

    /**
     * Callback function to be executed when the secondary button's focus changes.
     * The boolean parameter indicates whether the button has gained focus (`true`) or lost it (`false`).
     */
    var btnSecondaryOnFocusChanged: ((Boolean) -> Unit)? = null

    /**
     * Callback function to be executed when the dialog is dismissed.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * Callback function to be executed when the back button is pressed.
     *
     * If not set, the dialog will be dismissed by default.
     */
    var onBackPressed: (() -> Unit)? = null

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back falls through to dismiss() only when onBackPressed is unset; a set callback
            // takes over completely and must dismiss the dialog itself if that is wanted.
            onBackPressed?.invoke() ?: dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back callback is tied to this fragment's lifecycle, so it is removed when the
        // fragment is destroyed. The cast assumes the base class returns a ComponentDialog and
        // throws if it does not.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as ComponentDialog).onBackPressedDispatcher.addCallback(this@AlertDialogFragment, backPressedCallback)
        }
    }

    override fun onAttach(context: Context) {
        // Injection must precede super.onAttach so viewModelFactory is set before anything can
        // resolve the lazily created viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenBlackDialog)

        // Runs once the fragment reaches RESUMED, so the page view is reported and focus starts on
        // the primary button after the views exist.
        whenResumed {
            viewModel.triggerPageViewEvent()
            viewModel.requestFocus(FocusEvent.PrimaryButton)
        }

        // Both collectors run only while RESUMED, when the binding is non-null; reading binding
        // outside that window throws from checkNotNull.
        observeFocusEvents()
        observeAlertUiState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentAlertDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private fun observeAlertUiState() {
        observe(Lifecycle.State.RESUMED) {
            // collectLatest drops an unfinished render when a newer state arrives. Every field is
            // re-applied on each emission, so missing parts are hidden again rather than left from
            // an earlier state.
            viewModel.uiState.collectLatest { alertUi ->
                setupIcon(alertUi.icon)
                setupTitle(alertUi.title)
                setupDescription(alertUi.desc)
                setupPrimaryBtn(alertUi.primaryButton)
                setupSecondaryBtn(alertUi.secondaryButton)
            }
        }
    }

    private fun observeFocusEvents() {
        observe(Lifecycle.State.RESUMED) {
            viewModel.focusEvent.collectLatest { focusEvent ->
                when (focusEvent) {
                    is FocusEvent.PrimaryButton -> binding.alertDialogPrimaryBtn.requestFocus()
                    is FocusEvent.SecondaryButton -> binding.alertDialogSecondaryBtn.requestFocus()
                    null -> {}
                }
            }
        }
    }

    private fun setupTitle(title: String?) {
        // A null, empty or whitespace-only title hides the view, so the layout collapses instead
        // of keeping an empty row.
        if (title.isNullOrBlank()) {
            binding.alertDialogTitle.visibility = View.GONE
            return
        }

        binding.alertDialogTitle.text = title
        binding.alertDialogTitle.visibility = View.VISIBLE
    }

    private fun setupDescription(description: String?) {
        if (description.isNullOrBlank()) {
            binding.alertDialogDesc.visibility = View.GONE
            return
        }

        binding.alertDialogDesc.text = description
        binding.alertDialogDesc.visibility = View.VISIBLE
    }

    private fun setupPrimaryBtn(uiButton: AlertDialogUiButton?) {
        // A button is shown only with a non-blank title; when it is hidden, its listeners from an
        // earlier state stay on the view but cannot be triggered.
        if (uiButton == null || uiButton.title.isNullOrBlank()) {
            binding.alertDialogPrimaryBtn.visibility = View.GONE
            return
        }

        binding.alertDialogPrimaryBtn.text = uiButton.title
        binding.alertDialogPrimaryBtn.visibility = View.VISIBLE
        setAlertBtnFocusListener(
            button = binding.alertDialogPrimaryBtn,
            focusEvent = FocusEvent.PrimaryButton,
            uiButton = uiButton
        )
        setupAlertButtonClickListener(binding.alertDialogPrimaryBtn, uiButton)
    }

    private fun setupSecondaryBtn(uiButton: AlertDialogUiButton?) {
        if (uiButton == null || uiButton.title.isNullOrBlank()) {
            binding.alertDialogSecondaryBtn.visibility = View.GONE
            return
        }

        binding.alertDialogSecondaryBtn.text = uiButton.title
        binding.alertDialogSecondaryBtn.visibility = View.VISIBLE

        setupAlertButtonClickListener(
            button = binding.alertDialogSecondaryBtn,
            uiButton = uiButton
        )

        setAlertBtnFocusListener(
            button = binding.alertDialogSecondaryBtn,
            focusEvent = FocusEvent.SecondaryButton,
            uiButton = uiButton
        )
    }

    private fun setAlertBtnFocusListener(
        button: TextView,
        focusEvent: FocusEvent,
        uiButton: AlertDialogUiButton
    ) {
        button.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.requestFocus(focusEvent)
            uiButton.onFocusChanged(hasFocus)
        }
    }

    private fun setupAlertButtonClickListener(
        button: TextView, uiButton: AlertDialogUiButton
    ) {
        button.setOnClickListener {
            // The analytics event is sent before the caller's click action, so it is still
            // recorded if that action dismisses the dialog.
            viewModel.triggerAnalyticsClickEvent(uiButton)
            uiButton.onClick()
        }
    }

    private fun setupIcon(icon: Int) {
        try {
            // An icon id that does not resolve to a drawable (for example 0) throws
            // NotFoundException, which hides the icon instead of crashing.
            val drawable = ContextCompat.getDrawable(requireContext(), icon)
            binding.alertDialogIcon.setImageDrawable(drawable)
            binding.alertDialogIcon.visibility = View.VISIBLE
        } catch (e: Resources.NotFoundException) {
            binding.alertDialogIcon.visibility = View.GONE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismiss?.invoke()
        // The back callback is turned off before the dismiss completes, so a back press during
        // teardown cannot call onBackPressed or dismiss a second time.
        backPressedCallback.isEnabled = false
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    companion object {

        val TAG: String = AlertDialogFragment::class.java.toString()

        const val ALERT_DIALOG_UI = "AlertUi"
    }
}
