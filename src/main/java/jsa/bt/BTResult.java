/*
 * Two-state tick outcome: a node has either Ended or is still Running.
 */
package jsa.bt;

public enum BTResult {
	Ended, Running;
}
