/*
 * Reusable ring-buffer slot that holds one pending task until a consumer runs it.
 */
package jsa.dispatcher.disruptor.event;

public class MessageEvent implements IMessageEvent{

	private Runnable task;

	public void setTask(Runnable task) {
		this.task = task;
	}
	
	public void doEvent() {
		task.run();
		// Clearing the reference after a normal run lets the finished task be collected while the
		// slot waits for reuse.
		task = null;
	}
}
