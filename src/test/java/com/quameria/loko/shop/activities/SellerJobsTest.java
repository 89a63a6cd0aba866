/*
 * Robolectric tests for the seller side: the sell area's totals and shop open/close, creating or
 * joining a shop, saving and deleting the shop account, inviting and approving a member, and the
 * KPI web page. setUp calls FirebaseFirestore.reset, signs in as OWNER and plants OWNER's shop
 * (phone 0722000111) and FCM document, so each test starts from the same shop. Tests switch users
 * mid-way with FirebaseAuth.signInAs, and screens started by one activity are built from the
 * intents Robolectric recorded. Results are passed back by hand with receiveResult. joinWithPhone
 * and refusedWithPhone share the steps of typing a phone and tapping join but assert opposite
 * outcomes, invitation builds invitation documents with a chosen status_approval code, and pick
 * drives list dialogs through ShopFixture.pickItem.
 */
package com.quameria.loko.shop.activities;

import static com.quameria.loko.shop.activities.ShopFixture.OWNER;
import static com.quameria.loko.shop.activities.ShopFixture.data;
import static com.quameria.loko.shop.activities.ShopFixture.docs;
import static com.quameria.loko.shop.activities.ShopFixture.idle;
import static com.quameria.loko.shop.activities.ShopFixture.layout;
import static com.quameria.loko.shop.activities.ShopFixture.map;
import static com.quameria.loko.shop.activities.ShopFixture.pickItem;
import static com.quameria.loko.shop.activities.ShopFixture.plant;
import static com.quameria.loko.shop.activities.ShopFixture.text;
import static com.quameria.loko.shop.activities.ShopFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.R;
import com.quameria.loko.user.activities.HomeActivity;
import com.quameria.loko.user.activities.PhoneNumberVerification;
import com.quameria.loko.utils.PrefManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seller area, creating/joining a shop, the shop account, staff, the KPI page. */
@RunWith(RobolectricTestRunner.class)
public class SellerJobsTest {
    /**
     * Shared by PrefManager reads, intents and the package manager setup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the store before planting, so no document from an earlier test remains.
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(OWNER, "+254722000111");
        Map<String, Object> shop = new HashMap<>();
        shop.put("shopId", OWNER);
        shop.put("name", "Mama Mboga");
        shop.put("phone", "0722000111");
        shop.put("address", "Moi Avenue");
        shop.put("shopStatus", "Opened");
        shop.put("active", true);
        // These totals appear on the sell screen as "4 Sales", "KSh 2,500.00", "2 Orders" and "KSh
        // 800.50".
        shop.put("total_sales_count", 4);
        shop.put("total_sales_revenue", 2500.0);
        shop.put("total_orders_count", 2);
        shop.put("total_orders_revenue", 800.5);
        // The account form shows this point as "-1.2833, 36.8167".
        shop.put("propertyGeoPoint", new GeoPoint(-1.2833, 36.8167));
        plant("Shops", OWNER, shop);
        // OWNER's FCM document names OWNER's own shop.
        plant("FCM", OWNER, map("fcm_token", "t-owner", "shop_id", OWNER, "user_uid", OWNER));
    }

    /** The seller area shows the shop's totals; Close and Open write the shop's status; leaving the tab before the shop is read again is harmless. */
    @Test
    public void sellAreaShowsTotalsAndOpensAndClosesShop() {
        // The controller is kept so the screen can be paused and resumed later in the test.
        ActivityController<SellActivity> controller = Robolectric.buildActivity(SellActivity.class).setup();
        SellActivity sell = controller.get();
        idle();
        assertEquals("4 Sales", text(sell, R.id.txtTotalSales));
        assertEquals("KSh 2,500.00", text(sell, R.id.txtRevenue));
        assertEquals("2 Orders", text(sell, R.id.txtTotalOrders));
        assertEquals("KSh 800.50", text(sell, R.id.txtOrdersRevenue));
        assertEquals(View.VISIBLE, sell.findViewById(R.id.nested_scroll_view).getVisibility());

        // Closing writes "Closed", shows the open-shop layout and hides the shop's scroll view;
        // opening reverses both.
        sell.findViewById(R.id.cardCloseShop).performClick();
        idle();
        assertEquals("Closed", data("Shops", OWNER).get("shopStatus"));
        assertEquals(View.VISIBLE, sell.findViewById(R.id.layoutOpenShop).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.nested_scroll_view).getVisibility());

