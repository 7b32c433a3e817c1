/*
 * Shows a sign-in error screen whose text and buttons depend on an ErrorType passed in the
 * arguments. newInstance attaches the arguments, onCreateView inflates the view binding,
 * onViewCreated fills it in, and onDestroy drops the binding. Invalid email shows a single button
 * labelled from the optional ButtonLabel argument. Other errors may add a sign-up button or show a
 * subscribe hint, depending on region and device. The first button pops back to the previous
 * screen.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.common.util.FragmentUtils
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.FragmentSigninErrorBinding
import axis.androidtv.sdk.app.utils.CommonUtils
import axis.androidtv.sdk.app.utils.DeviceUtils
import javax.inject.Inject

class SignInErrorFragment : BaseFragment() {

    /**
     * Holds the binding from onCreateView until onDestroy; binding throws if read outside that
     * span.
     */
    private var _binding: FragmentSigninErrorBinding? = null
    private val binding get() = _binding!!
    /**
     * Lazy, so the arguments are read once, on first use; the value is null when no label was
     * passed.
     */
    private val buttonLabel by lazy { arguments?.getString(ButtonLabel) }

    @Inject
    lateinit var signInViewModel: SignInViewModel

    companion object {
        /**
         * Argument keys: SignInErrorType must map to an ErrorType, and ButtonLabel to an optional
         * string.
         */
        const val SignInErrorType = "SignInErrorType"
        const val ButtonLabel = "ButtonLabel"

        fun newInstance(args: Bundle): SignInErrorFragment {
            return SignInErrorFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentSigninErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    enum class ErrorType {
        INVALID_EMAIL,
        INVALID_CREDENTIALS
    }

    /**
     * The view comes from the binding in onCreateView, so no layout id is given here.
     */
    override fun getLayoutId(): Int = 0

    private fun initializeUI() {
        CommonUtils.hideKeyboard(context, binding.root)
        binding.includedLayout.let { layout ->
            layout.signinErrorLayout.visibility = View.VISIBLE
            layout.actionOneButton.requestFocus()
            // The argument must be present and be an ErrorType, or the cast fails.
            when (FragmentUtils.getSerializableArg(this, SignInErrorType) as ErrorType) {
                ErrorType.INVALID_EMAIL -> {
                    layout.errorTitle.setText(getString(R.string.sign_in_error_title_invalid_email))
                    layout.errorMessage.setText(getString(R.string.sign_in_error_msg_invalid_email))
                    layout.actionOneButton.run {
                        requestFocus()
                        // A null or blank label, such as "  ", falls back to the sign-in string.
                        text = if (buttonLabel.isNullOrBlank()) {
                            getString(R.string.sign_in)
                        } else {
                            buttonLabel
                        }
                    }
                    setActionButtonTwoGone(layout.actionOneButton, layout.actionTwoButton)
                }
                else -> {
                    layout.apply {
                        errorTitle.setText(getString(R.string.sign_in_error_title_invalid_credentials))
                        errorMessage.setText(getString(R.string.sign_in_error_msg_invalid_credentials))
                        actionOneButton.requestFocus()
                        val deviceType = DeviceUtils.getDeviceType()
                        // The second button opens sign-up only when the region is not OOC, the
                        // device type is ANDROID_TV and isFireTv is false. Every other combination
                        // hides that button and shows firetvSubscribeText.
                        when {
                            !signInViewModel.isRegionOOC &&
                                    deviceType == DeviceUtils.DeviceType.ANDROID_TV -> {
                                errorTitle.setText(getString(R.string.sign_in_error_title_invalid_credentials))
                                errorMessage.setText(getString(R.string.sign_in_error_msg_invalid_credentials))
                                actionOneButton.requestFocus()
                                if (!signInViewModel.isRegionOOC && DeviceUtils.isFireTv().not()) {
                                    actionTwoButton.setOnClickListener {
                                        (activity as SignInActivity)
                                            .requestOpenSignUp()
                                    }
                                } else {
                                    setActionButtonTwoGone(
                                        layout.actionOneButton, layout.actionTwoButton
                                    )
                                    firetvSubscribeText.visibility = View.VISIBLE
                                }
                            }
                            else -> {
                                setActionButtonTwoGone(layout.actionOneButton, layout.actionTwoButton)
                                firetvSubscribeText.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            // Set after the branches so that, for every error type, the first button returns to
            // the previous screen.
            layout.actionOneButton.setOnClickListener {
                (activity as SignInActivity).popBackStack()
            }
        }
    }

    /**
     * Points the first button's down and right focus at itself, so D-pad moves stay on it instead
     * of reaching the hidden second button. The second button also stops taking focus.
     */
    private fun setActionButtonTwoGone(actionButtonOne: View, actionButtonTwo: View) {
        actionButtonOne.nextFocusDownId = R.id.action_one_button
        actionButtonOne.nextFocusRightId = R.id.action_one_button
        actionButtonTwo.visibility = View.GONE
        actionButtonTwo.isFocusable = false
    }
}
