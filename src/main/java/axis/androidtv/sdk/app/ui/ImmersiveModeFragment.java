/*
 * Inflates a static layout. Between onResume and onPause it swaps the window decor's system UI
 * flags for an immersive set, then restores the flags that were there before.
 */
package axis.androidtv.sdk.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import axis.androidtv.sdk.app.databinding.FragmentImmersiveModeBinding;

/**
 * Full-screen loading cover (logo and progress bar) shown over the whole content while the app
 * starts; the system bars are hidden while it is shown. It needs no injection.
 */
public class ImmersiveModeFragment extends Fragment {

    /**
     * Sticky immersive mode with fullscreen and hidden navigation hides both bars. The LAYOUT
     * flags lay the content out as if the bars were absent, so it does not shift when they appear.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    private int previousSystemUiVisibility;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return FragmentImmersiveModeBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        View decorView = requireActivity().getWindow().getDecorView();
        // Saved on each resume, so onPause puts back exactly the flags that were present before
        // this fragment changed them.
        previousSystemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    @Override
    public void onPause() {
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(previousSystemUiVisibility);
        super.onPause();
    }
}
