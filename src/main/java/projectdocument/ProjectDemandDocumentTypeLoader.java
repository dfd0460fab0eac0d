/*
 * Plugs the project demand document type list request into ActiveListLoader. The constructor hands
 * over the tag and the response class. createCall builds the request from the client and the
 * criteria that the base class supplies.
 */
package projectdocument;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectDemandDocumentTypeListResponse;

import api.ProjectDemandDocumentTypeApi;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the active project demand document types. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class ProjectDemandDocumentTypeLoader extends ActiveListLoader<ProjectDemandDocumentTypeListResponse> {
    /**
     * Built from the hash of the class name, so results from this loader can be told apart from
     * other results reaching the same listener.
     */
    public static Integer tag = ProjectDemandDocumentTypeLoader.class.getName().hashCode();

    public ProjectDemandDocumentTypeLoader(Context context, ResultListener listener) {
        super(context, listener, tag, ProjectDemandDocumentTypeListResponse.class);
    }

    @Override
    protected Call<ProjectDemandDocumentTypeListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // Only builds the call; enqueuing it and delivering the result happen in ActiveListLoader.
        return client.create(ProjectDemandDocumentTypeApi.class).list(criteria);
    }
}
