/*
 * Holds the content of an alert dialog (title, description, icon resource, up to two buttons) plus
 * the page title used for page-view analytics, and moves it through Parcel. Each optional button
 * is preceded by an int marker, 1 when present and 0 when null, which the Parcel constructor
 * checks before reading the button.
 */
package axis.androidtv.sdk.app.ui.dialogs.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class AlertDialogUiModel(
    val title: String? = null,
    val desc: String? = null,
    @DrawableRes val icon: Int = -1,
    val primaryButton: AlertDialogUiButton? = null,
    val secondaryButton: AlertDialogUiButton? = null,
    var analyticsPageTitle: String = ""
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, including each button's presence
     * marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else AlertDialogUiButton.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else AlertDialogUiButton.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    /**
     * A blank value such as " " turns page-view tracking off; the property is a var, so it can be
     * set after construction.
     */
    fun isPageViewTrackingEnabled() = analyticsPageTitle.isNotBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeInt(icon)
        primaryButton?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        secondaryButton?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(analyticsPageTitle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlertDialogUiModel> {
            override fun createFromParcel(parcel: Parcel) = AlertDialogUiModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AlertDialogUiModel>(size)
        }
    }
}
