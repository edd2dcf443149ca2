/*
 * Checkbox input whose value attribute is always ON; it renders checked when the bound value
 * equals ON.
 */
package com.zenvovex.taglib.html;

public class CheckTag extends InputTag {

	/**
	 * 定数
	 */
	public static final String CHECKED = "ON";
	/**
	 * 定数
	 */
	public static final String NO_CHECKED = "OFF";

	/**
	 * コンストラクタ
	 */
	public CheckTag() {
		super();
	}

	protected String getType() {
		return "checkbox";
	}

	protected void doStartTagBefor() {
		_Attributes.put("value" , CHECKED);
		if(CHECKED.equals(_Value)) {
			_Attributes.put(null,"checked");
		}
		// Cleared so InputTag adds no second value attribute.
		_Value = null;
	}
}
