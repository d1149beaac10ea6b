/*
 * Tests how ReflectiveScanner reads an object's field values filtered by a ReflectionConfig, which
 * selects fields by type and by required or excluded modifiers. getFieldValues returns every match
 * in the order the asserts expect. getFieldValue returns the first match, or its last argument
 * when none matches. Only fields declared on the class passed in are read, not inherited ones.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.webkit.WebChromeClient;

import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdScanTest {

    /** A plain ad object, as an ad network's SDK might hold it. */
    static class Ad {
        Creative banner = new Creative("banner title", new WebChromeClient());
        Creative video = new Creative("video title", new WebChromeClient());
        /**
         * This is the only private field, and the modifier filters below split on it: requiring
         * PRIVATE leaves just cached, and excluding PRIVATE leaves banner and video.
         */
        private Creative cached = new Creative("cached title", null);
    }

    static class Creative {
        String title;
        WebChromeClient client;
        Creative next;

        Creative(String title, WebChromeClient client) {
            this.title = title;
            this.client = client;
        }
    }

    /**
     * The private inherited field lets the last assert check whether a scan of DerivedAd.class
     * also reads its superclass.
     */
    static class BaseAd {
        private Creative hidden = new Creative("base title", null);
    }

    static class DerivedAd extends BaseAd {
        Creative own = new Creative("own title", null);
    }

    @Test
    public void fieldValuesOfAnAdAreReadByTypeAndModifiersThroughAReflectionConfig() throws Exception {
        Ad ad = new Ad();
        ReflectionConfig creatives = new ReflectionConfig.Builder().setTargetClass(Creative.class).build();
        // All three Creative fields match, private included, and come back in declaration order.
        assertEquals(Arrays.asList(ad.banner, ad.video, ad.cached),
                ReflectiveScanner.getFieldValues(Ad.class, ad, creatives));
        // The first match is banner; the null fallback is not used.
        assertEquals(ad.banner, ReflectiveScanner.getFieldValue(Ad.class, ad, creatives, null));

        ReflectionConfig.Builder privateOnes = new ReflectionConfig.Builder().setTargetClass(Creative.class);
        privateOnes.requireModifiers(Modifier.PRIVATE);
        assertEquals(ad.cached, ReflectiveScanner.getFieldValue(Ad.class, ad, privateOnes.build(), null));
        ReflectionConfig.Builder nonPrivate = new ReflectionConfig.Builder().setTargetClass(Creative.class);
        nonPrivate.excludeModifiers(Modifier.PRIVATE);
        assertEquals(Arrays.asList(ad.banner, ad.video), ReflectiveScanner.getFieldValues(Ad.class, ad, nonPrivate.build()));
        ReflectionConfig strings = new ReflectionConfig.Builder().setTargetClass(String.class).build();
        // Ad declares no String field, and the titles sit one level down in Creative, so the
        // "none" fallback comes back. The scan does not descend into field values.
        assertEquals("none", ReflectiveScanner.getFieldValue(Ad.class, ad, strings, "none"));
        // A null receiver and function with a list holding an ad and a null yields an empty list.
        assertEquals(Arrays.asList(), new ScanFunctions().invokeAll(null, null, Arrays.asList(ad, null)));

        DerivedAd derived = new DerivedAd();
        // Only own comes back, so the private field declared on BaseAd is not read through
        // DerivedAd.class.
        assertEquals(Arrays.asList(derived.own), ReflectiveScanner.getFieldValues(DerivedAd.class, derived, creatives));
    }
}
