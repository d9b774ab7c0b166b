/*
 * Carries a status code and display message from an API response and makes them Parcelable through
 * a hand-written CREATOR.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ApiResponseCommonItemModel(
    val statusCode: Int = 0,
    val displayMessage: String = ""
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ApiResponseCommonItemModel> =
            object : Parcelable.Creator<ApiResponseCommonItemModel> {
                override fun createFromParcel(parcel: Parcel): ApiResponseCommonItemModel {
                    // Reads the int first and then the string, the same order writeToParcel writes
                    // them; a null string throws at the !! assertion.
                    return ApiResponseCommonItemModel(parcel.readInt(), parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ApiResponseCommonItemModel?> {
                    return arrayOfNulls(size)
                }
            }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * If fields are added, they must be written here and read back in createFromParcel in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(statusCode)
            writeString(displayMessage)
        }
    }


}
