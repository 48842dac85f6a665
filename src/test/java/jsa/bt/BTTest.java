/*
 * Builds a priority selector over four composite nodes, each guarded by a precondition on the
 * shared mode in data[0], and checks which leaves get ticked for each mode. Leaves count their own
 * ticks. run reports how many root ticks pass until the tree stops returning Running, or 0 when
 * evaluate fails.
 */
package jsa.bt;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BTTest {
	static class Leaf extends Node<int[]> {
		int n, ticks;

		Leaf(int n, BTPrecondition<int[]> p) {
			super(p);
			this.n = n;
		}

		public BTResult tick() {
			// Pre-increment means a leaf with n=1 returns Running on its first tick and Ended on
			// its second, while n=2 needs three ticks.
			return ++ticks > n ? BTResult.Ended : BTResult.Running;
		}
	}

	/**
	 * data here is the member inherited from BTPrecondition, since this static method cannot reach
	 * the test's own field; the check holds only while data[0] equals mode.
	 */
	static BTPrecondition<int[]> when(int mode) {
		return new BTPrecondition<>() {
			public boolean check() {
				return data[0] == mode;
			}
		};
	}

	final int[] data = { 0 };

	int run(Node<int[]> root, int mode) throws Exception {
		// The mode is set before evaluate so the preconditions see it.
		data[0] = mode;
		Thread.sleep(2);
		if (!root.evaluate())
			return 0;
		int ticks = 1;
		while (root.tick() == BTResult.Running)
			ticks++;
		return ticks;
	}

	@Test
	void treeTicksTheChildItsPreconditionsChoose() throws Exception {
		Leaf a = new Leaf(1, null), b = new Leaf(1, null), c = new Leaf(1, null), d = new Leaf(2, null),
				e = new Leaf(1, null), f = new Leaf(2, null), g = new Leaf(1, when(4)), h = new Leaf(1, when(5));
		BTSequence<int[]> seq = new BTSequence<>(when(1));
		seq.addChild(a);
		seq.addChild(b);
		BTParallel<int[]> and = new BTParallel<>(ParallelFunction.And, when(2));
		and.addChild(c);
		and.addChild(d);
		BTParallel<int[]> or = new BTParallel<>(ParallelFunction.Or, when(3));
		or.addChild(e);
		or.addChild(f);
		BTParallelFlexible<int[]> flex = new BTParallelFlexible<>(when(4));
		flex.addChild(g);
		flex.addChild(h);
		BTPrioritySelector<int[]> root = new BTPrioritySelector<>(null);
		root.addChild(seq);
		root.addChild(and);
		root.addChild(or);
		root.addChild(flex);
		root.activate(data);

		// Mode 1: a and b take two ticks each in sequence, giving 4. Mode 2: d's three ticks set
		// the length of the And. Mode 3: the Or stops when e ends after two. Mode 4: only g passes
		// its own precondition.
		assertEquals(0, run(root, 0));
		assertEquals(4, run(root, 1));
		assertEquals(3, run(root, 2));
		assertEquals(2, run(root, 3));
		assertEquals(2, run(root, 4));
		assertEquals(1, run(root, 2)); // results were reset: both ticked again
		// h stays at 0 because when(5) never held, and f shows a single tick from the Or run.
		assertArrayEquals(new int[] { 2, 2, 3, 4, 2, 1, 2, 0 },
				new int[] { a.ticks, b.ticks, c.ticks, d.ticks, e.ticks, f.ticks, g.ticks, h.ticks });
	}
}
