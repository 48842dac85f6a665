/*
 * Queues Runnables through an LMAX Disruptor ring buffer. Producers claim a slot, store the task
 * in its preallocated MessageEvent and publish it. Consumer threads from a cached pool pass each
 * event to MessageEventHandler, which runs the task. With a single handler every event runs in
 * order on one thread. With a worker pool each event goes to exactly one of the handlers.
 */
package jsa.dispatcher.disruptor;

import com.lmax.disruptor.EventFactory;
import com.lmax.disruptor.EventHandler;
import com.lmax.disruptor.RingBuffer;
import com.lmax.disruptor.WorkHandler;
import com.lmax.disruptor.YieldingWaitStrategy;
import com.lmax.disruptor.dsl.Disruptor;
import com.lmax.disruptor.dsl.ProducerType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import jsa.dispatcher.IDispatcher;
import jsa.dispatcher.disruptor.event.IMessageEvent;
import jsa.dispatcher.disruptor.event.MessageFactory;
import jsa.dispatcher.disruptor.handler.MessageEventHandler;

public class Dispatcher implements IDispatcher{

	private final Disruptor<IMessageEvent> disruptor;
	private final RingBuffer<IMessageEvent> ringBuffer;
	/**
	 * The Disruptor takes its consumer threads from this pool; shutdown waits for it to terminate.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	
	public Dispatcher(){
		this(DefaultBufferSize);
	}
	
	
	/**
	 * Uses the Disruptor defaults and one handler, so tasks run one after another on a single
	 * consumer thread.
	 */
	public Dispatcher(int bufferSize){
		checkBufferSize(bufferSize);
		
		EventFactory<IMessageEvent> factory = new MessageFactory();
		disruptor = new Disruptor<IMessageEvent>(factory, bufferSize, executor);

		@SuppressWarnings("unchecked")
		EventHandler<IMessageEvent>[] handlers = new EventHandler[1];
		handlers[0] = new MessageEventHandler();
		disruptor.handleEventsWith(handlers);
		ringBuffer = disruptor.start();
	}
	
	public Dispatcher(int consumers,int bufferSize) {
		checkBufferSize(bufferSize);
		// The consumer count is its absolute value, capped at MaxConsumers. For example, -3 on an
		// 8-core machine gives 3, and 40 gives 16.
		int threadPoolSize = Math.min(Math.abs(consumers), MaxConsumers);

		EventFactory<IMessageEvent> factory = new MessageFactory();
		// MULTI is set because any thread may call dispatch. The yielding wait strategy keeps idle
		// consumers spinning for lower latency.
		disruptor = new Disruptor<IMessageEvent>(factory, bufferSize, executor,ProducerType.MULTI,new YieldingWaitStrategy());
		
		if(threadPoolSize == 1){
			@SuppressWarnings("unchecked")
			EventHandler<IMessageEvent>[] handlers = new EventHandler[1];
			handlers[0] = new MessageEventHandler();
			disruptor.handleEventsWith(handlers);
		}
		else {
			WorkHandler<IMessageEvent>[] handlers = new MessageEventHandler[threadPoolSize];
			for(int i=0;i<threadPoolSize;i++)
				handlers[i] = new MessageEventHandler();
			// Pool handlers share one sequence, so each task runs on exactly one of them and
			// ordering across consumers is lost.
			disruptor.handleEventsWithWorkerPool(handlers);
		}
		ringBuffer = disruptor.start();
	}

	@Override
	public boolean dispatch(Runnable task) {
		// Fails fast instead of letting next() block until a consumer frees a slot.
		if(ringBuffer.remainingCapacity() == 0) {
			throw new IllegalArgumentException("Dispatcher remaining capacity is zero !!!");
		}
		long sequence = ringBuffer.next();
		try {
			IMessageEvent event = ringBuffer.get(sequence);
			event.setTask(task);
		} finally {
			// Publishing in finally releases the claimed sequence even if setTask throws; an
			// unpublished sequence would stall every consumer behind it.
			ringBuffer.publish(sequence);
		}
		return true;
	}

	@Override
	public int getWaitingSize() {
		// Slots claimed but not yet consumed. For example, a 65536 buffer with 65530 free gives 6.
		return ringBuffer.getBufferSize() - (int)ringBuffer.remainingCapacity();
	}

	@Override
	public void shutdown() {
		// The first sleep gives tasks still being published time to land before the buffer is
		// checked for empty.
		sleep(100);
		// Waits until consumers have drained every slot, then stops the Disruptor and waits for
		// its threads to end. Interrupts during the waits are ignored.
		while(ringBuffer.remainingCapacity() < ringBuffer.getBufferSize()){
			sleep(100);
		}
		disruptor.shutdown();
		executor.shutdown();
		while(!executor.isTerminated()){
			sleep(100);
		}
	}

	private void sleep(int num){
		try {
			Thread.sleep(num);
		} catch (InterruptedException e) {
		}
	}
	
	private void checkBufferSize(int bufferSize){
		if (bufferSize < 1){
			throw new IllegalArgumentException("bufferSize must not be less than 1");
		}
		// Exactly one set bit means a power of two. For example, 1024 passes, while 1000 (six set
		// bits) is rejected.
		if (Integer.bitCount(bufferSize) != 1){
			throw new IllegalArgumentException("bufferSize must be a power of 2");
		}
	}
	
	public static void main(String[] args) throws Exception{
		final AtomicInteger num = new AtomicInteger(0);
		final IDispatcher dispatcher = new Dispatcher();
		
		for(int i=0;i<20;i++){
			new Thread(new Runnable(){
				@Override
				public void run() {
					for(int i=0;i<50;i++)
					dispatcher.dispatch(new Runnable(){
						@Override
						public void run() {
							System.out.println("hello world !"+num.getAndIncrement());
							throw new IllegalArgumentException("sdfs");
						}
					});
				}
			}).start();
		}
		
		dispatcher.shutdown();
	}
}
