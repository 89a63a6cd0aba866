package com.quameria.loko.user.activities;

import static com.quameria.loko.user.ShoppingData.doc;
import static com.quameria.loko.user.ShoppingData.docs;
import static com.quameria.loko.user.ShoppingData.product;
import static com.quameria.loko.user.ShoppingData.row;
import static com.quameria.loko.user.ShoppingData.settle;
import static com.quameria.loko.user.ShoppingData.shop;
import static com.quameria.loko.user.ShoppingData.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.user.ShoppingData;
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

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs B8, B9: my orders, one order's items and payments, cancelling a new one; an order handed over to me. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp") // a tall phone, so every row of the lists shows at once
public class OrdersJobsTest {
    private static final String UID = "uidCustomer";
    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void setUp() {
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(UID, "+254711222333");
        new PrefManager(app).setUserFCMToken("signedInToken");
        shop("shopA", "Mama Mboga", -1.2900, 36.8200);
        db.collection("Shops").document("shopA").update(Map.of("last_order_id", 5, "total_orders_count", 5, "total_orders_revenue", 1120.0));
        shop("shopB", "Kona Duka", -1.2700, 36.8100);
        product("soda", "shopA", "Mama Mboga", "beverages", "Soda 500ml", "60", "30", 3, -1.2900, 36.8200);
        product("juice", "shopB", "Kona Duka", "beverages", "Mango Juice", "120", "80", 4, -1.2700, 36.8100);
        product("bread", "shopB", "Kona Duka", "snacks", "Bread", "55", "45", 9, -1.2700, 36.8100);
        order("shopA", "Mama Mboga", 5, UID, "New", 1000, Map.of("soda", 2));
        order("shopB", "Kona Duka", 3, UID, "Completed", 5000, Map.of("juice", 1, "bread", 2));
        order("shopB", "Kona Duka", 4, "uidSomeoneElse", "New", 2000, Map.of("bread", 1));
    }

