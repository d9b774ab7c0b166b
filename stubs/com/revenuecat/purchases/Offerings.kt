// Stand-in for RevenueCat's offerings (billing: not rebuilt here): the offerings, their packages and
// package types, read from offerings.json beside this file.
package com.revenuecat.purchases

import com.google.gson.Gson
import com.revenuecat.purchases.models.StoreProduct
import java.io.Reader

/**
 * Built here from JSON by fromJson, not fetched from RevenueCat; a current name not listed leaves
 * current null.
 */
class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]

    operator fun get(identifier: String): Offering? = getOffering(identifier)

    private class File(val current: String?, val offerings: List<Offering>)

    internal companion object {
        fun fromJson(reader: Reader): Offerings {
            val file = Gson().fromJson(reader, File::class.java)
            val all = file.offerings.associateBy { it.identifier }
            return Offerings(all[file.current], all)
        }
    }
}

class Offering(val identifier: String, val serverDescription: String, val availablePackages: List<Package>)

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }
