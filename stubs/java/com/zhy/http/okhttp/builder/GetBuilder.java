// Stand-in for the unserved com.zhy okhttputils library: a GET request whose params become the
// url's query string.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public Request generateRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), valueOf(param.getValue()));
        }
        return requestBuilder().url(urlBuilder.build()).get().build();
    }
}
