/*
 * Process-wide registry that broadcasts an event to every registered dispatcher that has listeners
 * for its type.
 */
package jsa.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventContainer {

	/**
	 * Copy-on-write, so registering or removing during a broadcast does not disturb the pass under
	 * way. Duplicates are kept, so a dispatcher added twice gets each event twice.
	 */
	private static final List<EventDispatcher> dispatchers = new CopyOnWriteArrayList<EventDispatcher>();
	
	public static final void addEventDispatcher(EventDispatcher dispatcher){
		dispatchers.add(dispatcher);
	}
	
	public static final void removeEventDispatcher(EventDispatcher dispatcher){
		dispatchers.remove(dispatcher);
	}
	
	public static final void dispatchEvent(Event event){
		dispatchers.stream().forEach(dispatcher->{
			// Dispatchers with no listeners for the type are skipped, so the event is not bound to
			// them through setDispatcher.
			if(dispatcher.hasEventListener(event.getType()))
				dispatcher.dispatchEvent(event);
		});
	}
}