    /** B8: my orders, newest first; one opens in two tabs, items and payments; a new one is cancelled, a completed one can't be. */
    @Test
    public void myOrdersViewAndCancel() {
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        settle();
        View list = orders.findViewById(R.id.recyclerView);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Order # 5", "Mama Mboga", "New", "KSh 120.00", "Items: 1",
                "Order # 3", "Kona Duka", "Completed", "KSh 230.00", "Items: 2")));
        assertFalse(shown.contains("Order # 4"));
        assertTrue(shown.indexOf("Order # 5") < shown.indexOf("Order # 3"));

        row(list, "Order # 3").findViewById(R.id.lyt_parent).performClick();
        assertEquals(MyOrderViewActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        MyOrderViewActivity completed = Robolectric.buildActivity(MyOrderViewActivity.class).setup().get();
        settle();
        assertEquals(View.GONE, completed.findViewById(R.id.cardDeliverOrder).getVisibility());
        assertTrue(texts(completed.findViewById(R.id.recyclerView)).containsAll(List.of("Mango Juice", "1 item(s)", "Bread", "2 item(s)")));

        row(list, "Order # 5").findViewById(R.id.lyt_parent).performClick();
        assertEquals("5_shopA", new PrefManager(app).getUserOrderObject(FullOrder.class).getOrderPath());
        assertEquals("shopA", new PrefManager(app).getOrderShopId());
        MyOrderViewActivity view = Robolectric.buildActivity(MyOrderViewActivity.class).setup().get();
        settle();
        TabLayout tabs = view.findViewById(R.id.tabs);
        assertEquals("Order", tabs.getTabAt(0).getText().toString());
        assertEquals("Payments", tabs.getTabAt(1).getText().toString());
        assertEquals("Order # 5", ((TextView) view.findViewById(R.id.txtNoOrder)).getText().toString());
        assertEquals(doc("Shops/shopA").get("phone"), ((TextView) view.findViewById(R.id.textViewShopNumber)).getText().toString());
        assertTrue(texts(view.findViewById(R.id.recyclerView)).containsAll(List.of("Soda 500ml", "KSh 60.00", "2 item(s)")));
        tabs.getTabAt(1).select();
        settle();
        View payments = ((ViewPager) view.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.recyclerView);
        assertTrue(texts(payments).toString(), texts(payments).containsAll(List.of("Balance", "120.0")));

        tabs.getTabAt(0).select();
        settle();
        view.findViewById(R.id.cardDeliverOrder).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel Order", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Order Cancelled successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("Cancelled", doc("Orders/shopA/ShopOrders/5_shopA").get("orderStatus"));
        assertEquals("Cancelled", docs("Orders/shopA/ShopOrders/5_shopA/Timeline").values().iterator().next().get("message"));
        assertEquals(5L, doc("Products/soda").get("currentStock"));
        Map<String, Object> move = docs("StockMovement").values().iterator().next();
        assertEquals("RETURN_INWARD", move.get("movementType"));
        assertEquals(2L, move.get("quantity"));
        assertEquals(4L, doc("Shops/shopA").get("total_orders_count"));
        assertEquals(1000.0, doc("Shops/shopA").get("total_orders_revenue"));
        assertTrue(docs("Shops/shopA/IncomeStatement").isEmpty());
        assertEquals(3, docs("Shops/shopB/IncomeStatement").size());
    }

    /** B9: an order a shop handed over to me shows as a request; its preview lists the items; accepting makes it mine. */
    @Test
    public void acceptHandedOverOrder() {
        handOver(7);
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        settle();
        Dialog request = ShadowDialog.getLatestDialog();
        assertEquals("Order # 7 is been transferred to you by Mama Mboga", ((TextView) request.findViewById(R.id.titleMessageDescTv)).getText().toString());
        assertEquals("https://notes.example/order-7", ((TextView) request.findViewById(R.id.note_text)).getText().toString());
        request.findViewById(R.id.btn_preview_transfer).performClick();
        settle();
        assertTrue(texts(request.findViewById(R.id.recyclerView)).containsAll(List.of("Soda 500ml", "1 item(s)")));

        request.findViewById(R.id.btn_accept).performClick();
        AlertDialog proceed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Proceed?", message(proceed));
        proceed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Map<String, Object> order = doc("Orders/shopA/ShopOrders/7_shopA");
        assertEquals(UID, order.get("customerId"));
        assertEquals("Achieng Otieno", order.get("orderTransferShopName"));
        assertEquals("https://notes.example/order-7", order.get("orderTransferNote"));
        assertEquals(1L, doc("Orders/shopA/ShopOrders/7_shopA/Items/soda").get("quantity"));
        assertEquals(60L, doc("Orders/shopA/ShopOrders/7_shopA/ShopOrdersDetails/bal7_shopA").get("orderBalance"));
        assertEquals(1L, doc("Users/" + UID).get("requestStatus"));
        assertNull(doc("Users/" + UID + "/OrderTransfer/7_shopA"));
        assertTrue(docs("Users/" + UID + "/OrderTransfer/7_shopA/OrderTransferItems").isEmpty());
        assertTrue(texts(orders.findViewById(R.id.recyclerView)).contains("Order # 7"));
    }

    /** B9: closing the request leaves it pending for next time; declining marks it and drops the copy, the order stays the shop's. */
    @Test
    public void declineHandedOverOrder() {
        handOver(8);
        Robolectric.buildActivity(MyOrdersActivity.class).setup();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_dismiss).performClick();
        settle();
        assertEquals(0L, doc("Users/" + UID).get("requestStatus"));

        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        settle();
        Dialog request = ShadowDialog.getLatestDialog();
        assertEquals("Order # 8 is been transferred to you by Mama Mboga", ((TextView) request.findViewById(R.id.titleMessageDescTv)).getText().toString());
        request.findViewById(R.id.btn_decline).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("Order Transfer Cancelled", message(ShadowDialog.getLatestDialog()));
        assertEquals(-1L, doc("Users/" + UID).get("requestStatus"));
        assertNull(doc("Users/" + UID + "/OrderTransfer/8_shopA"));
        assertTrue(docs("Users/" + UID + "/OrderTransfer/8_shopA/OrderTransferItems").isEmpty());
        assertTrue(docs("Users/" + UID + "/OrderTransfer/8_shopA/OrderTransferDetails").isEmpty());
        assertEquals("uidFriend", doc("Orders/shopA/ShopOrders/8_shopA").get("customerId"));
        assertFalse(texts(orders.findViewById(R.id.recyclerView)).contains("Order # 8"));
    }

    /** A friend's order at Mama Mboga handed over to me, as the shop's order screen writes the request. */
    private void handOver(int number) {
        String path = number + "_shopA";
        order("shopA", "Mama Mboga", number, "uidFriend", "New", 500, Map.of("soda", 1));
        db.collection("Orders").document("shopA").collection("ShopOrders").document(path)
                .update(Map.of("orderTransferNote", "https://notes.example/order-" + number));
        Map<String, Object> user = new HashMap<>();
        user.put("userId", UID);
        user.put("fullName", "Achieng Otieno");
        user.put("phone", "+254711222333");
        user.put("orderNumber", path);
        user.put("transferRequest", true);
        user.put("requestStatus", 0);
        db.collection("Users").document(UID).set(user);
        String from = "Orders/shopA/ShopOrders/" + path;
        String to = "Users/" + UID + "/OrderTransfer/" + path;
        db.collection("Users").document(UID).collection("OrderTransfer").document(path).set(doc(from));
        docs(from + "/Items").forEach((id, item) -> db.collection(to + "/OrderTransferItems").document(id).set(item));
        docs(from + "/ShopOrdersDetails").forEach((id, item) -> db.collection(to + "/OrderTransferDetails").document(id).set(item));
        ShoppingData.idle();
    }

    /** An order as checkout writes it: the order, its items, its balance entry and the shop's income entry. */
    private void order(String shopId, String shopName, int number, String customer, String status, long ageMillis,
                       Map<String, Integer> items) {
        String path = number + "_" + shopId;
        double total = 0;
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            Map<String, Object> product = doc("Products/" + item.getKey());
            Map<String, Object> line = new HashMap<>();
            for (String key : List.of("id", "shop_id", "shop_name", "category_id", "name", "description", "price", "buyingPrice")) {
                line.put(key, product.get(key));
            }
            line.put("quantity", item.getValue());
            db.collection("Orders").document(shopId).collection("ShopOrders").document(path).collection("Items").document(item.getKey()).set(line);
            total += item.getValue() * Double.parseDouble((String) product.get("price"));
            db.collection("Shops").document(shopId).collection("IncomeStatement").document("is" + path + item.getKey())
                    .set(Map.of("orderId", path, "orderRevenue", item.getValue() * Double.parseDouble((String) product.get("price"))));
        }
        Map<String, Object> order = new HashMap<>();
        order.put("shopId", shopId);
        order.put("shopName", shopName);
        order.put("orderStatus", status);
        order.put("customerId", customer);
        order.put("noOfItems", items.size());
        order.put("totalOrderAmount", total);
        order.put("orderPath", path);
        order.put("deliveryOption", false);
        order.put("orderNumber", number);
        order.put("orderDate", new Date(System.currentTimeMillis() - ageMillis));
        order.put("userShippingData", Map.of("fullName", "Achieng Otieno", "phone", "+254711222333", "userId", customer));
        order.put("isOrderCleared", false);
        order.put("orderHasDebt", true);
        db.collection("Orders").document(shopId).collection("ShopOrders").document(path).set(order);
        Map<String, Object> balance = new HashMap<>();
        balance.put("ordersDetailsId", "bal" + path);
        balance.put("orderTotalAmount", total);
        balance.put("orderBalance", total);
        balance.put("paymentType", "Balance");
        balance.put("customerName", "Achieng Otieno");
        balance.put("isOrderCleared", false);
        balance.put("orderHasDebt", true);
        balance.put("date", new Date());
        db.collection("Orders").document(shopId).collection("ShopOrders").document(path).collection("ShopOrdersDetails").document("bal" + path).set(balance);
        ShoppingData.idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
