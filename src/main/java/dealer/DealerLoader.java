package dealer;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerListResponse;

import api.DealerService;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active dealers. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class DealerLoader extends ActiveListLoader<DealerListResponse> {
    public static Integer tag = DealerLoader.class.getName().hashCode();

    public DealerLoader(Context context, ResultListener listener) {
        super(context, listener, tag, DealerListResponse.class);
    }

    @Override
    protected Call<DealerListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(DealerService.class).list(criteria);
    }
}
