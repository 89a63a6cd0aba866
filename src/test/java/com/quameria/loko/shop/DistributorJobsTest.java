/*
 * Exercises the distributors list and a distributor's brands screen under Robolectric against the
 * LokoApiRule backend, and the same screens offline from the DistributorManufactureCacheDatabase
 * SQLite cache. It also holds the helpers the other shop tests import: the shop and server
 * constants, plantShop to seed the signed-in shop, await to poll for results from background
 * threads, and row to find a laid-out RecyclerView row by its text. Tests run in order of setup:
 * plant the shop, optionally seed the cache or cut the network, build the activity, wait for data,
 * then click and check the Intent the screen started.
 */
package com.quameria.loko.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.LokoApiRule;
import com.quameria.loko.R;
import com.quameria.loko.models.DistributorListModel;
import com.quameria.loko.shop.activities.DistributorActivity;
import com.quameria.loko.shop.activities.DistributorBrandsActivity;
import com.quameria.loko.shop.activities.MyDistributorOrdersActivity;
import com.quameria.loko.shop.activities.SingleBrandProductsActivity;
import com.quameria.loko.shop.repository.DistributorManufactureCacheDatabase;
import com.quameria.loko.utils.PrefManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Distributors of every server (cached in SQLite) and a distributor's brands, against the lokoapi replacement. */
@RunWith(RobolectricTestRunner.class)
public class DistributorJobsTest {
    /**
     * The shop owner's id, also used as the shop document id and the cart document id in the other
     * tests.
     */
    static final String UID = "owner1";
    /**
     * Base URLs that endpoint names are appended to; the tests check that each distributor keeps
     * the URL of the server it came from.
     */
    static final String NAIROBI = "https://www.se-nairobi.example/se/index.php/lokoapi/";
    static final String MOMBASA = "https://www.se-mombasa.example/se/index.php/lokoapi/";

