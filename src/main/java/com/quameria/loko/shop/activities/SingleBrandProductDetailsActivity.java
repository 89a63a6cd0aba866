package com.quameria.loko.shop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.DefaultSliderView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.quameria.loko.R;
import com.quameria.loko.databinding.ActivitySingleBrandProductDetailsBinding;
import com.quameria.loko.models.DistributorBrandsListModel;
import com.quameria.loko.models.DistributorCart;
import com.quameria.loko.models.DistributorCartUOMList;
import com.quameria.loko.models.DistributorDiscounts;
import com.quameria.loko.shop.repository.DistributorManufactureCacheDatabase;
import com.quameria.loko.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Shows one distributor product with its matching discounts and unit-of-measure variants, and adds
 * it to the user's pending distributor cart in Firestore.
 */
public class SingleBrandProductDetailsActivity extends AppCompatActivity {

    private DistributorBrandsListModel distributorBrandsListModel;
    private TextView brandProductName, brandProductPrice, brandProductDistributorName, productDiscount,
            brandProductDescription;
    private CardView productDiscountCardView;
    private SliderLayout imageSlider;
    private FirebaseFirestore firebaseFirestore;
    private String distributorServerUrl, shopId, shopName;
    private ActivitySingleBrandProductDetailsBinding binding;
    private ArrayList<DistributorCartUOMList> distributorCartUOMLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySingleBrandProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("extra_shop_name");
        distributorServerUrl = getIntent().getStringExtra("distributorServerUrl");

