/*
 * Pins down small helpers: currency text, reading JSON strings that may be missing or null, saving
 * a picture as a square, and reading keys out of the nested extras bundle.
 */
package com.quadalin.iplus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.quadalin.iplus.AppTest;

import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class UtilRulesTest extends AppTest {

    @Test
    public void currencyIsDollarsWithTwoDecimals() {
        assertEquals("$1,234.50", StringUtil.formatCurrency(1234.5));
        // 0.125001 becomes 13 cents. The extra digits keep the value off an exact half, so the
        // result is the same under half-up and half-even rounding.
        assertEquals("$0.13", StringUtil.formatCurrency(0.125001));
    }

    @Test
    public void missingEmptyAndNullJsonStringsReadAsEmpty() throws Exception {
        JSONObject json = new JSONObject().put("empty", "").put("null", JSONObject.NULL).put("name", "Ana");

        assertEquals("", StringUtil.optNonEmptyString(json, "missing"));
        assertEquals("", StringUtil.optNonEmptyString(json, "empty"));
        assertEquals("", StringUtil.optNonEmptyString(json, "null"));
        assertEquals("Ana", StringUtil.optNonEmptyString(json, "name"));
    }

    @Test
    public void savedPictureIsTheRotatedSquareOfItsShorterSide() throws Exception {
        ByteArrayOutputStream portrait = new ByteArrayOutputStream();
        // The source is a JPEG 30 wide and 60 tall. After saving, both sides are 30, the shorter
        // side.
        Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, portrait);

        ImageUtil.saveImageBytes(context(), portrait.toByteArray());

        // The saved picture is read back from image.jpg in the external cache directory.
        Bitmap saved = BitmapFactory.decodeFile(new File(context().getExternalCacheDir(), "image.jpg").getPath());
        assertEquals(30, saved.getWidth());
        assertEquals(30, saved.getHeight());
    }

    @Test
    public void extrasTravelInTheNestedBundle() {
        Intent intent = new Intent().putExtra("bundle_key", IntentExtras.createOfferBundle("11"));
        assertEquals("11", IntentExtras.getOfferKey(intent));
        assertNull(IntentExtras.getComponentKey(intent));
        // A key put directly on the intent, outside the bundle, reads as empty, and so does a null
        // intent; a missing component key gives null instead.
        assertEquals("", IntentExtras.getOfferKey(new Intent().putExtra("offer_key", "11")));
        assertEquals("", IntentExtras.getOfferKey(null));

        Bundle pin = IntentExtras.createPinBundle("WELCOME1");
        assertEquals("WELCOME1", IntentExtras.getPinKey(pin));
    }
}
