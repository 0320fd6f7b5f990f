package app.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.lifecycle2.Event;

import kotlin.Unit;

/**
 * Two one-shot signals. Each trigger posts a new Event, so repeated triggers are distinct values.
 */
public final class StateTriggers
{
	private final MutableLiveData<Event<Unit>> mutableFirst = new MutableLiveData<>();
	private final LiveData<Event<Unit>> first = mutableFirst;

	private final MutableLiveData<Event<Unit>> mutableSecond = new MutableLiveData<>();
	private final LiveData<Event<Unit>> second = mutableSecond;

	public final void triggerFirst()
	{
		// LiveData.setValue must be called on the main thread.
		mutableFirst.setValue(new Event<>(Unit.INSTANCE));
	}

	public final void triggerSecond()
	{
		mutableSecond.setValue(new Event<>(Unit.INSTANCE));
	}

	public final LiveData<Event<Unit>> getFirst()
	{
		return first;
	}

	public final LiveData<Event<Unit>> getSecond()
	{
		return second;
	}
}