        sell.findViewById(R.id.cardOpenShop).performClick();
        idle();
        assertEquals("Opened", data("Shops", OWNER).get("shopStatus"));
        assertEquals(View.VISIBLE, sell.findViewById(R.id.nested_scroll_view).getVisibility());

        // Nothing is asserted after this: the test passes if switching tabs while the resumed
        // screen is still reading the shop throws nothing.
        controller.pause().resume();
        sell.<BottomNavigationView>findViewById(R.id.bottomNavigationView).setSelectedItemId(R.id.menu_item_account);
        sell.getSupportFragmentManager().executePendingTransactions();
        idle();
    }

    /** CreateNewShop leads to ShopOptions; joining a shop there hands RESULT_OK back, which shows Proceed. */
    @Test
    public void createNewShopLeadsToOptionsAndJoiningShowsProceed() {
        Activity create = Robolectric.buildActivity(CreateNewShop.class).setup().get();
        create.findViewById(R.id.btnCreateShop).performClick();
        Intent toOptions = shadowOf(create).getNextStartedActivity();
        assertEquals(ShopOptions.class.getName(), toOptions.getComponent().getClassName());
        // CreateNewShop finishes itself after starting ShopOptions.
        assertTrue(create.isFinishing());

        // staff1's FCM document first names their own uid as shop, so the later change to OWNER
        // shows the join wrote it.
        FirebaseAuth.signInAs("staff1", "+254733000222");
        plant("FCM", "staff1", map("fcm_token", "t-staff", "shop_id", "staff1", "user_uid", "staff1"));
        plant("Shops/" + OWNER + "/UserInvitation", "inv1", invitation("inv1", 0));
        ShopOptions options = Robolectric.buildActivity(ShopOptions.class, toOptions).setup().get();
        options.findViewById(R.id.joinShopCard).performClick();
        // ShopOptions starts JoinShopActivity for a result.
        Intent toJoin = shadowOf(options).getNextStartedActivityForResult().intent;
        assertEquals(JoinShopActivity.class.getName(), toJoin.getComponent().getClassName());

        JoinShopActivity join = Robolectric.buildActivity(JoinShopActivity.class, toJoin).setup().get();
        // With the invitation at -1 the join is refused and the status stays -1; set back to 0,
        // the same phone joins.
        plant("Shops/" + OWNER + "/UserInvitation", "inv1", invitation("inv1", -1));
        refusedWithPhone(join, "+254722000111");
        assertEquals(-1L, data("Shops/" + OWNER + "/UserInvitation", "inv1").get("status_approval"));
        plant("Shops/" + OWNER + "/UserInvitation", "inv1", invitation("inv1", 0));
        // This join uses +254722000111, while invitedMemberJoinsAndWorksInShop joins with
        // 0722000111; both forms succeed.
        joinWithPhone(join, "+254722000111");
        // A successful join stores OWNER as the shop id in PrefManager and in staff1's FCM
        // document, then opens SellActivity.
        assertEquals(OWNER, new PrefManager(app).getShopIdValue());
        assertEquals(OWNER, data("FCM", "staff1").get("shop_id"));
        assertEquals(SellActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());

        // Passing the join's result code back to ShopOptions shows Proceed and hides the create
        // layout.
        shadowOf(options).receiveResult(toJoin, shadowOf(join).getResultCode(), null);
        assertEquals(View.VISIBLE, options.findViewById(R.id.proceedShopLayout).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.createShopLayout).getVisibility());
    }

    /** A new shop's profile, type, picked location and return policy are saved to Shops/{uid} with its geo place. */
    @Test
    public void shopAccountSavesNewShopProfile() {
        // owner2 has no shop document yet, so the account screen opens empty and hides delete.
        FirebaseAuth.signInAs("owner2", "+254744000333");
        // The location button takes this stored "lat,lng" string, which is saved as GeoPoint(-1.3,
        // 36.8).
        new PrefManager(app).setUserLocalLocation("-1.3,36.8");
        ShopOptions options = Robolectric.buildActivity(ShopOptions.class).setup().get();
        options.findViewById(R.id.createShopCard).performClick();
        Intent toAccount = shadowOf(options).getNextStartedActivityForResult().intent;
        // ShopOptions passes the signed-in uid to the account screen as firebaseUserId.
        assertEquals("owner2", toAccount.getStringExtra("firebaseUserId"));

        ShopAccountActivity account = Robolectric.buildActivity(ShopAccountActivity.class, toAccount).setup().get();
        idle();
        assertEquals(View.GONE, account.findViewById(R.id.buttonDeleteAccount).getVisibility());
        type(account, R.id.inputLayoutShopName, "Duka Bora");
        type(account, R.id.inputLayoutShopPhone, "0744000333");
        type(account, R.id.inputLayoutShopEmail, "bora@example.com");
        type(account, R.id.inputLayoutShopPassword, "duka2024");
        type(account, R.id.inputLayoutShopMpesa, "0744000333");
        type(account, R.id.inputLayoutShopDeliveryFee, "100");
        type(account, R.id.inputLayoutDeliveryContact, "0711000444");
        type(account, R.id.inputLayoutAddress, "Kenyatta Avenue");
        // The second shop type is picked, and its label is later expected as shopType.name.
        String typeName = pick(account, R.id.buttonType, 1);
        account.findViewById(R.id.buttonLocation).performClick();
        idle();
        // The return policy radio is ticked before the return option, reason and duration are
        // picked.
        account.findViewById(R.id.radioBtnReturnPolicy).performClick();
        // The second return option is stored as "exchange".
        pick(account, R.id.buttonReturnOption, 1);
        pick(account, R.id.buttonReturnReason, 0);
        pick(account, R.id.buttonDuration, 0);
        // The duration typed as "7" is stored as the number 7.
        type(account, R.id.inputLayoutDuration, "7");
        account.findViewById(R.id.buttonSave).performClick();
        idle();

        Map<String, Object> saved = data("Shops", "owner2");
        assertEquals("Duka Bora", saved.get("name"));
        assertEquals("0744000333", saved.get("mpesaPhoneNumber"));
        assertEquals("100", saved.get("deliveryFee"));
        // The saved password must contain ":" and must not contain the typed text.
        String password = (String) saved.get("shopPassword");
        assertTrue(password, password.contains(":") && !password.contains("duka2024"));
        assertEquals(typeName, ((Map<?, ?>) saved.get("shopType")).get("name"));
        assertEquals(new GeoPoint(-1.3, 36.8), saved.get("propertyGeoPoint"));
        // The point is saved under both propertyGeoPoint and "l", and "g" must be present.
        assertEquals(new GeoPoint(-1.3, 36.8), saved.get("l"));
        assertNotNull(saved.get("g"));
        assertEquals("exchange", saved.get("returnOption"));
        assertEquals(7L, saved.get("returnDuration"));
        assertEquals("Shop Saved", ShadowToast.getTextOfLatestToast());
        // Saving sets RESULT_OK, and passing that back to ShopOptions shows Proceed.
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());

        shadowOf(options).receiveResult(toAccount, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, options.findViewById(R.id.proceedShopLayout).getVisibility());
    }

    /** An existing shop fills the form; deleting it asks for the phone again and then removes it. */
    @Test
    public void shopAccountDeletesShopAfterPhoneReverification() {
        // Opening with OWNER's uid loads the planted shop into the form.
        Intent start = new Intent(app, ShopAccountActivity.class).putExtra("firebaseUserId", OWNER);
        ShopAccountActivity account = Robolectric.buildActivity(ShopAccountActivity.class, start).setup().get();
        idle();
        assertEquals("Mama Mboga", ((TextInputLayout) account.findViewById(R.id.inputLayoutShopName)).getEditText().getText().toString());
        assertEquals("-1.2833, 36.8167", text(account, R.id.buttonLocation));

        // Confirming delete only starts phone verification, with deleteAccVerify 17; the shop
        // document still exists until verification returns.
        account.findViewById(R.id.buttonDeleteAccount).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent verify = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(PhoneNumberVerification.class.getName(), verify.getComponent().getClassName());
        assertEquals(17, verify.getIntExtra("deleteAccVerify", 0));
        assertNotNull(data("Shops", OWNER));

        // A RESULT_OK from verification removes the shop and opens HomeActivity.
        shadowOf(account).receiveResult(verify, Activity.RESULT_OK, null);
        idle();
        assertNull(data("Shops", OWNER));
        assertEquals(HomeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /** The owner invites a member from the shop account's menu and approves them; the member joins with the shop's phone and then works in the shop. */
    @Test
    public void invitedMemberJoinsAndWorksInShop() {
        SellActivity seller = Robolectric.buildActivity(SellActivity.class).setup().get();
        idle();
        // The my-store card opens the account screen for the owner's shop, titled "My Shop".
        seller.findViewById(R.id.card_my_store).performClick();
        Intent toAccount = shadowOf(seller).getNextStartedActivity();
        ShopAccountActivity account = Robolectric.buildActivity(ShopAccountActivity.class, toAccount).setup().get();
        assertEquals("My Shop", account.getSupportActionBar().getTitle());
        shadowOf(account).clickMenuItem(R.id.action_invite_user);
        InviteUserActivity invite = Robolectric.buildActivity(InviteUserActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        type(invite, R.id.inputLayoutFullName, "Jane Wanjiku");
        type(invite, R.id.inputLayoutPhone, "0733000222");
        // Admin is ticked and then unticked, so the invitation is saved with admin false.
        invite.findViewById(R.id.checkboxUser).performClick();
        invite.findViewById(R.id.checkboxAdmin).performClick();
        invite.findViewById(R.id.checkboxAdmin).performClick();
        invite.findViewById(R.id.btnProceed).performClick();
        idle();
        // One invitation is written, with inv_uid equal to its own document id and status_approval
        // -2.
        List<DocumentSnapshot> invitations = docs("Shops/" + OWNER + "/UserInvitation");
        assertEquals(1, invitations.size());
        String invId = invitations.get(0).getId();
        assertEquals(invId, invitations.get(0).getString("inv_uid"));
        assertEquals(-2L, invitations.get(0).get("status_approval"));
        assertEquals(false, invitations.get(0).get("admin"));
        Intent toMembers = shadowOf(invite).getNextStartedActivity();
        assertEquals(InvitedMembersActivity.class.getName(), toMembers.getComponent().getClassName());

        // Registers a handler for a plain-text ACTION_SEND, so the share started on approval
        // resolves in Robolectric's package manager.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.messages";
        sharer.activityInfo.name = "ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        InvitedMembersActivity members = Robolectric.buildActivity(InvitedMembersActivity.class, toMembers).setup().get();
        idle();
        RecyclerView list = members.findViewById(R.id.recViewInvitedUsers);
        // Lays out the list so its first child exists before getChildAt reads it.
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Jane Wanjiku", ((TextView) row.findViewById(R.id.empName)).getText().toString());
        // The first status tap moves -2 to -1 and starts a share chooser whose text holds the shop
        // name and the URL-encoded "shopId=" + OWNER.
        row.findViewById(R.id.changeStatusButton).performClick();
        idle();
        assertEquals(-1L, data("Shops/" + OWNER + "/UserInvitation", invId).get("status_approval"));
        Intent share = shadowOf(members).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String shareText = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shareText, shareText.contains("Mama Mboga") && shareText.contains("shopId%3D" + OWNER));
        // The list is laid out again after the update, and the second tap moves -1 to 0.
        layout(list);
        list.getChildAt(0).findViewById(R.id.changeStatusButton).performClick();
        idle();
        assertEquals(0L, data("Shops/" + OWNER + "/UserInvitation", invId).get("status_approval"));

        // A user without an invitation is refused with the shop's phone, and the invitation stays
        // at 0.
        FirebaseAuth.signInAs("stranger", "+254700000999");
        refusedWithPhone(Robolectric.buildActivity(JoinShopActivity.class).setup().get(), "0722000111");
        assertEquals(0L, data("Shops/" + OWNER + "/UserInvitation", invId).get("status_approval"));

        FirebaseAuth.signInAs("staff1", "+254733000222");
        plant("FCM", "staff1", map("fcm_token", "t-staff", "shop_id", "staff1", "user_uid", "staff1"));
        JoinShopActivity join = Robolectric.buildActivity(JoinShopActivity.class).setup().get();
        // staff1 joins with the shop's phone, and the invitation becomes 1 with staff1's uid
        // attached.
        joinWithPhone(join, "0722000111");
        Map<String, Object> joined = data("Shops/" + OWNER + "/UserInvitation", invId);
        assertEquals(1L, joined.get("status_approval"));
        assertEquals("staff1", joined.get("inv_firebase_uid"));

        // The joined member's sell screen shows the owner's shop totals with the uninvited message
        // hidden.
        SellActivity sell = Robolectric.buildActivity(SellActivity.class).setup().get();
        idle();
        assertEquals("4 Sales", text(sell, R.id.txtTotalSales));
        assertEquals(View.VISIBLE, sell.findViewById(R.id.nested_scroll_view).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.uninvitedUserTV).getVisibility());
    }

    /** A member whose approval was withdrawn (-1) sees the "uninvited" message instead of the shop. */
    @Test
    public void withdrawnMemberSeesUninvitedMessage() {
        FirebaseAuth.signInAs("staff1", "+254733000222");
        // staff1's FCM document already points at OWNER's shop, and their invitation is at -1.
        plant("FCM", "staff1", map("fcm_token", "t-staff", "shop_id", OWNER, "user_uid", "staff1"));
        Map<String, Object> inv = invitation("inv1", -1);
        inv.put("inv_firebase_uid", "staff1");
        plant("Shops/" + OWNER + "/UserInvitation", "inv1", inv);

        SellActivity sell = Robolectric.buildActivity(SellActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, sell.findViewById(R.id.uninvitedUserTV).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.nested_scroll_view).getVisibility());
    }

    /** The KPI page loads the address it is given, with JavaScript on. */
    @Test
    public void kpiPageLoadsGivenUrl() {
        // The address comes in through the "url" extra and must be loaded unchanged with
        // JavaScript enabled.
        String url = "https://kpi.example/dashboard?shop=" + OWNER;
        Intent start = new Intent(app, KPIWebViewActivity.class).putExtra("url", url);
        Activity kpi = Robolectric.buildActivity(KPIWebViewActivity.class, start).setup().get();
        WebView web = kpi.findViewById(R.id.webViewKPI);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    /**
     * Types the phone, taps join and expects the success toast and RESULT_OK.
     */
    private static void joinWithPhone(JoinShopActivity join, String phone) {
        type(join, R.id.inputLayoutShopPhone, phone);
        join.findViewById(R.id.btnJoinShop).performClick();
        idle();
        assertEquals("Phone Number Verified Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
    }

    /**
     * Types the phone, taps join and expects the refusal dialog and RESULT_CANCELED.
     */
    private static void refusedWithPhone(JoinShopActivity join, String phone) {
        type(join, R.id.inputLayoutShopPhone, phone);
        join.findViewById(R.id.btnJoinShop).performClick();
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Sorry, You are not invited to join this shop", message.getText().toString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(join).getResultCode());
    }

    /**
     * Builds an invitation for Jane Wanjiku on 0733000222, non-admin, with the given id as inv_uid
     * and the given status_approval code.
     */
    private static Map<String, Object> invitation(String id, int status) {
        Map<String, Object> inv = map("fullName", "Jane Wanjiku", "phoneNumber", "0733000222", "inv_uid", id);
        inv.put("status_approval", status);
        inv.put("admin", false);
        return inv;
    }

    /** Taps the button that opens a list dialog and picks an item; returns the item's text. */
    private static String pick(Activity screen, int button, int item) {
        // After the pick, the button's own text must show the picked label.
        screen.findViewById(button).performClick();
        String label = pickItem(item);
        assertEquals(label, text(screen, button));
        return label;
    }
}
