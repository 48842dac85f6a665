/*
 * Basic composite node with a child list that ignores null adds and removes; its tick runs only
 * the first child, or reports Ended when there are no children.
 */
package jsa.bt;

public class BTNode<T> extends Node<T> {
	public BTNode() {
		super(null);
	}

	public BTNode(BTPrecondition<T> precondition) {
		super(precondition);
	}

	public void addChild(Node<T> aNode) {
		if (aNode != null) {
			children.add(aNode);
		}
	}

	public void removeChild(Node<T> aNode) {
		if (aNode != null) {
			children.remove(aNode);
		}
	}

	public BTResult tick() {
		if (!children.isEmpty()) {
			return children.get(0).tick();
		}
		return BTResult.Ended;
	}
}
