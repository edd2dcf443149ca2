/*
 * Tests the form tags by calling setPageContext, doStartTag and doEndTag in container order
 * against Spring mock request, response and page-context objects. The nested Bean supplies fixed
 * data, and process runs DoProcessTag, which the tests show putting the bean in the session on
 * first display. On a request with ACT it stores the input, then either redirects after logic runs
 * or keeps the bean when validation fails. The output of each tag is read from the response buffer
 * and then cleared.
 */
package com.zenvovex.taglib.html;

import static org.junit.Assert.*;

import com.zenvovex.taglib.core.DataManager;
import com.zenvovex.taglib.core.FormData;
import com.zenvovex.taglib.core.ValidateError;
import com.zenvovex.taglib.core.Validator;
import com.zenvovex.taglib.logic.*;

import java.util.*;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.*;

import org.junit.Test;
import org.springframework.mock.web.*;

/**
 * コンテナと同じ順でタグを呼び出すテスト
 */
public class TagTest {

	/**
	 * テスト用フォームBean
	 */
	public static class Bean implements FormData, IterateData, SelectData {
		/**
		 * Static, so rows put here by one test stay for all instances; getIterator looks up its
		 * list by key.
		 */
		static Map _Rows = new HashMap();
		Map _Data = new HashMap();
		/**
		 * Set by logic, so tests can tell whether the process tag reached the logic step.
		 */
		boolean _Logic;

		public Bean(PageContext pageContext) {
			// The quote and less-than check escaping, and "2" selects the second option.
			_Data.put("name", "a\"<b");
			_Data.put("check", CheckTag.CHECKED);
			_Data.put("choice", "2");
		}
		public Object getData(String key) {
			return _Data.get(key);
		}
		public void setData(HttpServletRequest req) {
			_Data.put("name", req.getParameter("name"));
		}
		public void validate() {
			if(Validator.checkEmpty((String)_Data.get("name"))) {
				ValidateError error = new ValidateError();
				// Two messages let the test check that the error list shows each one.
				error.setMsg("名前がありません");
				error.setMsg("もう一度");
				throw error;
			}
		}
		public void logic() {
			_Logic = true;
		}
		public Iterator getIterator(String key) {
			return ((List)_Rows.get(key)).iterator();
		}
		public String getValue(String name) {
			return (String)_Data.get(name);
		}
		public OptionData[] getOptions(String name) {
			return new OptionData[]{new OptionDataImpl("<one", "1"), new OptionDataImpl("two", "2")};
		}
	}

	/**
	 * The process tag uses the class name as the session attribute key, as
	 * firstDisplayCreatesBeanAndNoError reads it back under this name.
	 */
	private static final String BEAN = Bean.class.getName();

	private MockHttpServletRequest _Request;
	private MockHttpServletResponse _Response;
	/**
	 * page() replaces _Request, _Response and _Page together, so every helper uses the latest
	 * request.
	 */
	private PageContext _Page = page(new MockHttpServletRequest());

	private PageContext page(MockHttpServletRequest req) {
		_Request = req;
		_Response = new MockHttpServletResponse();
		// Set to UTF-8 so getContentAsString decodes the Japanese error messages correctly.
		_Response.setCharacterEncoding("UTF-8");
		return _Page = new MockPageContext(null, req, _Response);
	}

	private int process(String beanName) throws Exception {
		DoProcessTag tag = new DoProcessTag();
		tag.setPageContext(_Page);
		tag.setBeanName(beanName);
		tag.setSuccessUrl("done.jsp");
		tag.doStartTag();
		// Returns doEndTag's result; the tests expect SKIP_PAGE only after a successful
		// submission.
		return tag.doEndTag();
	}

	/**
	 * 初回表示の後、同じセッションで ACT 付きの送信をします。
	 */
	private Bean submit(String name) throws Exception {
		// First display creates the session bean; then a new request sharing that session carries
		// ACT and the name.
		process(BEAN);
		HttpSession session = _Request.getSession();
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.setSession(session);
		req.addParameter("ACT", "");
		req.addParameter("name", name);
		page(req);
		// Taken before the submission is processed, so the test still holds the bean after a
		// success removes it from the session.
		return (Bean)session.getAttribute(BEAN);
	}

	private String run(TagSupport tag) throws Exception {
		tag.setPageContext(_Page);
		tag.doStartTag();
		tag.doEndTag();
		String out = _Response.getContentAsString();
		// Clearing the buffer means each call returns only its own tag's output.
		_Response.resetBuffer();
		return out;
	}

	private String input(InputTag tag, String name) throws Exception {
		tag.setPageContext(_Page);
		tag.setName(name);
		return run(tag);
	}

