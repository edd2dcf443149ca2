/*
 * OptionData holding the label and value given to its constructor, with no setters; neither value
 * is checked for null.
 */
package com.zenvovex.taglib.html;

public class OptionDataImpl implements OptionData {

	/**
	 * LAVEL
	 */
	private String _Lavel;

	/**
	 * VALUE
	 */
	private String _Value;

	/**
	 * コンストラクタ
	 */
	public OptionDataImpl(String lavel, String value) {
		super();
		_Lavel = lavel;
		_Value = value;
	}

	/**
	 * LAVEL
	 */
	public String getLavel() {
		return _Lavel;
	}

	/**
	 * VALUE
	 */
	public String getValue() {
		return _Value;
	}

}
