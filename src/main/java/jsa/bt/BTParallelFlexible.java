/*
 * Composite whose evaluate marks each child active or inactive by that child's own evaluate, and
 * whose tick runs only the active children. An active-flag list links the two steps and is kept
 * index-aligned with the children, so evaluate must run before tick to choose the set. The node
 * reports Running while any active child runs, and Ended once none do.
 */
package jsa.bt;

import java.util.List;
import java.util.Vector;

public class BTParallelFlexible<T> extends BTNode<T> {
	private List<Boolean> _activeList = new Vector();

	public BTParallelFlexible(BTPrecondition<T> precondition) {
		super(precondition);
	}

	/**
	 * Fails only when no child passes; a single passing child is enough.
	 */
	protected boolean doEvaluate() {
		int numActiveChildren = 0;

		for (int i = 0; i < children.size(); i++) {
			Node child = children.get(i);
			if (child.evaluate()) {
				this._activeList.remove(i);
				this._activeList.add(i, Boolean.valueOf(true));
				numActiveChildren++;
			} else {
				this._activeList.remove(i);
				this._activeList.add(i, Boolean.valueOf(false));
			}
		}

		if (numActiveChildren == 0) {
			return false;
		}
		return true;
	}

	public BTResult tick() {
		int numRunningChildren = 0;

		for (int i = 0; i < children.size(); i++) {
			boolean active = this._activeList.get(i).booleanValue();
			if (active) {
				BTResult result = children.get(i).tick();
				if (result == BTResult.Running) {
					numRunningChildren++;
				}
			}
		}

		if (numRunningChildren == 0) {
			return BTResult.Ended;
		}

		return BTResult.Running;
	}

	public void addChild(Node<T> aNode) {
		super.addChild(aNode);
		int index = children.indexOf(aNode);
		this._activeList.add(index, Boolean.valueOf(false));
	}

	public void removeChild(Node<T> aNode) {
		int index = children.indexOf(aNode);
		this._activeList.remove(index);
		super.removeChild(aNode);
	}

	public void clear() {
		super.clear();
		for (Node child : children)
			child.clear();
	}
}
