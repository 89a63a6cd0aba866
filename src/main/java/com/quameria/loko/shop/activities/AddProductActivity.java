package com.quameria.loko.shop.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityAddProductBinding;
import com.quameria.loko.models.ProductsCategory;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.services.CompressImageService;
import com.quameria.loko.shop.viewmodel.ShopViewModel;
import com.quameria.loko.utils.Constants;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.utils.Utils;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class AddProductActivity extends AppCompatActivity {

    private LinearLayout taxLayout;
    private ShopProduct shopProduct;
    private CheckBox checkboxProdTax;
    private FirebaseFirestore db;
    private boolean taxChecked;
    private boolean editingProduct;
    private boolean editingPhotos;

    private String productCategoryId;
    private String productCategoryName;
    private String firebaseUserId;

    /**
     * Tells sendData whether a URL belongs to the thumbnail or to the gallery list.
     */
    private interface SendDataType {
        int MAIN_IMAGE_THUMB = 2;
        int GALLERY_IMAGES = 3;
    }

    private DocumentReference productsRef;

    private ShopViewModel shopViewModel;
    private Shop mMyShopAccount;


    private ActivityAddProductBinding binding;
    private int selectedCategory = -1;

    /**
     * Collects gallery download URLs until their count reaches mGallerySelection.
     */
    private ArrayList<String> mDownloadPaths = new ArrayList<>();
    /**
     * Local picked-image URIs keyed by slot index 0 to 3.
     */
    private HashMap<Integer, String> productImages = new HashMap<>();


    private String singleImagePathThumb;
    private int mGallerySelection;
    private ProgressDialog progressDialog;

    //Compress images
    private AddressResultReceiver mResultReceiver;
    private ArrayList<String> myGallery;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddProductBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initToolbar();

        progressDialog = new ProgressDialog(this);


        shopViewModel = new ViewModelProvider(this).get(ShopViewModel.class);

        firebaseUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        setViewListeners();
        getRequiredData();


        if (getIntent().hasExtra("edit_product")) {
            editingProduct = true;
            shopProduct = getIntent().getParcelableExtra("edit_product");
            setDataViews();
        }

        if (!editingProduct) {
            shopProduct = new ShopProduct();
        }

        checkboxProdTax = binding.checkboxProdTax;
        taxLayout = binding.taxLayout;
        taxLayout.setVisibility(View.GONE);

        binding.inputLayoutPName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCheckTitle();
            }
        });

        // When editing, the stock field is shown read-only, and the photo hint is hidden because
        // the existing images are loaded into the slots.
        if (editingProduct) {
            binding.inputLayoutPStock.getEditText().setText(String.valueOf(shopProduct.getCurrentStock()));
            binding.inputLayoutPStock.getEditText().setEnabled(false);
            binding.buttonSave.setText("Edit Product");
            binding.textViewAddPhoto.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Edit Product");
        } else {
            binding.textViewAddPhoto.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Add Product");
        }

        db = FirebaseFirestore.getInstance();


    }

    /**
     * Keeps the tax checkbox label in step with the product name as it is typed.
     */
    private void updateCheckTitle() {
        try {
            String name = binding.inputLayoutPName.getEditText().getText().toString().trim();
            binding.checkboxTitle.setText(name + " Taxable");

        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each request code maps to one fixed slot key. The picker runs in single mode with a
        // maximum of 1, so only the first entry is read.
        if (requestCode == Constants.GET_IMAGE_1 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            // A missing picker result list is treated as impossible and fails fast.
            if (images == null) {
                throw new AssertionError();
            }
            Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
            Timber.d("GET_IMAGE_1 => %s", uri.toString());
            productImages.put(0, uri.toString());
            Glide.with(this)
                    .load(uri)
                    .into(binding.image1);
        }

        if (requestCode == Constants.GET_IMAGE_2 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            if (images == null) {
                throw new AssertionError();
            }
            Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
            Timber.d("GET_IMAGE_2 => %s", uri.toString());
            productImages.put(1, uri.toString());
            Glide.with(this)
                    .load(uri)
                    .into(binding.image2);
        }

        if (requestCode == Constants.GET_IMAGE_3 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            if (images == null) {
                throw new AssertionError();
            }
            Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
            Timber.d("GET_IMAGE_3=> %s", uri.toString());
            productImages.put(2, uri.toString());
            Glide.with(this)
                    .load(uri)
                    .into(binding.image3);
        }


        if (requestCode == Constants.GET_IMAGE_4 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            if (images == null) {
                throw new AssertionError();
            }
            Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
            Timber.d("GET_IMAGE_4=> %s", uri.toString());
            productImages.put(3, uri.toString());
            Glide.with(this)
                    .load(uri)
                    .into(binding.image4);
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shows the stored product. Existing image URLs fill slots 1 to 4 in list order; any slot
     * beyond the list size keeps its placeholder.
     */
    private void setDataViews() {
        productCategoryId = shopProduct.getCategory_id();
        binding.buttonCategory.setText(shopProduct.getCategory_name());
        binding.inputLayoutPName.getEditText().setText(shopProduct.getName());
        binding.inputLayoutPPrice.getEditText().setText(shopProduct.getPrice());

        binding.inputLayoutBPPrice.getEditText().setText(String.valueOf(shopProduct.getBuyingPrice()));
        binding.inputLayoutPDescription.getEditText().setText(shopProduct.getDescription());
        binding.checkboxTitle.setText(shopProduct.getName() + " Taxable");
        binding.inputLayoutPStock.getEditText().setText(String.valueOf(shopProduct.getCurrentStock()));

        if (shopProduct.getImagePaths() != null) {
            if (!shopProduct.getImagePaths().isEmpty()) {
                Glide.with(this)
                        .load(shopProduct.getImagePaths().get(0))
                        .into(binding.image1);
            }
            if (shopProduct.getImagePaths().size() > 1) {
                Glide.with(this)
                        .load(shopProduct.getImagePaths().get(1))
                        .into(binding.image2);
            }
            if (shopProduct.getImagePaths().size() > 2) {
                Glide.with(this)
                        .load(shopProduct.getImagePaths().get(2))
                        .into(binding.image3);
            }
            if (shopProduct.getImagePaths().size() > 3) {
                Glide.with(this)
                        .load(shopProduct.getImagePaths().get(3))
                        .into(binding.image4);
            }
        }
    }

    private void setViewListeners() {
        binding.buttonSave.setOnClickListener(v -> getInputs());
        binding.buttonCategory.setOnClickListener(v -> showCategoriesList());

        // Runs from onCreate before the edit_product extra is read, so editingProduct is still
        // false here and all four card listeners are always attached; the branches inside read the
        // flags at click time.
        if (!editingProduct) {
            binding.cardImage1.setOnClickListener(v -> {
                // While editing, the first tap only asks for confirmation; once confirmEditImages
                // sets editingPhotos, later taps open the picker.
                if (editingProduct && !editingPhotos) {
                    confirmEditImages();
                } else if (editingProduct) {
                    openSelectImage(Constants.GET_IMAGE_1);
                } else {
                    openSelectImage(Constants.GET_IMAGE_1);
                }
            });

            binding.cardImage2.setOnClickListener(v -> {
                if (editingProduct && !editingPhotos) {
                    confirmEditImages();
                } else if (editingProduct) {
                    openSelectImage(Constants.GET_IMAGE_2);
                } else {
                    openSelectImage(Constants.GET_IMAGE_2);
                }
            });

            binding.cardImage3.setOnClickListener(v -> {
                if (editingProduct && !editingPhotos) {
                    confirmEditImages();

                } else if (editingProduct) {
                    openSelectImage(Constants.GET_IMAGE_3);
                } else {
                    openSelectImage(Constants.GET_IMAGE_3);
                }
            });

            binding.cardImage4.setOnClickListener(v -> {
                if (editingProduct && !editingPhotos) {
                    confirmEditImages();
                } else if (editingProduct) {
                    openSelectImage(Constants.GET_IMAGE_4);
                } else {
                    openSelectImage(Constants.GET_IMAGE_4);
                }
            });
        }


    }

    private void confirmEditImages() {
        new MaterialAlertDialogBuilder(this)
                .setTitle("Edit Images?")
                .setMessage("Confirm add new product images?")
                .setPositiveButton("Edit", (dialog, which) -> {
                    // Makes getInputs take the upload path, so the saved product gets the new
                    // image set in place of the old one.
                    editingPhotos = true;
                    Glide.with(this)
                            .load(R.drawable.ic_add_product_placeholder)
                            .into(binding.image1);
                    Glide.with(this)
                            .load(R.drawable.ic_add_product_placeholder)
                            .into(binding.image2);

                    Glide.with(this)
                            .load(R.drawable.ic_add_product_placeholder)
                            .into(binding.image3);
                    Glide.with(this)
                            .load(R.drawable.ic_add_product_placeholder)
                            .into(binding.image4);
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }


    public void getRequiredData() {

        availableShopCategories = new ArrayList<>();
        shopViewModel.getMyShopAccount(getApplicationContext()).observe(this, new Observer<Shop>() {
            @Override
            public void onChanged(Shop shop) {
                Timber.d("Shop arrived");
                // A product cannot be saved without a shop that has a geo point, because
                // addProduct copies that point into the product location. The activity closes
                // instead.
                if (shop == null || shop.getPropertyGeoPoint() == null) {
                    Timber.e("User has no account or account not creates");
                    showToast("Please setup your shop account first");
                    finish();
                } else {
                    mMyShopAccount = shop;
                    Timber.i("Shop data => %s", shop.toString());

                }
            }
        });


        // Stays null until the categories arrive; showCategoriesList refuses to open until then.
        shopViewModel.getProductsCategories(new CommonRepository()).observe(this, shopCategories -> availableShopCategories = shopCategories);

    }


    private List<ProductsCategory> availableShopCategories;


    private void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showCategoriesList() {
        if (availableShopCategories == null) {
            Toast.makeText(this, "No categories available", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<CharSequence> charSequenceArrayList = new ArrayList<>();
        for (ProductsCategory category : availableShopCategories) {
            charSequenceArrayList.add(category.getName());
        }

        CharSequence[] array = charSequenceArrayList.toArray(new CharSequence[0]);
        // Resets the pick each time the dialog opens, so pressing Select without choosing an item
        // never reuses an earlier index.
        selectedCategory = -1;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("Select product category")
                .setPositiveButton("Select", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectedCategory == -1) {
                            showToast("No category is selected");
                        } else {
                            Timber.d(availableShopCategories.get(selectedCategory).toString());
                            productCategoryId = availableShopCategories.get(selectedCategory).getCategory_id();
                            productCategoryName = availableShopCategories.get(selectedCategory).getName();

                            binding.buttonCategory.setText(productCategoryName);
                        }
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setSingleChoiceItems(array, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedCategory = which;
                    }
                })
                .show();
    }

    /**
     * Unchecking also clears the rate and description inputs and the model's tax fields, so no
     * rate is kept for a product that is not taxable.
     */
    public void isProductTaxable(View view) {
        boolean checked = ((CheckBox) view).isChecked();

        switch ((view.getId())) {
            case R.id.checkboxProdTax:
                if (checked) {
                    taxChecked = true;
                    taxLayout.setVisibility(View.VISIBLE);
                    shopProduct.setProductTaxable(Integer.parseInt("1"));
                } else {
                    taxChecked = false;
                    checkboxProdTax.setChecked(false);
                    taxLayout.setVisibility(View.GONE);
                    shopProduct.setProductTaxable(Integer.parseInt("0"));

                    binding.inputLayoutTaxRate.getEditText().getText().clear();
                    binding.inputLayoutTaxDescription.getEditText().getText().clear();


                    shopProduct.setTaxRate(0);
                    shopProduct.setTaxDescription(null);
                }
                break;
        }

    }


    /**
     * Validation stops at the first problem, in this order: category, name, selling price, buying
     * price, description, stock, then the tax fields. Only the field that failed shows an error.
     */
    public void getInputs() {

        // A new product starts from a fresh object on every save attempt, so values from an
        // earlier failed attempt do not carry over.
        if (!editingProduct) {
            shopProduct = new ShopProduct();
            if (taxChecked) {
                shopProduct.setProductTaxable(Integer.parseInt("1"));
            }
        }

        if (mMyShopAccount == null) {
            showToast("Shop details are still loading");
            return;
        }
        shopProduct.setShop_name(mMyShopAccount.getName());

        if (productCategoryId == null) {
            showToast("Select product category");
            return;
        }
        shopProduct.setCategory_id(productCategoryId);
        shopProduct.setCategory_name(productCategoryName);

        String productName = binding.inputLayoutPName.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(productName)) {
            binding.inputLayoutPName.setError("Enter product name");
            return;
        }
        binding.inputLayoutPName.setErrorEnabled(false);
        shopProduct.setName(productName);

        String productPrice = binding.inputLayoutPPrice.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(productPrice)) {
            binding.inputLayoutPPrice.setError("Enter selling price");
            return;
        }
        binding.inputLayoutPPrice.setErrorEnabled(false);
        shopProduct.setPrice(productPrice);

        String productBPPrice = binding.inputLayoutBPPrice.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(productBPPrice)) {
            binding.inputLayoutBPPrice.setError("Enter buying price");
            return;
        }
        binding.inputLayoutBPPrice.setErrorEnabled(false);
        shopProduct.setBuyingPrice(productBPPrice);

        String productDesc = binding.inputLayoutPDescription.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(productDesc)) {
            binding.inputLayoutPDescription.setError("Enter product description");
            return;
        }
        binding.inputLayoutPDescription.setErrorEnabled(false);
        shopProduct.setDescription(productDesc);


        String productStock = binding.inputLayoutPStock.getEditText().getText().toString().trim();

        if (TextUtils.isEmpty(productStock)) {
            binding.inputLayoutPStock.setError("Enter product stock");
            return;
        }
        binding.inputLayoutPStock.setErrorEnabled(false);

        // Integer.parseInt throws NumberFormatException if the stock text is not a whole number.
        // A new product's current and opening stock start equal; an edit keeps the opening stock.
        shopProduct.setCurrentStock(Integer.parseInt(productStock));
        if (!editingProduct) {
            shopProduct.setOpeningStock(Integer.parseInt(productStock));
        }


        // taxChecked follows the checkbox. Rate and description are required only while the
        // product is marked taxable.
        if (taxChecked) {
            if (shopProduct.getProductTaxable() == Integer.parseInt("1")) {
                String productTaxRate = binding.inputLayoutTaxRate.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(productTaxRate)) {
                    binding.inputLayoutTaxRate.setError("Enter product tax rate");
                    return;
                }
                binding.inputLayoutTaxRate.setErrorEnabled(false);

                // Double.parseDouble throws NumberFormatException if the rate text is not a
                // number.
                shopProduct.setTaxRate(Double.parseDouble(productTaxRate));

                String productTaxDescription = binding.inputLayoutTaxDescription.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(productTaxDescription)) {
                    binding.inputLayoutTaxDescription.setError("Enter product tax description");
                    return;
                }
                binding.inputLayoutTaxDescription.setErrorEnabled(false);

                shopProduct.setTaxDescription(productTaxDescription);
            } else {
                shopProduct.setProductTaxable(Integer.parseInt("0"));
                shopProduct.setTaxRate(0);
                shopProduct.setTaxDescription(null);
            }

        }


        // A new document reference is made on every save. For a new product its id becomes the
        // product id before upload, so the storage metadata and the stock movement both carry it.
        productsRef = FirebaseFirestore.getInstance().collection("Products").document();

        if (!editingProduct) {
            shopProduct.setActive(true);
            shopProduct.setId(productsRef.getId());
        }


        // Upload images
        if (editingProduct && editingPhotos) {
            // productImages is keyed by slot 0 to 3, so picking a slot again replaces its entry.
            // This checks for at least two distinct slots.
            if (productImages.size() < 2) {
                showToast("Please add at least 2 image");
                return;
            }
            myGallery = new ArrayList<>();
            myGallery.addAll(productImages.values());
            initialisationToCompressImages();
        } else if (!editingPhotos && editingProduct) {
            addProduct();
        } else {
            if (productImages.size() < 2) {
                showToast("Please add at least 2 image");
                return;
            }
            myGallery = new ArrayList<>();
            myGallery.addAll(productImages.values());
            initialisationToCompressImages();
        }
    }


    private void addProduct() {
        WriteBatch batch = db.batch();

        // Image fields are overwritten only when new images were uploaded; editing without new
        // photos keeps the stored paths.
        if (!editingProduct || editingPhotos) {
            shopProduct.setImage(mDownloadPaths.get(0));
            shopProduct.setImage_thump(singleImagePathThumb);
            shopProduct.setImagePaths(mDownloadPaths);
        }


        progressDialog.setMessage(editingProduct ? "Editing product" : "Adding product");
        progressDialog.show();

        if (editingProduct) {
            shopViewModel.editProduct(shopProduct)
                    .addOnSuccessListener(aVoid -> {
                        shopViewModel.addShopProductLocation(shopProduct.getId(), mMyShopAccount.getPropertyGeoPoint());
                        removeProgressDialog();
                        showSuccessToast("Product edited successfully");
                        returnOkAndExit();
                    })
                    .addOnFailureListener(e -> {
                        showErrorToast(e.getMessage());
                        Timber.e(e);
                        removeProgressDialog();
                    });
        } else {
            shopViewModel.addProduct(shopProduct, productsRef)
                    .addOnSuccessListener(aVoid -> {
                        shopViewModel.addShopProductLocation(productsRef.getId(), mMyShopAccount.getPropertyGeoPoint());
                        removeProgressDialog();
                        showSuccessToast("Product added successfully");
                        returnOkAndExit();


                        //Add Stock History
                        DocumentReference documentReference = db.collection("StockMovement").document();

                        StockMovement stockMovement = new StockMovement();
                        stockMovement.setId(documentReference.getId());
                        stockMovement.setShopId(shopProduct.getShop_id());
                        stockMovement.setProductId(shopProduct.getId());
                        // Quantity is the opening stock entered on the form, with coefficient 1
                        // marking stock coming in.
                        stockMovement.setQuantity(shopProduct.getCurrentStock());

                        Timber.tag("stockOpening").i(String.valueOf(shopProduct.getCurrentStock()));
                        stockMovement.setUnitCost(shopProduct.getPrice());
                        stockMovement.setMovementType("OPENING_STOCK");
                        stockMovement.setCoefficient(1);

                        batch.set(documentReference, stockMovement, SetOptions.merge());

                        batch.commit();

                    })
                    .addOnFailureListener(e -> {
                        showErrorToast(e.getMessage());
                        Timber.e(e);
                        removeProgressDialog();
                    });
        }


    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showSuccessToast(String message) {
        Toasty.success(this, message).show();
    }

    private void showErrorToast(String message) {
        Toasty.error(this, message).show();
    }

    private void returnOkAndExit() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }


    private void openSelectImage(int requestCode) {
        ImagePicker.with(this) //  Initialize ImagePicker with activity or fragment context
                .setToolbarColor("#01619e")         //  Toolbar color
                .setStatusBarColor("#01619e")       //  StatusBar color
                .setMultipleMode(false)              //  Select multiple images or single image
                .setFolderMode(true)                //  Folder mode
                .setShowCamera(true)                //  Show camera button
                .setFolderTitle("Albums")           //  Folder title
                .setImageTitle("Galleries")         //  Image title
                .setMaxSize(1)                     //  Max images can be selected
                .setRequestCode(requestCode)                //  Set request code
                .start();                           //  Start ImagePicker
    }


    public void initialisationToCompressImages() {
        Timber.d("INITIALIZING IMAGE COMPRESSION");


        // The Handler is created on the calling thread's looper (the UI thread when reached from
        // the save button), so onReceiveResult and the uploads it starts run on that thread.
        mResultReceiver = new AddressResultReceiver(new Handler());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Analyzing images...");
        progressDialog.show();

        Intent intent = new Intent(this, CompressImageService.class);
        // Action and extra keys must match those the compression service reads.
        intent.setAction("user.loko.compress");
        intent.putExtra("image_compressor_receiver", mResultReceiver);
        // Records how many gallery URLs sendData must collect before writing the product; it has
        // to match the list handed to the service.
        mGallerySelection = myGallery.size();
        mDownloadPaths = new ArrayList<>();
        singleImagePathThumb = null;
        intent.putExtra("gallery_image_comprss", myGallery);
        startService(intent);   //START THE COMPRESSION SERVICE

    }


    public void uploadGalleryImagesToStorage(String single_image_uri_thumb, final ArrayList<String> galleryImages) {
        final FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();


        progressDialog.setMessage("Uploading product images...");
        progressDialog.show();

        final Uri singleImageThumb = Uri.parse(single_image_uri_thumb);

// Create file metadata including the content type
        StorageMetadata metadata = new StorageMetadata.Builder()
                .setContentType("image/webp")
                .setCacheControl("public,max-age=2419200")
                .setCustomMetadata("shop_id", firebaseUserId)
                .setCustomMetadata("product_id", shopProduct.getId())
                .setCustomMetadata("Copyrights", "Loko")
                .build();

        final StorageReference productsImageRef = firebaseStorage.getReference().child("Products");
        final StorageReference storageRefMainImageThumb =
                productsImageRef.child("Thumbs/" + firebaseUserId + "_" + Utils.getSaltString(6) + ".webp");

        UploadTask thumbImageTask = storageRefMainImageThumb.putFile(singleImageThumb, metadata);
        // Throwing the upload's exception makes the chained task fail, so the completion listener
        // below takes its failure branch instead of asking for a download URL.
        thumbImageTask.continueWithTask(task -> {
            if (!task.isSuccessful()) {
                removeProgressDialog();
                showToast("Some error occurred. Try again later");

                throw task.getException();
            }
            return storageRefMainImageThumb.getDownloadUrl();
        }).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                Uri downloadUri = task.getResult();
                if (downloadUri != null) {
                    sendData(downloadUri.toString(), SendDataType.MAIN_IMAGE_THUMB);
                    ShopProductsActivity shopProductsActivity = new ShopProductsActivity();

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
        // Gallery uploads start at the same time as the thumbnail upload and finish in any order;
        // sendData does the counting.
        for (final String uri : galleryImages) {
            final Uri imageToUpload = Uri.parse(uri);
            // Each object name is the user id plus a 6-character salt, so repeated uploads by the
            // same user get separate paths.
            final StorageReference storageRefGallery =
                    productsImageRef.child("Gallery/" + firebaseUserId + "_" + Utils.getSaltString(6) + ".webp");

            UploadTask galleryImageTask = storageRefGallery.putFile(imageToUpload, metadata);

            galleryImageTask.continueWithTask(task -> {
                if (!task.isSuccessful()) {
                    removeProgressDialog();
                    showToast("Some error occurred. Try again later");

                    throw task.getException();
                }
                return storageRefGallery.getDownloadUrl();
            }).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Uri downloadUri = task.getResult();
                    if (downloadUri != null) {
                        sendData(downloadUri.toString(), SendDataType.GALLERY_IMAGES);
                        ShopProductsActivity shopProductsActivity = new ShopProductsActivity();

                    } else {
                        removeProgressDialog();
                        showToast("Some error occurred. Try again later");
                    }

                } else {
                    // Handle failures

                    removeProgressDialog();
                    Timber.e(task.getException(), "Could NOT UPLOAD GALLERY IMAGE %s", imageToUpload.getLastPathSegment());
                }
            });
        }


    }

    /**
     * UPDATE OTHER FIELDS AND UPLOAD TO FIREBASE
     *
     * @param downLoadPath PRODUCT IMAGE DOWNLOAD URL
     * @param dataType     CALLER
     */
    private void sendData(String downLoadPath, int dataType) {
        switch (dataType) {
            case SendDataType.MAIN_IMAGE_THUMB:
                singleImagePathThumb = downLoadPath;
                break;
            case SendDataType.GALLERY_IMAGES:
                // URLs are appended in upload completion order, not slot order, so index 0 (used
                // as the main image in addProduct) is whichever gallery upload finished first.
                mDownloadPaths.add(downLoadPath);
                break;
        }

        // Fires addProduct exactly once, when the last pending URL lands, whichever of the
        // thumbnail or gallery uploads finishes last. Example: 3 gallery images give
        // mGallerySelection 3, so the product is written after the third gallery URL and the
        // thumbnail URL have both arrived.
        if (mDownloadPaths.size() == mGallerySelection && singleImagePathThumb != null) {
            Timber.d("UPLOADING PRODUCT TO THE SERVER");
            addProduct();
        }


    }






    /**
     * Receives the compression service's output and starts the uploads. Any result code other than
     * the success code is ignored, so the progress dialog stays open.
     */
    class AddressResultReceiver extends ResultReceiver {


        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Result code sent by the compression service on success
            if (resultCode == Constants.SUCCESS_RESULT) {
                // Keys must match the extras the compression service puts in its result bundle.
                String single_image_uri_thumb = resultData.getString("single_image_uri_thumb");
                ArrayList<String> galleryImages = resultData.getStringArrayList("gallery_images_uri");
                uploadGalleryImagesToStorage(single_image_uri_thumb, galleryImages);
            } else {
                // The service has shown why; the product is not saved.
                removeProgressDialog();
            }

        }
    }


}
