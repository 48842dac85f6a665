/*
 * Event dispatcher that lets a subclass choose, per event, an IDispatcher to deliver it on. When
 * one is returned, the listener call is wrapped in a JsaWorker and queued. Otherwise it runs on
 * the caller's thread. Either way, failures go through handle and onException.
 */
package jsa.event;

import jsa.dispatcher.IDispatcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbsEventDispatcher extends EventDispatcher{

	private Logger logger = LoggerFactory.getLogger(AbsEventDispatcher.class);
	
	@Override
	protected final void onDispatch(EventListener listener, Event event) {
		IDispatcher dispatcher = getDispatcher(event);
		if(dispatcher != null){
			JsaWorker worker = new JsaWorker();
			worker.setEvent(event);
			worker.setListener(listener);
			dispatcher.dispatch(worker);
		}else
			handle(listener, event);
	}
	
	private void handle(EventListener listener,Event event){
		try{
			listener.onEvent(event);
		}catch(Throwable e){
			try{
				onException(event,e);
			}catch(Throwable e2){
				logger.error("AbstractDispatcher.handle:",e2);
			}
		}
	}
	
	/**
	 * Override to react to listener failures; the default only logs them.
	 */
	protected void onException(Event event, Throwable e){
		logger.error("AbstractDispatcher.onException:",e);
	}
	
	/**
	 * Returning null makes delivery synchronous on the thread that called dispatchEvent.
	 */
	protected abstract IDispatcher getDispatcher(Event event);
	
	private class JsaWorker implements Runnable{
		private EventListener listener;
		private Event event;
		
		public void setListener(EventListener listener){
			this.listener = listener;
		}
		
		public void setEvent(Event event){
			this.event = event;
		}
		
		@Override
		public void run() {
			handle(listener, event);
		}
	}
}
