/*
 * Renders the validation messages stored in page scope by sendError as a bold heading and a
 * bulleted list, and writes nothing when no error was stored on this page. sendError must run
 * before this tag starts, so this tag must follow DoProcessTag on the page.
 */
package com.zenvovex.taglib.logic;

import com.zenvovex.taglib.core.ValidateError;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class ErrorTag extends TagSupport {

	/**
	 * The key is the class's toString text plus a suffix, which keeps it apart from other page
	 * attributes.
	 */
	private static String  FIND_KEY = ErrorTag.class + ".FIND_KEY" ;
	
	/**
	 * コンストラクタ
	 */
	public ErrorTag() {
		super();
	}

	public static void sendError(PageContext context, ValidateError error) {
		context.setAttribute(FIND_KEY , error);
	}
	
	public int doStartTag() throws JspException {
		ValidateError error;
		if((error = (ValidateError)pageContext.getAttribute(FIND_KEY))!=null) {
			try {
				pageContext.getOut().println("<B>&lt;&lt;入力エラーメッセージ&gt;&gt; </B>");
				pageContext.getOut().println("<UL>");
				Iterator iter = error.getMsg().iterator();
				while(iter.hasNext()) {
					String val = (String)iter.next();
					pageContext.getOut().print("<LI>");
					// Each message string is written inside its own red list item.
					pageContext.getOut().print("<FONT color=\"red\">" + val + "</FONT>");
					pageContext.getOut().println("</LI>");
				}
				pageContext.getOut().println("</UL>");
			}catch(IOException ie) {
				throw new JspException(ie);
			}
		}
		return SKIP_BODY;
	}
}
