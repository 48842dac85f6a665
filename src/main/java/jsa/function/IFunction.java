/*
 * Function that maps one input item to one output value.
 */
package jsa.function;

public interface IFunction<I, O> {

  public O apply(I item);

}
