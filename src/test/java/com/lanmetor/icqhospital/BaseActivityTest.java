/*
 * Checks BaseActivity's static helpers for HTTP callbacks and response parsing, and checks the
 * framework's HttpRequest against the test server. The callback cases map each status code to a
 * toast: -1 and -2 get fixed messages, any other failure shows the server's error text, and a 200
 * with an empty body is still rejected. The parser cases show doDefaultParser returning 2 when the
 * parsed result carries data, 1 for success without data, and 0 for any error, which also toasts.
 */
package com.lanmetor.icqhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanmetor.icqhospital.common.Global;
import com.lanmetor.icqhospital.http.SimpleParser;
import com.lanmetor.icqhospital.http.UserInfoParser;
import com.lanmetor.icqhospital.http.VersionInfoParser;
import com.selraren.mobileframe.http.HttpRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BaseActivityTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the callback's data, status code and error message in that order; it stays null until
     * the callback runs, and that is what post waits on.
     */
    private Object[] answer;

    private void post(String url, String operation) throws Exception {
        // Cleared first so that the result of an earlier request cannot satisfy the wait.
        answer = null;
        new HttpRequest(context).post(url, operation, (data, statusCode, errorMsg) -> answer = new Object[] { data,
                statusCode, errorMsg });
        waitUntil(() -> answer != null);
    }

    @Test
    public void defaultCallbackAcceptsOnly200WithBodyAndToastsEachError() {
        assertTrue(BaseActivity.doDefaultCallback(context, "{}", 200, null));
        assertFalse(BaseActivity.doDefaultCallback(context, "", 200, null));
        assertEquals("未知错误", toast());
        assertFalse(BaseActivity.doDefaultCallback(context, null, -1, null));
        assertEquals("连接超时，请稍后重试", toast());
        assertFalse(BaseActivity.doDefaultCallback(context, null, -2, null));
        assertEquals("网络连接失败，请检查网络", toast());
        assertFalse(BaseActivity.doDefaultCallback(context, null, 404, "Not Found"));
        assertEquals("Not Found", toast());
    }

    @Test
    public void defaultParserTellsDataNoDataAndErrors() {
        assertEquals(2, BaseActivity.doDefaultParser(context, new VersionInfoParser(
                "{\"resultCode\":200,\"data\":{\"lastVerCode\":2}}")));
        assertEquals(1, BaseActivity.doDefaultParser(context, new SimpleParser("{\"resultCode\":200}")));
        assertEquals(0, BaseActivity.doDefaultParser(context, new SimpleParser("{\"resultCode\":401,\"resultMsg\":\"拒绝\"}")));
        assertEquals("拒绝", toast());
        assertEquals(0, BaseActivity.doDefaultParser(context, new SimpleParser("<html>")));
        assertEquals("未知错误", toast());
        // A "data" field holding broken JSON still lets the outer fields parse: resultMsg is read,
        // and only the inner data is left null.
        UserInfoParser malformed = new UserInfoParser("{\"resultCode\":200,\"resultMsg\":\"ok\",\"data\":\"[1,\"}");
        assertEquals("ok", malformed.data.resultMsg);
        assertNull(malformed.data.data);
    }

    @Test
    public void requestsReportServerStatusAndUnreachableServer() throws Exception {
        post(Global.SERVICE_URL, "1");
        assertEquals(200, answer[1]);
        assertEquals("未知的操作: 1", new SimpleParser((String) answer[0]).data.resultMsg);
        post(url("/nope"), "");
        assertEquals(404, answer[1]);
        assertEquals("Not Found", answer[2]);
        // With the server stopped the request cannot connect, which comes back as status -2 rather
        // than an HTTP code.
        stopServer();
        post(Global.SERVICE_URL, "1");
        assertEquals(-2, answer[1]);
    }
}
