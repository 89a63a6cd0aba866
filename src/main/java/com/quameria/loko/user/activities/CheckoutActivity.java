/*
 * Collects the buyer's contact and delivery details for the items in the cart and sends them as an
 * order through UserViewModel. onCreate sets up LiveData observers that keep cartItemList current
 * and prefill the form from saved account details. The radio buttons set deliveryOption and unlock
 * the checkout card. Tapping the card runs getUserInputs, which checks the fields and copies them
 * into a new UserShippingData. Pickup orders go straight to submitOrder; delivery orders first
 * show MyShippingLocationFragment, whose onNewShippingLocation callback stores the coordinates and
 * then calls submitOrder. A successful order opens MyOrdersActivity and closes this screen.
 */
package com.quameria.loko.user.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityCheckoutBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.UserShippingData;
import com.quameria.loko.user.fragments.MyShippingLocationFragment;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import timber.log.Timber;

/**
 * Implements the location listener so the dialog can hand its result back here, which is the step
 * that completes a delivery order.
 */
public class CheckoutActivity extends AppCompatActivity implements MyShippingLocationFragment.ShippingLocationListener {

    private ActivityCheckoutBinding binding;
    private UserViewModel mainViewModel;
    /**
     * Holds the latest cart contents from the observer in onCreate. It stays null until the first
     * non-null emission, and submitOrder passes whatever it holds at that moment.
     */
    private List<CartItem> cartItemList;
    /**
     * True means delivery and false means pickup. Only meaningful once deliveryOptionSelected is
     * true.
     */
    private boolean deliveryOption;
    /**
     * Becomes true on the first checked radio button and is never reset. It gates the checkout
     * card.
     */
    private boolean deliveryOptionSelected;
    /**
     * getUserInputs rebuilds this on each checkout attempt. onNewShippingLocation writes
     * coordinates into that same instance, so it must be set before the location dialog calls
     * back.
     */
    private UserShippingData userShippingData;
    private FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    private ProgressDialog progressDialog;
    private FirebaseFirestore db;
    private DocumentReference statementIdRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckoutBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initToolbar();

        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);


        // Observed with this activity as lifecycle owner, so updates stop after destroy. Null
        // emissions are ignored and the previous list is kept.
        mainViewModel.getCartItems(this).observe(this, products -> {
            if (products != null) {
                cartItemList = products;
            }
        });

        // Validation runs only after a delivery or pickup choice; otherwise a toast asks for one.
        binding.cardCheckout.setOnClickListener(v -> {

            if (deliveryOptionSelected) {
                getUserInputs();
            }
            else {
                Toasty.error(this,"Please select delivery option",Toast.LENGTH_SHORT).show();
            }

        });

        // Seeds the phone field with the signed-in account's phone number. The account-details
        // observer below overwrites it when saved data arrives.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            binding.inputLayoutPhone.getEditText().setText(FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
            binding.inputLayoutPhone.getEditText().setEnabled(true);
        }

        progressDialog = new ProgressDialog(this);
        db = FirebaseFirestore.getInstance();
        statementIdRef = db.collection("Shops").document();

        // The lambda parameter hides the field of the same name, so prefilling leaves the field
        // alone. getUserInputs builds its own object from the edited text.
        mainViewModel.getMyAccountDetails().observe(this, userShippingData -> {
            if (userShippingData != null) {

                binding.inputLayoutPName.getEditText().setText(userShippingData.getFullName());
                binding.inputLayoutPhone.getEditText().setText(userShippingData.getPhone());
                binding.inputLayoutAddress.getEditText().setText(userShippingData.getAddress());
                binding.inputLayoutApartment.getEditText().setText(userShippingData.getApartmentName());
                binding.inputLayoutHouseNo.getEditText().setText(userShippingData.getHouseNo());
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        // The up arrow closes the screen and any other item toasts its title. The super call runs
        // in both cases.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }


    // Order option (delivery or pickup)
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button has been clicked
        switch (view.getId()) {
            // Delivery shows the address, apartment and house-number fields and labels the action
            // as next, because the location dialog follows.
            case R.id.radioBtnDelivery:
                if (checked) {
                    deliveryOption = true;
                    deliveryOptionSelected = true;

                    binding.nestedScrollView.setVisibility(View.VISIBLE);
                    binding.inputLayoutAddress.setVisibility(View.VISIBLE);
                    binding.inputLayoutApartment.setVisibility(View.VISIBLE);
                    binding.inputLayoutHouseNo.setVisibility(View.VISIBLE);

                    binding.txtViewOrderAction.setText(R.string.next);
                    binding.imgOrderAction.setImageResource(R.drawable.ic_arrow_forward_black_24dp);
                }
                break;
            // Pickup hides the address fields, which getUserInputs then skips. The action is
            // labelled as submit because the order goes out directly.
            case R.id.radioBtnPickUp:
                if (checked) {
                    deliveryOption = false;
                    deliveryOptionSelected = true;

                    binding.nestedScrollView.setVisibility(View.VISIBLE);
                    binding.inputLayoutAddress.setVisibility(View.GONE);
                    binding.inputLayoutApartment.setVisibility(View.GONE);
                    binding.inputLayoutHouseNo.setVisibility(View.GONE);

                    binding.txtViewOrderAction.setText(R.string.submit_order);
                    binding.imgOrderAction.setImageResource(R.drawable.ic_check_24dp);
                }
                break;
        }
    }


    /**
     * Needs a Toolbar with id toolbar in the layout. getSupportActionBar returns it only after
     * setSupportActionBar has run here.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Submit Order");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
    }


    /**
     * Checks the fields in order: name, phone, then for delivery the address, apartment and house
     * number. It stops at the first empty one and sets an error on that field, after clearing
     * errors on the earlier valid fields. Text is trimmed, so blanks count as empty. Example: a
     * delivery order with name and phone filled but a blank address shows "Enter Address" and
     * returns without opening the location dialog.
     */
    private void getUserInputs() {

        userShippingData = new UserShippingData();
        // Needs a signed-in user, because the result of getCurrentUser is dereferenced directly.
        userShippingData.setUserId(FirebaseAuth.getInstance().getCurrentUser().getUid());
        String fullName = binding.inputLayoutPName.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(fullName)) {
            binding.inputLayoutPName.setError("Enter full name");
            return;
        } else {
            binding.inputLayoutPName.setErrorEnabled(false);
            userShippingData.setFullName(fullName);
        }

        String phone = binding.inputLayoutPhone.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            binding.inputLayoutPhone.setError("Enter phone");
            return;
        } else {
            binding.inputLayoutPhone.setErrorEnabled(false);
            userShippingData.setPhone(phone);
        }

        if (deliveryOption) {

            String address = binding.inputLayoutAddress.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                binding.inputLayoutAddress.setError("Enter Address");
                return;
            } else {
                binding.inputLayoutAddress.setErrorEnabled(false);
                userShippingData.setAddress(address);
            }

            String apartmentName = binding.inputLayoutApartment.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(apartmentName)) {
                binding.inputLayoutApartment.setError("Enter Apartment/ block name");
                return;
            } else {
                binding.inputLayoutApartment.setErrorEnabled(false);
                userShippingData.setApartmentName(apartmentName);
            }

            String houseNo = binding.inputLayoutHouseNo.getEditText().getText().toString().trim();
            if (TextUtils.isEmpty(houseNo)) {
                binding.inputLayoutHouseNo.setError("Enter house number");
                return;
            } else {
                binding.inputLayoutHouseNo.setErrorEnabled(false);
                userShippingData.setHouseNo(houseNo);
            }

            // From here a delivery order continues asynchronously: the dialog reports back through
            // onNewShippingLocation, which submits the order.
            MyShippingLocationFragment fragment = MyShippingLocationFragment.newInstance(new CartItem());
            fragment.show(getSupportFragmentManager(),fragment.getTag());


        } else {
            submitOrder();
        }


    }

    /**
     * Each call gets a new LiveData from the view model and observes it. The observer ignores
     * null. On the first true or false it dismisses the progress dialog, then either navigates or
     * shows an error.
     */
    private void submitOrder() {

        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Sending order...");
        progressDialog.show();

        mainViewModel.submitOrder(cartItemList,userShippingData, deliveryOption)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean response) {
                        if (response != null) {
                            removeProgressDialog();
                            if (response) {
                                Timber.i("Order sent successfully");
                                Toasty.success(CheckoutActivity.this,"Your order was sent successfully", Toast.LENGTH_LONG)
                                        .show();

                                // After a success, opens the orders list and finishes, so going
                                // back does not return to the checkout form.
                                startActivity(new Intent(CheckoutActivity.this,MyOrdersActivity.class));
                                finish();
                            } else {
                                Toasty.error(CheckoutActivity.this,"Order failed",Toast.LENGTH_SHORT).show();
                                Timber.e("Order failed");

                            }
                        }
                    }
                });
    }



    /**
     * Guarded, so it can be called when the dialog was never shown or is already dismissed.
     */
    private void removeProgressDialog(){
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }


    /**
     * A null location falls back to Utils.getUserLatLng, stored as "latitude,longitude". For
     * example, 1.5 and 36.8 become "1.5,36.8". In both cases the order is then submitted.
     */
    @Override
    public void onNewShippingLocation(String location) {
        Timber.d("onNewShippingLocation : %s",location);
        if (location != null) {
            userShippingData.setUserDeliveryLatLng(location);
        }
        else {
            LatLng latLng = Utils.getUserLatLng(CheckoutActivity.this);
            userShippingData.setUserDeliveryLatLng(latLng.latitude+","+latLng.longitude);
        }

        submitOrder();
    }
}
