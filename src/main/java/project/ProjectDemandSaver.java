package project;

import android.content.Context;

import com.dalveno.generic.dto.ProjectDemandDTO;

import api.ProjectDemandApi;
import app.dashboard.ApiClientProvider;
import base.AddCallPresenter;
import base.ResultListener;

/**
 * Adds a project demand, or edits it when it has an id. The listener gets the id, or an
 * EmptyResult carrying the reason, under tag.
 */
public class ProjectDemandSaver extends AddCallPresenter {
    public static Integer tag = ProjectDemandSaver.class.getName().hashCode();

    public ProjectDemandSaver(Context context, ResultListener listener) {
        super(context, listener, tag);
    }

    public void save(ProjectDemandDTO demand) {
        ProjectDemandApi api = ApiClientProvider.get(context).create(ProjectDemandApi.class);
        send(demand.getId() == null ? api.add(demand) : api.edit(demand));
    }
}
