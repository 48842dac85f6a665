/*
 * Gives the Disruptor a new MessageEvent for each ring-buffer slot it preallocates.
 */
package jsa.dispatcher.disruptor.event;

import com.lmax.disruptor.EventFactory;

public class MessageFactory implements EventFactory<IMessageEvent> {

	public IMessageEvent newInstance() {
		return new MessageEvent();
	}

}
