/*
 * Declares the operations for one HTTP exchange over a RealConnection: writing request headers,
 * obtaining a Sink for the request body, flushing and finishing the request, reading response
 * headers, opening a Source for the response body, and cancelling.
 */
package net.melroro;

import okhttp3.A_2;
import okhttp3.internal.connection.RealConnection;
import okhttp3.y_2;

import stream.Sink;
import stream.Source;

public interface Exchange
{
	A_2.a_2 readResponseHeaders(boolean expectContinue);

	RealConnection getConnection();

	void finishRequest();

	void writeRequestHeaders(y_2 request);

	void flushRequest();

	long requestBodyBytes(A_2 response);

	Sink createRequestBody(y_2 request, long expectedContentLength);

	Source openResponseBody(A_2 response);

	void cancel();
}
