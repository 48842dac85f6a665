/*
 * Holds an event's type name and payload, both fixed at construction, plus a dispatcher reference
 * that stays null until setDispatcher is called.
 */
package jsa.event;

public class Event<T> {

	private String type;
	private T data;
	private EventDispatcher dispatcher;

	public Event(String type, T data) {
		this.type = type;
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public T getData() {
		return data;
	}

	public EventDispatcher getDispatcher() {
		return dispatcher;
	}

	public void setDispatcher(EventDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
}
