/*
 * How a parallel node combines its children: And waits for all of them, Or for any one.
 */
package jsa.bt;

public enum ParallelFunction {
	And, Or;
}
