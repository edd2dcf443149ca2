/*
 * Supplies, by name, the options of a selection list and its selected value.
 */
package com.zenvovex.taglib.html;

import javax.servlet.jsp.JspException;

public interface SelectData {
	
	/**
	 * 戻り値は選択しているvalueです。
	 */
	public abstract String getValue(String name) throws JspException;

	public abstract OptionData[] getOptions(String name) throws JspException;

}
