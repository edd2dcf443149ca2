/*
 * Supplies an iterator of row objects, looked up by key.
 */
package com.zenvovex.taglib.logic;

import java.util.Iterator;

public interface IterateData {

	/**
	 * 
	 * @param key
	 * @return
	 */
	public abstract Iterator getIterator(String key);

}
