/*
 * Room DAO that returns every VersionInfo row, in whatever order SQLite yields them.
 */
package in.galnenor.lc.dao;

import androidx.room.Dao;
import androidx.room.Query;

import in.galnenor.lc.model.VersionInfo;

import java.util.List;

@Dao
public interface VersionInforDao {
	@Query("Select * From VersionInfo")
	List<VersionInfo> getVersionInfo();
}
