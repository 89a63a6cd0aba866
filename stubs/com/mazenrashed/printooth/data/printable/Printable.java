// Stand-in for Printooth (com.mazenrashed), which Maven Central does not serve.
package com.mazenrashed.printooth.data.printable;

/** Something a printer can be sent. */
public interface Printable {
    /** The text it prints, its line feeds included. */
    String getPrintText();
}
