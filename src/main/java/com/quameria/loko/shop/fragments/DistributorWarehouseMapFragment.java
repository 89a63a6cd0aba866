package com.quameria.loko.shop.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.GeoPoint;
import com.google.maps.android.clustering.ClusterManager;
import com.quameria.loko.R;
import com.quameria.loko.models.MyMarker;
import com.quameria.loko.models.Shop;
import com.quameria.loko.user.activities.ShopViewActivity;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.MarkerClusterRenderer2;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Utils;
import com.quameria.loko.viewmodels.StoresViewModel;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

/**
 * Shows nearby shops on a clustered map. A floating button in the host activity opens a dialog
 * that changes a radius stored in PrefManager.
 */
public class DistributorWarehouseMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener {

    private UserViewModel userViewModel;
    private StoresViewModel mViewModel;
    private PrefManager prefManager;
    private GoogleMap mMap;
    private ClusterManager<MyMarker> clusterManager;

    private TextView etLocRadius;
    private float value;
    private ImageView imgBtnAdd, imgBtnSubtract;
    private Button changeLoc;

    public static DistributorWarehouseMapFragment newInstance() { return new DistributorWarehouseMapFragment(); }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_distributor_warehouse_map, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.warehouseMap);
        // The layout must contain a SupportMapFragment with id warehouseMap.
        if (mapFragment == null) throw new AssertionError();
        mapFragment.getMapAsync(this);

        prefManager = new PrefManager(requireContext());

        final Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.change_radius);
        etLocRadius = (TextView) dialog.findViewById(R.id.etLocRadius);
        // 5.0 is shown when no radius has been saved yet.
        if (prefManager.getRadiusInKm().isEmpty()) {
            etLocRadius.setText(String.valueOf(5.0));
        }else{
            etLocRadius.setText(String.valueOf(prefManager.getRadiusInKm()));
        }

        // The button lives in the host activity's layout, not in this fragment's, so it is looked
        // up through getActivity.
        FloatingActionButton fabChangeRadius = getActivity().findViewById(R.id.fabChangeRadius);
        fabChangeRadius.setOnClickListener(v -> {
            // The same dialog is reused, so the radius text carries over between openings. Its
            // listeners are re-attached on every tap.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);

            changeLoc = (Button) dialog.findViewById(R.id.changeLoc);
            imgBtnAdd = (ImageView) dialog.findViewById(R.id.imgBtnAdd);
            imgBtnSubtract = (ImageView) dialog.findViewById(R.id.imgBtnSubtract);
            imgBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String valueString = etLocRadius.getText().toString();
                    if (!valueString.isEmpty()) {
                        // Each tap steps by 1, for example "5.0" becomes 6.0. Subtracting stops
                        // above zero.
                        value = Float.parseFloat(valueString);
                        value += 1;
                        etLocRadius.setText(String.valueOf(value));
                    }
                }
            });

            imgBtnSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String valueString = etLocRadius.getText().toString();
                    if (!valueString.isEmpty()) {
                        value = Float.parseFloat(valueString);
                        if (value - 1 > 0) {
                            value -= 1;
                        }
                        etLocRadius.setText(String.valueOf(value));
                    }
                }
            });

            changeLoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Store Changed Value in Sharedpreferences
                    if (!etLocRadius.getText().toString().isEmpty()) {
                        value = Float.parseFloat(etLocRadius.getText().toString());
                    }
                    prefManager.setRadiusInKm(String.valueOf(value));
                    Toasty.success(requireContext(), "Location Radius Changed", Toast.LENGTH_LONG).show();
                    Log.i("changedLocation", "Changed Location: "+ value);
                    dialog.dismiss();
                }
            });

            dialog.show();

        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        setUpCluster();
    }

    private void setUpCluster() {

        // Center on the user, then initialize the cluster manager with the context and the map.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Utils.getUserLatLng(requireContext()), 16f));

        clusterManager = new ClusterManager<>(requireContext(), mMap);
        // The custom renderer is set before items are added, so they are drawn with it.
        clusterManager.setRenderer(new MarkerClusterRenderer2(requireContext(), mMap, clusterManager));
        mMap.setOnCameraIdleListener(clusterManager);

        addShopItems();
    }

    private void addShopItems() {
        GeoPoint geoPoint = Utils.getGeoLocation(requireContext());
        // A NullPointerException anywhere in this setup is swallowed, leaving the map without shop
        // markers or the info-window handler.
        try {
            // Bound to the view lifecycle, so updates stop once the view is destroyed. Each
            // emission adds its shops without removing earlier items.
            userViewModel.getNearbyShops(geoPoint, requireContext()).observe(getViewLifecycleOwner(),
                    shops -> {
                        if (shops != null) {
                            for(Shop shop: shops) {
                                Timber.d("SHOP ---> %s", shop.getName());
                                MyMarker offsetItem = new MyMarker(shop, shop.getName(), shop.getPhone());
                                clusterManager.addItem(offsetItem);
                            }
                            //Need to call cluster after adding markers to cache them
                            clusterManager.cluster();
                        }
                    });
            clusterManager.getMarkerCollection().setOnInfoWindowClickListener(marker -> {

                // A marker without a tag is treated as the user's own location; tagged markers
                // open that shop.
                if(marker.getTag() != null) {
                    MyMarker myMarker = (MyMarker) marker.getTag();
                    Intent intent = new Intent(requireContext(), ShopViewActivity.class);
                    intent.putExtra("extra_shop", myMarker.getShop());
                    startActivity(intent);
                }else {
                    Toasty.info(requireContext(), "My Location").show();
                }
            });
        } catch (NullPointerException ignored) {
        }

    }

    @Override
    public void onCameraIdle() { }

    private void addShopMarker(Shop shop, Bitmap profileBitmap) {
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(shop.getPropertyGeoPoint().getLatitude(),
                        shop.getPropertyGeoPoint().getLongitude()))
                .title(shop.getName() + " - " + shop.getShopType().getName()));
        if (profileBitmap != null) {
            marker.setIcon(BitmapDescriptorFactory
                    .fromBitmap(profileBitmap));
        }
        marker.setTag(shop);
    }
}
