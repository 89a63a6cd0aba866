/*
 * Robolectric tests that run against the local server LokoApiRule starts, through the same screens
 * a user taps. setUp opens one distributor's product list for a brand and waits for it to load.
 * Each test then drives popup menus, dialogs and buttons, and checks what landed in Firestore, in
 * the local cache database and in the next started activity. Work the screens post is flushed by
 * idling the main looper before any result is read, and the static helpers are package-visible.
 */
package com.quameria.loko.shop;

import static com.quameria.loko.shop.DistributorJobsTest.NAIROBI;
import static com.quameria.loko.shop.DistributorJobsTest.UID;
import static com.quameria.loko.shop.DistributorJobsTest.await;
import static com.quameria.loko.shop.DistributorJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.quameria.loko.LokoApiRule;
import com.quameria.loko.R;
import com.quameria.loko.shop.activities.DistributorCartActivity;
import com.quameria.loko.shop.activities.SingleBrandProductDetailsActivity;
import com.quameria.loko.shop.activities.SingleBrandProductsActivity;
import com.quameria.loko.shop.repository.DistributorManufactureCacheDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A brand's products from the distributor, copied into my catalogue or put in the order cart. */
@RunWith(RobolectricTestRunner.class)
public class BrandProductsJobsTest {
    /**
     * The rule starts the server before each test, ahead of setUp, and stops it afterwards.
     */
    @Rule
    public LokoApiRule api = new LokoApiRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private SingleBrandProductsActivity activity;
    private RecyclerView products;

    @Before
    public void setUp() {
        // This state is prepared through DistributorJobsTest before the activity is built, so the
        // activity's setup already sees it.
        DistributorJobsTest.plantShop(app);
        // The extras name the distributor, the brand and the server URL the screen talks to.
        // NAIROBI is checked again when the cart screen is opened.
        Intent start = new Intent(app, SingleBrandProductsActivity.class).putExtra("distributorId", "11")
                .putExtra("distributorName", "Nairobi Wholesalers").putExtra("distributorsBrandID", "1")
                .putExtra("distributorBrandName", "Golden Spread").putExtra("distributorServerUrl", NAIROBI);
        activity = Robolectric.buildActivity(SingleBrandProductsActivity.class, start).setup().get();
        products = activity.findViewById(R.id.rvBrandProductsList);
        // Products load asynchronously, so the list is only usable once its adapter is attached.
        await(() -> products.getAdapter() != null);
    }

