// Stand-in for Printooth (com.mazenrashed), which Maven Central does not serve: the print settings, read from Java as Kotlin companion getters.
package com.mazenrashed.printooth.data.printer;

public class DefaultPrinter {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public int getALIGNMENT_LEFT() {
            return 0;
        }

        public int getALIGNMENT_CENTER() {
            return 1;
        }

        public int getALIGNMENT_RIGHT() {
            return 2;
        }

        public int getEMPHASIZED_MODE_NORMAL() {
            return 0;
        }

        public int getEMPHASIZED_MODE_BOLD() {
            return 1;
        }

        public int getFONT_SIZE_NORMAL() {
            return 0;
        }

        public int getFONT_SIZE_LARGE() {
            return 16;
        }
    }
}
