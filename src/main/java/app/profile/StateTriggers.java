/*
 * Carries two payload-less signals, signed-out and parking-transactions, from code that fires them
 * to LiveData observers. Each trigger method sets a fresh Event wrapping Unit, so two triggers
 * yield two distinct values. The getters hand out the same objects typed as read-only LiveData, so
 * only this class can set values. Because setValue is used, triggers must run on the main thread.
 */
package app.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.lifecycle2.Event;

import kotlin.Unit;

public final class StateTriggers
{
	private final MutableLiveData<Event<Unit>> mutableSignedOut = new MutableLiveData<>();
	private final LiveData<Event<Unit>> signedOut = mutableSignedOut;

	private final MutableLiveData<Event<Unit>> mutableParkingTransactions = new MutableLiveData<>();
	private final LiveData<Event<Unit>> parkingTransactions = mutableParkingTransactions;

	public final void triggerSignedOut()
	{
		mutableSignedOut.setValue(new Event<>(Unit.INSTANCE));
	}

	public final void triggerParkingTransactions()
	{
		mutableParkingTransactions.setValue(new Event<>(Unit.INSTANCE));
	}

	public final LiveData<Event<Unit>> getSignedOut()
	{
		return signedOut;
	}

	public final LiveData<Event<Unit>> getParkingTransactions()
	{
		return parkingTransactions;
	}
}