	/**
	 * Follows the container loop: the body runs when doStartTag does not return SKIP_BODY and
	 * repeats while doAfterBody returns EVAL_BODY_AGAIN, each pass using a new item tag that reads
	 * "lavel".
	 */
	private String iterate(String id) throws Exception {
		IterateTag tag = new IterateTag();
		tag.setPageContext(_Page);
		tag.setId(id);
		String out = "";
		if(tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				IterateItemTag item = new IterateItemTag();
				item.setId(id);
				item.setName("lavel");
				out += "[" + run(item) + "]";
			} while(tag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		return out;
	}

	@Test
	public void inputTags() throws Exception {
		process(BEAN);
		TextTag text = new TextTag();
		text.setPageContext(_Page);
		text.setName("name");
		text.setSize("10");
		assertEquals("<input type=\"input\" name=\"name\" size=\"10\" value=\"a&quot;&lt;b\" >", run(text));
		assertEquals("<input type=\"password\" name=\"name\" >", input(new PasswordTag(), "name"));
		// "check" holds CHECKED so the box is checked, while the "name" value leads to an
		// unchecked box.
		assertEquals("<input type=\"checkbox\" name=\"check\" value=\"ON\" checked>", input(new CheckTag(), "check"));
		assertEquals("<input type=\"checkbox\" name=\"name\" value=\"ON\" >", input(new CheckTag(), "name"));
		assertEquals("<input type=\"file\" name=\"name\" >", input(new FileTag(), "name"));
	}

	@Test
	public void selectMarksChosenOption() throws Exception {
		process(BEAN);
		SelectTag select = new SelectTag();
		select.setName("choice");
		assertEquals("<select name=\"choice\" ><option value=\"1\" >&lt;one</option><option value=\"2\" selected>two</option></select>", run(select));
	}

	@Test
	public void dispEscapesAndSkipsNull() throws Exception {
		process(BEAN);
		DispTag disp = new DispTag();
		disp.setId("name");
		assertEquals("a&quot;&lt;b", run(disp));
		disp.setId("none");
		// A key with no data gives empty output.
		assertEquals("", run(disp));
	}

	@Test
	public void firstDisplayCreatesBeanAndNoError() throws Exception {
		assertNotEquals(Tag.SKIP_PAGE, process(BEAN));
		Object bean = _Request.getSession().getAttribute(BEAN);
		assertTrue(bean instanceof Bean);
		assertSame(bean, DataManager.getFormData(_Page));
		assertEquals("", run(new ErrorTag()));
	}

	@Test
	public void submitPassesAndRedirects() throws Exception {
		Bean bean = submit("x");
		assertEquals(Tag.SKIP_PAGE, process(BEAN));
		assertEquals("x", bean.getData("name"));
		assertTrue(bean._Logic);
		assertEquals("done.jsp", _Response.getRedirectedUrl());
		// A successful submission removes the bean from the session.
		assertNull(_Request.getSession().getAttribute(BEAN));
	}

	@Test
	public void submitFailsAndListsErrors() throws Exception {
		Bean bean = submit("");
		assertNotEquals(Tag.SKIP_PAGE, process(BEAN));
		assertFalse(bean._Logic);
		assertNull(_Response.getRedirectedUrl());
		assertSame(bean, _Request.getSession().getAttribute(BEAN));
		// On failure the same bean stays in the session and is still the page's form data.
		assertSame(bean, DataManager.getFormData(_Page));
		String out = run(new ErrorTag());
		assertTrue(out, out.contains("<LI><FONT color=\"red\">名前がありません</FONT></LI>"));
		assertTrue(out, out.contains("<LI><FONT color=\"red\">もう一度</FONT></LI>"));
	}

	@Test(expected = JspException.class)
	public void unknownBeanName() throws Exception {
		process("no.such.Bean");
	}

	@Test
	public void iterateMapsAndBeans() throws Exception {
		process(BEAN);
		Map row = new HashMap();
		row.put("lavel", "<m>");
		// One Map row and one OptionDataImpl row show that the item tag reads "lavel" from both,
		// giving "&lt;m&gt;" and "&amp;b".
		Bean._Rows.put("rows", Arrays.asList(new Object[]{row, new OptionDataImpl("&b", "v")}));
		Bean._Rows.put("empty", new ArrayList());
		assertEquals("[&lt;m&gt;][&amp;b]", iterate("rows"));
		assertEquals("", iterate("empty"));
	}

	@Test
	public void validator() {
		assertTrue(Validator.checkEmpty(""));
		assertFalse(Validator.checkEmpty("a"));
		assertTrue(Validator.checkLen("ab", 3));
		assertFalse(Validator.checkLen("abc", 3));
		assertTrue(Validator.checkFomat("a1", "^[a-z][0-9]$"));
		assertFalse(Validator.checkFomat("11", "^[a-z][0-9]$"));
	}
}
