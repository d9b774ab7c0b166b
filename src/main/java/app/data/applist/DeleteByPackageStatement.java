package app.data.applist;

import h2.l_2;
import h2.p_2;

public final class DeleteByPackageStatement extends p_2 {
   @Override
   public final String c() {
      // Exact match, so wildcard characters in the name are taken literally.
      return "DELETE FROM app_list WHERE app_package_name = ?";
   }

   public DeleteByPackageStatement(l_2 db) {
      super(db);
   }
}
