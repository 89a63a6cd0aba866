package com.quameria.loko.user.fragments;

import static com.quameria.loko.user.ShoppingData.doc;
import static com.quameria.loko.user.ShoppingData.product;
import static com.quameria.loko.user.ShoppingData.settle;
import static com.quameria.loko.user.ShoppingData.shop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quameria.loko.R;
import com.quameria.loko.user.ShoppingData;
import com.quameria.loko.user.activities.HomeActivity;
import com.quameria.loko.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job B10: home asks the customer to rate a paid item; submitting stores the review and the product's rating, "not now" stops asking. */
@RunWith(RobolectricTestRunner.class)
public class RatingJobsTest {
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
        shop("shopA", "Mama Mboga", -1.2900, 36.8200);
        product("juice", "shopA", "Mama Mboga", "beverages", "Mango Juice", "120", "80", 5, -1.2900, 36.8200);
        db.collection("Products").document("juice").update(Map.of("numberOfRatings", 1, "ratingValue", 4.0));
        product("soda", "shopA", "Mama Mboga", "beverages", "Soda 500ml", "60", "30", 5, -1.2900, 36.8200);
        paidItem("juice");
        paidItem("soda");
    }

    /** B10: the first pending item is offered; a review updates it and the product's average; "not now" is remembered; none pending, no sheet. */
    @Test
    public void rateThenDeclineThenNoMoreAsks() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        RatingFragment rating = rating(home);
        assertEquals("Please Rate the Mango Juice", ((TextView) rating.requireView().findViewById(R.id.text_product_name)).getText().toString());
        ((EditText) rating.requireView().findViewById(R.id.edit_text_review)).setText("  Fresh and cold ");
        rating.requireView().findViewById(R.id.bt_submit).performClick();
        settle();
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> paid = doc("UserProducts/" + UID + "/PaidItems/juice");
        assertEquals(true, paid.get("ratingSubmitted"));
        assertEquals("Fresh and cold", paid.get("review"));
        assertEquals(0.0, ((Number) paid.get("rating")).doubleValue(), 0);
        Map<String, Object> juice = doc("Products/juice");
        assertEquals(2L, juice.get("numberOfRatings"));
        assertEquals(2.0, ((Number) juice.get("ratingValue")).doubleValue(), 1e-6);

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        rating = rating(home);
        assertEquals("Please Rate the Soda 500ml", ((TextView) rating.requireView().findViewById(R.id.text_product_name)).getText().toString());
        rating.requireView().findViewById(R.id.bt_cancel).performClick();
        settle();
        assertEquals(true, doc("UserProducts/" + UID + "/PaidItems/soda").get("ratingDialogCancelled"));
        assertFalse(doc("Products/soda").containsKey("numberOfRatings"));

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertNull(rating(home));
    }

    private static RatingFragment rating(HomeActivity home) {
        return (RatingFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RatingFragment).findFirst().orElse(null);
    }

    /** An item of a paid order, as the shop's "mark as paid" copies it to the customer. */
    private void paidItem(String productId) {
        Map<String, Object> product = doc("Products/" + productId);
        Map<String, Object> item = new HashMap<>();
        for (String key : List.of("id", "shop_id", "shop_name", "category_id", "name", "description", "price", "buyingPrice")) {
            item.put(key, product.get(key));
        }
        item.put("quantity", 1);
        item.put("ratingDialogCancelled", false);
        item.put("ratingSubmitted", false);
        db.collection("UserProducts").document(UID).collection("PaidItems").document(productId).set(item);
        ShoppingData.idle();
    }
}
