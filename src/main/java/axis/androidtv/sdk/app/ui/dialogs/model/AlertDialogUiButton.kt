/*
 * Describes one alert dialog button: its label, its click and focus callbacks, and which analytics
 * events to report under an analytics id. Only the title, analyticsId and tracked events go
 * through Parcel. Each event is written as its enum name and read back through the nested CREATOR.
 * The two lazy flags turn tracking on only when an id is present and the event is listed.
 */
package axis.androidtv.sdk.app.ui.dialogs.model

import android.os.Parcel
import android.os.Parcelable

data class AlertDialogUiButton(
    val title: String = "",
    val onClick: () -> Unit = {},
    val onFocusChanged: (Boolean) -> Unit = {},
    val analyticsId: String = "",
    val trackedEvents: List<AnalyticEvents> = emptyList()
) : Parcelable {
    // Parcels as its name string, so a name with no matching constant makes valueOf throw on read.
    enum class AnalyticEvents : Parcelable {
        CLICK, FOCUS;

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {
            fun all(): List<AnalyticEvents> = enumValues<AnalyticEvents>().toList()

            @JvmField
            val CREATOR: Parcelable.Creator<AnalyticEvents> = object : Parcelable.Creator<AnalyticEvents> {
                override fun createFromParcel(parcel: Parcel): AnalyticEvents = valueOf(parcel.readString()!!)
                override fun newArray(size: Int): Array<out AnalyticEvents?> = arrayOfNulls(size)
            }
        }
    }

    // Click and focus callbacks are not parcelled and fall back to their no-op defaults.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        analyticsId = parcel.readString()!!,
        trackedEvents = parcel.readInt().let { size ->
            mutableListOf<AnalyticEvents>().apply {
                // Reads exactly the count written before the events, so the field order must match
                // writeToParcel.
                repeat(size) { add(AnalyticEvents.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    // Computed once on first access; for example, FOCUS listed with a blank analyticsId still
    // gives false.
    val isFocusTrackingEnabled by lazy { analyticsId.isNotBlank() && trackedEvents.contains(AnalyticEvents.FOCUS) }

    val isClickTrackingEnabled by lazy { analyticsId.isNotBlank() && trackedEvents.contains(AnalyticEvents.CLICK) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(analyticsId)
        parcel.writeInt(trackedEvents.size)
        trackedEvents.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlertDialogUiButton> {
            override fun createFromParcel(parcel: Parcel) = AlertDialogUiButton(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AlertDialogUiButton>(size)
        }
    }
}
