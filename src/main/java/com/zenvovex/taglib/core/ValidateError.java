/*
 * Unchecked Error that collects validation messages in the order added; DoProcessTag catches it,
 * and ErrorTag lists its messages.
 */
package com.zenvovex.taglib.core;

import java.util.ArrayList;
import java.util.Collection;

public class ValidateError extends Error {

	private Collection _MsgCollection;

	public ValidateError() {
		_MsgCollection = new ArrayList();
	}
	
	public void setMsg(String msg) {
		_MsgCollection.add(msg);
	}

	public Collection getMsg() {
		return _MsgCollection;
	}
}
