package com.quameria.loko.user.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.DefaultSliderView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivityShoppingProductDetailsBinding;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.user.repository.UserRepository;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Tools;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * The screen shows one product passed in as "extra_product": its prices, offer, ratings, images
 * and the shop's status and return policy. It also adds the product to the signed-in user's cart
 * after a stock check.
 */
public class ShoppingProductDetails extends AppCompatActivity {
    /**
     * The same value is used as the startActivityForResult request code and as the "signInVerify"
     * extra. onActivityResult reacts only to this code.
     */
    private static final int RC_SIGN_IN = 12;
    private PrefManager prefManager;
    /**
     * This is the anchor view for every Snackbar on this screen.
     */
    private View parent_view;
    private ShopProduct shopProduct;
    private FirebaseFirestore firebaseFirestore;
    private SliderLayout mDemoSlider;
    /**
     * This stays null until the shop observer delivers a value. The call button checks it before
     * dialing.
     */
    private Shop shop;
    private UserRepository repository;
    private ActivityShoppingProductDetailsBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSystemUiVisibility replaces the whole flag set. The fullscreen/stable call just below
        // therefore drops the light status bar set here, which is why this method runs again after
        // setup.
        changeStatusBarColor();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        binding = ActivityShoppingProductDetailsBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        prefManager = new PrefManager(this);
        parent_view = binding.parentView;
        mDemoSlider = binding.slider;
        firebaseFirestore = FirebaseFirestore.getInstance();
        repository = new UserRepository();

