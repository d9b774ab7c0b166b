/*
 * Room generates the SQL behind these methods from their annotations.
 */
package app.data.applist;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import entity.WhiteListAppEntity;

/** The app_list table's queries; AppListDao is its implementation. */
@Dao
public interface WhiteListAppDao {
   /**
    * LIKE treats % and _ in the argument as wildcards and, in SQLite, ignores ASCII case.
    */
   @Query("SELECT * FROM app_list where app_package_name LIKE :packageName")
   WhiteListAppEntity findByPackageName(String packageName);

   @Query("SELECT * FROM app_list")
   List<WhiteListAppEntity> getAll();

   /**
    * REPLACE overwrites a row with the same primary key instead of failing.
    */
   @Insert(onConflict = OnConflictStrategy.REPLACE)
   void insertAll(WhiteListAppEntity... entities);

   @Query("DELETE FROM app_list WHERE app_package_name = :packageName")
   void deleteByPackageName(String packageName);
}
