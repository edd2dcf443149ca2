/*
 * Form bean for an entry page that keeps the submitted name, password, zip, check and color values
 * in one map. setData fills the map from request parameters, validate reads those values back, and
 * logic stores a copy in a list held as a servlet-context attribute, so every user of the
 * application shares that list. Access to the shared list is synchronized on the servlet context,
 * and readers get a snapshot rather than the live list. The select options are a fixed three-color
 * array that is the same for every field name.
 */
package example;

import com.zenvovex.taglib.core.FormData;
import com.zenvovex.taglib.core.ValidateError;
import com.zenvovex.taglib.core.Validator;
import com.zenvovex.taglib.html.CheckTag;
import com.zenvovex.taglib.html.OptionData;
import com.zenvovex.taglib.html.OptionDataImpl;
import com.zenvovex.taglib.html.SelectData;
import com.zenvovex.taglib.logic.IterateData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * 登録フォームのBean。登録済みの一覧はアプリケーションスコープに置きます。
 */
public class EntryForm implements FormData, IterateData, SelectData {

	/**
	 * 一覧の置き場
	 */
	private static final String ENTRIES = "entries";

	/**
	 * 色の選択肢
	 */
	private static final OptionData[] COLORS = {
		new OptionDataImpl("赤", "red"), new OptionDataImpl("緑", "green"), new OptionDataImpl("青", "blue")
	};

	/**
	 * Servlet context taken in the constructor; it both stores the shared entry list and serves as
	 * its lock.
	 */
	private ServletContext _Application;

	private Map _Data = new HashMap();

	/**
	 * コンストラクタ
	 */
	public EntryForm(PageContext pageContext) {
		// These defaults make a fresh bean render an unchecked box with "green" preselected,
		// because SelectTag marks the option whose value equals getValue("color").
		_Application = pageContext.getServletContext();
		_Data.put("check", CheckTag.NO_CHECKED);
		_Data.put("color", "green");
	}

	public Object getData(String key) {
		return _Data.get(key);
	}

	public void setData(HttpServletRequest req) {
		_Data.put("name", req.getParameter("name"));
		_Data.put("password", req.getParameter("password"));
		_Data.put("zip", req.getParameter("zip"));
		//チェックしていないときはパラメータがない
		_Data.put("check", req.getParameter("check") == null ? CheckTag.NO_CHECKED : CheckTag.CHECKED);
		// If no color is sent, this stores null and SelectTag then marks no option.
		_Data.put("color", req.getParameter("color"));
	}

	public void validate() {
		ValidateError error = new ValidateError();
		if(Validator.checkEmpty((String)_Data.get("name"))) {
			error.setMsg("名前を入力してください");
		}
		// checkLen flags the password when it reports true; the tests show checkLen("ab", 3) as
		// true and checkLen("abc", 3) as false.
		if(Validator.checkLen((String)_Data.get("password"), 4)) {
			error.setMsg("パスワードは4文字です");
		}
		// The null check comes first so checkFomat is only given a string; "123-4567" passes and
		// "1234567" fails the pattern.
		String zip = (String)_Data.get("zip");
		if(zip == null || !Validator.checkFomat(zip, "^[0-9]{3}-[0-9]{4}$")) {
			error.setMsg("郵便番号は 123-4567 の形で入力してください");
		}
		// All three checks run before this, so one thrown error carries every message, and nothing
		// is thrown when none were added.
		if(!error.getMsg().isEmpty()) {
			throw error;
		}
	}

	public void logic() {
		// A copy, so later setData calls on this bean do not change the stored entry, and the
		// password is dropped before it reaches application scope.
		Map entry = new HashMap(_Data);
		entry.remove("password");
		// The lock covers both the lazy creation in entries() and the add, since the ArrayList is
		// shared across requests.
		synchronized(_Application) {
			entries().add(entry);
		}
	}

	public Iterator getIterator(String key) {
		synchronized(_Application) {
			// Copying under the lock lets callers iterate without seeing concurrent adds; the key
			// is ignored.
			return new ArrayList(entries()).iterator();
		}
	}

	public String getValue(String name) {
		return (String)_Data.get(name);
	}

	public OptionData[] getOptions(String name) {
		return COLORS;
	}

	/**
	 * アプリケーションスコープの一覧
	 */
	private List entries() {
		// Creates and registers the list on first use; callers must hold the _Application lock,
		// because the get-then-set is not atomic.
		List list = (List)_Application.getAttribute(ENTRIES);
		if(list == null) {
			list = new ArrayList();
			_Application.setAttribute(ENTRIES, list);
		}
		return list;
	}
}
