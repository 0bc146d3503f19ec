/*
 * An AppCompatEditText that swaps in the iransans.ttf typeface, fetched through
 * Caches.getTypeFace, at the end of every constructor, so creation from code and from XML give the
 * same font.
 */
package com.syridor.syridor.CustomViews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.syridor.syridor.infrastructure.Caches;

public class IranSansTextEdit extends AppCompatEditText {
    public IranSansTextEdit(Context context) {
        super(context);
        applyFont(context);
    }

    public IranSansTextEdit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public IranSansTextEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * Runs after the super constructor, so it replaces any typeface that the attributes set.
     */
    private void applyFont(Context context){
        setTypeface(Caches.getTypeFace("iransans.ttf",context));
    }
}
