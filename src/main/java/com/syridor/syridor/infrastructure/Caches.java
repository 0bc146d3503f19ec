/*
 * Lazily fills two static maps, typefaces keyed by font file name and map marker icons keyed by
 * resource id, and keeps them for the life of the process. The first lookup of a key creates the
 * object and later lookups return the same instance. getDrawable is not cached, so every call
 * builds a fresh drawable.
 */
package com.syridor.syridor.infrastructure;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.HashMap;

/**
 * Process-wide caches, so fonts and marker icons are loaded once.
 */
public class Caches {
    /**
     * Keys are file names relative to the assets fonts folder, so the same name always maps to the
     * same Typeface.
     */
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();
    private static final HashMap<Integer, BitmapDescriptor> descriptors = new HashMap<>();

    /**
     * Loads the font from the assets' fonts folder on first use.
     */
    public static Typeface getTypeFace(String name, Context context) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            // createFromAsset throws when no such asset exists, and in that case nothing is stored
            // under the name.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            typefaces.put(name, typeface);
        }
        return typeface;
    }

    public static BitmapDescriptor getBitmapDescriptor(int resId) {
        BitmapDescriptor descriptor = descriptors.get(resId);
        if (descriptor == null) {
            // BitmapDescriptorFactory works only after the Maps library has been initialised, so
            // the first call for an id must come after that.
            descriptor = BitmapDescriptorFactory.fromResource(resId);
            descriptors.put(resId, descriptor);
        }
        return descriptor;
    }

    public static Drawable getDrawable(int resId, Context context) {
        // A new Drawable comes back on each call, so callers can change it without touching other
        // users.
        return ContextCompat.getDrawable(context, resId);
    }
}
