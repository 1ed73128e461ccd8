/*
 * Helpers for the screen tests. find walks a view tree depth first for a visible TextView whose
 * text matches exactly. row asks each list's adapter for every row view, finds the one showing a
 * text and wraps it in a Row that can be tapped. await pumps the main looper until a condition
 * holds. Because row builds views from the adapter, it also finds rows that are scrolled out of
 * sight or not yet laid out.
 */
package com.quavanex.xhbycm.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** What the old screens' tests look for: a shown text, a list row showing it, a wait for the screens' threads. */
public final class OldScreens {
	private OldScreens() {
	}

	/** The shown TextView under v whose text is text, or null. */
	public static View find(View v, String text) {
		// A view that is not VISIBLE cuts off its whole subtree, so hidden text is never matched.
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View hit = find(((ViewGroup) v).getChildAt(i), text);
				if (hit != null) return hit;
			}
		}
		return null;
	}

	/** A row of a list under root whose view (as its adapter makes it) shows text: taps it as a user does. */
	public static final class Row {
		public final AdapterView<?> list;
		public final int position;
		public final View view;

		Row(AdapterView<?> list, int position, View view) {
			this.list = list;
			this.position = position;
			this.view = view;
		}

		/** The row's own click listener, else the list's item click. */
		public void tap() {
			if (view.hasOnClickListeners()) {
				view.performClick();
			} else {
				// The position counts header rows just as the list's own adapter does, so the item
				// click gets the matching position and id.
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
			}
		}
	}

	/** The row under root that shows text, or null. */
	public static Row row(View root, String text) {
		// Adapter rows are searched before the list's own children; the recursion below still
		// visits those children, which finds lists nested inside them.
		if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) root;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Passing no recycled view builds a fresh row for each position, including header
				// rows when the adapter is a HeaderViewListAdapter.
				View view = list.getAdapter().getView(i, null, (ViewGroup) list);
				if (find(view, text) != null) return new Row(list, i, view);
			}
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				Row hit = row(((ViewGroup) root).getChildAt(i), text);
				if (hit != null) return hit;
			}
		}
		return null;
	}

	/** Runs the main looper until the condition holds (the screens load on their own threads). */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		// There are at most 100 rounds of an idle pass followed by a 50 ms sleep, so a wait gives
		// up after about 5 seconds of sleeping and returns false.
		for (int i = 0; i < 100; i++) {
			// Idling runs whatever background work has posted to the main thread, so each check
			// sees the latest results.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
