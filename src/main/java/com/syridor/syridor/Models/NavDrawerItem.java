package com.syridor.syridor.Models;

import android.view.View;

/**
 * A drawer row: a title and icon, and either its own click handler or the fragment it opens.
 */
public class NavDrawerItem {
    private String title;
    private int icon;
    private Class fragmentClass;
    private View.OnClickListener click;

    public NavDrawerItem(String title, int icon, Class fragmentClass) {
        this.title = title;
        this.icon = icon;
        this.fragmentClass = fragmentClass;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    public View.OnClickListener getClick() {
        return click;
    }
}
