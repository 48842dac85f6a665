/*
 * Sequence that ticks its children one at a time in list order, moving to the next child when the
 * current one ends. Evaluate checks the current child, or the first child before a run has
 * started.
 */
package jsa.bt;

public class BTSequence<T> extends BTNode<T> {
	private Node<T> _activeChild;
	private int _activeIndex = -1;

	public BTSequence(BTPrecondition<T> precondition) {
		super(precondition);
	}

	protected boolean doEvaluate() {
		if (_activeChild != null) {
			boolean result = _activeChild.evaluate();
			if (!result) {
				_activeChild.clear();
				_activeChild = null;
				_activeIndex = -1;
			}
			return result;
		}

		return children.get(0).evaluate();
	}

	public BTResult tick() {
		if (_activeChild == null) {
			_activeChild = children.get(0);
			_activeIndex = 0;
		}
		BTResult result = _activeChild.tick();
		// With two children, the first one ending yields Running and moves on to the second. The
		// second one ending resets the sequence and passes Ended up.
		if (result == BTResult.Ended) {
			_activeIndex += 1;
			if (_activeIndex >= children.size()) {
				_activeChild.clear();
				_activeChild = null;
				_activeIndex = -1;
			} else {
				_activeChild.clear();
				_activeChild = children.get(_activeIndex);
				result = BTResult.Running;
			}
		}
		return result;
	}

	public void clear() {
		if (_activeChild != null) {
			_activeChild = null;
			_activeIndex = -1;
		}
		for (Node child : children)
			child.clear();
	}
}
