/*
 * Input tag whose type attribute is written as input; it keeps the bound value.
 */
package com.zenvovex.taglib.html;

public class TextTag extends InputTag {
    
	public TextTag() {
		super();
	}

	protected String getType() {
		return "input";
	}
}
