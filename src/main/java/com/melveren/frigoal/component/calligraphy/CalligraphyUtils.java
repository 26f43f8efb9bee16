/*
 * Helpers that read a font path from a theme, a style, a text appearance or raw layout attributes,
 * and that apply a loaded typeface to a TextView. The lookups take -1 to mean no attribute, and
 * they return null when nothing is found or a read throws. Each TypedArray they obtain is recycled
 * in a finally block. applyFontToView tries a view-specific path before the configured default.
 * With forceSpanReset it also spans the current text and attaches a TypefaceTextWatcher.
 */
package com.melveren.frigoal.component.calligraphy;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public final class CalligraphyUtils {
    private static Boolean fontSupported = null;

    public static CharSequence applyTypeface(CharSequence string, Typeface typeface) {
        // Null and empty text are returned unchanged, since a span over zero characters would add
        // nothing.
        if (string == null || string.length() <= 0) {
            return string;
        }

        Spannable spannable;

        // A Spannable input gets the span in place and is returned. Any other text is first copied
        // into a SpannableString.
        if (!(string instanceof Spannable)) {
            spannable = new SpannableString(string);
        } else {
            spannable = (Spannable) string;
        }

        // The span covers the whole text, for example 0 to 3 for "abc". With EXCLUSIVE_EXCLUSIVE,
        // characters typed at either end fall outside it, so TypefaceTextWatcher applies it again
        // after edits.
        spannable.setSpan(TypefaceUtils.getSpan(typeface), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    static String getThemeAttributeString(Context context, int themeAttr, int attribute) {
        String value = null;
        if (themeAttr != -1 && attribute != -1) {
            Resources.Theme theme = context.getTheme();
            TypedValue typedValue = new TypedValue();
            // themeAttr is resolved to the style resource it points at, and attribute is then read
            // from that style.
            theme.resolveAttribute(themeAttr, typedValue, true);

            TypedArray values = theme.obtainStyledAttributes(typedValue.resourceId, new int[]{attribute});
            // Any exception from the read is swallowed, so the method returns null.
            try {
                value = values.getString(0);
            } catch (Exception e) {
            } finally {
                values.recycle();
            }
        }

        return value;
    }

    static String getThemeResourceString(Context context, int themeAttr, int themeTextAttrId, int attrId) {
        String value = null;

        if (themeAttr != -1 && attrId != -1) {
            Resources.Theme theme = context.getTheme();
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(themeAttr, typedValue, true);

            // First step: read themeTextAttrId, as a resource id, from the style that the theme
            // attribute resolves to.
            TypedArray values = theme.obtainStyledAttributes(typedValue.resourceId, new int[]{themeTextAttrId});
            int id = -1;

            try {
                id = values.getResourceId(0, -1);
            } catch (Exception e) {
            } finally {
                values.recycle();
            }

            if (id != -1) {
                // Second step: read attrId from the style that the id names, so the value comes
                // from a style referenced by the theme's style.
                values = context.obtainStyledAttributes(id, new int[]{attrId});
                if (values != null) {
                    try {
                        value = values.getString(0);
                    } catch (Exception e) {
                    } finally {
                        values.recycle();
                    }
                }
            }
        }

        return value;
    }

    static String getAttributeResourceString(Context context, AttributeSet attrs, int attribute) {
        String value = null;

        if (attribute != -1 && attrs != null) {
            String name;
            try {
                // The attribute's resource id is turned into its entry name so it can be matched
                // against raw XML attributes. An unknown id gives null.
                name = context.getResources().getResourceEntryName(attribute);
            } catch (Resources.NotFoundException e) {
                return value;
            }

            // The lookup uses a null namespace. A positive id means the XML held a resource
            // reference, which is resolved to its string; otherwise the literal attribute text is
            // returned.
            int id = attrs.getAttributeResourceValue(null, name, -1);

            if (id > 0) {
                value = context.getString(id);
            } else {
                value = attrs.getAttributeValue(null, name);
            }

        }

        return value;
    }

    static void applyFontToView(Context context, TextView textView, FontConfig font, String specificFont, boolean forceSpanReset) {
        if (context != null && textView != null && font != null) {
            // The view-specific path wins. The configured default is used only when that path is
            // empty or its typeface failed to load.
            if (TextUtils.isEmpty(specificFont) || !applyFontFromPath(context, textView, specificFont, forceSpanReset)) {
                if (context != null
                        && textView != null
                        && font != null
                        && font.isFontPathSet()) {
                    applyFontFromPath(context, textView, font.getFontPath(), forceSpanReset);
                }
            }
        }
    }

    private static boolean applyFontFromPath(Context context, TextView textView, String fontPath, boolean forceSpanReset) {
        boolean success = false;

        if (textView != null && context != null) {

            // A null typeface from the loader leaves the view untouched and returns false, so
            // applyFontToView can fall back.
            Typeface typeface = TypefaceUtils.load(context.getAssets(), fontPath);
            if (textView != null && typeface != null) {
                // The two flags are ORed in, so flags already set on the view are kept.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                textView.setTypeface(typeface);

                if (forceSpanReset) {
                    // The current text is replaced by a spanned copy, and the watcher spans it
                    // again after each later edit.
                    textView.setText(applyTypeface(textView.getText(), typeface), TextView.BufferType.SPANNABLE);
                    textView.addTextChangedListener((new TypefaceTextWatcher(typeface)));
                }

                success = true;
            }
        }

        return success;
    }

    static String getNonEmptyAttribute(Context context, AttributeSet attrs, int attribute) {
        String value = null;

        if (attribute != -1 && attrs != null) {
            // Resolved against the view's attribute set and the current theme.
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attribute});
            if (values != null) {
                try {
                    value = values.getString(0);
                    if (!TextUtils.isEmpty(value)) {
                        // Returning inside try still runs the finally block, so the array is
                        // recycled on every path.
                        return value;
                    }
                } catch (Exception e) {
                    return null;
                } finally {
                    values.recycle();
                }
            }
        }

        // an empty value counts as not set
        return null;
    }

    static String getTextAppearanceAttribute(Context context, AttributeSet attrs, int attribute) {
        String value = null;

        if (attribute != -1 && attrs != null) {
            // First reads the resource id of the view's textAppearance, then reads attribute from
            // that style.
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textAppearance});
            int id = -1;
            if (values != null) {
                try {
                    id = values.getResourceId(0, -1);
                } catch (Exception e) {
                    return null;
                } finally {
                    values.recycle();
                }
            }

            values = context.obtainStyledAttributes(id, new int[]{attribute});
            if (values != null) {
                try {
                    value = values.getString(0);
                } catch (Exception e) {
                    return null;
                } finally {
                    values.recycle();
                }
            }
        }

        return value;

    }
}