    /** Download copies a product into my catalogue (price truncated, stock 1), with its location and opening stock. */
    @Test
    public void downloadCopiesProductIntoMyCatalogue() {
        assertEquals(2, products.getAdapter().getItemCount());
        pickFromMoreMenu(row(products, R.id.brandProductName, "Golden Spread 250g"), R.id.action_download);
        AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the formatted amount with currency and two decimals, while the price
        // stored below is the plain "120".
        assertEquals("KSh 120.00", download.<TextView>findViewById(R.id.product_price).getText().toString());
        download.findViewById(R.id.buttonCategory).performClick();
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = categories.getListView();
        // The category is picked by its shown label rather than by position; the stored
        // category_id is the lower-case "snacks".
        for (int i = 0; i < choices.getCount(); i++) {
            if ("Snacks".contentEquals((CharSequence) choices.getItemAtPosition(i))) choices.performItemClick(null, i, i);
        }
        categories.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Flushes the category dialog's callbacks before the download is confirmed, so the chosen
        // category is in place when the product is written.
        shadowOf(Looper.getMainLooper()).idle();
        download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one product for this shop proves that the download wrote a single document.
        List<DocumentSnapshot> mine = docs(FirebaseFirestore.getInstance().collection("Products").whereEqualTo("shop_id", UID).get());
        assertEquals(1, mine.size());
        DocumentSnapshot product = mine.get(0);
        assertEquals("Golden Spread 250g", product.getString("name"));
        assertEquals("120", product.getString("price"));
        assertEquals("snacks", product.getString("category_id"));
        // Firestore returns whole numbers as Long, hence 1L.
        assertEquals(1L, product.get("currentStock"));
        assertNotNull(product.get("l"));
        // The opening stock entry is linked to the new product by the product's document id.
        DocumentSnapshot opening = docs(FirebaseFirestore.getInstance().collection("StockMovement").whereEqualTo("productId", product.getId()).get()).get(0);
        assertEquals("OPENING_STOCK", opening.getString("movementType"));
        assertEquals("Product Downloaded successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Quick Cart puts one of the product, with every unit it is sold in, in the order cart and opens the cart. */
    @Test
    public void quickCartAddsProductToOrderCart() {
        // Two cached rows are grouped under this SKU before the action, matching the two unit
        // entries expected in the cart line.
        assertEquals(2, new DistributorManufactureCacheDatabase(app).fetchAllGroupedProducts("GS250").size());
        pickFromMoreMenu(row(products, R.id.brandProductName, "Golden Spread 250g"), R.id.action_quick_cart);
        shadowOf(Looper.getMainLooper()).idle();

        DocumentSnapshot line = cartLine("GS250");
        // The quantity is stored as text.
        assertEquals("1", line.getString("productQuantityInCart"));
        assertEquals("Nairobi Wholesalers", line.getString("distributorName"));
        assertEquals(2, ((List<?>) line.get("uomLists")).size());
        // Quick Cart must leave the list for the cart screen and carry the same server URL.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistributorCartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NAIROBI, next.getStringExtra("distributorServerUrl"));
    }

    /** A product's details show its discount, and Add to cart puts it in the order cart. */
    @Test
    public void detailsShowDiscountAndAddToOrderCart() {
        // Tapping the card itself, not its more button, opens the details screen.
        row(products, R.id.brandProductName, "Golden Spread 500g").findViewById(R.id.cardParent).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleBrandProductDetailsActivity.class.getName(), details.getComponent().getClassName());

        // Built from the captured intent, so the details screen gets exactly the extras the list
        // passed.
        SingleBrandProductDetailsActivity screen = Robolectric.buildActivity(SingleBrandProductDetailsActivity.class, details).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.productDiscountCardView).getVisibility());
        assertTrue(screen.<TextView>findViewById(R.id.productDiscount).getText().toString().contains("10% off Golden Spread"));
        screen.findViewById(R.id.addToCartButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The unit price is stored as text with two decimals.
        assertEquals("230.00", cartLine("GS500").getString("sellingPricePerUOM"));
        assertEquals(DistributorCartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps a card's more button and picks the item from the popup menu it shows. */
    static void pickFromMoreMenu(View card, int itemId) {
        card.findViewById(R.id.moreMenu).performClick();
        // Idles so that the popup opened by the click is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu list can sit anywhere inside the popup's content, so it is searched for.
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by menu id, not position, so reordering the menu does not break
            // the test. A missing item fails with an AssertionError.
            if (((android.view.MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("menu item not shown");
    }

    /**
     * Searches depth-first and returns the first ListView found, or null when the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static DocumentSnapshot cartLine(String sku) {
        // Cart lines live under Distributor Cart, then the shop's UID, then Pending Order Items,
        // with the SKU as the document id.
        Task<DocumentSnapshot> get = FirebaseFirestore.getInstance().collection("Distributor Cart").document(UID)
                .collection("Pending Order Items").document(sku).get();
        // Idling lets the read complete before getResult, which throws if the task is still
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sku + " is not in the cart", get.getResult().exists());
        return get.getResult();
    }

    static List<DocumentSnapshot> docs(Task<QuerySnapshot> query) {
        // As in cartLine, the query must finish on the looper before its documents are read.
        shadowOf(Looper.getMainLooper()).idle();
        return query.getResult().getDocuments();
    }
}
