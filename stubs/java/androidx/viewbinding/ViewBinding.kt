// Stand-in for androidx.viewbinding:viewbinding (the runtime of the Android Gradle plugin's view binding, not
// served by any registry here): the interface the generated *Binding classes implement (Java: getRoot()) and
// that the app's own Kotlin binding wrapper implements (Kotlin: root).
package androidx.viewbinding

import android.view.View

/** A binding class of one layout: gives the root view of the inflated layout. */
interface ViewBinding {
    val root: View
}
