package io.dalberia.dtoxDigitalDetoxApp.data.database

import dao.AppItemDao
import app.data.applist.AppListDao
import dao.BlockByScheduleDao
import h2.i_2
import h2.m_2
import app.sqlite.c_2
import java.util.Collections

class DtoxDatabase_Impl : DtoxDatabase() {
  private val blockByScheduleDao: Lazy<AppListDao> = lazy {
    AppListDao(this)
  }

  override fun d(): i_2 {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Names the two tables this database owns. No shadow tables or views are declared, so both
    // maps stay empty.
    return i_2(this, _shadowTablesMap, _viewTables, "block_by_schedule_table","app_list")
  }

  public override fun e(config: h2.b_2): l2.c_2 {
    // The 2 here equals the end version of MIGRATION_1_2.
    val _openCallback = m_2(config, object : m_2.a_2(2) {
      override fun a(db: c_2) {
        // This is the fresh-install schema. It must stay identical to the column specs checked in
        // f below, or validation fails.
        db.n("CREATE TABLE IF NOT EXISTS `block_by_schedule_table` (`day_number` INTEGER NOT NULL, `day_name` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `duration_in_minute` INTEGER NOT NULL, PRIMARY KEY(`day_number`))")
        // This matches the statement in MIGRATION_1_2, so fresh and migrated databases end with
        // the same app_list table.
        db.n("CREATE TABLE IF NOT EXISTS `app_list` (`app_id` INTEGER PRIMARY KEY AUTOINCREMENT, `app_name` TEXT, `app_package_name` TEXT)")
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first hash passed to m_2 below. INSERT OR REPLACE keeps a
        // single row with id 42.
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08df169df367a150195c7bcfca7796c1')")
      }

      override fun b(db: c_2) {
        // Both tables are dropped, then registered callbacks are walked with no action taken.
        db.n("DROP TABLE IF EXISTS `block_by_schedule_table`")
        db.n("DROP TABLE IF EXISTS `app_list`")
        val _callbacks_ = this@DtoxDatabase_Impl.f
        if (_callbacks_ != null) {
          for (_callback_ in _callbacks_) {
            // registered callbacks take no action on this event
          }
        }
      }

      public override fun c(db: c_2) {
        val _callbacks_ = this@DtoxDatabase_Impl.f
        if (_callbacks_ != null) {
          for (_callback_ in _callbacks_) {
            // registered callbacks take no action on this event
          }
        }
      }

      override fun d(db: c_2) {
        this@DtoxDatabase_Impl.a = db
        // The handle is stored and k is run before any registered callback receives db.
        this@DtoxDatabase_Impl.k(db)
        val _callbacks_ = this@DtoxDatabase_Impl.f
        if (_callbacks_ != null) {
          for (_callback_ in _callbacks_) {
            _callback_.a(db)
          }
        }
      }

      override fun e(db: c_2) {
        j2.c_2.a(db)
      }

      override fun f(db: c_2): m_2.b_2 {
        val _columnsBlockByScheduleTable = HashMap<String, j2.d_2.a_2>(5)
        // day_number is the primary key (position 1), and every column in this table is NOT NULL,
        // matching the CREATE statement.
        _columnsBlockByScheduleTable.put("day_number", j2.d_2.a_2(1, 1, "day_number", "INTEGER", null, true))
        _columnsBlockByScheduleTable.put("day_name", j2.d_2.a_2(0, 1, "day_name", "TEXT", null, true))
        _columnsBlockByScheduleTable.put("start_time", j2.d_2.a_2(0, 1, "start_time", "INTEGER", null, true))
        _columnsBlockByScheduleTable.put("end_time", j2.d_2.a_2(0, 1, "end_time", "INTEGER", null, true))
        _columnsBlockByScheduleTable.put("duration_in_minute", j2.d_2.a_2(0, 1, "duration_in_minute", "INTEGER", null, true))
        val _foreignKeysBlockByScheduleTable = HashSet<Nothing>(0)
        val _indicesBlockByScheduleTable = HashSet<Nothing>(0)
        val _infoBlockByScheduleTable = j2.d_2("block_by_schedule_table", _columnsBlockByScheduleTable, _foreignKeysBlockByScheduleTable, _indicesBlockByScheduleTable)
        val _existingBlockByScheduleTable = j2.d_2.a(db, "block_by_schedule_table")
        // Validation stops at the first table that differs and reports both the expected and found
        // layouts.
        if (!_infoBlockByScheduleTable.equals(_existingBlockByScheduleTable)) {
          return m_2.b_2("block_by_schedule_table(io.dalberia.dtoxDigitalDetoxApp.data.models.BlockByScheduleModel).\n Expected:\n${_infoBlockByScheduleTable}\n Found:\n${_existingBlockByScheduleTable}", false)
        }
        val _columnsAppList = HashMap<String, j2.d_2.a_2>(3)
        // app_list columns are nullable, as in both CREATE statements. app_id is the key.
        _columnsAppList.put("app_id", j2.d_2.a_2(1, 1, "app_id", "INTEGER", null, false))
        _columnsAppList.put("app_name", j2.d_2.a_2(0, 1, "app_name", "TEXT", null, false))
        _columnsAppList.put("app_package_name", j2.d_2.a_2(0, 1, "app_package_name", "TEXT", null, false))
        val _foreignKeysAppList = HashSet<Nothing>(0)
        val _indicesAppList = HashSet<Nothing>(0)
        val _infoAppList = j2.d_2("app_list", _columnsAppList, _foreignKeysAppList, _indicesAppList)
        val _existingAppList = j2.d_2.a(db, "app_list")
        if (!_infoAppList.equals(_existingAppList)) {
          return m_2.b_2("app_list(io.dalberia.dtoxDigitalDetoxApp.data.models.AppItem).\n Expected:\n${_infoAppList}\n Found:\n${_existingAppList}", false)
        }
        // Both tables matched, so validation succeeds with no message.
        return m_2.b_2(null, true)
      }
    }, "08df169df367a150195c7bcfca7796c1", "fe463a3960faa99ec85a7e06cdbf750d")
    val _sqliteConfig = l2.c_2.b_2(config.a, config.b, _openCallback, false, false)
    return config.c.a(_sqliteConfig)
  }

  /**
   * Returns an empty list. MIGRATION_1_2 is added by the builder in DatabaseProvider.
   */
  override fun f(map: LinkedHashMap<Class<*>, Any>): List<i2.a_2> = ArrayList()

  override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // Neither DAO is registered with any type converters.
    _typeConvertersMap.put(BlockByScheduleDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AppItemDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun h(): Set<Class<Any>> {
    val _autoMigrationSpecsSet = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  override fun getBlockByScheduleDao(): BlockByScheduleDao = blockByScheduleDao.value

}
