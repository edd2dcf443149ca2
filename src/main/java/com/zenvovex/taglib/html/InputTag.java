/*
 * Base class for single input tags. Attribute setters collect entries in a TagAttribute, and
 * setName also looks up the bound value in the page-scope form bean. doStartTag then writes one
 * input element. Subclasses supply the type, and they may adjust attributes or the value in
 * doStartTagBefor, which runs first.
 */
package com.zenvovex.taglib.html;

import com.zenvovex.taglib.core.DataManager;
import com.zenvovex.taglib.core.FormData;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

abstract class InputTag extends TagSupport {

	/**
	 * TAG属性
	 */
	protected TagAttribute _Attributes;

	/**
	 * コンストラクタ
	 */
	public InputTag() {
		super();
		_Attributes = new TagAttribute();
	}

	public final int doStartTag() throws JspException {
		try {
			this.doStartTagBefor();
			StringBuffer out = new StringBuffer();
			// Inserted at the front so type leads the attributes, ahead of any entries the hook
			// added.
			_Attributes.putAtFirst("type" , this.getType());
			if(_Value != null) {
				_Attributes.put("value" , _Value);
			}
			out.append("<input ");
			out.append( _Attributes.getAttributes());
			out.append(">");
			pageContext.getOut().print(out.toString());
			// Cleared after output so that a reused tag instance starts with no attributes.
			_Attributes.clean();
			return SKIP_BODY;
		} catch(IOException ie) {
			throw new JspException(ie);
		}
	}

	/**
	 * type属性の値です。
	 */
	protected abstract String getType();
	
	/**
	 * 出力前の処理
	 */
	protected void doStartTagBefor() {
	}
	
	/**
	 * Set
	 */
	public void setName(String name) throws JspException {
		_Attributes.put("name" , name);
		// Needs the page context set before this setter runs and the bean already in page scope; a
		// non-String value becomes its toString text.
		FormData data = (FormData)DataManager.getFormData(pageContext);
		Object dataObj  = data.getData(name);
		if(dataObj instanceof String) {
			_Value = (String)dataObj;
		} else if(dataObj == null) {
			_Value = null;
		} else {
			_Value = dataObj.toString();
		}		
	}
	/**
	 * Set
	 */
	public void setSize(String size) {
		_Attributes.put("size" , size);
	}
	/**
	 * Value
	 */
	protected String _Value; 

}
