/*
 * Shared Room statement that, when executed, removes every row from app_list; it takes no
 * parameters.
 */
package app.data.applist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM app_list";
   }

   public DeleteAllStatement(RoomDatabase db) {
      super(db);
   }
}
