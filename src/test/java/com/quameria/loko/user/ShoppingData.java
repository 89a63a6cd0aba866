package com.quameria.loko.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.R;

import org.imperiumlabs.geofirestore.GeoFirestore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shops and products planted as the shop-side screens write them (fields, then g/l through GeoFirestore), and screen helpers for the customer-side job tests. */
public final class ShoppingData {
    private ShoppingData() {
    }

    /** The user stands in Nairobi's centre with the default 5 km radius. */
    public static final String USER_LOCATION = "-1.2864,36.8172";

    public static Map<String, Object> shop(String id, String name, double lat, double lng, String... services) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> shop = new HashMap<>();
        shop.put("shopId", id);
        shop.put("name", name);
        shop.put("phone", "0712" + Math.abs(id.hashCode() % 1000000));
        shop.put("address", name + " Street");
        shop.put("active", true);
        shop.put("shopStatus", "Opened");
        shop.put("returnOption", "");
        shop.put("shopMapLatitude", String.valueOf(lat));
        shop.put("shopMapLongitude", String.valueOf(lng));
        shop.put("propertyGeoPoint", new GeoPoint(lat, lng));
        shop.put("servicesOffered", List.of(services));
        db.collection("Shops").document(id).set(shop);
        new GeoFirestore(db.collection("Shops")).setLocation(id, new GeoPoint(lat, lng));
        return shop;
    }

    public static Map<String, Object> product(String id, String shopId, String shopName, String category, String name,
                                              String price, String buyingPrice, int stock, double lat, double lng) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> p = new HashMap<>();
        p.put("id", id);
        p.put("shop_id", shopId);
        p.put("shop_name", shopName);
        p.put("category_id", category);
        p.put("category_name", category.substring(0, 1).toUpperCase() + category.substring(1));
        p.put("name", name);
        p.put("description", name + " from " + shopName);
        p.put("price", price);
        p.put("buyingPrice", buyingPrice);
        p.put("currentStock", stock);
        p.put("openingStock", stock);
        p.put("active", true);
        p.put("productDiscounted", false);
        p.put("productOffered", false);
        db.collection("Products").document(id).set(p);
        new GeoFirestore(db.collection("Products")).setLocation(id, new GeoPoint(lat, lng));
        return p;
    }

    /** A cart item as the product page writes it. */
    public static void cartItem(String uid, String id, String price, int quantity) {
        Map<String, Object> product = doc("Products/" + id);
        Map<String, Object> item = new HashMap<>();
        for (String key : List.of("id", "shop_id", "shop_name", "category_id", "name", "description", "buyingPrice")) {
            item.put(key, product.get(key));
        }
        item.put("price", price);
        item.put("quantity", quantity);
        item.put("productOffered", false);
        FirebaseFirestore.getInstance().collection("Cart").document(uid).collection("items").document(id).set(item);
        idle();
    }

    /** Fields of a stored document, or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> doc(String path) {
        Map<String, Object>[] data = new Map[1];
        int slash = path.lastIndexOf('/');
        FirebaseFirestore.getInstance().collection(path.substring(0, slash)).document(path.substring(slash + 1)).get().addOnSuccessListener(d -> data[0] = d.getData());
        idle();
        return data[0];
    }

    /** The documents of a collection (or collection group path), by id. */
    public static Map<String, Map<String, Object>> docs(String collectionPath) {
        Map<String, Map<String, Object>> out = new HashMap<>();
        FirebaseFirestore.getInstance().collection(collectionPath).get()
                .addOnSuccessListener(q -> q.getDocuments().forEach(d -> out.put(d.getId(), d.getData())));
        idle();
        return out;
    }

    /** Texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The list row that shows the text. */
    public static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Clicks the list row (its lyt_parent) that shows the text. */
    public static void click(View list, String text) {
        row(list, text).findViewById(R.id.lyt_parent).performClick();
    }

    /** Lets the app's worker threads and filters finish, running what they post to the main looper. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            // the clock moves on too, so the next frame lays out what the answers changed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
