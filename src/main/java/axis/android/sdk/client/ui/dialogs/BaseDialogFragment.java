/*
 * Abstract DialogFragment skeleton that subclasses complete with a layout id, argument parsing, an
 * animation style and populate callbacks. onCreate builds a fresh CompositeDisposable and then
 * calls retrieveArgumentBundle. onCreateView inflates getLayoutId and hands the view to
 * setupLayout, and onActivityCreated applies getAnimationStyle to the dialog window. onDestroy
 * disposes the disposable, so subscriptions added to it end with the fragment. The populate hooks
 * are only declared here; this class never calls them.
 */
package axis.android.sdk.client.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import axis.android.sdk.uicomponents.UiUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base class for setting up dialog objects.
 * Render known as dialog layout to the user and populate with data.
 *
 */
public abstract class BaseDialogFragment<T> extends DialogFragment {

    /**
     * Created in initialise and disposed in onDestroy; it stays null until onCreate has run.
     */
    protected CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialise();
    }

    protected void initialise() {
        compositeDisposable = new CompositeDisposable();
        // Runs after the disposable exists, so a subclass reading its arguments can already add
        // subscriptions to it.
        retrieveArgumentBundle();
    }

    protected abstract void retrieveArgumentBundle();

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null container this returns the inflated layout unattached; with a non-null
        // container it attaches the layout and returns the container instead.
        View view = inflater.inflate(getLayoutId(), container);
        setupLayout(view);

        return view;
    }

    protected abstract int getLayoutId();

    /**
     * Strip the title if applicable.
     */
    protected Dialog getNoTitleWindow(Dialog dialog) {
        if (dialog.getWindow() != null) {
            // Window.requestFeature has to run before the window's content is set, otherwise
            // Android throws, so this must be called on a dialog that has not been shown yet.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    protected abstract void setupLayout(@NonNull View view);

    protected void setFullscreen() {
        // setStyle only takes effect if it is called before the dialog is created, for example
        // from onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Set the width of the dialog to percentage.
     * @param percentage width percentage.
     */
    protected void setWidthPercentage(double percentage) {
        UiUtils.setDialogWidthPercentage(getDialog(), percentage);
    }

    protected abstract void onPrePopulate();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAnimations();
    }

    protected void setAnimations() {
        // A style of zero means none, and the window then keeps its default animations.
        if (getAnimationStyle() != 0) {
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
                windowParams.windowAnimations = getAnimationStyle();
            }
        }
    }

    protected abstract int getAnimationStyle();

    protected abstract void onPopulate(T item);

    protected abstract void onPopulateError(String message);

    protected abstract void onPostPopulate();

}
