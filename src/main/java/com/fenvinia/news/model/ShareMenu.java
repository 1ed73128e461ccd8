/*
 * Holds one share-menu entry: a display name, an int icon, and the click listener supplied at
 * construction.
 */
package com.fenvinia.news.model;

import android.view.View;

public class ShareMenu {
    public String name;
    public int icon;
    public View.OnClickListener onClickListener;

    public ShareMenu(String name, int icon, View.OnClickListener onClickListener) {
        this.name = name;
        this.icon = icon;
        this.onClickListener = onClickListener;
    }
}
