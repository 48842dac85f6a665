/*
 * Checks event routing at three levels. An EventDispatcher calls the listeners registered for an
 * event's type. An AbsEventDispatcher subclass picks per event whether listeners run on another
 * dispatcher or the caller, and receives listener errors. The static EventContainer forwards an
 * event to every registered dispatcher that has listeners for its type.
 */
package jsa.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;

import jsa.dispatcher.IDispatcher;
import jsa.dispatcher.actor.Actor;

class EventsTest {

	/**
	 * JUnit builds a new test instance per method, so each test starts with an empty list; it is
	 * thread-safe because listeners may run on the actor thread.
	 */
	private final List<String> got = new CopyOnWriteArrayList<>();
	private final EventListener<Event<String>> a = e -> got.add("a:" + e.getType() + e.getData());
	/**
	 * Records before throwing, so the list shows the listener ran even though it failed.
	 */
	private final EventListener<Event<String>> boom = e -> {
		got.add("boom:" + e.getData());
		throw new Exception("boom");
	};

	@Test
	void listenersGetTheEventsOfTheirType() {
		EventDispatcher d = new EventDispatcher();
		d.addEventListener("t", a);
		// The second add of the same listener is ignored: t1 yields a single a:t1.
		d.addEventListener("t", a);
		d.addEventListener("t", boom);
		d.addEventListener("u", a);
		Event<String> e = new Event<>("t", "1");
		// boom throws after a runs, yet dispatchEvent returns normally.
		d.dispatchEvent(e);
		// No listener has type v, so nothing is recorded.
		d.dispatchEvent(new Event<>("v", "2"));
		assertSame(d, e.getDispatcher());
		// Removing a from t leaves boom there and leaves a on u.
		d.removeEventListener("t", a);
		d.dispatchEvent(new Event<>("t", "3"));
		d.dispatchEvent(new Event<>("u", "4"));
		assertEquals(List.of("a:t1", "boom:1", "boom:3", "a:u4"), got);
		assertTrue(d.hasEventListener("u"));
		assertFalse(d.hasEventListener("v"));
		assertThrows(NullPointerException.class, () -> d.addEventListener("t", null));
	}

	@Test
	void subclassHandsListenersToItsDispatcher() {
		IDispatcher actor = new Actor(Executors.newSingleThreadExecutor());
		Thread caller = Thread.currentThread();
		List<String> errors = new CopyOnWriteArrayList<>();
		AbsEventDispatcher d = new AbsEventDispatcher() {
			@Override
			protected IDispatcher getDispatcher(Event event) {
				// A null dispatcher means the listeners run on the calling thread, as the caller
				// tag on S shows.
				return "async".equals(event.getType()) ? actor : null;
			}

			@Override
			protected void onException(Event event, Throwable e) {
				errors.add(event.getData() + ":" + e.getMessage()
						+ (Thread.currentThread() == caller ? ":caller" : ":actor"));
			}
		};
		d.addEventListener("async", boom);
		// boom is added before a, yet a still runs for async, so one listener's failure does not
		// skip the next.
		d.addEventListener("async", a);
		d.addEventListener("sync", boom);
		d.dispatchEvent(new Event<>("async", "A"));
		d.dispatchEvent(new Event<>("sync", "S"));
		actor.shutdown();
		// containsAll plus a size check, because the actor and caller threads may record in either
		// order.
		assertTrue(got.containsAll(List.of("boom:A", "a:asyncA", "boom:S")) && got.size() == 3, got.toString());
		assertTrue(errors.containsAll(List.of("A:boom:actor", "S:boom:caller")) && errors.size() == 2, errors.toString());
	}

	@Test
	void containerSendsToEachDispatcherListeningForTheType() {
		EventDispatcher first = new EventDispatcher(), second = new EventDispatcher(), other = new EventDispatcher();
		first.addEventListener("t", a);
		second.addEventListener("t", a);
		other.addEventListener("u", boom);
		// The container is static, so these registrations outlast this test; only second is
		// removed.
		EventContainer.addEventDispatcher(first);
		EventContainer.addEventDispatcher(second);
		EventContainer.addEventDispatcher(other);
		EventContainer.dispatchEvent(new Event<>("t", "1"));
		EventContainer.removeEventDispatcher(second);
		EventContainer.dispatchEvent(new Event<>("t", "2"));
		// t1 reaches both first and second, which each hold a; other listens only for u; after
		// second is removed, t2 arrives once.
		assertEquals(List.of("a:t1", "a:t1", "a:t2"), got);
	}
}
