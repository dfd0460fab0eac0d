package productbrand;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandListResponse;

import api.ProductBrandApi;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active product brands. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class ProductBrandLoader extends ActiveListLoader<ProductBrandListResponse> {
    public static Integer tag = ProductBrandLoader.class.getName().hashCode();

    public ProductBrandLoader(Context context, ResultListener listener) {
        super(context, listener, tag, ProductBrandListResponse.class);
    }

    @Override
    protected Call<ProductBrandListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(ProductBrandApi.class).list(criteria);
    }
}
