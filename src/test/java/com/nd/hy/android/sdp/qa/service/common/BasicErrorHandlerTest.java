/*
 * Checks how BasicErrorHandler turns Retrofit failures into the exception the app raises. A
 * network failure becomes a BizException of kind NETWORK that carries the app's network hint
 * string. An HTTP error whose JSON body has code and message comes back as an ErrorEntry holding
 * those two values. Both cases run under Robolectric so that resource strings resolve.
 */
package com.nd.hy.android.sdp.qa.service.common;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.sdp.qa.service.exception.BizException;
import com.nd.hy.android.sdp.qa.service.protocol.ErrorEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedByteArray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasicErrorHandlerTest {

    @Before
    public void context() {
        // AppContextUtil needs the application before handleError runs, since the expected hint is
        // read from resources; the assertion fetches the same string from the Robolectric
        // application to compare.
        AppContextUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void networkFailureGivesTheNetworkHint() {
        Throwable error = new BasicErrorHandler().handleError(
                RetrofitError.networkError("http://qa/v1/questions", new IOException("refused")));
        assertTrue(error instanceof BizException);
        assertEquals(RetrofitError.Kind.NETWORK, ((BizException) error).getKind());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ele_qa_net_err_hint), error.getMessage());
    }

    @Test
    public void serverErrorBodyIsReturnedWithItsCode() {
        // The body's code and message differ from the HTTP status and reason phrase, so the
        // assertions show which source the handler reads.
        byte[] body = "{\"code\":\"QA/QUESTION_NOT_FOUND\",\"message\":\"no such question\"}"
                .getBytes(StandardCharsets.UTF_8);
        Response response = new Response("http://qa/v1/questions/7", 404, "Not Found",
                Collections.<Header>emptyList(), new TypedByteArray("application/json", body));
        // The JacksonConverter with Object as the target type is what lets the handler parse the
        // 404 body; the test expects message to come from the body's message, not from the reason
        // phrase Not Found.
        Throwable error = new BasicErrorHandler().handleError(RetrofitError.httpError(
                "http://qa/v1/questions/7", response, new JacksonConverter(new ObjectMapper()), Object.class));
        assertTrue(error instanceof ErrorEntry);
        assertEquals("QA/QUESTION_NOT_FOUND", ((ErrorEntry) error).getCode());
        assertEquals("no such question", error.getMessage());
    }
}
