/*
 * Turns empty HTTP response bodies into null results and leaves every non-empty body to the
 * converter registered after this factory.
 */
package com.velrivel.android.consumer.api.factory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that answers an empty response body with null instead of handing it to the
 * next converter, which for JSON would fail with an end-of-input error. It must be added before
 * the Gson factory: it only looks at the body and then delegates to the converter that follows
 * it. A caller of an rx Observable then receives a single null item for an empty 200 or 204
 * response.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Passing this factory skips it, so Retrofit finds the next matching converter; the lookup
        // runs once per requested type, not once per response.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // A declared length of 0 is empty. A chunked body (length -1) is empty when its
                // source ends before the first byte; exhausted() only buffers, so the delegate
                // still reads the body from the start.
                if (body.contentLength() == 0 || body.source().exhausted()) {
                    // The delegate never sees this body, so it is closed here to release the
                    // underlying connection.
                    body.close();
                    return null;
                }
                // A body with even one byte goes through untouched, so the result type and any
                // parse error come from the delegate.
                return delegate.convert(body);
            }
        };
    }
}
