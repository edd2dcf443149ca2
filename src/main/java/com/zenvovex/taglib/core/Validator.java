/*
 * Static string checks used by form validation.
 */
package com.zenvovex.taglib.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * バリデータ
 */
public class Validator {

	public static boolean checkFomat(String str , String fmt) {
		
 		// Matching ignores case and uses find, so the pattern may match any part of str unless it
 		// is anchored.
 		Pattern p = Pattern.compile(fmt , Pattern.CASE_INSENSITIVE);
 		
    	Matcher m = p.matcher(str);
    	
		return m.find(); 		
	}

	public static boolean checkEmpty(String val) {
		boolean rtn = true;
		if(val != null) {
			if(val.length() > 0) {
				rtn = false;
			}
		}
		return rtn; 		
	}

	/**
	 * Returns false only when val is non-null and exactly len characters long, so null gives true.
	 */
	public static boolean checkLen(String val, int len) {
		boolean rtn = true;
		if(val != null) {
			if(val.length() == len) {
				rtn = false;
			}
		}
		return rtn; 		
	}
}
