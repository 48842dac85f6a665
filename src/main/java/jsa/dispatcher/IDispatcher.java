/*
 * Contract for task queues that run Runnables asynchronously, with shared size limits.
 */
package jsa.dispatcher;

public interface IDispatcher {

	/**
	 * 65536 is 2^16, so it passes the power-of-two buffer check.
	 */
	public static final int DefaultBufferSize = 65536;
	
	public static final int MaxConsumers = Runtime.getRuntime().availableProcessors() * 2;

	public boolean dispatch(Runnable task);

	public int getWaitingSize();
	
	public void shutdown();
}
