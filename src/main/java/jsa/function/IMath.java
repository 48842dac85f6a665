package jsa.function;

public interface IMath<I, Number> {

  public Number apply(final I params2, Number params1);

}
