/*
 * Supplies an RxJava Observable through observe for callers to subscribe to.
 */
package app.region.fetch;

import io.reactivex.rxjava3.core.Observable;

public interface ObservableProvider {

    Observable observe();
}
