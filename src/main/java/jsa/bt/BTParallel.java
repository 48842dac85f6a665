/*
 * Parallel composite that ticks its children in one pass and combines their results with And or
 * Or. A results list holds each child's last result and is kept index-aligned with the children by
 * the add and remove overrides. Only children whose stored result is still Running get ticked
 * again. Whenever the node ends, every stored result is set back to Running, so the next run
 * restarts all children.
 */
package jsa.bt;

import java.util.List;
import java.util.Vector;

public class BTParallel<T> extends BTNode<T> {
	protected ParallelFunction _func;
	protected List<BTResult> _results = new Vector();

	public BTParallel(ParallelFunction func) {
		this(func, null);
	}

	public BTParallel(ParallelFunction func, BTPrecondition<T> precondition) {
		super(precondition);
		this._func = func;
	}

	protected boolean doEvaluate() {
		for (Node<T> child : children) {
			if (!child.evaluate()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * With And, the node ends only when no child is running, so two Ended children and one Running
	 * child give Running. With Or, the first child found not Running resets the results and ends
	 * the node at once.
	 */
	public BTResult tick() {
		int endingResultCount = 0;

		for (int i = 0; i < children.size(); i++) {
			if (this._results.get(i) == BTResult.Running) {
				this._results.remove(i);
				this._results.add(i, children.get(i).tick());
			}
			if (this._func == ParallelFunction.And) {
				if (this._results.get(i) != BTResult.Running) {
					endingResultCount++;
				}
			} else if (this._results.get(i) != BTResult.Running) {
				resetResults();

				return BTResult.Ended;
			}
		}

		if (endingResultCount == children.size()) {
			resetResults();

			return BTResult.Ended;
		}

		return BTResult.Running;
	}

	@Override
	public void clear() {
		resetResults();
		for (Node<T> child : children) {
			child.clear();
		}
	}

	@Override
	public void addChild(Node<T> aNode) {
		super.addChild(aNode);
		int index = children.indexOf(aNode);
		this._results.add(index, BTResult.Running);
	}

	@Override
	public void removeChild(Node<T> aNode) {
		int index = children.indexOf(aNode);
		this._results.remove(index);
		super.removeChild(aNode);
	}

	private void resetResults() {
		for (int i = 0; i < this._results.size(); i++) {
			this._results.remove(i);
			this._results.add(i, BTResult.Running);
		}
	}
}
