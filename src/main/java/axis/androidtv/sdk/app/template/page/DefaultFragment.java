/*
 * Inflates a view binding and puts the string argument stored under fragment_title into its title
 * view. Nothing else is bound, so the screen shows only what was put in the arguments.
 */
package axis.androidtv.sdk.app.template.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import axis.android.sdk.common.util.FragmentUtils;
import axis.androidtv.sdk.app.databinding.FragmentDefaultBinding;

/**
 * Page shown for templates the app has no screen for: it shows the page title given by
 * PageFactory ("fragment_title" argument). It needs no injection.
 */
public class DefaultFragment extends Fragment {

    private static final String ARG_FRAGMENT_TITLE = "fragment_title";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentDefaultBinding binding = FragmentDefaultBinding.inflate(inflater, container, false);
        // The argument is read on every view creation, so a recreated view shows the same title.
        binding.fragmentTitle.setText(FragmentUtils.getStringArg(this, ARG_FRAGMENT_TITLE));
        // attachToParent is false because the fragment manager adds the returned root itself.
        return binding.getRoot();
    }
}
