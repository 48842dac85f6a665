/*
 * Base node holding children, an optional precondition, shared data and a cooldown. activate must
 * run first: it stores the data once and passes it down to the precondition and the children.
 * evaluate stays false until then.
 */
package jsa.bt;

import java.util.List;
import java.util.Vector;

public class Node<T> {
	public String name;
	protected List<Node<T>> children;
	protected BTPrecondition<T> precondition;
	protected T data;
	protected int interval;
	private long _lastTimeEvaluated;
	private boolean activated;

	public Node() {
		this(null);
	}

	public Node(BTPrecondition<T> precondition) {
		this.children = new Vector();

		this.interval = 0;
		this._lastTimeEvaluated = 0L;
		this.activated = false;

		this.precondition = precondition;
	}

	public void activate(T data) {
		if (this.activated) {
			return;
		}
		this.data = data;

		if (this.precondition != null) {
			this.precondition.activate(data);
		}
		for (Node<T> child : children) {
			child.activate(data);
		}
		this.activated = true;
	}

	public boolean evaluate() {
		boolean coolDownOK = checkTimer();
		// The timer is checked before anything else, so a passing cooldown restarts its wait even
		// if the precondition or doEvaluate then fails.
		return (this.activated) && (coolDownOK) && ((this.precondition == null) || (this.precondition.check()))
				&& (doEvaluate());
	}

	protected boolean doEvaluate() {
		return true;
	}

	public BTResult tick() {
		return BTResult.Ended;
	}

	public void clear() {
	}

	/**
	 * Passes when at least interval milliseconds have gone by since the last pass; with an
	 * interval of 0 it always passes.
	 */
	private boolean checkTimer() {
		long cTime = System.currentTimeMillis();
		if (cTime - this._lastTimeEvaluated >= this.interval) {
			this._lastTimeEvaluated = cTime;
			return true;
		}
		return false;
	}
}
