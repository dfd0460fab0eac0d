/*
 * Fills the profile text views from a user and a job location. Each setter stores its value and
 * requests a rebind, and bind() reads both fields on the next pass, so the two can be set in
 * either order. A missing user, role or coordinate empties the matching view.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.UserDTO;

/** The profile: the user's name, role, mobile and job location, and the list of profile actions. */
public class ProfileInfoFragmentBinding extends PlainBinding {
    public final TextView nameText;
    public final TextView roleText;
    public final TextView mobileText;
    public final TextView jobLocationText;
    public final ListView listView;
    private UserDTO user;
    private PoiDTO jobLocation;

    public ProfileInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // ids puts the view with id list into slot 5, and slots 1 to 4 are the tagged text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, ids(R.id.list, 5)));
    }

    private ProfileInfoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        nameText = (TextView) bindings[1];
        roleText = (TextView) bindings[2];
        mobileText = (TextView) bindings[3];
        jobLocationText = (TextView) bindings[4];
        listView = (ListView) bindings[5];
    }

    public void setUser(UserDTO user) {
        this.user = user;
        invalidateAll();
    }

    public void setJobLocation(PoiDTO jobLocation) {
        this.jobLocation = jobLocation;
        invalidateAll();
    }

    @Override
    protected void bind() {
        nameText.setText(user == null ? null : user.getUserName());
        // The role name is read only when both the user and its role are present.
        roleText.setText(user == null || user.getUserRole() == null ? null : user.getUserRole().getUserRoleName());
        mobileText.setText(user == null ? null : user.getMobile());
        // Both coordinates must be present. They fill the string resource's first and second
        // format arguments, lat then lon.
        jobLocationText.setText(jobLocation == null || jobLocation.getLat() == null || jobLocation.getLon() == null ? null
                : jobLocationText.getContext().getString(R.string.profile_job_location, jobLocation.getLat(), jobLocation.getLon()));
    }
}
