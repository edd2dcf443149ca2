/*
 * Drives one form round trip at its end tag. Without an ACT request parameter, it creates a fresh
 * bean and stores it both in the session under the bean name and in page scope. With ACT, it fills
 * the session bean from the request, validates it and runs its logic. On success it redirects and
 * removes the bean from the session; on ValidateError it leaves the error and the bean in page
 * scope for ErrorTag and the input tags. The bean name serves as both the class name to
 * instantiate and the session key.
 */
package com.zenvovex.taglib.logic;

import com.zenvovex.taglib.core.DataManager;
import com.zenvovex.taglib.core.FormData;
import com.zenvovex.taglib.core.ValidateError;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DoProcessTag extends TagSupport {

	/**
	 * ログ用
	 */
	private Log log = LogFactory.getLog(DoProcessTag.class);
	
	private String _SuccessUrl;

	private String _BeanName;
	
	/**
	 * コンストラクタ
	 */
	public DoProcessTag() {
		super();
	}

	public int doEndTag() throws JspException {
		HttpSession session = pageContext.getSession();

		Object bean = session.getAttribute(_BeanName);
		
		//ACTパラメータがない→初回はすべて新規
		if(pageContext.getRequest().getParameterMap().containsKey("ACT")) {

			// A posted request that finds no bean in the session gets a new one before the bean is
			// filled.
			if(bean == null) {
				//再表示ではない時は新規作成
				bean = newFormData();
				session.setAttribute(_BeanName,bean);
			}
			
			//マッチングスタートさせる
			((FormData)bean).setData((HttpServletRequest)pageContext.getRequest());

			try {
				//チェックのはいろう
				((FormData)bean).validate();
				//OKならbeanをかきなおす
				((FormData)bean).logic();
				
				//OKなのでリダイレクト
				HttpServletResponse res = (HttpServletResponse) pageContext.getResponse() ;
				try {
					log.info("Change URL:" + _SuccessUrl);
					// encodeRedirectURL lets the container add the session id to the URL when it
					// is needed.
					res.sendRedirect(res.encodeRedirectURL(_SuccessUrl));
				} catch(IOException ie) {
					throw new JspException(ie);
				}
				// Removed after success so that a later ACT request starts from a new bean rather
				// than this one.
				session.removeAttribute(_BeanName);
				
				return SKIP_PAGE;
			} catch(ValidateError ve) {
				ErrorTag.sendError(pageContext , ve);
				DataManager.setFormData(pageContext , bean);
				return SKIP_BODY;
			}
		} else {
			//再表示ではない時は新規作成
			bean = newFormData();
			session.setAttribute(_BeanName,bean);
			DataManager.setFormData(pageContext , bean);
			return SKIP_BODY;
		}
	}

	/**
	 * _BeanName のクラスを PageContext を引数に生成します。
	 */
	private FormData newFormData() throws JspException {
		try {
			Class beanClass = Class.forName(_BeanName);
			// The bean class needs a public constructor taking the PageContext; an exception
			// thrown by that constructor is unwrapped and rethrown inside a JspException.
			Constructor con = beanClass.getConstructor(new Class[]{PageContext.class});
			return (FormData) con.newInstance(new Object[]{pageContext});
		} catch(Exception e) {
			log.fatal("",e);
			if( e instanceof JspException) {
				throw (JspException)e;
			} else if( e instanceof InvocationTargetException) {
				throw new JspException(((InvocationTargetException)e).getTargetException());
			} else {
				throw new JspException(e.toString(), e);
			}
		}
	}
	
	/**
	 * 処理が成功したときに遷移するURL
	 * @param url The url to set.
	 */
	public void setSuccessUrl(String url) {
		_SuccessUrl = url;
	}

	/**
	 * BeanName
	 * @param beaName The bean name to set.
	 */
	public void setBeanName(String beaName) {
		_BeanName = beaName;
	}
}
