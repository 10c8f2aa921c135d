/*
 * An OkHttp interceptor that logs each request URL under tag TAG, then passes the request on
 * unchanged and returns the response as it is.
 */
package com.weltevex.shanwei.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.weltevex.shanwei.util.LogUtil;

public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.logDebugTagged("TAG", "URL" + "--" + request.url());
        Response response = chain.proceed(request);

        return response;
    }
}
