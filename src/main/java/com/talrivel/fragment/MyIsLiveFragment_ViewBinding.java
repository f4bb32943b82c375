/*
 * Binds the record list, the swipe layout and the empty-state text of MyIsLiveFragment, and clears
 * them on unbind. The constructor assigns the fragment's fields from the layout by id, and unbind
 * nulls them along with its own reference.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.widget.NoScrollListView;

public class MyIsLiveFragment_ViewBinding implements Unbinder {
	private MyIsLiveFragment target;

	@UiThread
	public MyIsLiveFragment_ViewBinding(MyIsLiveFragment target, View source) {
		this.target = target;

		// Each required lookup finds the view by id and casts it to the given type; the quoted
		// field name appears in the error if that fails.
		target.recordListView = Utils.findRequiredViewAsType(source, R.id.record_list_view, "field 'recordListView'", NoScrollListView.class);
		target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
		target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyIsLiveFragment target = this.target;
		// Because the reference is nulled right after this check, a second unbind throws instead
		// of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recordListView = null;
		target.swipeToLoadLayout = null;
		target.nullText = null;
	}
}
