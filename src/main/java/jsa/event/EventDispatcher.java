/*
 * Keeps listeners per event type string and delivers events to them. Each type maps to a
 * copy-on-write list that is created on first registration and never removed. dispatchEvent copies
 * that list and calls onDispatch for each listener. Subclasses change the delivery by overriding
 * onDispatch.
 */
package jsa.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"rawtypes", "unchecked"})
public class EventDispatcher {
	private Logger logger = LoggerFactory.getLogger(EventDispatcher.class);
	
	// The type must not be null, since ConcurrentHashMap rejects null keys.
	private volatile Map<String,List<EventListener<?>>> listeners = new ConcurrentHashMap<>();
	
	public void addEventListener(String type,EventListener<?> listener){
		if(listener == null)
			throw new NullPointerException("listener is null on invoke addEventListener method,pls check it !");
		
		List<EventListener<?>> queue = listeners.get(type);
		if(queue == null){
			synchronized(listeners){
				// re-read under the lock so a list created by another thread is reused
				queue = listeners.get(type);
				// Second check under the lock, so two threads that both missed do not each install
				// a list and lose one another's listeners.
				if(queue == null){
					queue = new CopyOnWriteArrayList<>();
					listeners.put(type, queue);
				}
			}
		}
		
		if(!queue.contains(listener))
			synchronized(listeners){
				// Rechecked under the lock so concurrent adds of the same listener leave one copy.
				// Registering the same listener twice is a no-op.
				if(!queue.contains(listener))
					queue.add(listener);
			}
	}

	public void removeEventListener(String type,EventListener<?> listener){
		if(listener == null) return;
		
		List<EventListener<?>> queue =  listeners.get(type);
		// An emptied list stays in the map, which is why hasEventListener also checks for
		// emptiness.
		if(queue != null) 
			queue.remove(listener);
	}
	
	public final void dispatchEvent(Event event){
		// Binds the event to this dispatcher before any listener sees it.
		event.setDispatcher(this);
		List<EventListener<?>> queue = listeners.get(event.getType());
		EventListener<?>[] listeners;
		if(queue != null) {
			listeners = new EventListener[0];
			// Snapshot array: listeners added or removed during this pass do not affect who
			// receives the event.
			listeners = queue.toArray(listeners);
			
			for(int i=0;i<listeners.length;i++) {
				EventListener listener = listeners[i];
				try {
					onDispatch(listener,event); 
				}catch(Exception e) {
					logger.error("EventDispatcher.dispatchEvent:",e);
				}
			}
		}
	}

	// Default delivery calls the listener on the caller's thread and logs any exception.
	protected void onDispatch(EventListener listener,Event event){
		try {
			listener.onEvent(event);
		}catch(Exception e) {
			logger.error("EventDispatcher.dispatchEvent:",e);
		}
	}
	
	public boolean hasEventListener(String type){
		List<EventListener<?>> queue = listeners.get(type);
		// True only when at least one listener is currently registered for the type.
		return queue != null && !queue.isEmpty();
	}
}
