/*
 * Repeats its body once for each element of the iterator from the page-scope bean, exposing each
 * element as a Map under the tag's id.
 */
package com.zenvovex.taglib.logic;

import com.zenvovex.taglib.core.DataManager;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.beanutils.BeanUtils;

/**
 * IterateData から取得した要素を1件ずつ Map として id 属性名でページに設定します。
 * Map でない要素は BeanUtils で Map に変換します。
 */
public class IterateTag extends TagSupport {

	private Iterator _Iterator ;
	
	/**
	 * コンストラクタ
	 */
	public IterateTag() {
		super();
	}
	
	/**
	 * 開始
	 */
	public int doStartTag() throws JspException {
		try {
			//はじめてよーまあす。
			if(_Iterator == null) {
				IterateData iterateData = (IterateData)DataManager.getFormData(pageContext);
				_Iterator = iterateData.getIterator(this.getId());
			}
			// Moves to the first row here, so an empty iterator skips the body entirely.
			return doAfterBody() == SKIP_BODY ? SKIP_BODY : EVAL_BODY_INCLUDE;
		} catch(Exception ex) {
			throw new JspException(ex);
		}
	}

	public int doAfterBody() throws JspException {
		
		if(!_Iterator.hasNext()) {
			// Reset so that a reused instance fetches a fresh iterator; three elements give three
			// body passes before this branch ends the loop.
			_Iterator = null;
			return SKIP_BODY;
		}
		//次行
		Object data = _Iterator.next();
		//Mapはそのまま
		if(! (data instanceof Map)){
			try {
				// describe turns a bean into a map from its property names to their string values.
				data =  BeanUtils.describe(data);
			} catch(Exception ex) {
				throw new JspException(ex);
			}			
		}
		pageContext.setAttribute(this.getId(), data);
		return EVAL_BODY_AGAIN;
	}
}
