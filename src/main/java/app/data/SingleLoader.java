/*
 * Declares one load() method that returns an RxJava Single.
 */
package app.data;

import io.reactivex.rxjava3.core.Single;

public interface SingleLoader {
  Single load();
}
