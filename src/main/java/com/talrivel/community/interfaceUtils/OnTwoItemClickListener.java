/*
 * Callback for two kinds of click on an item, both passing the item's position.
 */
package com.talrivel.community.interfaceUtils;

public interface OnTwoItemClickListener {

	public void OnItemClickListener(int position);

	public void OnItemJoinClickListener(int position);
	
}
