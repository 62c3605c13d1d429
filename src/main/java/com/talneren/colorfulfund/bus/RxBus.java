/*
 * A process-wide event bus on RxJava 1: every posted object flows through one serialized publish
 * subject, and subscribers pick events out by class, by an int tag plus class, or by class with
 * the last sticky value replayed. Sticky events live in a map keyed by exact runtime class, so
 * posting a second sticky event of the same class replaces the first.
 */
package com.talneren.colorfulfund.bus;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RxJava 总线
 */

public final class RxBus {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built bus.
     */
    private static volatile RxBus instance;

    private final Subject<Object, Object> bus;
    private final Map<Class<?>, Object> stickyEvents;

    private RxBus() {
        // The serialized wrapper lets onNext be called from several threads at once; a publish
        // subject gives late subscribers no earlier live events.
        bus = new SerializedSubject<>(PublishSubject.create());
        stickyEvents = new ConcurrentHashMap<Class<?>, Object>();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> T removeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            // Returns null when no sticky event of that class is stored.
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    public void clearStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by getClass(), so a subclass instance is not found by observeSticky of its
            // parent class; a null event would throw here.
            stickyEvents.put(event.getClass(), event);
        }
        // Besides being stored, the event is delivered at once to current subscribers.
        post(event);
    }


    public <T> Observable<T> observeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = bus.ofType(eventType);
            final Object event = stickyEvents.get(eventType);
            if (event != null) {
                // The stored event's class equals eventType, so the cast holds; each new
                // subscriber gets live events merged with the stored one.
                return observable.mergeWith(Observable.just(eventType.cast(event)));
            } else {
                return observable;
            }
        }
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postTagged(int tag, Object event) {
        bus.onNext(new TaggedEvent(tag, event));
    }

    /**
     * Example: postTagged(3, "a") reaches observeTagged(3, String.class) but not observeTagged(4,
     * String.class) or observeTagged(3, Integer.class).
     */
    public <T> Observable<T> observeTagged(final int tag, final Class<T> eventType) {
        return bus.ofType(TaggedEvent.class)
                .filter(new Func1<TaggedEvent, Boolean>() {
                    @Override
                    public Boolean call(TaggedEvent taggedEvent) {
                        return taggedEvent.getTag() == tag &&
                               eventType.isInstance(taggedEvent.getEvent());
                    }
                })
                .map(new Func1<TaggedEvent, Object>() {
                    @Override
                    public Object call(TaggedEvent taggedEvent) {
                        return taggedEvent.getEvent();
                    }
                })
                .cast(eventType);
    }

    public static class TaggedEvent {
        private int tag;
        private Object event;

        public TaggedEvent(int tag, Object event) {
            this.tag = tag;
            this.event = event;
        }

        public Object getEvent() {
            return event;
        }

        public int getTag() {
            return tag;
        }
    }
}
