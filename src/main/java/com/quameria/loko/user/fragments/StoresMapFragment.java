package com.quameria.loko.user.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.GeoPoint;
import com.google.maps.android.clustering.ClusterManager;
import com.quameria.loko.R;
import com.quameria.loko.models.MyMarker;
import com.quameria.loko.models.Shop;
import com.quameria.loko.user.activities.ShopViewActivity;
import com.quameria.loko.user.adapters.InMapShopsAdapter;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.MarkerClusterRenderer2;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Utils;
import com.quameria.loko.viewmodels.StoresViewModel;

import es.dmoral.toasty.Toasty;

import java.util.List;

import timber.log.Timber;

/**
 * Map screen that clusters nearby shops and lists the same shops in a modal dialog. The FABs come
 * from the host activity, so its layout must contain both.
 */
public class StoresMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener {

  private UserViewModel userViewModel;
  private StoresViewModel mViewModel;
  private SearchView searchView;
  private InMapShopsAdapter mAdapter;
  private ClusterManager<MyMarker> clusterManager;
  private PrefManager prefManager;
  private RecyclerView recyclerViewOnMap;
  private ProgressBar progressBar;
  private GoogleMap mMap;
  private Button changeLoc;
  private ImageView imgBtnAdd;
  private ImageView imgBtnSubtract;
  private TextView etLocRadius;
  private float value;
  private AlertDialog alertDialog;

