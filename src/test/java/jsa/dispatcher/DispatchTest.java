/*
 * Exercises the Actor and Dispatcher implementations of IDispatcher. It checks that every task
 * runs once even when some throw, and that shutdown drains the queue. It also checks that
 * AbsWorker runs on its dispatcher's thread and that bad settings or a full buffer are refused.
 */
package jsa.dispatcher;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import org.junit.jupiter.api.Test;

import jsa.dispatcher.actor.Actor;
import jsa.dispatcher.disruptor.Dispatcher;

class DispatchTest {

	@Test
	void everyTaskRunsOnceAndShutdownReturns() {
		// Every dispatcher gets the same 100 tasks; each numbered Dispatcher constructor here
		// takes values that the refusals below show are accepted.
		for (IDispatcher d : new IDispatcher[] { new Actor(Executors.newFixedThreadPool(4)),
				new Dispatcher(), new Dispatcher(1, 128), new Dispatcher(2, 128) }) {
			AtomicIntegerArray runs = new AtomicIntegerArray(100);
			for (int i = 0; i < 100; i++) {
				int k = i;
				d.dispatch(() -> {
					runs.incrementAndGet(k);
					// Tasks 0, 10 and so on up to 90 throw after counting, so a failing task must
					// neither stop the rest nor be run twice.
					if (k % 10 == 0)
						throw new IllegalStateException("task " + k);
				});
			}
			// shutdown runs on a separate thread and fails the test if it blocks past ten seconds;
			// once it returns, nothing may be left waiting.
			assertTimeoutPreemptively(Duration.ofSeconds(10), d::shutdown, d.getClass().getSimpleName());
			assertEquals(0, d.getWaitingSize());
			for (int i = 0; i < 100; i++)
				assertEquals(1, runs.get(i));
		}
	}

	@Test
	void workerExecutesThroughItsDispatcher() {
		AtomicInteger done = new AtomicInteger();
		Thread caller = Thread.currentThread();
		IDispatcher actor = new Actor(Executors.newSingleThreadExecutor());
		AbsWorker worker = new AbsWorker(actor) {
			@Override
			protected void execute() {
				// Counts only runs off the calling thread, so 2 means both queued executions went
				// through the actor.
				if (Thread.currentThread() != caller)
					done.incrementAndGet();
			}
		};
		worker.executeByQueue();
		worker.executeByQueue();
		// Shutdown comes before the read so both queued tasks have finished.
		actor.shutdown();
		assertEquals(2, done.get());
		// A null dispatcher is rejected as soon as the worker is built.
		assertThrows(NullPointerException.class, () -> new AbsWorker(null) {
			@Override
			protected void execute() {
			}
		});
	}

	@Test
	void refusesWrongSettingsAndAFullBuffer() throws Exception {
		// 100 is refused where 128 and 2 are accepted, and 0 is refused too.
		assertThrows(IllegalArgumentException.class, () -> new Dispatcher(100));
		assertThrows(IllegalArgumentException.class, () -> new Dispatcher(2, 100));
		assertThrows(IllegalArgumentException.class, () -> new Dispatcher(0));
		assertThrows(IllegalArgumentException.class, () -> new Actor(null));
		Actor actor = new Actor(Executors.newSingleThreadExecutor());
		assertThrows(IllegalArgumentException.class, () -> actor.dispatch(null));
		actor.shutdown();

		// With a buffer of two, the first task waits on the latch and the second fills the buffer,
		// so a third dispatch throws. The latch is released before shutdown so shutdown can
		// finish.
		Dispatcher d = new Dispatcher(1, 2);
		CountDownLatch release = new CountDownLatch(1);
		d.dispatch(() -> {
			try {
				release.await();
			} catch (InterruptedException e) {
			}
		});
		d.dispatch(() -> {
		});
		assertThrows(IllegalArgumentException.class, () -> d.dispatch(() -> {
		}));
		release.countDown();
		d.shutdown();
	}
}
