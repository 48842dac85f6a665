/*
 * Hands out int ids, reusing refunded ones in the order they were returned before drawing fresh
 * values from a counter that starts at 1; for example: get 1, get 2, refund 1, get 1, get 3.
 */
package jsa.id;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class RefundIdGenerator {
	private volatile AtomicInteger Id = new AtomicInteger();
	private List<Integer> Ids = new ArrayList<Integer>();
	private ReentrantLock lock = new ReentrantLock();

	public int getRefundId() {
		int id = 0;
		lock.lock();
		try {
			if (Ids.isEmpty()) {
				Ids.add(Id.incrementAndGet());
			}
			id = Ids.remove(0);
		} finally {
			lock.unlock();
		}
		return id;
	}

	public void refund(int id) {
		lock.lock();
		try {
			// Skips an id that is already queued, so the pool cannot hand the same id out twice.
			if (!Ids.contains(id)) {
				Ids.add(id);
			}
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Draws straight from the counter and never consults the refund pool.
	 */
	public int getId() {
		return Id.incrementAndGet();
	}
	public static void main(String[] args)
	{
		System.out.println(new RefundIdGenerator().getId());
	}
}
