/*
 * Seeds three shops and their products around the stored user location with a 5.0 km radius, then
 * checks what the home tab builds from that data: the category list, the discount slider, the
 * product search and a category's product grid. The ShoppingData helpers write the seed documents
 * and read a list's texts, so the assertions compare sets or lists of on-screen strings. The seed
 * data also covers the cases that must be filtered out: a far shop, an inactive product, and a
 * category whose only product is far away.
 */
package com.quameria.loko.user.fragments;

import static com.quameria.loko.user.ShoppingData.click;
import static com.quameria.loko.user.ShoppingData.product;
import static com.quameria.loko.user.ShoppingData.settle;
import static com.quameria.loko.user.ShoppingData.shop;
import static com.quameria.loko.user.ShoppingData.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.user.ShoppingData;
import com.quameria.loko.user.activities.HomeActivity;
import com.quameria.loko.user.activities.ShoppingCartSimple;
import com.quameria.loko.user.activities.ShoppingProductDetails;
import com.quameria.loko.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Nearby categories, discounts and search on the home tab, then a category's products. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used only to change seeded documents after ShoppingData.product() has written them.
     */
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void setUp() {
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(null, null);
        PrefManager prefs = new PrefManager(app);
        prefs.setUserLocalLocation(ShoppingData.USER_LOCATION);
        prefs.setRadiusInKm("5.0");
        shop("shopA", "Mama Mboga", -1.2900, 36.8200);
        shop("shopB", "Kona Duka", -1.2700, 36.8100);
        shop("shopFar", "Nakuru Stores", -0.3031, 36.0800);
        // The first price string, 60, is what the lists show as "KSh 60".
        product("soda", "shopA", "Mama Mboga", "beverages", "Soda 500ml", "60", "30", 5, -1.2900, 36.8200);
        // Marks soda as discounted: 60 less a Ksh 10 discount gives 50, which the slider shows as
        // "KSh 50" next to "Ksh 10 OFF".
        db.collection("Products").document("soda").update(Map.of("productDiscounted", true,
                "discountPrice", "50", "discountValue", "10", "discountType", "Ksh"));
        product("juice", "shopB", "Kona Duka", "beverages", "Mango Juice", "120", "80", 5, -1.2700, 36.8100);
        product("crisps", "shopB", "Kona Duka", "snacks", "Potato Crisps", "50", "30", 5, -1.2700, 36.8100);
        product("bleach", "shopA", "Mama Mboga", "household", "Bleach", "150", "100", 5, -1.2900, 36.8200);
        // An inactive product: Household still appears in the category list, but its product page
        // is empty.
        db.collection("Products").document("bleach").update(Map.of("active", false));
        db.collection("Products Category").document("dairy").set(Map.of("category_id", "dairy", "name", "Dairy", "active", true));
        // Milk is Dairy's only product and sits at the far shop, more than 100 km from the other
        // two, well outside the 5.0 km radius.
        product("milk", "shopFar", "Nakuru Stores", "dairy", "Fresh Milk", "65", "50", 5, -0.3031, 36.0800);
        ShoppingData.idle();
    }

    /** Categories sold nearby, the discount slider and the product search, which opens a product. */
    @Test
    public void categoriesDiscountsAndSearch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        List<String> shown = texts(home.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(List.of("Beverages", "Snacks", "Household")));
        // No nearby shop sells dairy, so the category is left out even though it is active.
        assertFalse(shown.contains("Dairy"));
        List<String> slides = texts(home.findViewById(R.id.discountsSlider));
        assertTrue(slides.toString(), slides.containsAll(List.of("Soda 500ml", "KSh 60", "KSh 50", "Ksh 10 OFF", "Mama Mboga")));

        SearchView search = home.findViewById(R.id.searchView);
        search.setQuery("ju", false);
        // A query typed before the search view is clicked gives only this toast; results are
        // checked after the click and a second query.
        assertEquals("Loading Products...", ShadowToast.getTextOfLatestToast());
        search.performClick();
        settle();
        search.setQuery("juice", false);
        settle();
        RecyclerView results = home.findViewById(R.id.rv_search_prod);
        // Each result row shows the product name and its category, so the set holds both strings
        // for the one match.
        assertEquals(Set.of("Mango Juice", "Beverages"), new HashSet<>(texts(results)));
        click(results, "Mango Juice");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ShoppingProductDetails.class.getName(), open.getComponent().getClassName());
        // The product is passed as a Parcelable ShopProduct under "extra_product" and keeps its
        // Firestore document id.
        assertEquals("juice", ((ShopProduct) open.getParcelableExtra("extra_product")).getId());
    }

    /** A category's nearby active products, their search and cart button; a category with none shows the empty page. */
    @Test
    public void categoryProductsSearchAndEmptyCategory() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        click(home.findViewById(R.id.recyclerView), "Beverages");
        settle();
        // The category page is found by its "ProductsFragment" tag, and found again after each
        // category click.
        View products = home.getSupportFragmentManager().findFragmentByTag("ProductsFragment").requireView();
        RecyclerView grid = products.findViewById(R.id.recyclerView);
        // Only active beverages from shops in range: soda at shopA and juice at shopB, each row
        // with name, undiscounted price and shop name, so soda shows KSh 60 here, not its discount
        // price.
        assertEquals(Set.of("Soda 500ml", "KSh 60", "Mama Mboga", "Mango Juice", "KSh 120", "Kona Duka"), new HashSet<>(texts(grid)));

        ((SearchView) products.findViewById(R.id.searchView)).setQuery("mango", false);
        settle();
        // The in-page search keeps names matching "mango" regardless of case, as "Mango Juice"
        // shows.
        assertEquals(Set.of("Mango Juice", "KSh 120", "Kona Duka"), new HashSet<>(texts(grid)));
        click(grid, "Mango Juice");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ShoppingProductDetails.class.getName(), open.getComponent().getClassName());
        assertEquals("juice", ((ShopProduct) open.getParcelableExtra("extra_product")).getId());
        products.findViewById(R.id.image_cart).performClick();
        assertEquals(ShoppingCartSimple.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        products.findViewById(R.id.image_back).performClick();
        settle();
        click(home.findViewById(R.id.recyclerView), "Household");
        settle();
        products = home.getSupportFragmentManager().findFragmentByTag("ProductsFragment").requireView();
        // Bleach is Household's only product and is inactive, so the empty layout shows and the
        // grid is hidden.
        assertEquals(View.VISIBLE, products.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, products.findViewById(R.id.recyclerView).getVisibility());
    }
}