    @Rule
    public LokoApiRule api = new LokoApiRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        plantShop(app);
    }

    /** The distributors of both Kenyan servers are cached, listed after 3 s, and one opens its brands screen. */
    @Test
    public void distributorsOfAllServersAreCachedListedAndOpened() {
        // Building the activity starts the requests to every distributor server; the cache is
        // filled from their replies.
        DistributorActivity activity = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        DistributorManufactureCacheDatabase cache = new DistributorManufactureCacheDatabase(app);
        // Three distributors in total across both servers must be cached before the list is
        // checked.
        await(() -> cache.getRegisteredDistributorsCount() == 3);
        // Advances the main looper clock by 3 seconds so the delayed posting of the list runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        List<String> urls = new ArrayList<>();
        // Each entry joins name and server URL, so the checks below fail if a distributor is
        // stored with another server's URL.
        for (DistributorListModel d : cache.fetchRegisteredDistributors()) urls.add(d.getName() + "@" + d.getDistributorServerUrl());
        assertTrue(urls.toString(), urls.contains("Coast Supplies@" + MOMBASA));
        assertTrue(urls.toString(), urls.contains("Eastlands Distributors@" + NAIROBI));

        RecyclerView list = activity.findViewById(R.id.rv_distributor_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        View coast = row(list, R.id.distributorName, "Coast Supplies");
        assertEquals("Changamwe, Mombasa", ((TextView) coast.findViewById(R.id.distributorLocation)).getText().toString());
        // The click must start the brands screen with the Mombasa distributor's id, name and URL,
        // as the next checks read.
        coast.findViewById(R.id.cardParent).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistributorBrandsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("distributorId"));
        assertEquals("Coast Supplies", next.getStringExtra("distributorName"));
        assertEquals(MOMBASA, next.getStringExtra("distributorServerUrl"));
    }

    /** A distributor's brands are cached (another's stay) and listed, its running discounts slide in the banner, and a brand opens its products. */
    @Test
    public void brandsAndDiscountBannerOfADistributor() {
        // Seeds a brand of another distributor first; after loading, that distributor still has
        // one brand, so caching distributor 11's brands does not remove it.
        new DistributorManufactureCacheDatabase(app).insertDistributorBrands("21", "Coast Supplies", "4", "Pwani Rice", "Long grain rice", "");
        Intent start = new Intent(app, DistributorBrandsActivity.class).putExtra("distributorId", "11")
                .putExtra("distributorName", "Nairobi Wholesalers").putExtra("distributorServerUrl", NAIROBI);
        DistributorBrandsActivity activity = Robolectric.buildActivity(DistributorBrandsActivity.class, start).setup().get();
        RecyclerView brands = activity.findViewById(R.id.rvDistributorBrandList);
        ViewPager2 slider = activity.findViewById(R.id.discountsSlider);
        // Both the brand list and the discount slider are filled after backend replies, so the
        // test waits until both have adapters.
        await(() -> brands.getAdapter() != null && slider.getAdapter() != null);

        assertEquals(3, new DistributorManufactureCacheDatabase(app).fetchDistributorBrandsByID("11").size());
        assertEquals(1, new DistributorManufactureCacheDatabase(app).fetchDistributorBrandsByID("21").size());
        assertEquals(3, brands.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, slider.getVisibility());
        // The first child of a ViewPager2 is its inner RecyclerView, so row() can search the
        // banner pages like any list.
        assertEquals("10% off Golden Spread", row((RecyclerView) slider.getChildAt(0), R.id.discountDescription, "10% off Golden Spread")
                .<TextView>findViewById(R.id.discountDescription).getText().toString());

        row(brands, R.id.brandName, "Highland Flour").findViewById(R.id.cardParent).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleBrandProductsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("distributorsBrandID"));
        assertEquals("Nairobi Wholesalers", next.getStringExtra("distributorName"));
        assertEquals(NAIROBI, next.getStringExtra("distributorServerUrl"));

        // Selecting the history menu item must start the order history screen with this
        // distributor's id.
        activity.<BottomNavigationView>findViewById(R.id.bottom_navigation_distributor).setSelectedItemId(R.id.menu_item_distributor_order_history);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDistributorOrdersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("distributorId"));
    }

    /** Offline: distributors, a distributor's brands and a manufacturer come from the SQLite cache, still routed to their own server. */
    @Test
    public void offlineListsComeFromTheCache() {
        DistributorManufactureCacheDatabase cache = new DistributorManufactureCacheDatabase(app);
        // The cache is seeded before the network goes away, so the offline screens have something
        // to show.
        cache.insertDistributors("21", "Coast Supplies", "Golden Spread,Pwani Rice", "Changamwe, Mombasa", "Pwani Rice 5kg", MOMBASA);
        cache.insertDistributorBrands("21", "Coast Supplies", "4", "Pwani Rice", "Long grain rice", "");
        cache.insertManufacturers("m1", "Bidco");
        assertEquals("Bidco", cache.fetchRegisteredManufacturersByID("m1").get(0).getName());
        // A null active network makes the device look offline; it is set before the activity is
        // built so its startup sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        DistributorActivity activity = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_distributor_list);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, R.id.distributorName, "Coast Supplies").findViewById(R.id.cardParent).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The cached row keeps its own server URL, so even offline the next screen is routed to
        // Mombasa.
        assertEquals(MOMBASA, next.getStringExtra("distributorServerUrl"));

        // The Intent from the click is used to build the brands screen, which then lists the one
        // cached brand of distributor 21.
        DistributorBrandsActivity brandsScreen = Robolectric.buildActivity(DistributorBrandsActivity.class, next).setup().get();
        RecyclerView brands = brandsScreen.findViewById(R.id.rvDistributorBrandList);
        assertEquals(1, brands.getAdapter().getItemCount());
        row(brands, R.id.brandName, "Pwani Rice");
    }

    /** Signs the shop owner in and plants a shop with a location (shop screens close without one). */
    static void plantShop(Application app) {
        // Reset comes before the sign-in and the writes, so it cannot remove what this method
        // plants.
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(UID, "+254711000111");
        // Stores the same id as the shop id preference, so the screens look up the shop document
        // written below.
        new PrefManager(app).setShopIdValue(UID);
        Map<String, Object> shop = new HashMap<>();
        shop.put("shopId", UID);
        shop.put("name", "Mama Mboga Store");
        shop.put("phone", "+254711000111");
        shop.put("email", "mboga@shops.example");
        shop.put("address", "Tom Mboya Street, Nairobi");
        // The location is stored both as a GeoPoint and as latitude and longitude strings.
        shop.put("propertyGeoPoint", new GeoPoint(-1.2833, 36.8167));
        shop.put("shopMapLatitude", "-1.2833");
        shop.put("shopMapLongitude", "36.8167");
        shop.put("shopType", Map.of("icon", "", "name", "Kiosk"));
        shop.put("date_joined", Timestamp.now());
        shop.put("updated_at", Timestamp.now());
        FirebaseFirestore.getInstance().collection("Shops").document(UID).set(shop);
        // Idles the main looper so callbacks posted by the write run before any screen is built.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Volley answers on its own threads: waits (idling the main looper) until the condition holds. */
    static void await(BooleanSupplier done) {
        // Polls at most 150 times with 50 ms sleeps, about 7.5 seconds, stopping as soon as the
        // condition is true.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Callbacks from background threads are posted to the main looper, so it must be idled
            // for them to update state the condition reads.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a result that lands on the last
        // idle still passes.
        assertTrue("timed out waiting for the backend", done.getAsBoolean());
    }

    /** The laid-out row of a RecyclerView whose text view shows the text (rows are scrolled into view one by one). */
    static View row(RecyclerView list, int textId, String text) {
        // Each position is scrolled to and the list laid out at a fixed 1080×1920 size, so a view
        // holder exists for position i; without layout findViewHolderForAdapterPosition would
        // return null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView t = item.findViewById(textId);
            // contentEquals compares the CharSequence text with the String; a row without the text
            // view is skipped.
            if (t != null && text.contentEquals(t.getText())) return item;
        }
        // Reached when no bound row shows the text, which fails the test.
        throw new AssertionError("no row shows " + text);
    }
}
