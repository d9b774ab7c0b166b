package io.dalberia.dtoxDigitalDetoxApp.data.database

import dao.BlockByScheduleDao
import h2.k_2
import h2.l_2
import i2.a_2
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import app.sqlite.c_2

abstract class DtoxDatabase: l_2() {

    abstract fun getBlockByScheduleDao(): BlockByScheduleDao

    object DatabaseProvider {
        val instance : DtoxDatabase
            get() {
                // The instance is built on the first read and reused afterwards, so every caller
                // shares the one stored in INSTANCE.
                if(INSTANCE == null) {
                    INSTANCE = k_2.a(
                            DToxApplication.getAppContext(),
                            DtoxDatabase::class.java, "restaurant_database"
                    )
                            .apply { j = true }
                            .a(MIGRATION_1_2)
                            .b()
                }
                return INSTANCE!!
            }
    }

    companion object{
        var INSTANCE: DtoxDatabase? = null
        /**
         * Adds app_list to databases at version 1. IF NOT EXISTS keeps this harmless when the
         * table already exists.
         */
        val MIGRATION_1_2 = object : a_2(1, 2){
            override fun a(db: c_2) {
                db.n("CREATE TABLE IF NOT EXISTS app_list(app_id INTEGER PRIMARY KEY AUTOINCREMENT,app_name TEXT,app_package_name TEXT)")
            }
        }
    }
}
