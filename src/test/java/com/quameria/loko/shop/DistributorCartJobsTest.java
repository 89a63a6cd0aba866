/*
 * Drives the shop's distributor cart and order preview screens under Robolectric, with Firestore
 * holding the cart lines and the lokoapi backend from LokoApiRule doing the pricing. Each test
 * first plants the signed-in shop. It then writes cart lines straight into the shop's Pending
 * Order Items collection and starts screens with an Intent carrying the Nairobi distributor
 * extras. Backend calls finish on other threads, so each click that reaches the network is
 * followed by await until the next activity has been started. previewOrder and post talk to the
 * backend directly over HTTP, so a test can get an order id without going through the cart screen.
 */
package com.quameria.loko.shop;

import static com.quameria.loko.shop.BrandProductsJobsTest.cartLine;
import static com.quameria.loko.shop.DistributorJobsTest.NAIROBI;
import static com.quameria.loko.shop.DistributorJobsTest.UID;
import static com.quameria.loko.shop.DistributorJobsTest.await;
import static com.quameria.loko.shop.DistributorJobsTest.row;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quameria.loko.LokoApiRule;
import com.quameria.loko.R;
import com.quameria.loko.shop.activities.DistributorCartActivity;
import com.quameria.loko.shop.activities.DistributorOrderPreview;
import com.quameria.loko.shop.activities.MyDistributorOrdersActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The order cart priced by the distributor, and the preview confirmed or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DistributorCartJobsTest {
    /**
     * Backend whose stored data the tests read back as JSON through api.server.state(), for
     * example its outlets and orders.
     */
    @Rule
    public LokoApiRule api = new LokoApiRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Shared with DistributorJobsTest: the shop document and the signed-in owner must exist
        // before any shop screen is built.
        DistributorJobsTest.plantShop(app);
    }

    /** One more of a line, then checkout: the unknown shop is posted as an outlet and the priced preview, free items included, comes back onto the cart and shows. */
    @Test
    public void cartCheckoutGetsPricedPreview() {
        // Quantities are strings, as the cart documents store them; one spread line and ten flour
        // bags.
        plantCartLine("GS250", "Golden Spread 250g", "120.00", "0.16", "1");
        plantCartLine("HF2KG", "Highland Maize Flour 2kg", "150.00", "0.00", "10");
        DistributorCartActivity cart = Robolectric.buildActivity(DistributorCartActivity.class, toNairobi(DistributorCartActivity.class)).setup().get();
        // Idling lets the cart list bind its rows from the planted Firestore lines before row()
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        // Tapping add on the spread row must write the new quantity back to its Firestore
        // document, which cartLine reads on the next check.
        row(lines, R.id.txtProductName, "Golden Spread 250g").findViewById(R.id.imgBtnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", cartLine("GS250").getString("productQuantityInCart"));
        // The expected total matches the cart lines: 2 × 120.00 plus 16% tax is 278.40, and 10 ×
        // 150.00 at 0% is 1,500.00, giving 1,778.40.
        assertEquals("KSh 1,778.40", cart.<TextView>findViewById(R.id.txtTotalAmount).getText().toString());

        cart.findViewById(R.id.cardCheckout).performClick();
        // Checkout waits on the backend, so the test polls until the preview screen has been
        // started rather than checking at once.
        await(() -> shadowOf(cart).peekNextStartedActivity() != null);

        Intent preview = shadowOf(cart).getNextStartedActivity();
        assertEquals(DistributorOrderPreview.class.getName(), preview.getComponent().getClassName());
        // The figures agree with a 10% discount on the spread line only: subtotal 240.00 +
        // 1,500.00 = 1,740.00, discount 24.00, and (240.00 − 24.00) × 1.16 = 250.56 plus 1,500.00
        // gives 1,750.56.
        assertEquals("1740.00", preview.getStringExtra("invoiceSubtotal"));
        assertEquals("24.00", preview.getStringExtra("invoiceDiscount"));
        assertEquals("1750.56", preview.getStringExtra("invoiceGrandTotal"));
        // The priced values are also written back onto the cart line in Firestore, not only passed
        // to the preview as extras.
        assertEquals("24.00", cartLine("GS250").getString("skuDiscounted"));
        assertEquals("250.56", cartLine("GS250").getString("lineTotal"));
        // The started Intent is reused as-is to build the preview, so the screen sees exactly the
        // extras the cart sent.
        DistributorOrderPreview shown = Robolectric.buildActivity(DistributorOrderPreview.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View flour = row(shown.findViewById(R.id.recViewOrderPreview), R.id.productName, "Highland Maize Flour 2kg");
        // The flour row shows an offer quantity of 1, the free item that came back from pricing.
        assertEquals("1", flour.<TextView>findViewById(R.id.offerQuantity).getText().toString());
        // Exactly one outlet is stored under key "1", so checkout registered the shop a single
        // time.
        JsonArray outlets = api.server.state().getAsJsonObject("serverOutlets").getAsJsonArray("1");
        assertEquals(1, outlets.size());
        assertEquals("Mama Mboga Store", outlets.get(0).getAsJsonObject().get("outletname").getAsString());
    }

    /** Confirming the preview places the order, empties the cart and opens the order history. */
    @Test
    public void confirmingPreviewPlacesOrder() {
        plantCartLine("GS250", "Golden Spread 250g", "120.00", "0.16", "2");
        // Writes the priced fields that cartCheckoutGetsPricedPreview expects on this line after
        // pricing, so the preview can list it without running the cart checkout here.
        FirebaseFirestore.getInstance().collection("Distributor Cart").document(UID).collection("Pending Order Items").document("GS250")
                .update(Map.of("discountDesc", "10%", "pxQty", "240.00", "skuTax", "34.56", "lineTotal", "250.56", "skuDiscounted", "24.00"));
        // previewOrder registers the shop and gets an order id from the backend for two units of
        // the same sku.
        String orderId = previewOrder("GS250", "2");
        DistributorOrderPreview preview = Robolectric.buildActivity(DistributorOrderPreview.class,
                toNairobi(DistributorOrderPreview.class).putExtra("orderId", orderId).putExtra("invoiceGrandTotal", "250.56")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The grand total shown is the invoiceGrandTotal extra with the currency prefix.
        assertEquals("KSh 250.56", preview.<TextView>findViewById(R.id.txtInvoiceGrand).getText().toString());
        assertEquals(1, preview.<RecyclerView>findViewById(R.id.recViewOrderPreview).getAdapter().getItemCount());

        preview.findViewById(R.id.cardOrderCheckout).performClick();
        await(() -> shadowOf(preview).peekNextStartedActivity() != null);

        Intent history = shadowOf(preview).getNextStartedActivity();
        assertEquals(MyDistributorOrdersActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("Nairobi Wholesalers", history.getStringExtra("distributorName"));
        JsonObject order = api.server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("confirmed", order.get("state").getAsString());
        assertEquals("Order No: " + orderId + " was sent successfully", ShadowToast.getTextOfLatestToast());
        // After confirmation the shop's Pending Order Items collection must hold no documents.
        assertEquals(0, BrandProductsJobsTest.docs(FirebaseFirestore.getInstance().collection("Distributor Cart").document(UID)
                .collection("Pending Order Items").get()).size());
    }

    /** Cancelling the preview cancels it on the server and goes back to the cart with the distributor's name. */
    @Test
    public void cancellingPreviewReturnsToCart() {
        // No cart line is planted; cancelling needs only an order id known to the backend.
        String orderId = previewOrder("GS500", "1");
        DistributorOrderPreview preview = Robolectric.buildActivity(DistributorOrderPreview.class,
                toNairobi(DistributorOrderPreview.class).putExtra("orderId", orderId)).setup().get();
        preview.findViewById(R.id.cardCancelOrder).performClick();
        await(() -> shadowOf(preview).peekNextStartedActivity() != null);

        Intent cart = shadowOf(preview).getNextStartedActivity();
        assertEquals(DistributorCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("Nairobi Wholesalers", cart.getStringExtra("distributorName"));
        assertEquals("cancelled", api.server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("state").getAsString());
    }

    /**
     * Builds the launch Intent with the distributor extras the cart and preview screens read: ids,
     * names, brand and the Nairobi server URL that their requests are sent to.
     */
    static Intent toNairobi(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("distributorId", "11")
                .putExtra("distributorName", "Nairobi Wholesalers").putExtra("distributorsBrandID", "1")
                .putExtra("distributorBrandName", "Golden Spread").putExtra("distributorServerUrl", NAIROBI);
    }

    /** A cart line as the products screen writes it (one unit of measure, PC). */
    static void plantCartLine(String sku, String name, String price, String taxRate, String quantity) {
        Map<String, Object> uom = Map.of("uomSkuCode", sku, "uom", "PC", "uomSellingPrice", price, "uomBrandProductTaxRate", taxRate);
        // Map.of accepts at most ten pairs, so the eleventh key, uomLists, is added to a mutable
        // HashMap copy afterwards.
        Map<String, Object> line = new java.util.HashMap<>(Map.of("distributorId", "11", "distributorName", "Nairobi Wholesalers",
                "shopId", UID, "shopName", "Mama Mboga Store", "skuCode", sku, "brandName", name, "uom", "PC",
                "sellingPricePerUOM", price, "brandProductTaxRate", taxRate, "productQuantityInCart", quantity));
        line.put("uomLists", List.of(uom));
        FirebaseFirestore.getInstance().collection("Distributor Cart").document(UID).collection("Pending Order Items").document(sku).set(line);
        // Idles the main looper so callbacks posted by the write run before the caller builds a
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shop registers as an outlet of the Nairobi server and asks it to price an order of PC units; returns the order id. */
    static String previewOrder(String... skuQuantities) {
        post("postOutlet", "{\"shopId\":\"" + UID + "\",\"name\":\"Mama Mboga Store\"}");
        JsonArray items = new JsonArray();
        // Arguments come in sku, quantity pairs; an odd count makes the last skuQuantities[i + 1]
        // read out of bounds.
        for (int i = 0; i < skuQuantities.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("skucode", skuQuantities[i]);
            item.addProperty("uom", "PC");
            item.addProperty("productQuantityInCart", skuQuantities[i + 1]);
            items.add(item);
        }
        // The reply must be a JSON object with an orderid field; the tests pass that id to the
        // preview screen.
        return post("postPreviewOrder", "{\"distributorId\":\"11\",\"shopid\":\"" + UID + "\",\"shopname\":\"Mama Mboga Store\",\"orderitems\":" + items + "}")
                .get("orderid").getAsString();
    }

    /** Posts JSON to an endpoint of the Nairobi distributor server, as the app's Volley requests do. */
    static JsonObject post(String endpoint, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(NAIROBI + endpoint).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(UTF_8));
            }
            // HttpURLConnection throws IOException here on an error status, which fails the test
            // below; the body is parsed as a JSON object.
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            // Wrapping in AssertionError lets helpers used in tests fail them without declaring a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
