/*
 * Keeps a list of consumers for each class and at most one producer for each class, and both maps
 * are guarded by the bus's own lock. When register adds a consumer, it also passes that consumer
 * to the producer for the same class if there is one, so the consumer gets the current value at
 * once. announce walks the list for the event's runtime class and calls each consumer in order.
 */
package uk.co.quarator.eventbus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers announced events to the consumers registered for the event's exact class, in
 * registration order. A producer registered for a class hands its current value to each consumer
 * that registers for that class afterwards.
 */
public class EventBus {

    public interface Consumer<EVENT> {
        void invoke(EVENT event);
    }

    public interface ProducerFor<EVENT> {
        void invoke(Consumer<EVENT> consumer);
    }

    /**
     * A list is created the first time a class is looked up, and only clear removes it. A consumer
     * registered twice gets each event twice.
     */
    private final Map<Class<?>, List<Consumer<?>>> consumers = new HashMap<>();
    private final Map<Class<?>, ProducerFor<?>> producers = new HashMap<>();

    public <EVENT> void register(Class<EVENT> eventClass, Consumer<? super EVENT> consumer) {
        consumersFor(eventClass).add(consumer);
        ProducerFor<EVENT> producer;
        synchronized (this) {
            producer = (ProducerFor<EVENT>) producers.get(eventClass);
        }
        if (producer != null) {
            // Only the new consumer is handed the value. Consumers that registered earlier are not
            // called again.
            producer.invoke((Consumer<EVENT>) consumer);
        }
    }

    public <EVENT> void unregister(Class<EVENT> eventClass, Consumer<? super EVENT> consumer) {
        // List.remove drops only the first matching entry, so a consumer registered twice is still
        // registered once afterwards.
        consumersFor(eventClass).remove(consumer);
    }

    /**
     * Replaces any producer for the class; a null producer removes it.
     */
    public <EVENT> void registerProducer(Class<EVENT> eventClass, ProducerFor<EVENT> producer) {
        synchronized (this) {
            producers.put(eventClass, producer);
        }
    }

    /**
     * Consumers registered or unregistered while the event is being delivered do not change who
     * receives this event.
     */
    public void announce(Object event) {
        // The class must match exactly, so a consumer registered for a supertype gets nothing. A
        // null event throws NullPointerException at getClass. The iteration works on a snapshot of
        // the CopyOnWriteArrayList.
        for (Consumer<?> consumer : consumersFor(event.getClass())) {
            ((Consumer<Object>) consumer).invoke(event);
        }
    }

    public synchronized void clear() {
        consumers.clear();
        producers.clear();
    }

    private synchronized List<Consumer<?>> consumersFor(Class<?> eventClass) {
        List<Consumer<?>> list = consumers.get(eventClass);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            consumers.put(eventClass, list);
        }
        return list;
    }
}
