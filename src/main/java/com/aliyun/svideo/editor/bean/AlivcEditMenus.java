/*
 * Two menu constants that convert to and from their ordinal positions.
 */
package com.aliyun.svideo.editor.bean;

public enum AlivcEditMenus {

    BACK,
    AddText;

    public static AlivcEditMenus get(int ordinal) {
        // An ordinal outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return values()[ordinal];
    }

    public int index() {
        return this.ordinal();
    }

}
