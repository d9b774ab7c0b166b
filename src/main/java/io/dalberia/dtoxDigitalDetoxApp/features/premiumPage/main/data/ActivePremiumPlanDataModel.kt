/*
 * Holds a stored purchase's order, product, price and trial details, all nullable. The class
 * implements Parcelable by hand, so it can travel in a Parcel.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActivePremiumPlanDataModel(
	val orderId: String? = null,
	val productId: String? = null,
	val packageType: String? = null,
	val price: String? = null,
	val price_amount_micros: Long? = null,
	val price_currency_code: String? = null,
	val subscriptionPeriod: String? = null,
	val freeTrialPeriod: String? = null,
	val token: String? = null,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<ActivePremiumPlanDataModel> {
		override fun createFromParcel(parcel: Parcel): ActivePremiumPlanDataModel {
			// Values are read in the order writeToParcel writes them. A 0 flag before the long
			// yields null, and a 1 flag is followed by the value.
			return ActivePremiumPlanDataModel(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readLong(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<ActivePremiumPlanDataModel?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		// Returns 0 because no file descriptors are written.
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(orderId)
		parcel.writeString(productId)
		parcel.writeString(packageType)
		parcel.writeString(price)
		// Parcel has no nullable long, so an int flag comes first. For example, null writes only
		// 0, and 1990000 writes 1 and then 1990000.
		if (price_amount_micros == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(price_amount_micros)
		}
		// The remaining strings must keep this order, or createFromParcel reads them into the
		// wrong fields.
		parcel.writeString(price_currency_code)
		parcel.writeString(subscriptionPeriod)
		parcel.writeString(freeTrialPeriod)
		parcel.writeString(token)
	}

}
