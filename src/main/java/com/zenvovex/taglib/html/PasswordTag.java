/*
 * Password input that never writes a value attribute, so entered text is not echoed back.
 */
package com.zenvovex.taglib.html;

public class PasswordTag extends InputTag {

	public PasswordTag() {
		super();
	}

	protected String getType() {
		return "password";
	}

	/**
	 * パスワードは値を出力しません。
	 */
	protected void doStartTagBefor() {
		_Value = null;
	}

}
