package dailyshift;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyShiftListResponse;

import api.DailyShiftService;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active daily shifts. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class DailyShiftLoader extends ActiveListLoader<DailyShiftListResponse> {
    public static Integer tag = DailyShiftLoader.class.getName().hashCode();

    public DailyShiftLoader(Context context, ResultListener listener) {
        super(context, listener, tag, DailyShiftListResponse.class);
    }

    @Override
    protected Call<DailyShiftListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(DailyShiftService.class).list(criteria);
    }
}
