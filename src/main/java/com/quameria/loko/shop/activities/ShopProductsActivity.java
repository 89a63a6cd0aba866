package com.quameria.loko.shop.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.quameria.loko.IntroInstructions;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityShopProductsServicesBinding;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.services.CompressImageService;
import com.quameria.loko.shop.adapters.MyShopProductsAdapter;
import com.quameria.loko.shop.adapters.StockListAdapter;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.user.viewmodel.UserViewModel;
import com.quameria.loko.utils.Constants;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Lists a shop's products. The owner (uid equals the "firebaseUserId" extra) gets the add button
 * and direct actions; other users reach the same actions only through an admin invitation on the
 * product's shop.
 */
public class ShopProductsActivity extends AppCompatActivity {

    private ActivityShopProductsServicesBinding binding;
    private static final int SHOP_PRODUCTS_ACTION = 23;
    private UserViewModel mainViewModel;
    private ShopViewModel shopViewModel;
    private TextView textViewAddPhoto;
    private CardView cardImage1, cardImage2, cardImage3, cardImage4;
    private ImageView image1, image_2, image3, image4;
    private Button btnUpload, buttonOfferItem;
    private Button buttonStartDate, buttonEndDate;
    private SearchView searchView;
    private String firebaseUId, firebaseUserId;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView,  recViewStockList;
    private SearchView searchStockView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<String> myGallery;

    /**
     * Picker slot index 0 to 3 mapped to the local file URI string; the size is the number of
     * filled slots.
     */
    private HashMap<Integer, String> productImages = new HashMap<>();
    /**
     * Gallery download URLs, appended in upload-completion order.
     */
    private ArrayList<String> mDownloadPaths = new ArrayList<>();
    private String singleImagePathThumb;
    private MyShopProductsAdapter mAdapter;
    private StockListAdapter sAdapter;
    private AddressResultReceiver mResultReceiver;
    private int mGallerySelection;
    private int minOffer;
    private int maxOffer;
    private int freeOffer;
    private String image;
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
    private DocumentReference prodRef;
    private String prodName;
    /**
     * Set by the date pickers; the invited discount dialog clears the discount dates when it
     * opens. Both discount OK handlers check the discount dates, and both offer OK handlers check
     * the offer dates.
     */
    private Date offerDateStart, offerDateEnd, discountDateStart, discountDateEnd;
    private TextView bulkImport;
    private ImageView image_back;
    /**
     * alertDialog holds the discount or offer dialog built last. The dismiss handlers reach it
     * through this field.
     */
    private AlertDialog alertDialog, productsAlertDialog;
    private TextInputLayout inputLayoutMinQty, inputLayoutMaxQty, inputLayoutFreeQty, inputLayoutDescription;
    private Shop mMyShopAccount;
    /**
     * shopProduct is one instance shared by every dialog, so values set for one product carry over
     * to the next until overwritten. offeredItemShopProduct starts blank and is replaced by the
     * item picker.
     */
    private ShopProduct shopProduct, offeredItemShopProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShopProductsServicesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        myGallery = new ArrayList<>();
        myGallery.addAll(productImages.values());
        searchView = binding.searchView;
        firebaseUId = getIntent().getStringExtra("firebaseUserId");
        shopProduct = new ShopProduct();
        offeredItemShopProduct = new ShopProduct();
        firebaseUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Only the signed-in user whose uid equals the "firebaseUserId" extra gets the add button.
        // getCurrentUser() must be non-null here, or getUid() throws.
        if(firebaseUserId.equals(firebaseUId)){
            binding.fab.setOnClickListener(v -> {
                Intent intent = new Intent(this, AddProductActivity.class);
                startActivityForResult(intent, SHOP_PRODUCTS_ACTION);
            });
        }else{
            binding.fab.setVisibility(View.GONE);
        }

        mainViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        progressDialog = new ProgressDialog(this);
        image_back = binding.imageBack;
        image_back.setOnClickListener(v -> onBackPressed());

        bulkImport = binding.bulkImport;
        bulkImport.setOnClickListener(v -> {
            Intent bulkImport = new Intent(getApplicationContext(), IntroInstructions.class);
            startActivity(bulkImport);
            // This activity finishes when bulk import opens, so back from there does not return
            // here.
            finish();
        });

