/*
 * Lets the user set a site's location and photo and submit both. The site comes from the "site"
 * argument into a fragment-scoped SiteLocationViewModel. Fused location updates store each usable
 * coordinate pair in that model and redraw a child MapFragment. A photo taken or picked through
 * ImagePicker is previewed, and its encoded form is kept as the model's message. Submit checks the
 * id, location and image, then sends a ProjectDTO through ProjectUpdater. On a non-empty result,
 * onResult sets the flag of an activity-scoped FlagViewModel and shows a success dialog that
 * navigates up. The GoogleApiClient connects in setupLocation and onStart and disconnects in
 * onStop, where location updates are also removed.
 */
package com.dalveno.generic.ui.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.ui.map.MapFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import app.binding.SiteUpdateLocationFragmentBinding;
import app.dashboard.ImagePicker;
import app.dashboard.ImagePickerCallback;
import app.site.ui.FlagViewModel;
import app.site.ui.SiteLocationViewModel;

import common.CircleTransform;
import common.UiHelper;
import common.ValueUtils;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import project.ProjectUpdater;

import androidx.core.content.ContextCompat;

import model.Site;

public class SiteUpdateLocationFragment extends Fragment implements
        ResultListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    private Context context;
    private SiteLocationViewModel viewModel;
    private FlagViewModel sharedViewModel;
    private SiteUpdateLocationFragmentBinding binding;

    private ImagePicker imagePicker;
    /**
     * onImageReady only previews the bitmap; the encoded string stored by onImageEncoded is what
     * validateInput and submitUpdate read as the image.
     */
    private ImagePickerCallback helperCallback = new ImagePickerCallback() {
        @Override
        public void onImageReady(Bitmap image) {
            binding.photoSection.primaryIcon.setImageBitmap(image);
        }

        @Override
        public void onImageEncoded(String encoded, String imageType, String imagePath) {
            viewModel.setMessage(encoded);
        }
    };

    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    private void pickImage() {
        // A new picker replaces the previous one on each click, so onActivityResult always
        // forwards results to the most recent picker.
        imagePicker = new ImagePicker(context, this, helperCallback);
        imagePicker.launchGalleryPicker();
    }

    private void takePhoto() {
        imagePicker = new ImagePicker(context, this, helperCallback);
        imagePicker.takePhoto();
    }

    private void submitIfValid() {
        if (validateInput()) {
            submitUpdate();
        }
    }

    private void setupListeners() {
        binding.photoSection.tertiaryIcon.setOnClickListener(this::onTakePhotoClicked);
        binding.photoSection.secondaryIcon.setOnClickListener(this::onPickImageClicked);
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void setupLocation() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 10 * 1000 is 10000 ms, and with the fastest interval set the same, updates come no more
        // often than every 10 seconds.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        // The client is built only once and only while a context is attached; if the context is
        // null, no client exists and setupLocation does not connect.
        if (context != null && apiClient == null) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // setupLocation runs from onActivityCreated, and onStart calls connect again on the same
        // client.
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    private void onTakePhotoClicked(View v) {
        takePhoto();
    }

    private void onPickImageClicked(View v) {
        pickImage();
    }

    private void onSubmitClicked(View v) {
        submitIfValid();
    }

    private void loadSiteImage(Site site) {
        if (site != null) {
            String imageUrl = site.getImage();
            if (ValueUtils.isNotEmpty(imageUrl)) {
                // When the load fails, the sync-problem drawable is shown in its place.
                Picasso.get().load(ValueUtils.normalize(imageUrl))
                        .error(R.drawable.baseline_sync_problem_24)
                        .transform(new CircleTransform())
                        .into(binding.photoSection.primaryIcon);
            }
        }
    }

    private void showMap() {
        // Each fix replaces the previous map fragment with one centred on the latest coordinates.
        MapFragment mapFragment = MapFragment.newInstance(viewModel.getLatitude(), viewModel.getLongitude());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(binding.mapContainer.getId(), mapFragment);
        // Called from location callbacks, which may arrive after the state has been saved, where a
        // plain commit would throw IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    private void submitUpdate() {
        // Prepare data
        ProjectDTO project = new ProjectDTO();
        // The id stays unset without a site, although validateInput rejects that case before this
        // runs.
        if (viewModel.getSite() != null) {
            project.setId(viewModel.getSite().getId());
        }
        project.setLatitude(viewModel.getLatitude());
        project.setLongitude(viewModel.getLongitude());
        project.setImage(ValueUtils.normalize(viewModel.getMessage().getValue()));
        // Update
        ProjectUpdater updater = new ProjectUpdater(context, this);
        updater.updateProject(project);
    }

    private boolean validateInput() {
        // Checks run in order (id, then location, then image), and the first failure shows its
        // toast and stops; for example, a site with an id but no location fix yet shows
        // location_validation.
        if (viewModel.getSite() != null && viewModel.getSite().getId() != null) {
            // Check Location
            if (ValueUtils.isLocationMissing(viewModel.getLatitude(), viewModel.getLongitude())) {
                UiHelper.showToastRes(context, R.string.location_validation);
                return false;
            }
            // Image
            if (ValueUtils.isEmpty(viewModel.getMessage().getValue())) {
                UiHelper.showToastRes(context, R.string.image_validation);
                return false;
            }
            return true;
        } else {
            // ID validation
            UiHelper.showToastRes(context, R.string.id_validation);
            return false;
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        if (ValueUtils.isEqual(event.getTag(), ProjectUpdater.tag)) {
            try {
                // An EmptyResult skips both the flag and the dialog and is only printed.
                if (event.getResult() instanceof EmptyResult) throw new Exception();
                // Set flag
                sharedViewModel.setFlag(true);
                // Prepare Dialog Message
                UiHelper.showDialogThenNavigateUp(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.update_successful
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SiteLocationViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FlagViewModel.class);
        // Load arguments
        Bundle args = getArguments();
        if (args != null) {
            // A missing "site" key leaves the site null, which validateInput later rejects with
            // id_validation.
            Site site = (Site) args.getSerializable("site");
            viewModel.setSite(site);
        }
        // Setup Location
        setupLocation();
        // Setup Listeners
        setupListeners();
        // Image
        loadSiteImage(viewModel.getSite());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: request code 901 is passed to processLastImage without the
        // intent, and 902 to onGalleryResult with it; other codes and cancellations are ignored.
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) {
                    imagePicker.processLastImage();
                }
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null && data != null) {
                    imagePicker.onGalleryResult(data);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Either fine or coarse permission is enough; with neither, no updates are requested, no
        // coordinates arrive, and submit fails the location check.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // onConnected runs again after each reconnect in onStart, so the previous callback is
            // removed first to avoid duplicate update streams.
            if (locationClient != null && locationCallback != null) {
                locationClient.removeLocationUpdates(locationCallback);
            }
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // Each location in a batch is applied in turn, so the last usable one wins,
                    // and the map is rebuilt once per usable location.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // Check Coordinates
                            if (!ValueUtils.isLocationMissing(latitude, longitude)) {
                                viewModel.setLatitude(latitude);
                                viewModel.setLongitude(longitude);
                                showMap();
                            }
                        }
                    }
                }
            };
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {}

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.site_update_location_fragment,
                        container,
                        false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reconnecting here leads to onConnected, which requests the updates again after onStop
        // removed them.
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates stop while the fragment is stopped, and onStart's reconnect requests them again.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        // Disconnects after the updates are removed.
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }
}
