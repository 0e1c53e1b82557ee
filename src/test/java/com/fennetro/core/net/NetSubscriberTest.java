/*
 * Feeds fixed JSON bodies straight into a NetSubscriber by calling onStart, onNext and onCompleted
 * in the order a subscription would, and records each callback as a string so that the whole
 * sequence can be compared. The bean type comes from the type argument of an anonymous Recorder
 * subclass, so each case creates a new subclass with {} rather than a plain instance. On a
 * response with code 00 that parses, the expected sequence is success with the raw code followed
 * by the bean callback. In the failure cases checked here, a single error comes between start and
 * complete.
 */
package com.fennetro.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * How NetSubscriber parses a response body and dispatches it to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class NetSubscriberTest {

    /**
     * The parser fills the package-private field name from the JSON key name.
     */
    public static class Bean {
        String name;
    }

    /** Records the calls; the type argument of an anonymous subclass decides the parsing. */
    public abstract static class Recorder<T> implements NetCallBack<T> {
        final List<String> calls = new ArrayList<>();
        /**
         * The last bean delivered; it stays null when only errors arrive.
         */
        T bean;

        public void success(String code, String msg, String json) {
            calls.add("success:" + code);
        }

        public void success(String code, String msg, T bean, String json) {
            this.bean = bean;
            calls.add("bean:" + code + ":" + msg);
        }

        public void error(String code, String err) {
            calls.add("error:" + code + ":" + err);
        }

        public void complete() {
            calls.add("complete");
        }

        public void start() {
            calls.add("start");
        }
    }

    /**
     * Calls the subscriber's lifecycle methods directly on the test thread, with no network or
     * scheduler involved.
     */
    private static <T> Recorder<T> deliver(Recorder<T> callBack, String body) {
        NetSubscriber<T> subscriber = new NetSubscriber<>(RuntimeEnvironment.getApplication(), callBack);
        subscriber.onStart();
        subscriber.onNext(ResponseBody.create(MediaType.parse("application/json"), body));
        subscriber.onCompleted();
        return callBack;
    }

    @Test
    public void successParsesObjectArrayAndNoData() {
        Recorder<Bean> object = deliver(new Recorder<Bean>() {}, "{\"rspCode\":\"00\",\"rspMsg\":\"ok\",\"rspData\":{\"name\":\"a\"}}");
        assertEquals("[start, success:00, bean:00:ok, complete]", object.calls.toString());
        assertEquals("a", object.bean.name);

        // The list arrives under rspResult rather than rspData, and the second element is read
        // back.
        Recorder<List<Bean>> array = deliver(new Recorder<List<Bean>>() {}, "{\"rspCode\":\"00\",\"rspResult\":[{\"name\":\"b\"},{\"name\":\"c\"}]}");
        assertEquals("c", array.bean.get(1).name);

        // A raw Recorder has no type argument, so the bean callback runs with a null bean.
        Recorder untyped = deliver(new Recorder() {}, "{\"rspCode\":\"00\",\"rspMsg\":\"done\"}");
        assertEquals("[start, success:00, bean:00:done, complete]", untyped.calls.toString());
        assertNull(untyped.bean);
    }

    @Test
    public void typedWithoutDataAndOtherCodesAreErrors() {
        // A typed recorder given 00 with no data reports an error with code 00 and the empty
        // message.
        Recorder<Bean> noData = deliver(new Recorder<Bean>() {}, "{\"rspCode\":\"00\",\"rspMsg\":\"\"}");
        assertEquals("[start, error:00:, complete]", noData.calls.toString());

        // A code other than 00 gives an error with an empty code and the server's message, even
        // though rspData is present.
        Recorder<Bean> refused = deliver(new Recorder<Bean>() {}, "{\"rspCode\":\"99\",\"rspMsg\":\"密码错误\",\"rspData\":{}}");
        assertEquals("[start, error::密码错误, complete]", refused.calls.toString());

        Recorder<List<Bean>> listGivenObject = deliver(new Recorder<List<Bean>>() {}, "{\"rspCode\":\"00\",\"rspData\":{\"name\":\"a\"}}");
        // Only the text after the last colon is compared, so the code part of this error is not
        // pinned down.
        assertEquals("解析失败", listGivenObject.calls.get(1).substring(listGivenObject.calls.get(1).lastIndexOf(':') + 1));
    }

    @Test
    public void emptyOrBrokenBodyIsAnError() {
        // A body of blanks counts as empty.
        assertEquals("[start, error::返回结果为空, complete]", deliver(new Recorder<Bean>() {}, "  ").calls.toString());
        // calls.get(1) is the entry after start; a body that is not JSON gives the parse error.
        String broken = deliver(new Recorder<Bean>() {}, "<html>").calls.get(1);
        assertEquals("解析失败", broken.substring(broken.lastIndexOf(':') + 1));
    }
}
