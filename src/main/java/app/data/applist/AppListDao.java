package app.data.applist;

import android.database.Cursor;

import h2.l_2;
import h2.n_2;
import h2.p_2;

import j2.b_2;

import java.util.ArrayList;

import l2.f_2;

import entity.WhiteListAppEntity;

/**
 * Reads and writes the app_list table through one shared database handle; a null package name is
 * bound as SQL NULL instead of failing.
 */
public final class AppListDao implements WhiteListAppDao {
   public final l_2 database;
   public final AppListInsertionAdapter insertAdapter;
   public final DeleteByPackageStatement deleteByPackageStatement;

   public AppListDao(l_2 db) {
      this.database = db;
      this.insertAdapter = new AppListInsertionAdapter(db);
      new DeleteAllStatement(db);
      new DeleteByIdStatement(db);
      this.deleteByPackageStatement = new DeleteByPackageStatement(db);
   }

   @Override
   public final WhiteListAppEntity findByPackageName(String packageName) {
      // LIKE treats % and _ in the package name as wildcards, and a NULL binding matches no row.
      n_2 query = n_2.e(1, "SELECT * FROM app_list where app_package_name LIKE ?");
      if (packageName == null) {
         query.s0(1);
      } else {
         query.o(1, packageName);
      }

      this.database.b();
      WhiteListAppEntity entity = null;
      Cursor cursor = this.database.l(query, null);

      try {
         // Columns are found by name, so their order in the table does not matter.
         int idIndex = b_2.a(cursor, "app_id");
         int nameIndex = b_2.a(cursor, "app_name");
         int packageIndex = b_2.a(cursor, "app_package_name");
         // Only the first matching row is used; with no match the method returns null.
         if (cursor.moveToFirst()) {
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

            entity = new WhiteListAppEntity(appId, appName, appPackageName);
         }
      } finally {
         // Runs even if reading throws, so the cursor and query are always released.
         cursor.close();
         query.h();
      }

      return entity;
   }

   @Override
   public final ArrayList getAll() {
      n_2 query = n_2.e(0, "SELECT * FROM app_list");
      this.database.b();
      Cursor cursor = this.database.l(query, null);

      try {
         int idIndex = b_2.a(cursor, "app_id");
         int nameIndex = b_2.a(cursor, "app_name");
         int packageIndex = b_2.a(cursor, "app_package_name");
         // Sized to the row count; an empty table gives an empty list, never null.
         ArrayList list = new ArrayList(cursor.getCount());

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
         query.h();
      }
   }

   @Override
   public final void insertAll(WhiteListAppEntity... entities) {
      this.database.b();
      this.database.c();

      try {
         // One statement is rebound and executed for each entity, then handed back in the finally
         // block.
         AppListInsertionAdapter adapter = this.insertAdapter;
         f_2 statement = adapter.a();

         try {
            for (WhiteListAppEntity entity : entities) {
               adapter.e(statement, entity);
               statement.T0();
            }
         } finally {
            adapter.d(statement);
         }

         // Reached only when every row was written, while j() runs in any case; an empty array
         // still runs both.
         this.database.n();
      } finally {
         this.database.j();
      }
   }

   @Override
   public final void deleteByPackageName(String packageName) {
      this.database.b();
      l_2 db = this.database;
      p_2 deleteStatement = this.deleteByPackageStatement;
      f_2 statement = deleteStatement.a();
      // Exact match with =, unlike the LIKE lookup; a null name binds NULL and deletes nothing.
      if (packageName == null) {
         statement.s0(1);
      } else {
         statement.o(1, packageName);
      }

      try {
         db.c();

         try {
            statement.s();
            db.n();
         } finally {
            db.j();
         }
      } finally {
         // The statement is handed back even when executing it or the surrounding calls throw.
         deleteStatement.d(statement);
      }

   }
}
