/*
 * Wraps an InputStream and forwards every call, recording response timing and size into a
 * NetworkMetric as data is consumed. Reads and skips add to a running byte count, capture a
 * first-byte time from timer.c() if none is set, and on end of stream store the end time and build
 * the metric once. close() writes the final count, start and end times and builds again. Any
 * IOException from the wrapped stream stores a response end time from timer.c(), passes the metric
 * to NetworkMetricUtils.logError, and is rethrown unchanged.
 */
package net.ixredor.instrument;

import app.briratro.NetworkMetric;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;

public final class MeteredInputStream extends InputStream
{
	private final InputStream source;
	private final NetworkMetric metric;
	private final Timer timer;

	/**
	 * -1 means no bytes counted yet, so close() skips setting the byte total when nothing was read
	 * or skipped.
	 */
	private long bytesRead = -1;
	/**
	 * Seeded from the metric's existing response start time, so the read paths only fill it in
	 * when that value was -1.
	 */
	private long firstByteTime;
	/**
	 * -1 until end of stream or close; this guard stops a second EOF read from building the metric
	 * again.
	 */
	private long endTime = -1;

	public MeteredInputStream(final InputStream source, final NetworkMetric metric, final Timer timer)
	{
		super();

		this.timer = timer;
		this.source = source;
		this.metric = metric;
		firstByteTime = metric.getResponseStartTime();
	}

	@Override public int available() throws IOException
	{
		try
		{
			return source.available();
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}

	@Override public void close() throws IOException
	{
		long c = timer.c();
		// An end time already taken at end of stream is kept, so closing later does not move it.
		if (endTime == -1) endTime = c;

		try
		{
			source.close();
			if (bytesRead != -1)
				metric.setResponseBytes(bytesRead);

			// After the source closes cleanly, this pushes the final values and builds, even if a
			// read already built the metric at end of stream.
			if (firstByteTime != -1)
				metric.setResponseStartTime(firstByteTime);
			metric.setResponseEndTime(endTime);
			metric.build();
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}

	@Override public void mark(final int readLimit)
	{
		source.mark(readLimit);
	}

	@Override public boolean markSupported()
	{
		return source.markSupported();
	}

	@Override public int read() throws IOException
	{
		try
		{
			int c = source.read();

			long t = timer.c();
			if (firstByteTime == -1)
				firstByteTime = t;

			// Only the first EOF builds the metric; later EOF reads see endTime set and fall
			// through without counting, since c is -1.
			if (c == -1 && endTime == -1)
			{
				endTime = t;
				metric.setResponseEndTime(t);
				metric.build();
			}
			else if (c != -1)
			{
				// Counts one byte per successful call; for example, three reads move the count
				// from -1 to 1, 2, then 3.
				bytesRead = (bytesRead == -1 ? 0 : bytesRead) + 1;
				metric.setResponseBytes(bytesRead);
			}
			return c;
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}

	@Override public int read(final byte[] b) throws IOException
	{
		try
		{
			int c = source.read(b);

			long t = timer.c();
			if (firstByteTime == -1)
				firstByteTime = t;

			if (c == -1 && endTime == -1)
			{
				endTime = t;
				metric.setResponseEndTime(t);
				metric.build();
			}
			else if (c != -1)
			{
				// Adds the returned count, which can be less than b.length; for example, a
				// 512-byte read then a 100-byte read give 512, then 612.
				bytesRead = (bytesRead == -1 ? 0 : bytesRead) + c;
				metric.setResponseBytes(bytesRead);
			}
			return c;
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}

	@Override public int read(final byte[] b, final int off, final int len) throws IOException
	{
		try
		{
			int c = source.read(b, off, len);

			long t = timer.c();
			if (firstByteTime == -1)
				firstByteTime = t;

			if (c == -1 && endTime == -1)
			{
				endTime = t;
				metric.setResponseEndTime(t);
				metric.build();
			}
			else if (c != -1)
			{
				// A zero-length request returning 0 still lands here, turning a -1 count into 0.
				bytesRead = (bytesRead == -1 ? 0 : bytesRead) + c;
				metric.setResponseBytes(bytesRead);
			}
			return c;
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}

	@Override public void reset() throws IOException
	{
		try
		{
			source.reset();
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}

	@Override public long skip(final long n) throws IOException
	{
		try
		{
			long skip = source.skip(n);

			long t = timer.c();
			if (firstByteTime == -1)
				firstByteTime = t;

			if (skip == -1 && endTime == -1)
			{
				endTime = t;
				metric.setResponseEndTime(t);
			}
			else
			{
				// Skipped bytes count toward the response size as if read; this branch sets the
				// end time but does not build the metric.
				bytesRead = (bytesRead == -1 ? 0 : bytesRead) + skip;
				metric.setResponseBytes(bytesRead);
			}
			return skip;
		}
		catch (IOException ex)
		{
			metric.setResponseEndTime(timer.c());
			NetworkMetricUtils.logError(metric);
			throw ex;
		}
	}
}
