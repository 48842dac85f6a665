/*
 * Callback for one event type; checked exceptions it throws are caught by the dispatcher.
 */
package jsa.event;

public interface EventListener<T extends Event<?>> {

	public void onEvent(T event) throws Exception;
}
