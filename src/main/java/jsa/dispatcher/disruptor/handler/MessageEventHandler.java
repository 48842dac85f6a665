/*
 * Bridges Disruptor consumers to the stored task, for both consumer styles.
 */
package jsa.dispatcher.disruptor.handler;

import com.lmax.disruptor.EventHandler;
import com.lmax.disruptor.WorkHandler;

import jsa.dispatcher.disruptor.event.IMessageEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementing both interfaces lets the same class serve as the lone EventHandler or as one member
 * of a WorkHandler pool.
 */
public class MessageEventHandler  implements EventHandler<IMessageEvent>, WorkHandler<IMessageEvent>{

	private final static Logger logger = LoggerFactory.getLogger(MessageEventHandler.class);
	/**
	 * The batch form ignores the sequence and batch flag and uses the same path as the worker-pool
	 * form.
	 */
	public void onEvent(IMessageEvent event, long sequence, boolean endOfBatch) throws Exception {
		onEvent(event);
	}

	@Override
	public void onEvent(IMessageEvent event) throws Exception {
		try {
			event.doEvent();
		} catch(Exception e){
			logger.error("Dispatcher dispatcher MessageEventHandler onEvent:",e);
		}
	}
}
