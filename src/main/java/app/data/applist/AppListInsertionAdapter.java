/*
 * Binds a WhiteListAppEntity's three fields to Room's insert statement for app_list, which
 * replaces any existing row that conflicts on a key.
 */
package app.data.applist;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.WhiteListAppEntity;

public final class AppListInsertionAdapter extends EntityInsertionAdapter<WhiteListAppEntity> {
   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `app_list` (`app_id`,`app_name`,`app_package_name`) VALUES (?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, WhiteListAppEntity entity) {
      // Indexes 1 to 3 follow the column order in createQuery; each null field binds SQL NULL
      // rather than being skipped.
      if (entity.appId == null) {
         statement.bindNull(1);
      } else {
         statement.bindLong(1, entity.appId);
      }

      if (entity.appName == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.appName);
      }

      if (entity.appPackageName == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, entity.appPackageName);
      }

   }

   public AppListInsertionAdapter(RoomDatabase db) {
      super(db);
   }
}
