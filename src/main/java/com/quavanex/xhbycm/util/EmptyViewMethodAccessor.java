/*
 * Declares two ways an implementer receives an empty-state view.
 */
package com.quavanex.xhbycm.util;

import android.view.View;

public interface EmptyViewMethodAccessor {
	void setEmptyViewInternal(View emptyView);

	void setEmptyView(View emptyView);
}
