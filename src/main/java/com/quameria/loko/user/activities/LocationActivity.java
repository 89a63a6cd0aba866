/*
 * Gets the device's last known location before moving on to HomeActivity. onCreate asks for
 * fine-location permission when it is missing, and otherwise calls getLocation; the permission
 * result either runs getLocation again or falls to showLocationNotFound. getLocation reads the
 * fused provider's last location, stores it in PrefManager as a "lat,lng" string and starts
 * HomeActivity, passing on any dynamic link Uri received in the launching intent. When no location
 * comes back, the screen shows a retry button and, if a location was saved before, a button to
 * continue with that one.
 */
package com.quameria.loko.user.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityLocationBinding;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LocationActivity extends AppCompatActivity{
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to this
     * activity's permission request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1010;
    /**
     * Dynamic link Uri from the launching intent, forwarded unchanged to HomeActivity by both
     * exits; it stays null when the extra is absent.
     */
    private Uri data;

    private PrefManager prefManager;
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private ActivityLocationBinding binding;
    private UserViewModel mainViewModel;

    private FusedLocationProviderClient fusedLocationProviderClient;
    List<String> allCategoryIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this);
        binding = ActivityLocationBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Read only when present, so data stays null otherwise and HomeActivity then receives a
        // null extra.
        if (getIntent().hasExtra("dynamicLinkData")){
            data = getIntent().getParcelableExtra("dynamicLinkData");
        }


        Tools.setSystemBarTransparent(this);
        // Lets the layout draw behind the transparent system bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(view);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Without permission the system dialog is shown instead, and getLocation runs later from
        // onRequestPermissionsResult only if the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
        else {
            getLocation();
        }

        // Retry re-runs the whole lookup, including the permission check.
        binding.btnRetry.setOnClickListener(v -> getLocation());

        // Continues with whatever location PrefManager already holds; showLocationNotFound makes
        // this button visible only when a saved location exists.
        binding.btnUseLastLocation.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.putExtra("dynamicLinkData", data);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Resets the screen to its loading state, then resolves the location asynchronously; the
     * listeners are registered with this activity so they follow its lifecycle.
     */
    private void getLocation() {
        binding.textViewMessage.setText(R.string.getting_location);
        binding.btnRetry.setVisibility(View.GONE);
        binding.animationView.setVisibility(View.VISIBLE);
        // Permission is checked again because this method is also reached from the retry button;
        // returning after the request keeps getLastLocation from running without permission.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }

        // getLastLocation returns a cached fix, which can be null when the device has none yet, so
        // both null and failure lead to the not-found state.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, location -> {
            if (location != null) {
                // Stored as latitude, comma, longitude, e.g. 6.5244 and 3.3792 become
                // "6.5244,3.3792".
                String usersLoc = location.getLatitude() + "," + location.getLongitude();
                Timber.tag("usersLoc").i(usersLoc);
                prefManager.setUserLocalLocation(usersLoc);
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.putExtra("dynamicLinkData", data);
                startActivity(intent);
                // Finishing removes this screen, so pressing back in HomeActivity does not return
                // here.
                finish();
            }
            else {
                Toast.makeText(this, "Location not found", Toast.LENGTH_SHORT).show();

                showLocationNotFound();
            }
        }).addOnFailureListener(this, e -> showLocationNotFound());

    }

    /**
     * Offers a retry, and the last saved location when there is one.
     */
    private void showLocationNotFound() {
        binding.textViewMessage.setText(R.string.txt_error_location_not_found);
        binding.btnRetry.setVisibility(View.VISIBLE);

        // A null value means no location was ever saved, so the fallback button stays hidden.
        if (prefManager.getUserLocalLocation() != null){
            binding.btnUseLastLocation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_LOCATION_PERMISSION:
                // An empty grantResults array means the request was interrupted; it is handled the
                // same way as a denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    getLocation();
                }
                else {
                    showLocationNotFound();
                }
                break;
        }
    }

}
