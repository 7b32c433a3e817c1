/*
 * Carries the two Widevine preparation callbacks so they can be written to and restored from an
 * Android Parcel. Writing and reading both go through CallbackParcelizer, with one entry per
 * callback, and the order must match on both sides.
 */
package com.bitmovin.player.core.offline2

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.drm.PrepareLicenseCallback
import com.bitmovin.player.api.drm.PrepareMessageCallback
import com.bitmovin.player.core.injection.CallbackParcelizer

internal data class WidevineCallbacks(
    val prepareMessageCallback: PrepareMessageCallback?,
    val prepareLicenseCallback: PrepareLicenseCallback?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The message callback goes first and the license callback second. createFromParcel reads them
     * in the same order, so changing either side mixes them up.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(CallbackParcelizer) {
            prepareMessageCallback.write(parcel, flags)
            prepareLicenseCallback.write(parcel, flags)
        }
    }

    class WidevineCallbacksCreator : Parcelable.Creator<WidevineCallbacks> {
        override fun createFromParcel(parcel: Parcel): WidevineCallbacks {
            return WidevineCallbacks(
                CallbackParcelizer.create(parcel) as PrepareMessageCallback?,
                CallbackParcelizer.create(parcel) as PrepareLicenseCallback?,
            )
        }

        override fun newArray(size: Int): Array<WidevineCallbacks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidevineCallbacks> = WidevineCallbacksCreator()
    }
}
