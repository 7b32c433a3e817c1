/*
 * Describes how SignInActivity should start: Code, Email with an optional prefilled address, or
 * TwoWay. The mode travels inside an intent bundle as a Parcelable. Each subclass has its own
 * CREATOR companion, so the typed and untyped getParcelable calls can rebuild the exact subclass.
 */
package axis.androidtv.sdk.app.template.page.signin

import android.os.Parcel
import android.os.Parcelable

sealed class SignInMode : Parcelable {
    class Code : SignInMode() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Code holds no state. The int only keeps writing and reading in step, since
            // createFromParcel reads it back and discards it.
            parcel.writeInt(1)
        }

        companion object CREATOR : android.os.Parcelable.Creator<Code> {
            override fun createFromParcel(parcel: Parcel): Code {
                parcel.readInt()
                return Code()
            }

            override fun newArray(size: Int): Array<Code?> = arrayOfNulls(size)
        }
    }

    class Email(val email: String?) : SignInMode() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null, so Email(null) survives the round trip as Email(null).
            parcel.writeString(email)
        }

        companion object CREATOR : android.os.Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel): Email = Email(parcel.readString())

            override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
        }
    }

    class TwoWay : SignInMode() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // As with Code, the int carries no state and is read and dropped on restore.
            parcel.writeInt(1)
        }

        companion object CREATOR : android.os.Parcelable.Creator<TwoWay> {
            override fun createFromParcel(parcel: Parcel): TwoWay {
                parcel.readInt()
                return TwoWay()
            }

            override fun newArray(size: Int): Array<TwoWay?> = arrayOfNulls(size)
        }
    }
}
