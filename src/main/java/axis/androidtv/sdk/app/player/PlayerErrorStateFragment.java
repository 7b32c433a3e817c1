package axis.androidtv.sdk.app.player;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import axis.android.sdk.common.objects.functional.Action;
import axis.androidtv.sdk.app.databinding.PlayerErrorFragmentBinding;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.utils.dialog.BaseDialogBuilder;
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder;

/**
 * The error dialog of the player screens: a title and a message (from the arguments DialogBuilder
 * writes) and an OK button. OK runs the listener and closes the dialog; closing it in any way runs
 * the dismiss listener.
 */
public class PlayerErrorStateFragment extends BaseDialogFragment {
    private static final int LONGER_MESSAGE_MAX_LINES = 8;
    private static final int MESSAGE_MAX_LINES = 4;

    private PlayerErrorFragmentBinding binding;
    private Action listener;
    private Action dismissListener;

    public static PlayerErrorStateFragment newInstance() {
        PlayerErrorStateFragment fragment = new PlayerErrorStateFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setListener(Action listener) {
        this.listener = listener;
    }

    public void setDismissListener(Action dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = PlayerErrorFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        setText(binding.errorTitle, arguments, BaseDialogBuilder.ERROR_TITLE_ID, BaseDialogBuilder.ERROR_TITLE);
        setText(binding.errorMessage, arguments, BaseDialogBuilder.ERROR_MESSAGE_ID, BaseDialogBuilder.ERROR_MESSAGE);
        binding.errorMessage.setMaxLines(arguments.getBoolean(DialogBuilder.IS_ERROR_MESSAGE_LONGER)
                ? LONGER_MESSAGE_MAX_LINES : MESSAGE_MAX_LINES);
        binding.errorOkBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.call();
            }
            dismissAllowingStateLoss();
        });
        binding.errorOkBtn.requestFocus();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.call();
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * A resource id wins over a string; with neither the view is hidden.
     */
    private void setText(android.widget.TextView view, Bundle arguments, String idKey, String textKey) {
        int id = arguments.getInt(idKey, 0);
        String text = id != 0 ? getString(id) : arguments.getString(textKey);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
