package visitstatus;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitStatusListResponse;

import api.VisitStatusApi;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active visit statuses. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class VisitStatusLoader extends ActiveListLoader<VisitStatusListResponse> {
    public static Integer tag = VisitStatusLoader.class.getName().hashCode();

    public VisitStatusLoader(Context context, ResultListener listener) {
        super(context, listener, tag, VisitStatusListResponse.class);
    }

    @Override
    protected Call<VisitStatusListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(VisitStatusApi.class).list(criteria);
    }
}
