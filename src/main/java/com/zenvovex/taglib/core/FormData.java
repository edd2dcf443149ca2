package com.zenvovex.taglib.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public interface FormData {

	/**
	 * 
	 * @param key
	 * @return
	 * @throws JspException
	 */
	public abstract Object getData(String key) throws JspException ;
	
	/**
	 * 
	 * @param req
	 * @throws JspException
	 */
	public abstract void setData(HttpServletRequest req) throws JspException;

	/**
	 * 
	 * @throws JspException
	 */
	public abstract void validate() throws JspException, ValidateError;

	/**
	 * 
	 * @throws JspException
	 */
	public abstract void logic() throws JspException;
}
