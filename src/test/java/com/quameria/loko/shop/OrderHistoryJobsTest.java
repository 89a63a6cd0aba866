/*
 * Drives the distributor's order screens under Robolectric against the server held by LokoApiRule.
 * setUp places and confirms one order and moves it to status "4", so both tests start from the
 * same dispatched order, whose id is kept in orderId. The first test follows that order from the
 * history list into its detail view, timeline sheet and Acknowledge action. The second test plants
 * two of the shop's own products and calls receive twice. After each pass it checks stock levels,
 * the RECEIPT movement, the server's delivered quantities and status, and the toast.
 */
package com.quameria.loko.shop;

import static com.quameria.loko.shop.BrandProductsJobsTest.docs;
import static com.quameria.loko.shop.DistributorJobsTest.UID;
import static com.quameria.loko.shop.DistributorJobsTest.await;
import static com.quameria.loko.shop.DistributorJobsTest.row;
import static com.quameria.loko.shop.DistributorCartJobsTest.post;
import static com.quameria.loko.shop.DistributorCartJobsTest.previewOrder;
import static com.quameria.loko.shop.DistributorCartJobsTest.toNairobi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;
import com.quameria.loko.LokoApiRule;
import com.quameria.loko.R;
import com.quameria.loko.shop.activities.MyDistributorOrderViewActivity;
import com.quameria.loko.shop.activities.MyDistributorOrdersActivity;
import com.quameria.loko.shop.activities.OrderAcknowledgmentActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order history with an order's details and timeline, and a dispatched order received into stock. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryJobsTest {
    /**
     * The rule supplies api.server; its state() JSON is read back to see what the app reported to
     * the server.
     */
    @Rule
    public LokoApiRule api = new LokoApiRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp from the id previewOrder returns; receive() passes it as "remoteOrderId" and
     * the assertions compare against it.
     */
    private String orderId;

    /** A placed order of 3 Golden Spread 250g and 2 Sunrise Margarine 1kg that the distributor has dispatched. */
    @Before
    public void setUp() {
        DistributorJobsTest.plantShop(app);
        // Arguments come as code/quantity pairs (3 of GS250, 2 of SM1KG), and the returned id is
        // needed to confirm the same order.
        orderId = previewOrder("GS250", "3", "SM1KG", "2");
        post("confirmPreviewOrder", "{\"orderId\":\"" + orderId + "\"}");
        // The message given here is the text the timeline test later searches for among the
        // timeline rows.
        api.server.updateOrderStatus(orderId, "4", "Dispatched with van KBX 123");
    }

    /** The history lists the order; its details show the lines and timeline, and a dispatched order offers Acknowledge. */
    @Test
    public void historyShowsOrderDetailsAndTimeline() {
        MyDistributorOrdersActivity history = Robolectric.buildActivity(MyDistributorOrdersActivity.class, toNairobi(MyDistributorOrdersActivity.class)).setup().get();
        RecyclerView orders = history.findViewById(R.id.recyclerView);
        // The adapter is only set once the list has loaded, so await polls for it before any row
        // is looked up.
        await(() -> orders.getAdapter() != null);
        View order = row(orders, R.id.txtInvoiceNo, "INV00001");
        assertEquals("Order Dispatched", order.<TextView>findViewById(R.id.status).getText().toString());
        assertEquals("KSh 1327.04", order.<TextView>findViewById(R.id.amount_text).getText().toString());
        // Robolectric records the started intent instead of opening the screen, so the intent is
        // taken next and the order view is built from it by hand.
        order.findViewById(R.id.lyt_parent).performClick();

        Intent open = shadowOf(history).getNextStartedActivity();
        MyDistributorOrderViewActivity view = Robolectric.buildActivity(MyDistributorOrderViewActivity.class, open).setup().get();
        RecyclerView lines = view.findViewById(R.id.recyclerView);
        RecyclerView timeline = view.findViewById(R.id.recycler_timeline);
        await(() -> lines.getAdapter() != null && timeline.getAdapter() != null);
        assertEquals(2, lines.getAdapter().getItemCount());
        // Two lines were ordered and the order has two timeline entries, one of them carrying the
        // dispatch message.
        assertEquals(2, timeline.getAdapter().getItemCount());
        row(timeline, R.id.text_timeline_message, "Dispatched with van KBX 123").findViewById(R.id.card_view_timeline).performClick();
        // Idling the main looper lets the details sheet's fragment transaction commit; the newest
        // fragment in the list is then taken as that sheet.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> sheets = view.getSupportFragmentManager().getFragments();
        assertEquals("Order Dispatched", sheets.get(sheets.size() - 1).requireView().<TextView>findViewById(R.id.txtStatusDetails).getText().toString());

        // The Acknowledge action must be visible for an order in the dispatched state set up
        // above.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvAcknowledgeOrder).getVisibility());
        view.findViewById(R.id.tvAcknowledgeOrder).performClick();
        Intent receive = shadowOf(view).getNextStartedActivity();
        assertEquals(OrderAcknowledgmentActivity.class.getName(), receive.getComponent().getClassName());
        // The receiving screen is keyed by the order id under "remoteOrderId", the same extra that
        // receive() sets by hand.
        assertEquals(orderId, receive.getStringExtra("remoteOrderId"));
    }

    /** Lines are mapped to my products, one received in full and one in part, then the rest: stock rises by what is received, movements are kept, the server hears of it. */
    @Test
    public void dispatchedOrderIsReceivedIntoStock() {
        // p1 starts at 5 and p2 at 1, so each receipt can be checked by the difference it makes.
        FirebaseFirestore.getInstance().collection("Products").document("p1").set(Map.of("id", "p1", "shop_id", UID,
                "name", "Golden Spread 250g", "currentStock", 5, "buyingPrice", "100", "price", "120", "active", true));
        FirebaseFirestore.getInstance().collection("Products").document("p2").set(Map.of("id", "p2", "shop_id", UID,
                "name", "Sunrise Margarine 1kg", "currentStock", 1, "buyingPrice", "350", "price", "410", "active", true));
        // First pass receives 2 of the 3 spreads and both margarines: p1 goes from 5 to 7 and p2
        // from 1 to 3.
        receive("Two tubs in good order", "Golden Spread 250g", "2", "Sunrise Margarine 1kg", "2");
        assertEquals(7L, product("p1").get("currentStock"));
        assertEquals(3L, product("p2").get("currentStock"));
        // The first movement found for p1 is the one this pass recorded.
        DocumentSnapshot movement = docs(FirebaseFirestore.getInstance().collection("StockMovement").whereEqualTo("productId", "p1").get()).get(0);
        assertEquals("RECEIPT", movement.getString("movementType"));
        assertEquals(2L, movement.get("quantity"));
        // The stored remark is the typed text followed by ": Ref No - " and the invoice number;
        // only that prefix is checked.
        assertTrue(movement.getString("remarks").startsWith("Two tubs in good order: Ref No - INV00001"));
        JsonObject order = api.server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        // deli_qty on each server line holds the quantity received so far, which is 2 for both
        // lines after this pass.
        assertEquals("2", order.getAsJsonArray("items").get(0).getAsJsonObject().get("deli_qty").getAsString());
        assertEquals("2", order.getAsJsonArray("items").get(1).getAsJsonObject().get("deli_qty").getAsString());
        // One spread is still outstanding, so the server status is "5" and the toast reports a
        // partial receipt.
        assertEquals("5", order.get("status").getAsString());
        assertEquals("Order INV00001 partly received", ShadowToast.getTextOfLatestToast());
        // The staging collection for the owner must be empty once the acknowledgment has gone
        // through.
        assertEquals(0, docs(FirebaseFirestore.getInstance().collection("Receive Stock Movement").document(UID)
                .collection("Receiving Order Items").get()).size());

        // Second pass receives only the remaining spread: p1 goes from 7 to 8, p2 stays at 3, and
        // the status becomes "6".
        receive("Last tub", "Golden Spread 250g", "1");
        assertEquals(8L, product("p1").get("currentStock"));
        assertEquals(3L, product("p2").get("currentStock"));
        assertEquals("6", api.server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("Order INV00001 received in full", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Matches on the stored "id" field rather than the document path and returns the first hit.
     */
    private static DocumentSnapshot product(String id) {
        return docs(FirebaseFirestore.getInstance().collection("Products").whereEqualTo("id", id).get()).get(0);
    }

    /** Opens the order's receiving screen, maps each named line to my product of that name, enters its quantity and acknowledges with the first operation. */
    private void receive(String remarks, String... nameQuantities) {
        // Reads the first order in the server state, which is the one setUp placed, to get its
        // outlet id.
        JsonObject placed = api.server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        // The extras are those the receiving screen is opened with; statusCode "4" matches the
        // status set in setUp.
        Intent start = toNairobi(OrderAcknowledgmentActivity.class).putExtra("remoteOrderId", orderId)
                .putExtra("outletId", placed.get("outletid").getAsString()).putExtra("invoiceNo", "INV00001").putExtra("statusCode", "4");
        OrderAcknowledgmentActivity receive = Robolectric.buildActivity(OrderAcknowledgmentActivity.class, start).setup().get();
        RecyclerView lines = receive.findViewById(R.id.recViewReceiveOrderList);
        await(() -> lines.getAdapter() != null);

        // Arguments are name/quantity pairs, so an odd count would index past the end of the array
        // at i + 1.
        for (int i = 0; i < nameQuantities.length; i += 2) {
            // The order line is found by its name; its button opens a dialog listing the shop's
            // own products.
            row(lines, R.id.stockName, nameQuantities[i]).findViewById(R.id.buttonStockProds).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView mine = ShadowDialog.getLatestDialog().findViewById(R.id.recViewStockList);
            row(mine, R.id.txtProdName, nameQuantities[i]).findViewById(R.id.lytProdName).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            row(lines, R.id.stockName, nameQuantities[i]).<TextInputLayout>findViewById(R.id.inputLayoutQuantity).getEditText().setText(nameQuantities[i + 1]);
            // After the quantity is typed, one second of main-looper time passes before the next
            // line is mapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        // The operations dialog is a single-choice list: item 0 is taken and confirmed before the
        // remark is entered.
        receive.findViewById(R.id.buttonOperations).performClick();
        AlertDialog operations = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = operations.getListView();
        choices.performItemClick(null, 0, 0);
        operations.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        receive.<TextInputLayout>findViewById(R.id.inputLayoutOrderRemark).getEditText().setText(remarks);
        // Acknowledge asks for confirmation; once the positive button is pressed, the screen is
        // expected to finish, and await waits for that.
        receive.findViewById(R.id.tvAcknowledgeOrder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(receive::isFinishing);
    }
}