        if (getIntent().hasExtra("extra_product")) {
            shopProduct = getIntent().getParcelableExtra("extra_product");
            // getParcelableExtra returns null when the extra is missing or has another type, even
            // though hasExtra passed.
            if (shopProduct == null) {
                showToast("Sorry! Product error");
                finish();
                return;
            }
            getShopAccount();
            initToolbar();
            initComponent();
            // This restores LIGHT_STATUS_BAR with LAYOUT_FULLSCREEN. Because all flags are
            // replaced, the LAYOUT_STABLE set earlier no longer applies. This call is reached only
            // when a valid product was passed.
            changeStatusBarColor();
        } else {
            showToast("Sorry! Product error");
            finish();
        }

    }

    private void getShopAccount() {
        // The policy stays hidden until a shop arrives, so nothing shows while loading or for a
        // shop that has no return option.
        binding.returnPolicyLayout.setVisibility(View.GONE);
        // The observer is bound to this activity's lifecycle. It runs for each shop value
        // delivered while the activity is active, and each run replaces shop and redraws the
        // status and return policy.
        repository.getShopAccountById(shopProduct.getShop_id()).observe(this, myShop -> {
            if (myShop != null) {
                shop = myShop;
                try {
                    // A null status hides the closed banner but leaves the bottom bar as laid out.
                    // A status other than "Closed" or "Opened" changes neither view.
                    if (myShop.getShopStatus() == null) {
                        binding.textShopClosedOpen.setVisibility(View.GONE);
                    } else if (myShop.getShopStatus().equals("Closed")) {
                        binding.textShopClosedOpen.setVisibility(View.VISIBLE);
                        binding.bottom.setVisibility(View.INVISIBLE);
                    } else if (myShop.getShopStatus().equals("Opened")) {
                        binding.textShopClosedOpen.setVisibility(View.GONE);
                        binding.bottom.setVisibility(View.VISIBLE);
                    }
                    // check shop return policy
                    if (!myShop.getReturnOption().isEmpty()) {
                        binding.returnPolicyLayout.setVisibility(View.VISIBLE);
                        binding.returnPolicyText.setText(
                                "You can initiate a " + myShop.getReturnOption() + " within " + myShop.getReturnDuration() + " " + myShop.getReturnPeriod() + " after delivery, if the purchase is "
                                        + myShop.getReturnReason() + " " + myShop.getReturnOptionalNotes());
                    } else {
                        binding.returnPolicyLayout.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED show a message; any other result code is ignored.
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                Snackbar.make(parent_view, "Login successful. Welcome", Snackbar.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                Snackbar.make(parent_view, "Login failed", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Makes the status bar transparent and drawn by the window, with dark icons over the layout
     * that extends beneath it.
     */
    private void changeStatusBarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toolbar title is hidden. The up arrow finishes the activity through
     * onOptionsItemSelected.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Fills the views from shopProduct, starts the offer query, and wires the call and add-to-cart
     * buttons. shopProduct must be non-null before this runs.
     */
    private void initComponent() {
        binding.textProductName.setText(shopProduct.getName());
        binding.textDescription.setText(shopProduct.getDescription());
        // The discounted price and offers card start hidden and are shown only when the product
        // flags ask for them.
        binding.textPriceDiscounted.setVisibility(View.GONE);
        binding.cardViewOffers.setVisibility(View.GONE);
        // A discounted product shows both prices with the original struck through. For example,
        // price 1500 and discount price 1200 show "KSh 1500" crossed out and "KSh 1200".
        if (shopProduct.isProductDiscounted()) {
            binding.textPriceDiscounted.setVisibility(View.VISIBLE);
            binding.textPrice.setPaintFlags(binding.textPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.textPrice.setText(String.format("KSh %s", shopProduct.getPrice()));
            binding.textPriceDiscounted.setText(String.format("KSh %s", shopProduct.getDiscountPrice()));
        } else {
            binding.textPrice.setText(String.format("KSh %s", shopProduct.getPrice()));
        }
        if (shopProduct.isProductOffered()) {
            binding.cardViewOffers.setVisibility(View.VISIBLE);
            // Offer details are read from the OfferedProduct subcollection under Products/{product
            // id}. A failed read leaves the offers card visible with its layout defaults.
            CollectionReference ref = FirebaseFirestore.getInstance().collection("Products");
            ref.document(shopProduct.getId()).collection("OfferedProduct").get()
                    .addOnSuccessListener(queryDocumentSnapshots -> {
                        // Every offer document writes to the same views, so when there are
                        // several, the last one read is the one shown.
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {
                            String date_start, date_end;
                            // The pattern gives a four-digit year, then a two-digit month and day,
                            // formatted in the device's default time zone.
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                            // This overwrites the offer dates on shopProduct. The add-to-cart
                            // handler later copies these dates into the cart document, so what it
                            // stores depends on whether this query has already returned.
                            shopProduct.setOfferStartDate(queryDocumentSnapshot.getTimestamp("offerStartDate").toDate());
                            shopProduct.setOfferEndDate(queryDocumentSnapshot.getTimestamp("offerEndDate").toDate());
                            date_start = dateFormat.format(queryDocumentSnapshot.getTimestamp("offerStartDate").toDate());
                            date_end = dateFormat.format(queryDocumentSnapshot.getTimestamp("offerEndDate").toDate());
                            // Only the image is optional. When it is absent, the avatar keeps
                            // whatever it showed before.
                            if (queryDocumentSnapshot.get("image") != null) {
                                String offerItemImage = queryDocumentSnapshot.get("image").toString();
                                Tools.displayImageOriginal(this, binding.imageAvatar, offerItemImage);
                            }
                            String offerItem = queryDocumentSnapshot.get("name").toString();
                            String offerDescription = queryDocumentSnapshot.get("description").toString();
                            binding.txtOfferValid.setText("Valid through " + date_start + " to " + date_end);
                            binding.offerItem.setText(offerItem);
                            binding.offerDescription.setText(offerDescription);
                        }
                    }).addOnFailureListener(e -> {
            });
        } else {
            binding.cardViewOffers.setVisibility(View.GONE);
        }

        binding.textShopName.setText(shopProduct.getShop_name());

        // Zero ratings shows a text label; any other count is shown as the bare number.
        if (shopProduct.getNumberOfRatings() == 0) {
            binding.textNumberOfRatings.setText("(No ratings yet)");
        } else {
            binding.textNumberOfRatings.setText(String.valueOf(shopProduct.getNumberOfRatings()));
        }

        binding.ratingViewWidget.setRating(shopProduct.getRatingValue());
        setupImageSlider();

        // Despite the view id, this button dials the shop's phone number. Until getShopAccount
        // delivers a shop, it only asks the user to wait.
        findViewById(R.id.bt_add_to_wishlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shop != null) {
                    ShopUtils.dialPhoneNumber(shop.getPhone(), ShoppingProductDetails.this);
                } else {
                    Toasty.info(ShoppingProductDetails.this, "Please wait a moment").show();
                }
            }
        });

        findViewById(R.id.bt_add_to_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null FCM token is treated as signed out, so phone verification starts instead
                // of the add. The cart writes below use FirebaseAuth's current user uid as the
                // cart document id.
                if (prefManager.getUserFCMToken() == null) {
                    loginUser();
                } else {
                    // The discounted and non-discounted paths differ only in the price stored in
                    // the cart: this path stores getDiscountPrice(), the other stores getPrice().
                    // The stock check and both writes are otherwise the same.
                    if (shopProduct.isProductDiscounted()) {
                        firebaseFirestore.collection("Products")
                                .whereEqualTo("id", shopProduct.getId())
                                .get()
                                .addOnSuccessListener(queryDocumentSnapshots -> {
                                    // The query expects at least one product document with this
                                    // id. Only the first match is read, and its currentStock
                                    // decides whether the item can be added.
                                    List<DocumentSnapshot> documentSnapshots = queryDocumentSnapshots.getDocuments();
                                    DocumentSnapshot document = documentSnapshots.isEmpty() ? null : documentSnapshots.get(0);
                                    if (document == null || document.getLong("currentStock") == null) {
                                        Snackbar.make(parent_view, "Adding to cart failed...", Snackbar.LENGTH_SHORT).show();
                                        return;
                                    }
                                    int stockQty = document.getLong("currentStock").intValue();

                                    // A stock of zero or less shows a dialog and writes nothing. A
                                    // stock above 1 and a stock of exactly 1 take separate
                                    // branches, and both build and write the same cart item.
                                    if (stockQty <= 0) {
                                        // not sufficient stock quantity
                                        new MaterialAlertDialogBuilder(ShoppingProductDetails.this)
                                                .setTitle("Insufficient Stock")
                                                .setMessage("Quantity for item " + shopProduct.getName() + " is out of stock.")
                                                .setNegativeButton("OK", (dialog1, which) -> {
                                                    dialog1.dismiss(); // dismiss tapped
                                                })
                                                .show();
                                    } else if (stockQty > 1) {
                                        showToast("Adding " + shopProduct.getName() + " to cart...");
                                        CartItem cartItem = new CartItem();
                                        cartItem.setId(shopProduct.getId());
                                        cartItem.setShop_id(shopProduct.getShop_id());
                                        cartItem.setCategory_id(shopProduct.getCategory_id());
                                        cartItem.setImage(shopProduct.getImage());
                                        cartItem.setDescription(shopProduct.getDescription());
                                        cartItem.setName(shopProduct.getName());
                                        cartItem.setShop_name(shopProduct.getShop_name());
                                        cartItem.setProductTaxable(shopProduct.getProductTaxable());
                                        cartItem.setTaxRate(shopProduct.getTaxRate());
                                        cartItem.setTaxDescription(shopProduct.getTaxDescription());
                                        // The tax is computed from shopProduct for a single unit,
                                        // matching the quantity of 1 set below.
                                        double itemTax = ShopUtils.calculatePOSTax(shopProduct);
                                        cartItem.setItemTax(itemTax);
                                        cartItem.setProductOffered(shopProduct.isProductOffered());
                                        cartItem.setMinOffer(shopProduct.getMinOffer());
                                        cartItem.setMaxOffer(shopProduct.getMaxOffer());
                                        // The discounted price is stored as a string in the cart
                                        // item.
                                        cartItem.setPrice(String.valueOf(shopProduct.getDiscountPrice()));
                                        cartItem.setBuyingPrice(String.valueOf(shopProduct.getBuyingPrice()));
                                        cartItem.setQuantity(1);

                                        // The cart document is keyed by product id under the
                                        // signed-in user's uid. SetOptions.merge() keeps fields
                                        // this write does not name, so adding the same product
                                        // again overwrites these fields, including quantity back
                                        // to 1, instead of creating a second entry.
                                        firebaseFirestore
                                                .collection("Cart")
                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                .collection("items")
                                                .document(cartItem.getId())
                                                .set(cartItem, SetOptions.merge())
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        // This runs only after the CartItem write succeeds
                                                        // and merges the discount and offer fields into the
                                                        // same cart document. The second set is not awaited,
                                                        // so the cart screen opens while it may still be in
                                                        // flight.
                                                        HashMap<String, Object> data = new HashMap<>();
                                                        data.put("productDiscounted", shopProduct.isProductDiscounted());
                                                        data.put("normalPrice", shopProduct.getPrice());
                                                        data.put("discountValue", shopProduct.getDiscountValue());
                                                        data.put("discountPrice", shopProduct.getDiscountPrice());
                                                        data.put("discountType", shopProduct.getDiscountType());
                                                        data.put("discountStartDate", shopProduct.getDiscountStartDate());
                                                        data.put("discountEndDate", shopProduct.getDiscountEndDate());
                                                        data.put("offerStartDate", shopProduct.getOfferStartDate());
                                                        data.put("offerEndDate", shopProduct.getOfferEndDate());
                                                        firebaseFirestore
                                                                .collection("Cart")
                                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                .collection("items")
                                                                .document(cartItem.getId())
                                                                .set(data, SetOptions.merge());
                                                        startActivity(new Intent(ShoppingProductDetails.this, ShoppingCartSimple.class));
                                                        finish();
                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        Snackbar.make(parent_view, "Adding to cart failed...", Snackbar.LENGTH_SHORT).show();
                                                    }
                                                });
                                    } else {
                                        showToast("Adding " + shopProduct.getName() + " to cart...");
                                        CartItem cartItem = new CartItem();
                                        cartItem.setId(shopProduct.getId());
                                        cartItem.setShop_id(shopProduct.getShop_id());
                                        cartItem.setCategory_id(shopProduct.getCategory_id());
                                        cartItem.setImage(shopProduct.getImage());
                                        cartItem.setDescription(shopProduct.getDescription());
                                        cartItem.setName(shopProduct.getName());
                                        cartItem.setShop_name(shopProduct.getShop_name());
                                        cartItem.setProductTaxable(shopProduct.getProductTaxable());
                                        cartItem.setTaxRate(shopProduct.getTaxRate());
                                        cartItem.setTaxDescription(shopProduct.getTaxDescription());
                                        double itemTax = ShopUtils.calculatePOSTax(shopProduct);
                                        cartItem.setItemTax(itemTax);
                                        cartItem.setProductOffered(shopProduct.isProductOffered());
                                        cartItem.setMinOffer(shopProduct.getMinOffer());
                                        cartItem.setMaxOffer(shopProduct.getMaxOffer());
                                        cartItem.setPrice(String.valueOf(shopProduct.getDiscountPrice()));
                                        cartItem.setBuyingPrice(String.valueOf(shopProduct.getBuyingPrice()));
                                        cartItem.setQuantity(1);

                                        firebaseFirestore
                                                .collection("Cart")
                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                .collection("items")
                                                .document(cartItem.getId())
                                                .set(cartItem, SetOptions.merge())
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        HashMap<String, Object> data = new HashMap<>();
                                                        data.put("productDiscounted", shopProduct.isProductDiscounted());
                                                        data.put("normalPrice", shopProduct.getPrice());
                                                        data.put("discountValue", shopProduct.getDiscountValue());
                                                        data.put("discountPrice", shopProduct.getDiscountPrice());
                                                        data.put("discountType", shopProduct.getDiscountType());
                                                        data.put("discountStartDate", shopProduct.getDiscountStartDate());
                                                        data.put("discountEndDate", shopProduct.getDiscountEndDate());
                                                        data.put("offerStartDate", shopProduct.getOfferStartDate());
                                                        data.put("offerEndDate", shopProduct.getOfferEndDate());
                                                        firebaseFirestore
                                                                .collection("Cart")
                                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                .collection("items")
                                                                .document(cartItem.getId())
                                                                .set(data, SetOptions.merge());
                                                        startActivity(new Intent(ShoppingProductDetails.this, ShoppingCartSimple.class));
                                                        finish();
                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        Snackbar.make(parent_view, "Adding to cart failed...", Snackbar.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                })
                                .addOnFailureListener(e -> {
                                    Timber.e(e);
                                    Snackbar.make(parent_view, "Adding to cart failed...", Snackbar.LENGTH_SHORT).show();
                                });
                    } else {
                        firebaseFirestore.collection("Products")
                                .whereEqualTo("id", shopProduct.getId())
                                .get()
                                .addOnSuccessListener(queryDocumentSnapshots -> {
                                    List<DocumentSnapshot> documentSnapshots = queryDocumentSnapshots.getDocuments();
                                    DocumentSnapshot document = documentSnapshots.isEmpty() ? null : documentSnapshots.get(0);
                                    if (document == null || document.getLong("currentStock") == null) {
                                        Snackbar.make(parent_view, "Adding to cart failed...", Snackbar.LENGTH_SHORT).show();
                                        return;
                                    }
                                    int stockQty = document.getLong("currentStock").intValue();

                                    if (stockQty <= 0) {
                                        // not sufficient stock quantity
                                        new MaterialAlertDialogBuilder(ShoppingProductDetails.this)
                                                .setTitle("Insufficient Stock")
                                                .setMessage("Quantity for item " + shopProduct.getName() + " is out of stock.")
                                                .setNegativeButton("OK", (dialog1, which) -> {
                                                    dialog1.dismiss(); // dismiss tapped
                                                })
                                                .show();
                                    } else if (stockQty > 1) {
                                        showToast("Adding " + shopProduct.getName() + " to cart...");
                                        CartItem cartItem = new CartItem();
                                        cartItem.setId(shopProduct.getId());
                                        cartItem.setShop_id(shopProduct.getShop_id());
                                        cartItem.setCategory_id(shopProduct.getCategory_id());
                                        cartItem.setImage(shopProduct.getImage());
                                        cartItem.setDescription(shopProduct.getDescription());
                                        cartItem.setName(shopProduct.getName());
                                        cartItem.setShop_name(shopProduct.getShop_name());
                                        cartItem.setProductTaxable(shopProduct.getProductTaxable());
                                        cartItem.setTaxRate(shopProduct.getTaxRate());
                                        cartItem.setTaxDescription(shopProduct.getTaxDescription());
                                        double itemTax = ShopUtils.calculatePOSTax(shopProduct);
                                        cartItem.setItemTax(itemTax);
                                        cartItem.setProductOffered(shopProduct.isProductOffered());
                                        cartItem.setMinOffer(shopProduct.getMinOffer());
                                        cartItem.setMaxOffer(shopProduct.getMaxOffer());
                                        // On the non-discounted path, the regular price is stored
                                        // as a string.
                                        cartItem.setPrice(String.valueOf(shopProduct.getPrice()));
                                        cartItem.setBuyingPrice(String.valueOf(shopProduct.getBuyingPrice()));
                                        cartItem.setQuantity(1);

                                        firebaseFirestore
                                                .collection("Cart")
                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                .collection("items")
                                                .document(cartItem.getId())
                                                .set(cartItem, SetOptions.merge())
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        HashMap<String, Object> data = new HashMap<>();
                                                        data.put("productDiscounted", shopProduct.isProductDiscounted());
                                                        data.put("normalPrice", shopProduct.getPrice());
                                                        data.put("discountValue", shopProduct.getDiscountValue());
                                                        data.put("discountPrice", shopProduct.getDiscountPrice());
                                                        data.put("discountType", shopProduct.getDiscountType());
                                                        data.put("discountStartDate", shopProduct.getDiscountStartDate());
                                                        data.put("discountEndDate", shopProduct.getDiscountEndDate());
                                                        data.put("offerStartDate", shopProduct.getOfferStartDate());
                                                        data.put("offerEndDate", shopProduct.getOfferEndDate());
                                                        firebaseFirestore
                                                                .collection("Cart")
                                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                .collection("items")
                                                                .document(cartItem.getId())
                                                                .set(data, SetOptions.merge());
                                                        startActivity(new Intent(ShoppingProductDetails.this, ShoppingCartSimple.class));
                                                        finish();
                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        Snackbar.make(parent_view, "Adding to cart failed...", Snackbar.LENGTH_SHORT).show();
                                                    }
                                                });
                                    } else {
                                        showToast("Adding " + shopProduct.getName() + " to cart...");
                                        CartItem cartItem = new CartItem();
                                        cartItem.setId(shopProduct.getId());
                                        cartItem.setShop_id(shopProduct.getShop_id());
                                        cartItem.setCategory_id(shopProduct.getCategory_id());
                                        cartItem.setImage(shopProduct.getImage());
                                        cartItem.setDescription(shopProduct.getDescription());
                                        cartItem.setName(shopProduct.getName());
                                        cartItem.setShop_name(shopProduct.getShop_name());
                                        cartItem.setProductTaxable(shopProduct.getProductTaxable());
                                        cartItem.setTaxRate(shopProduct.getTaxRate());
                                        cartItem.setTaxDescription(shopProduct.getTaxDescription());
                                        double itemTax = ShopUtils.calculatePOSTax(shopProduct);
                                        cartItem.setItemTax(itemTax);
                                        cartItem.setProductOffered(shopProduct.isProductOffered());
                                        cartItem.setMinOffer(shopProduct.getMinOffer());
                                        cartItem.setMaxOffer(shopProduct.getMaxOffer());
                                        cartItem.setPrice(String.valueOf(shopProduct.getPrice()));
                                        cartItem.setBuyingPrice(String.valueOf(shopProduct.getBuyingPrice()));
                                        cartItem.setQuantity(1);

                                        firebaseFirestore
                                                .collection("Cart")
                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                .collection("items")
                                                .document(cartItem.getId())
                                                .set(cartItem, SetOptions.merge())
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        HashMap<String, Object> data = new HashMap<>();
                                                        data.put("productDiscounted", shopProduct.isProductDiscounted());
                                                        data.put("normalPrice", shopProduct.getPrice());
                                                        data.put("discountValue", shopProduct.getDiscountValue());
                                                        data.put("discountPrice", shopProduct.getDiscountPrice());
                                                        data.put("discountType", shopProduct.getDiscountType());
                                                        data.put("discountStartDate", shopProduct.getDiscountStartDate());
                                                        data.put("discountEndDate", shopProduct.getDiscountEndDate());
                                                        data.put("offerStartDate", shopProduct.getOfferStartDate());
                                                        data.put("offerEndDate", shopProduct.getOfferEndDate());
                                                        firebaseFirestore
                                                                .collection("Cart")
                                                                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                .collection("items")
                                                                .document(cartItem.getId())
                                                                .set(data, SetOptions.merge());
                                                        startActivity(new Intent(ShoppingProductDetails.this, ShoppingCartSimple.class));
                                                        finish();
                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        Snackbar.make(parent_view, "Adding to cart failed...", Snackbar.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                })
                                .addOnFailureListener(e -> {
                                    Timber.e(e);
                                    Snackbar.make(parent_view, "Adding to cart failed...", Snackbar.LENGTH_SHORT).show();
                                });
                    }
                }
            }
        });

        // The bounce animation plays once on the product name each time the screen is set up.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.bounce_animation);
        binding.textProductName.startAnimation(shake);

        binding.textShopName.setOnClickListener(view -> {
        });
    }

    /**
     * Starts phone verification. The result comes back through onActivityResult with RC_SIGN_IN.
     */
    private void loginUser() {
        Intent intent = new Intent(this, PhoneNumberVerification.class);
        intent.putExtra("signInVerify", RC_SIGN_IN);
        startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * Builds one slide per image URL, in order: the main product image first, then any extra image
     * paths.
     */
    private void setupImageSlider() {
        ArrayList<String> listUrl = new ArrayList<>();
        listUrl.add(shopProduct.getImage());

        // A null path list leaves only the main image.
        if (shopProduct.getImagePaths() != null) {
            listUrl.addAll(shopProduct.getImagePaths());
        }

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();

        for (int i = 0; i < listUrl.size(); i++) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(listUrl.get(i))
                    .setProgressBarVisible(true)
                    .setRequestOption(requestOptions)
                    .setProgressBarVisible(true)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView bsv) {
                        }
                    });

            // Each slide gets its own empty bundle.
            defaultSliderView.bundle(new Bundle());
            mDemoSlider.addSlider(defaultSliderView);
        }

        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide shows for 4000 ms before the slider moves to the next one.
        mDemoSlider.setDuration(4000);
        // Touching a slide does not stop cycling; only onStop does.
        mDemoSlider.stopCyclingWhenTouch(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Auto-cycling is stopped before the activity is no longer visible.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item still falls through to the superclass call below, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        } else if (item.getItemId() == R.id.action_cart) {
            startActivity(new Intent(this, ShoppingCartSimple.class));
            this.finish();
        } else {
            // Any other menu item only shows its title as a toast.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }
}
