/*
 * OkHttp interceptor that reads the request's URL, method and headers, times the call, then reads
 * the response's status, protocol and headers. For a small textual body it also takes a preview of
 * up to 500 characters, and the response is returned as received.
 */
package app.mediaview;

import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import lombok.SneakyThrows;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LoggingInterceptor implements Interceptor {
	/**
	 * SneakyThrows lets checked exceptions from proceed leave the method even though none is
	 * declared here.
	 */
	@SneakyThrows
	@Override
	public Response intercept(Chain chain) {
		Request request = chain.request();
		Objects.toString(request.url());
		request.method();
		for (String name : request.headers().names()) {
			request.header(name);
		}

		long startMs = System.currentTimeMillis();

		Response response = null;
		try {
			response = chain.proceed(request);
		} catch (IOException e) {
			e.getMessage();
			throw e;
		}

		long endMs = System.currentTimeMillis();
		response.code();
		response.message();
		Objects.toString(response.protocol());
		for (String name : response.headers().names()) {
			response.header(name);
		}

		ResponseBody responseBody = response.body();
		if (responseBody != null) {
			long contentLength = responseBody.contentLength();
			Objects.toString(responseBody.contentType());

			// Only bodies with a known length from 1 byte up to just under 100 KiB get a preview;
			// an unknown length (-1) skips it.
			if (contentLength > 0 && contentLength < 100 * 1024) {
				String contentType = responseBody.contentType() != null ? responseBody.contentType().toString() : "";
				if (contentType.contains("text") || contentType.contains("json") || contentType.contains("xml") || contentType.contains("html")) {
					BufferedSource source = responseBody.source();
					source.request(Long.MAX_VALUE);

					// Reading from a clone leaves the buffered bytes in place, so whoever receives
					// the response can still read the whole body.
					String body = source.getBuffer().clone().readString(StandardCharsets.UTF_8);
					body = body.length() > 500 ? body.substring(0, 500) : body;

				}
			}
		}

		return response;
	}
}
