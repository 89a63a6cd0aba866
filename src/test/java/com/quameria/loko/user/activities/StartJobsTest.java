/*
 * Drives the app's start-up screens under Robolectric by building each activity, clicking its
 * views and checking the Intent it starts next, then building the next activity from that Intent
 * so a flow is followed screen by screen. State shared between screens goes through PrefManager,
 * which the tests both write to set up a case and read to check what a screen stored. Each test
 * first calls FirebaseFirestore.reset(), signs out and grants fine location, so no test leans on
 * another's data or sign-in.
 */
package com.quameria.loko.user.activities;

import static com.quameria.loko.user.ShoppingData.doc;
import static com.quameria.loko.user.ShoppingData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quameria.loko.IntroActivity;
import com.quameria.loko.R;
import com.quameria.loko.user.fragments.CartOrdersFragment;
import com.quameria.loko.user.fragments.HomeFragment;
import com.quameria.loko.user.fragments.MyAccountFragment;
import com.quameria.loko.user.fragments.MyLocationFragment;
import com.quameria.loko.utils.PrefManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher to the home screen, its tabs, the terms pages and the push token. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(null, null);
        // Every test runs with this permission granted, so noFixShowsRetryThenLastLocation differs
        // from the first test only in having no fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The intro hands the opening link on; the location screen stores the fix and opens home with the link. */
    @Test
    public void introThenLocationFixOpensHomeWithLink() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-1.2864);
        fix.setLongitude(36.8172);
        // The fix becomes the GPS provider's last known location in the shadow LocationManager;
        // the stored location checked below shows LocationActivity read this value.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Uri link = Uri.parse("https://invites.example/join?shopId=shop1");

        // The VIEW Intent carries the link as its data, as an opening link would; the same Uri
        // must come out of the HomeActivity Intent two screens later.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        intro.findViewById(R.id.tv_skip).performClick();
        idle();
        Intent toLocation = shadowOf(intro).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), toLocation.getComponent().getClassName());
        // Skipping the intro also marks the first launch as done in PrefManager.
        assertFalse(new PrefManager(app).isFirstTimeLaunch());

        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, toLocation).setup().get();
        idle();
        // The fix is stored as "latitude,longitude" with no space: -1.2864 and 36.8172 give
        // "-1.2864,36.8172", the same form noFixShowsRetryThenLastLocation writes by hand.
        assertEquals("-1.2864,36.8172", new PrefManager(app).getUserLocalLocation());
        Intent toHome = shadowOf(location).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The link is carried from IntroActivity through LocationActivity to HomeActivity under
        // the "dynamicLinkData" extra and must still equal the parsed Uri.
        assertEquals(link, toHome.getParcelableExtra("dynamicLinkData"));
        // LocationActivity finishes after opening home, so it is not left on the back stack.
        assertTrue(location.isFinishing());
    }

    /** Without a fix: the error with Retry, and "use last location" once a location was stored before. */
    @Test
    public void noFixShowsRetryThenLastLocation() {
        // No last known location is set here, so the activity has no fix to use.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        idle();
        assertEquals(app.getString(R.string.txt_error_location_not_found),
                ((TextView) location.findViewById(R.id.text_view_message)).getText().toString());
        assertEquals(View.VISIBLE, location.findViewById(R.id.btn_retry).getVisibility());
        assertEquals(View.GONE, location.findViewById(R.id.btn_use_last_location).getVisibility());
        // Without a fix nothing is started; the user stays on the error page.
        assertNull(shadowOf(location).getNextStartedActivity());

        // Storing a location before Retry is what makes the "use last location" button appear;
        // until now it was GONE.
        new PrefManager(app).setUserLocalLocation("-1.2864,36.8172");
        location.findViewById(R.id.btn_retry).performClick();
        idle();
        assertEquals(View.VISIBLE, location.findViewById(R.id.btn_use_last_location).getVisibility());
        location.findViewById(R.id.btn_use_last_location).performClick();
        // Using the last location opens home directly, without a new fix.
        assertEquals(HomeActivity.class.getName(), shadowOf(location).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home opens on the home tab with the location sheet, stores the terms addresses; the tabs and account rows work. */
    @Test
    public void homeTabsAndAccountRows() {
        // Signed in and holding a stored FCM token, so the sign-out step below can show both being
        // cleared.
        FirebaseAuth.signInAs("uidA2", "254712345678");
        PrefManager prefs = new PrefManager(app);
        prefs.setUserFCMToken("tokenA2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // Opening home on its own stores both terms addresses in PrefManager;
        // termsAndPrivacyLoadStoredAddresses relies on this.
        assertEquals("https://www.backend.example/terms-of-service", prefs.getTermsOfService());
        assertEquals("https://www.backend.example/privacy-policy", prefs.getPrivacyPolicy());
        assertTrue(shown(home) instanceof HomeFragment);
        // The location sheet is a separate fragment next to the tab in content_frame, so it is
        // searched for among all fragments rather than through shown().
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyLocationFragment));

        home.findViewById(R.id.menu_item_cart_orders).performClick();
        idle();
        assertTrue(shown(home) instanceof CartOrdersFragment);
        home.findViewById(R.id.btnMyOrders).performClick();
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.menu_item_account).performClick();
        idle();
        assertTrue(shown(home) instanceof MyAccountFragment);
        home.findViewById(R.id.layout_terms).performClick();
        assertEquals(TermsOfService.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) home.findViewById(R.id.checkboxBtnMainPage)).performClick();
        // One click of the checkbox leaves isDefaultSellerPage() true.
        assertTrue(prefs.isDefaultSellerPage());
        assertEquals("Version 1.0", ((TextView) home.findViewById(R.id.txt_app_version)).getText().toString());

        home.findViewById(R.id.buttonSignOut).performClick();
        idle();
        // Signing out removes both the Firebase user and the stored FCM token.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(prefs.getUserFCMToken());
        home.findViewById(R.id.menu_item_sell).performClick();
        Intent signIn = shadowOf(home).getNextStartedActivity();
        assertEquals(PhoneNumberVerification.class.getName(), signIn.getComponent().getClassName());
        // The "signInVerify" extra must be 12; the default 0 given to getIntExtra makes a missing
        // extra fail the check.
        assertEquals(12, signIn.getIntExtra("signInVerify", 0));
    }

    /** The terms and privacy links of the sign-in screen load the addresses the Global Setting gave. */
    @Test
    public void termsAndPrivacyLoadStoredAddresses() {
        // Home is built only so it stores the terms and privacy addresses that the sign-in
        // screen's links then read; the activity itself is not kept.
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        PhoneNumberVerification verify = Robolectric.buildActivity(PhoneNumberVerification.class).setup().get();

        verify.findViewById(R.id.tvTermsOfService).performClick();
        // Each link starts an activity, which is built from the started Intent; its WebView's last
        // loaded URL must equal the stored address.
        TermsOfService terms = Robolectric.buildActivity(TermsOfService.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        assertEquals("https://www.backend.example/terms-of-service",
                shadowOf((WebView) terms.findViewById(R.id.webViewTerms)).getLastLoadedUrl());

        verify.findViewById(R.id.tvPrivacyPolicy).performClick();
        PrivatePolicy privacy = Robolectric.buildActivity(PrivatePolicy.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        assertEquals("https://www.backend.example/privacy-policy",
                shadowOf((WebView) privacy.findViewById(R.id.webViewPrivate)).getLastLoadedUrl());
    }

    /** A signed-in user's push token is saved under FCM/{uid}. */
    @Test
    public void signedInHomeSavesPushToken() {
        FirebaseAuth.signInAs("uidA9", "254712345678");
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // A one-slot array lets the success listener pass the token out of the lambda, which can
        // capture only effectively final locals.
        String[] token = new String[1];
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(t -> token[0] = t);
        idle();
        // The token document is keyed by the user's uid, and shop_id and user_uid both hold that
        // same uid.
        Map<String, Object> fcm = doc("FCM/uidA9");
        assertEquals(token[0], fcm.get("fcm_token"));
        assertEquals("uidA9", fcm.get("shop_id"));
        assertEquals("uidA9", fcm.get("user_uid"));
    }

    /**
     * Returns the fragment now in content_frame, that is the selected bottom tab, or null if none
     * has been added.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
