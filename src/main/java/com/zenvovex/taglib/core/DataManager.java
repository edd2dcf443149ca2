/*
 * Stores and reads the current form bean in page scope under one fixed attribute key, so the bean
 * set by DoProcessTag reaches the input and display tags.
 */
package com.zenvovex.taglib.core;

import javax.servlet.jsp.PageContext;

public class DataManager {

	/**
	 * Bean置き場
	 */
	private static String FORM_DATA =  DataManager.class + ".DATA" ;

	/**
	 * コンストラクタ
	 */
	private DataManager() {
	}

	public static Object getFormData(PageContext pageContext) {
		return  pageContext.getAttribute(FORM_DATA);
	}

	public static void setFormData(PageContext pageContext, Object obj) {
		pageContext.setAttribute(FORM_DATA,obj);
	}

}
