/*
 * Runs submitted tasks one at a time, in arrival order, on a shared executor, without holding a
 * thread between bursts. Each dispatch adds to a lock-free queue and bumps a counter. Only the
 * call that lifts the counter from zero hands the single Worker to the executor. The Worker keeps
 * taking tasks until the counter falls back to zero.
 */
package jsa.dispatcher.actor;

import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.atomic.AtomicInteger;

import jsa.dispatcher.IDispatcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Actor implements IDispatcher{

	private final static Logger logger = LoggerFactory.getLogger(Actor.class);
	
	private ExecutorService executor;
	private final Queue<Runnable> queue = new LinkedTransferQueue<Runnable>();
	/**
	 * Counts tasks queued but not yet finished; it is not used as a mutex.
	 */
	private final AtomicInteger lock = new AtomicInteger();
	private Worker worker = new Worker();
	
	/**
	 * Starts 200 threads that each dispatch 50 tasks. Every task prints a shared counter and
	 * throws, which shows that one failing task does not stop the ones queued after it.
	 */
	public static void main(String[] args) throws Exception{
		final AtomicInteger num = new AtomicInteger(0);
		ExecutorService executor = Executors.newFixedThreadPool(10);
		final IDispatcher dispatcher = new Actor(executor);
		
		for(int i=0;i<200;i++){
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
	}
	
	public Actor(ExecutorService executor){
		if(executor == null)
			throw new IllegalArgumentException("ExecutorService can't be null");
		this.executor = executor;
	}
	
	@Override
	public boolean dispatch(Runnable task) {
		if(task == null)
			throw new IllegalArgumentException("Runnable can't be null");
		
		// The task is queued before the counter is raised, so a Worker that sees a positive count
		// always finds a task to poll.
		queue.offer(task);
		// Example: three dispatches before the Worker starts leave the counter at 3. Only the
		// first saw 0 and scheduled it. The Worker then runs three tasks, taking the counter to 2,
		// 1, then 0, and exits. The next dispatch sees 0 and schedules it again.
		if(lock.getAndIncrement() == 0)
			executor.execute(worker);
		
		return true;
	}

	@Override
	public void shutdown() {
		this.executor.shutdown();
		// Waits in 100 ms steps until every queued task has run.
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
	
	@Override
	public int getWaitingSize() {
		return queue.size();
	}
	
	private Runnable getTask() {
		return queue.poll();
	}
	
	private class Worker implements Runnable{
		@Override
		public void run() {
			do{
				try{
					Runnable work = getTask();
					work.run();
				}catch(Exception e){
					logger.error("Actor.Worker.run:",e);
				}
			}while(lock.decrementAndGet() > 0);
		}
	}
}
