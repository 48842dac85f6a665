/*
 * Folding step: combines an item with the running value, returning the next.
 */
package jsa.function;

public interface IMath<I, N> {

  public N apply(final I item, N current);

}
