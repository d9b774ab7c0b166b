/*
 * Keeps one Room database for the whole app. The synchronized getter builds it on first use from
 * the application context, with main-thread queries allowed and the version 1 to 2 migration
 * registered. Every later call returns that same object.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.applist.WhiteListAppDao
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

abstract class DtoxDatabase: RoomDatabase() {

    abstract fun getWhiteListAppDao(): WhiteListAppDao

    object DatabaseProvider {
        val instance : DtoxDatabase
            @Synchronized get() {
                if(INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                            DToxApplication.AppContextProvider.getAppContext(),
                            DtoxDatabase::class.java, "restaurant_database"
                    )
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_1_2)
                            .build()
                }
                return INSTANCE!!
            }
    }

    companion object{
        var INSTANCE: DtoxDatabase? = null
        /**
         * Upgrading a version-1 file only adds app_list, and IF NOT EXISTS leaves an existing
         * table alone. The columns match the app_list that the generated helper builds and
         * validates, so a migrated file and a fresh one end up with the same shape.
         */
        val MIGRATION_1_2 = object : Migration(1, 2){
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS app_list(app_id INTEGER PRIMARY KEY AUTOINCREMENT,app_name TEXT,app_package_name TEXT)")
            }
        }
    }
}
