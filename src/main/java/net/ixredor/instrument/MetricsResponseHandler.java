/*
 * Wraps an Apache HttpClient ResponseHandler to record the response into a NetworkMetric before
 * handing it on. It stores a response end time from timer.c() and the status code, adds the
 * content length and content type only when NetworkMetricUtils finds them, then builds the metric.
 * Only after that does it call the wrapped handler and return its result, so the delegate's own
 * processing time is not part of the recorded timing.
 */
package net.ixredor.instrument;

import app.briratro.NetworkMetric;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class MetricsResponseHandler implements ResponseHandler
{
	private final ResponseHandler delegate;
	private final Timer timer;
	private final NetworkMetric metric;

	public MetricsResponseHandler(final ResponseHandler delegate,
		final Timer timer, final NetworkMetric metric)
	{
		this.delegate = delegate;
		this.timer = timer;
		this.metric = metric;
	}

	@Override public Object handleResponse(final HttpResponse response) throws IOException
	{
		metric.setResponseEndTime(timer.c());
		metric.setResponseCode(response.getStatusLine().getStatusCode());

		Long size = NetworkMetricUtils.getContentLength(response);
		if (size != null)
			metric.setResponseBytes(size);

		String type = NetworkMetricUtils.getContentType(response);
		if (type != null)
			metric.setResponseContentType(type);

		metric.build();
		// The metric is already built here, so an exception from the delegate leaves it recorded
		// as a completed response.
		return delegate.handleResponse(response);
	}
}
