// Stand-in for androidx.viewbinding:viewbinding (the runtime of the Android Gradle plugin's view binding, not
// served by any registry here): the interface the generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class of one layout: gives the root view of the inflated layout. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
