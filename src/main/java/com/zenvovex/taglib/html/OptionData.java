/*
 * Label and value pair for one option of a selection list.
 */
package com.zenvovex.taglib.html;

public interface OptionData {

	public abstract String getLavel();

	public abstract String getValue();

}
