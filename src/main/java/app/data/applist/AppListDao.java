/*
 * Reads and writes rows of the app_list table through Room: lookup by package name, a full
 * listing, batch insert and delete by package name. Both queries acquire a pooled RoomSQLiteQuery
 * and release it with the cursor in a finally block. Writes reuse statements compiled in the
 * constructor and run inside a database transaction. Every method blocks the calling thread after
 * Room's check that no suspending transaction is active.
 */
package app.data.applist;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;


import entity.WhiteListAppEntity;

public final class AppListDao implements WhiteListAppDao {
   public final RoomDatabase database;
   public final AppListInsertionAdapter insertAdapter;
   public final DeleteByPackageStatement deleteByPackageStatement;

   public AppListDao(RoomDatabase db) {
      this.database = db;
      this.insertAdapter = new AppListInsertionAdapter(db);
      new DeleteAllStatement(db);
      new DeleteByIdStatement(db);
      this.deleteByPackageStatement = new DeleteByPackageStatement(db);
   }

   @Override
   public final WhiteListAppEntity findByPackageName(String packageName) {
      // SQLite LIKE matches ASCII letters regardless of case and treats '%' and '_' in the
      // argument as wildcards, so this lookup is a pattern match, not strict equality.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM app_list where app_package_name LIKE ?", 1);
      // LIKE NULL matches no row, so a null name returns null.
      if (packageName == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, packageName);
      }

      this.database.assertNotSuspendingTransaction();
      WhiteListAppEntity entity = null;
      Cursor cursor = this.database.query(query, null);

      try {
         // Columns are found by name, so their order in the table does not matter; a missing
         // column throws IllegalArgumentException.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
         int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_package_name");
         // Only the first row is mapped; an empty result leaves entity null.
         if (cursor.moveToFirst()) {
            Integer appId;
            // SQL NULL is kept as Java null instead of getInt's 0.
            if (cursor.isNull(idIndex)) {
               appId = null;
            } else {
               appId = cursor.getInt(idIndex);
            }

            String appName;
            if (cursor.isNull(nameIndex)) {
               appName = null;
            } else {
               appName = cursor.getString(nameIndex);
            }

            String appPackageName;
            if (cursor.isNull(packageIndex)) {
               appPackageName = null;
            } else {
               appPackageName = cursor.getString(packageIndex);
            }

            entity = new WhiteListAppEntity(appId, appName, appPackageName);
         }
      } finally {
         // Runs even if mapping throws, returning the query object to Room's shared pool.
         cursor.close();
         query.release();
      }

      return entity;
   }

   @Override
   public final ArrayList<WhiteListAppEntity> getAll() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM app_list", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = this.database.query(query, null);

      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
         int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_package_name");
         // Capacity is set to the row count; an empty table yields an empty list, never null.
         ArrayList<WhiteListAppEntity> list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            Integer appId;
            if (cursor.isNull(idIndex)) {
               appId = null;
            } else {
               appId = cursor.getInt(idIndex);
            }

            String appName;
            if (cursor.isNull(nameIndex)) {
               appName = null;
            } else {
               appName = cursor.getString(nameIndex);
            }

            String appPackageName;
            if (cursor.isNull(packageIndex)) {
               appPackageName = null;
            } else {
               appPackageName = cursor.getString(packageIndex);
            }

            list.add(new WhiteListAppEntity(appId, appName, appPackageName));
         }

         return list;
      } finally {
         cursor.close();
         query.release();
      }
   }

   @Override
   public final void insertAll(WhiteListAppEntity... entities) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         AppListInsertionAdapter adapter = this.insertAdapter;
         SupportSQLiteStatement statement = adapter.acquire();

         try {
            // The same compiled statement is rebound for each entity; bind sets all three
            // parameters, so no value carries over from the previous row.
            for (WhiteListAppEntity entity : entities) {
               adapter.bind(statement, entity);
               statement.executeInsert();
            }
         } finally {
            // Released before the transaction ends; an insert failure skips
            // setTransactionSuccessful, so endTransaction rolls back every row from this call.
            adapter.release(statement);
         }

         // Reached only when every row was written, while endTransaction() runs in any case; an
         // empty array still runs both.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void deleteByPackageName(String packageName) {
      this.database.assertNotSuspendingTransaction();
      RoomDatabase db = this.database;
      SharedSQLiteStatement deleteStatement = this.deleteByPackageStatement;
      SupportSQLiteStatement statement = deleteStatement.acquire();
      // The value is bound before the transaction starts; '= NULL' matches nothing, so a null name
      // deletes no rows.
      if (packageName == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, packageName);
      }

      try {
         db.beginTransaction();

         try {
            // Runs in its own transaction so the delete commits only when it completes; the
            // statement is released afterwards either way.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         deleteStatement.release(statement);
      }

   }
}
