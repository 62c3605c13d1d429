/*
 * Wraps a list and reports each change through RxJava BehaviorSubjects, which replay their latest
 * value to new subscribers. A whole replacement goes to subject_setting. Additions go to
 * subject_insertion, and single additions also send their position to subject_insertion_indexes.
 * Removals follow the same pattern on the two removal subjects. The subjects are transient, so
 * only the list is serialized, and readObject builds new subjects after deserialization.
 */
package com.talneren.colorfulfund.data;

import rx.subjects.BehaviorSubject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class kvo_array_extension<T> implements Serializable {
    private static final long serialVersionUID = -9122220896921903384L;
    public transient BehaviorSubject<List<T>> subject_setting;
    public transient BehaviorSubject<List<T>> subject_insertion;
    public transient BehaviorSubject<Integer> subject_insertion_indexes;
    public transient BehaviorSubject<List<T>> subject_removal;
    public transient BehaviorSubject<Integer> subject_removal_indexes;
    private List<T> _m = new ArrayList<T>();

    /**
     * defaultReadObject must run first so that _m is restored before the subjects are seeded with
     * it; each new subject replays the restored list, or 0 for the index subjects.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        subject_setting = BehaviorSubject.create(_m);
        subject_insertion = BehaviorSubject.create(_m);
        subject_insertion_indexes = BehaviorSubject.create(new Integer(0));
        subject_removal = BehaviorSubject.create(_m);
        subject_removal_indexes = BehaviorSubject.create(new Integer(0));
    }

    /**
     * The subjects are created before set so that the passed list is emitted on subject_setting;
     * since _m starts as a fresh list, set cannot return early here.
     */
    public kvo_array_extension(ArrayList<T> m) {
        subject_setting = BehaviorSubject.create(_m);
        subject_insertion = BehaviorSubject.create(_m);
        subject_insertion_indexes = BehaviorSubject.create(new Integer(0));
        subject_removal = BehaviorSubject.create(_m);
        subject_removal_indexes = BehaviorSubject.create(new Integer(0));
        set(m);
    }

    public List<T> get() {
        return _m;
    }

    /**
     * Notifies through subject_setting only, not through the removal subjects.
     */
    public void clear() {
        set(new ArrayList<T>());
    }


    @SuppressWarnings("unchecked")
    public void set(List<T> m) {
        // The check is by reference: passing back the list from get(), even after changing it,
        // emits nothing, while an equal but distinct list is emitted.
        if (m == this._m) {
            return;
        }
        _m = m;

        subject_setting.onNext(_m);
    }


    public void insert(T obj) {// only send one object if want to add more than
        // one objects, use insertAll()
        ArrayList<T> arr = new ArrayList<T>();
        arr.add(obj);


        _m.add(obj);

        subject_insertion.onNext(arr);

        // Emits the index of the added element. For example, adding to a list of 2 emits 2.
        Integer indexObject = new Integer(_m.size() - 1);
        subject_insertion_indexes.onNext(indexObject);
    }

    public void insertAtIndex(int index, T obj) {


        // An index below 0 or above the size throws IndexOutOfBoundsException before anything is
        // emitted; for example, index 1 in [a, c] gives [a, obj, c] and emits 1.
        _m.add(index, obj);

        ArrayList<T> arr = new ArrayList<T>();
        arr.add(obj);

        subject_insertion.onNext(arr);


        subject_insertion_indexes.onNext(new Integer(index));
    }

    public void insertAll(List<T> array) {

        // Emits the caller's own list on the insertion subject, and no index; the indexed overload
        // below behaves the same way.
        _m.addAll(array);

        subject_insertion.onNext(array);
    }

    public void insertAll(int index, List<T> array) {

        _m.addAll(index, array);

        subject_insertion.onNext(array);
    }

    public void remove(T obj) {// only send one object if want to remove more
        // than one objects, use removeAll()
        int index = -1;

        // Matches by equals, as List.remove does. If nothing matches, nothing is removed or emitted.
        for (int i = 0; i < _m.size(); i++) {
            if (obj == null ? _m.get(i) == null : obj.equals(_m.get(i))) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            return;
        }

        // List.remove also drops the first equal element, so the removed element is the one at the
        // index found above; for example, removing a from [a, b, a] emits [a] and 0.
        _m.remove(obj);

        ArrayList<T> arr = new ArrayList<T>();
        arr.add(obj);
        subject_removal.onNext(arr);
        Integer indexInteger = new Integer(index);
        subject_removal_indexes.onNext(indexInteger);
    }

    public void removeAll(List<T> array) {

        // Every equal occurrence is removed, and the given list is emitted whether or not any
        // element was present; no index is emitted.
        _m.removeAll(array);

        subject_removal.onNext(array);
    }

    public void removeAll() {

        // Subscribers receive an empty list here, not the elements that were cleared.
        _m.clear();

        subject_removal.onNext(new ArrayList<T>());
    }

}
