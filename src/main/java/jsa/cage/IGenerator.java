/*
 * Source of values; each call to next produces one value.
 */
package jsa.cage;

public interface IGenerator<T> {
	public T next();
}
