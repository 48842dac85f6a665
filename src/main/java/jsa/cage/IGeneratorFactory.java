/*
 * Generator whose values are themselves generators of T.
 */
package jsa.cage;

public interface IGeneratorFactory<T> extends IGenerator<IGenerator<T>>
{
}
