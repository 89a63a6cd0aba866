/*
 * Follows two links into HomeActivity and checks where each one leads. The staff invitation link
 * is made the way a shop owner shares it from InvitedMembersActivity and shown to resolve to
 * IntroActivity. It is then handed to HomeActivity, whose dialog leads to phone sign-in when
 * signed out and to SellActivity when signed in. The outlet link is followed signed out through
 * the phone and code dialogs until Shops/{uid} appears. The backend state held by the api rule is
 * then checked for the new uid. setUp starts each test signed out, with a named shop1 in the
 * store.
 */
package com.quameria.loko.user.activities;

import static com.quameria.loko.user.ShoppingData.doc;
import static com.quameria.loko.user.ShoppingData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.quameria.loko.IntroActivity;
import com.quameria.loko.LokoApiRule;
import com.quameria.loko.R;
import com.quameria.loko.shop.activities.InvitedMembersActivity;
import com.quameria.loko.shop.activities.SellActivity;
import com.quameria.loko.utils.PrefManager;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Links that HomeActivity receives (a staff invitation, an outlet to onboard). */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {
    /**
     * The rule provides the backend server whose state() the outlet test reads.
     */
    @Rule
    public LokoApiRule api = new LokoApiRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseFirestore.reset();
        // Signed out, so each link is followed from a session with no user.
        FirebaseAuth.signInAs(null, null);
        FirebaseFirestore.getInstance().collection("Shops").document("shop1").set(Map.of("name", "Mama Njeri Shop"));
        idle();
    }

    /** The link an owner shares opens the launcher, which hands its deep link on; the invitation dialog names the shop; Accept leads to sign-in, or to SellActivity when signed in. */
    @Test
    public void invitationAcceptLeadsToSignInOrSell() {
        // Opened as a browsable VIEW intent, the link must resolve to IntroActivity.
        Intent open = new Intent(Intent.ACTION_VIEW, sharedInvitationLink()).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(IntroActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        new PrefManager(app).setFirstTimeLaunch(false);
        // IntroActivity is started with the link; the activity it starts next carries the link as
        // dynamicLinkData, which the test passes to HomeActivity.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, open).setup().get();
        idle();
        // LocationActivity hands the link on to home as it is
        Intent link = new Intent(app, HomeActivity.class)
                .putExtra("dynamicLinkData", shadowOf(intro).getNextStartedActivity().<Uri>getParcelableExtra("dynamicLinkData"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        idle();
        // The dialog's message takes the shop's name from Shops/shop1.
        AlertDialog invitation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have received an invitation to join Mama Njeri Shop. Confirm Invitation?",
                ((TextView) invitation.findViewById(android.R.id.message)).getText().toString());
        // Accepting while signed out goes to phone verification instead of the shop.
        invitation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent signIn = shadowOf(home).getNextStartedActivity();
        assertEquals(PhoneNumberVerification.class.getName(), signIn.getComponent().getClassName());

        // The same link again, now for a signed-in staff member with a messaging token and
        // notification permission granted, so the notification checked below can be posted.
        FirebaseAuth.signInAs("uidStaff", "254722000111");
        new PrefManager(app).setUserFCMToken("tokenStaff");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting while signed in starts SellActivity and posts a notification titled Shop
        // Invitation.
        assertEquals(SellActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Shop Invitation", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
    }

    /** An outlet link, signed out: phone, texted code, then the outlet is joined to the backend and written to Shops/{uid}. */
    @Test
    public void outletLinkSignsInAndOnboardsOutlet() throws Exception {
        Intent link = new Intent(app, HomeActivity.class)
                .putExtra("dynamicLinkData", Uri.parse("https://invites.example/outlet?cid=1001&phone=0712345678"));
        // Signed out, so HomeActivity asks for a phone number first.
        Robolectric.buildActivity(HomeActivity.class, link).setup();
        idle();

        Dialog phoneDialog = shownWith(R.id.countryCodePicker);
        ((TextInputLayout) phoneDialog.findViewById(R.id.inputLayoutPhoneNumber)).getEditText().setText("712345678");
        String phone = ((CountryCodePicker) phoneDialog.findViewById(R.id.countryCodePicker)).getFullNumber();
        phoneDialog.findViewById(R.id.buttonVerifyPhoneNumber).performClick();
        idle();
        // The looper clock moves 15 seconds on so delayed work started by the verify click runs
        // before the code dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Dialog otpDialog = shownWith(R.id.otp_view);
        ((EditText) otpDialog.findViewById(R.id.otp_view)).setText(codeTextedTo(phone));
        otpDialog.findViewById(R.id.buttonVerifyPhoneNumber).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // A uid after the code click means sign-in finished.
        String uid = FirebaseAuth.getInstance().getUid();
        assertNotNull(uid);

        // The shop document isn't there after one idle, so the test polls. It runs up to 200
        // rounds, each sleeping 50 ms and advancing the looper 500 ms (about 10 s of real
        // waiting), and stops as soon as Shops/{uid} exists.
        Map<String, Object> shop = null;
        for (int i = 0; i < 200 && shop == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            shop = doc("Shops/" + uid);
        }
        assertNotNull("Shops/{uid} not written", shop);
        // The shop document carries the link's cid as outletId and the new uid as shopId, with
        // name and address filled in, opened and active.
        assertEquals("1001", shop.get("outletId"));
        assertEquals(uid, shop.get("shopId"));
        assertEquals("Mama Njeri Shop", shop.get("name"));
        assertEquals("Kenyatta Avenue, Nairobi", shop.get("address"));
        assertEquals("Opened", shop.get("shopStatus"));
        assertEquals(Boolean.TRUE, shop.get("active"));
        // The backend's first outlet is now tied to the same uid through firebaseid.
        JsonObject outlet = api.server.state().getAsJsonArray("outlets").get(0).getAsJsonObject();
        assertEquals(uid, outlet.get("firebaseid").getAsString());
        idle();
        // One more idle lets the FCM document land, linking the uid to its shop.
        assertEquals(uid, doc("FCM/" + uid).get("shop_id"));
    }

    /** The link that shop1's owner shares from the invited members for a new invitation. */
    private Uri sharedInvitationLink() {
        // Builds the link as shop1's owner: signed in as shop1, with shop1 as the current shop,
        // and a pending invitation (status_approval -2) for the list to show.
        FirebaseAuth.signInAs("shop1", "254711000222");
        new PrefManager(app).setShopIdValue("shop1");
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // This set replaces the setUp document with a fuller shop, keeping the same name.
        db.collection("Shops").document("shop1").set(Map.of("shopId", "shop1", "name", "Mama Njeri Shop", "phone", "0711000222",
                "propertyGeoPoint", new GeoPoint(-1.28, 36.82)));
        db.collection("Shops/shop1/UserInvitation").document("inv1").set(Map.of("inv_uid", "inv1", "fullName", "Jane Wanjiku",
                "phoneNumber", "0733000222", "status_approval", -2));
        // A text/plain ACTION_SEND handler is registered so the share has a target to resolve to.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.messages";
        sharer.activityInfo.name = "ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        InvitedMembersActivity members = Robolectric.buildActivity(InvitedMembersActivity.class).setup().get();
        idle();
        RecyclerView list = members.findViewById(R.id.recViewInvitedUsers);
        // The list is measured and laid out at phone size so its first row exists to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.changeStatusButton).performClick();
        idle();
        // The started activity is a chooser wrapping the share intent; the link is the last line
        // of the shared text.
        String text = shadowOf(members).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Signs out again so the link is followed from a signed-out state.
        FirebaseAuth.signInAs(null, null);
        return Uri.parse(text.substring(text.lastIndexOf('\n') + 1));
    }

    /**
     * Returns the first shown dialog that is still showing and holds the view, so dismissed
     * dialogs are skipped.
     */
    private static Dialog shownWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        throw new AssertionError("no dialog showing view " + viewId);
    }

    /**
     * Reads the code stored for the phone in LokoAuthenticate; the idle lets the query's listener
     * run before code[0] is returned.
     */
    private static String codeTextedTo(String phone) {
        String[] code = new String[1];
        FirebaseFirestore.getInstance().collection("LokoAuthenticate").whereEqualTo("phoneNumber", phone).get()
                .addOnSuccessListener(q -> code[0] = q.getDocuments().get(0).getString("otpCode"));
        idle();
        return code[0];
    }
}
