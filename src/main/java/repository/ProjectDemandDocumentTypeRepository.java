/*
 * Lazily created singleton bound to the "project_demand_document_type" table. It declares no
 * queries, so callers use what TableRepository provides.
 */
package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;

public class ProjectDemandDocumentTypeRepository extends TableRepository {
    private static ProjectDemandDocumentTypeRepository instance;

    private ProjectDemandDocumentTypeRepository(AppDatabase database) {
        super(database, "project_demand_document_type");
    }

    public static synchronized ProjectDemandDocumentTypeRepository getInstance(AppDatabase database) {
        // Synchronized, so two threads racing on the first call still end up sharing one instance.
        if (instance == null) instance = new ProjectDemandDocumentTypeRepository(database);
        return instance;
    }
}
