package com.quameria.loko.shop.activities;

import static com.quameria.loko.shop.activities.ShopFixture.OWNER;
import static com.quameria.loko.shop.activities.ShopFixture.docs;
import static com.quameria.loko.shop.activities.ShopFixture.idle;
import static com.quameria.loko.shop.activities.ShopFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.quameria.loko.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs C12 and C14: the shop's expenses, the income statement and the per-product P&amp;L. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() {
        ShopFixture.openShop();
        ShopFixture.product("p1", "Rice 1kg", "250", "180", 10);
        ShopFixture.product("p2", "Soap", "100", "70", 5);
    }

    /** C12: an expense is recorded (not before a category is chosen) and the list counts it with the earlier one. */
    @Test
    public void expenseIsRecordedAndListed() {
        plantExpense("e1", "Rent", 5000, new Date(System.currentTimeMillis() - 3 * DAY));
        ActivityController<ShopExpensesActivity> controller = Robolectric.buildActivity(ShopExpensesActivity.class).setup();
        ShopExpensesActivity expenses = controller.get();
        idle();
        assertEquals("1 expenses", text(expenses.findViewById(R.id.txtExpenseNumber)));

        expenses.findViewById(R.id.fab).performClick();
        AddExpenseActivity add = Robolectric.buildActivity(AddExpenseActivity.class, shadowOf(expenses).getNextStartedActivity()).setup().get();
        idle();
        add.findViewById(R.id.buttonSave).performClick();
        assertEquals("Please select expense category.", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.buttonCategory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        confirm();
        assertEquals("Electricity", text(add.findViewById(R.id.buttonCategory)));
        input(add, R.id.inputDescription, "Token for March");
        input(add, R.id.inputWhoYouPaid, "KPLC");
        input(add, R.id.inputWhatYouPaid, "Power");
        input(add, R.id.inputRefNo, "QX12AB");
        input(add, R.id.inputAmount, "1500");
        add.findViewById(R.id.buttonSave).performClick();
        idle();
        assertEquals("Expense Added", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        List<Map<String, Object>> written = docs("Expenses", "refNo", "QX12AB");
        assertEquals(1, written.size());
        assertEquals(OWNER, written.get(0).get("shopId"));
        assertEquals("Electricity", written.get(0).get("category"));
        assertEquals(1500.0, written.get(0).get("amount"));

        controller.pause().resume();
        idle();
        assertEquals("2 expenses", text(expenses.findViewById(R.id.txtExpenseNumber)));
        assertEquals("KSh 6,500.00", text(expenses.findViewById(R.id.txtTotalAmount)));
    }

    /** C14: an empty day says so; today's entries give revenue, COGS, profit net of today's expense heads; the stock report lists products. */
    @Test
    public void incomeStatementSumsTodayAndOpensStockReport() {
        IncomeStatement empty = Robolectric.buildActivity(IncomeStatement.class).setup().get();
        idle();
        assertEquals("KSh 0", text(empty.findViewById(R.id.pos_rev)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        plantStatement("s1", 500, 360, 0, new Date());
        plantStatement("s2", 100, 70, 300, new Date());
        plantStatement("s3", 900, 600, 0, new Date(System.currentTimeMillis() - 3 * DAY));
        plantExpense("e1", "Rent", 200, new Date());
        plantExpense("e2", "Rent", 50, new Date());
        plantExpense("e3", "Transport", 40, new Date());
        plantExpense("e4", "Salaries", 9000, new Date(System.currentTimeMillis() - 3 * DAY));
        plantSale("1", new Date());
        IncomeStatement statement = Robolectric.buildActivity(IncomeStatement.class).setup().get();
        idle();
        assertEquals("KSh 600.00", text(statement.findViewById(R.id.pos_rev)));
        assertEquals("KSh 300.00", text(statement.findViewById(R.id.order_revenue)));
        assertEquals("KSh 900.00", text(statement.findViewById(R.id.gross_revenue)));
        assertEquals("KSh 430.00", text(statement.findViewById(R.id.cogs_value)));
        assertEquals("KSh 470.00", text(statement.findViewById(R.id.gross_profit)));
        assertEquals("KSh 180.00", text(statement.findViewById(R.id.net_profit)));
        RecyclerView heads = statement.findViewById(R.id.recViewIncomeData);
        assertEquals(2, heads.getAdapter().getItemCount());
        assertEquals("KSh 250.00", text(row(heads, 0).findViewById(R.id.amount_text)));

        shadowOf(statement).clickMenuItem(R.id.action_stock_report);
        Intent toReport = shadowOf(statement).getNextStartedActivity();
        StockPNLRecordsActivity report = Robolectric.buildActivity(StockPNLRecordsActivity.class, toReport).setup().get();
        ShopFixture.advance(Duration.ofSeconds(3));
        RecyclerView products = report.findViewById(R.id.recViewStockPnLStatement);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("3.0", text(row(products, 0).findViewById(R.id.productSalesQty)));
    }

    private static void plantExpense(String id, String category, double amount, Date date) {
        Map<String, Object> expense = new HashMap<>();
        expense.put("shopId", OWNER);
        expense.put("seller_id", OWNER);
        expense.put("category", category);
        expense.put("description", category + " paid");
        expense.put("amount", amount);
        expense.put("date", date);
        ShopFixture.plant("Expenses", id, expense);
    }

    private static void plantStatement(String id, double pos, double cogs, double order, Date date) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("statement_id", id);
        entry.put("posRevenue", pos);
        entry.put("cogsRevenue", cogs);
        entry.put("orderRevenue", order);
        entry.put("statement_date", date);
        ShopFixture.plant("Shops/" + OWNER + "/IncomeStatement", id, entry);
    }

    private static void plantSale(String id, Date date) {
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> rice = new HashMap<>();
        rice.put("id", "p1");
        rice.put("name", "Rice 1kg");
        rice.put("price", "250");
        rice.put("buyingPrice", "180");
        rice.put("posQuantity", 2);
        items.add(rice);
        Map<String, Object> soap = new HashMap<>(rice);
        soap.put("id", "p2");
        soap.put("name", "Soap");
        soap.put("price", "100");
        soap.put("buyingPrice", "70");
        soap.put("posQuantity", 1);
        items.add(soap);
        Map<String, Object> sale = new HashMap<>();
        sale.put("Items", items);
        sale.put("saleId", id);
        sale.put("sale_date", date);
        sale.put("sale_amount", 600.0);
        ShopFixture.plant("Sales/" + OWNER + "/ShopSales", id, sale);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void input(AddExpenseActivity screen, int id, String value) {
        ((TextInputLayout) screen.findViewById(id)).getEditText().setText(value);
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
