// Stand-in for Printooth (com.mazenrashed), which Maven Central does not serve: sends print jobs to the paired printer.
package com.mazenrashed.printooth.utilities;

import android.os.Handler;
import android.os.Looper;

import com.mazenrashed.printooth.Printooth;
import com.mazenrashed.printooth.data.PairedPrinter;
import com.mazenrashed.printooth.data.printable.Printable;

import java.util.ArrayList;
import java.util.List;

public class Printing {
    private final PairedPrinter printer;
    private PrintingCallback printingCallback;

    public Printing(PairedPrinter printer) {
        this.printer = printer;
    }

    public void setPrintingCallback(PrintingCallback printingCallback) {
        this.printingCallback = printingCallback;
    }

    /** Sends the job on the main thread after the current call returns, as the library does from its own thread. */
    public void print(ArrayList<Printable> printables) {
        List<Printable> job = new ArrayList<>(printables);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (printingCallback != null) printingCallback.connectingWithPrinter();
            if (Printooth.INSTANCE.getPairedPrinter() != printer) {
                if (printingCallback != null) printingCallback.connectionFailed("Printer is not paired");
                return;
            }
            StringBuilder text = new StringBuilder();
            for (Printable printable : job) text.append(printable.getPrintText());
            printer.write(text.toString());
            if (printingCallback != null) {
                printingCallback.printingOrderSentSuccessfully();
                printingCallback.disconnected();
            }
        });
    }
}
