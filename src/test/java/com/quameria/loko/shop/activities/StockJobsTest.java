package com.quameria.loko.shop.activities;

import static com.quameria.loko.shop.activities.ShopFixture.OWNER;
import static com.quameria.loko.shop.activities.ShopFixture.data;
import static com.quameria.loko.shop.activities.ShopFixture.docs;
import static com.quameria.loko.shop.activities.ShopFixture.idle;
import static com.quameria.loko.shop.activities.ShopFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job C13: inventory value, stock receipts and returns, movement history by type and date, per product. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {
    private long monthStart;

    @Before
    public void setUp() {
        ShopFixture.openShop();
        ShopFixture.product("p1", "Rice 1kg", "250", "180", 10);
        ShopFixture.product("p2", "Soap", "100", "70", 5);
        Calendar first = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        first.setTimeInMillis(MaterialDatePicker.todayInUtcMilliseconds());
        first.set(Calendar.DAY_OF_MONTH, 1);
        monthStart = first.getTimeInMillis();
        plantMovement("m1", "p1", 10);
        plantMovement("m2", "p2", 5);
    }

    /** C13: the inventory is valued; a receipt and a return change stock (not before a remark, nor past the stock); history filters by type and date. */
    @Test
    public void stockIsReceivedReturnedAndReviewed() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShopStockMovementActivity.class).putExtra("firebaseUserId", OWNER);
        ActivityController<ShopStockMovementActivity> controller = Robolectric.buildActivity(ShopStockMovementActivity.class, start).setup();
        ShopStockMovementActivity inventory = controller.get();
        idle();
        controller.pause().resume();
        idle();
        assertEquals("2150", text(inventory, R.id.totalCostFigure));
        assertEquals("3000", text(inventory, R.id.totalValueFigure));
        assertEquals("850", text(inventory, R.id.totalMarginFigure));
        RecyclerView products = inventory.findViewById(R.id.recViewStockInventory);
        assertEquals(2, products.getAdapter().getItemCount());

        inventory.findViewById(R.id.fabAdd).performClick();
        AddStockMovementActivity add = Robolectric.buildActivity(AddStockMovementActivity.class, shadowOf(inventory).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView rows = add.findViewById(R.id.recViewStockRecord);
        quantity(row(rows, 0), "5");
        ShopFixture.advance(Duration.ofSeconds(4));
        assertEquals("Missing Remark/Reference", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals(10L, data("Products", "p1").get("currentStock"));

        ((TextInputLayout) add.findViewById(R.id.inputLayoutRemark)).getEditText().setText("INV-7");
        operation(add, "RECEIPT");
        quantity(row(rows, 0), "6");
        ShopFixture.advance(Duration.ofSeconds(4));
        assertEquals(16L, data("Products", "p1").get("currentStock"));
        operation(add, "RETURN_OUTWARD");
        quantity(row(rows, 1), "9");
        ShopFixture.advance(Duration.ofSeconds(4));
        assertEquals("Insufficient Stock!", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        quantity(row(rows, 1), "2");
        ShopFixture.advance(Duration.ofSeconds(4));
        assertEquals(3L, data("Products", "p2").get("currentStock"));
        Map<String, Object> returned = docs("StockMovement", "movementType", "RETURN_OUTWARD").get(0);
        assertEquals("p2", returned.get("productId"));
        assertEquals(2L, returned.get("quantity"));
        assertEquals(-1L, returned.get("coefficient"));
        assertEquals("INV-7", returned.get("remarks"));

        add.findViewById(R.id.buttonSave).performClick();
        ShopFixture.advance(Duration.ofSeconds(4));
        Intent toHistory = shadowOf(add).getNextStartedActivity();
        StockMovementListActivity history = Robolectric.buildActivity(StockMovementListActivity.class, toHistory).setup().get();
        idle();
        assertEquals(4, ((RecyclerView) history.findViewById(R.id.recViewStockMovement)).getAdapter().getItemCount());
        history.findViewById(R.id.fabFilterOperation).performClick();
        choose("RECEIPT");
        RecyclerView filtered = history.findViewById(R.id.recViewFilteredStockRecord);
        assertEquals(1, filtered.getAdapter().getItemCount());
        assertEquals("Data Filtered by 'RECEIPT'", text(history, R.id.filteredDateFromTV));
        history.findViewById(R.id.changeFilterTV).performClick();
        choose("OPENING_STOCK");
        assertEquals(2, filtered.getAdapter().getItemCount());
        history.findViewById(R.id.fabFilterDate).performClick();
        pickRange(history, monthStart, MaterialDatePicker.todayInUtcMilliseconds());
        assertEquals(2, filtered.getAdapter().getItemCount());

        row(products, 0).findViewById(R.id.stockInventoryCardView).performClick();
        Intent toProduct = shadowOf(inventory).getNextStartedActivity();
        assertEquals("p1", toProduct.getStringExtra("product_id"));
        PerProductStockMovement perProduct = Robolectric.buildActivity(PerProductStockMovement.class, toProduct).setup().get();
        idle();
        assertEquals(2, ((RecyclerView) perProduct.findViewById(R.id.recViewFilteredStockRecord)).getAdapter().getItemCount());
    }

    private void plantMovement(String id, String productId, int quantity) {
        Map<String, Object> movement = new HashMap<>();
        movement.put("id", id);
        movement.put("shopId", OWNER);
        movement.put("productId", productId);
        movement.put("quantity", quantity);
        movement.put("movementType", "OPENING_STOCK");
        movement.put("coefficient", 1);
        movement.put("date", new Date(monthStart));
        ShopFixture.plant("StockMovement", id, movement);
    }

    private static void quantity(View row, String value) {
        ((TextInputLayout) row.findViewById(R.id.inputLayoutQuantity)).getEditText().setText(value);
        idle();
    }

    private static void operation(AddStockMovementActivity add, String type) {
        add.findViewById(R.id.buttonStockOperations).performClick();
        choose(type);
        assertEquals(type, text(add, R.id.buttonStockOperations));
    }

    /** Picks the entry with this label in the single-choice dialog on screen and presses Select. */
    private static void choose(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (label.equals(String.valueOf(dialog.getListView().getItemAtPosition(i)))) {
                dialog.getListView().performItemClick(null, i, i);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the two days (UTC midnights) in the range picker on screen and saves. */
    private static void pickRange(StockMovementListActivity screen, long first, long last) {
        idle();
        MaterialDatePicker<?> picker = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MaterialDatePicker) {
                picker = (MaterialDatePicker<?>) fragment;
            }
        }
        View root = picker.requireDialog().getWindow().getDecorView();
        tapDay(root, first);
        tapDay(root, last);
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    private static boolean tapDay(View view, long day) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getCount(); i++) {
                if (Long.valueOf(day).equals(grid.getItemAtPosition(i))) {
                    grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, i);
                    idle();
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapDay(((ViewGroup) view).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
