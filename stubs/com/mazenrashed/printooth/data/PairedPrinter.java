// Stand-in for Printooth's Bluetooth printer (a device, not on Robolectric): it writes what it is sent as text lines, kept here and logged.
package com.mazenrashed.printooth.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class PairedPrinter {
    private final String name;
    private final List<String> printedLines = new ArrayList<>();
    private final StringBuilder pending = new StringBuilder();

    public PairedPrinter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What the printer put on paper so far, one entry a line. */
    public List<String> getPrintedLines() {
        return Collections.unmodifiableList(printedLines);
    }

    /** Prints the text: each "\n" ends a line; text after the last one waits for the next. */
    public void write(String text) {
        for (char c : text.toCharArray()) {
            if (c != '\n') {
                pending.append(c);
                continue;
            }
            String line = pending.toString();
            pending.setLength(0);
            printedLines.add(line);
            Timber.tag("Printer").i("%s", line);
        }
    }
}
