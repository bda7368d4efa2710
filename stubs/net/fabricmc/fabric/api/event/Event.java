package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for the loader API's event: listeners registered by mods, called through one invoker.
 */
public final class Event<T> {

    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    /** An event whose invoker the factory builds from the listeners. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    /** Adds a listener. */
    public void register(T listener) {
        listeners.add(listener);
    }

    /** Calls every listener, in the order registered. */
    public T invoker() {
        return invokerFactory.apply(listeners);
    }
}
