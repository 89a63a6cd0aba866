/*
 * Robolectric tests that drive the point-of-sale screens with clicks and then read back, through
 * ShopFixture helpers, the documents those clicks wrote. setUp opens the shop, seeds two products
 * and unpairs any printer, so every test starts with stock on hand and no printer.
 * posSaleIsRecorded builds sales through the UI. The other two tests plant sale and payment
 * documents with plantSale and plantPayment, then open the review, details, debt and payments
 * screens on them. pick carries a product from the picker screen back into the POS cart by passing
 * the picker's result intent to POS, and idle or advance let pending work settle before each
 * assertion.
 */
package com.quameria.loko.shop.activities;

import static com.quameria.loko.shop.activities.ShopFixture.OWNER;
import static com.quameria.loko.shop.activities.ShopFixture.data;
import static com.quameria.loko.shop.activities.ShopFixture.docs;
import static com.quameria.loko.shop.activities.ShopFixture.idle;
import static com.quameria.loko.shop.activities.ShopFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.mazenrashed.printooth.Printooth;
import com.quameria.loko.R;
import com.quameria.loko.utils.PrefManager;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A point-of-sale sale, its review and receipt printing, its debt. */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    @Before
    public void setUp() {
        ShopFixture.openShop();
        // p1 starts with a stock of 10, so selling two in posSaleIsRecorded leaves the 8 that test
        // expects.
        ShopFixture.product("p1", "Rice 1kg", "250", "180", 10);
        ShopFixture.product("p2", "Soap", "100", "70", 5);
        // With no printer paired, the first print in todaysSaleIsReviewedReturnedAndPrinted gets
        // "No paired printer" before the test pairs one.
        Printooth.INSTANCE.removeCurrentPrinter();
    }

    /** Two products picked into the cart, one twice; an empty checkout is refused; cash and credit make sale #1; two tills checking out together make #2 and #3. */
    @Test
    public void posSaleIsRecorded() {
        POSActivity pos = Robolectric.buildActivity(POSActivity.class).setup().get();
        // Checkout on an empty cart must be refused with a toast and no dialog.
        pos.findViewById(R.id.cardCheckout).performClick();
        assertEquals("Add products to the cart first", ShadowToast.getTextOfLatestToast());

        // Picking p1 twice still leaves two cart rows, so a repeated pick raises that row's
        // quantity; the cart totals 2 × 250 + 100 = 600.
        pick(pos, 0);
        pick(pos, 1);
        pick(pos, 0);
        assertEquals(2, ((RecyclerView) pos.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        pos.findViewById(R.id.cardCheckout).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        text(pay, R.id.inputLayoutCustomerName, "Wanjiru");
        ((CheckBox) pay.findViewById(R.id.checkboxCash)).performClick();
        // 500 cash against the 600 total shows a balance of 100.0, and the rest goes on credit
        // since the sale ends with saleHasDebt true.
        text(pay, R.id.inputLayoutCashReceived, "500");
        assertEquals("100.0", ((TextView) pay.findViewById(R.id.amount_balance)).getText().toString());
        pay.findViewById(R.id.txtOk).performClick();
        idle();

        // The sale is stored under id "1", matching last_sale_id 1 on the shop, with one payment
        // detail for the cash part and one for the credit part.
        assertEquals("Sale # 1 Created", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sale = data("Sales/" + OWNER + "/ShopSales", "1");
        assertEquals(600.0, sale.get("sale_amount"));
        assertEquals(true, sale.get("saleHasDebt"));
        assertEquals(2, ((List<?>) sale.get("Items")).size());
        List<Map<String, Object>> payments = docs("Sales/" + OWNER + "/ShopSales/1/ShopSalesDetails", null, null);
        assertEquals(2, payments.size());
        assertEquals(1L, data("Shops", OWNER).get("last_sale_id"));
        // One stock movement and one income statement entry are expected per cart row, two of
        // each.
        assertEquals(8L, data("Products", "p1").get("currentStock"));
        assertEquals(2, docs("StockMovement", "movementType", "POS_SALE").size());
        List<Map<String, Object>> statement = docs("Shops/" + OWNER + "/IncomeStatement", "salesId", "1");
        assertEquals(2, statement.size());
        assertNotNull(statement.get(0).get("statement_date"));
        // The customer name typed at checkout is kept in PrefManager, and the cart is emptied
        // afterwards.
        assertEquals("Wanjiru", new PrefManager(RuntimeEnvironment.getApplication()).getCustomerName());
        assertEquals(View.VISIBLE, pos.findViewById(R.id.layout_empty).getVisibility());

        // A second POS screen runs next to the first, each with its own cart: pos holds p1 (250)
        // and other holds p2 (100).
        POSActivity other = Robolectric.buildActivity(POSActivity.class).setup().get();
        pick(pos, 0);
        pick(other, 1);
        List<Dialog> pays = new ArrayList<>();
        // Both payment dialogs are filled before either is confirmed, so the two checkouts
        // overlap.
        for (POSActivity till : new POSActivity[]{pos, other}) {
            till.findViewById(R.id.cardCheckout).performClick();
            Dialog cash = ShadowDialog.getLatestDialog();
            text(cash, R.id.inputLayoutCustomerName, "Wanjiru");
            ((CheckBox) cash.findViewById(R.id.checkboxCash)).performClick();
            text(cash, R.id.inputLayoutCashReceived, "250");
            pays.add(cash);
        }
        // pos confirms first and gets sale 2 for 250, then other gets sale 3 for 100; last_sale_id
        // 3 shows no id was handed out twice.
        pays.get(0).findViewById(R.id.txtOk).performClick();
        pays.get(1).findViewById(R.id.txtOk).performClick();
        idle();
        assertEquals(250.0, data("Sales/" + OWNER + "/ShopSales", "2").get("sale_amount"));
        assertEquals(100.0, data("Sales/" + OWNER + "/ShopSales", "3").get("sale_amount"));
        assertEquals(3L, data("Shops", OWNER).get("last_sale_id"));
    }

    /** Today's sales only; details list the items and return the sale; a receipt, with its discount, prints once a printer is paired. */
    @Test
    public void todaysSaleIsReviewedReturnedAndPrinted() {
        // Sale 7 is dated now and sale 6 three days back (3 × 24 × 3600 × 1000 = 259,200,000 ms),
        // so only sale 7 falls in today's list and total.
        plantSale("7", new Date(), 600.0, false);
        plantSale("6", new Date(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L), 250.0, false);
        PosSalesActivity sales = Robolectric.buildActivity(PosSalesActivity.class).setup().get();
        idle();
        assertEquals("1 sales", ((TextView) sales.findViewById(R.id.txtSalesCount)).getText().toString());
        assertEquals("KSh 600.00", ((TextView) sales.findViewById(R.id.txtTotalAmount)).getText().toString());

        View saleRow = row(sales.findViewById(R.id.recyclerView), 0);
        assertEquals("Sale # 7", ((TextView) saleRow.findViewById(R.id.title)).getText().toString());
        saleRow.findViewById(R.id.button_details).performClick();
        // The details screen is built from the exact intent the list's details button started.
        Intent toDetails = shadowOf(sales).getNextStartedActivity();
        POSSalesDetailsActivity details = Robolectric.buildActivity(POSSalesDetailsActivity.class, toDetails).setup().get();
        idle();
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Confirming the return dialog sets sale_returned on sale 7 and relabels the button.
        details.findViewById(R.id.btnReturnSale).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(true, data("Sales/" + OWNER + "/ShopSales", "7").get("sale_returned"));
        assertEquals("Sale Returned", ((TextView) details.findViewById(R.id.btnReturnSale)).getText().toString());

        // The receipt takes the customer name from PrefManager, so it is set before printing.
        new PrefManager(RuntimeEnvironment.getApplication()).setCustomerName("Wanjiru");
        saleRow.findViewById(R.id.button_print).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("No paired printer", ShadowToast.getTextOfLatestToast());

        // Once a printer is paired, the same print path writes lines that the printer records.
        Printooth.INSTANCE.setPrinter("BT-58", "00:11:22:33:44:55");
        saleRow.findViewById(R.id.button_print).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<String> receipt = Printooth.INSTANCE.getPairedPrinter().getPrintedLines();
        assertEquals("MAMA DUKA", receipt.get(0));
        assertTrue(receipt.contains("Customer Name: Wanjiru"));
        // Line total 250 × 2 = 500; the discount line shows Soap's 100 minus its discountPrice 80,
        // giving 20, and TOTAL repeats the planted sale_amount of 600.
        assertTrue(receipt.contains("1. Rice 1kg  -- KSh 250.00  * (2)  --  KSh 500.00"));
        assertTrue(receipt.contains("Discount : KSh 20.00"));
        assertTrue(receipt.contains("TOTAL : KSh 600.00"));
    }

    /** The sale's credit line, picked by payment mode, takes a cash part-payment (none chosen is refused, M-Pesa unticked again leaves cash chosen); the rest stays owed and all today's debt payments are listed. */
    @Test
    public void debtIsPartlyCollected() {
        // Sale 3 carries debt, with one Cash and one Credit payment of 200 balance each, so the
        // debt screen starts with two rows.
        plantSale("3", new Date(), 600.0, true);
        plantPayment("3", "d1", "Cash", 200.0);
        plantPayment("3", "d2", "Credit", 200.0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DebtActivity.class).putExtra("shopSaleId", "3");
        DebtActivity debts = Robolectric.buildActivity(DebtActivity.class, start).setup().get();
        // Three simulated seconds let the screen load its rows before they are counted.
        ShopFixture.advance(Duration.ofSeconds(3));
        RecyclerView list = debts.findViewById(R.id.debtRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        debts.findViewById(R.id.buttonMode).performClick();
        AlertDialog modes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the third mode narrows the list to one row, and clearing that row later updates
        // d2, the Credit payment.
        modes.getListView().performItemClick(null, 2, 2);
        ShopFixture.advance(Duration.ofSeconds(3));
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.buttonClearDebt).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Confirming with no payment type ticked is refused.
        pay.findViewById(R.id.txtOk).performClick();
        assertEquals("Please Select Payment Type", ShadowToast.getTextOfLatestToast());
        ((CheckBox) pay.findViewById(R.id.checkboxMpesa)).performClick();
        ((CheckBox) pay.findViewById(R.id.checkboxCash)).performClick();
        ((CheckBox) pay.findViewById(R.id.checkboxMpesa)).performClick();
        // 150 received against the 200 owed leaves a balance of 50.0.
        text(pay, R.id.inputLayoutCashReceived, "150");
        assertEquals("50.0", ((TextView) pay.findViewById(R.id.amount_balance)).getText().toString());
        pay.findViewById(R.id.txtOk).performClick();
        idle();

        assertEquals("Sale Updated successfully", ShadowToast.getTextOfLatestToast());
        String details = "Sales/" + OWNER + "/ShopSales/3/ShopSalesDetails";
        // The paid 150 is written to d2's balanceInstallment, and a document with cash "150"
        // (stored as a string) is added.
        assertEquals(150.0, data(details, "d2").get("balanceInstallment"));
        assertEquals(1, docs(details, "cash", "150").size());
        // The part-payment adds a second Credit document that still owes 50 and still has debt.
        List<Map<String, Object>> credit = docs(details, "paymentType", "Credit");
        assertEquals(2, credit.size());
        assertTrue(credit.stream().anyMatch(c -> c.get("saleBalance").equals(50.0) && c.get("saleHasDebt").equals(true)));

        PaymentsActivity payments = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        ShopFixture.advance(Duration.ofSeconds(3));
        // The payments screen counts four rows once three simulated seconds have passed.
        assertEquals(4, ((RecyclerView) payments.findViewById(R.id.paymentsRecyclerView)).getAdapter().getItemCount());
    }

    /**
     * Plants a sale with two items, 2 × Rice at 250 and 1 × Soap at 100 discounted to 80; the
     * amount and date come from the caller, and isSaleDebtPaid is always the opposite of debt.
     */
    private static void plantSale(String id, Date date, double amount, boolean debt) {
        Map<String, Object> sale = new HashMap<>();
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item("p1", "Rice 1kg", "250", 2));
        items.add(item("p2", "Soap", "100", 1));
        items.get(1).put("productDiscounted", true);
        items.get(1).put("discountPrice", "80");
        sale.put("Items", items);
        sale.put("saleId", id);
        sale.put("sale_date", date);
        sale.put("sale_amount", amount);
        sale.put("sale_returned", false);
        sale.put("saleHasDebt", debt);
        sale.put("isSaleDebtPaid", !debt);
        sale.put("seller_id", OWNER);
        ShopFixture.plant("Sales/" + OWNER + "/ShopSales", id, sale);
    }

    /**
     * Plants one payment detail under a sale; every one records a 600 sale amount and customer
     * Wanjiru.
     */
    private static void plantPayment(String saleId, String detailId, String type, double balance) {
        Map<String, Object> payment = new HashMap<>();
        payment.put("salesDetailsId", detailId);
        payment.put("salesAmount", 600.0);
        payment.put("customerName", "Wanjiru");
        payment.put("saleBalance", balance);
        payment.put("paymentType", type);
        // Cash payments store a fixed cash string of "400", and other types store the balance as
        // creditAmount.
        if (type.equals("Cash")) {
            payment.put("cash", "400");
        } else {
            payment.put("creditAmount", balance);
        }
        ShopFixture.plant("Sales/" + OWNER + "/ShopSales/" + saleId + "/ShopSalesDetails", detailId, payment);
    }

    /**
     * Builds one cart item with prices as strings, a fixed buying price of "100" and the quantity
     * under posQuantity.
     */
    private static Map<String, Object> item(String id, String name, String price, int quantity) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("name", name);
        item.put("price", price);
        item.put("buyingPrice", "100");
        item.put("posQuantity", quantity);
        return item;
    }

    /** Picks the product at the position from the picker screen, as the POS FAB does. */
    private static void pick(POSActivity pos, int position) {
        pos.findViewById(R.id.fab).performClick();
        Intent toPicker = shadowOf(pos).getNextStartedActivity();
        ShopPOSProductsActivity picker = Robolectric.buildActivity(ShopPOSProductsActivity.class, toPicker).setup().get();
        idle();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        row(list, position).findViewById(R.id.lyt_parent).performClick();
        // Tapping a row must finish the picker screen.
        assertTrue(picker.isFinishing());
        // Robolectric does not route the picker's result to POS here, so it is passed on by hand
        // with RESULT_OK.
        shadowOf(pos).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
    }


    /**
     * Sets the text of a TextInputLayout's inner EditText inside a dialog; the id must name a
     * TextInputLayout or the cast fails.
     */
    private static void text(Dialog dialog, int id, String value) {
        ((TextInputLayout) dialog.findViewById(id)).getEditText().setText(value);
    }
}
