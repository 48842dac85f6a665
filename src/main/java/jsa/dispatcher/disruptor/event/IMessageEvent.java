/*
 * Contract for a ring-buffer slot: store a task with setTask, then run it with doEvent.
 */
package jsa.dispatcher.disruptor.event;

public interface IMessageEvent {

	public void setTask(Runnable task);

	public void doEvent();
}
