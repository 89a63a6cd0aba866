/*
 * Runs the customer's order screens against a seeded in-memory Firestore and Auth:
 * MyOrdersActivity, MyOrderViewActivity, order transfer requests, and the RatingFragment shown by
 * HomeActivity. setUp seeds two shops and three products with a stock of 10 each. The order helper
 * signs a customer in and submits a cart through UserRepository, so each test starts from real
 * order documents. The transfer helper writes the documents a shop handover produces for cust1.
 * The tests then drive the screens with clicks and dialog presses and check the stored documents
 * afterwards.
 */
package com.quameria.loko.user.activities;

import static com.quameria.loko.user.ShoppingData.click;
import static com.quameria.loko.user.ShoppingData.doc;
import static com.quameria.loko.user.ShoppingData.docs;
import static com.quameria.loko.user.ShoppingData.idle;
import static com.quameria.loko.user.ShoppingData.product;
import static com.quameria.loko.user.ShoppingData.settle;
import static com.quameria.loko.user.ShoppingData.shop;
import static com.quameria.loko.user.ShoppingData.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.quameria.loko.R;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.UserShippingData;
import com.quameria.loko.shop.activities.MyOrderPaymentActivity;
import com.quameria.loko.shop.activities.OrdersTypesActivity;
import com.quameria.loko.user.fragments.RatingFragment;
import com.quameria.loko.user.repository.UserRepository;
import com.quameria.loko.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** My orders (list, view, cancel), an order handed over to me, rating a bought item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a long screen shows whole lists
public class MyOrdersJobsTest {
    /**
     * Shared by the permission grant and PrefManager writes in rateBoughtItems.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used by the helpers and tests to write straight into the store, bypassing the screens under
     * test.
     */
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void setUp() {
        // Clears every document left by the previous test before seeding, so order numbers and
        // shop totals start fresh.
        FirebaseFirestore.reset();
        shop("shopA", "Mama Mboga", -1.2900, 36.8200);
        shop("shopB", "Kona Duka", -1.2700, 36.8100);
        // The price and buying price are strings, as CartItem holds them: soda sells at 60 and
        // costs 30, bread sells at 55 and costs 45, juice sells at 120 and costs 80.
        product("soda", "shopA", "Mama Mboga", "beverages", "Soda 500ml", "60", "30", 10, -1.2900, 36.8200);
        product("bread", "shopA", "Mama Mboga", "bakery", "Bread", "55", "45", 10, -1.2900, 36.8200);
        product("juice", "shopB", "Kona Duka", "beverages", "Mango Juice", "120", "80", 10, -1.2700, 36.8100);
        // Lets the seeding writes land before any test reads them back.
        idle();
    }

    /** Checks out the products (id, quantity, ...) as the signed-in customer, through UserRepository.submitOrder. */
    private void order(String customer, String name, String... idAndQuantity) {
        FirebaseAuth.signInAs(customer, "07" + Math.abs(customer.hashCode() % 100000000));
        List<CartItem> cart = new ArrayList<>();
        // The varargs alternate id and quantity, so the step is two; an odd-length list would read
        // past the end at idAndQuantity[i + 1].
        for (int i = 0; i < idAndQuantity.length; i += 2) {
            // Each cart line copies its name, shop and prices from the seeded product document, so
            // a product id not seeded in setUp yields a null map.
            Map<String, Object> p = doc("Products/" + idAndQuantity[i]);
            CartItem item = new CartItem();
            item.setId(idAndQuantity[i]);
            item.setName((String) p.get("name"));
            item.setShop_id((String) p.get("shop_id"));
            item.setShop_name((String) p.get("shop_name"));
            item.setPrice((String) p.get("price"));
            item.setBuyingPrice((String) p.get("buyingPrice"));
            item.setQuantity(Integer.parseInt(idAndQuantity[i + 1]));
            cart.add(item);
        }
        UserShippingData me = new UserShippingData();
        me.setUserId(customer);
        me.setFullName(name);
        me.setPhone("07" + Math.abs(customer.hashCode() % 100000000));
        // A cart may span shops; the first test expects it split into one order document per shop,
        // named like "0_shopA" and "0_shopB".
        new UserRepository().submitOrder(cart, me, false);
        // Waits for the order writes to finish, because tests read the order documents right after
        // this call.
        settle();
    }

