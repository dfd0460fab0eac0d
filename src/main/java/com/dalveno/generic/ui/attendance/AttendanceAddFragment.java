/*
 * Runs an Android screen where a user records an IN or OUT attendance for the day. Location
 * reaches it two ways. Connecting the Google API client starts fused location updates, which store
 * coordinates and unlock the buttons. A one-time last-known-location fetch draws the map with the
 * office marker, its radius circle and the shortest distance seen. A button press copies location,
 * type and shift into the view model's attendance and saves it as JSON. It then takes a selfie if
 * one is required, asks for a comment, validates and submits. Fetch and submit results come back
 * through onResult, which refreshes the buttons or records the submission locally and leaves the
 * screen.
 */
package com.dalveno.generic.ui.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.AttendanceAddFragmentBinding;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import common.DateUtils;
import common.UiHelper;
import common.ValueUtils;

import util.AttendanceStore;
import app.dashboard.ImagePicker;
import app.dashboard.ImagePickerCallback;
import util.LocationTracker;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import service.AttendanceFetcher;
import service.AttendanceSubmitter;

import viewmodel.AttendanceViewModel;

import androidx.core.content.ContextCompat;

import visit.AttendanceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ResultListener for both AttendanceFetcher and AttendanceSubmitter, telling them
 * apart by event tag. It also receives the Google API client's connection callbacks.
 */
