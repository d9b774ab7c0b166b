package app.data.applist;

import h2.l_2;
import h2.p_2;

public final class DeleteAllStatement extends p_2 {
   @Override
   public final String c() {
      // Removes every row; the table itself stays.
      return "DELETE FROM app_list";
   }

   public DeleteAllStatement(l_2 db) {
      super(db);
   }
}
