/*
 * File input that never writes a value attribute, whatever the bound value is.
 */
package com.zenvovex.taglib.html;

/**
 * ファイル入力タグ。値は出力しません。
 */
public class FileTag extends InputTag {

	/**
	 * コンストラクタ
	 */
	public FileTag() {
		super();
	}

	protected String getType() {
		return "file";
	}

	protected void doStartTagBefor() {
		_Value = null;
	}

}
