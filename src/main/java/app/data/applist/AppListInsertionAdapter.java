package app.data.applist;

import h2.e_2;
import h2.l_2;

import l2.f_2;

import entity.WhiteListAppEntity;

public final class AppListInsertionAdapter extends e_2 {
   @Override
   public final String c() {
      // OR REPLACE makes a row that clashes on a unique key overwrite the stored one instead of
      // failing.
      return "INSERT OR REPLACE INTO `app_list` (`app_id`,`app_name`,`app_package_name`) VALUES (?,?,?)";
   }

   @Override
   public final void e(f_2 statement, Object item) {
      // Indexes 1 to 3 follow the column order of the insert; null fields bind SQL NULL.
      WhiteListAppEntity entity = (WhiteListAppEntity)item;
      if (entity.appId == null) {
         statement.s0(1);
      } else {
         statement.N(1, (long)entity.appId);
      }

      if (entity.appName == null) {
         statement.s0(2);
      } else {
         statement.o(2, entity.appName);
      }

      if (entity.appPackageName == null) {
         statement.s0(3);
      } else {
         statement.o(3, entity.appPackageName);
      }

   }

   public AppListInsertionAdapter(l_2 db) {
      super(db);
   }
}