    /** Hands shopA's order over to cust1, writing what OrdersTypesActivity's transfer writes. */
    private void transfer(String orderPath, String note) {
        // The source is always shopA's order, and the destination always lives under cust1,
        // whatever customer placed it.
        String from = "Orders/shopA/ShopOrders/" + orderPath;
        String to = "Users/cust1/OrderTransfer/" + orderPath;
        Map<String, Object> order = doc(from);
        order.put("orderTransferNote", note);
        db.collection("Users/cust1/OrderTransfer").document(orderPath).set(order);
        // Subcollections are copied under new names: Items become OrderTransferItems and
        // ShopOrdersDetails become OrderTransferDetails.
        docs(from + "/Items").forEach((id, item) -> db.collection(to + "/OrderTransferItems").document(id).set(item));
        docs(from + "/ShopOrdersDetails").forEach((id, d) -> db.collection(to + "/OrderTransferDetails").document(id).set(d));
        db.collection("Users").document("cust1").set(Map.of("orderNumber", orderPath, "transferRequest", true, "requestStatus", 0), SetOptions.merge());
        idle();
    }

    /**
     * Assumes the most recent dialog is an AlertDialog that has the given button, such as
     * DialogInterface.BUTTON_POSITIVE; settle then lets the writes the button starts complete.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    /** My orders listed; a completed one has no cancel; the new one shows its items (no offer part when they have none) and payment, and cancelling it restocks and reverses the shop's totals. */
    @Test
    public void listViewAndCancelNewOrder() {
        // Soda and bread are both shopA products, so this yields one shopA order of two lines,
        // totalling 2 × 60 + 1 × 55 = 175.
        order("cust1", "Wanjiru", "soda", "2", "bread", "1");
        order("cust1", "Wanjiru", "juice", "3");
        db.collection("Orders/shopB/ShopOrders").document("0_shopB").update(Map.of("orderStatus", "Completed"));
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        settle();
        View list = orders.findViewById(R.id.recyclerView);
        // "Items: 2" is the two-line shopA order and "Items: 1" is the one-line juice order.
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Mama Mboga", "Kona Duka", "New", "Completed", "Items: 2", "Items: 1")));

        click(list, "Kona Duka");
        // The row click starts MyOrderViewActivity, which is then built from the exact intent the
        // list sent.
        MyOrderViewActivity done = Robolectric.buildActivity(MyOrderViewActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(texts(done.findViewById(R.id.mainOrderViewFrameLayout)).contains("Mango Juice"));
        assertEquals(View.GONE, done.findViewById(R.id.cardDeliverOrder).getVisibility());

        click(list, "Mama Mboga");
        MyOrderViewActivity view = Robolectric.buildActivity(MyOrderViewActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        settle();
        List<String> shown = texts(view.findViewById(R.id.mainOrderViewFrameLayout));
        // "175.0" is the shopA total worked out above, and the shop's phone is read from its
        // seeded document rather than written here.
        assertTrue(shown.toString(), shown.containsAll(List.of("Order", "Payments", "Order # 0", "Soda 500ml", "2 item(s)", "Bread", "1 item(s)", doc("Shops/shopA").get("phone"), "175.0", "Balance")));
        assertTrue(shown.toString(), shown.stream().noneMatch(text -> text.contains("Offer") || text.equals("Free item")));
        view.findViewById(R.id.cardDeliverOrder).performClick();
        // Lets the cancel confirmation come up, so press finds it as the latest dialog.
        idle();
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Cancelled", doc("Orders/shopA/ShopOrders/0_shopA").get("orderStatus"));
        assertTrue(docs("Orders/shopA/ShopOrders/0_shopA/Timeline").values().stream().anyMatch(t -> "Cancelled".equals(t.get("message"))));
        // One RETURN_INWARD movement is expected per cancelled line: soda and bread.
        assertEquals(2, docs("StockMovement").values().stream().filter(m -> "RETURN_INWARD".equals(m.get("movementType"))).count());
        assertEquals(10L, doc("Products/soda").get("currentStock"));
        assertEquals(10L, doc("Products/bread").get("currentStock"));
        // Juice stays at 10 − 3 = 7 because its shopB order was completed, not cancelled.
        assertEquals(7L, doc("Products/juice").get("currentStock"));
        assertEquals(0L, doc("Shops/shopA").get("total_orders_count"));
        // The compare uses Number because the stored total may come back as a long or a double.
        assertEquals(0.0, ((Number) doc("Shops/shopA").get("total_orders_revenue")).doubleValue(), 0.001);
        assertTrue(docs("Shops/shopA/IncomeStatement").isEmpty());
        // shopB's untouched order keeps its single income statement entry, while shopA's entry is
        // gone.
        assertEquals(1, docs("Shops/shopB/IncomeStatement").size());
        assertEquals("Order Cancelled successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(view.isFinishing());
    }

    /** An order handed over to me: closed once (it comes back), previewed and accepted; a second one declined. */
    @Test
    public void acceptAndDeclineTransferredOrders() {
        order("cust2", "Otieno", "soda", "2", "bread", "1");
        order("cust2", "Otieno", "juice", "1", "soda", "1");
        order("cust2", "Otieno", "bread", "4");
        // cust2 placed the orders; cust1 is signed in now to receive the handover.
        FirebaseAuth.signInAs("cust1", "0711000111");
        db.collection("Users").document("cust1").set(Map.of("userId", "cust1", "fullName", "Wanjiru", "phone", "0711000111"));
        transfer("0_shopA", "Paid by Otieno");

        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        settle();
        // cust1 owns no orders yet, so the empty layout shows while the request dialog opens on
        // top.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.layout_empty).getVisibility());
        Dialog request = ShadowDialog.getLatestDialog();
        assertEquals("Order # 0 Transfer Request", ((MaterialToolbar) request.findViewById(R.id.toolbarTitle)).getTitle().toString());
        assertTrue(texts(request.findViewById(R.id.titleMessageDescTv)).get(0).endsWith("by Mama Mboga"));
        assertEquals("Paid by Otieno", texts(request.findViewById(R.id.note_text)).get(0));
        request.findViewById(R.id.image_dismiss).performClick();
        settle();
        assertFalse(request.isShowing());
        assertEquals(0L, doc("Users/cust1").get("requestStatus"));

        orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        settle();
        request = ShadowDialog.getLatestDialog();
        // Preview fills the dialog's list from the OrderTransferItems written by transfer.
        request.findViewById(R.id.btn_preview_transfer).performClick();
        settle();
        assertTrue(texts(request.findViewById(R.id.recyclerView)).toString(), texts(request.findViewById(R.id.recyclerView)).containsAll(List.of("Soda 500ml", "Bread")));
        // Accepting first opens a confirmation; idle lets it appear before its positive button is
        // pressed.
        request.findViewById(R.id.btn_accept).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1L, doc("Users/cust1").get("requestStatus"));
        Map<String, Object> mine = doc("Orders/shopA/ShopOrders/0_shopA");
        // Acceptance rewrites the shop's order to cust1 and carries the note onto it.
        assertEquals("cust1", mine.get("customerId"));
        assertEquals("Paid by Otieno", mine.get("orderTransferNote"));
        assertEquals(2, docs("Orders/shopA/ShopOrders/0_shopA/Items").size());
        assertEquals(1, docs("Orders/shopA/ShopOrders/0_shopA/ShopOrdersDetails").size());
        // The transfer document and its copied items are expected to be removed once the request
        // is handled.
        assertNull(doc("Users/cust1/OrderTransfer/0_shopA"));
        assertTrue(docs("Users/cust1/OrderTransfer/0_shopA/OrderTransferItems").isEmpty());
        assertTrue(texts(orders.findViewById(R.id.recyclerView)).containsAll(List.of("Order # 0", "Mama Mboga", "Paid by Otieno")));

        // A different shopA order is handed over, with an empty note.
        transfer("1_shopA", "");
        orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        settle();
        request = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, request.findViewById(R.id.note_text).getVisibility());
        request.findViewById(R.id.btn_decline).performClick();
        idle();
        // The negative button confirms the decline here, which sets requestStatus to -1 and leaves
        // the order with cust2.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(-1L, doc("Users/cust1").get("requestStatus"));
        assertNull(doc("Users/cust1/OrderTransfer/1_shopA"));
        assertTrue(docs("Users/cust1/OrderTransfer/1_shopA/OrderTransferItems").isEmpty());
        assertEquals("cust2", doc("Orders/shopA/ShopOrders/1_shopA").get("customerId"));
        // After the decline another dialog follows; pressing its positive button must leave the
        // list holding only the accepted order.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Once the shop takes the whole order's payment, its items are offered for rating one at a time; one put off, the other reviewed, then none is offered. */
    @Test
    public void rateBoughtItems() {
        // Fine location is granted before the shop screens open, so no permission prompt stands in
        // the way.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        order("cust1", "Wanjiru", "soda", "2", "bread", "1");
        // These preferences make OrdersTypesActivity act as shopA's owner.
        new PrefManager(app).setUserFCMToken("token1");
        new PrefManager(app).setShopIdValue("shopA");
        // The "New" type lists shopA's new orders, and the single order placed above is row 0.
        OrdersTypesActivity shopOrders = Robolectric.buildActivity(OrdersTypesActivity.class, new Intent(app, OrdersTypesActivity.class).putExtra("type", "New")).setup().get();
        settle();
        ((RecyclerView) shopOrders.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        // The pay button starts MyOrderPaymentActivity, which is built from that intent.
        MyOrderPaymentActivity pay = Robolectric.buildActivity(MyOrderPaymentActivity.class, shadowOf(shopOrders).getNextStartedActivity()).setup().get();
        settle();
        ((RecyclerView) pay.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.buttonClearDebt).performClick();
        AlertDialog payment = (AlertDialog) ShadowDialog.getLatestDialog();
        payment.findViewById(R.id.checkboxCash).performClick();
        ((TextInputLayout) payment.findViewById(R.id.inputLayoutCashReceived)).getEditText().setText("175");
        payment.findViewById(R.id.txtOk).performClick();
        settle();
        assertEquals("Cash", doc("Orders/shopA/ShopOrders/0_shopA").get("paymentMode"));

        // Bread is offered first; cancelling sets ratingDialogCancelled on its PaidItems document,
        // so the next sheet moves on to soda.
        RatingFragment sheet = ratingSheet();
        assertEquals("Please Rate the Bread", texts(sheet.requireView().findViewById(R.id.text_product_name)).get(0));
        sheet.requireView().findViewById(R.id.bt_cancel).performClick();
        settle();
        assertEquals(true, doc("UserProducts/cust1/PaidItems/bread").get("ratingDialogCancelled"));

        sheet = ratingSheet();
        assertEquals("Please Rate the Soda 500ml", texts(sheet.requireView().findViewById(R.id.text_product_name)).get(0));
        ((EditText) sheet.requireView().findViewById(R.id.edit_text_review)).setText("  Cold and fresh ");
        sheet.requireView().findViewById(R.id.bt_submit).performClick();
        settle();
        Map<String, Object> rated = doc("UserProducts/cust1/PaidItems/soda");
        assertEquals(true, rated.get("ratingSubmitted"));
        assertEquals("Cold and fresh", rated.get("review"));
        // numberOfRatings on the product goes from none to 1 with this first review.
        assertEquals(1L, doc("Products/soda").get("numberOfRatings"));
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());

        // With bread put off and soda reviewed, a fresh HomeActivity must show no rating sheet.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof RatingFragment));
    }

    /**
     * Builds a new HomeActivity and returns the first RatingFragment it added; orElseThrow fails
     * the test when none is shown.
     */
    private RatingFragment ratingSheet() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return (RatingFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RatingFragment).findFirst().orElseThrow();
    }
}
