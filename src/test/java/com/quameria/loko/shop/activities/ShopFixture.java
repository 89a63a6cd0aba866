package com.quameria.loko.shop.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.QuerySnapshot;
import com.quameria.loko.utils.PrefManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop owner's starting state the shop job tests share (a signed-in owner with a located shop and products), and their store and screen helpers. */
final class ShopFixture {
    static final String OWNER = "owner1";

    private ShopFixture() {
    }

    /** Clears the store, signs the owner in and plants Shops/owner1 with the geo point every shop screen needs. */
    static void openShop() {
        FirebaseFirestore.reset();
        FirebaseAuth.signInAs(OWNER, "+254712000111");
        new PrefManager(RuntimeEnvironment.getApplication()).setShopIdValue(OWNER);
        Map<String, Object> shop = new HashMap<>();
        shop.put("shopId", OWNER);
        shop.put("name", "Mama Duka");
        shop.put("phone", "0712000111");
        shop.put("address", "Moi Avenue");
        shop.put("active", true);
        shop.put("propertyGeoPoint", new GeoPoint(-1.2864, 36.8172));
        plant("Shops", OWNER, shop);
    }

    static Map<String, Object> product(String id, String name, String price, String buyingPrice, int stock) {
        Map<String, Object> p = new HashMap<>();
        p.put("id", id);
        p.put("name", name);
        p.put("price", price);
        p.put("buyingPrice", buyingPrice);
        p.put("currentStock", stock);
        p.put("openingStock", stock);
        p.put("shop_id", OWNER);
        p.put("category_id", "snacks");
        p.put("category_name", "Snacks");
        p.put("description", name + ", loose");
        p.put("active", true);
        plant("Products", id, p);
        return p;
    }

    static Map<String, Object> map(String... pairs) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        return m;
    }

    static void plant(String collection, String id, Map<String, Object> data) {
        FirebaseFirestore.getInstance().collection(collection).document(id).set(data);
        idle();
    }

    static Map<String, Object> data(String collection, String id) {
        DocumentSnapshot[] doc = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection(collection).document(id).get().addOnSuccessListener(d -> doc[0] = d);
        idle();
        return doc[0].getData();
    }

    /** Every document of a collection, with its id. */
    static List<DocumentSnapshot> docs(String collection) {
        QuerySnapshot[] result = new QuerySnapshot[1];
        FirebaseFirestore.getInstance().collection(collection).get().addOnSuccessListener(q -> result[0] = q);
        idle();
        return result[0].getDocuments();
    }

    /** Every document of a collection (path like "Sales/owner1/ShopSales"), or those whose field equals value. */
    static List<Map<String, Object>> docs(String path, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        com.google.firebase.firestore.Query q = FirebaseFirestore.getInstance().collection(path);
        if (field != null) {
            q = q.whereEqualTo(field, value);
        }
        q.get().addOnSuccessListener(s -> s.getDocuments().forEach(d -> out.add(d.getData())));
        idle();
        return out;
    }

    /** The row at the position, scrolled to and laid out on a phone-sized screen as a user would see it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Picks the item at index in the list dialog on screen; returns the item's text. */
    static String pickItem(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String label = String.valueOf(dialog.getListView().getAdapter().getItem(index));
        dialog.getListView().performItemClick(null, index, index);
        idle();
        return label;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int inputLayout, String value) {
        ((TextInputLayout) screen.findViewById(inputLayout)).getEditText().setText(value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        idle();
    }
}