        // The "extra_distributor_product" parcelable is required. If it is absent or null, the
        // screen shows an error and closes.
        if (getIntent().hasExtra("extra_distributor_product")) {
            distributorBrandsListModel = getIntent().getParcelableExtra("extra_distributor_product");
            if (distributorBrandsListModel == null) {
                Toasty.error(getApplicationContext(), "Product Error", Toast.LENGTH_LONG).show();
                finish();
                // Returning here keeps the rest of onCreate from running with a null model.
                return;
            }

            firebaseFirestore = FirebaseFirestore.getInstance();
            imageSlider = binding.imageSlider;
            brandProductName = binding.brandProductName;
            brandProductPrice = binding.brandProductPrice;
            brandProductDistributorName = binding.brandProductDistributorName;
            brandProductDescription = binding.brandProductDescription;
            productDiscountCardView = binding.productDiscountCardView;
            productDiscount = binding.productDiscount;

            if (distributorBrandsListModel.getDiscountsList() != null) {
                StringBuffer productDiscountBuffer = new StringBuffer();
                Timber.tag("prodDiscount").i(String.valueOf(distributorBrandsListModel.getDiscountsList()));

                for (DistributorDiscounts distributorDiscounts : distributorBrandsListModel.getDiscountsList()) {
                    // A discount applies when this SKU appears in its semicolon-separated SKU list
                    Pattern pattern = Pattern.compile("(^|;)" + Pattern.quote(distributorBrandsListModel.getBrandProductSKUCode()) + "(;|$)");
                    // For example, SKU "A1" matches "A1", "B2;A1" and "A1;C3", but not "A12" or
                    // "BA1".
                    Matcher matcher = pattern.matcher(distributorDiscounts.getSkuCode());
                    boolean isMatch = matcher.find();

                    Timber.tag("discountsListGet").i(String.valueOf(isMatch));
                    if (isMatch) {
                        Timber.tag("discountsListGet").i("Loop One");
                        productDiscountBuffer.append("\n")
                                .append(distributorDiscounts.getDiscountDesc())
                                .append("\nDiscount valid from ")
                                .append(distributorDiscounts.getDiscountStart())
                                .append(" to ")
                                .append(distributorDiscounts.getDiscountEnd() + "\n")
                                .append("\n");
                    } else {
                        Timber.tag("discountsListGet").i("Loop Two");
                        productDiscountCardView.setVisibility(View.GONE);
                    }

                }
                // Only this line decides visibility: the card shows when at least one discount
                // matched. For example, with three discounts where one matches, the card shows one
                // description block.
                productDiscountCardView.setVisibility(productDiscountBuffer.length() > 0 ? View.VISIBLE : View.GONE);
                productDiscount.setText(String.valueOf(productDiscountBuffer));
            } else {
                productDiscountCardView.setVisibility(View.GONE);
            }

            // Other units of measure grouped under this SKU come from the local cache and are
            // copied into the cart entry. An empty result leaves the list empty.
            DistributorManufactureCacheDatabase db = new DistributorManufactureCacheDatabase(getApplicationContext());
            ArrayList<DistributorCart> groupedProductsList = db.fetchAllGroupedProducts(distributorBrandsListModel.getBrandProductSKUCode());
            for (DistributorCart groupCart : groupedProductsList) {
                DistributorCartUOMList distributorCartUOMList = new DistributorCartUOMList();
                distributorCartUOMList.setUomSkuCode(groupCart.getSkuCode());
                distributorCartUOMList.setUomBrandProductTaxRate(groupCart.getBrandProductTaxRate());
                distributorCartUOMList.setUom(groupCart.getUom());
                distributorCartUOMList.setUomSellingPrice(groupCart.getSellingPricePerUOM());
                distributorCartUOMLists.add(distributorCartUOMList);
            }

            String brandName = distributorBrandsListModel.getBrandProductSKUName();
            String brandDescription = distributorBrandsListModel.getBrandProductSKUDescription();
            brandProductName.setText(brandName);
            brandProductPrice.setText(Utils.formatAmount(distributorBrandsListModel.getBrandProductSellingPrice()));
            brandProductDescription.setText(brandDescription);
            brandProductDistributorName.setText(distributorBrandsListModel.getName());

            findViewById(R.id.addToCartButton).setOnClickListener(v -> {
                // The button is disabled and its listener removed before the write starts, so
                // repeated taps cannot start a second write. Neither is restored on failure, so
                // the button stays inactive until the screen is opened again.
                findViewById(R.id.addToCartButton).setEnabled(false);
                findViewById(R.id.addToCartButton).setOnClickListener(null);

                Toasty.success(getApplicationContext(), "Adding " + brandName + " to cart...", Toast.LENGTH_LONG).show();
                addToCart();
            });

            setupImageSlider();

        } else {
            Toasty.error(getApplicationContext(), "Product Error", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * The slider always shows these four fixed drawables, whatever the product is.
     */
    private void setupImageSlider() {
        ArrayList<Integer> listUrl = new ArrayList<>();
        listUrl.add(R.drawable.bluebandbrand);
        listUrl.add(R.drawable.blueband);
        listUrl.add(R.drawable.blueband1);
        listUrl.add(R.drawable.lowspread);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.centerCrop();

        for (int i = 0; i < listUrl.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            sliderView.image(listUrl.get(i))
                    .setProgressBarVisible(true)
                    .setRequestOption(requestOptions)
                    .setProgressBarVisible(true)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                        }
                    });
            sliderView.bundle(new Bundle());
            imageSlider.addSlider(sliderView);
        }
        imageSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        imageSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        imageSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays 4000 ms, or 4 seconds. Cycling does not stop on touch.
        imageSlider.setDuration(4000);
        imageSlider.stopCyclingWhenTouch(false);
    }

    /**
     * Builds the cart entry and writes it to "Distributor Cart/{uid}/Pending Order Items/{SKU}".
     * Because the document id is the SKU, adding the same product again updates that one document,
     * and the quantity is set back to "1".
     */
    private void addToCart() {
        String brandName = distributorBrandsListModel.getBrandProductSKUName();
        Date currentDate = new Date();
        // "HH" is a 24-hour clock, so 13:05 formats as "13:05" and 01:05 as "01:05".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String yearMonthDate = formatter.format(currentDate);

        DistributorCart distributorCart = new DistributorCart();
        distributorCart.setDistributorId(distributorBrandsListModel.getDistributorID());
        distributorCart.setDistributorName(distributorBrandsListModel.getName());
        distributorCart.setShopId(shopId);
        distributorCart.setShopName(shopName);
        distributorCart.setOrderDate(yearMonthDate);
        distributorCart.setSkuCode(distributorBrandsListModel.getBrandProductSKUCode());
        distributorCart.setBrandName(brandName);
        distributorCart.setBrandProductTaxRate(distributorBrandsListModel.getBrandProductTaxRate());
        distributorCart.setUom(distributorBrandsListModel.getBrandProductUOM());
        distributorCart.setUomLists(distributorCartUOMLists);
        distributorCart.setSellingPricePerUOM(distributorBrandsListModel.getBrandProductSellingPrice());
        distributorCart.setProductQuantityInCart(String.valueOf(1));
        // This stores the app's drawable resource id as text, not an image URL.
        distributorCart.setImage(String.valueOf(R.drawable.blueband1));

        firebaseFirestore.collection("Distributor Cart")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("Pending Order Items")
                .document(distributorBrandsListModel.getBrandProductSKUCode())
                .set(distributorCart, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The cart screen opens only after the write succeeds. It gets the
                        // distributor details and server URL passed in to this screen.
                        Intent distributorSimpleCart = new Intent(getApplicationContext(), DistributorCartActivity.class);
                        distributorSimpleCart.putExtra("distributorId", distributorBrandsListModel.getDistributorID());
                        distributorSimpleCart.putExtra("distributorName", distributorBrandsListModel.getName());
                        distributorSimpleCart.putExtra("distributorsBrandID", distributorBrandsListModel.getBrandProductId());
                        distributorSimpleCart.putExtra("distributorBrandName", distributorBrandsListModel.getBrandProductName());
                        distributorSimpleCart.putExtra("distributorServerUrl", distributorServerUrl);
                        startActivity(distributorSimpleCart);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toasty.error(getApplicationContext(), "Adding to cart failed...", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onStop() {
        // Auto-cycling stops before the activity stops, so the slider does not keep changing while
        // off screen.
        imageSlider.stopAutoCycle();
        super.onStop();
    }
}
