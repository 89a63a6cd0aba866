/*
 * Exercises the shop's accounting screens under Robolectric with data planted through ShopFixture:
 * the expense list and form, inventory and stock movement screens, and the income statement with
 * its stock P&L report. setUp opens the shop and plants Rice 1kg (price 250, buying 180, 10 in
 * stock) and Soap (100, 70, 5), and every expected total below is worked from these figures.
 * Documents are planted with dates relative to the current time, so each test works from today.
 * Helpers at the end drive single-choice dialogs, quantity fields and the Material date-range
 * picker, and build the maps handed to plant.
 */
package com.quameria.loko.shop.activities;

import static com.quameria.loko.shop.activities.ShopFixture.OWNER;
import static com.quameria.loko.shop.activities.ShopFixture.data;
import static com.quameria.loko.shop.activities.ShopFixture.docs;
import static com.quameria.loko.shop.activities.ShopFixture.idle;
import static com.quameria.loko.shop.activities.ShopFixture.plant;
import static com.quameria.loko.shop.activities.ShopFixture.row;
import static com.quameria.loko.shop.activities.ShopFixture.text;
import static com.quameria.loko.shop.activities.ShopFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowToast;

/** Expenses; stock value, receipts and returns, movement history; income statement and stock P&L. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {
    /**
     * The long literal makes the product a long, so expressions such as 10 * DAY and days * DAY
     * are computed in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() {
        ShopFixture.openShop();
        ShopFixture.product("p1", "Rice 1kg", "250", "180", 10);
        ShopFixture.product("p2", "Soap", "100", "70", 5);
    }

    /** An expense without a category is refused; a second one is saved and the list counts and sums both. */
    @Test
    public void expenseIsRecorded() {
        // e1 is dated a day ago and counts as the single expense shown before a new one is added.
        plant("Expenses", "e1", expense("Rent", 1000.0, new Date(System.currentTimeMillis() - DAY)));
        ActivityController<ShopExpensesActivity> controller = Robolectric.buildActivity(ShopExpensesActivity.class).setup();
        ShopExpensesActivity expenses = controller.get();
        idle();
        assertEquals("1 expenses", text(expenses, R.id.txtExpenseNumber));

        expenses.findViewById(R.id.fab).performClick();
        AddExpenseActivity add = Robolectric.buildActivity(AddExpenseActivity.class, shadowOf(expenses).getNextStartedActivity()).setup().get();
        idle();
        // Saving before a category is chosen must be refused with a toast.
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals("Please select expense category.", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.buttonCategory).performClick();
        choose("Transport");
        assertEquals("Transport", text(add, R.id.buttonCategory));
        type(add, R.id.inputDescription, "Delivery of stock");
        type(add, R.id.inputWhoYouPaid, "Boda rider");
        type(add, R.id.inputWhatYouPaid, "Transport");
        type(add, R.id.inputRefNo, "QX12");
        type(add, R.id.inputAmount, "150.5");
        add.findViewById(R.id.buttonSave).performClick();
        idle();
        assertEquals("Expense Added", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        Map<String, Object> saved = docs("Expenses", "category", "Transport").get(0);
        assertEquals(OWNER, saved.get("shopId"));
        // The amount typed as text is stored as the double 150.5, owned by the shop as shopId.
        assertEquals(150.5, saved.get("amount"));
        assertEquals("Boda rider", saved.get("paidTo"));

        // The test cycles the list screen through pause and resume to get it to show the saved
        // expense: 1000 + 150.5 is shown as KSh 1,150.50.
        controller.pause().resume();
        idle();
        assertEquals("2 expenses", text(expenses, R.id.txtExpenseNumber));
        assertEquals("KSh 1,150.50", text(expenses, R.id.txtTotalAmount));
        assertEquals("Transport", ((TextView) row(expenses.findViewById(R.id.recyclerView), 0).findViewById(R.id.txt_expense_type)).getText().toString());
    }

    /** Inventory value; a receipt and a return (one over the stock is refused) move stock and are recorded; history by type, by date (a single day too) and per product. */
    @Test
    public void stockIsReceivedReturnedAndTraced() {
        // old (p2, ten days back) falls outside every date range picked later; m2 (p1) sits at
        // midday UTC two days ago, inside both the two-day and the one-day range.
        plant("StockMovement", "old", movement("old", "p2", "OPENING_STOCK", 5, 1, new Date(System.currentTimeMillis() - 10 * DAY)));
        plant("StockMovement", "m2", movement("m2", "p1", "OPENING_STOCK", 10, 1, new Date(utcMidnight(-2) + DAY / 2)));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShopStockMovementActivity.class).putExtra("firebaseUserId", OWNER);
        ActivityController<ShopStockMovementActivity> controller = Robolectric.buildActivity(ShopStockMovementActivity.class, start).setup();
        ShopStockMovementActivity inventory = controller.get();
        idle();
        // The figures are read only after a pause/resume cycle and another idle.
        controller.pause().resume();
        idle();
        // Cost is 10×180 + 5×70 = 2150, value is 10×250 + 5×100 = 3000, and margin is 3000 − 2150
        // = 850.
        assertEquals("2150", text(inventory, R.id.totalCostFigure));
        assertEquals("3000", text(inventory, R.id.totalValueFigure));
        assertEquals("850", text(inventory, R.id.totalMarginFigure));
        // Once row 1 has been fetched, the searched totals must equal the full totals but printed
        // as doubles.
        row(inventory.findViewById(R.id.recViewStockInventory), 1);
        assertEquals("2150.0", text(inventory, R.id.totalSearchedCostFigure));
        assertEquals("850.0", text(inventory, R.id.totalSearchedMarginFigure));

        inventory.findViewById(R.id.fabAdd).performClick();
        AddStockMovementActivity add = Robolectric.buildActivity(AddStockMovementActivity.class, shadowOf(inventory).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView products = add.findViewById(R.id.recViewStockRecord);
        type(add, R.id.inputLayoutRemark, "Delivery note 44");
        add.findViewById(R.id.buttonStockOperations).performClick();
        choose("RETURN_OUTWARD");
        // Returning 9 Soap against 5 in stock brings up the Insufficient Stock dialog and leaves
        // the stored stock at 5.
        quantity(products, 1, "9");
        assertEquals("Insufficient Stock!", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(5L, data("Products", "p2").get("currentStock"));
        // A return of 2 is accepted, so Soap goes from 5 to 3.
        quantity(products, 1, "2");
        add.findViewById(R.id.buttonStockOperations).performClick();
        choose("RECEIPT");
        // Receiving 5 Rice takes p1 from 10 to 15, and the row then shows "15 Units".
        quantity(products, 0, "5");
        assertEquals(3L, data("Products", "p2").get("currentStock"));
        assertEquals(15L, data("Products", "p1").get("currentStock"));
        List<Map<String, Object>> receipts = docs("StockMovement", "movementType", "RECEIPT");
        assertEquals(1, receipts.size());
        assertEquals("p1", receipts.get(0).get("productId"));
        assertEquals(5L, receipts.get(0).get("quantity"));
        assertEquals("Delivery note 44", receipts.get(0).get("remarks"));
        // Outward returns are stored with coefficient −1, while the planted opening movements
        // carry 1.
        assertEquals(-1L, docs("StockMovement", "movementType", "RETURN_OUTWARD").get(0).get("coefficient"));
        assertEquals("15 Units", ((TextView) row(products, 0).findViewById(R.id.currentStock)).getText().toString());

        // Save finishes the screen after a delay; advancing 3 seconds lets it happen, and the next
        // started activity is the movement history.
        add.findViewById(R.id.buttonSave).performClick();
        ShopFixture.advance(Duration.ofSeconds(3));
        assertTrue(add.isFinishing());
        StockMovementListActivity history = Robolectric.buildActivity(StockMovementListActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        idle();
        // Four movements: the two planted ones plus today's receipt and return.
        assertEquals(4, ((RecyclerView) history.findViewById(R.id.recViewStockMovement)).getAdapter().getItemCount());
        RecyclerView filtered = history.findViewById(R.id.recViewFilteredStockRecord);
        history.findViewById(R.id.fabFilterOperation).performClick();
        choose("RECEIPT");
        idle();
        assertEquals(1, filtered.getAdapter().getItemCount());
        // Filtering by type fills the filtered list and labels it with the chosen type.
        assertEquals("Data Filtered by 'RECEIPT'", text(history, R.id.filteredDateFromTV));
        assertEquals("5", ((TextView) row(filtered, 0).findViewById(R.id.changedStockQty)).getText().toString());

        history.findViewById(R.id.clearFilterTV).performClick();
        history.findViewById(R.id.fabFilterDate).performClick();
        // The range from two days ago to yesterday keeps only m2, because today's two movements
        // and the ten-day-old one fall outside it.
        pickRange(utcMidnight(-2), utcMidnight(-1));
        idle();
        assertEquals(1, filtered.getAdapter().getItemCount());
        View day = row(filtered, 0);
        idle();
        assertEquals("Rice 1kg", ((TextView) day.findViewById(R.id.productName)).getText().toString());
        RecyclerView.Adapter<?> twoDays = filtered.getAdapter();
        history.findViewById(R.id.clearFilterTV).performClick();
        history.findViewById(R.id.fabFilterDate).performClick();
        // A one-day range must swap in a new adapter rather than reuse the two-day one, and it
        // still finds m2.
        pickRange(utcMidnight(-2), utcMidnight(-2));
        assertNotSame(twoDays, filtered.getAdapter());
        assertEquals(1, filtered.getAdapter().getItemCount());

        // Row 0 of the inventory is Rice; its card opens the per-product history with product_id
        // p1.
        row(inventory.findViewById(R.id.recViewStockInventory), 0).findViewById(R.id.stockInventoryCardView).performClick();
        Intent toProduct = shadowOf(inventory).getNextStartedActivity();
        assertEquals("p1", toProduct.getStringExtra("product_id"));
        PerProductStockMovement perProduct = Robolectric.buildActivity(PerProductStockMovement.class, toProduct).setup().get();
        idle();
        // p1 has two movements: the planted m2 and today's receipt of 5.
        assertEquals(2, ((RecyclerView) perProduct.findViewById(R.id.recViewFilteredStockRecord)).getAdapter().getItemCount());
    }

    /** Today's statement lines and expense heads give the profit; an empty range shows zeros; the stock P&L lists each product with its own lines of the sales and of the shop's own orders from a seller. */
    @Test
    public void incomeStatementAndStockPnl() {
        // s1 and s2 are dated today and s3 twenty days ago, so today's statement sums only s1 and
        // s2.
        plant("Shops/" + OWNER + "/IncomeStatement", "s1", statement(500.0, 0.0, 360.0, new Date()));
        plant("Shops/" + OWNER + "/IncomeStatement", "s2", statement(0.0, 300.0, 210.0, new Date()));
        plant("Shops/" + OWNER + "/IncomeStatement", "s3", statement(900.0, 0.0, 600.0, new Date(System.currentTimeMillis() - 20 * DAY)));
        // Today's expenses total 100 + 50.5 + 25 = 175.5, spread over two heads, Rent and
        // Transport.
        plant("Expenses", "e1", expense("Rent", 100.0, new Date()));
        plant("Expenses", "e2", expense("Transport", 50.5, new Date()));
        plant("Expenses", "e3", expense("Rent", 25.0, new Date()));
        // One sale today of 2 Rice at 250 and 1 Soap at 100, which is 600 in all.
        plantSale("1", new Date());
        Map<String, Object> order = new HashMap<>();
        order.put("customerId", OWNER);
        order.put("orderDate", new Date());
        order.put("orderPath", "o1");
        // An order in which the shop itself is the customer of seller dist1, with 4 of p1 in its
        // Items subcollection.
        plant("Orders/dist1/ShopOrders", "o1", order);
        Map<String, Object> ordered = new HashMap<>();
        ordered.put("id", "p1");
        ordered.put("price", "300");
        ordered.put("buyingPrice", "200");
        ordered.put("quantity", 4);
        plant("Orders/dist1/ShopOrders/o1/Items", "p1", ordered);

        IncomeStatement statement = Robolectric.buildActivity(IncomeStatement.class).setup().get();
        idle();
        // POS revenue is 500 + 0 and order revenue is 0 + 300, giving 800 gross. COGS is 360 + 210
        // = 570, gross profit is 230, and net profit is 230 − 175.5 = 54.5.
        assertEquals("KSh 500.00", text(statement, R.id.pos_rev));
        assertEquals("KSh 300.00", text(statement, R.id.order_revenue));
        assertEquals("KSh 800.00", text(statement, R.id.gross_revenue));
        assertEquals("KSh 570.00", text(statement, R.id.cogs_total));
        assertEquals("KSh 230.00", text(statement, R.id.gross_profit));
        assertEquals("KSh 54.50", text(statement, R.id.net_profit));
        RecyclerView heads = statement.findViewById(R.id.recViewIncomeData);
        assertEquals(2, heads.getAdapter().getItemCount());
        // Row 0 is expected to be the Rent head, 100 + 25 = 125.
        assertEquals("KSh 125.00", ((TextView) row(heads, 0).findViewById(R.id.amount_text)).getText().toString());

        statement.findViewById(R.id.selectDateButton).performClick();
        // Five to four days ago holds no statements or expenses, so the totals read "KSh 0".
        pickRange(utcMidnight(-5), utcMidnight(-4));
        idle();
        assertEquals("KSh 0", text(statement, R.id.gross_revenue));
        assertEquals("KSh 0", text(statement, R.id.net_profit));

        shadowOf(statement).clickMenuItem(R.id.action_stock_report);
        StockPNLRecordsActivity pnl = Robolectric.buildActivity(StockPNLRecordsActivity.class, shadowOf(statement).getNextStartedActivity()).setup().get();
        // The P&L report fills in after a delay, so 3 seconds of looper time pass before it is
        // read.
        ShopFixture.advance(Duration.ofSeconds(3));
        RecyclerView lines = pnl.findViewById(R.id.recViewStockPnLStatement);
        assertEquals(2, lines.getAdapter().getItemCount());
        View first = row(lines, 0);
        assertEquals("Rice 1kg", ((TextView) first.findViewById(R.id.productName)).getText().toString());
        // Rice shows 2 sold, 2×250 = 500 revenue, 2×180 = 360 cost and the 4 from the shop's own
        // order.
        assertEquals("2.0", ((TextView) first.findViewById(R.id.productSalesQty)).getText().toString());
        assertEquals("500.0", ((TextView) first.findViewById(R.id.productPOSRevenue)).getText().toString());
        assertEquals("360.0", ((TextView) first.findViewById(R.id.productPOSCOGSRevenue)).getText().toString());
        assertEquals("4.0", ((TextView) first.findViewById(R.id.productOrdersQty)).getText().toString());
        View second = row(lines, 1);
        assertEquals("Soap", ((TextView) second.findViewById(R.id.productName)).getText().toString());
        // Soap shows 1 sold for 100 and nothing from orders.
        assertEquals("100.0", ((TextView) second.findViewById(R.id.productPOSRevenue)).getText().toString());
        assertEquals("0.0", ((TextView) second.findViewById(R.id.productOrdersQty)).getText().toString());
    }

    /** Picks the single-choice item with the given text in the latest dialog and presses its positive button. */
    private static void choose(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.getListView();
        // Every item whose text equals the label is clicked; if several match, the last click is
        // the one that stays selected.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Types a quantity into a product row of the stock screen and lets its 3-second countdown run out. */
    private static void quantity(RecyclerView products, int position, String value) {
        ((TextInputLayout) row(products, position).findViewById(R.id.inputLayoutQuantity)).getEditText().setText(value);
        // Four seconds runs the countdown out with a second to spare.
        ShopFixture.advance(Duration.ofSeconds(4));
    }

    /** In the open date-range picker, taps the first and last day (UTC midnights) and confirms. */
    private static void pickRange(long first, long last) {
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        tapDay(picker, first);
        tapDay(picker, last);
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    /**
     * Searches the months from the last page back to the first and clicks the first cell whose
     * item equals the day as a Long of milliseconds; a day missing from every month fails the
     * test.
     */
    private static void tapDay(Dialog picker, long day) {
        RecyclerView months = picker.findViewById(com.google.android.material.R.id.mtrl_calendar_months);
        for (int m = months.getAdapter().getItemCount() - 1; m >= 0; m--) {
            GridView grid = row(months, m).findViewById(com.google.android.material.R.id.month_grid);
            for (int p = 0; p < grid.getAdapter().getCount(); p++) {
                if (Long.valueOf(day).equals(grid.getAdapter().getItem(p))) {
                    grid.performItemClick(grid.getChildAt(p), p, p);
                    return;
                }
            }
        }
        throw new AssertionError("day not in the picker");
    }

    /** Midnight UTC of today plus the given days, as the date picker hands days back. */
    private static long utcMidnight(int days) {
        // The time fields are cleared in a UTC calendar, giving today's UTC midnight; days = −2,
        // for example, lands exactly two days of milliseconds earlier.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() + days * DAY;
    }

    /**
     * Each planted expense belongs to the owner, is paid to Landlord and has a description derived
     * from its category.
     */
    private static Map<String, Object> expense(String category, double amount, Date date) {
        Map<String, Object> e = new HashMap<>();
        e.put("shopId", OWNER);
        e.put("seller_id", OWNER);
        e.put("category", category);
        e.put("description", category + " paid");
        e.put("paidTo", "Landlord");
        e.put("paidFor", category);
        e.put("refNo", "R1");
        e.put("amount", amount);
        e.put("date", date);
        return e;
    }

    /**
     * Every planted movement carries unit cost "180" and the remark "Opening", whatever the
     * product.
     */
    private static Map<String, Object> movement(String id, String productId, String type, int quantity, int coefficient, Date date) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("shopId", OWNER);
        m.put("productId", productId);
        m.put("movementType", type);
        m.put("quantity", quantity);
        m.put("coefficient", coefficient);
        m.put("unitCost", "180");
        m.put("remarks", "Opening");
        m.put("date", date);
        return m;
    }

    /**
     * One income statement entry: POS revenue, order revenue, cost of goods and the statement date
     * the screen filters on.
     */
    private static Map<String, Object> statement(double pos, double order, double cogs, Date date) {
        Map<String, Object> s = new HashMap<>();
        s.put("posRevenue", pos);
        s.put("orderRevenue", order);
        s.put("cogsRevenue", cogs);
        s.put("statement_date", date);
        return s;
    }

    /**
     * The items are stored inline as a list in the sale document, with posQuantity as the sold
     * count; 2×250 + 1×100 matches sale_amount 600.
     */
    private static void plantSale(String id, Date date) {
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item("p1", "Rice 1kg", "250", "180", 2));
        items.add(item("p2", "Soap", "100", "70", 1));
        Map<String, Object> sale = new HashMap<>();
        sale.put("Items", items);
        sale.put("sale_date", date);
        sale.put("sale_amount", 600.0);
        sale.put("seller_id", OWNER);
        plant("Sales/" + OWNER + "/ShopSales", id, sale);
    }

    private static Map<String, Object> item(String id, String name, String price, String buyingPrice, int quantity) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("name", name);
        item.put("price", price);
        item.put("buyingPrice", buyingPrice);
        item.put("posQuantity", quantity);
        return item;
    }
}
