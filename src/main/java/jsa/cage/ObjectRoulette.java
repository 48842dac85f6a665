/*
 * Generator that returns a uniformly random pick from a fixed, non-empty candidate array. It uses
 * the given Random, or a new one when none is given.
 */
package jsa.cage;

import java.util.Random;

public class ObjectRoulette<T> implements IGenerator<T> {
	private final T[] candidates;
	private final Random rnd;

	public ObjectRoulette(Random rnd, T... candidates) {
		if ((candidates == null) || (candidates.length < 1)) {
			throw new IllegalArgumentException("No candidates given.");
		}
		this.candidates = candidates;
		this.rnd = (rnd == null ? new Random() : rnd);
	}

	public T next() {
		return this.candidates[this.rnd.nextInt(this.candidates.length)];
	}

	public T[] getCandidates() {
		return this.candidates;
	}
}
