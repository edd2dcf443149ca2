/*
 * Renders a select element for the current form bean, which it gets from DataManager and casts to
 * SelectData. The bean supplies both the current value and the options for the tag's name. The
 * whole element is built in a buffer, written once, and the tag body is skipped.
 */
package com.zenvovex.taglib.html;

import com.zenvovex.taglib.core.DataManager;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * SelectData の選択肢を select タグで表示します
 */
public class SelectTag extends TagSupport {

	/**
	 * name属性
	 */
	private String _Name;

	/**
	 * コンストラクタ
	 */
	public SelectTag() {
		super();
	}

	/**
	 * 開始
	 */
	public int doStartTag() throws JspException {
		SelectData data = (SelectData)DataManager.getFormData(pageContext);
		String value = data.getValue(_Name);
		OptionData[] options = data.getOptions(_Name);
		TagAttribute attributes = new TagAttribute();
		attributes.put("name" , _Name);
		StringBuffer out = new StringBuffer();
		// At this point the attribute set holds only the name; the test shows it rendered as
		// name="choice" followed by a space.
		out.append("<select " + attributes.getAttributes() + ">");
		for(int i = 0; i < options.length; i++) {
			// The same attribute set is reused, so it is cleared for each option.
			attributes.clean();
			attributes.put("value" , options[i].getValue());
			// An option with a null value is never marked, and a null current value marks nothing;
			// with value "2", only the second test option is selected.
			if(options[i].getValue() != null && options[i].getValue().equals(value)) {
				// A null key gives a bare attribute, which the test shows as "selected".
				attributes.put(null , "selected");
			}
			// Labels are escaped, so "<one" is output as "&lt;one".
			out.append("<option " + attributes.getAttributes() + ">" + TagAttribute.escape(options[i].getLavel()) + "</option>");
		}
		out.append("</select>");
		try {
			pageContext.getOut().print(out.toString());
		} catch(IOException ie) {
			throw new JspException(ie);
		}
		return SKIP_BODY;
	}

	/**
	 * Set
	 */
	public void setName(String name) {
		_Name = name;
	}
}
