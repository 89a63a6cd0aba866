/*
 * Covers two tabs of the distributors screen under Robolectric: the Warehouse map of nearby shops
 * and the Manufacturers list with its brands. Shops are written to Firestore together with a
 * GeoFirestore location, so the map can find them by distance from the location saved in
 * PrefManager. The Manufacturers tab loads from the LokoApiRule backend into
 * DistributorManufactureCacheDatabase, and the test waits with await for that before clicking
 * through to a manufacturer's brands.
 */
package com.quameria.loko.shop;

import static com.quameria.loko.shop.DistributorJobsTest.await;
import static com.quameria.loko.shop.DistributorJobsTest.plantShop;
import static com.quameria.loko.shop.DistributorJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.LokoApiRule;
import com.quameria.loko.R;
import com.quameria.loko.models.Shop;
import com.quameria.loko.shop.activities.DistributorActivity;
import com.quameria.loko.shop.activities.ManufacturerBrandsActivity;
import com.quameria.loko.shop.fragments.DistributorWarehouseMapFragment;
import com.quameria.loko.shop.repository.DistributorManufactureCacheDatabase;
import com.quameria.loko.user.activities.ShopViewActivity;
import com.quameria.loko.utils.PrefManager;

import org.imperiumlabs.geofirestore.GeoFirestore;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** The map of nearby shops and the manufacturers with their brands, tabs of the distributors screen (order history: OrderHistoryJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class DistributorOrderJobsTest {
    @Rule
    public LokoApiRule api = new LokoApiRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        plantShop(app);
    }

    /** The Warehouse tab marks the active shops within the radius; an info window opens the shop; the radius dialog saves a new radius. */
    @Test
    public void warehouseMapShowsNearbyShopsAndChangesRadius() {
        PrefManager prefs = new PrefManager(app);
        // The user's location and a 5 km radius are saved before the screen is built, as the map
        // query reads them.
        prefs.setUserLocalLocation("-1.2864,36.8172");
        prefs.setRadiusInKm("5.0");
        // Kona Duka is about half a kilometre from the saved location and active, so only it
        // should get a marker.
        nearbyShop("shopA", "Kona Duka", -1.2900, 36.8200, true);
        // Inside the radius but inactive, so it must not be marked.
        nearbyShop("shopShut", "Closed Kiosk", -1.2880, 36.8190, false);
        // Active but far outside 5 km, so the radius must exclude it.
        nearbyShop("shopFar", "Nakuru Stores", -0.3031, 36.0800, true);

        DistributorActivity activity = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        idle();
        // Tab 2 is the Warehouse map; the idle after it lets the tab's fragment be created.
        activity.<TabLayout>findViewById(R.id.tabs).getTabAt(2).select();
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag("MainDistributorFragment");
        // The map fragment is nested: the activity's MainDistributorFragment holds the warehouse
        // fragment as a child, which holds the map.
        Fragment warehouse = host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DistributorWarehouseMapFragment).findFirst().get();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) warehouse.getChildFragmentManager().findFragmentById(R.id.warehouseMap)).getMapAsync(m -> map[0] = m);
        idle();

        assertEquals(Set.of("Kona Duka"), map[0].getMarkers().stream().map(Marker::getTitle).collect(Collectors.toSet()));
        // The info window of the only marker opens the shop view with that shop as a parcelable
        // extra.
        map[0].clickInfoWindow(map[0].getMarkers().get(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shopA", next.<Shop>getParcelableExtra("extra_shop").getShopId());

        activity.findViewById(R.id.fabChangeRadius).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One tap on add raises the radius from 5.0 to 6.0, which the confirm button then saves.
        dialog.findViewById(R.id.imgBtnAdd).performClick();
        dialog.findViewById(R.id.changeLoc).performClick();
        assertEquals("6.0", prefs.getRadiusInKm());
    }

    /** The Manufacturers tab lists the manufacturers and caches every brand; one opens its brands. */
    @Test
    public void manufacturersListedCachedAndOpenTheirBrands() {
        DistributorActivity activity = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        activity.<TabLayout>findViewById(R.id.tabs).getTabAt(1).select();
        RecyclerView manufacturers = activity.findViewById(R.id.rvManufactureList);
        DistributorManufactureCacheDatabase cache = new DistributorManufactureCacheDatabase(app);
        // Waits both for the list adapter and for four brands across all manufacturers to be
        // cached.
        await(() -> manufacturers.getAdapter() != null && cache.getManufacturerBrandsCount() == 4);
        assertEquals(2, cache.getRegisteredManufacturersCount());
        assertEquals(2, manufacturers.getAdapter().getItemCount());
        row(manufacturers, R.id.manufactureName, "Rift Valley Mills").findViewById(R.id.cardParent).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManufacturerBrandsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("manufacturerId"));
        ManufacturerBrandsActivity brands = Robolectric.buildActivity(ManufacturerBrandsActivity.class, next).setup().get();
        RecyclerView list = brands.findViewById(R.id.rvManufacturerBrandList);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, R.id.brandName, "Highland Flour");
        row(list, R.id.brandName, "Pwani Rice");
    }

    /**
     * Writes a shop document and its GeoFirestore location, which is what a nearby search by
     * radius reads.
     */
    private static void nearbyShop(String id, String name, double lat, double lng, boolean active) {
        Map<String, Object> shop = new HashMap<>();
        shop.put("shopId", id);
        shop.put("name", name);
        // The phone ends with the id length, for example 5 for "shopA", so these shops do not all
        // share one number.
        shop.put("phone", "0712000" + id.length());
        shop.put("active", active);
        shop.put("propertyGeoPoint", new GeoPoint(lat, lng));
        FirebaseFirestore.getInstance().collection("Shops").document(id).set(shop);
        new GeoFirestore(FirebaseFirestore.getInstance().collection("Shops")).setLocation(id, new GeoPoint(lat, lng));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
