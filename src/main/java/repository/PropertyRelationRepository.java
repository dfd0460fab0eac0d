/*
 * Looks up a site by id among all stored sites through the shared SiteRepository singleton. It
 * exposes that site's product lines as LiveData.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import model.PropertyRelation;
import model.Site;

/**
 * The product lines of a stored site (kept inside its site row).
 */
public class PropertyRelationRepository {
    private static PropertyRelationRepository instance;
    private final SiteRepository sites;

    private PropertyRelationRepository(AppDatabase database) {
        // Shares the SiteRepository singleton; if it already exists, the database passed here does
        // not change it.
        sites = SiteRepository.getInstance(database);
    }

    public static synchronized PropertyRelationRepository getInstance(AppDatabase database) {
        if (instance == null) instance = new PropertyRelationRepository(database);
        return instance;
    }

    public LiveData<List<PropertyRelation>> findByProjectId(Long projectId) {
        Site site = null;
        // The loop keeps going after a match, so with repeated ids the last stored site wins. A
        // null projectId never matches.
        for (Site stored : sites.getSites()) {
            if (projectId != null && projectId.equals(stored.getId())) site = stored;
        }
        // An unknown or null id gives an empty list. The LiveData is filled once and is not
        // updated by later saves.
        return new MutableLiveData<>(site == null ? new ArrayList<>() : site.getProductLines());
    }
}