        initComponent();
        swipeRefreshLayout.setOnRefreshListener(this::getMyProducts);
        getRequiredData();
        getMyProducts();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity; every item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first start requests the shop and the
        // products twice.
        getRequiredData();
        getMyProducts();
    }

    public void getRequiredData() {
        shopViewModel.getMyShopAccount(getApplicationContext()).observe(this, mShop -> {
            Timber.d("Shop arrived");
            // A shop without a geo point counts as missing and the activity closes. The discount
            // and offer writes later read this geo point.
            if (mShop == null || mShop.getPropertyGeoPoint() == null) {
                Timber.e("User has no account or account not creates");
                showToast("Please setup your shop account first");
                finish();
            } else {
                this.mMyShopAccount = mShop;
                Timber.i("Shop data => %s", mShop.toString());
            }
        });
    }
    private void initComponent() {
        recyclerView = binding.recyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void getMyProducts() {
        // The refresh indicator is cleared by showEmptyPage or at the end of setupAdapter.
        swipeRefreshLayout.setRefreshing(true);
        mainViewModel.getShopProducts(this).observe(this, products -> {
            if (products != null) {
                Timber.i("Shop items arrived. Total => %s", products.size());
                if (!products.isEmpty()) {
                    setupAdapter(products);
                    // Search is bound only when there are products, since it filters mAdapter.
                    setupSearch();
                } else {
                    showEmptyPage();
                }
            } else {
                showEmptyPage();
            }
        });
    }

    private void showEmptyPage() {
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Dismisses only when showing, so the several failure paths can all call it.
     */
    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void setupSearch() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("setOnClickListener");
                searchView.setIconified(false);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mAdapter.getFilter().filter(query);
                // Returning false also lets SearchView do its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void setupAdapter(List<ShopProduct> shopProductList) {

        // A one-element array, so the listeners below can replace the chosen discount type. It is
        // created once per setupAdapter call, so a type picked for one product is still selected
        // when another product's discount dialog opens, until the list is rebuilt. It starts as
        // "", which matches neither "%" nor "Ksh".
        final String[] selected = {""};
        recyclerView.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);

        mAdapter = new MyShopProductsAdapter(this, shopProductList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((view, obj, position) ->{
        });

        mAdapter.setOnMoreButtonClickListener((view, obj, item, pos) -> {
            // Owner path: the signed-in user is the one named by the "firebaseUserId" extra, so
            // actions run without the invitation lookup.
            if(firebaseUserId.equals(firebaseUId)) {
                Timber.tag("discountPrice").i("if statement One");
                Timber.tag("discountPrice").i(firebaseUserId + " - " + obj.getShop_id());
                switch (item.getItemId()) {
                    case R.id.action_edit:
                        new MaterialAlertDialogBuilder(this)
                                .setTitle("Edit Product?")
                                .setMessage("Confirm edit product!")
                                .setPositiveButton("Edit", ((dialog, which) -> {
                                            Intent intent = new Intent(this, AddProductActivity.class);
                                            intent.putExtra("edit_product", obj);
                                            startActivityForResult(intent, SHOP_PRODUCTS_ACTION);
                                        })
                                )
                                .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                                .show();

                        break;
                    case R.id.action_delete:
                        new MaterialAlertDialogBuilder(this)
                                .setTitle("Delete Product?")
                                .setMessage("Confirm delete product!")
                                .setPositiveButton("Delete", ((dialog, which) -> deleteProduct(obj, pos)))
                                .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                                .show();
                        break;
                    case R.id.action_disable:
                        new MaterialAlertDialogBuilder(this)
                                .setTitle(obj.isActive() ? "Disable Product?" : "Enable Product?")
                                .setMessage(obj.isActive() ? "Confirm disable product!. It will not appear on the store when disabled" : "Confirm enable product!. It will be shown appear on the store")
                                .setPositiveButton(obj.isActive() ? "Disable" : "Enable", ((dialog, which) -> disableProduct(obj, pos)))
                                .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                                .show();
                        break;
                    case R.id.action_stock:
                        Intent objIntent = new Intent(this, AddStockMovementActivity.class);
                        objIntent.putExtra("product_id", obj.getId());
                        startActivity(objIntent);
                        Toast.makeText(getApplicationContext(), "Stock Operation: RECEIPT", Toast.LENGTH_LONG).show();
                        break;

                    case R.id.add_discount:
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.product_discount, viewGroup, false);
                        ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
                        ImageView productImage = dialogView.findViewById(R.id.product_image);
                        TextView productPrice = dialogView.findViewById(R.id.product_price);
                        TextView productName = dialogView.findViewById(R.id.product_name);
                        buttonStartDate = dialogView.findViewById(R.id.buttonStartDate);
                        buttonEndDate = dialogView.findViewById(R.id.buttonEndDate);
                        TextView txtCancel = (TextView) dialogView.findViewById(R.id.txtCancel);
                        TextView txtOk = (TextView) dialogView.findViewById(R.id.txtOk);
                        TextInputLayout inputLayoutProductDiscount = dialogView.findViewById(R.id.inputLayoutProductDiscount);
                        Button buttonDiscountType = dialogView.findViewById(R.id.buttonDiscountType);


                        Tools.displayImageOriginal(this, productImage, obj.getImage());
                        productPrice.setText(Utils.formatAmount(obj.getPrice()));
                        productName.setText(obj.getName());

                        buttonStartDate.setOnClickListener(v -> {
                            MaterialDatePicker datePicker =
                                    MaterialDatePicker.Builder.datePicker()
                                            .setTitleText("Select date")
                                            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                                            .build();
                            datePicker.show(getSupportFragmentManager(), "datePicker");
                            datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick(Object selection) {
                                    Timber.d(selection.toString());
                                    // The picker returns UTC midnight as epoch milliseconds.
                                    // SimpleDateFormat.format accepts the Long directly but
                                    // formats it in the device's default time zone.
                                    shopProduct.setDiscountStartDate(new Date((Long) selection));
                                    discountDateStart = new Date((Long) selection);
                                    String date = new SimpleDateFormat("yyyy-MM-dd").format(selection);
                                    buttonStartDate.setText("Date: " + date);

                                }
                            });
                        });

                        buttonEndDate.setOnClickListener(v -> {
                            MaterialDatePicker datePicker =
                                    MaterialDatePicker.Builder.datePicker()
                                            .setTitleText("Select date")
                                            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                                            .build();
                            datePicker.show(getSupportFragmentManager(), "datePicker");
                            datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick(Object selection) {
                                    Timber.d(selection.toString());
                                    shopProduct.setDiscountEndDate(new Date((Long) selection));
                                    discountDateEnd = new Date((Long) selection);
                                    String date = new SimpleDateFormat("yyyy-MM-dd").format(selection);
                                    buttonEndDate.setText("Date: " + date);

                                }
                            });
                        });
                        buttonDiscountType.setOnClickListener(v ->
                                new MaterialAlertDialogBuilder(this)
                                        .setTitle("Select Discount Type")
                                        .setItems(R.array.discount_type, (dialog, which) -> {
                                            selected[0] = getResources().getStringArray(R.array.discount_type)[which];
                                            shopProduct.setDiscountType(getResources().getStringArray(R.array.discount_type)[which]);
                                            buttonDiscountType.setText(getResources().getStringArray(R.array.discount_type)[which]);
                                        })
                                        .show());


                        EditText editTextProductDiscount = inputLayoutProductDiscount.getEditText();
                        if (editTextProductDiscount != null) {
                            TextWatcher discountWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    // With no type chosen, any typing is rejected and the field is
                                    // cleared. Clearing re-enters this watcher with empty text,
                                    // which afterTextChanged skips.
                                    if (selected[0].isEmpty()) {
                                        inputLayoutProductDiscount.setError("Select Discount Type");
                                        inputLayoutProductDiscount.setErrorEnabled(true);
                                        inputLayoutProductDiscount.clearFocus();
                                        editTextProductDiscount.getText().clear();
                                    } else {
                                        inputLayoutProductDiscount.setError(null);
                                        inputLayoutProductDiscount.setErrorEnabled(false);
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    String discountValue = editable.toString();
                                    if (!TextUtils.isEmpty(discountValue)) {
                                        try {
                                            double discValue = Double.parseDouble(discountValue);

                                            // Both checks run one after the other and at most one
                                            // can match. A type that is neither "%" nor "Ksh" gets
                                            // no range check at all.
                                            if ("%".equals(selected[0])) {
                                                if (discValue > 100) {
                                                    inputLayoutProductDiscount.setError("Value cannot be\nmore than 100");
                                                    inputLayoutProductDiscount.setErrorEnabled(true);
                                                } else {
                                                    inputLayoutProductDiscount.setError(null);
                                                    inputLayoutProductDiscount.setErrorEnabled(false);
                                                }
                                            }

                                            // The "Ksh" limit is the product's own price: with
                                            // price "500", an entry of 600 is flagged and 500
                                            // passes.
                                            double prodPrice = Double.parseDouble(obj.getPrice());
                                            if ("Ksh".equals(selected[0])) {
                                                if (discValue > prodPrice) {
                                                    inputLayoutProductDiscount.setError("Value cannot be\nmore than " + prodPrice);
                                                    inputLayoutProductDiscount.setErrorEnabled(true);
                                                } else {
                                                    inputLayoutProductDiscount.setError(null);
                                                    inputLayoutProductDiscount.setErrorEnabled(false);
                                                }
                                            }
                                        } catch (Exception ex) {
                                            inputLayoutProductDiscount.setError("Invalid Discount Value");
                                        }
                                    }
                                }
                            };

                            editTextProductDiscount.addTextChangedListener(discountWatcher);
                            editTextProductDiscount.requestFocus();
                        }


                        // Dismisses through the alertDialog field, which builder.create assigns
                        // below before any click can reach this.
                        imageDismiss.setOnClickListener(v -> alertDialog.dismiss());
                        builder.setView(dialogView);
                        alertDialog = builder.create();

                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // selected[0] starts as "", not null. With "" the flow goes on to
                                // the type checks below, neither of which matches, so OK neither
                                // applies anything nor shows an error.
                                if (selected[0] == null) {
                                    Toasty.error(getApplicationContext(), "Select Discount Type", Toast.LENGTH_LONG).show();
                                } else if (discountDateStart != null && discountDateEnd != null) {
                                    String productDiscount = inputLayoutProductDiscount.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(productDiscount)) {
                                        inputLayoutProductDiscount.setError("Enter Product Discount Value");
                                        inputLayoutProductDiscount.setErrorEnabled(true);
                                    } else {
                                        try {
                                            double discValue = Double.parseDouble(productDiscount);

                                            // "%" path: above 100 is flagged and OK returns.
                                            // Otherwise the value is stored, the confirmation is
                                            // shown and this dialog closes. For example 15 is
                                            // applied and 120 is rejected.
                                            if ("%".equals(selected[0])) {
                                                if (discValue > 100) {
                                                    inputLayoutProductDiscount.setError("Value cannot be\nmore than 100");
                                                    inputLayoutProductDiscount.setErrorEnabled(true);
                                                    return;
                                                } else {
                                                    inputLayoutProductDiscount.setError(null);
                                                    inputLayoutProductDiscount.setErrorEnabled(false);

                                                    shopProduct.setDiscountValue(productDiscount);
                                                    processDiscount(obj.getId(), obj.getPrice());
                                                    // The confirmation from processDiscount is a
                                                    // separate dialog, so closing this one right after
                                                    // still leaves it on screen.
                                                    alertDialog.dismiss();

                                                }
                                            }


                                            double prodPrice = Double.parseDouble(obj.getPrice());
                                            // "Ksh" path: amounts above the price are flagged.
                                            // Anything up to the price is stored and sent for
                                            // confirmation.
                                            if ("Ksh".equals(selected[0])) {
                                                if (discValue > prodPrice) {
                                                    inputLayoutProductDiscount.setError("Value cannot be\nmore than " + prodPrice);
                                                    inputLayoutProductDiscount.setErrorEnabled(true);
                                                } else {
                                                    inputLayoutProductDiscount.setError(null);
                                                    inputLayoutProductDiscount.setErrorEnabled(false);

                                                    shopProduct.setDiscountValue(productDiscount);
                                                    processDiscount(obj.getId(), obj.getPrice());
                                                    alertDialog.dismiss();

                                                }
                                            }
                                        } catch (Exception ex) {
                                            inputLayoutProductDiscount.setError("Invalid Discount Value");
                                        }
                                    }
                                } else {
                                    Toasty.error(getApplicationContext(), "Select Offer Duration", Toast.LENGTH_LONG).show();
                                }

                            }

                        });

                        txtCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }

                        });
                        alertDialog.show();
                        break;
                    case R.id.add_image:

                        Dialog dialog = new Dialog(this);
                        productImages.clear();
                        dialog.setContentView(R.layout.images_dialog);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.setCancelable(false);
                        // setCanceledOnTouchOutside(true) also turns cancelable back on, so after
                        // these two calls the dialog closes on back and on an outside tap alike.
                        // In the reverse order the setCancelable(false) would win and neither
                        // would close it.
                        dialog.setCanceledOnTouchOutside(true);


                        textViewAddPhoto = dialog.findViewById(R.id.textViewAddPhoto);
                        textViewAddPhoto.setText("Add Product Photos For " + mAdapter.getProdName());
                        cardImage1 = dialog.findViewById(R.id.cardImage1);
                        image1 = dialog.findViewById(R.id.image1);

                        cardImage1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openSelectImage(Constants.GET_IMAGE_1);
                            }
                        });

                        cardImage2 = dialog.findViewById(R.id.cardImage2);
                        image_2 = dialog.findViewById(R.id.image_2);

                        cardImage2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openSelectImage(Constants.GET_IMAGE_2);
                            }
                        });

                        cardImage3 = dialog.findViewById(R.id.cardImage3);
                        image3 = dialog.findViewById(R.id.image3);

                        cardImage3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openSelectImage(Constants.GET_IMAGE_3);
                            }
                        });

                        cardImage4 = dialog.findViewById(R.id.cardImage4);
                        image4 = dialog.findViewById(R.id.image4);

                        cardImage4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openSelectImage(Constants.GET_IMAGE_4);
                            }
                        });

                        btnUpload = dialog.findViewById(R.id.btnUpload);

                        btnUpload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // All four slots must be filled; picking the same slot twice does
                                // not count twice.
                                if (productImages.size() < 4) {
                                    Toast.makeText(getApplicationContext(), "Please add all images needed", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Rebuilt from the current picks just before compression.
                                    // productImages is cleared when the image dialog opens, so
                                    // only picks from this dialog count.
                                    myGallery = new ArrayList<>();
                                    myGallery.addAll(productImages.values());
                                    // sendImages() runs from sendData once every upload has finished
                                    initialisationToCompressImages();
                                    dialog.dismiss();

                                }
                            }
                        });

                        dialog.show();
                        break;
                    case R.id.add_offer:
                        AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);
                        ViewGroup view_group = findViewById(android.R.id.content);
                        View dialog_view = LayoutInflater.from(this).inflate(R.layout.product_offer, view_group, false);
                        ImageView image_dismiss = dialog_view.findViewById(R.id.image_dismiss);
                        ImageView product_image = dialog_view.findViewById(R.id.product_image);
                        TextView product_price = dialog_view.findViewById(R.id.product_price);
                        TextView product_name = dialog_view.findViewById(R.id.product_name);
                        buttonStartDate = dialog_view.findViewById(R.id.buttonStartDate);
                        buttonEndDate = dialog_view.findViewById(R.id.buttonEndDate);
                        inputLayoutMinQty = dialog_view.findViewById(R.id.inputLayoutMinQty);
                        inputLayoutMaxQty = dialog_view.findViewById(R.id.inputLayoutMaxQty);
                       buttonOfferItem = dialog_view.findViewById(R.id.buttonOfferItem);

                        inputLayoutFreeQty = dialog_view.findViewById(R.id.inputLayoutFreeQty);
                        inputLayoutDescription = dialog_view.findViewById(R.id.inputLayoutDescription);
                        TextView txt_cancel = (TextView) dialog_view.findViewById(R.id.txtCancel);
                        TextView txt_ok = (TextView) dialog_view.findViewById(R.id.txtOk);


                        Tools.displayImageOriginal(this, product_image, obj.getImage());
                        product_price.setText(Utils.formatAmount(obj.getPrice()));
                        product_name.setText(obj.getName());
                        prodName = obj.getName();
                        updateDescriptionText();

                        buttonStartDate.setOnClickListener(v -> {
                            MaterialDatePicker datePicker =
                                    MaterialDatePicker.Builder.datePicker()
                                            .setTitleText("Select Start Date")
                                            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                                            .build();
                            datePicker.show(getSupportFragmentManager(), "datePicker");
                            datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick(Object selection) {
                                    Timber.d(selection.toString());
                                    shopProduct.setOfferStartDate(new Date((Long) selection));
                                    offerDateStart = new Date((Long) selection);
                                    String date = new SimpleDateFormat("yyyy-MM-dd").format(selection);
                                    buttonStartDate.setText("Date: " + date);

                                }
                            });
                        });

                        buttonEndDate.setOnClickListener(v -> {
                            MaterialDatePicker datePicker =
                                    MaterialDatePicker.Builder.datePicker()
                                            .setTitleText("Select End Date")
                                            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                                            .build();
                            datePicker.show(getSupportFragmentManager(), "datePicker");
                            datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick(Object selection) {
                                    Timber.d(selection.toString());
                                    shopProduct.setOfferEndDate(new Date((Long) selection));
                                    offerDateEnd = new Date((Long) selection);
                                    String date = new SimpleDateFormat("yyyy-MM-dd").format(selection);
                                    buttonEndDate.setText("Date: " + date);

                                }
                            });
                        });

                        EditText editTextMinQty = inputLayoutMinQty.getEditText();
                        if (editTextMinQty != null) {
                            TextWatcher textMinQty = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    String offerValue = editable.toString();
                                    if (!TextUtils.isEmpty(offerValue)) {
                                        try {
                                            // Integer.parseInt rejects decimals and values beyond
                                            // int range; those go to the catch.
                                            int offer_value = Integer.parseInt(offerValue);

                                            // minOffer and the description are updated before the
                                            // range check. A negative value therefore shows in the
                                            // description but is not copied into shopProduct.
                                            minOffer = offer_value;
                                            updateDescriptionText();
                                            if (offer_value < 0) {
                                                inputLayoutMinQty.setError("Value cannot be\nless than 0");
                                                inputLayoutMinQty.setErrorEnabled(true);
                                            } else {
                                                inputLayoutMinQty.setError(null);
                                                inputLayoutMinQty.setErrorEnabled(false);

                                                // Only non-negative minimums reach shopProduct, so
                                                // the field text can differ from what gets saved.
                                                shopProduct.setMinOffer(offer_value);
                                                EditText maxField = inputLayoutMaxQty.getEditText();
                                                if (maxField != null && maxField.length() > 0) {
                                                    maxField.setText(maxField.getText().toString());
                                                }


                                            }
                                        } catch (Exception ex) {
                                            inputLayoutMinQty.setError("Invalid Offer Value");
                                        }
                                    }
                                }
                            };

                            editTextMinQty.addTextChangedListener(textMinQty);
                            editTextMinQty.requestFocus();
                        }
                        EditText editTextMaxQty = inputLayoutMaxQty.getEditText();
                        if (editTextMaxQty != null) {
                            TextWatcher textMaxQty = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    String offerValue = editable.toString();
                                    if (!TextUtils.isEmpty(offerValue)) {
                                        try {
                                            int offer_value = Integer.parseInt(offerValue);

                                            maxOffer = offer_value;

                                            // A min of 0 in shopProduct counts as unset, so max
                                            // cannot be checked or saved until a positive min has
                                            // been entered. Max is saved only when at least min:
                                            // with min 5, 5 and 8 are accepted and 3 is rejected.
                                            if(shopProduct.getMinOffer() != 0) {
                                                if (offer_value < shopProduct.getMinOffer()) {
                                                    inputLayoutMaxQty.setError("Value cannot be\nless than min qty");
                                                    inputLayoutMaxQty.setErrorEnabled(true);
                                                } else {
                                                    inputLayoutMaxQty.setError(null);
                                                    inputLayoutMaxQty.setErrorEnabled(false);

                                                    shopProduct.setMaxOffer(offer_value);


                                                }
                                            }else {
                                                inputLayoutMaxQty.setError("No Min Qty Value");
                                            }
                                        } catch (Exception ex) {
                                            inputLayoutMaxQty.setError("Invalid Offer Value");
                                        }
                                    }
                                }
                            };

                            editTextMaxQty.addTextChangedListener(textMaxQty);
                        }



                        // Opens the product picker. The chosen product becomes
                        // offeredItemShopProduct through setupSpinnerAdapter.
                        buttonOfferItem.setOnClickListener(v -> {

                            AlertDialog.Builder builderItem = new AlertDialog.Builder(this);
                            ViewGroup viewGroupItem = findViewById(android.R.id.content);
                            View dialogViewItem = LayoutInflater.from(this).inflate(R.layout.stock_select, viewGroupItem, false);
                            ImageView dismissImage = dialogViewItem.findViewById(R.id.image_dismiss);
                            searchStockView = dialogViewItem.findViewById(R.id.searchStockView);
                            recViewStockList = dialogViewItem.findViewById(R.id.recViewStockList);

                            recViewStockList.setLayoutManager(new LinearLayoutManager(this));
                            recViewStockList.setHasFixedSize(true);
                            recViewStockList.setNestedScrollingEnabled(false);

                            builderItem.setView(dialogViewItem);
                            productsAlertDialog = builderItem.create();
                            productsAlertDialog.show();
                            dismissImage.setOnClickListener(v1 -> productsAlertDialog.dismiss());

                            // Loads the list asynchronously into recViewStockList, which must be
                            // assigned above before this call.
                            getSpinnerProducts();
                        });

                        EditText editTextFreeQty = inputLayoutFreeQty.getEditText();
                        if (editTextFreeQty != null) {
                            TextWatcher textFreeQty = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    String offerValue = editable.toString();
                                    if (!TextUtils.isEmpty(offerValue)) {
                                        try {
                                            int offer_value = Integer.parseInt(offerValue);

                                            freeOffer = offer_value;
                                            updateDescriptionText();
                                            // Only non-negative free quantities are copied into
                                            // shopProduct; the description is redrawn either way.
                                            if (offer_value < 0) {
                                                inputLayoutFreeQty.setError("Value cannot be\nless than 0");
                                                inputLayoutFreeQty.setErrorEnabled(true);
                                            } else {
                                                inputLayoutFreeQty.setError(null);
                                                inputLayoutFreeQty.setErrorEnabled(false);

                                                shopProduct.setFreeOffer(offer_value);


                                            }
                                        } catch (Exception ex) {
                                            inputLayoutFreeQty.setError("Invalid Offer Value");
                                        }
                                    }
                                }
                            };

                            editTextFreeQty.addTextChangedListener(textFreeQty);
                        }


                        image_dismiss.setOnClickListener(v -> alertDialog.dismiss());
                        alert_builder.setView(dialog_view);
                        alertDialog = alert_builder.create();

                        txt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // OK checks only that both dates are picked and the fields are
                                // non-empty. Range checks happened while typing, and only values
                                // that passed them were copied into shopProduct.
                                if (offerDateStart == null || offerDateEnd == null) {
                                    Toasty.error(getApplicationContext(), "Select Offer Duration", Toast.LENGTH_LONG).show();
                                } else {
                                    String minQty = inputLayoutMinQty.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(minQty)) {
                                        inputLayoutMinQty.setError("Enter Min Qty Value");
                                        inputLayoutMinQty.setErrorEnabled(true);
                                    } else {
                                        String maxQty = inputLayoutMaxQty.getEditText().getText().toString().trim();
                                        if (TextUtils.isEmpty(maxQty)) {
                                            inputLayoutMaxQty.setError("Enter Max Qty Value");
                                            inputLayoutMaxQty.setErrorEnabled(true);
                                        } else {
                                            String freeQty = inputLayoutFreeQty.getEditText().getText().toString().trim();
                                            if (TextUtils.isEmpty(freeQty)) {
                                                inputLayoutFreeQty.setError("Enter Free Qty Value");
                                                inputLayoutFreeQty.setErrorEnabled(true);
                                            } else {
                                                String description = inputLayoutDescription.getEditText().getText().toString().trim();
                                                if (TextUtils.isEmpty(description)) {
                                                    inputLayoutDescription.setError("Enter Description");
                                                    inputLayoutDescription.setErrorEnabled(true);
                                                } else {
                                                    // processOffer works from shopProduct as the
                                                    // watchers left it, with the typed description,
                                                    // and offeredItemShopProduct as the item picker
                                                    // left it.
                                                    shopProduct.setDescription(description);
                                                    processOffer(obj.getId());
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                        });

                        txt_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }

                        });
                        alertDialog.show();
                        break;
                }
            }else if(!(firebaseUserId.equals(firebaseUId))) {
                Timber.tag("discountPrice").i("if statement two");
                Timber.tag("discountPrice").i(firebaseUserId + " - " + obj.getShop_id());
                // Non-owner path: reads the shop's UserInvitation collection. The chosen action
                // runs only for the signed-in user's document (inv_firebase_uid) that has a
                // phoneNumber and admin true. The first such document of that user decides, once.
                db.collection("Shops")
                        .document(obj.getShop_id())
                        .collection("UserInvitation")
                        .get()
                        .addOnSuccessListener(queryDocumentSnapshots -> {
                            if (!queryDocumentSnapshots.isEmpty()) {
                                Timber.tag("discountPrice").i(firebaseUserId + " -- " + obj.getShop_id());
                                for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                                    String phone = document.getString("phoneNumber");
                                    if (phone != null && firebaseUserId.equals(document.getString("inv_firebase_uid"))) {
                                        Timber.tag("discountPrice").i(firebaseUserId + " --- " + obj.getShop_id());
                                        document.getString("fullName");
                                        document.getString("inv_uid");
                                        document.getLong("status_approval").intValue();
                                        Boolean admin = document.getBoolean("admin");
                                        if (admin != null && admin) {
                                            Timber.tag("discountPrice").i(firebaseUserId + " ----- " + obj.getShop_id());
                                            switch (item.getItemId()) {
                                                case R.id.action_edit:
                                                    new MaterialAlertDialogBuilder(this)
                                                            .setTitle("Edit Product?")
                                                            .setMessage("Confirm edit product!")
                                                            .setPositiveButton("Edit", ((dialog, which) -> {
                                                                        Intent intent = new Intent(this, AddProductActivity.class);
                                                                        intent.putExtra("edit_product", obj);
                                                                        startActivityForResult(intent, SHOP_PRODUCTS_ACTION);
                                                                    })
                                                            )
                                                            .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                                                            .show();

                                                    break;
                                                case R.id.action_delete:
                                                    new MaterialAlertDialogBuilder(this)
                                                            .setTitle("Delete Product?")
                                                            .setMessage("Confirm delete product!")
                                                            .setPositiveButton("Delete", ((dialog, which) -> deleteProduct(obj, pos)))
                                                            .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                                                            .show();
                                                    break;
                                                case R.id.action_disable:
                                                    new MaterialAlertDialogBuilder(this)
                                                            .setTitle(obj.isActive() ? "Disable Product?" : "Enable Product?")
                                                            .setMessage(obj.isActive() ? "Confirm disable product!. It will not appear on the store when disabled" : "Confirm enable product!. It will be shown appear on the store")
                                                            .setPositiveButton(obj.isActive() ? "Disable" : "Enable", ((dialog, which) -> disableProduct(obj, pos)))
                                                            .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                                                            .show();
                                                    break;
                                                case R.id.action_stock:
                                                    Intent objIntent = new Intent(this, AddStockMovementActivity.class);
                                                    objIntent.putExtra("product_id", obj.getId());
                                                    startActivity(objIntent);
                                                    Toast.makeText(getApplicationContext(), "Stock Operation: RECEIPT", Toast.LENGTH_LONG).show();
                                                    break;

                                                case R.id.add_discount:
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                                    ViewGroup viewGroup = findViewById(android.R.id.content);
                                                    View dialogView = LayoutInflater.from(this).inflate(R.layout.product_discount, viewGroup, false);
                                                    ImageView imageDismiss = dialogView.findViewById(R.id.image_dismiss);
                                                    ImageView productImage = dialogView.findViewById(R.id.product_image);
                                                    TextView productPrice = dialogView.findViewById(R.id.product_price);
                                                    TextView productName = dialogView.findViewById(R.id.product_name);
                                                    buttonStartDate = dialogView.findViewById(R.id.buttonStartDate);
                                                    buttonEndDate = dialogView.findViewById(R.id.buttonEndDate);
                                                    discountDateStart = null;
                                                    discountDateEnd = null;
                                                    TextView txtCancel = (TextView) dialogView.findViewById(R.id.txtCancel);
                                                    TextView txtOk = (TextView) dialogView.findViewById(R.id.txtOk);
                                                    TextInputLayout inputLayoutProductDiscount = dialogView.findViewById(R.id.inputLayoutProductDiscount);
                                                    Button buttonDiscountType = dialogView.findViewById(R.id.buttonDiscountType);


                                                    Tools.displayImageOriginal(this, productImage, obj.getImage());
                                                    productPrice.setText(Utils.formatAmount(obj.getPrice()));
                                                    productName.setText(obj.getName());

                                                    buttonStartDate.setOnClickListener(v -> {
                                                        MaterialDatePicker datePicker =
                                                                MaterialDatePicker.Builder.datePicker()
                                                                        .setTitleText("Select date")
                                                                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                                                                        .build();
                                                        datePicker.show(getSupportFragmentManager(), "datePicker");
                                                        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                                                            @Override
                                                            public void onPositiveButtonClick(Object selection) {
                                                                Timber.d(selection.toString());
                                                                shopProduct.setDiscountStartDate(new Date((Long) selection));
                                                                discountDateStart = new Date((Long) selection);
                                                                String date = new SimpleDateFormat("yyyy-MM-dd").format(selection);
                                                                buttonStartDate.setText("Date: " + date);

                                                            }
                                                        });
                                                    });

                                                    buttonEndDate.setOnClickListener(v -> {
                                                        MaterialDatePicker datePicker =
                                                                MaterialDatePicker.Builder.datePicker()
                                                                        .setTitleText("Select date")
                                                                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                                                                        .build();
                                                        datePicker.show(getSupportFragmentManager(), "datePicker");
                                                        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                                                            @Override
                                                            public void onPositiveButtonClick(Object selection) {
                                                                Timber.d(selection.toString());
                                                                shopProduct.setDiscountEndDate(new Date((Long) selection));
                                                                discountDateEnd = new Date((Long) selection);
                                                                String date = new SimpleDateFormat("yyyy-MM-dd").format(selection);
                                                                buttonEndDate.setText("Date: " + date);

                                                            }
                                                        });
                                                    });
                                                    buttonDiscountType.setOnClickListener(v ->
                                                            new MaterialAlertDialogBuilder(this)
                                                                    .setTitle("Select Discount Type")
                                                                    .setItems(R.array.discount_type, (dialog, which) -> {
                                                                        selected[0] = getResources().getStringArray(R.array.discount_type)[which];
                                                                        shopProduct.setDiscountType(getResources().getStringArray(R.array.discount_type)[which]);
                                                                        buttonDiscountType.setText(getResources().getStringArray(R.array.discount_type)[which]);
                                                                    })
                                                                    .show());


                                                    EditText editTextProductDiscount = inputLayoutProductDiscount.getEditText();
                                                    if (editTextProductDiscount != null) {
                                                        TextWatcher discountWatcher = new TextWatcher() {
                                                            @Override
                                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                            }

                                                            @Override
                                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                                if(selected[0].isEmpty()){
                                                                    inputLayoutProductDiscount.setError("Select Discount Type");
                                                                    inputLayoutProductDiscount.setErrorEnabled(true);
                                                                    inputLayoutProductDiscount.clearFocus();
                                                                    editTextProductDiscount.getText().clear();
                                                                }else{
                                                                    inputLayoutProductDiscount.setError(null);
                                                                    inputLayoutProductDiscount.setErrorEnabled(false);
                                                                }
                                                            }

                                                            @Override
                                                            public void afterTextChanged(Editable editable) {
                                                                String discountValue = editable.toString();
                                                                if (!TextUtils.isEmpty(discountValue)) {
                                                                    try {
                                                                        double discValue = Double.parseDouble(discountValue);

                                                                        if("%".equals(selected[0])) {
                                                                            if (discValue > 100) {
                                                                                inputLayoutProductDiscount.setError("Value cannot be\nmore than 100");
                                                                                inputLayoutProductDiscount.setErrorEnabled(true);
                                                                            } else {
                                                                                inputLayoutProductDiscount.setError(null);
                                                                                inputLayoutProductDiscount.setErrorEnabled(false);
                                                                            }
                                                                        }

                                                                        double prodPrice = Double.parseDouble(obj.getPrice());
                                                                        if("Ksh".equals(selected[0])) {
                                                                            if (discValue > prodPrice) {
                                                                                inputLayoutProductDiscount.setError("Value cannot be\nmore than " + prodPrice);
                                                                                inputLayoutProductDiscount.setErrorEnabled(true);
                                                                            } else {
                                                                                inputLayoutProductDiscount.setError(null);
                                                                                inputLayoutProductDiscount.setErrorEnabled(false);
                                                                            }
                                                                        }
                                                                    } catch (Exception ex) {
                                                                        inputLayoutProductDiscount.setError("Invalid Discount Value");
                                                                    }
                                                                }
                                                            }
                                                        };

                                                        editTextProductDiscount.addTextChangedListener(discountWatcher);
                                                        editTextProductDiscount.requestFocus();
                                                    }


                                                    imageDismiss.setOnClickListener(v -> alertDialog.dismiss());
                                                    builder.setView(dialogView);
                                                    alertDialog = builder.create();

                                                    txtOk.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            // Like the owner OK handler, this one checks the
                                                            // discount dates, which this branch clears when its
                                                            // dialog opens and sets in its pickers.
                                                            if (selected[0] == null) {
                                                                Toasty.error(getApplicationContext(), "Select Discount Type", Toast.LENGTH_LONG).show();
                                                            } else if (discountDateStart == null || discountDateEnd == null) {
                                                                Toasty.error(getApplicationContext(), "Select Offer Duration", Toast.LENGTH_LONG).show();
                                                            } else {
                                                                String productDiscount = inputLayoutProductDiscount.getEditText().getText().toString().trim();
                                                                if (TextUtils.isEmpty(productDiscount)) {
                                                                    inputLayoutProductDiscount.setError("Enter Product Discount Value");
                                                                    inputLayoutProductDiscount.setErrorEnabled(true);
                                                                } else {
                                                                    try {
                                                                        double discValue =  Double.parseDouble(productDiscount);

                                                                        if ("%".equals(selected[0])) {
                                                                            if (discValue > 100) {
                                                                                inputLayoutProductDiscount.setError("Value cannot be\nmore than 100");
                                                                                inputLayoutProductDiscount.setErrorEnabled(true);
                                                                                return;
                                                                            } else {
                                                                                inputLayoutProductDiscount.setError(null);
                                                                                inputLayoutProductDiscount.setErrorEnabled(false);

                                                                                shopProduct.setDiscountValue(productDiscount);
                                                                                processDiscount(obj.getId(), obj.getPrice());
                                                                                alertDialog.dismiss();

                                                                            }
                                                                        }

                                                                        double prodPrice = Double.parseDouble(obj.getPrice());
                                                                        if ("Ksh".equals(selected[0])) {
                                                                            if (discValue > prodPrice) {
                                                                                inputLayoutProductDiscount.setError("Value cannot be\nmore than " + prodPrice);
                                                                                inputLayoutProductDiscount.setErrorEnabled(true);
                                                                            } else {
                                                                                inputLayoutProductDiscount.setError(null);
                                                                                inputLayoutProductDiscount.setErrorEnabled(false);

                                                                                shopProduct.setDiscountValue(productDiscount);
                                                                                processDiscount(obj.getId(), obj.getPrice());
                                                                                alertDialog.dismiss();

                                                                            }
                                                                        }
                                                                    }catch (Exception ex){
                                                                        inputLayoutProductDiscount.setError("Invalid Discount Value");
                                                                    }
                                                                }

                                                            }

                                                        }

                                                    });

                                                    txtCancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            alertDialog.dismiss();
                                                        }

                                                    });
                                                    alertDialog.show();
                                                    break;
                                                case R.id.add_image:

                                                    Dialog dialog = new Dialog(this);
                                                    dialog.setContentView(R.layout.images_dialog);
                                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                    dialog.setCancelable(false);
                                                    // Same order rule as the owner path: the
                                                    // outside-touch call re-enables cancel, so back and
                                                    // an outside tap both close this dialog.
                                                    dialog.setCanceledOnTouchOutside(true);

                                                    textViewAddPhoto = dialog.findViewById(R.id.textViewAddPhoto);
                                                    textViewAddPhoto.setText("Add Product Photos For " + mAdapter.getProdName());
                                                    cardImage1 = dialog.findViewById(R.id.cardImage1);
                                                    image1 = dialog.findViewById(R.id.image1);

                                                    cardImage1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            openSelectImage(Constants.GET_IMAGE_1);
                                                        }
                                                    });

                                                    cardImage2 = dialog.findViewById(R.id.cardImage2);
                                                    image_2 = dialog.findViewById(R.id.image_2);

                                                    cardImage2.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            openSelectImage(Constants.GET_IMAGE_2);
                                                        }
                                                    });

                                                    cardImage3 = dialog.findViewById(R.id.cardImage3);
                                                    image3 = dialog.findViewById(R.id.image3);

                                                    cardImage3.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            openSelectImage(Constants.GET_IMAGE_3);
                                                        }
                                                    });

                                                    cardImage4 = dialog.findViewById(R.id.cardImage4);
                                                    image4 = dialog.findViewById(R.id.image4);

                                                    cardImage4.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            openSelectImage(Constants.GET_IMAGE_4);
                                                        }
                                                    });

                                                    btnUpload = dialog.findViewById(R.id.btnUpload);

                                                    btnUpload.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (productImages.size() < 4) {
                                                                Toast.makeText(getApplicationContext(), "Please add all images needed", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                myGallery = new ArrayList<>();
                                                                myGallery.addAll(productImages.values());
                                                                // sendImages() runs from sendData once every upload has finished
                                                                initialisationToCompressImages();
                                                                dialog.dismiss();

                                                            }
                                                        }
                                                    });

                                                    dialog.show();
                                                    break;
                                                case R.id.add_offer:
                                                    AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);
                                                    ViewGroup view_group = findViewById(android.R.id.content);
                                                    View dialog_view = LayoutInflater.from(this).inflate(R.layout.product_offer, view_group, false);
                                                    ImageView image_dismiss = dialog_view.findViewById(R.id.image_dismiss);
                                                    ImageView product_image = dialog_view.findViewById(R.id.product_image);
                                                    TextView product_price = dialog_view.findViewById(R.id.product_price);
                                                    TextView product_name = dialog_view.findViewById(R.id.product_name);
                                                    buttonStartDate = dialog_view.findViewById(R.id.buttonStartDate);
                                                    buttonEndDate = dialog_view.findViewById(R.id.buttonEndDate);
                                                    inputLayoutMinQty = dialog_view.findViewById(R.id.inputLayoutMinQty);
                                                    inputLayoutMaxQty = dialog_view.findViewById(R.id.inputLayoutMaxQty);
                                                    buttonOfferItem = dialog_view.findViewById(R.id.buttonOfferItem);

                                                    inputLayoutFreeQty = dialog_view.findViewById(R.id.inputLayoutFreeQty);
                                                    inputLayoutDescription = dialog_view.findViewById(R.id.inputLayoutDescription);
                                                    TextView txt_cancel = (TextView) dialog_view.findViewById(R.id.txtCancel);
                                                    TextView txt_ok = (TextView) dialog_view.findViewById(R.id.txtOk);


                                                    Tools.displayImageOriginal(this, product_image, obj.getImage());
                                                    product_price.setText(Utils.formatAmount(obj.getPrice()));
                                                    product_name.setText(obj.getName());
                                                    prodName = obj.getName();
                                                    updateDescriptionText();

                                                    buttonStartDate.setOnClickListener(v -> {
                                                        MaterialDatePicker datePicker =
                                                                MaterialDatePicker.Builder.datePicker()
                                                                        .setTitleText("Select Start Date")
                                                                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                                                                        .build();
                                                        datePicker.show(getSupportFragmentManager(), "datePicker");
                                                        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                                                            @Override
                                                            public void onPositiveButtonClick(Object selection) {
                                                                Timber.d(selection.toString());
                                                                shopProduct.setOfferStartDate(new Date((Long) selection));
                                                                offerDateStart = new Date((Long) selection);
                                                                String date = new SimpleDateFormat("yyyy-MM-dd").format(selection);
                                                                buttonStartDate.setText("Date: " + date);

                                                            }
                                                        });
                                                    });

                                                    buttonEndDate.setOnClickListener(v -> {
                                                        MaterialDatePicker datePicker =
                                                                MaterialDatePicker.Builder.datePicker()
                                                                        .setTitleText("Select End Date")
                                                                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                                                                        .build();
                                                        datePicker.show(getSupportFragmentManager(), "datePicker");
                                                        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
                                                            @Override
                                                            public void onPositiveButtonClick(Object selection) {
                                                                Timber.d(selection.toString());
                                                                shopProduct.setOfferEndDate(new Date((Long) selection));
                                                                offerDateEnd = new Date((Long) selection);
                                                                String date = new SimpleDateFormat("yyyy-MM-dd").format(selection);
                                                                buttonEndDate.setText("Date: " + date);

                                                            }
                                                        });
                                                    });

                                                    EditText editTextMinQty = inputLayoutMinQty.getEditText();
                                                    if (editTextMinQty != null) {
                                                        TextWatcher textMinQty = new TextWatcher() {
                                                            @Override
                                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                            }

                                                            @Override
                                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                                            }

                                                            @Override
                                                            public void afterTextChanged(Editable editable) {
                                                                String offerValue = editable.toString();
                                                                if (!TextUtils.isEmpty(offerValue)) {
                                                                    try {
                                                                        int offer_value = Integer.parseInt(offerValue);

                                                                        minOffer = offer_value;
                                                                        updateDescriptionText();
                                                                        if (offer_value < 0) {
                                                                            inputLayoutMinQty.setError("Value cannot be\nless than 0");
                                                                            inputLayoutMinQty.setErrorEnabled(true);
                                                                        } else {
                                                                            inputLayoutMinQty.setError(null);
                                                                            inputLayoutMinQty.setErrorEnabled(false);

                                                                            shopProduct.setMinOffer(offer_value);


                                                                        }
                                                                    } catch (Exception ex) {
                                                                        inputLayoutMinQty.setError("Invalid Offer Value");
                                                                    }
                                                                }
                                                            }
                                                        };

                                                        editTextMinQty.addTextChangedListener(textMinQty);
                                                        editTextMinQty.requestFocus();
                                                    }
                                                    EditText editTextMaxQty = inputLayoutMaxQty.getEditText();
                                                    if (editTextMaxQty != null) {
                                                        TextWatcher textMaxQty = new TextWatcher() {
                                                            @Override
                                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                            }

                                                            @Override
                                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                                            }

                                                            @Override
                                                            public void afterTextChanged(Editable editable) {
                                                                String offerValue = editable.toString();
                                                                if (!TextUtils.isEmpty(offerValue)) {
                                                                    try {
                                                                        int offer_value = Integer.parseInt(offerValue);

                                                                        maxOffer = offer_value;

                                                                        if (shopProduct.getMinOffer() != 0) {
                                                                            if (offer_value < shopProduct.getMinOffer()) {
                                                                                inputLayoutMaxQty.setError("Value cannot be\nless than min qty");
                                                                                inputLayoutMaxQty.setErrorEnabled(true);
                                                                            } else {
                                                                                inputLayoutMaxQty.setError(null);
                                                                                inputLayoutMaxQty.setErrorEnabled(false);

                                                                                shopProduct.setMaxOffer(offer_value);


                                                                            }
                                                                        } else {
                                                                            inputLayoutMaxQty.setError("No Min Qty Value");
                                                                        }
                                                                    } catch (Exception ex) {
                                                                        inputLayoutMaxQty.setError("Invalid Offer Value");
                                                                    }
                                                                }
                                                            }
                                                        };

                                                        editTextMaxQty.addTextChangedListener(textMaxQty);
                                                    }



                                                    buttonOfferItem.setOnClickListener(v -> {

                                                        AlertDialog.Builder builderItem = new AlertDialog.Builder(this);
                                                        ViewGroup viewGroupItem = findViewById(android.R.id.content);
                                                        View dialogViewItem = LayoutInflater.from(this).inflate(R.layout.stock_select, viewGroupItem, false);
                                                        ImageView dismissImage = dialogViewItem.findViewById(R.id.image_dismiss);
                                                        searchStockView = dialogViewItem.findViewById(R.id.searchStockView);
                                                        recViewStockList = dialogViewItem.findViewById(R.id.recViewStockList);

                                                        recViewStockList.setLayoutManager(new LinearLayoutManager(this));
                                                        recViewStockList.setHasFixedSize(true);
                                                        recViewStockList.setNestedScrollingEnabled(false);

                                                        builderItem.setView(dialogViewItem);
                                                        productsAlertDialog = builderItem.create();
                                                        productsAlertDialog.show();
                                                        dismissImage.setOnClickListener(v1 -> productsAlertDialog.dismiss());

                                                        getSpinnerProducts();
                                                    });

                                                    EditText editTextFreeQty = inputLayoutFreeQty.getEditText();
                                                    if (editTextFreeQty != null) {
                                                        TextWatcher textFreeQty = new TextWatcher() {
                                                            @Override
                                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                            }

                                                            @Override
                                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                                                            }

                                                            @Override
                                                            public void afterTextChanged(Editable editable) {
                                                                String offerValue = editable.toString();
                                                                if (!TextUtils.isEmpty(offerValue)) {
                                                                    try {
                                                                        int offer_value = Integer.parseInt(offerValue);

                                                                        freeOffer = offer_value;
                                                                        updateDescriptionText();
                                                                        if (offer_value < 0) {
                                                                            inputLayoutFreeQty.setError("Value cannot be\nless than 0");
                                                                            inputLayoutFreeQty.setErrorEnabled(true);
                                                                        } else {
                                                                            inputLayoutFreeQty.setError(null);
                                                                            inputLayoutFreeQty.setErrorEnabled(false);

                                                                            shopProduct.setFreeOffer(offer_value);


                                                                        }
                                                                    } catch (Exception ex) {
                                                                        inputLayoutFreeQty.setError("Invalid Offer Value");
                                                                    }
                                                                }
                                                            }
                                                        };

                                                        editTextFreeQty.addTextChangedListener(textFreeQty);
                                                    }


                                                    image_dismiss.setOnClickListener(v -> alertDialog.dismiss());
                                                    alert_builder.setView(dialog_view);
                                                    alertDialog = alert_builder.create();

                                                    txt_ok.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (offerDateStart == null || offerDateEnd == null) {
                                                                Toasty.error(getApplicationContext(), "Select Offer Duration", Toast.LENGTH_LONG).show();
                                                            } else {
                                                                String minQty = inputLayoutMinQty.getEditText().getText().toString().trim();
                                                                if (TextUtils.isEmpty(minQty)) {
                                                                    inputLayoutMinQty.setError("Enter Min Qty Value");
                                                                    inputLayoutMinQty.setErrorEnabled(true);
                                                                } else {
                                                                    String maxQty = inputLayoutMaxQty.getEditText().getText().toString().trim();
                                                                    if (TextUtils.isEmpty(maxQty)) {
                                                                        inputLayoutMaxQty.setError("Enter Max Qty Value");
                                                                        inputLayoutMaxQty.setErrorEnabled(true);
                                                                    } else {
                                                                        String freeQty = inputLayoutFreeQty.getEditText().getText().toString().trim();
                                                                        if (TextUtils.isEmpty(freeQty)) {
                                                                            inputLayoutFreeQty.setError("Enter Free Qty Value");
                                                                            inputLayoutFreeQty.setErrorEnabled(true);
                                                                        } else {
                                                                            String description = inputLayoutDescription.getEditText().getText().toString().trim();
                                                                            if (TextUtils.isEmpty(description)) {
                                                                                inputLayoutDescription.setError("Enter Description");
                                                                                inputLayoutDescription.setErrorEnabled(true);
                                                                            } else {
                                                                                processOffer(obj.getId());
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        }

                                                    });

                                                    txt_cancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            alertDialog.dismiss();
                                                        }

                                                    });
                                                    alertDialog.show();
                                                    break;
                                            }
                                        } else {
                                            // Shown when the signed-in user's invitation document
                                            // has no admin flag set to true.
                                            Timber.tag("discountPrice").i(firebaseUserId + " ---- " + obj.getShop_id());
                                            new MaterialAlertDialogBuilder(this)
                                                    .setTitle("Permission Denied")
                                                    .setMessage("You do not have the necessary authorization to edit the selected product.")
                                                    .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                                                    .show();
                                        }
                                        break;
                                    } else {
                                        Timber.tag("discountPrice").i(firebaseUserId + " --- (empty) " + obj.getShop_id());

                                    }
                                }
                            }else {
                                // An empty invitation collection only logs; the user gets no
                                // feedback.
                                Timber.tag("discountPrice").i(firebaseUserId + " -- (empty) " + obj.getShop_id());
                            }
                        })
                        .addOnFailureListener(e -> {
                            // Query failures are only logged; no dialog opens.
                            Timber.e(e);
                        });

            }
        });
        swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Builds the offer description from min quantity, free quantity, product name and offered
     * item, with empty fields counted as 0. Example: min "3", prodName "Soap", free "1" and
     * offered item "Towel" give "Buy 3 of Soap get 1\nof Towel".
     */
    private void updateDescriptionText() {

        try {

            // Needs an offer dialog to have been built, since these layouts are assigned only
            // there.
            String minQty = inputLayoutMinQty.getEditText().getText().toString().trim();
            String freeQty = inputLayoutFreeQty.getEditText().getText().toString().trim();

            int min_qty = 0;
            int free_qty = 0;

            if(!minQty.equals("")){
                min_qty = Integer.parseInt(minQty);
            }

            if(!freeQty.equals("")){
                free_qty = Integer.parseInt(freeQty);
            }

            EditText editTextDescription = inputLayoutDescription.getEditText();
            if (editTextDescription != null) {

                // Only when an offered item has a name is the text also stored in shopProduct.
                // Otherwise it is shown with "Offered Item" in its place, and shopProduct keeps
                // its earlier description.
                if (offeredItemShopProduct.getName() != null) {
                    String description = "Buy " + min_qty + " of " + prodName + " get " + free_qty + "\nof " + offeredItemShopProduct.getName();
                    // Rewrites the field every time min or free quantity changes, replacing any
                    // text typed there.
                    editTextDescription.setText(description);
                    shopProduct.setDescription(description);
                }else if(offeredItemShopProduct.getName() == null){
                    editTextDescription.setText("Buy " + min_qty + " of " + prodName + " get " + free_qty + "\nof Offered Item");
                }

                // Selects all text on focus so typing replaces the generated text. Setting the
                // listener again on each call replaces the previous one.
                editTextDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            editTextDescription.setSelection(0, editTextDescription.getText().length());
                        }
                    }
                });




            }
        } catch (NumberFormatException ex) {

        }
    }

    private void getSpinnerProducts() {
        mainViewModel.getShopProducts(this).observe(this, products -> {
            if (products != null) {
                Timber.tag("shopArrived").i("Shop items arrived. Total => %s", products.size());
                if (!products.isEmpty()) {
                    // Search is bound before the adapter, but both happen in the same callback, so
                    // sAdapter is set before any query can arrive.
                    setupSpinnerSearch();
                    setupSpinnerAdapter(products);
                }
            } else {
                // A null list hides the picker. An empty list leaves it visible with no adapter.
                recViewStockList.setVisibility(View.GONE);
            }
        });
    }
    private void setupSpinnerSearch() {
        searchStockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("setOnClickListener");
                searchStockView.setIconified(false);
            }
        });

        searchStockView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                sAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                sAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void setupSpinnerAdapter(List<ShopProduct> shopProductList) {


        sAdapter = new StockListAdapter(this, shopProductList);
        recViewStockList.setAdapter(sAdapter);

        sAdapter.setOnItemClickListener((view, obj, position) ->{

            new MaterialAlertDialogBuilder(this)
                    .setTitle("Confirm!")
                    .setMessage("Confirm " + obj.getName() + " is the selected product?")
                    .setPositiveButton("Yes", ((dialog, which) -> {
                        // The confirmed product becomes the offered item. Redrawing the
                        // description now uses its name and also stores the text in shopProduct.
                        offeredItemShopProduct = obj;
                        buttonOfferItem.setText(obj.getName());
                        updateDescriptionText();
                        productsAlertDialog.dismiss();
                    }))
                    .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                    .show();
        });
    }



    /**
     * Asks for confirmation, then marks shopProduct discounted and starts the delayed write.
     */
    private void processDiscount(String productId, String productPrice) {

        new MaterialAlertDialogBuilder(this)
                .setTitle("Confirm!")
                .setMessage("Process Discount")
                .setPositiveButton("Yes", ((dialog, which) -> {
                    // The discounted flag is set only when the user confirms, and it stays on
                    // shopProduct for later writes.
                    shopProduct.setProductDiscounted(true);
                    progressDialog.setTitle("Adding Discount");
                    progressDialog.setMessage("Applying Discount");
                    progressDialog.show();
                    confirmProcessDiscount(productId,productPrice);
                }))
                .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                .show();
    }

    /**
     * Asks for confirmation, then marks shopProduct offered, closes the offer dialog and starts
     * the delayed write.
     */
    private void processOffer(String productId) {

        new MaterialAlertDialogBuilder(this)
                .setTitle("Confirm!")
                .setMessage("Process Offer")
                .setPositiveButton("Yes", ((dialog, which) -> {
                    shopProduct.setProductOffered(true);
                    progressDialog.setTitle("Adding Offer");
                    progressDialog.setMessage("Applying Offer");
                    progressDialog.show();
                    // The offer dialog closes here only on confirmation. The discount dialog is
                    // instead closed by its caller right after this confirmation appears.
                    alertDialog.dismiss();
                    confirmProcessOffer(productId);
                }))
                .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                .show();
    }

    /**
     * Computes the discounted price from the stored type and value, then writes it after a fixed
     * delay.
     */
    private void confirmProcessDiscount(String productId, String productPrice){
        Handler handler;
        try {
            shopProduct.setId(productId);
            // A discount type that was never chosen leaves getDiscountType() null. That throws
            // here and lands in the catch, which shows the "Select Discount Type" dialog.
            // Non-numeric price or discount text ends up in the same place.
            if (shopProduct.getDiscountType().equals("%")) {
                // Example for "%": price "1000" and value "15" give decimalVal 0.15,
                // discountAmount 150.0 and discountPrice 850.0, stored as the string "850.0".
                double decimalVal = Double.parseDouble(shopProduct.getDiscountValue()) / 100;
                double discountAmount = Double.parseDouble(productPrice) * decimalVal;
                double discountPrice = Double.parseDouble(productPrice) - discountAmount;

                Timber.tag("discountPrice").i(String.valueOf(decimalVal));
                Timber.tag("discountPrice").i(String.valueOf(discountAmount));
                Timber.tag("discountPrice").i(String.valueOf(discountPrice));

                shopProduct.setDiscountPrice(String.valueOf(discountPrice));

            }

            if (shopProduct.getDiscountType().equals("Ksh")) {
                // Example for "Ksh": price "1000" and value "200" give "800.0". A type matching
                // neither branch leaves discountPrice as it was on shopProduct.
                double discountPrice = Double.parseDouble(productPrice) - Double.parseDouble(shopProduct.getDiscountValue());

                Timber.tag("discountPrice").i(String.valueOf(discountPrice));
                shopProduct.setDiscountPrice(String.valueOf(discountPrice));

            }



            handler = new Handler();
            // The write starts 2000 ms after confirmation while the progress dialog is up. The
            // surrounding try covers only the price computation; failures of the write itself
            // reach the failure listener, not the catch below.
            handler.postDelayed(() -> {
                shopViewModel.addShopProductDiscount(shopProduct)
                		.addOnSuccessListener(aVoid -> {
                            removeProgressDialog();
                            Toasty.success(this, "Product Discount Added Successfully").show();
                            // Relies on mMyShopAccount having been set by getRequiredData. The
                            // location is written only after the discount write succeeds.
                            shopViewModel.addShopProductLocation(productId, mMyShopAccount.getPropertyGeoPoint());
                        }).addOnFailureListener(e -> {
                    Timber.e(e);
                    removeProgressDialog();
                });
            }, 2000);
        }catch (Exception ex){


            removeProgressDialog();
            new MaterialAlertDialogBuilder(this)
                .setTitle("Discount Type")
                .setMessage("Select Discount Type")
                .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                .show();
        }
    }

    /**
     * Copies the offer terms onto the offered item, then writes both products after a fixed delay.
     */
    private void confirmProcessOffer(String productId) {
        Handler handler;
        try {
            shopProduct.setId(productId);
            // The offered item takes over the offer dates, the free quantity (as both free and
            // original free offer) and the description from shopProduct. If no item was picked,
            // this is the blank ShopProduct created in onCreate.
            offeredItemShopProduct.setProductOffered(true);
            offeredItemShopProduct.setOfferStartDate(shopProduct.getOfferStartDate());
            offeredItemShopProduct.setOfferEndDate(shopProduct.getOfferEndDate());
            offeredItemShopProduct.setOriginalFreeOffer(shopProduct.getFreeOffer());
            offeredItemShopProduct.setFreeOffer(shopProduct.getFreeOffer());
            offeredItemShopProduct.setDescription(shopProduct.getDescription());

            handler = new Handler();
            handler.postDelayed(() -> {
                shopViewModel.addShopProductOffer(offeredItemShopProduct,shopProduct)
                        .addOnSuccessListener(aVoid -> {
                            removeProgressDialog();
                            Toasty.success(this, "Product Offer Added Successfully").show();
                            // As with discounts, the location write needs mMyShopAccount and
                            // follows only a successful offer write.
                            shopViewModel.addShopProductLocation(productId, mMyShopAccount.getPropertyGeoPoint());
                        }).addOnFailureListener(e -> {
                    Timber.e(e);
                    removeProgressDialog();
                });
            }, 2000);

        }catch (Exception ex){
            removeProgressDialog();
        }
    }


    public void sendImages() {
        // mDownloadPaths is filled in upload-completion order, so index 1 is the second gallery
        // URL to come back, not necessarily the second slot the user picked. It needs at least two
        // entries; the upload button only proceeds with four slots filled.
        shopProduct.setImage(mDownloadPaths.get(1));
        shopProduct.setImage_thump(singleImagePathThumb);
        shopProduct.setImagePaths(mDownloadPaths);
    }



    /**
     * Picks one image with the camera allowed. The request code names the slot, so
     * onActivityResult knows which of the four to fill.
     */
    private void openSelectImage(int requestCode){

        ImagePicker.with(this)
                .setToolbarColor("#01619e")
                .setStatusBarColor("#01619e")
                .setFolderMode(true)
                .setFolderTitle("Albums")
                .setImageTitle("Galleries")
                .setMultipleMode(false)
                .setMaxSize(1)
                .setShowCamera(true)
                .setRequestCode(requestCode)
                .start();
    }


    // Starts the image compression service; results come back through AddressResultReceiver
    public void initialisationToCompressImages() {
        Timber.d("INITIALIZING IMAGE COMPRESSION");
        Toast.makeText(getApplicationContext(), "Analyzing Images...", Toast.LENGTH_SHORT).show();

        // The Handler is created here on the main thread, so onReceiveResult and the upload it
        // starts run on the main thread, where the toasts and dialog calls need to be.
        mResultReceiver = new AddressResultReceiver(new Handler());

        Intent intent = new Intent(this, CompressImageService.class);
        intent.setAction("user.loko.compress");
        intent.putExtra("image_compressor_receiver", mResultReceiver);

        // Stored before the service starts so sendData knows how many gallery URLs to wait for.
        // With all four slots filled this is 4.
        mDownloadPaths = new ArrayList<>();
        mGallerySelection = myGallery.size();
        intent.putExtra("gallery_image_comprss", myGallery);
        startService(intent);
    }


    /**
     * Receives compressor results through the main-thread Handler passed in
     * initialisationToCompressImages.
     */
    class AddressResultReceiver extends ResultReceiver {

        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Only SUCCESS_RESULT starts the upload. FAILURE_RESULT needs nothing here: the
            // compressor has shown the error, and this screen shows no dialog while it waits.
            if (resultCode == Constants.SUCCESS_RESULT) {
                String single_image_uri_thumb = resultData.getString("single_image_uri_thumb");
                ArrayList<String> galleryImages = resultData.getStringArrayList("gallery_images_uri");
                uploadGalleryImagesToStorage(single_image_uri_thumb, galleryImages);

            }
        }
    }


    /**
     * Uploads the thumbnail and all gallery images under Products/Thumbs and Products/Gallery,
     * named after firebaseUserId plus the getSaltString(6) result. Each download URL goes to
     * sendData. galleryImages is iterated, so it must not be null, and a null thumbnail string
     * makes Uri.parse throw.
     */
    public void uploadGalleryImagesToStorage(String single_image_uri_thumb, ArrayList<String> galleryImages) {

        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        Toast.makeText(getApplicationContext(), "Uploading Product Images...", Toast.LENGTH_SHORT).show();



        Uri singleImageThumb = Uri.parse(single_image_uri_thumb);

        StorageMetadata metadata = new StorageMetadata.Builder()
                .setContentType("image/webp")
                .setCacheControl("public,max-age=2419200")
                .setCustomMetadata("shop_id", firebaseUserId)
                .setCustomMetadata("product_id", shopProduct.getId())
                .setCustomMetadata("Copyrights", "Loko")
                .build();

        final StorageReference productsImageRef = firebaseStorage.getReference().child("Products");
        final StorageReference storageRefMainImageThumb = productsImageRef.child("Thumbs/" + firebaseUserId + "_" + Utils.getSaltString(6) + ".webp");
        final UploadTask thumbImageTask = storageRefMainImageThumb.putFile(singleImageThumb, metadata);


        // Throwing the task's exception makes urlTaskImageThumb fail, so the completion listener
        // below takes its failure branch. removeProgressDialog then runs on both paths, which is
        // harmless because it checks isShowing.
        Task<Uri> urlTaskImageThumb = thumbImageTask.continueWithTask(task -> {
            if (!task.isSuccessful()) {
                removeProgressDialog();
                showToast("Some error occurred. Try again later");
                throw task.getException();
            }
            return storageRefMainImageThumb.getDownloadUrl();
        });
        urlTaskImageThumb.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Uri downloadUri = task.getResult();
                Log.i("downloadURI", "URI_1: " + downloadUri);
                if (downloadUri != null) {
                    sendData(downloadUri.toString(), SendDataType.MAIN_IMAGE_THUMB);
                    new ShopProductsActivity();
                } else {
                    removeProgressDialog();
                    showToast("Some error occurred. Try again later");
                }

            } else {
                removeProgressDialog();
                Timber.e(task.getException(), "UPLOADING FIRST IMAGE => FAILED");
            }

        });

        Timber.d("UPLOADING GALLERY IMAGES");
        // Every gallery image uploads in parallel and none waits for another. The order in which
        // URLs reach sendData is therefore arbitrary.
        for (String uri : galleryImages) {
            final Uri imageToUpload = Uri.parse(uri);
            final StorageReference storageRefGallery = productsImageRef.child("Gallery/" + firebaseUserId + "_" + Utils.getSaltString(6) + ".webp");
            final UploadTask galleryImageTask = storageRefGallery.putFile(imageToUpload, metadata);

            // Same failure chain as the thumbnail: the rethrow fails urlTaskGalleryImage, so its
            // listener logs the failure. No URL is added to mDownloadPaths for this image, so
            // sendData never reaches the expected count in that round.
            Task<Uri> urlTaskGalleryImage = galleryImageTask.continueWithTask(task -> {
                if (!task.isSuccessful()) {

                    removeProgressDialog();
                    showToast("Some error occurred. Try again later");
                    throw task.getException();
                }
                return storageRefGallery.getDownloadUrl();
            });

            urlTaskGalleryImage.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Uri downloadUri = task.getResult();
                    Log.i("downloadURI", "URI_2: " + downloadUri);
                    if (downloadUri != null) {
                        sendData(downloadUri.toString(), SendDataType.GALLERY_IMAGES);
                        new ShopProductsActivity();
                    } else {
                        removeProgressDialog();
                        showToast("Some error occurred. Try again later");
                    }

                } else {
                    removeProgressDialog();
                    Timber.e(task.getException(), "Could NOT UPLOAD GALLERY IMAGE %s", imageToUpload.getLastPathSegment());

                }
            });
        }


    }


    /**
     * Tags for sendData; the values only tell the two URL kinds apart.
     */
    private interface SendDataType {
        int MAIN_IMAGE_THUMB = 2;
        int GALLERY_IMAGES = 3;
    }

    /**
     * Stores one download URL by kind, then checks whether the round is complete.
     */
    private void sendData(String downLoadPath, int dataType) {
        switch (dataType) {
            case SendDataType.MAIN_IMAGE_THUMB:
                singleImagePathThumb = downLoadPath;
                break;

            case SendDataType.GALLERY_IMAGES:
                mDownloadPaths.add(downLoadPath);
                break;

        }


        // Completion test for the upload round. It passes once the gallery URL count reaches
        // mGallerySelection and the thumbnail URL is in, whichever arrives last. Uploads finish in
        // any order, so with four gallery images and one thumbnail it is the last of the five
        // callbacks that gets through here.
        if (mDownloadPaths.size() == mGallerySelection && singleImagePathThumb != null) {
            Toast.makeText(getApplicationContext(), "UPLOADING PRODUCT TO THE SERVER...", Toast.LENGTH_SHORT).show();
            Timber.d("UPLOADING PRODUCT TO THE SERVER");
            sendImages();
        }
    }




    /**
     * Prefills the current stock. The numeric input allows digits only, but more digits than an
     * int holds make Integer.parseInt throw.
     */
    private void showStockDialog(View view, ShopProduct obj, MenuItem item, int pos) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("Enter Stock");
        // Set up the numeric input
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);
        input.setText(String.valueOf(obj.getCurrentStock()));


        // Set up the buttons
        builder.setPositiveButton("OK", (dialog, which) -> {
            String enteredText = input.getText().toString();

            // Empty text only shows a toast; the input dialog still closes, as dialog buttons
            // dismiss by default.
            if (TextUtils.isEmpty(enteredText)) {
                Toast.makeText(this, "Enter stock value", Toast.LENGTH_SHORT).show();
            } else {

                new MaterialAlertDialogBuilder(this)
                        .setTitle("Edit Stock?")
                        .setMessage("Confirm stock edit!")
                        .setPositiveButton("Edit", ((dialog2, which2) -> {
                                    editProductStock(obj, pos, Integer.parseInt(enteredText));
                                })
                        )
                        .setNegativeButton("Cancel", ((dialog2, which2) -> dialog.dismiss()))
                        .show();
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());

        builder.show();

    }

    /**
     * The local item and the list row change only after the write succeeds. On failure the error
     * message is shown and both stay as they were.
     */
    private void  editProductStock(ShopProduct obj, int position, int stock){
        Toasty.info(this, "Updating Product").show();
        shopViewModel.editOrAddStock(obj, stock)
                .addOnFailureListener(e -> Toasty.error(this, e.getMessage()).show())
        		.addOnSuccessListener(aVoid -> {
                    Toasty.success(this, "Product updated").show();
                    obj.setCurrentStock(stock);
                    mAdapter.updateItem(obj, position);
                });
    }

    public void disableProduct(ShopProduct obj, int position) {
        Toasty.info(this, "Updating Product").show();
        // Sends the opposite of the current state; obj is flipped only on success, so it then
        // matches what was written.
        shopViewModel.disableProduct(obj, !obj.isActive())
                .addOnFailureListener(e -> Toasty.error(this, e.getMessage()).show())
        		.addOnSuccessListener(aVoid -> {
                    Toasty.success(this, "Product updated").show();
                    obj.setActive(!obj.isActive());
                    mAdapter.updateItem(obj, position);
                });
    }

    private void deleteProduct(ShopProduct obj, int position) {
        Toasty.info(this, "Deleting Product").show();
        shopViewModel.deleteProduct(obj).addOnFailureListener(e -> Toasty.error(this, e.getMessage()).show())
        		.addOnSuccessListener(aVoid -> {
                    Toasty.success(this, "Product deleted").show();
                    // position is the one captured when the menu opened.
                    mAdapter.removeItem(obj, position);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);

        // Reloads after AddProductActivity returns RESULT_OK. onResume reloads as well, so a
        // cancelled return still refreshes.
        if(requestCode == SHOP_PRODUCTS_ACTION && resultCode == RESULT_OK){
            getMyProducts();
        }

        // GET_IMAGE_1 to GET_IMAGE_4 are stored under keys 0 to 3. Picking a slot again replaces
        // its entry, so productImages.size() counts distinct filled slots.
        if (requestCode == Constants.GET_IMAGE_1 && resultCode == RESULT_OK && data != null) {
            //The array list has the image paths of the selected images
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            // A null list is treated as impossible and throws AssertionError. An empty list would
            // throw at get(0).
            if(images == null){
                throw new AssertionError();
            }
            Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
            Timber.d("GET_IMAGE_1 => %s",uri.toString());
            productImages.put(0, uri.toString());
            Glide.with(this).load(uri).into(image1);
        }

        if (requestCode == Constants.GET_IMAGE_2 && resultCode == RESULT_OK && data != null) {
            //The array list has the image paths of the selected images
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            if(images == null){
                throw new AssertionError();
            }
            Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
            Timber.d("GET_IMAGE_2 => %s",uri.toString());
            productImages.put(1, uri.toString());
            Glide.with(this).load(uri).into(image_2);
        }

        if (requestCode == Constants.GET_IMAGE_3 && resultCode == RESULT_OK && data != null) {
            //The array list has the image paths of the selected images
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            if(images == null){
                throw new AssertionError();
            }
            Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
            Timber.d("GET_IMAGE_3=> %s",uri.toString());
            productImages.put(2, uri.toString());
            Glide.with(this).load(uri).into(image3);
        }

        if (requestCode == Constants.GET_IMAGE_4 && resultCode == RESULT_OK && data != null) {
            //The array list has the image paths of the selected images
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            if(images == null){
                throw new AssertionError();
            }
            Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
            Timber.d("GET_IMAGE_4=> %s",uri.toString());
            productImages.put(3, uri.toString());
            Glide.with(this).load(uri).into(image4);
        }


    }
}
