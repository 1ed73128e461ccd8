/*
 * Holds a custom permission name as a string constant.
 */
package com.quavanex.xhbycm;

public final class Manifest {
    public static final class permission {
        public static final String xhbycm ="getui.permission.GetuiService.com.quavanex.xhbycm";
    }
}
