package app.data.applist;

import h2.l_2;
import h2.p_2;

public final class DeleteByIdStatement extends p_2 {
   @Override
   public final String c() {
      // Bound at index 1; a NULL id deletes nothing, since = NULL never holds.
      return "DELETE FROM app_list WHERE app_id = ?";
   }

   public DeleteByIdStatement(l_2 db) {
      super(db);
   }
}
