package com.quameria.loko.user.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.quameria.loko.R;
import com.quameria.loko.databinding.FragmentMyLocationBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Utils;
import com.loginext.easylocationpicker.EasyLocation;
import com.loginext.easylocationpicker.EasyLocationCallbacks;
import com.loginext.easylocationpicker.SelectedLocation;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Bottom sheet that shows the saved delivery address and the shopping radius. The user can pick a
 * new point with EasyLocation, which is saved to PrefManager, or edit the radius in a separate
 * dialog.
 */
public class MyLocationFragment extends BottomSheetDialogFragment {

    private CartItem cartItem;
    private FragmentMyLocationBinding binding;
    private EasyLocation easyLocation;
    private PrefManager prefManager;
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private LatLng latLng;
    private Button changeLoc;
    private ImageView imgBtnAdd;
    private ImageView imgBtnSubtract;
    private TextView etLocRadius;
    private CardView cardBtnAdd;
    private CardView cardBtnSubtract;
    private float value;
    private Button btnChangeRadius;
    private TextView changingLocationTxt;


    public static MyLocationFragment newInstance(CartItem data) {

        Bundle args = new Bundle();
        args.putParcelable("pay_data", data);

        MyLocationFragment fragment = new MyLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            cartItem = bundle.getParcelable("pay_data");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentMyLocationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // prefManager is created in onActivityCreated, which runs before onStart. Re-reading here
        // shows an address saved by the picker when the sheet starts again.
        String currentAddress = prefManager.getUserLocalAddress();
        if (currentAddress == null) {
            binding.txtLocationName.setText("**Set your current location**");
        } else {
            binding.txtLocationName.setText(prefManager.getUserLocalAddress());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readBundle(getArguments());
        prefManager = new PrefManager(requireContext());
        // The dialog is built once and reused on every click, so etLocRadius can be filled before
        // the dialog is first shown.
        final Dialog dialog = new Dialog(requireContext());
      dialog.setContentView(R.layout.change_radius);
      etLocRadius = dialog.findViewById(R.id.etLocRadius);
      btnChangeRadius = binding.btnChangeRadius;
      changingLocationTxt = binding.changingLocationTxt;


      // The radius is stored as a string, and empty means it was never changed. The default 5.0 is
      // shown in both the dialog field and the label.
      if (prefManager.getRadiusInKm().isEmpty()) {
          etLocRadius.setText(String.valueOf(5.0));
          changingLocationTxt.setText("You can shop within a radius of " + "5.0" + " KMS");
      } else {
          etLocRadius.setText(String.valueOf(prefManager.getRadiusInKm()));
          changingLocationTxt.setText("You can shop within a radius of " + prefManager.getRadiusInKm() + " KMS");
      }

      btnChangeRadius.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              dialog.setCancelable(false);
              dialog.setCanceledOnTouchOutside(true);

              // Views are looked up and listeners rebound on every open. The dialog instance is
              // the same, so they replace the previous ones.
              cardBtnAdd = (CardView) dialog.findViewById(R.id.cardBtnAdd);
              cardBtnSubtract = (CardView) dialog.findViewById(R.id.cardBtnSubtract);
              changeLoc = (Button) dialog.findViewById(R.id.changeLoc);
              imgBtnAdd = dialog.findViewById(R.id.imgBtnAdd);
              imgBtnSubtract =dialog.findViewById(R.id.imgBtnSubtract);


              imgBtnAdd.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // An empty field is left unchanged. Non-numeric text makes parseFloat throw
                      // NumberFormatException. "5.0" becomes "6.0".
                      String valueString = etLocRadius.getText().toString();
                      if(!valueString.isEmpty()) {
                          value = Float.parseFloat(valueString);
                          value += 1;
                          etLocRadius.setText(String.valueOf(value));
                      }


                  }
              });

              imgBtnSubtract.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Same as add but one lower, so "5.0" becomes "4.0". The radius stays above zero.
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
                  public void onClick(View v) {
                      // Saves the number shown in the dialog, read into the field first. The
                      // stored string is read back on the next onActivityCreated.
                      String valueString = etLocRadius.getText().toString();
                      if (!valueString.isEmpty()) {
                          value = Float.parseFloat(valueString);
                      }
                      changingLocationTxt.setText("You can shop within a radius of " + value + " KMS");
                      prefManager.setRadiusInKm(String.valueOf(value));
                      // requireContext throws IllegalStateException once detached. Catching it
                      // lets the log and dismiss below still run.
                      try{
                          Toasty.success(requireContext(), "Location Radius Changed", Toast.LENGTH_LONG).show();
                      }catch (Exception e){

                      }

                      Log.i("changedLocation", "Changed Location: " + value);
                      dialog.dismiss();
                  }
              });

              dialog.show();

          }
      });

        binding.btnLocation.setOnClickListener(v -> {
            // The picker opens centred on the user's stored coordinates.
            latLng = Utils.getUserLatLng(requireContext());
            Location loc = new Location("");
            loc.setLatitude(latLng.latitude);
            loc.setLongitude(latLng.longitude);

            // Kept in a field so onActivityResult can forward results to this picker.
            easyLocation = new EasyLocation.Builder(this, "YOUR_GOOGLE_MAPS_API_KEY")
                    .showCurrentLocation(true)
                    .useGeoCoder(true)
                    .setResultOnBackPressed(false)
                    .withLocation(loc)
                    .setCallbacks(new EasyLocationCallbacks() {
                        @Override
                        public void onSuccess(SelectedLocation location) {
                            String selectedAddress = location.getSelectedAddress();
                            // A Plus Code is uppercase letters or digits, a '+', then more of the
                            // same. For example, "AB12+CD, Main St" is stored as "Main St".
                            String plusCodePattern = "([A-Z0-9]+\\+[A-Z0-9]+)"; // Regular expression pattern for the Plus Code
                            Pattern pattern = Pattern.compile(plusCodePattern);
                            Matcher matcher = pattern.matcher(selectedAddress);
                            if (matcher.find()) {
                                String plusCodeAddress = matcher.group(1); // Get the Plus Code matched
                                // Only the code followed by ", " is removed. A code at the end of
                                // the address, or before another separator, stays in the saved
                                // text.
                                String locationAddress = selectedAddress.replace(plusCodeAddress + ", ", "");
                                prefManager.setUserLocalAddress(locationAddress);
                                Timber.tag("plusCodeAddress").d("PlusCode Address=> %s", plusCodeAddress);
                                Timber.tag("locationAddress").d("Location Address=> %s", locationAddress);
                            } else {
                                prefManager.setUserLocalAddress(selectedAddress);
                                Timber.tag("locationAddress").d("No Plus Code Found In This Address.");
                            }
                            // Saved as "lat,lng" with latitude first, e.g. "-1.28,36.82".
                            String useLocation = location.getSelectedLatitude() + "," + location.getSelectedLongitude();
                            prefManager.setUserLocalLocation(useLocation);
                        }

                        @Override
                        public void onFailed(String reason) {
                            Timber.e(reason);
                            Toasty.error(requireContext(), reason, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();

        });

        binding.btnOkay.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * Returns at once. The LiveData is filled later: null when the shop has no products or the
     * query fails, otherwise the parsed list.
     */
    public MutableLiveData<List<ShopProduct>> getShopProductsByShopID(String shopId) {
        MutableLiveData<List<ShopProduct>> listLiveData = new MutableLiveData<>();
        List<ShopProduct> items = new ArrayList<>();
        db.collection("Products")
                .whereEqualTo("shop_id", shopId)
                .get()
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    if (queryDocumentSnapshots.isEmpty()) {
                        listLiveData.setValue(null);
                    } else {
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            ShopProduct shopProduct = queryDocumentSnapshot.toObject(ShopProduct.class);
                            items.add(shopProduct);
                        }


                        // The batch sets field "g" to one fixed value on this shop's products that
                        // have none yet. It runs after a second read and is not awaited.
                        WriteBatch batch = db.batch();
                        CollectionReference sfRef = db.collection("Products");
                        Map<String, Object> data = new HashMap<>();
                        data.put("g", "kzf2cmbg4h");

                        sfRef.whereEqualTo("shop_id", shopId).get()
                                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                                    @Override
                                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                                        for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                            if (!document.contains("g")) batch.update(document.getReference(), data);
                                        }

                                        batch.commit()
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        Log.i("batchUpdate", "Successful->");
                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        Log.i("batchUpdate", "Failed Message-> " + e.getMessage());
                                                        Log.i("batchUpdate", "Failed Cause-> " + e.getCause());
                                                    }
                                                });


                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        Log.i("batchUpdate", "Failure Message-> " + e.getMessage());
                                    }
                                });


                        // Published right after the batch is queued, so observers see the list
                        // whatever the batch outcome.
                        Log.i("myProd", "Products: " + items.size());
                        listLiveData.setValue(items);


                    }
                })
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    listLiveData.setValue(null);
                });
        return listLiveData;
    }

    /**
     * Picker results arrive through the fragment, so they must be forwarded. easyLocation is null
     * until a picker has been built.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (easyLocation != null) {
            easyLocation.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unlike the button path, this shows the raw address, Plus Code included. On failure the
     * reason replaces the address text.
     */
    private void openGeoCoder() {
        latLng = Utils.getUserLatLng(requireContext());
        Location loc = new Location("dummyprovider");
        loc.setLatitude(latLng.latitude);
        loc.setLongitude(latLng.longitude);

        easyLocation = new EasyLocation.Builder(this, "YOUR_GOOGLE_MAPS_API_KEY")
                .showCurrentLocation(true)
                .useGeoCoder(true)
                .setResultOnBackPressed(false)
                .withLocation(loc)
                .setCallbacks(new EasyLocationCallbacks() {
                    @Override
                    public void onSuccess(SelectedLocation location) {
                        binding.txtLocationName.setText(location.getSelectedAddress());
                    }

                    @Override
                    public void onFailed(String reason) {
                        binding.txtLocationName.setText(reason);
                        Toasty.error(requireContext(), reason, Toast.LENGTH_SHORT).show();
                    }
                })
                .build();
    }
}
