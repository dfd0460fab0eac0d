package siteownertype;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;

import api.ProjectOwnerTypeService;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active site (project) owner types. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class SiteOwnerTypeLoader extends ActiveListLoader<SiteOwnerTypeListResponse> {
    public static Integer tag = SiteOwnerTypeLoader.class.getName().hashCode();

    public SiteOwnerTypeLoader(Context context, ResultListener listener) {
        super(context, listener, tag, SiteOwnerTypeListResponse.class);
    }

    @Override
    protected Call<SiteOwnerTypeListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(ProjectOwnerTypeService.class).list(criteria);
    }
}
