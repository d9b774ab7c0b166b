package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One whitelisted app: a row of the app_list table. */
@Entity(tableName = "app_list")
data class WhiteListAppEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "app_id") @JvmField val appId: Int?,
    @ColumnInfo(name = "app_name") @JvmField val appName: String?,
    @ColumnInfo(name = "app_package_name") @JvmField val appPackageName: String?
)
