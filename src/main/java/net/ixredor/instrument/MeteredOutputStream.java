/*
 * Wraps an OutputStream so request bytes written through it are tallied into a NetworkMetric. Each
 * write forwards to the sink first, so the count only grows after that write succeeds. close()
 * stores the final count and a request end time from timer.c() before closing the sink. Any
 * IOException from the sink stores a response end time, passes the metric to
 * NetworkMetricUtils.logError, and is rethrown.
 */
package net.ixredor.instrument;

import app.briratro.NetworkMetric;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.OutputStream;

public final class MeteredOutputStream extends OutputStream
{
	private final OutputStream sink;
	private final Timer timer;

	NetworkMetric metric;
	/**
	 * -1 means nothing written yet; close() leaves request bytes unset in that case.
	 */
	long bytesWritten = -1;

	@Override public void write(final int b) throws IOException
	{
		try
		{
			sink.write(b);

			if (bytesWritten == -1) bytesWritten = 0;
			bytesWritten++;
			metric.setRequestBytes(bytesWritten);
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}

	@Override public void write(final byte[] b) throws IOException
	{
		try
		{
			sink.write(b);

			if (bytesWritten == -1) bytesWritten = 0;
			// Counts the whole array; for example, a 10-byte array after nothing written gives 10.
			bytesWritten += b.length;
			metric.setRequestBytes(bytesWritten);
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}

	@Override public void write(final byte[] b, final int off, final int len) throws IOException
	{
		try
		{
			sink.write(b, off, len);

			if (bytesWritten == -1) bytesWritten = 0;
			// Counts len rather than b.length; continuing the example, write(b, 2, 3) after 10
			// bytes gives 13.
			bytesWritten += len;
			metric.setRequestBytes(bytesWritten);
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}




	public MeteredOutputStream(final OutputStream sink, final NetworkMetric metric,
		final Timer timer)
	{
		super();

		this.sink = sink;
		this.metric = metric;
		this.timer = timer;
	}

	@Override public void close() throws IOException
	{
		if (bytesWritten != -1)
			metric.setRequestBytes(bytesWritten);

		// Set before sink.close(), so the request end time is recorded even when closing fails.
		metric.setRequestEndTime(timer.c());

		try
		{
			sink.close();
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}

	@Override public void flush() throws IOException
	{
		try
		{
			sink.flush();
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}
}