public class AttendanceAddFragment extends Fragment implements ResultListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {
    /**
     * Holds all form state: coordinates, distance, shifts, user, loaded flags and the attendance
     * DTO being built. It is assigned in onActivityCreated, so every handler that touches it
     * relies on that having run.
     */
    private AttendanceViewModel attendanceViewModel;
    /**
     * Inflated in onCreateView, which runs before onActivityCreated binds the view model into it.
     */
    private AttendanceAddFragmentBinding binding;
    /**
     * Captured in onAttach and used for permission checks, dialogs, toasts, location clients and
     * the fetch and submit services.
     */
    private Context context;
    /**
     * Only grows in this class. updateMapLocation appends the device position and, when known, the
     * office position on each call. Index 0 is therefore the first device position drawn, and the
     * bounds cover every point added so far.
     */
    private List<LatLng> locationPoints = new ArrayList<>();
    /**
     * Built in initLocationClient before the client connects, because onConnected passes it to
     * requestLocationUpdates.
     */
    private LocationRequest locationRequest;
    /**
     * Built once in initLocationClient. Its connection is what triggers onConnected and with it
     * the continuous location updates.
     */
    private GoogleApiClient googleApiClient;
    /**
     * First created in onCreateView so requestLastLocation has a client at startup. onConnected
     * replaces it with a fresh one on every connection.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Recreated on each connection after the previous one is removed, so a reconnect after onStop
     * does not register a second callback.
     */
    private LocationCallback locationCallback;
    private SupportMapFragment mapFragment;
    /**
     * Replaced by each startSelfieCapture call. onActivityResult asks the latest instance to
     * process the captured photo.
     */
    private ImagePicker imagePicker;
    /**
     * Writes the encoded selfie and its type straight into the attendance DTO. The bitmap-ready
     * step is ignored.
     */
    ImagePickerCallback selfieCallback = new ImagePickerCallback() {
        @Override
        public void onImageReady(final Bitmap bitmap) {
        }

        @Override
        public void onImageEncoded(final String encodedImage, String imageType, String imagePath) {
            // validateAttendance later checks this field for emptiness when the attendance type
            // requires an image.
            attendanceViewModel
                    .getAttendance()
                    .setSelfieImage(encodedImage);
            attendanceViewModel
                    .getAttendance()
                    .setSelfieImageType(imageType);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attendanceViewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        binding.setViewModel(attendanceViewModel);
        // -1 marks that no distance has been measured yet. updateMapLocation replaces it with the
        // first computed distance and hides the distance layout while it remains -1.
        attendanceViewModel.setDistance(-1D);
        // Builds the location request and connects the client. The onConnected that follows
        // depends on locationRequest already existing.
        initLocationClient();
        // Either fine or coarse permission triggers the last-known-location request here,
        // matching the permissions requestLastLocation accepts.
        int fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (fine == PackageManager.PERMISSION_GRANTED || coarse == PackageManager.PERMISSION_GRANTED) {
            requestLastLocation();
        }
        setupShiftSpinner();
        // With no location and no loaded attendance yet, this greys out and disables both buttons.
        updateButtonStates();
        // Does nothing unless the view model already reports a loaded, non-null user.
        fetchUserAttendance();
        binding.inButton.setOnClickListener(this::onInClick);
        binding.outButton.setOnClickListener(this::onOutClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the selfie capture started by the image picker
        if (requestCode == 901 && resultCode == Activity.RESULT_OK) {
            // The null check lets the flow reach the comment dialog even when no picker instance
            // exists in this fragment.
            if (imagePicker != null) imagePicker.processLastImage();
            // The comment dialog's OK path validates, so a missing required selfie is still caught
            // there.
            showCommentDialog();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView, which needs it to create the fused location client.
        this.context = context;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        int fineLocationPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Either permission is enough. Without both, nothing is requested and the buttons stay
        // disabled.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED
                || coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
            if (fusedLocationClient != null && locationCallback != null) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Each fix in the batch is applied in turn, so the last valid one leaves its
                    // coordinates in the view model.
                    if (locationResult == null) return;
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // A fix with either coordinate exactly 0 is treated as no fix. For
                            // example, (12.5, 0.0) is skipped and hasLocation stays as it was.
                            if (!ValueUtils.isEqual(latitude, 0.0) && !ValueUtils.isEqual(longitude, 0.0)) {
                                attendanceViewModel.setLatitude(latitude);
                                attendanceViewModel.setLongitude(longitude);
                                // The flag is set on both the binding and the view model. The
                                // layout reads the first and updateButtonStates reads the second.
                                binding.setHasLocation(true);
                                attendanceViewModel.setHasLocation(true);
                                updateButtonStates();
                            }
                        }
                    }
                }
            };
            // Uses the request from initLocationClient: high accuracy, every 10000 ms at the
            // fastest.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    /**
     * Connection failures and suspensions produce no retry and no message, so the buttons stay
     * disabled until a location arrives another way.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_add_fragment, container, false);
        // Lets the layout observe LiveData in the view model.
        binding.setLifecycleOwner(this);
        // The map is looked up in the child fragment manager. onLocationReceived relies on it when
        // the last-known location arrives.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_attendance);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // googleApiClient is null until initLocationClient has built it. After onStop, this
        // reconnect leads to onConnected, which requests updates again.
        if (googleApiClient != null) googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates stop while the fragment is stopped, and onStart's reconnect requests them again.
        if (fusedLocationClient != null && locationCallback != null) fusedLocationClient.removeLocationUpdates(locationCallback);
        if (googleApiClient != null) googleApiClient.disconnect();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Coordinates are stored before the zero check. A fix with a zero coordinate is still
            // written, but hasLocation is not set for it.
            attendanceViewModel.setLatitude(location.getLatitude());
            attendanceViewModel.setLongitude(location.getLongitude());
            // Every fix passes to LocationTracker, including ones rejected below.
            LocationTracker.track(location);
            if (attendanceViewModel.getLatitude() == null
                    || attendanceViewModel.getLongitude() == null
                    || ValueUtils.isEqual(attendanceViewModel.getLatitude(), 0.0)
                    || ValueUtils.isEqual(attendanceViewModel.getLongitude(), 0.0))
                return;
            attendanceViewModel.setHasLocation(true);
            updateButtonStates();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // The two tags are checked separately. An event whose tag matches neither is ignored.
        if (event == null) return;
        if (ValueUtils.isEqual(event.getTag(), AttendanceSubmitter.SUBMIT_ID)) {
            try {
                // An EmptyResult is sent into the catch block, so no local record is written and
                // no success dialog appears. The failure is shown in a toast and printed.
                if (event.getResult() instanceof EmptyResult) {
                    Toast.makeText(context, "Attendance could not be submitted", Toast.LENGTH_LONG).show();
                    throw new Exception();
                }
                // The shifts list starts with a null prompt entry, so the shift can be null. The
                // stored shift name is then null as well.
                DailyShiftDTO shift = UiHelper.getSelectedItem(binding.shiftSpinner, attendanceViewModel.getShifts());
                String shiftName = shift != null ? shift.getName() : null;
                // The local record uses the device clock at the moment the result arrives, not the
                // time of the button press.
                AttendanceStore.record(context, System.currentTimeMillis(), attendanceViewModel.getAttendanceType(), shiftName, null);
                UiHelper.showDialogThenNavigateUp(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.user_attendance_submit_successful
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A successful fetch marks attendance as loaded. That, together with a location, is what
        // lets updateButtonStates enable a button.
        if (ValueUtils.isEqual(event.getTag(), AttendanceFetcher.FETCH_ID)) {
            try {
                if (event.getResult() instanceof EmptyResult) throw new Exception();
                // An unexpected result type makes this cast throw. The catch block swallows it,
                // and attendance stays unloaded.
                attendanceViewModel.setAttendances((List<UserAttendanceDTO>) event.getResult());
                attendanceViewModel.setAttendanceLoaded(true);
                updateButtonStates();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private boolean isOfficeLocationMissing() {
        // Missing means either no office location at all or coordinates that
        // ValueUtils.isLocationMissing rejects.
        if (attendanceViewModel.getOfficeLocation() == null) return true;
        return ValueUtils.isLocationMissing(
                attendanceViewModel.getOfficeLocation().getLat(),
                attendanceViewModel.getOfficeLocation().getLon());
    }

    private void initLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);
        // The client is built only once, and only while a context exists. Later calls just
        // reconnect the existing one.
        if (context != null && googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
        if (googleApiClient != null) googleApiClient.connect();
    }

    private void onInClick(View v) {
        // The enum's name() is stored. updateButtonStates, however, compares fetched records
        // against getName().
        recordAttendance(AttendanceType.IN.name());
    }

    private void onOutClick(View v) {
        recordAttendance(AttendanceType.OUT.name());
    }

    /**
     * Called for the last-known location once the map is ready. Each call clears the map and
     * redraws the marker and circle from scratch.
     */
    private void updateMapLocation(Location location, GoogleMap localGoogleMap) {
        if (localGoogleMap == null) return;
        localGoogleMap.clear();
        localGoogleMap.setMyLocationEnabled(true);
        locationPoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
        if (!isOfficeLocationMissing()) {
            // ValueUtils.distanceBetween takes both latitudes first, then both longitudes.
            Double distance = ValueUtils.distanceBetween(location.getLatitude(),
                    attendanceViewModel.getOfficeLocation().getLat(),
                    location.getLongitude(),
                    attendanceViewModel.getOfficeLocation().getLon());
            locationPoints.add(new LatLng(
                    attendanceViewModel.getOfficeLocation().getLat(),
                    attendanceViewModel.getOfficeLocation().getLon()));
            // Keeps the smallest distance seen. The -1 sentinel is replaced by the first value,
            // and later values replace it only when smaller. For example, 120, 80 and 150 leave
            // 120, then 80, then 80.
            if (distance != null) {
                if (attendanceViewModel.getDistance() == -1d)
                    attendanceViewModel.setDistance(distance);
                if (attendanceViewModel.getDistance() != null && attendanceViewModel.getDistance() > distance)
                    attendanceViewModel.setDistance(distance);
            }
            // The text shows the stored minimum, which can differ from the distance just computed.
            binding.distanceText.setText(String.format(getResources()
                    .getString(R.string.attendance_distance_meter), attendanceViewModel.getDistance()));
            setupMapCamera(localGoogleMap, attendanceViewModel.getOfficeLocation().getLat(), attendanceViewModel.getOfficeLocation().getLon());
            localGoogleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(
                            attendanceViewModel.getOfficeLocation().getLat(),
                            attendanceViewModel.getOfficeLocation().getLon()))
                    .title("Attendance Location")
                    .icon(BitmapDescriptorFactory.defaultMarker()));
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(new LatLng(
                    attendanceViewModel.getOfficeLocation().getLat(),
                    attendanceViewModel.getOfficeLocation().getLon()));
            // The circle's radius comes from the view model. It is the same value used below to
            // decide whether the user is inside.
            circleOptions.radius(attendanceViewModel.getRadius());
            circleOptions.strokeColor(Color.BLACK);
            circleOptions.fillColor(0x30FF0000);
            circleOptions.strokeWidth(2);
            localGoogleMap.addCircle(circleOptions);
        } else {
            setupMapCamera(localGoogleMap, location.getLatitude(), location.getLongitude());
        }
        // The distance row stays hidden until a real distance exists, for example whenever the
        // office location is missing.
        if (attendanceViewModel.getDistance() == null
                || attendanceViewModel.getDistance() == -1d) {
            binding.locationInfoLayout.setVisibility(View.GONE);
        } else {
            binding.locationInfoLayout.setVisibility(View.VISIBLE);
        }
        // With distance still -1, this test is false for any radius of -1 or more, so the text
        // turns green. When outside the radius, the camera fits every collected point with 8 px
        // padding.
        if (attendanceViewModel.getDistance() > attendanceViewModel.getRadius()) {
            binding.distanceText.setTextColor(Color.RED);
            localGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    UiHelper.buildBounds(locationPoints), 8));
        } else {
            binding.distanceText.setTextColor(Color.GREEN);
        }
    }

    private void onLocationReceived(Location location) {
        // In this class the map is drawn only from the last-known location fetched at startup.
        // Ongoing updates change coordinates and buttons but not the map.
        if (location != null) {
            mapFragment.getMapAsync(googleMap -> updateMapLocation(location, googleMap));
        }
    }

    private void setupMapCamera(GoogleMap googleMap, Double lat, Double lon) {
        int fineLocationPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Without either permission, the camera is left untouched and no zoom controls are added.
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED
                && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) return;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Zooms to level 15 on locationPoints' first entry only when within the radius. Outside
        // the radius, updateMapLocation fits the bounds instead.
        if (attendanceViewModel.getDistance() <= attendanceViewModel.getRadius()) {
            // updateMapLocation adds a device point before any call here, so the list is never
            // empty at this point.
            if(locationPoints.get(0) != null){
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(locationPoints.get(0), 15);
                googleMap.moveCamera(cu);
            }
        }
    }


    private void onCommentConfirmed(EditText editText, DialogInterface dialog, int which) {
        // The note is normalised and saved before validation, so it survives in the view model
        // even if validation fails.
        attendanceViewModel.setNote(ValueUtils
                .normalize(editText.getText().toString()));
        submitIfValid();
    }

    private void onCommentCancelled(DialogInterface dialog, int which) {
        // Cancelling only runs validation, which can show a toast. Nothing is submitted, although
        // recordAttendance has already saved the JSON locally.
        validateAttendance();
    }

    private void updateButtonStates() {
        // Both conditions must hold. A new shift selection clears the loaded flag, which
        // re-disables the buttons until the next fetch returns.
        if (!attendanceViewModel.hasLocation()
                || !attendanceViewModel.isAttendanceLoaded()) {
            binding.inButton.setEnabled(false);
            binding.outButton.setEnabled(false);
            binding.inButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            binding.outButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            return;
        }
        boolean canIn, canOut;
        boolean hasIn = false, hasOut = false;
        if (ValueUtils.isNotEmpty(attendanceViewModel.getAttendanceList().getValue())) {
            for (UserAttendanceDTO attendance : attendanceViewModel.getAttendanceList().getValue()) {
                if (attendance == null) continue;
                // Unapproved records are ignored. An unapproved IN alone therefore still allows
                // IN.
                if (!ValueUtils.isTrue(attendance.getIsApproved())) continue;
                if (ValueUtils.isEqual(AttendanceType.IN.getName(), attendance.getAttendanceType()))
                    hasIn = true;
                else if (ValueUtils.isEqual(AttendanceType.OUT.getName(), attendance.getAttendanceType()))
                    hasOut = true;
            }
        }
        // IN only before any approved record. OUT only after an approved IN with no approved OUT.
        // For example, an approved IN alone enables OUT, and IN plus OUT disables both.
        canIn = !hasIn && !hasOut;
        canOut = hasIn && !hasOut;
        binding.inButton.setEnabled(canIn);
        binding.outButton.setEnabled(canOut);
        if (canIn) {
            // Enabled buttons clear the grey SRC_IN filter. Disabled ones get it, so the colour
            // follows the enabled state.
            binding.inButton.getBackground().setColorFilter(null);
        } else {
            binding.inButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
        if (canOut) {
            binding.outButton.getBackground().setColorFilter(null);
        } else {
            binding.outButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
    }

    private void requestLastLocation() {
        int fineLocationPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED
                && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) return;
        // The success listener can deliver a null location, which onLocationReceived skips.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(location -> onLocationReceived(location));
    }

    private void setupShiftSpinner() {
        // A null list becomes an empty one, so the size and index calls below never see null.
        if (attendanceViewModel.getShifts() == null)
            attendanceViewModel.setShifts(new ArrayList<>());
        if (ValueUtils.isEmpty(attendanceViewModel.getShifts())) {
            // With no shifts the spinner is hidden and gets no adapter. The day's attendance is
            // fetched if the user is ready.
            UiHelper.setVisible(binding.shiftLayout, false);
            if (attendanceViewModel.isUserLoaded()) fetchUserAttendance();
            return;
        } else {
            // Counted before the null prompt is inserted, so the count covers real shifts only.
            binding.setShiftCount(ValueUtils.size(attendanceViewModel.getShifts()));
        }
        if (ValueUtils.size(attendanceViewModel.getShifts()) == 1) {
            attendanceViewModel.setShift(attendanceViewModel.getShifts().get(0));
        }
        List<String> spinnerArray = new ArrayList<>();
        // a leading null entry stands for the "select shift" prompt
        if (attendanceViewModel.getShifts().isEmpty() || attendanceViewModel.getShifts().get(0) != null) {
            attendanceViewModel.getShifts().add(0, null);
        }
        for (DailyShiftDTO shift : attendanceViewModel.getShifts()) {
            spinnerArray.add(shift == null ? getResources().getString(R.string.attendance_shift_select) : shift.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
        binding.shiftSpinner.setAdapter(adapter);
        int position = 0;
        // Size 2 means one real shift plus the prompt, so that shift is preselected. For example,
        // [A] becomes [null, A], shown as the prompt and then A, and position 1 is selected.
        if (attendanceViewModel.getShifts().size() == 2) position = 1;
        binding.shiftSpinner.setSelection(position);
        binding.shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner positions match the list because spinnerArray was built from the same
                // list in order. Position 0 sets a null shift.
                attendanceViewModel.setShift(attendanceViewModel.getShifts().get(i));
                attendanceViewModel.setSelfie(null);
                // Each selection clears the selfie and marks attendance unloaded, disabling the
                // buttons until a fresh fetch returns.
                attendanceViewModel.setAttendanceLoaded(false);
                updateButtonStates();
                // Choosing the prompt stops here, so both buttons stay disabled until a real shift
                // is picked.
                if (i == 0) return;
                if (!attendanceViewModel.isUserLoaded()) return;
                fetchUserAttendance();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void fetchUserAttendance() {
        if (!attendanceViewModel.isUserLoaded()) return;
        if (attendanceViewModel.getUser() == null) return;
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setUserId(attendanceViewModel.getUser().getId());
        // The search spans the whole selected day, from its start to its end. Results come back to
        // onResult under FETCH_ID.
        searchCriteria.setFromDateTime(DateUtils.getStartOfDay(attendanceViewModel.getSelectedDate()));
        searchCriteria.setToDateTime(DateUtils.getEndOfDay(attendanceViewModel.getSelectedDate()));
        new AttendanceFetcher(context, this).fetch(searchCriteria);
    }

    private void showCommentDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.common_comment);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Pads the EditText 20 px on the left and right inside the dialog.
        layout.setPadding(20, 0, 20, 0);
        final EditText editText = new EditText(context);
        layout.addView(editText);
        alert.setView(layout);
        // The dialog cannot be cancelled, so the user must press OK (validate, then submit) or
        // Cancel (validation only).
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onCommentConfirmed(editText, dialog, which));
        alert.setNegativeButton(R.string.action_dialog_cancel, (dialog, which) -> onCommentCancelled(dialog, which));
        alert.show();
    }

    private void submitIfValid() {
        // validateAttendance shows its own toast on failure, so nothing more is needed here.
        if (validateAttendance()) {
            submitAttendance();
        }
    }

    /**
     * Copies the latest location, type, shift and note into the attendance before sending. The
     * result comes back through onResult.
     */
    private void submitAttendance() {
        // Copies the fields again because location updates can arrive while the camera or dialog
        // is open. The note is set only here.
        attendanceViewModel
                .getAttendance()
                .setLatitude(attendanceViewModel.getLatitude());
        attendanceViewModel
                .getAttendance()
                .setLongitude(attendanceViewModel.getLongitude());
        attendanceViewModel
                .getAttendance()
                .setAttendanceType(attendanceViewModel.getAttendanceType());
        attendanceViewModel
                .getAttendance()
                .setShift(attendanceViewModel.getShift());
        attendanceViewModel
                .getAttendance()
                .setNote(attendanceViewModel.getNote());
        // A new submitter is created per submission. Its result returns through onResult under
        // SUBMIT_ID.
        new AttendanceSubmitter(context, this).submit(attendanceViewModel.getAttendance());
    }

    private boolean validateAttendance() {
        boolean isValid;
        // The location message is the default. It is swapped for the image message only once the
        // location check passes, so at most one reason is shown.
        int msg = R.string.user_attendance_location_validation;
        if (attendanceViewModel.getLatitude() == null
                || attendanceViewModel.getLongitude() == null
                || ValueUtils.isEqual(attendanceViewModel.getLatitude(), 0.0)
                || ValueUtils.isEqual(attendanceViewModel.getLongitude(), 0.0)) {
            isValid = false;
        } else {
            msg = R.string.user_attendance_image_validation;
            boolean requiresImage = false;
            // Only IN and OUT can require an image. Any other type passes the image check.
            if (ValueUtils.isEqual(attendanceViewModel.getAttendanceType(), AttendanceType.IN.name())) {
                requiresImage = attendanceViewModel.isImageRequiredIn();
            } else if (ValueUtils.isEqual(attendanceViewModel.getAttendanceType(), AttendanceType.OUT.name())) {
                requiresImage = attendanceViewModel.isImageRequiredOut();
            }
            // For example, OUT with isImageRequiredOut true and an empty selfie gives false and
            // shows the image toast.
            isValid = !requiresImage || !ValueUtils.isEmpty(attendanceViewModel.getAttendance().getSelfieImage());
        }
        if (!isValid) {
                UiHelper.showToastRes(context, msg);
        }
        return isValid;
    }


    private void attemptAttendance() {
        // The same isImageRequiredIn/isImageRequiredOut test decides whether validateAttendance demands a
        // selfie. When it does, the camera opens first, and the comment dialog follows in
        // onActivityResult.
        boolean canCaptureSelfie = (ValueUtils.isEqual(attendanceViewModel.getAttendanceType(), AttendanceType.IN.name()) && attendanceViewModel.isImageRequiredIn())
                || (ValueUtils.isEqual(attendanceViewModel.getAttendanceType(), AttendanceType.OUT.name()) && attendanceViewModel.isImageRequiredOut());
        if (canCaptureSelfie) {
            startSelfieCapture();
        } else {
            showCommentDialog();
        }
    }

    private void startSelfieCapture() {
        // A new picker each time, tied to this fragment so the photo result reaches
        // onActivityResult and selfieCallback.
        imagePicker = new ImagePicker(context, this, selfieCallback);
        imagePicker.takePhoto();
    }

    private void recordAttendance(String attendanceType) {
        // The chosen type is the one that attemptAttendance and validateAttendance read next.
        attendanceViewModel.setAttendanceType(attendanceType);
        attendanceViewModel
                .getAttendance()
                .setLatitude(attendanceViewModel.getLatitude());
        attendanceViewModel
                .getAttendance()
                .setLongitude(attendanceViewModel.getLongitude());
        attendanceViewModel
                .getAttendance()
                .setAttendanceType(attendanceViewModel.getAttendanceType());
        attendanceViewModel
                .getAttendance()
                .setShift(attendanceViewModel.getShift());
        Gson gson = new Gson();
        // The attendance is saved as JSON before any selfie, comment or validation. The saved copy
        // therefore exists even if the user cancels or validation fails.
        AttendanceStore.save(context, gson.toJson(attendanceViewModel.getAttendance()));
        attemptAttendance();
    }
}
