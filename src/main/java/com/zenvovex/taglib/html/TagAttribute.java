/*
 * Ordered list of attribute entries for one HTML element, rendered as a single string. Entries
 * keep insertion order, except that putAtFirst prepends; duplicate keys are kept and each one is
 * rendered.
 */
package com.zenvovex.taglib.html;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TagAttribute {

	/**
	 * Key and value pair, where a null key marks a bare attribute that is written as its value
	 * alone.
	 */
	private class TagAttributeData {

		/**
		 * Key
		 */
		private String _Key;

		/**
		 * 値
		 */
		private String _Value;
		
		/**
		 * コンストラクタ
		 */
		public TagAttributeData(String key , String value) {
			super();
			_Key = key;
			_Value = value;
		}
		/**
		 * Key の取得です。
		 *
		 * @return Returns the key.
		 */
		public String getKey() {
			return _Key;
		}
		/**
		 * Value の取得です。
		 *
		 * @return Returns the value.
		 */
		public String getValue() {
			return _Value;
		}
		/**
		 * toString
		 */
		public String toString() {
			return _Key + " " + _Value;
		}

	}

	/**
	 * Atributesリスト
	 */
	List _Attributes ;

	/**
	 * コンストラクタ
	 */
	public TagAttribute() {
		super();
		_Attributes = new ArrayList();
	}

	/**
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key , String value) {
		_Attributes.add(new TagAttributeData(key ,value));
	}

	/**
	 * 
	 * @param key
	 * @param value
	 */
	public void putAtFirst(String key , String value) {
		_Attributes.add(0 , new TagAttributeData(key ,value));
	}

	public void clean() {
		_Attributes.clear();
	}

	public String  getAttributes() {
		StringBuffer rtn = new StringBuffer();
		Iterator iterate = _Attributes.iterator();
		TagAttributeData attribData;
		while(iterate.hasNext()) {
			attribData = (TagAttributeData)iterate.next();
			//キーが無いときは値だけを出力する
			if(attribData.getKey() == null) {
				rtn.append(attribData.getValue());
			} else {
				// Each keyed entry becomes key="escaped value" followed by a space, so a following
				// bare entry is still separated: type then checked renders type="checkbox"
				// checked.
				rtn.append(attribData.getKey() + "=\"" + escape(attribData.getValue()) + "\" "); 	
			}	
		}
		return rtn.toString();
	}

	/**
	 * 属性値をHTMLエスケープします。
	 */
	static String escape(String value) {
		if(value == null) {
			return null;
		}
		// The ampersand goes first so later entities are not escaped twice: a<"b becomes
		// a&lt;&quot;b. Single quotes stay, since values are wrapped in double quotes.
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
