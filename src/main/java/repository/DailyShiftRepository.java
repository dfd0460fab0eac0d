/*
 * Reads every DailyShiftDTO row from the "daily_shift" table through the table handle that
 * TableRepository sets up; nothing is filtered here.
 */
package repository;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;
import com.dalveno.generic.dto.DailyShiftDTO;

import java.util.List;

public class DailyShiftRepository extends TableRepository {
    public DailyShiftRepository(Context context) {
        super(context, "daily_shift");
    }

    public List<DailyShiftDTO> getDailyShifts() {
        return table.getAll(DailyShiftDTO.class);
    }
}
