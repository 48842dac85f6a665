/*
 * Selector whose evaluate picks the first child in list order that passes. If a different child
 * wins, the previously active child is cleared. Tick then runs only that active child until it
 * stops running.
 */
package jsa.bt;

public class BTPrioritySelector<T> extends BTNode<T> {
	private Node<T> _activeChild = null;

	public BTPrioritySelector(BTPrecondition<T> precondition) {
		super(precondition);
	}

	protected boolean doEvaluate() {
		for (Node<T> child : children) {
			if (child.evaluate()) {
				if ((this._activeChild != null) && (this._activeChild != child)) {
					this._activeChild.clear();
				}
				this._activeChild = child;
				return true;
			}
		}
		if (this._activeChild != null) {
			this._activeChild.clear();
			this._activeChild = null;
		}
		return false;
	}

	public void clear() {
		if (this._activeChild != null) {
			this._activeChild.clear();
			this._activeChild = null;
		}
	}

	public BTResult tick() {
		if (this._activeChild == null) {
			return BTResult.Ended;
		}
		BTResult result = this._activeChild.tick();
		// A finished child is cleared and dropped, so the next evaluate chooses again.
		if (result != BTResult.Running) {
			this._activeChild.clear();
			this._activeChild = null;
		}
		return result;
	}
}
