/*
 * Checks on each call, with no cached result, whether the IMA SDK class can be loaded through this
 * object's class loader.
 */
package com.bitmovin.player.core.ads3

/**
 * What the device offers the ad engine. A device is restricted when the IMA SDK, which the full ad
 * engine runs on, is not available.
 */
internal object DeviceCapabilities {
    private const val IMA_SDK_CLASS = "com.google.ads.interactivemedia.v3.api.ImaSdkFactory"

    fun isRestricted(): Boolean = try {
        // Passing false for initialize checks that the class exists without running its static
        // initializers.
        Class.forName(IMA_SDK_CLASS, false, DeviceCapabilities::class.java.classLoader)
        false
    } catch (e: ClassNotFoundException) {
        // A missing class and a class that is present but fails to link (caught below) both count
        // as restricted.
        true
    } catch (e: LinkageError) {
        true
    }
}
