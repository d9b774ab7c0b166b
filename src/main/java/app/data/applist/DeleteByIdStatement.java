/*
 * Shared Room statement deleting the app_list rows whose app_id equals its single bound parameter.
 */
package app.data.applist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM app_list WHERE app_id = ?";
   }

   public DeleteByIdStatement(RoomDatabase db) {
      super(db);
   }
}
