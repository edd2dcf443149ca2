<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://zenvovex.com/taglib" prefix="z" %>
<z:doProcess beanName="example.EntryForm" successUrl="index.jsp"/>
<!DOCTYPE html>
<html>
<head><title>taglib example</title></head>
<body>
<z:error/>
<form method="post" action="index.jsp">
<input type="hidden" name="ACT" value="1">
<p>名前 <z:text name="name" size="20"/></p>
<p>パスワード(4文字) <z:password name="password" size="4"/></p>
<p>郵便番号 <z:text name="zip" size="8"/></p>
<p><z:check name="check"/> お知らせを受け取る</p>
<p>色 <z:select name="color"/></p>
<p>写真 <z:file name="photo"/></p>
<p><input type="submit" value="登録"></p>
</form>
<p>入力中の名前: <z:disp id="name"/></p>
<table border="1">
<tr><th>名前</th><th>郵便番号</th><th>お知らせ</th><th>色</th></tr>
<z:iterate id="entries"><tr><td><z:iterateItem id="entries" name="name"/></td><td><z:iterateItem id="entries" name="zip"/></td><td><z:iterateItem id="entries" name="check"/></td><td><z:iterateItem id="entries" name="color"/></td></tr>
</z:iterate>
</table>
</body>
</html>
