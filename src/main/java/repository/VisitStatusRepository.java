/*
 * Lazily created singleton over the "visit_status" table. It reads every row as a VisitStatus.
 */
package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;

import java.util.List;

import entity.VisitStatus;

public class VisitStatusRepository extends TableRepository {
    private static VisitStatusRepository instance;

    private VisitStatusRepository(AppDatabase database) {
        super(database, "visit_status");
    }

    public static synchronized VisitStatusRepository getInstance(AppDatabase database) {
        // Synchronized, so the first concurrent calls share one instance; the database given on
        // later calls is ignored.
        if (instance == null) instance = new VisitStatusRepository(database);
        return instance;
    }

    public List<VisitStatus> getVisitStatuses() {
        return table.getAll(VisitStatus.class);
    }
}
