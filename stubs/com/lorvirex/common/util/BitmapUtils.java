// A stand-in for the MagicWindow-like marketing SDK (BitmapUtils), written for this project.
package com.lorvirex.common.util;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A filled rectangle of the given colour with all four corners rounded by radius pixels. */
    public static ShapeDrawable createRoundCornerShapeDrawable(float radius, int color) {
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
