/*
 * Hides or shows the soft keyboard for a view through the InputMethodManager from the view's
 * context.
 */
package com.dravenex.kindle.mylabor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Inputer {
	/**
	 * The view must be non-null, since it has no null check. Hiding uses the view's window token.
	 */
	public static void inputerClose(View query) {
		InputMethodManager imm = (InputMethodManager) query
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		if(imm == null){
			return;
		}
		imm.hideSoftInputFromWindow(query.getWindowToken(), 0);
	}

	public static void inputerOpen(View query) {
		if (query == null) {
			return;
		}

		// The view is made focusable and given focus first, because showSoftInput acts on the view
		// that holds input focus.
		query.setFocusable(true);
		query.setFocusableInTouchMode(true);
		query.requestFocus();
		InputMethodManager imm = (InputMethodManager) query
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		if(imm == null){
			return;
		}

		imm.showSoftInput(query, InputMethodManager.SHOW_FORCED);
	}

}
