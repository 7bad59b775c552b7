/*
 * Contract for a presenter that is attached to a view and later detached.
 */
package com.talmenia.app.feature.base;

public interface IPresent<V> {
    void attachV(V iView);
    void detachV();
}
