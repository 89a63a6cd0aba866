/*
 * Follows a user from the home screen's Stores and Services tabs to a shop's page and to a
 * service's providers, checking map markers, list rows, started Intents and dial URIs. The seed
 * data places two shops near the stored user location and one far away, each offering services by
 * id, with products only at the two near shops. A dial activity is registered so that ACTION_DIAL
 * Intents for tel: numbers resolve. Intents captured from one activity are used to build the next,
 * so data passes between screens as it does in the app.
 */
package com.quameria.loko.user.fragments;

import static com.quameria.loko.user.ShoppingData.click;
import static com.quameria.loko.user.ShoppingData.product;
import static com.quameria.loko.user.ShoppingData.row;
import static com.quameria.loko.user.ShoppingData.settle;
import static com.quameria.loko.user.ShoppingData.shop;
import static com.quameria.loko.user.ShoppingData.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.models.Services;
import com.quameria.loko.models.Shop;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.user.ShoppingData;
import com.quameria.loko.user.activities.HomeActivity;
import com.quameria.loko.user.activities.ServicesProvidersActivity;
import com.quameria.loko.user.activities.ShopViewActivity;
import com.quameria.loko.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Nearby shops on the map and in its list, a shop's own page, and service providers. */
@RunWith(RobolectricTestRunner.class)
public class StoresServicesJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(null, null);
        PrefManager prefs = new PrefManager(app);
        prefs.setUserLocalLocation(ShoppingData.USER_LOCATION);
        prefs.setRadiusInKm("5.0");
        // The trailing arguments are the service ids a shop offers; shopA offers only printing, as
        // the repository check in servicesThenProvidersDial confirms.
        shop("shopA", "Mama Mboga", -1.2900, 36.8200, "printing");
        shop("shopB", "Kona Duka", -1.2700, 36.8100, "delivery", "printing");
        // More than 100 km from the other two shops and outside the 5.0 km radius, so neither the
        // map, the shop list nor the providers list may show it.
        shop("shopFar", "Nakuru Stores", -0.3031, 36.0800, "printing");
        product("soda", "shopA", "Mama Mboga", "beverages", "Soda 500ml", "60", "30", 5, -1.2900, 36.8200);
        product("bread", "shopA", "Mama Mboga", "snacks", "Bread", "55", "45", 5, -1.2900, 36.8200);
        product("juice", "shopB", "Kona Duka", "beverages", "Mango Juice", "120", "80", 5, -1.2700, 36.8100);
        ShoppingData.idle();
        // Registers an activity that answers ACTION_DIAL with the tel scheme in the shadow package
        // manager, so dial Intents resolve to a handler.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
    }

    /** The Stores tab marks the nearby shops, again after the radius dialog is confirmed unchanged; a marker's info window and the list's button open the shop's page with its products and services. */
    @Test
    public void mapShopsOpenShopPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // The home tab's fragment holds the inner tabs; the Stores page is its child fragment in
        // homeFrameLayout.
        Fragment homeTab = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(1).select();
        settle();
        Fragment stores = homeTab.getChildFragmentManager().findFragmentById(R.id.homeFrameLayout);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) stores.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        settle();
        Set<String> titles = map[0].getMarkers().stream().map(Marker::getTitle).collect(Collectors.toSet());
        // Only the two shops within 5.0 km get markers.
        assertEquals(Set.of("Mama Mboga", "Kona Duka"), titles);

        // The nearby shops are also listed in a dialog over the map, taken as the latest dialog
        // shown.
        Dialog list = ShadowDialog.getLatestDialog();
        View shops = list.findViewById(R.id.recyclerViewOnMap);
        assertTrue(texts(shops).containsAll(List.of("Mama Mboga", "Mama Mboga Street", "Kona Duka", "Kona Duka Street")));
        row(shops, "Kona Duka").findViewById(R.id.buttonShopDetails).performClick();
        assertEquals(ShopViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Besides opening the shop page, the list's details button stores the chosen shop in
        // PrefManager.
        assertEquals("shopB", new PrefManager(app).getShopObject(Shop.class).getShopId());

        Marker mamaMboga = map[0].getMarkers().stream().filter(m -> m.getTitle().equals("Mama Mboga")).findFirst().get();
        // Clicking Mama Mboga's info window shows a toast with its name and starts the shop page;
        // that Intent is used below.
        map[0].clickInfoWindow(mamaMboga);
        Intent toShop = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopViewActivity.class.getName(), toShop.getComponent().getClassName());
        assertEquals("Mama Mboga", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.fabChangeRadius).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.changeLoc).performClick();
        settle();
        // Confirming the dialog without pressing add keeps 5.0, and the map still has its two
        // markers.
        assertEquals("5.0", new PrefManager(app).getRadiusInKm());
        assertEquals(2, map[0].getMarkers().size());

        // Built from the info-window Intent, so the page is Mama Mboga's.
        ShopViewActivity shopPage = Robolectric.buildActivity(ShopViewActivity.class, toShop).setup().get();
        settle();
        TabLayout tabs = shopPage.findViewById(R.id.tabs);
        assertEquals("Products", tabs.getTabAt(0).getText().toString());
        assertEquals("Services", tabs.getTabAt(1).getText().toString());
        View products = shopPage.findViewById(R.id.viewpager).findViewById(R.id.recyclerView);
        // shopA's two products, each with name and price, and the shop name; juice from shopB is
        // absent.
        assertEquals(Set.of("Soda 500ml", "KSh 60", "Bread", "KSh 55", "Mama Mboga"), new HashSet<>(texts(products)));
        tabs.getTabAt(1).select();
        settle();
        // The ViewPager's second child holds the Services page.
        View services = ((ViewPager) shopPage.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.recyclerView);
        assertEquals(List.of("Printing"), texts(services));
        click(services, "Printing");
        // Tapping a service on a shop's page dials that shop's stored phone number.
        assertEquals("tel:" + ShoppingData.doc("Shops/shopA").get("phone"), shadowOf(shopPage).getNextStartedActivity().getDataString());
    }

    /** The other way in: a shop handed over as extra_shop that has no products shows the empty page. */
    @Test
    public void shopPageFromExtraWithoutProductsShowsEmptyPage() {
        Shop empty = new Shop();
        empty.setShopId("shopC");
        empty.setName("Empty Kiosk");
        // The shop is passed directly as a Parcelable under EXTRA_SHOP; shopC has no products, so
        // the page shows its empty layout, and the activity title is the shop's name.
        ShopViewActivity shopPage = Robolectric.buildActivity(ShopViewActivity.class,
                new Intent(app, ShopViewActivity.class).putExtra(PrefManager.EXTRA_SHOP, empty)).setup().get();
        settle();
        ViewPager pager = shopPage.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, pager.findViewById(R.id.layout_empty).getVisibility());
        assertEquals("Empty Kiosk", shopPage.getTitle().toString());
    }

    /** The Services tab lists the services (a shop's own are those it offers); a service's nearby providers show with distance and dial on tap. */
    @Test
    public void servicesThenProvidersDial() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(2).select();
        settle();
        View services = home.findViewById(R.id.homeFrameLayout);
        RecyclerView grid = services.findViewById(R.id.recyclerView);
        // The grid holds three service entries; two are checked by name here and Printing after
        // the search.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(texts(grid).containsAll(List.of("Home Delivery", "Mobile Money")));
        List<String> offered = new ArrayList<>();
        // Asked directly of CommonRepository: shopA's own services are just printing, though shopB
        // also offers delivery.
        new CommonRepository().getAvailableServicesByShopId("shopA").observeForever(s -> s.forEach(service -> offered.add(service.getId())));
        settle();
        assertEquals(List.of("printing"), offered);
        ((SearchView) services.findViewById(R.id.searchView)).setQuery("print", false);
        settle();
        assertEquals(List.of("Printing"), texts(grid));
        click(grid, "Printing");
        Intent toProviders = shadowOf(home).getNextStartedActivity();
        // The service is passed as a Parcelable Services under "extra_service".
        assertEquals("printing", ((Services) toProviders.getParcelableExtra("extra_service")).getId());

        ServicesProvidersActivity providers = Robolectric.buildActivity(ServicesProvidersActivity.class, toProviders).setup().get();
        settle();
        assertEquals("Printing Services", providers.getSupportActionBar().getTitle().toString());
        View list = providers.findViewById(R.id.recyclerView);
        List<String> shown = texts(list);
        // Each provider row shows the shop name and "street - distance Km" with one decimal: 0.5
        // for Mama Mboga and 2.0 for Kona Duka.
        assertTrue(shown.toString(), shown.containsAll(List.of("Mama Mboga", "Mama Mboga Street - 0.5 Km", "Kona Duka", "Kona Duka Street - 2.0 Km")));
        // Nakuru Stores offers printing too but is out of range, so the radius filters providers
        // as well.
        assertTrue(!shown.contains("Nakuru Stores"));
        click(list, "Kona Duka");
        // Tapping a provider row starts ACTION_DIAL with that shop's phone number.
        Intent dial = shadowOf(providers).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ShoppingData.doc("Shops/shopB").get("phone"), dial.getDataString());

        // Started without an "extra_service", the activity shows an error toast and finishes at
        // once.
        ServicesProvidersActivity noService = Robolectric.buildActivity(ServicesProvidersActivity.class).setup().get();
        assertEquals("Sorry! Service error", ShadowToast.getTextOfLatestToast());
        assertTrue(noService.isFinishing());
    }
}
