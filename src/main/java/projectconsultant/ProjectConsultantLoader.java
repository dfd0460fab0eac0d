/*
 * Supplies ActiveListLoader with the call for the project consultant list; the loader passes the
 * Retrofit client and the criteria to createCall.
 */
package projectconsultant;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectConsultantListResponse;

import api.ProjectConsultantApi;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active project consultants. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class ProjectConsultantLoader extends ActiveListLoader<ProjectConsultantListResponse> {
    /**
     * Hash of the class name, passed to the parent as the tag for this loader's events.
     */
    public static Integer tag = ProjectConsultantLoader.class.getName().hashCode();

    public ProjectConsultantLoader(Context context, ResultListener listener) {
        super(context, listener, tag, ProjectConsultantListResponse.class);
    }

    @Override
    protected Call<ProjectConsultantListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // The criteria is forwarded unchanged to the list endpoint.
        return client.create(ProjectConsultantApi.class).list(criteria);
    }
}
