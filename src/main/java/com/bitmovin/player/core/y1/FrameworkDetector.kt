/*
 * Checks whether a framework's entry class can be loaded by name, then splits that case by whether
 * a fixed marker class is also loadable. When the framework is absent both checks give false;
 * otherwise exactly one gives true.
 */
package com.bitmovin.player.core.y1

/**
 * Tells whether the app runs the player inside a cross-platform framework, by looking for the
 * framework's classes on the class path.
 */
internal abstract class FrameworkDetector(private val frameworkClassName: String) {
    /** Whether the framework runs the player through the player maker's own wrapper module. */
    fun isBitmovinWrapper(): Boolean = isFrameworkPresent() && isClassPresent(WRAPPER_MARKER_CLASS)

    /** Whether the framework runs the player through some other wrapper. */
    fun isOtherWrapper(): Boolean = isFrameworkPresent() && !isClassPresent(WRAPPER_MARKER_CLASS)

    private fun isFrameworkPresent() = isClassPresent(frameworkClassName)

    private fun isClassPresent(name: String): Boolean = try {
        // Passing false loads the class without running its static initializers, so probing does
        // not run the framework's static code.
        Class.forName(name, false, FrameworkDetector::class.java.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    } catch (e: LinkageError) {
        false
    }

    private companion object {
        // A wrapper module sets this marker class; this tree has none.
        const val WRAPPER_MARKER_CLASS = "com.bitmovin.player.wrapper.WrapperMarker"
    }
}

/** React Native apps. */
internal object ReactNativeDetector : FrameworkDetector("com.facebook.react.ReactApplication")

/** Flutter apps. */
internal object FlutterDetector : FrameworkDetector("io.flutter.embedding.engine.FlutterEngine")
