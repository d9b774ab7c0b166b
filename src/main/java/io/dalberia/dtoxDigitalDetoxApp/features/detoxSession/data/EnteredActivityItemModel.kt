/*
 * Carries one entered activity between Android components as a Parcelable: a drawable resource id,
 * its display text and its id. writeToParcel and createFromParcel must keep the same field order,
 * the int first and then both strings.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data

import android.os.Parcelable
import androidx.annotation.Keep
import io.dalberia.dtoxDigitalDetoxApp.R

@Keep
data class EnteredActivityItemModel(
    val emoji: Int = R.drawable.inspire_others,
    val displayActivity: String = "",
    val activityId: String = "",
) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as a static field, which is where the Parcelable machinery looks for it.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<EnteredActivityItemModel> =
            object : android.os.Parcelable.Creator<EnteredActivityItemModel> {
                override fun createFromParcel(parcel: android.os.Parcel): EnteredActivityItemModel {
                    return EnteredActivityItemModel(
                        parcel.readInt(), // emoji
                        parcel.readString()!!, // displayActivity
                        parcel.readString()!!, // activityId
                    )
                }

                override fun newArray(size: Int): Array<EnteredActivityItemModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(emoji)
        dest.writeString(displayActivity)
        dest.writeString(activityId)
    }
}
