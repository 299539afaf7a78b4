/*
 * Maps font ids 0 to 7 to asset paths under the fonts directory, covering light, medium, bold and
 * book weights, each with an italic variant.
 */
package com.quadalin.iplus.util;

public class FontPaths {

    protected static String fontDir = "fonts/";

    public static String getFontPath(int fontId) {
        switch (fontId) {
            case 0:
                return fontDir + "GothamRnd-Light.otf";
            case 1:
                return fontDir + "GothamRnd-LightItal.otf";
            case 2:
                return fontDir + "GothamRnd-Medium.otf";
            case 3:
                return fontDir + "GothamRnd-MedItal.otf";
            case 4:
                return fontDir + "GothamRnd-Bold.otf";
            case 5:
                return fontDir + "GothamRnd-BoldItal.otf";
            case 6:
                return fontDir + "GothamRnd-Book.otf";
            case 7:
                return fontDir + "GothamRnd-BookItal.otf";
        }
        // Any other id falls through to the bare directory path rather than a font file.
        return fontDir;
    }
}
