/*
 * Drives the shop's order screens end to end under Robolectric against documents seeded through
 * ShopFixture, then checks the stored records each flow leaves behind. setUp signs in the owner
 * and plants one New order worth 300 with one item line, an open balance, a product stock record
 * and an income statement entry. Each test starts activities from the Intents the previous screen
 * fires, clicks through dialogs, calls idle() so pending work finishes, and reads the results back
 * with data() and docs(). The helpers at the end rebuild the order view from the stored order and
 * do the shared status-change steps.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.R;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.shop.adapters.PendingOrdersAdapter;
import com.quameria.loko.shop.fragments.UserOrderShippingDetailsFragment;
import com.quameria.loko.utils.PrefManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop's online orders, payments against them and handing one over to another user. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Document id of the seeded order; every order lookup and subcollection path below is built
     * from it.
     */
    private static final String PATH = "0_owner1";
    /**
     * Collection path of the shop's orders, keyed by OWNER; Items, ShopOrdersDetails and Timeline
     * hang under ORDER/PATH.
     */
    private static final String ORDER = "Orders/" + OWNER + "/ShopOrders";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before any plant call so each test's seeded documents are written after the reset.
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(OWNER, "+254722000111");
        // Stores the shop id in preferences, where the order screens read which shop's orders to
        // load.
        new PrefManager(app).setShopIdValue(OWNER);
        Map<String, Object> shop = new HashMap<>();
        shop.put("shopId", OWNER);
        shop.put("name", "Mama Mboga");
        shop.put("shopStatus", "Opened");
        // Count 5 and revenue 2000.0 are the totals the cancellation test expects to drop by one
        // order and its 300.
        shop.put("total_orders_count", 5);
        shop.put("total_orders_revenue", 2000.0);
        shop.put("propertyGeoPoint", new GeoPoint(-1.2833, 36.8167));
        plant("Shops", OWNER, shop);

        Map<String, Object> shipping = map("userId", "cust1", "fullName", "Peter Otieno", "phone", "0711222333",
                "address", "Kilimani", "apartmentName", "Sunrise Court", "houseNo", "B4", "userDeliveryLatLng", "-1.29,36.78");
        Map<String, Object> order = map("customerId", "cust1", "orderPath", PATH, "shopId", OWNER, "orderStatus", "New",
                "shopName", "Mama Mboga");
        order.put("orderDate", new Date());
        order.put("orderNumber", 0);
        order.put("noOfItems", 1);
        order.put("totalOrderAmount", 300.0);
        order.put("deliveryOption", true);
        order.put("userShippingData", shipping);
        order.put("isOrderCleared", false);
        // An open debt with nothing paid yet, so the row offers Pay and the payment test has a
        // balance of 300 to clear.
        order.put("orderHasDebt", true);
        plant(ORDER, PATH, order);
        Map<String, Object> item = map("id", "p1", "name", "Sugar 1kg", "price", "150", "buyingPrice", "120", "shop_id", OWNER);
        item.put("quantity", 2);
        // Quantity 2 is what a cancellation returns to stock: 10 + 2 = 12.
        plant(ORDER + "/" + PATH + "/Items", "p1", item);
        Map<String, Object> balance = map("customerName", "Peter Otieno", "customerPhoneNo", "0711222333",
                "paymentType", "Balance", "ordersDetailsId", "d1");
        balance.put("orderTotalAmount", 300.0);
        balance.put("orderBalance", 300.0);
        balance.put("orderBalanceDateTime", new Date());
        balance.put("isOrderCleared", false);
        balance.put("orderHasDebt", true);
        // The balance record the payment dialog opens from; after payment it gains the installment
        // fields checked in paymentClearsOrderBalance.
        plant(ORDER + "/" + PATH + "/ShopOrdersDetails", "d1", balance);
        Map<String, Object> product = map("id", "p1", "shop_id", OWNER);
        product.put("currentStock", 10);
        plant("Products", "p1", product);
        // Ties this revenue entry to the order through orderId, so cancelling removes it and the
        // IncomeStatement collection ends up empty.
        Map<String, Object> income = map("statement_id", "s1", "orderId", PATH);
        income.put("orderRevenue", 300.0);
        plant("Shops/" + OWNER + "/IncomeStatement", "s1", income);
    }

    /** The New tile lists the order; its view shows items and delivery details and moves it through each status. */
    @Test
    public void ordersMoveThroughEachStatus() {
        // setup() takes the activity through create, start and resume; idle() then lets the counts
        // load before they are read.
        Activity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        idle();
        assertEquals("1 Orders Received", text(orders, R.id.tvAllOrdersCount));
        assertEquals("1 Processed", text(orders, R.id.tvAllNewOrdersCount));
        assertEquals("No Orders Processed", text(orders, R.id.tvAllCompletedOrdersCount));
        orders.findViewById(R.id.layout_new_orders).performClick();
        // The New tile starts its list screen with type "New", and the test hands that same Intent
        // on to OrdersTypesActivity.
        Intent toList = shadowOf(orders).getNextStartedActivity();
        assertEquals("New", toList.getStringExtra("type"));

        View row = firstRow(Robolectric.buildActivity(OrdersTypesActivity.class, toList).setup().get());
        assertEquals("Order No #: 0", ((TextView) row.findViewById(R.id.txtOrderNo)).getText().toString());
        assertEquals("Peter Otieno", ((TextView) row.findViewById(R.id.customer_name_text)).getText().toString());
        row.findViewById(R.id.button_details).performClick();
        // The row's context is the list activity, so the activity it starts is read from that
        // activity's shadow.
        Intent toView = shadowOf((Activity) row.getContext()).getNextStartedActivity();
        assertEquals(OrderViewActivity.class.getName(), toView.getComponent().getClassName());

        OrderViewActivity view = Robolectric.buildActivity(OrderViewActivity.class, toView).setup().get();
        idle();
        RecyclerView items = view.findViewById(R.id.recyclerView);
        layout(items);
        assertEquals("Sugar 1kg", ((TextView) items.getChildAt(0).findViewById(R.id.txtProductName)).getText().toString());
        view.findViewById(R.id.btnDeliveryDetails).performClick();
        idle();
        // Assumes the delivery sheet is the only fragment on the view's manager.
        DialogFragment sheet = (DialogFragment) view.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet instanceof UserOrderShippingDetailsFragment);
        View details = sheet.requireView();
        assertEquals("Peter Otieno", ((TextView) details.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("Sunrise Court", ((TextView) details.findViewById(R.id.txtApartment)).getText().toString());
        // A one-slot array lets the async callback hand the map back, since a lambda can only
        // capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) details.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        assertEquals(new LatLng(-1.29, 36.78), map[0].getMarkers().get(0).getPosition());
        details.findViewById(R.id.btnOkay).performClick();
        idle();

        // The chooser's entries follow the current status: index 1 gives Waiting Delivery from New
        // and Delivery In Progress from Waiting Delivery, and index 2 then gives Completed.
        changeStatus(view, 1, "Waiting Delivery");
        // Each change closes the view, so the next step rebuilds it from the order as now stored.
        changeStatus(orderView(), 1, "Delivery In Progress");
        changeStatus(orderView(), 2, "Completed");
        // Once the order is Completed the status button is hidden.
        assertEquals(View.GONE, orderView().findViewById(R.id.orderBtn).getVisibility());
        // One Timeline entry is written per status change, three in all.
        assertEquals(3, docs(ORDER + "/" + PATH + "/Timeline").size());
        assertEquals(OWNER, data(ORDER, PATH).get("seller_id"));
    }

    /** The owner cancelling an order puts the stock back and takes the order out of the shop's totals and income. */
    @Test
    public void ownerCancellingOrderRestocksAndDeductsRevenue() {
        // Index 4 on a New order is Cancelled. The test then expects stock 10 + 2 = 12, count 5 −
        // 1 = 4 and revenue 2000.0 − 300.0 = 1700.0.
        changeStatus(orderView(), 4, "Cancelled");
        assertEquals(12L, data("Products", "p1").get("currentStock"));
        DocumentSnapshot movement = docs("StockMovement").get(0);
        assertEquals("RETURN_INWARD", movement.getString("movementType"));
        assertEquals(2L, movement.get("quantity"));
        assertEquals(4L, data("Shops", OWNER).get("total_orders_count"));
        assertEquals(1700.0, data("Shops", OWNER).get("total_orders_revenue"));
        assertTrue(docs("Shops/" + OWNER + "/IncomeStatement").isEmpty());
    }

    /** A joined member with admin rights may cancel, and the stock goes back as when the owner does. */
    @Test
    public void adminMemberCancellingRestocks() {
        // Signs staff1 in after setUp signed in the owner. The preferences still name OWNER's
        // shop, so staff1 acts on the same order.
        joinAsStaff(true);
        changeStatus(orderView(), 4, "Cancelled");
        assertEquals(12L, data("Products", "p1").get("currentStock"));
    }

    /** A joined member without admin rights may not cancel; the order stays as it was. */
    @Test
    public void memberWithoutAdminCannotCancel() {
        joinAsStaff(false);

        OrderViewActivity view = orderView();
        view.findViewById(R.id.orderBtn).performClick();
        // The cancel goes through the same chooser and confirmation steps as changeStatus. It does
        // not use that helper, which expects the status to change and the screen to close.
        pickItem(4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Permission Denied", latestDialogTitle());
        // Both the status and the stock (10, not 12) must be left untouched when the member lacks
        // admin rights.
        assertEquals("New", data(ORDER, PATH).get("orderStatus"));
        assertEquals(10L, data("Products", "p1").get("currentStock"));
    }

    /** An M-Pesa payment that covers the balance is recorded against the order, clears it and marks it paid with its reference; an unpaid order in the paid row's view reads Pay. */
    @Test
    public void paymentClearsOrderBalance() {
        // The Pay button sits on the order's row in the New list and starts the payment screen for
        // that order.
        View row = firstRow(ordersOfType("New"));
        row.findViewById(R.id.btn_pay).performClick();
        Intent toPay = shadowOf((Activity) row.getContext()).getNextStartedActivity();
        assertEquals(MyOrderPaymentActivity.class.getName(), toPay.getComponent().getClassName());

        MyOrderPaymentActivity pay = Robolectric.buildActivity(MyOrderPaymentActivity.class, toPay).setup().get();
        idle();
        RecyclerView list = pay.findViewById(R.id.recyclerView);
        layout(list);
        list.getChildAt(0).findViewById(R.id.buttonClearDebt).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Peter Otieno", input(dialog, R.id.inputLayoutCustomerName).getEditText().getText().toString());
        dialog.findViewById(R.id.checkboxMpesa).performClick();
        // Entering 300 against the 300 owed leaves 300 − 300 = 0.0 shown as the balance before
        // confirming.
        input(dialog, R.id.inputLayoutMpesaRefNo).getEditText().setText("QK12AB34");
        input(dialog, R.id.inputLayoutMpesaAmountReceived).getEditText().setText("300");
        assertEquals("0.0", ((TextView) dialog.findViewById(R.id.amount_balance)).getText().toString());
        input(dialog, R.id.inputLayoutRemarks).getEditText().setText("paid in full");
        dialog.findViewById(R.id.txtOk).performClick();
        idle();

        Map<String, Object> order = data(ORDER, PATH);
        assertEquals(true, order.get("isOrderCleared"));
        assertEquals(false, order.get("orderHasDebt"));
        // The owner is the signed-in user here, so the clearing seller recorded is OWNER.
        assertEquals(OWNER, order.get("orderClearedSeller_id"));
        assertEquals("QK12AB34", order.get("refNo"));
        Map<String, Object> installment = data(ORDER + "/" + PATH + "/ShopOrdersDetails", "d1");
        assertEquals(300.0, installment.get("balanceInstallment"));
        assertEquals(true, installment.get("hasBalanceInstallmentPaid"));
        DocumentSnapshot mpesa = null;
        for (DocumentSnapshot d : docs(ORDER + "/" + PATH + "/ShopOrdersDetails")) {
            // The M-Pesa payment is a separate record next to d1; it is found by its paymentType
            // because its document id is not fixed here.
            if ("Mpesa".equals(d.getString("paymentType"))) mpesa = d;
        }
        assertNotNull(mpesa);
        assertEquals("QK12AB34", mpesa.getString("mPesaRef"));
        assertEquals("300", mpesa.getString("mPesaAmountReceived"));
        assertEquals(0.0, mpesa.getDouble("orderBalance"), 0.0);
        // Remarks are kept in preferences rather than on the payment record.
        assertEquals("paid in full", new PrefManager(app).getRemarks());

        // Listing the New orders again shows the cleared order's row with CLEARED in place of a
        // reference number.
        View paidRow = firstRow(ordersOfType("New"));
        assertEquals("CLEARED", ((TextView) paidRow.findViewById(R.id.ref_no_text)).getText().toString());

        // Copies the now-cleared order under a second id without orderClearedSeller_id, giving the
        // list one paid and one unpaid row.
        Map<String, Object> unpaid = new HashMap<>(data(ORDER, PATH));
        unpaid.remove("orderClearedSeller_id");
        plant(ORDER, "1_" + OWNER, unpaid);
        RecyclerView both = (RecyclerView) firstRow(ordersOfType("New")).getParent();
        // Finds which visible row is the paid one by its button text; for example, if row 0 reads
        // Paid, paid is 0 and the unpaid order is at position 1.
        int paid = "Paid".equals(((TextView) both.getChildAt(0).findViewById(R.id.btn_pay)).getText().toString()) ? 0 : 1;
        RecyclerView.ViewHolder reused = both.getChildViewHolder(both.getChildAt(paid));
        ((PendingOrdersAdapter) both.getAdapter()).onBindViewHolder(reused, 1 - paid);
        assertEquals("Pay", ((TextView) reused.itemView.findViewById(R.id.btn_pay)).getText().toString());
    }

    /** A New order is handed over to the user with the given phone, with its items and payment records. */
    @Test
    public void orderIsHandedOverToAnotherUser() {
        plant("Users", "cust2", map("userId", "cust2", "fullName", "Mary Achieng", "phone", "0799000111"));
        OrdersTypesActivity list = ordersOfType("New");
        // The transfer dialog first looks up a user by the phone entered, then confirms the
        // handover with btn_commit_transfer.
        firstRow(list).findViewById(R.id.btn_order_transfer).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        input(dialog, R.id.inputLayoutUserPhoneNo).getEditText().setText("0799000111");
        input(dialog, R.id.inputLayoutNote).getEditText().setText("Deliver after 5pm");
        dialog.findViewById(R.id.btn_search).performClick();
        idle();
        // The search fills the confirmation text with the matched user's name and phone before the
        // transfer can be committed.
        assertTrue(((TextView) dialog.findViewById(R.id.finalInstructionDescTv)).getText().toString().contains("Mary Achieng - 0799000111"));
        dialog.findViewById(R.id.btn_commit_transfer).performClick();
        idle();

        Map<String, Object> target = data("Users", "cust2");
        // The receiving user gets a pending request: the order's path, a transfer flag and request
        // status 0.
        assertEquals(PATH, target.get("orderNumber"));
        assertEquals(true, target.get("transferRequest"));
        assertEquals(0L, target.get("requestStatus"));
        String transfer = "Users/cust2/OrderTransfer";
        assertEquals("Deliver after 5pm", data(transfer, PATH).get("orderTransferNote"));
        assertEquals("Sugar 1kg", data(transfer + "/" + PATH + "/OrderTransferItems", "p1").get("name"));
        // The payment record is copied under the same id d1 with its 300 balance, read back as a
        // long.
        assertEquals(300L, data(transfer + "/" + PATH + "/OrderTransferDetails", "d1").get("orderBalance"));
        assertEquals("Transfer Complete", latestDialogTitle());
    }

    /** Signs in staff1, who joined the shop with or without admin rights. */
    private static void joinAsStaff(boolean admin) {
        FirebaseAuth.signInAs("staff1", "+254733000222");
        Map<String, Object> inv = map("fullName", "Jane Wanjiku", "phoneNumber", "0733000222", "inv_uid", "inv1",
                "inv_firebase_uid", "staff1");
        inv.put("status_approval", 1);
        inv.put("admin", admin);
        plant("Shops/" + OWNER + "/UserInvitation", "inv1", inv);
    }

    /** Picks the status at index in the order view's chooser and confirms it; the screen closes once it is written. */
    private void changeStatus(OrderViewActivity view, int index, String status) {
        view.findViewById(R.id.orderBtn).performClick();
        assertEquals(status, pickItem(index));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(status, data(ORDER, PATH).get("orderStatus"));
        assertTrue(view.isFinishing());
    }

    /** The order view as the order list opens it, with the order as it now stands. */
    private OrderViewActivity orderView() {
        DocumentSnapshot[] doc = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection(ORDER).document(PATH).get().addOnSuccessListener(d -> doc[0] = d);
        // The get completes asynchronously, so doc[0] is only set once idle() has run the success
        // listener.
        idle();
        FullOrder order = doc[0].toObject(FullOrder.class);
        Intent start = new Intent(app, OrderViewActivity.class).putExtra("extra_user_order", order).putExtra("shopId", OWNER);
        OrderViewActivity view = Robolectric.buildActivity(OrderViewActivity.class, start).setup().get();
        idle();
        return view;
    }

    /**
     * Opens the list screen for one order type without idling; firstRow does the idling and layout
     * before reading rows.
     */
    private OrdersTypesActivity ordersOfType(String type) {
        Intent start = new Intent(app, OrdersTypesActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(OrdersTypesActivity.class, start).setup().get();
    }

    /**
     * Idles so the orders load, lays out the list, and returns the first visible row; this is null
     * if nothing loaded.
     */
    private static View firstRow(Activity list) {
        idle();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        layout(recycler);
        return recycler.getChildAt(0);
    }

    /**
     * Reads the title view of the most recent dialog, which is where the permission and transfer
     * results appear.
     */
    private static String latestDialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    /**
     * Fetches an input field's TextInputLayout from the dialog so callers can reach its EditText.
     */
    private static TextInputLayout input(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }
}
