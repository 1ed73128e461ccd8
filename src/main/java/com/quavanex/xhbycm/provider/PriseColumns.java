/*
 * Column-name constant for a table whose class also inherits the BaseColumns _ID and _COUNT names.
 */
package com.quavanex.xhbycm.provider;

import android.provider.BaseColumns;

public class PriseColumns implements BaseColumns {
    public final static String PRISED_NEWSID = "PRISED_NEWSID";
}
