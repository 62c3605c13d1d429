/*
 * Holds one value and pushes each new reference to the subscribers of a BehaviorSubject.
 */
package com.talneren.colorfulfund.data;

import rx.subjects.BehaviorSubject;

import java.io.Serializable;

public class kvo_extension<T> implements Serializable {

    private static final long serialVersionUID = 287487452517309901L;
    public BehaviorSubject<T> subject;
    private T _m;

    public kvo_extension(T m) {
        subject = BehaviorSubject.create(_m);
        set(m);
    }


    public T get() {
        return _m;

    }

    public void set(T m) {
        // The check is by reference, so an equal but distinct object is still emitted.
        if (m == this._m) {
            return;
        }
        _m = m;

        subject.onNext(_m);
    }

}
