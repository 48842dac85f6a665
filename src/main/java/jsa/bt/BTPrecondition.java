/*
 * Condition node whose tick reports Ended when check passes, and Running otherwise.
 */
package jsa.bt;

public abstract class BTPrecondition<T> extends BTNode<T> {
	public abstract boolean check();

	public BTResult tick() {
		boolean success = check();
		if (success) {
			return BTResult.Ended;
		}
		return BTResult.Running;
	}
}
