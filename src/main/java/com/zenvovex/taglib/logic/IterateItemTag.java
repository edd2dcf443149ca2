/*
 * Prints one field of the current IterateTag row, HTML-escaped, or nothing when the field is
 * missing or null.
 */
package com.zenvovex.taglib.logic;

import java.io.IOException;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class IterateItemTag extends TagSupport {

	/**
	 * コンストラクタ
	 */
	public IterateItemTag() {
		super();
	}

	private String _Name;
	
	/**
	 * 開始
	 */
	public int doStartTag() throws JspException {
		// The id must equal the enclosing IterateTag's id, under which the row Map is stored; each
		// field value must be a String.
		Map inputMap = (Map)pageContext.getAttribute(this.getId()); 
		String value  = (String)inputMap.get(_Name);
		try {
			pageContext.getOut().print( (value == null ? "" : escape(value)) );
		}catch(IOException ie) {
			throw new JspException(ie);
		}
		return  SKIP_BODY;
	}

	/**
	 * Set
	 */
	public void setName(String name) {
		_Name = name;
	}

	/**
	 * 表示値をHTMLエスケープします。
	 */
	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

}