  public static StoresMapFragment newInstance() {
    return new StoresMapFragment();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.stores_fragment, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    mViewModel = new ViewModelProvider(this).get(StoresViewModel.class);
    userViewModel = new ViewModelProvider(this).get(UserViewModel.class);


    SupportMapFragment mapFragment =
        (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
    // The map fragment must be declared in stores_fragment under R.id.map. getMapAsync later calls
    // onMapReady.
    if (mapFragment == null) {
      throw new AssertionError();
    }
    mapFragment.getMapAsync(this);

    prefManager = new PrefManager(requireContext());
    final Dialog dialog = new Dialog(requireContext());
    dialog.setContentView(R.layout.change_radius);

    etLocRadius = dialog.findViewById(R.id.etLocRadius);

    // With no saved radius the dialog starts at 5.0.
    if (prefManager.getRadiusInKm().isEmpty()) {

      etLocRadius.setText(String.valueOf(5.0));
    } else {
      etLocRadius.setText(String.valueOf(prefManager.getRadiusInKm()));
    }
    FloatingActionButton fabChangeRadius = getActivity().findViewById(R.id.fabChangeRadius);
    FloatingActionButton fabShowDialog = getActivity().findViewById(R.id.fabShowDialog);

    fabShowDialog.setOnClickListener(
        view1 -> {
          // Same order as onMapReady: fresh dialog views first, then the query fills them.
          // clusterManager is only set once the map is ready.
          if (clusterManager == null) {
            return;
          }
          allShopsDialog();
          addShopItems();
        });
    fabChangeRadius.setOnClickListener(
        v -> {
          dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
          dialog.setCancelable(false);
          dialog.setCanceledOnTouchOutside(true);
          // Listeners are set on every FAB tap, replacing the previous ones rather than stacking
          // them.
          changeLoc = dialog.findViewById(R.id.changeLoc);
          imgBtnAdd = dialog.findViewById(R.id.imgBtnAdd);
          imgBtnSubtract = dialog.findViewById(R.id.imgBtnSubtract);

          imgBtnAdd.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  String value = etLocRadius.getText().toString();
                  if (!value.isEmpty()) {

                    // Only empty text is skipped. Any other text goes straight to
                    // Float.parseFloat.
                    StoresMapFragment.this.value = Float.parseFloat(value);
                    // Each tap adds 1.0 to the shown text, so taps accumulate: "5.0" becomes 6.0,
                    // then 7.0.
                    StoresMapFragment.this.value++;
                    etLocRadius.setText(String.valueOf(StoresMapFragment.this.value));
                  }
                }
              });

          imgBtnSubtract.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  String value = etLocRadius.getText().toString();

                  if (!value.isEmpty()) {

                    StoresMapFragment.this.value = Float.parseFloat(value);
                    // Each tap takes 1.0 from the shown text: "5.0" becomes 4.0. The radius stays above zero.
                    if (StoresMapFragment.this.value - 1 > 0) {
                      StoresMapFragment.this.value--;
                    }
                    etLocRadius.setText(String.valueOf(StoresMapFragment.this.value));
                  }
                }
              });

          changeLoc.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Saves the radius shown in etLocRadius, read into the field first.
                  String valueString = etLocRadius.getText().toString();
                  if (!valueString.isEmpty()) {
                    value = Float.parseFloat(valueString);
                  }
                  prefManager.setRadiusInKm(String.valueOf(value));
                  Toasty.success(requireContext(), "Location Radius Changed", Toast.LENGTH_LONG)
                      .show();

                  // Re-centres the map and re-runs the shop query with a new cluster manager.
                  setUpCluster();

                  dialog.dismiss();
                }
              });

          dialog.show();
        });
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    mMap = googleMap;
    // Builds the list dialog before clustering because addShopItems uses progressBar and
    // recyclerViewOnMap, which only allShopsDialog assigns.
    allShopsDialog();
    this.setUpCluster();
  }

  @Override
  public void onCameraIdle() {
  }

  /**
   * Each call inflates a new dialog and repoints searchView, progressBar, recyclerViewOnMap and
   * alertDialog at it.
   */
  private void allShopsDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
    View dialogView =
        LayoutInflater.from(requireContext()).inflate(R.layout.in_map_shops_layout, viewGroup, false);

    ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
    MaterialToolbar toolbar = dialogView.findViewById(R.id.toolbarTitle);
    toolbar.setTitle("On-Map Shops");
    imageDismiss.setOnClickListener(v1 -> alertDialog.dismiss());
    searchView = dialogView.findViewById(R.id.searchView);
    progressBar = dialogView.findViewById(R.id.progressBar);

    recyclerViewOnMap = dialogView.findViewById(R.id.recyclerViewOnMap);
    recyclerViewOnMap.setLayoutManager(new LinearLayoutManager(requireContext()));

    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(recyclerViewOnMap.getContext(), DividerItemDecoration.VERTICAL);
    recyclerViewOnMap.addItemDecoration(dividerItemDecoration);
    recyclerViewOnMap.setHasFixedSize(true);
    recyclerViewOnMap.setNestedScrollingEnabled(false);

    builder.setView(dialogView);
    alertDialog = builder.create();
    // Back and outside taps are ignored. Only image_dismiss or a shop's map button closes the
    // list.
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setCancelable(false);

    alertDialog.show();
  }

  private void setUpCluster() {
    if (mMap != null) {
      // Jumps without animation to the user's position at zoom 16.
      mMap.moveCamera(
          CameraUpdateFactory.newLatLngZoom(Utils.getUserLatLng(requireContext()), 16));
      // A new manager and renderer replace the field on every call.
      if (clusterManager != null) {
        clusterManager.clearItems();
        clusterManager.cluster();
      }
      clusterManager = new ClusterManager<>(requireContext(), mMap);
      clusterManager.setRenderer(
          new MarkerClusterRenderer2(requireContext(), mMap, clusterManager));

      addShopItems();
    }
  }

  private void addShopItems() {
    progressBar.setVisibility(View.VISIBLE);
    GeoPoint geoPoint = Utils.getGeoLocation(requireContext());
    userViewModel
        .getNearbyShops(geoPoint, requireContext())
        .observe(
            getViewLifecycleOwner(),
            shops -> {
              // Items are added to clusterManager on every emission the observer receives.
              if (shops != null) {
                clusterManager.clearItems();
                for (Shop shop : shops) {
                  Timber.d("SHOP ---> %s", shop.getName());
                  MyMarker offsetItem = new MyMarker(shop, shop.getName(), shop.getPhone());
                  clusterManager.addItem(offsetItem);
                }
                // Markers only appear on the map after cluster() runs.
                clusterManager.cluster();
                // A non-empty list hides the progress bar inside setupAdapter. An empty list hides
                // it here.
                if (!shops.isEmpty()) {

                  setupAdapter(shops);
                 setupSearch();

                } else {
                  progressBar.setVisibility(View.GONE);
                  Toasty.info(requireContext(), "No Shops Around", Toast.LENGTH_LONG).show();
                }
              }
            });
    // Handles info-window taps on single markers. A marker without a tag is treated as the user's
    // own location. Any tag is cast to MyMarker.
    clusterManager
        .getMarkerCollection()
        .setOnInfoWindowClickListener(
            marker -> {
              if (marker.getTag() != null) {
                MyMarker myMarker = (MyMarker) marker.getTag();
                PrefManager prefManager = new PrefManager(requireContext());
                // The chosen shop reaches ShopViewActivity through PrefManager, not through the
                // intent.
                prefManager.setShopObject(myMarker.getShop());
                Toasty.info(requireContext(), myMarker.getShop().getName()).show();
                Intent intent = new Intent(requireContext(), ShopViewActivity.class);
                startActivity(intent);
              } else {
                Toasty.info(requireContext(), "My Location").show();
              }
            });
  }

  private void setupSearch() {
    searchView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Timber.d("setOnClickListener");
        searchView.setIconified(false);
      }
    });
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        // The list is filtered on both submit and each keystroke. Returning false leaves
        // SearchView's default handling in place.
        mAdapter.getFilter().filter(s);
        return false;
      }

      @Override
      public boolean onQueryTextChange(String s) {
        mAdapter.getFilter().filter(s);
        return false;
      }
    });
  }

  private void setupAdapter(List<Shop> shopList) {
    progressBar.setVisibility(View.GONE);
    mAdapter = new InMapShopsAdapter(requireContext(), shopList);
    recyclerViewOnMap.setAdapter(mAdapter);

    // obj is the tapped shop. A null obj only shows a toast.
    mAdapter.setOnItemBuyClickListener((view, obj, position) -> {
      if (obj != null) {
        PrefManager prefManager = new PrefManager(requireContext());
        prefManager.setShopObject(obj);
        Intent intent = new Intent(requireContext(), ShopViewActivity.class);
        startActivity(intent);
      } else {
        Toasty.info(requireContext(), "Shop Details Not Found", Toast.LENGTH_LONG).show();
      }
    });

    mAdapter.setOnMapButtonClickListener(
        (view, obj, position) -> {
          // Camera at zoom 16, rotated 90° with a 30° tilt. A plain marker is added with its info
          // window open.
          if (obj != null) {
            if (mMap != null) {
              GeoPoint shopLocation = obj.getPropertyGeoPoint();
              LatLng shopLatLng =
                  new LatLng(shopLocation.getLatitude(), shopLocation.getLongitude());
              CameraPosition cameraPosition =
                  new CameraPosition.Builder()
                      .target(shopLatLng)
                      .zoom(16)
                      .bearing(90)
                      .tilt(30)
                      .build();
              mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
              Marker marker =
                  mMap.addMarker(new MarkerOptions().position(shopLatLng).title(obj.getName()));
              marker.showInfoWindow();
            }

            // The list closes even when the map is not ready, so the map stays reachable.
            alertDialog.dismiss();
          } else {
            Toasty.info(requireContext(), "Shop Location Not Found", Toast.LENGTH_LONG).show();
          }
        });
  }

  private void addShopMarker(Shop shop, Bitmap resource) {
    Marker marker =
        mMap.addMarker(
            new MarkerOptions()
                .position(
                    new LatLng(
                        shop.getPropertyGeoPoint().getLatitude(),
                        shop.getPropertyGeoPoint().getLongitude()))
                .title(shop.getName() + " - " + shop.getShopType().getName()));
    // Without a bitmap the marker keeps the default icon. The tag here is the Shop itself.
    if (resource != null) marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
    marker.setTag(shop);
  }

  /**
   * Animates to the user's position at zoom 15, with the same bearing and tilt as the shop view.
   */
  private void addMyMarker() {
    CameraPosition cameraPosition =
        new CameraPosition.Builder()
            .target(Utils.getUserLatLng(requireContext()))
            .zoom(15)
            .bearing(90)
            .tilt(30)
            .build();
    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
  }
}
