// Stand-in for Printooth (com.mazenrashed), which Maven Central does not serve: remembers the paired printer (a device, see data.PairedPrinter).
package com.mazenrashed.printooth;

import com.mazenrashed.printooth.data.PairedPrinter;
import com.mazenrashed.printooth.utilities.Printing;

public final class Printooth {
    /** Kotlin's object instance, as Java sees it. */
    public static final Printooth INSTANCE = new Printooth();

    private PairedPrinter pairedPrinter;

    private Printooth() {
    }

    public void setPrinter(String name, String address) {
        pairedPrinter = new PairedPrinter(name);
    }

    public PairedPrinter getPairedPrinter() {
        return pairedPrinter;
    }

    public boolean hasPairedPrinter() {
        return pairedPrinter != null;
    }

    public void removeCurrentPrinter() {
        pairedPrinter = null;
    }

    /** A print job sender for the paired printer (null when none is paired). */
    public Printing printer() {
        return pairedPrinter == null ? null : new Printing(pairedPrinter);
    }
}
