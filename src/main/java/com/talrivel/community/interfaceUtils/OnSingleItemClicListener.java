/*
 * Callback for a click on one list item, identified by its position.
 */
package com.talrivel.community.interfaceUtils;

public interface OnSingleItemClicListener {

	public void OnItemClickListener(int position);
}
