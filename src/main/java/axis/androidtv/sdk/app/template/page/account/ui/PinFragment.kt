/*
 * Shows a full-screen PIN dialog in which one hidden edit text feeds four masked boxes. Once four
 * characters are typed, it passes the PIN to the confirm action from its arguments. If a video id
 * was given, it also authorizes the profile and opens the player. The profile id comes from the
 * view model cache or the account stream, and a PIN typed before the id arrives waits in tempPin.
 * Closing goes through dismiss, which reports the result once to the target fragment; key handling
 * differs for Fire TV and for devices where a soft keyboard is detected.
 */
package axis.androidtv.sdk.app.template.page.account.ui

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.util.Pair
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.objects.functional.Action
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.util.FragmentUtils
import axis.android.sdk.service.model.AccountExtended
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.FragmentPinBinding
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment
import axis.androidtv.sdk.app.ui.dialogs.model.ConfirmDialogUiModel
import axis.androidtv.sdk.app.utils.CommonUtils
import axis.androidtv.sdk.app.utils.DeviceUtils
import axis.androidtv.sdk.app.utils.OpenPageUtils
import com.jakewharton.rxrelay2.PublishRelay
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PinFragment : BaseDialogFragment() {

    /* Async */
    private var disposable: CompositeDisposable? = null

    /**
     * Result code sent to the target fragment; it stays 0 unless openPlayerPage sets RESULT_OK
     * before closing.
     */
    private var targetResult = 0
    /**
     * Guards setTargetResult so the target is told only once, since dismiss can run both from
     * closePinFragment and from onDestroyView.
     */
    private var isTargetResultSet = false

    // Parameters
    private var videoId: String? = null
    /**
     * Stays null until the cache or the account stream supplies it; while null, a completed PIN is
     * held in tempPin instead of being authorized.
     */
    private var profileId: String? = null

    @Inject
    lateinit var accountViewModel: AccountViewModel

    private var confirmDialogUiModel: ConfirmDialogUiModel? = null

    /**
     * Called only in openPlayerPage when the IS_NEXT argument is true, so it must be set before
     * then because it is dereferenced with !!.
     */
    private var pinCodeVerifyListener: Action? = null

    /**
     * Latches true the first time a soft keyboard is seen on a device that is not Fire TV, so the
     * key handlers are swapped only once; isKeyboardShowing is recomputed on every global layout.
     */
    private var isSoftKeyboardDetected = false
    private var isKeyboardShowing = false

    // Members
    private var tempPin: String? = null

    private var _binding: FragmentPinBinding? = null

    /**
     * This property is only valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Injection runs before super.onAttach so accountViewModel is ready when onCreate reads it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenBlackDialog)
        disposable = CompositeDisposable()
        // The instance is kept across configuration changes, so the subscriptions and fields set
        // here live until onDestroy disposes them.
        retainInstance = true
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)

        videoId = FragmentUtils.getStringArg(this, VIDEO_ID)

        // Without a cached id, the account stream fills profileId through bindProfileId, which
        // also replays any PIN typed in the meantime.
        if (accountViewModel.cachedProfileId == null) {
            disposable!!.add(accountViewModel.accountExtended.subscribe(
                { account -> bindProfileId(account) }
            ) { error -> onLogError(error) })
        } else {
            profileId = accountViewModel.cachedProfileId
        }

        confirmDialogUiModel = arguments?.getParcelable(KEY_CONFIRM_DIALOG_UI_MODEL)

        // A CONFIRM_OK string from the event bus closes the dialog; any other string shows the
        // error state.
        disposable!!.add(
            RxEventBus.getInstance().confirmPinResultRelay
                .subscribe { result -> processConfirmPinResult(result) }
        )
    }

    override fun onDestroy() {
        // Disposing cancels the account, event-bus and any pending authorization subscriptions
        // together.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentPinBinding.inflate(layoutInflater, container, false)
        observeKeyboardVisibility(binding.root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The 200 ms delay lets the window settle before focus and keyboard calls; an exception
        // from the postponed call (for example once the binding is cleared) is logged at verbose
        // level and dropped.
        binding.root.postDelayed({
                                     try {
                                         initializeViews()
                                     } catch (e: Exception) {
                                         AxisLogger.instance().v(TAG, "Ignore this exception", e)
                                     }
                                 }, 200)
    }

    private fun observeKeyboardVisibility(rootView: View) {
        // Example: with a root height of 1080 and a visible frame bottom of 700, keypadHeight is
        // 380, which exceeds 1080 × 0.15 = 162, so the keyboard counts as showing.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)

            val screenHeight = rootView.height

            val keypadHeight = screenHeight - r.bottom
            isKeyboardShowing = keypadHeight > screenHeight * KEYBOARD_HEIGHT_MINI_RATIO

            changeKeyboardObserver()
        }
    }

    private fun changeKeyboardObserver() {
        // Returns early on Fire TV, after the first detection or while the keyboard is hidden, so
        // the switch happens on the first layout that shows a soft keyboard.
        if (DeviceUtils.isFireTvDevice() || isSoftKeyboardDetected || !isKeyboardShowing) return
        isSoftKeyboardDetected = true
        resumeKeyboardForNoneFireTV()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
        initializeViews()

        updateFocus(0)
    }

    /**
     * The keyboard is hidden first while the binding still exists; an IllegalStateException from
     * the dialog dismissal is only logged, and setTargetResult still runs.
     */
    override fun dismiss() {
        hideKeyboard()
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
            AxisLogger.instance().e(TAG, e)
        }
        setTargetResult()
    }

    private fun initializeViews() {
        if (DeviceUtils.isFireTvDevice()) {
            // On Fire TV, a D-pad center or Enter release focuses the field and opens the
            // keyboard; every other key except BACK is consumed, and BACK falls through to default
            // dialog handling.
            dialog!!.setOnKeyListener { _, keyCode, event ->
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                    && event.action == KeyEvent.ACTION_UP
                ) {
                    binding.pinEditText.requestFocus()
                    showKeyboard()
                    return@setOnKeyListener true
                }
                keyCode != KeyEvent.KEYCODE_BACK
            }
        } else {
            showKeyboard()
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing here runs hideKeyboard, which needs the binding, so it must come before _binding
        // is cleared.
        closePinFragment()
        _binding = null
    }

    fun setPinCodeVerifyListener(listener: Action?) {
        pinCodeVerifyListener = listener
    }

    fun notifyEnterPinUpdates(success: Boolean) {
        pinVerifyRelay.accept(success)
    }

    /**
     * The boxes are updated on every change; the PIN is submitted only when the text length is
     * exactly MAX_PIN_ENTRY_CHARACTERS.
     */
    private fun onTextChanged(pin: CharSequence) {
        updateFocus(pin.length)
        if (validatePin()) {
            onPinInputCompletely(pin)
        }
    }

    private fun onPinInputCompletely(pin: CharSequence) {
        hideKeyboard()
        showHideLoading(true)
        binding.pinResultTitle.visibility = View.GONE
        // Clearing the text fires afterTextChanged again with an empty string, which resets the
        // boxes to the first slot without resubmitting because validatePin is false.
        clearEditText()
        binding.pinEditText.clearFocus()
        try {
            confirmDialogUiModel?.let {
                // The confirm action receives POSITIVE with the PIN; any exception it throws is
                // logged and the video path below still runs.
                it.confirmAction?.accept(
                    Pair.create(
                        ButtonAction.POSITIVE,
                        pin.toString()
                    )
                )
            }
        } catch (e: Exception) {
            AxisLogger.instance().e("Unknown exception occurred", e)
        }
        if (videoId != null) {
            if (profileId == null) {
                tempPin = pin.toString()
            } else {
                playerEnterPin(profileId!!, pin.toString())
            }
        }
    }

    private fun playerEnterPin(profileId: String, pin: String) {
        // Errors are handled in doOnError (analytics, then onError), so the subscriber ignores
        // them. Success hides progress, publishes true on pinVerifyRelay and opens the player.
        disposable!!.add(
            accountViewModel.authorizeProfile(profileId, pin)
                .doOnError { throwable ->
                    accountViewModel.triggerAnalyticsErrorEvent(throwable)
                    onError()
                }
                .doOnSuccess { _ ->
                    showHideLoading(false)
                    notifyEnterPinUpdates(true)
                    openPlayerPage()
                }
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError())
        )
    }

    private fun showHideLoading(show: Boolean) {
        binding.loadProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setListeners() {
        binding.pinEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // afterTextChanged is used so the handler sees the final text of each edit.
            override fun afterTextChanged(editable: Editable) {
                onTextChanged(editable.toString())
            }
        })

        handleEventsForFireTV()
    }

    private fun handleEventsForFireTV() {
        // These handlers are installed on every device at first. A release of play/pause or BACK
        // closes the dialog, and so does a Done or Previous editor action.
        binding.pinEditText.setKeyEventListener { event ->
            return@setKeyEventListener when {
                event == null -> false
                event.action == KeyEvent.ACTION_UP -> when (event.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_BACK -> {
                        closePinFragment()
                        true
                    }
                    else -> false
                }
                else -> false
            }
        }

        binding.pinEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_PREVIOUS -> {
                    closePinFragment()
                    true
                }
                else -> false
            }
        }
    }

    private fun resumeKeyboardForNoneFireTV() {
        // After detection, while the keyboard is hidden, a key release other than BACK reopens it
        // and key presses other than BACK are consumed. BACK and events while the keyboard shows
        // pass through, and Done no longer closes the dialog.
        binding.pinEditText.setKeyEventListener { event ->
            if (shouldShowKeyboard(event)) {
                showKeyboard()
                return@setKeyEventListener true
            }
            return@setKeyEventListener shouldIgnoreEvent(event)
        }
        binding.pinEditText.setOnEditorActionListener(null)
    }

    private fun shouldIgnoreEvent(event: KeyEvent?): Boolean {
        return event != null && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode != KeyEvent.KEYCODE_BACK && !isKeyboardShowing
    }

    private fun shouldShowKeyboard(event: KeyEvent?): Boolean {
        return event != null && event.action == KeyEvent.ACTION_UP
            && event.keyCode != KeyEvent.KEYCODE_BACK && !isKeyboardShowing
    }

    private fun processConfirmPinResult(result: String) {
        if (CONFIRM_OK == result) {
            closePinFragment()
        } else {
            onError()
        }
    }

    private fun onError() {
        // Hides progress, shows the retry message, empties the field and reopens the keyboard for
        // another attempt.
        showHideLoading(false)
        binding.pinResultTitle.visibility = View.VISIBLE
        binding.pinEditText.requestFocus()
        binding.pinResultTitle.text = getString(R.string.pin_result_title)
        clearEditText()

        showKeyboard()
    }

    private fun updateFocus(length: Int) {
        val pinEditTexts = arrayOf(
            binding.pinEditText1,
            binding.pinEditText2,
            binding.pinEditText3,
            binding.pinEditText4
        )
        // Example: with length 2, boxes 0 and 1 show "*", box 2 is the only enabled one and box 3
        // is empty. With length 4, all boxes show "*" and none is enabled.
        for (i in 0 until MAX_PIN_ENTRY_CHARACTERS) {
            val hasFocus = i == length
            val text = if (i < length) "*" else ""
            pinEditTexts[i].text = text
            pinEditTexts[i].isEnabled = hasFocus
        }
    }

    private fun clearEditText() {
        binding.pinEditText.setText("")
    }

    private fun openPlayerPage() {
        // With IS_NEXT true, the listener runs instead of opening the player. Otherwise the
        // boolean "deeplink" argument picks the deep-link or for-result player launch; both
        // branches set RESULT_OK before closing.
        if (arguments != null && arguments!!.containsKey(IS_NEXT) && arguments!!.getBoolean(IS_NEXT)) {
            pinCodeVerifyListener!!.call()
            targetResult = Activity.RESULT_OK
            closePinFragment()
        } else {
            if (FragmentUtils.getBooleanArg(this, "deeplink", false)) {
                OpenPageUtils.openPlayerPageForDeepLink(context, videoId)
            } else {
                OpenPageUtils.openPlayerPageForResult(context, videoId)
            }
            targetResult = Activity.RESULT_OK
            closePinFragment()
        }
    }

    private fun onLogError(error: Throwable) {
        AxisLogger.instance().e("Network error occurred", error)
    }

    private fun bindProfileId(account: AccountExtended) {
        // A PIN stored while profileId was null is authorized here with the primary profile id,
        // then discarded.
        val primaryProfileId = account.primaryProfileId
        profileId = primaryProfileId
        if (tempPin != null) {
            playerEnterPin(primaryProfileId, tempPin!!)
        }
        tempPin = null
    }

    /**
     * Emits the value passed to notifyEnterPinUpdates; within this class that is only true, after
     * a successful authorization, and subscribers see only later emissions.
     */
    val pinVerifyRelay = PublishRelay.create<Boolean>()

    private fun validatePin(): Boolean {
        return binding.pinEditText.text.toString().length == MAX_PIN_ENTRY_CHARACTERS
    }

    private fun closePinFragment() {
        dismiss()
    }

    private fun showKeyboard() {
        binding.pinEditText.requestFocus()
        CommonUtils.showKeyboardForced(binding.pinEditText)
    }

    private fun hideKeyboard() {
        CommonUtils.hideKeyboard(requireContext(), binding.pinEditText)
    }

    private fun setTargetResult() {
        // Passes request code 2, the stored result code and the activity's intent to the target
        // fragment, once at most.
        if (targetFragment != null && !isTargetResultSet) {
            isTargetResultSet = true
            targetFragment!!.onActivityResult(
                2, targetResult, requireActivity().intent
            )
        }
    }

    companion object {
        const val TAG = "PinFragment"

        const val VIDEO_ID = "video_id"
        const val CONFIRM_OK = "confirm_ok"
        const val IS_NEXT = "isNextFragment"

        private const val MAX_PIN_ENTRY_CHARACTERS = 4

        /**
         * The visible-frame gap must exceed this share of the root height before the keyboard
         * counts as showing.
         */
        private const val KEYBOARD_HEIGHT_MINI_RATIO = 0.15 // 15%

        private const val KEY_CONFIRM_DIALOG_UI_MODEL = "confirm_dialog_ui_model"

        @JvmStatic
        fun newInstance(args: Bundle?) = PinFragment().apply {
            arguments = args
        }

        /**
         * Carries only the confirm model, so no VIDEO_ID is set and a completed PIN goes only to
         * the confirm action, with no profile authorization.
         */
        @JvmStatic
        fun newInstance(confirmDialogUiModel: ConfirmDialogUiModel?) =
            PinFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        KEY_CONFIRM_DIALOG_UI_MODEL, confirmDialogUiModel
                    )
                }
            }
    }
}
