/*
 * A TextView that applies the iransans.ttf typeface from Caches.getTypeFace at the end of each of
 * its four constructors, whatever typeface the attributes chose.
 */
package com.syridor.syridor.CustomViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syridor.syridor.infrastructure.Caches;

public class IranSansTextView extends TextView {
    public IranSansTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public IranSansTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public IranSansTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    @TargetApi(21)
    public IranSansTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(context);
    }

    private void applyFont(Context context){
        setTypeface(Caches.getTypeFace("iransans.ttf",context));
    }
}
