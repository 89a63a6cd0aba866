// Stand-in for Printooth (com.mazenrashed), which Maven Central does not serve: a piece of text with its line feeds (the stand-in printer prints plain text, so the print settings are taken and not acted on).
package com.mazenrashed.printooth.data.printable;

public class TextPrintable implements Printable {
    private final String text;

    private TextPrintable(String text) {
        this.text = text;
    }

    @Override
    public String getPrintText() {
        return text;
    }

    public static class Builder {
        private String text = "";
        private int newLinesAfter;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setNewLinesAfter(int newLinesAfter) {
            this.newLinesAfter = newLinesAfter;
            return this;
        }

        public Builder setAlignment(int alignment) {
            return this;
        }

        public Builder setEmphasizedMode(int emphasizedMode) {
            return this;
        }

        public Builder setFontSize(int fontSize) {
            return this;
        }

        public Printable build() {
            return new TextPrintable(text + "\n".repeat(newLinesAfter));
        }
    }
}
