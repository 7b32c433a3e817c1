/*
 * A full-screen password dialog with confirm and cancel buttons; the caller does the actual
 * verification. The caller registers actions through the setters. Confirm passes the typed text to
 * its action unless the progress bar is showing, and cancel dismisses the dialog and then
 * notifies. The caller also drives the request state: showProgressBar while verifying,
 * showErrorMessage on failure, and setVerificationRequestFinished so that onResume resets the form
 * if it comes back with the spinner still showing. Text changes, observed through an RxBinding
 * subscription held in the CompositeDisposable, enable or disable confirm, and the subscription is
 * disposed in onDestroyView.
 */
package axis.androidtv.sdk.app.template.pageentry.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.utils.CommonUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.CompositeDisposable;

public class EnterPasswordFragment extends BaseDialogFragment {

    /**
     * Created anew in each onCreateView and disposed in onDestroyView, so each view has its own
     * subscriptions.
     */
    protected CompositeDisposable disposable;
    public static final String TAG = "EnterPasswordFragment";
    /**
     * These views are bound in onCreateView, so showErrorMessage and showProgressBar need the view
     * to exist.
     */
    @BindView(R.id.enter_password_text) EditText enterPasswordText;
    @BindView(R.id.enter_password_error_message) TextView errorMsg;
    @BindView(R.id.enter_password_confirm_btn) TextView confirmBtn;
    @BindView(R.id.enter_password_cancel_btn) TextView cancelBtn;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    private Action1<String> onPasswordConfirmedAction;
    private Action onPasswordCancelledAction;
    /**
     * Set only by the caller and read only in onResume; the value stays until the caller changes
     * it.
     */
    private boolean verificationRequestFinished;

    public static EnterPasswordFragment newInstance() {
        return new EnterPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenBlackDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.enter_password_layout, container, false);
        // Binding has to come first because initialiseUi uses the bound fields, and disposable has
        // to exist before setUpEnterPassword adds to it.
        ButterKnife.bind(this, rootView);
        disposable = new CompositeDisposable();
        initialiseUi();
        return rootView;
    }

    private void initialiseUi() {

        setUpEnterPassword();

        confirmBtn.setOnClickListener(view -> {
            // A visible progress bar means a request is in progress, so repeated presses are
            // ignored until it is hidden.
            if (progressBar.getVisibility() != View.VISIBLE) {
                if (onPasswordConfirmedAction != null) {
                    onPasswordConfirmedAction.call(enterPasswordText.getText().toString());
                }
            }
        });

        // onTextChanged also sets this button's text color, so whichever of the two runs last
        // decides the color shown.
        confirmBtn.setOnFocusChangeListener((view, hasFocus) -> confirmBtn.setTextColor(hasFocus
                ? ContextCompat.getColor(view.getContext(), R.color.button_selected_color)
                : ContextCompat.getColor(view.getContext(), R.color.button_normal_color)));

        cancelBtn.setOnClickListener(view -> {
            // dismiss closes the dialog only while it is resumed, but the cancel action is called
            // either way.
            dismiss();
            if (onPasswordCancelledAction != null) {
                onPasswordCancelledAction.call();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions must hold: if the request finished while the fragment was paused, the
        // spinner was left showing, so the form is cleared and focused again.
        if (progressBar.getVisibility() == View.VISIBLE && verificationRequestFinished) {
            hideProgressBar();
            resetUiState();
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden whenever a context exists, even if the dialog itself is not
        // closed below.
        if (getContext() != null) {
            CommonUtils.hideKeyboard(getContext(), enterPasswordText);
        }

        // If the fragment is not resumed, this call only hides the keyboard and the dialog stays
        // open.
        if (isResumed()) {
            super.dismiss();
        }
    }

    @Override
    public void onDestroyView() {

        if (disposable != null) {
            disposable.dispose();
        }

        super.onDestroyView();
    }

    public void setPasswordConfirmedAction(Action1<String> onPasswordConfirmedAction) {
        this.onPasswordConfirmedAction = onPasswordConfirmedAction;
    }

    public void setPasswordCancelledAction(Action onPasswordCancelledAction) {
        this.onPasswordCancelledAction = onPasswordCancelledAction;
    }

    public void showErrorMessage(String message) {
        // The message is placed into a string resource. Clearing the text then fires
        // onTextChanged, which disables confirm again.
        UiUtils.setTextWithVisibility(errorMsg, getResources().getString(R.string.text_password_error_message, message));
        enterPasswordText.getText().clear();
        hideProgressBar();
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    private void setUpEnterPassword() {
        // Running before the subscription below, this clears the field; RxTextView.textChanges
        // emits the current text when subscribed, so confirm starts disabled.
        resetUiState();

        // Posted so that it runs after the view is attached; the keyboard opens only if the field
        // still has focus at that moment.
        enterPasswordText.post(new Runnable() {
            @Override
            public void run() {
                if (enterPasswordText.hasFocus()) {
                    openSoftInput(enterPasswordText.getContext(), enterPasswordText);
                    enterPasswordText.removeCallbacks(this);
                }
            }
        });

        enterPasswordText.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Only key-down events are handled, so each press is acted on once.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                // Enter and Back both close the keyboard and move focus to cancel if the field is
                // empty, or to confirm otherwise. Returning false leaves the event unconsumed, so
                // default handling still follows.
                case KeyEvent.KEYCODE_BACK:
                    closeSoftInput(view.getContext(), view);

                    if (TextUtils.isEmpty(enterPasswordText.getText())) {
                        cancelBtn.requestFocus();
                    } else {
                        confirmBtn.requestFocus();
                    }
                    break;
            }

            return false;
        });

        disposable.add(RxTextView.textChanges(enterPasswordText)
                .subscribe(this::onTextChanged));
    }

    private void resetUiState() {
        errorMsg.setVisibility(View.GONE);
        // This setText("") fires textChanges, which disables the confirm button.
        enterPasswordText.setText("");
        enterPasswordText.requestFocus();
    }

    private void onTextChanged(CharSequence charSequence) {
        boolean textEmpty = TextUtils.isEmpty(charSequence);
        // Making the button not focusable while the text is empty keeps D-pad focus from landing
        // on a button that cannot act.
        confirmBtn.setFocusable(!textEmpty);
        confirmBtn.setEnabled(!textEmpty);
        confirmBtn.setTextColor(textEmpty
                ? getResources().getColor(R.color.pinkish_grey_shadow)
                : getResources().getColor(R.color.custom_dialog_to_btn_text_color));
    }

    private void closeSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing is hidden.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void openSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public void setVerificationRequestFinished(boolean verificationRequestFinished) {
        this.verificationRequestFinished = verificationRequestFinished;
    }
}
