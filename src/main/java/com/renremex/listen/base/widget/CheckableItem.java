package com.renremex.listen.base.widget;

/**
 * Basic item of selectable list
 *
 */
public final class CheckableItem<T> {
	
	/**
	 * Row data: a cover URL (empty gives the default cover), any payload, and the selection state.
	 */
	public String imageUrl;
	
	public T payload;
	
	public boolean checked;
	
}//end class
