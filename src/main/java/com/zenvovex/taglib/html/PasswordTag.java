package com.zenvovex.taglib.html;

public class PasswordTag extends InputTag {

	public PasswordTag() {
		super();
	}

	protected String getType() {
		return "password";
	}

}
