/*
 * Prints the form bean value whose key is this tag's id, HTML-escaped, or nothing when that value
 * is null.
 */
package com.zenvovex.taglib.html;

import com.zenvovex.taglib.core.DataManager;
import com.zenvovex.taglib.core.FormData;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * id 属性に対応する値を画面に表示します
 */
public class DispTag extends TagSupport {
    
	public DispTag() {
		super();
	}

	/**
	 *　開始
	 */
	public int doStartTag() throws JspException {
		FormData data = (FormData)DataManager.getFormData(pageContext);
		// The bean must already be in page scope, placed by DoProcessTag earlier on the page, and
		// the value must be a String.
		String value  = (String)data.getData(this.getId());
		try {
			pageContext.getOut().print( (value == null ? "" : escape(value)) );
		}catch(IOException ie) {
			throw new JspException(ie);
		}
		return  SKIP_BODY;
	}

	/**
	 * 表示値をHTMLエスケープします。
	 */
	private static String escape(String value) {
		// The ampersand is replaced first so that entities added later are not escaped again: <b>
		// becomes &lt;b&gt;.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
