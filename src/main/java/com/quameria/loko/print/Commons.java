package com.quameria.loko.print;

import com.mazenrashed.printooth.data.printable.Printable;
import com.mazenrashed.printooth.data.printable.TextPrintable;
import com.mazenrashed.printooth.data.printer.DefaultPrinter;

/**
 * Shared header-line styles for printed receipts. Each builder centres the text in bold and ends
 * it with one line break.
 */
class Commons {
    /**
     * Only the shop name uses the large font. Address and phone use normal size.
     */
    static Printable getShopName(String shopName) {
        return (new TextPrintable.Builder())
                .setText(shopName)
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_LARGE())
                .build();
    }

    static Printable getShopAddress(String shopAddress) {
        return (new TextPrintable.Builder())
                .setText(shopAddress)
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .build();
    }

    /**
     * The style is the same as getShopAddress; only the text differs.
     */
    static Printable getShopPhone(String shopPhone) {
        return (new TextPrintable.Builder())
                .setText(shopPhone)
                .setNewLinesAfter(1)
                .setAlignment(DefaultPrinter.Companion.getALIGNMENT_CENTER())
                .setEmphasizedMode(DefaultPrinter.Companion.getEMPHASIZED_MODE_BOLD())
                .setFontSize(DefaultPrinter.Companion.getFONT_SIZE_NORMAL())
                .build();
    }
}
