/*
 * Supplies the concrete Room database for two tables, block_by_schedule_table and app_list.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on a new file, drops
 * them on reset, and checks the schema once any migrations have run. When the file opens, the
 * delegate stores the handle and starts the invalidation tracker before registered callbacks run.
 * The DAO is built once, lazily, and reused. clearAllTables empties both tables in one transaction
 * and then compacts the file.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.applist.AppListDao
import app.data.applist.WhiteListAppDao
import java.util.Collections

class DtoxDatabase_Impl : DtoxDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to getWhiteListAppDao still
   * create only one AppListDao. That object is returned through the WhiteListAppDao type.
   */
  private val whiteListAppDao: Lazy<AppListDao> = lazy {
    AppListDao(this)
  }

  /**
   * There are no FTS shadow tables or views, so both maps stay empty and only the two named tables
   * are watched for changes.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "block_by_schedule_table","app_list")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate reports schema version 2, the target version of MIGRATION_1_2. The two strings
    // after the delegate are the identity hashes Room compares with the one stored in
    // room_master_table.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // This is the fresh-install schema. It must stay identical to the column specs checked in
        // onValidateSchema below, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `block_by_schedule_table` (`day_number` INTEGER NOT NULL, `day_name` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `duration_in_minute` INTEGER NOT NULL, PRIMARY KEY(`day_number`))")
        // These columns match MIGRATION_1_2, so a fresh install and an upgraded file describe
        // app_list the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_list` (`app_id` INTEGER PRIMARY KEY AUTOINCREMENT, `app_name` TEXT, `app_package_name` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first hash passed to RoomOpenHelper below. INSERT OR REPLACE keeps a
        // single row with id 42.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08df169df367a150195c7bcfca7796c1')")
      }

      // Drops only the two entity tables. room_master_table stays in place.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `block_by_schedule_table`")
        db.execSQL("DROP TABLE IF EXISTS `app_list`")
        val _callbacks_ = this@DtoxDatabase_Impl.mCallbacks
        if (_callbacks_ != null) {
          for (_callback_ in _callbacks_) {
            // registered callbacks take no action on this event
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks_ = this@DtoxDatabase_Impl.mCallbacks
        if (_callbacks_ != null) {
          for (_callback_ in _callbacks_) {
            // registered callbacks take no action on this event
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        this@DtoxDatabase_Impl.mDatabase = db
        // The handle is stored and the invalidation tracker is set up before any registered callback receives db.
        this@DtoxDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks_ = this@DtoxDatabase_Impl.mCallbacks
        if (_callbacks_ != null) {
          for (_callback_ in _callbacks_) {
            _callback_.onOpen(db)
          }
        }
      }

      // Runs before any migration. This schema declares no FTS tables.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns false with both descriptions, which Room
      // reports as a failed open. The second table is checked only if the first matches.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsBlockByScheduleTable = HashMap<String, TableInfo.Column>(5)
        // The arguments are name, type, not-null, position in the primary key (0 when not part of
        // it), and default. day_number is the only key column, so its position is 1.
        _columnsBlockByScheduleTable.put("day_number", TableInfo.Column("day_number", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockByScheduleTable.put("day_name", TableInfo.Column("day_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockByScheduleTable.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockByScheduleTable.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockByScheduleTable.put("duration_in_minute", TableInfo.Column("duration_in_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBlockByScheduleTable = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBlockByScheduleTable = HashSet<TableInfo.Index>(0)
        val _infoBlockByScheduleTable = TableInfo("block_by_schedule_table", _columnsBlockByScheduleTable, _foreignKeysBlockByScheduleTable, _indicesBlockByScheduleTable)
        val _existingBlockByScheduleTable = TableInfo.read(db, "block_by_schedule_table")
        if (!_infoBlockByScheduleTable.equals(_existingBlockByScheduleTable)) {
          return RoomOpenHelper.ValidationResult(false, "block_by_schedule_table(io.dalberia.dtoxDigitalDetoxApp.data.models.BlockByScheduleModel).\n Expected:\n${_infoBlockByScheduleTable}\n Found:\n${_existingBlockByScheduleTable}")
        }
        val _columnsAppList = HashMap<String, TableInfo.Column>(3)
        // notNull is false for all three columns. This matches the DDL, where app_id is INTEGER
        // PRIMARY KEY AUTOINCREMENT without NOT NULL and both text columns allow null.
        _columnsAppList.put("app_id", TableInfo.Column("app_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppList.put("app_name", TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppList.put("app_package_name", TableInfo.Column("app_package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppList = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAppList = HashSet<TableInfo.Index>(0)
        val _infoAppList = TableInfo("app_list", _columnsAppList, _foreignKeysAppList, _indicesAppList)
        val _existingAppList = TableInfo.read(db, "app_list")
        if (!_infoAppList.equals(_existingAppList)) {
          return RoomOpenHelper.ValidationResult(false, "app_list(io.dalberia.dtoxDigitalDetoxApp.data.models.AppItem).\n Expected:\n${_infoAppList}\n Found:\n${_existingAppList}")
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "08df169df367a150195c7bcfca7796c1", "fe463a3960faa99ec85a7e06cdbf750d")
    // The file name comes from the builder config, which DatabaseProvider sets to
    // restaurant_database.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * No auto-migrations are generated. Upgrades rely on the hand-written MIGRATION_1_2 that
   * DatabaseProvider registers.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // The DAO is registered with no type converters.
    _typeConvertersMap.put(WhiteListAppDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getWhiteListAppDao(): WhiteListAppDao = whiteListAppDao.value

  override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // Both DELETEs share one transaction, so the tables are emptied together or not at all.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `block_by_schedule_table`")
      _db.execSQL("DELETE FROM `app_list`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a DELETE throws. The checkpoint then writes the WAL content back into the
      // main file before VACUUM.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

}
