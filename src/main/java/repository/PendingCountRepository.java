/*
 * Lazily created singleton over the "dsr_user" table. getUsers maps every row to UserDTO.
 * getPendingCountLive reports how many rows the table holds.
 */
package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;
import com.dalveno.generic.dto.UserDTO;

import java.util.List;

/**
 * The downloaded team (DSR user) list; its live count is the number of stored users.
 */
public class PendingCountRepository extends TableRepository {
    private static PendingCountRepository instance;

    private PendingCountRepository(AppDatabase database) {
        super(database, "dsr_user");
    }

    public static synchronized PendingCountRepository getInstance(AppDatabase database) {
        // Synchronized, so threads racing on the first call still share one instance; the database
        // passed on later calls is ignored.
        if (instance == null) instance = new PendingCountRepository(database);
        return instance;
    }

    public List<UserDTO> getUsers() {
        return table.getAll(UserDTO.class);
    }

    public LiveData<Integer> getPendingCountLive(Context context) {
        // Counts rows by loading all of them as Object and taking the list size. The LiveData is
        // set once and does not follow later changes.
        return new MutableLiveData<>(table.getAll(Object.class).size());
    }
}
