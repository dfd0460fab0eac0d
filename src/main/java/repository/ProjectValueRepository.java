/*
 * Looks up a site by id among all stored sites, using the shared SiteRepository singleton. It
 * exposes that site's market entries as LiveData.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import model.PropertyEntry;
import model.Site;

/**
 * The markets of a stored site (kept inside its site row).
 */
public class ProjectValueRepository {
    private static ProjectValueRepository instance;
    private final SiteRepository sites;

    private ProjectValueRepository(AppDatabase database) {
        // Reuses the SiteRepository singleton. If that singleton already exists, the database
        // given here has no effect on it.
        sites = SiteRepository.getInstance(database);
    }

    public static synchronized ProjectValueRepository getInstance(AppDatabase database) {
        if (instance == null) instance = new ProjectValueRepository(database);
        return instance;
    }

    public LiveData<List<PropertyEntry>> findByProjectId(Long projectId) {
        Site site = null;
        // Scans every site without stopping at a match, so if ids repeat the last match wins. A
        // null projectId matches nothing.
        for (Site stored : sites.getSites()) {
            if (projectId != null && projectId.equals(stored.getId())) site = stored;
        }
        // No match gives an empty list. The value is a snapshot and later site saves do not
        // refresh it.
        return new MutableLiveData<>(site == null ? new ArrayList<>() : site.getMarkets());
    }
}
