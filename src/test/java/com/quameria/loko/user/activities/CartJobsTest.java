/*
 * Drives the customer's product page and cart screens and checks both what they show and what they
 * write to the store. setUp plants one shop and three products, each built to hit its own branch:
 * soda carries a discount, flour carries a running free-item offer with a minimum of two, and salt
 * has no stock. Each test clicks a button and calls settle() so the screen's reads and writes
 * finish. It then reads documents back with doc() and docs() and view texts with texts(). open()
 * reads a product from the store and passes it to the page in the page's intent.
 */
package com.quameria.loko.user.activities;

import static com.quameria.loko.user.ShoppingData.cartItem;
import static com.quameria.loko.user.ShoppingData.doc;
import static com.quameria.loko.user.ShoppingData.docs;
import static com.quameria.loko.user.ShoppingData.product;
import static com.quameria.loko.user.ShoppingData.row;
import static com.quameria.loko.user.ShoppingData.settle;
import static com.quameria.loko.user.ShoppingData.shop;
import static com.quameria.loko.user.ShoppingData.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.models.ShopProduct;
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

/** A product's page adds it to the cart; the cart's quantities, offer and removal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp") // a tall phone, so the cart's rows all show at once
public class CartJobsTest {
    /**
     * The signed-in customer's id; cart items live under Cart/{UID}/items, so every cart path in
     * the tests is built from it.
     */
    private static final String UID = "uidCustomer";
    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void setUp() {
        // Reset comes first so documents from an earlier test, cart items included, can't reach
        // this test's screens or assertions.
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(UID, "+254711222333");
        PrefManager prefs = new PrefManager(app);
        prefs.setUserFCMToken("signedInToken");
        // shopA is planted about half a kilometre from this point, well inside the 5 km radius set
        // next.
        prefs.setUserLocalLocation(ShoppingData.USER_LOCATION);
        prefs.setRadiusInKm("5.0");
        shop("shopA", "Mama Mboga", -1.2900, 36.8200);
        product("soda", "shopA", "Mama Mboga", "beverages", "Soda 500ml", "60", "30", 5, -1.2900, 36.8200);
        // Turns soda into a discounted product after product() planted it with productDiscounted
        // false: 60 less 10 Ksh gives the 50 that the page shows and the cart charges.
        db.collection("Products").document("soda").update(Map.of("productDiscounted", true,
                "discountPrice", "50", "discountValue", "10", "discountType", "Ksh"));
        product("flour", "shopA", "Mama Mboga", "baking", "Maize Flour 2kg", "200", "150", 3, -1.2900, 36.8200);
        // One clock reading anchors the offer window: it starts a day (86,400,000 ms) before now
        // and ends 30 days after, so the offer is running whenever the tests read it.
        Date now = new Date();
        // minOffer 2 is the flour quantity at which the cart test expects the free item to appear.
        db.collection("Products").document("flour").update(Map.of("productOffered", true, "minOffer", 2, "maxOffer", 20));
        Map<String, Object> offer = new HashMap<>();
        offer.put("id", "sugarFree");
        offer.put("name", "Sugar 1kg");
        offer.put("description", "One free with two bags");
        offer.put("freeOffer", 1);
        offer.put("originalFreeOffer", 1);
        offer.put("offerStartDate", new Timestamp(new Date(now.getTime() - 86_400_000L)));
        offer.put("offerEndDate", new Timestamp(new Date(now.getTime() + 30 * 86_400_000L)));
        db.collection("Products").document("flour").collection("OfferedProduct").document("sugarFree").set(offer);
        // Salt is planted with stock 0 so adding it to the cart takes the out-of-stock branch.
        product("salt", "shopA", "Mama Mboga", "baking", "Salt", "20", "10", 0, -1.2900, 36.8200);
        // shop(), product(), update() and set() above don't idle, so this single idle lets every
        // queued write land before a test reads or opens a screen.
        ShoppingData.idle();
    }

    /** The page shows the product and its offer; add to cart writes the cart item and opens the cart; out of stock adds nothing. */
    @Test
    public void productPageAddsToCart() {
        // Flour's page shows the offered item's name, taken from the OfferedProduct subcollection
        // planted in setUp.
        ShoppingProductDetails page = open("flour");
        assertEquals("Maize Flour 2kg", text(page, R.id.text_product_name));
        assertEquals("KSh 200", text(page, R.id.text_price));
        assertEquals("(No ratings yet)", text(page, R.id.text_number_of_ratings));
        assertEquals("Sugar 1kg", text(page, R.id.offerItem));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom).getVisibility());
        page.findViewById(R.id.bt_add_to_cart).performClick();
        settle();
        assertEquals("Adding Maize Flour 2kg to cart...", ShadowToast.getTextOfLatestToast());
        // The cart item starts at quantity 1, copies the product's price and buying price, and
        // keeps the offer's minimum; whole numbers come back from the store as longs, hence 1L and
        // 2L.
        Map<String, Object> flour = doc("Cart/" + UID + "/items/flour");
        assertEquals(1L, flour.get("quantity"));
        assertEquals("200", flour.get("price"));
        assertEquals("150", flour.get("buyingPrice"));
        assertEquals(true, flour.get("productOffered"));
        assertEquals(2L, flour.get("minOffer"));
        // Adding moves on to the cart screen and finishes the product page, so Back won't lead to
        // it.
        assertEquals(ShoppingCartSimple.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        ShoppingProductDetails soda = open("soda");
        // Soda's page shows the discounted price; its cart item stores 50 as price and keeps 60 as
        // normalPrice.
        assertEquals("KSh 50", text(soda, R.id.text_price_discounted));
        soda.findViewById(R.id.bt_add_to_cart).performClick();
        settle();
        Map<String, Object> cartSoda = doc("Cart/" + UID + "/items/soda");
        assertEquals("50", cartSoda.get("price"));
        assertEquals("60", cartSoda.get("normalPrice"));
        assertEquals(true, cartSoda.get("productDiscounted"));
        assertEquals(ShoppingCartSimple.class.getName(), shadowOf(soda).getNextStartedActivity().getComponent().getClassName());

        ShoppingProductDetails salt = open("salt");
        salt.findViewById(R.id.bt_add_to_cart).performClick();
        settle();
        // Salt's stock is 0, so the click shows a dialog instead: no cart item is written and no
        // screen starts.
        assertEquals("Quantity for item Salt is out of stock.", message(ShadowDialog.getLatestDialog()));
        assertNull(doc("Cart/" + UID + "/items/salt"));
        assertNull(shadowOf(salt).getNextStartedActivity());
    }

    /** + and - save the quantity and the total; reaching the offer's minimum adds the free item; over the stock warns; - at one removes after confirming. */
    @Test
    public void cartQuantitiesOfferAndRemoval() {
        // cartItem() writes productOffered false and no offer fields. The flour item is therefore
        // patched with the offer's minimum, its maximum and the stored window dates, to match an
        // item the product page would write.
        cartItem(UID, "flour", "200", 1);
        cartItem(UID, "soda", "50", 1);
        db.collection("Cart").document(UID).collection("items").document("flour").update(Map.of("productOffered", true,
                "minOffer", 2, "maxOffer", 20, "offerStartDate", doc("Products/flour/OfferedProduct/sugarFree").get("offerStartDate"),
                "offerEndDate", doc("Products/flour/OfferedProduct/sugarFree").get("offerEndDate")));
        // The cart opens holding one flour at 200 and one soda at 50, so the total is 200 + 50 =
        // 250.
        ShoppingCartSimple cart = Robolectric.buildActivity(ShoppingCartSimple.class).setup().get();
        settle();
        View list = cart.findViewById(R.id.recyclerView);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Maize Flour 2kg", "Soda 500ml", "KSh 200.00", "KSh 50.00")));
        assertEquals("KSh 250.00", text(cart, R.id.txtTotalAmount));

        // The first + on flour makes quantity 2, which meets minOffer: the total becomes 2×200 +
        // 50 = 450, the row shows its offer card, and the free item is written under offeredItems.
        row(list, "Maize Flour 2kg").findViewById(R.id.imgBtnAdd).performClick();
        settle();
        assertEquals(2L, doc("Cart/" + UID + "/items/flour").get("quantity"));
        assertEquals("KSh 450.00", text(cart, R.id.txtTotalAmount));
        // The row is looked up again after settle(), since the list may have rebound its views.
        View flourRow = row(list, "Maize Flour 2kg");
        assertEquals(View.VISIBLE, flourRow.findViewById(R.id.cardViewOffers).getVisibility());
        assertTrue(texts(flourRow).containsAll(List.of("Sugar 1kg", "1 item(s)", "2 item(s)")));
        assertEquals("Sugar 1kg", doc("Cart/" + UID + "/items/flour/offeredItems/sugarFree").get("name"));

        // Flour's stock is 3: the second + makes 3, and the third asks for 4, which brings up the
        // over-stock warning.
        row(list, "Maize Flour 2kg").findViewById(R.id.imgBtnAdd).performClick();
        settle();
        row(list, "Maize Flour 2kg").findViewById(R.id.imgBtnAdd).performClick();
        settle();
        assertEquals("Reduce the quantity for item Maize Flour 2kg since it's more than that in-stock quantity",
                message(ShadowDialog.getLatestDialog()));
        // After the one - press the stored quantity is 3, and 3×200 + 50 = 650.
        row(list, "Maize Flour 2kg").findViewById(R.id.imgBtnSubtract).performClick();
        settle();
        assertEquals(3L, doc("Cart/" + UID + "/items/flour").get("quantity"));
        assertEquals("KSh 650.00", text(cart, R.id.txtTotalAmount));

        // - at quantity 1 doesn't write 0; it asks for confirmation, and only the positive button
        // deletes the soda item.
        row(list, "Soda 500ml").findViewById(R.id.imgBtnSubtract).performClick();
        settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove Soda 500ml from cart?", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Only flour's document remains under the cart, and the soda row is gone from the list.
        assertEquals(List.of("flour"), List.copyOf(docs("Cart/" + UID + "/items").keySet()));
        assertTrue(!texts(list).contains("Soda 500ml"));

        cart.findViewById(R.id.cardCheckout).performClick();
        assertEquals(CheckoutActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the product document into a ShopProduct and passes it as extra_product. The idle is
     * needed because product[0] is filled only when the read's listener runs; without it the page
     * would get a null extra.
     */
    private ShoppingProductDetails open(String productId) {
        ShopProduct[] product = new ShopProduct[1];
        db.collection("Products").document(productId).get().addOnSuccessListener(d -> product[0] = d.toObject(ShopProduct.class));
        ShoppingData.idle();
        ShoppingProductDetails page = Robolectric.buildActivity(ShoppingProductDetails.class,
                new Intent(app, ShoppingProductDetails.class).putExtra("extra_product", product[0])).setup().get();
        settle();
        return page;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Dialog text is read from the framework's message view, where AlertDialog puts its message.
     */
    private static String message(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
