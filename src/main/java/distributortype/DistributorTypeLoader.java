/*
 * Plugs the distributor type list endpoint into ActiveListLoader. This class supplies only the
 * tag, the response class, and the call built from the Retrofit client and criteria that the base
 * class passes to createCall.
 */
package distributortype;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorTypeListResponse;

import api.DistributorTypeApi;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active distributor types. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class DistributorTypeLoader extends ActiveListLoader<DistributorTypeListResponse> {
    /**
     * Hash of the class name; it is also passed to the base constructor as the result tag.
     */
    public static Integer tag = DistributorTypeLoader.class.getName().hashCode();

    public DistributorTypeLoader(Context context, ResultListener listener) {
        super(context, listener, tag, DistributorTypeListResponse.class);
    }

    @Override
    protected Call<DistributorTypeListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // The criteria are passed unchanged to listDistributorTypes.
        return client.create(DistributorTypeApi.class).listDistributorTypes(criteria);
    }
}
