// Stand-in for Printooth (com.mazenrashed), which Maven Central does not serve: a piece of text with its line feeds and print settings.
package com.mazenrashed.printooth.data.printable;

import com.mazenrashed.printooth.data.printer.DefaultPrinter;

public class TextPrintable implements Printable {
    private final String text;
    private final int newLinesAfter;
    private final int alignment;
    private final int emphasizedMode;
    private final int fontSize;

    private TextPrintable(Builder builder) {
        text = builder.text;
        newLinesAfter = builder.newLinesAfter;
        alignment = builder.alignment;
        emphasizedMode = builder.emphasizedMode;
        fontSize = builder.fontSize;
    }

    @Override
    public String getPrintText() {
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < newLinesAfter; i++) out.append('\n');
        return out.toString();
    }

    public int getAlignment() {
        return alignment;
    }

    public int getEmphasizedMode() {
        return emphasizedMode;
    }

    public int getFontSize() {
        return fontSize;
    }

    public static class Builder {
        private String text = "";
        private int newLinesAfter;
        private int alignment = DefaultPrinter.Companion.getALIGNMENT_LEFT();
        private int emphasizedMode = DefaultPrinter.Companion.getEMPHASIZED_MODE_NORMAL();
        private int fontSize = DefaultPrinter.Companion.getFONT_SIZE_NORMAL();

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setNewLinesAfter(int newLinesAfter) {
            this.newLinesAfter = newLinesAfter;
            return this;
        }

        public Builder setAlignment(int alignment) {
            this.alignment = alignment;
            return this;
        }

        public Builder setEmphasizedMode(int emphasizedMode) {
            this.emphasizedMode = emphasizedMode;
            return this;
        }

        public Builder setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Printable build() {
            return new TextPrintable(this);
        }
    }
}
