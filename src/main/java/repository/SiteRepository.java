/*
 * insertAll converts each ProjectDTO to a Site, writes the batch, and then reruns every Query that
 * currently has observers. Query is a LiveData that computes its value from a supplier when it is
 * created and again each time it becomes active. findById, countSites and findByFilters all return
 * Query objects, so an observed screen sees newly saved sites without asking again. Unobserved
 * queries are skipped until they become active.
 */
package repository;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;
import com.dalveno.generic.dto.ProjectDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Supplier;

import common.ValueUtils;

import model.Site;

/**
 * The stored sites. Downloaded ProjectDTOs are kept as Site rows; the LiveData it hands out are queries that run
 * again whenever sites are saved.
 */
public class SiteRepository extends TableRepository {
    private static SiteRepository instance;
    /**
     * Holds the queries that currently have an active observer. CopyOnWriteArraySet lets insertAll
     * iterate while observers attach or detach on other threads.
     */
    private final Set<Query<?>> activeQueries = new CopyOnWriteArraySet<>();

    private SiteRepository(AppDatabase database) {
        super(database, "site");
    }

    public static synchronized SiteRepository getInstance(AppDatabase database) {
        if (instance == null) instance = new SiteRepository(database);
        return instance;
    }

    /**
     * Accepts ProjectDTOs (as the loader delivers them) or Sites.
     */
    @Override
    public void insertAll(List<?> items) {
        // A null list is ignored: nothing is written and no query reruns.
        if (items == null) return;
        List<Site> sites = new ArrayList<>();
        for (Object item : items) {
            // Items of any other type are dropped silently. An empty result still goes to
            // table.insertAll and still reruns the queries.
            if (item instanceof ProjectDTO) sites.add(Site.from((ProjectDTO) item));
            else if (item instanceof Site) sites.add((Site) item);
        }
        table.insertAll(sites);
        // Runs after the write so each query sees the new rows. Query.run uses postValue, so this
        // is allowed from a background thread.
        for (Query<?> query : activeQueries) query.run();
    }

    public void saveSites(List<?> sites) {
        insertAll(sites);
    }

    public List<Site> getSites() {
        return table.getAll(Site.class);
    }

    public LiveData<Site> findById(Long id) {
        return new Query<>(() -> table.findById(id, Site.class));
    }

    public LiveData<Integer> countSites() {
        return new Query<>(() -> getSites().size());
    }

    /**
     * newRecord true keeps the sites waiting for approval; else a non-null approved keeps the sites with that
     * decision. Each non-null id keeps the sites that carry it (owner type, consultant, project type, market).
     */
    public LiveData<List<Site>> findByFilters(Boolean approved, Boolean newRecord, Long ownerTypeId, Long consultantId,
            Long projectTypeId, Long marketId) {
        return new Query<>(() -> {
            List<Site> found = new ArrayList<>();
            for (Site site : getSites()) {
                // newRecord true overrides approved: a site then passes only while its approval is
                // null. For example, newRecord true with approved false keeps only undecided
                // sites, while newRecord null with approved false keeps only sites whose approval
                // equals false.
                if (ValueUtils.isTrue(newRecord)) {
                    if (site.getApproved() != null) continue;
                } else if (approved != null && !approved.equals(site.getApproved())) {
                    continue;
                }
                // Each null filter is skipped. Every non-null filter must match for the site to be
                // kept.
                if (ownerTypeId != null && !ownerTypeId.equals(site.getQueryId())) continue;
                if (consultantId != null && !consultantId.equals(site.getProductSelectionId())) continue;
                if (projectTypeId != null && !projectTypeId.equals(site.getProjectTypeId())) continue;
                if (marketId != null && !hasMarket(site, marketId)) continue;
                found.add(site);
            }
            return found;
        });
    }

    /**
     * True as soon as any market entry of the site carries marketId.
     */
    private static boolean hasMarket(Site site, Long marketId) {
        for (model.PropertyEntry market : site.getMarkets()) {
            if (marketId.equals(market.getMarketId())) return true;
        }
        return false;
    }

    private class Query<T> extends LiveData<T> {
        private final Supplier<T> supplier;

        Query(Supplier<T> supplier) {
            this.supplier = supplier;
            // Posts a first value at creation, so a query has a value even before it is observed.
            run();
        }

        void run() {
            // postValue rather than setValue, so run may be called off the main thread. Several
            // quick posts may collapse into the last one.
            postValue(supplier.get());
        }

        @Override
        protected void onActive() {
            // Registers before recomputing, so a save that lands in between still reruns this
            // query.
            activeQueries.add(this);
            run();
        }

        @Override
        protected void onInactive() {
            // An inactive query stops being refreshed; onActive recomputes it when it is observed
            // again.
            activeQueries.remove(this);
        }
    }
}
