/*
 * Shared Room statement deleting app_list rows whose package name equals its one bound parameter,
 * by exact equality rather than a LIKE pattern.
 */
package app.data.applist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByPackageStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM app_list WHERE app_package_name = ?";
   }

   public DeleteByPackageStatement(RoomDatabase db) {
      super(db);
   }
}
