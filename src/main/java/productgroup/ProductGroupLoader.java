package productgroup;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductGroupListResponse;

import api.ProductGroupApi;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active product groups. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class ProductGroupLoader extends ActiveListLoader<ProductGroupListResponse> {
    public static Integer tag = ProductGroupLoader.class.getName().hashCode();

    public ProductGroupLoader(Context context, ResultListener listener) {
        super(context, listener, tag, ProductGroupListResponse.class);
    }

    @Override
    protected Call<ProductGroupListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(ProductGroupApi.class).list(criteria);
    }
}
