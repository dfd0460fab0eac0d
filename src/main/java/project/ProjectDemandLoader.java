/*
 * Reuses ActiveListLoader's request and result flow, but points it at the demands of one project
 * instead of at a searchable list.
 */
package project;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectDemandDetailsResponse;

import api.ProjectDemandApi;
import base.ActiveListLoader;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Loads the demands of one project (projectDemand/project/{id}). The listener gets the list, or an
 * EmptyResult on failure, under tag.
 */
public class ProjectDemandLoader extends ActiveListLoader<ProjectDemandDetailsResponse> {
    public static Integer tag = ProjectDemandLoader.class.getName().hashCode();
    private final Long projectId;

    public ProjectDemandLoader(Context context, ResultListener listener, Long projectId) {
        super(context, listener, tag, ProjectDemandDetailsResponse.class);
        this.projectId = projectId;
    }

    @Override
    protected Call<ProjectDemandDetailsResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // The criteria supplied by ActiveListLoader is ignored; only the projectId given at
        // construction goes into the request, and a null projectId is passed on as is.
        return client.create(ProjectDemandApi.class).findByProject(projectId);
    }
}
