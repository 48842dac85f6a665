/*
 * Test on one item; some callers ignore the boolean result.
 */
package jsa.function;

public interface IPredicate<I> {

  public boolean apply(I item);

}
