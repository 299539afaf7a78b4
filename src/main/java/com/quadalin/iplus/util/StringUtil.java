/*
 * Formats amounts as dollars in the device locale's layout, and reads JSON strings with missing
 * and null values turned into empty strings.
 */
package com.quadalin.iplus.util;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import org.json.JSONObject;

public class StringUtil {
    public static String formatCurrency(double value) {
        try {
            NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
            // The currency symbol is overridden to "$" whatever the locale. In a US English
            // locale, 1234.5 formats as "$1,234.50".
            formatter.setCurrency(Currency.getInstance("USD"));
            formatter.setMaximumFractionDigits(2);

            DecimalFormat decimalFormat = (DecimalFormat) formatter;
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            symbols.setCurrencySymbol("$");
            decimalFormat.setDecimalFormatSymbols(symbols);
            return formatter.format(value);
        } catch (Exception e) {
            Log.e("StringUtil", "Error: ", e);
            return "";
        }
    }

    public static String optNonEmptyString(JSONObject json, String name) {
        String value = json.optString(name);
        // org.json turns a JSON null into the text "null", so that value and a literal "null"
        // string are both treated as absent.
        if (value == null || value.equals("null") || value.length() == 0) {
            value = "";
        }
        return value;
    }
}
