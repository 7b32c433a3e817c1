package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

/**
 * A view binding class for the layout "input_field.xml". It is used to bind views
 * and update their properties programmatically.
 *
 * @see ConstraintLayout
 */
public final class InputFieldBinding implements ViewBinding {

    /**
     * This field and signUpEmailFieldLl refer to the same root object.
     */
    @NonNull
    private final ConstraintLayout rootView;


    @NonNull
    public final EditText inputFieldEt;

    @NonNull
    public final TextView inputFieldTv;

    @NonNull
    public final AppCompatCheckBox inputFieldVisibilityToggle;

    @NonNull
    public final ConstraintLayout signUpEmailFieldLl;

    private InputFieldBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull EditText inputFieldEt,
            @NonNull TextView inputFieldTv,
            @NonNull AppCompatCheckBox inputFieldVisibilityToggle,
            @NonNull ConstraintLayout signUpEmailFieldLl) {
        this.rootView = rootView;
        this.inputFieldEt = inputFieldEt;
        this.inputFieldTv = inputFieldTv;
        this.inputFieldVisibilityToggle = inputFieldVisibilityToggle;
        this.signUpEmailFieldLl = signUpEmailFieldLl;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means layout_ attributes on the root ConstraintLayout give no layout
        // params until it is added to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout "input_field.xml" and creates the corresponding view binding.
     *
     * @param inflater The LayoutInflater service for inflating the layout.
     * @param parent The parent ViewGroup to which the layout will be attached (can be null).
     * @param attachToParent If true, the layout will be added to the parent ViewGroup.
     *
     * @return The view binding for the inflated layout.
     */
    @NonNull
    public static InputFieldBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only for layout params; attaching is done here so the
        // ConstraintLayout root is returned. With attachToParent true, parent must not be null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view to a new instance of the view binding class.
     *
     * @param rootView The view to be bound.
     * @return A new instance of the view binding class bound to the provided view.
     * @throws NullPointerException If any of the required views are missing from the rootView.
     */
    @NonNull
    public static InputFieldBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first view not found.
        missingId: {
            id = R.id.input_field_et;
            EditText inputFieldEt = ViewBindings.findChildViewById(rootView, id);
            if (inputFieldEt == null) {
                break missingId;
            }

            id = R.id.input_field_tv;
            TextView inputFieldTv = ViewBindings.findChildViewById(rootView, id);
            if (inputFieldTv == null) {
                break missingId;
            }

            id = R.id.input_field_visibility_toggle;
            // The checkbox is typed as AppCompatCheckBox; a view with this ID of another class
            // throws ClassCastException instead of breaking out.
            AppCompatCheckBox inputFieldVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
            if (inputFieldVisibilityToggle == null) {
                break missingId;
            }

            // The root is cast only after all three children are found. A non-ConstraintLayout
            // root then throws ClassCastException.
            ConstraintLayout signUpEmailFieldLl = (ConstraintLayout) rootView;

            return new InputFieldBinding((ConstraintLayout) rootView, inputFieldEt, inputFieldTv, inputFieldVisibilityToggle,
                    signUpEmailFieldLl);
        }
        // The message gives the full package:type/entry name of the failed ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
