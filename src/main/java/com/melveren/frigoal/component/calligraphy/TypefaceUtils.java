package com.melveren.frigoal.component.calligraphy;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the assets once each; a font that can't be loaded gives null.
 */
final class TypefaceUtils {

    private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

    private TypefaceUtils() {
    }

    static Typeface load(AssetManager assets, String path) {
        synchronized (cache) {
            if (!cache.containsKey(path)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(assets, path);
                } catch (Exception e) {
                    typeface = null;
                }
                cache.put(path, typeface);
            }
            return cache.get(path);
        }
    }

    /** A span that draws its text in typeface. */
    static Object getSpan(final Typeface typeface) {
        return new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                apply(paint);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                apply(paint);
            }

            private void apply(Paint paint) {
                paint.setTypeface(typeface);
            }
        };
    }
}
