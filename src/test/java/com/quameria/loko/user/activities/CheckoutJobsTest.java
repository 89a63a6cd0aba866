/*
 * Checks out a two-shop cart through CheckoutActivity and verifies the orders and side records
 * written for each shop. setUp gives shopA an order counter of 4 with 4 orders and 1000.0 revenue
 * and leaves shopB without a counter. It puts 2 sodas (shopA, 60 each) and 1 juice (shopB, 120) in
 * the customer's cart. The pickup test covers refusals, every record one checkout writes, and two
 * devices checking out at once; the delivery test covers the address fields and the pin sheet.
 * Both tests click through the screen, call settle(), then read the store back.
 */
package com.quameria.loko.user.activities;

import static com.quameria.loko.user.ShoppingData.cartItem;
import static com.quameria.loko.user.ShoppingData.doc;
import static com.quameria.loko.user.ShoppingData.docs;
import static com.quameria.loko.user.ShoppingData.product;
import static com.quameria.loko.user.ShoppingData.settle;
import static com.quameria.loko.user.ShoppingData.shop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.user.ShoppingData;
import com.quameria.loko.user.fragments.MyShippingLocationFragment;
import com.quameria.loko.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Checking the cart out for pickup and for delivery, one order per shop. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    private static final String UID = "uidCustomer";
    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void setUp() {
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(UID, "+254711222333");
        PrefManager prefs = new PrefManager(app);
        prefs.setUserFCMToken("signedInToken");
        prefs.setUserLocalLocation(ShoppingData.USER_LOCATION);
        prefs.setRadiusInKm("5.0");
        shop("shopA", "Mama Mboga", -1.2900, 36.8200);
        // With last_order_id 4, shopA's next order must be 5, stored as 5_shopA; the counts and
        // revenue let the test check that each grows by one order and its amount.
        db.collection("Shops").document("shopA").update(Map.of("last_order_id", 4, "total_orders_count", 4, "total_orders_revenue", 1000.0));
        // shopB is planted without those fields, and its order comes out numbered 0.
        shop("shopB", "Kona Duka", -1.2700, 36.8100);
        product("soda", "shopA", "Mama Mboga", "beverages", "Soda 500ml", "60", "30", 5, -1.2900, 36.8200);
        product("juice", "shopB", "Kona Duka", "beverages", "Mango Juice", "120", "80", 5, -1.2700, 36.8100);
        // cartItem() reads each product back to copy its fields, so the products must be planted
        // first.
        cartItem(UID, "soda", "60", 2);
        cartItem(UID, "juice", "120", 1);
    }

    /** Pickup: no option or no name is refused; then one order per shop with its items, balance, income entry, stock and totals, and the cart is emptied; two checkouts sent together get two order numbers. */
    @Test
    public void pickupOrderWritesOrdersPerShop() {
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        settle();
        // With no option chosen the click only toasts; no order is written.
        checkout.findViewById(R.id.cardCheckout).performClick();
        assertEquals("Please select delivery option", ShadowToast.getTextOfLatestToast());
        // Pickup hides the address field, and the phone field is filled from the signed-in
        // account's number.
        checkout.findViewById(R.id.radioBtnPickUp).performClick();
        assertEquals(View.GONE, checkout.findViewById(R.id.inputLayoutAddress).getVisibility());
        assertEquals("+254711222333", input(checkout, R.id.inputLayoutPhone).getEditText().getText().toString());
        checkout.findViewById(R.id.cardCheckout).performClick();
        // Without a name the field shows an error and shopA still has no orders.
        assertEquals("Enter full name", input(checkout, R.id.inputLayoutPName).getError().toString());
        assertTrue(docs("Orders/shopA/ShopOrders").isEmpty());

        input(checkout, R.id.inputLayoutPName).getEditText().setText("Achieng Otieno");
        checkout.findViewById(R.id.cardCheckout).performClick();
        settle();

        // shopA's order totals 2 × 60 = 120. Nothing is paid at checkout, so the order has debt,
        // isn't cleared, and its one details entry is a Balance of 120.
        Map<String, Object> order = doc("Orders/shopA/ShopOrders/5_shopA");
        assertEquals("New", order.get("orderStatus"));
        assertEquals(UID, order.get("customerId"));
        assertEquals("5_shopA", order.get("orderPath"));
        assertEquals(5L, order.get("orderNumber"));
        assertEquals(false, order.get("deliveryOption"));
        assertEquals(120.0, order.get("totalOrderAmount"));
        assertEquals(false, order.get("isOrderCleared"));
        assertEquals(true, order.get("orderHasDebt"));
        assertEquals("Achieng Otieno", ((Map<?, ?>) order.get("userShippingData")).get("fullName"));
        assertEquals(2L, doc("Orders/shopA/ShopOrders/5_shopA/Items/soda").get("quantity"));
        Map<String, Object> balance = docs("Orders/shopA/ShopOrders/5_shopA/ShopOrdersDetails").values().iterator().next();
        assertEquals("Balance", balance.get("paymentType"));
        assertEquals(120.0, balance.get("orderBalance"));
        // The income entry pairs revenue 120 with cost of goods 2 × 30 = 60 and points back to
        // 5_shopA.
        Map<String, Object> income = docs("Shops/shopA/IncomeStatement").values().iterator().next();
        assertEquals(120.0, income.get("orderRevenue"));
        assertEquals(60.0, income.get("cogsRevenue"));
        assertEquals("5_shopA", income.get("orderId"));
        Map<String, Object> shopA = doc("Shops/shopA");
        // Shop totals move from 4 to 5 orders and from 1000.0 to 1120.0; stock drops 5−2 = 3 for
        // soda and 5−1 = 4 for juice.
        assertEquals(5L, shopA.get("last_order_id"));
        assertEquals(5L, shopA.get("total_orders_count"));
        assertEquals(1120.0, shopA.get("total_orders_revenue"));
        assertEquals(3L, doc("Products/soda").get("currentStock"));
        assertEquals(4L, doc("Products/juice").get("currentStock"));
        // shopB gets its own order holding the juice, numbered 0, and its counter is written as 0.
        assertEquals(1L, doc("Orders/shopB/ShopOrders/0_shopB/Items/juice").get("quantity"));
        assertEquals(0L, doc("Shops/shopB").get("last_order_id"));
        // One ONLINE_SALE movement with coefficient −1 per cart line, so two in all.
        Map<String, Map<String, Object>> moves = docs("StockMovement");
        assertEquals(2, moves.size());
        for (Map<String, Object> move : moves.values()) {
            assertEquals("ONLINE_SALE", move.get("movementType"));
            assertEquals(-1L, move.get("coefficient"));
        }
        // The name typed at checkout is saved on the user document, and the cart is emptied.
        assertEquals("Achieng Otieno", doc("Users/" + UID).get("fullName"));
        assertTrue(docs("Cart/" + UID + "/items").isEmpty());
        assertEquals("Your order was sent successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());

        // A fresh soda line goes back in the emptied cart so both checkouts have something to send
        // to shopA.
        cartItem(UID, "soda", "60", 1);
        List<CheckoutActivity> together = new ArrayList<>();
        // Both screens are opened and settled before either is used, so both load the same cart.
        for (int i = 0; i < 2; i++) {
            together.add(Robolectric.buildActivity(CheckoutActivity.class).setup().get());
        }
        settle();
        // The two clicks go in back to back with no settle between them, so both checkouts are in
        // flight at once; they must still get distinct numbers 6 and 7 and leave the counter at 7.
        for (CheckoutActivity device : together) {
            device.findViewById(R.id.radioBtnPickUp).performClick();
            input(device, R.id.inputLayoutPName).getEditText().setText("Achieng Otieno");
            device.findViewById(R.id.cardCheckout).performClick();
        }
        settle();
        assertEquals(6L, doc("Orders/shopA/ShopOrders/6_shopA").get("orderNumber"));
        assertEquals(7L, doc("Orders/shopA/ShopOrders/7_shopA").get("orderNumber"));
        assertEquals(7L, doc("Shops/shopA").get("last_order_id"));
    }

    /** Delivery: the address is required; the delivery pin sheet picks the point and the order carries it. */
    @Test
    public void deliveryOrderCarriesAddressAndPin() {
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        settle();
        // Delivery needs an address: with only a name set, the click flags the address field.
        checkout.findViewById(R.id.radioBtnDelivery).performClick();
        input(checkout, R.id.inputLayoutPName).getEditText().setText("Achieng Otieno");
        checkout.findViewById(R.id.cardCheckout).performClick();
        assertEquals("Enter Address", input(checkout, R.id.inputLayoutAddress).getError().toString());
        input(checkout, R.id.inputLayoutAddress).getEditText().setText("Ngong Road");
        input(checkout, R.id.inputLayoutApartment).getEditText().setText("Jamhuri Flats");
        input(checkout, R.id.inputLayoutHouseNo).getEditText().setText("B12");
        // With address, apartment and house number set, the click opens the shipping location
        // fragment instead of writing the order at once.
        checkout.findViewById(R.id.cardCheckout).performClick();
        settle();
        MyShippingLocationFragment pin = (MyShippingLocationFragment) checkout.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyShippingLocationFragment).findFirst().get();
        // The location button and then the okay button on the sheet send the order; its
        // userDeliveryLatLng comes out equal to the location saved in setUp.
        pin.requireView().findViewById(R.id.btnLocation).performClick();
        settle();
        pin.requireView().findViewById(R.id.btnOkay).performClick();
        settle();

        Map<String, Object> order = doc("Orders/shopA/ShopOrders/5_shopA");
        assertEquals(true, order.get("deliveryOption"));
        Map<?, ?> shipping = (Map<?, ?>) order.get("userShippingData");
        assertEquals("Ngong Road", shipping.get("address"));
        assertEquals("Jamhuri Flats", shipping.get("apartmentName"));
        assertEquals("B12", shipping.get("houseNo"));
        assertEquals(ShoppingData.USER_LOCATION, shipping.get("userDeliveryLatLng"));
        // shopB's order carries the delivery option too.
        assertEquals(true, doc("Orders/shopB/ShopOrders/0_shopB").get("deliveryOption"));
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * findViewById is generic, so the view comes back typed as TextInputLayout without a cast.
     */
    private static TextInputLayout input(CheckoutActivity activity, int id) {
        return activity.findViewById(id);
    }
}
