package transportmode;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TransportModeListResponse;

import api.TransportModeApi;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active transport modes. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class TransportModeLoader extends ActiveListLoader<TransportModeListResponse> {
    public static Integer tag = TransportModeLoader.class.getName().hashCode();

    public TransportModeLoader(Context context, ResultListener listener) {
        super(context, listener, tag, TransportModeListResponse.class);
    }

    @Override
    protected Call<TransportModeListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(TransportModeApi.class).list(criteria);
    }
}
