package com.quameria.loko.print;

import android.content.Context;

import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.utils.DateUtils;
import com.quameria.loko.utils.PrefManager;
import com.quameria.loko.utils.Utils;
import com.mazenrashed.printooth.data.printable.Printable;
import com.mazenrashed.printooth.data.printable.TextPrintable;
import com.mazenrashed.printooth.data.printer.DefaultPrinter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerReceipt {

    /**
     * Returns the receipt lines in print order, so the order of the add calls below is the layout
     * on paper.
     */
    public static ArrayList getReceipt(Context mContext, List<ShopProduct> cartProductList, double cartTotal,
                                       double cartVATTotal, double cartDiscountTotal, Shop myShop, Date saleDate) {
        PrefManager prefManager = new PrefManager(mContext);

        ArrayList<Printable> printables = new ArrayList<>();

        // The name is upper-cased, so it must not be null. The phone is printed before the
        // address.
        printables.add(Commons.getShopName(myShop.getName().toUpperCase()));
        printables.add(Commons.getShopPhone(myShop.getPhone()));
        printables.add(Commons.getShopAddress(myShop.getAddress()));

        printables.add((new TextPrintable.Builder())
                .setText("Date: " + DateUtils.formatDateTime(saleDate))
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .build());

        // The customer name and PIN come from stored preferences rather than parameters, so they
        // print whatever was last saved there.
        String cusName = prefManager.getCustomerName();
        printables.add((new TextPrintable.Builder())
                .setText("Customer Name: " + cusName)
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .build());
        String cusPin = prefManager.getCustomerPin();
        printables.add((new TextPrintable.Builder())
                .setText("Customer Pin: " + cusPin)
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .build());

        printables.add((new TextPrintable.Builder())
                .setText("---------------------------------")
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .build());

        printables.add((new TextPrintable.Builder())
                .setText("IT   PR   QNT  TT")
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_LEFT())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .build());

        int itemCount = 0;
        // Each cart item adds two printables. The number has no line break after it, so it shares
        // a row with the item text that follows.
        for (ShopProduct product : cartProductList) {
            printables.add((new TextPrintable.Builder())
                    .setText(++itemCount + ". ")
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_LEFT())
                    .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                    .build());

            // The line total is price times posQuantity. For example, price 150 and quantity 3
            // print 150 * (3) and a total of 450, as formatted by Utils.formatAmount.
            printables.add((new TextPrintable.Builder())
                    .setText(product.getName() + "  -- " +
                            Utils.formatAmount(String.valueOf(product.getPrice())) + "  * (" +
                            product.getPosQuantity() + ")  --  " +
                            Utils.formatAmount(String.valueOf(Double.parseDouble(String.valueOf(product.getPrice())) * product.getPosQuantity())))
                    .setNewLinesAfter(1)
                    .setAlignment(DefaultPrinter.Companion.getALIGNMENT_LEFT())
                    .build());
        }


        // For example, total 1160 with VAT 160 gives a sub total of 1000. A discount of 50 then
        // gives 950 with discount. TOTAL below prints cartTotal as passed, not either of these
        // values.
        double vatLess = cartTotal - cartVATTotal;
        double cartTotalDiscount = vatLess - cartDiscountTotal;

        printables.add((new TextPrintable.Builder())
                .setText("Sub total(no VAT) : " + Utils.formatAmount(String.valueOf(vatLess)))
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_RIGHT())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .build());

        printables.add((new TextPrintable.Builder())
                .setText("Discount : " + Utils.formatAmount(String.valueOf(cartDiscountTotal)))
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_RIGHT())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .build());

        printables.add((new TextPrintable.Builder())
                .setText("With Discount : " + Utils.formatAmount(String.valueOf(cartTotalDiscount)))
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_RIGHT())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .build());

        printables.add((new TextPrintable.Builder())
                .setText("VAT : " + Utils.formatAmount(String.valueOf(cartVATTotal)))
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_RIGHT())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .build());

        printables.add((new TextPrintable.Builder())
                .setText("---------------------------------")
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_RIGHT())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                .build());

        printables.add((new TextPrintable.Builder())
                .setText("TOTAL : " + Utils.formatAmount(String.valueOf(cartTotal)))
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_RIGHT())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .build());

        printables.add((new TextPrintable.Builder())
                .setText("---------------------------------")
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_RIGHT())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                .build());

        // Shows the shop's M-PESA number from the Shop record.
        printables.add((new TextPrintable.Builder())
                .setText("M-PESA " + myShop.getMpesaPhoneNumber())
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_LEFT())
                .build());

        // The remark also comes from preferences. It is followed by two line breaks.
        String remark = prefManager.getRemarks();
        printables.add((new TextPrintable.Builder())
                .setText("Remark: " + remark)
                .setNewLinesAfter(2)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_LEFT())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL())
                .build());

        // Five line breaks after the closing text feed blank paper after the receipt.
        printables.add((new TextPrintable.Builder())
                .setText("Thank you!")
                .setNewLinesAfter(5)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_LEFT())
                .build());


        return printables;
    }
}
