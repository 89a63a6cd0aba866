/*
 * Checks that the home screen's location sheet writes the chosen address, location and radius to
 * PrefManager, and that UserRepository's nearby-shop query then uses them. One shop is placed
 * through GeoFirestore about 5.5 km from the stored user location. The query runs once before home
 * opens and once after the sheet's changes, so the two results show the stored settings at work.
 * The sheet's product loader is also checked for filling in a missing geo hash.
 */
package com.quameria.loko.user.fragments;

import static com.quameria.loko.user.ShoppingData.doc;
import static com.quameria.loko.user.ShoppingData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.R;
import com.quameria.loko.models.Shop;
import com.quameria.loko.user.activities.HomeActivity;
import com.quameria.loko.user.repository.UserRepository;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Utils;

import java.util.List;
import java.util.Map;

import org.imperiumlabs.geofirestore.GeoFirestore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shopping location and radius set on the home screen's sheet, and the next nearby query using them. */
@RunWith(RobolectricTestRunner.class)
public class MyLocationJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(null, null);
        new PrefManager(app).setUserLocalLocation("-1.2864,36.8172");
        // A shop about 5.5 km north of the user.
        FirebaseFirestore.getInstance().collection("Shops").document("shopNorth").set(Map.of("name", "Kahawa Kiosk", "active", true));
        // GeoFirestore writes the shop's position into its document in Shops, the collection the
        // nearby query searches.
        new GeoFirestore(FirebaseFirestore.getInstance().collection("Shops")).setLocation("shopNorth", new GeoPoint(-1.2369, 36.8172));
        idle();
    }

    @Test
    public void sheetStoresAddressAndRadiusUsedByNextQuery() {
        // Before home has opened, the query gives no list at all, not an empty one.
        assertNull(nearbyShops());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        MyLocationFragment sheet = (MyLocationFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyLocationFragment).findFirst().get();

        // Loading one shop's products gives the fixed hash only to that shop's products without one.
        FirebaseFirestore.getInstance().collection("Products").document("tea").set(Map.of("shop_id", "shopNorth", "name", "Tea"));
        FirebaseFirestore.getInstance().collection("Products").document("milk").set(Map.of("shop_id", "shopSouth", "name", "Milk", "g", "kzf3m"));
        // Tea belongs to the loaded shop and has no "g" field, so it gains one; milk belongs to
        // another shop and keeps its own.
        sheet.getShopProductsByShopID("shopNorth");
        idle();
        assertEquals("kzf2cmbg4h", doc("Products/tea").get("g"));
        assertEquals("kzf3m", doc("Products/milk").get("g"));

        sheet.requireView().findViewById(R.id.btnChangeRadius).performClick();
        Dialog radius = ShadowDialog.getLatestDialog();
        // One press of the add button, then confirming, stores 6.0 km and updates the sheet's
        // radius text.
        radius.findViewById(R.id.imgBtnAdd).performClick();
        radius.findViewById(R.id.changeLoc).performClick();
        assertEquals("6.0", new PrefManager(app).getRadiusInKm());
        assertEquals("You can shop within a radius of 6.0 KMS",
                ((TextView) sheet.requireView().findViewById(R.id.changingLocationTxt)).getText().toString());

        // The picker stand-in hands back the starting place; with no geocoder answer it is named by its coordinates.
        sheet.requireView().findViewById(R.id.btnLocation).performClick();
        idle();
        // With no geocoder answer, the address is the coordinates to six decimal places, separated
        // by a comma and a space, while the stored location keeps its "lat,lon" form.
        assertEquals("-1.286400, 36.817200", new PrefManager(app).getUserLocalAddress());
        assertEquals("-1.2864,36.8172", new PrefManager(app).getUserLocalLocation());

        List<Shop> shops = nearbyShops();
        // The shop about 5.5 km away falls inside the 6.0 km radius now stored.
        assertEquals(1, shops.size());
        assertEquals("Kahawa Kiosk", shops.get(0).getName());
    }

    private List<Shop> nearbyShops() {
        // A generic array can't be created with a type argument, hence the raw List array and the
        // suppressed warning; its one slot carries the observed value out of the lambda.
        @SuppressWarnings("unchecked")
        List<Shop>[] shops = new List[1];
        new UserRepository().getNearbyShops(Utils.getGeoLocation(app), app).observeForever(s -> shops[0] = s);
        idle();
        // Null if the LiveData gave no value before idle() returned.
        return shops[0];
    }
}
