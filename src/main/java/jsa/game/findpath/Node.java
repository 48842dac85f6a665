/*
 * A search node on a 2D integer grid holding path-search scores (`f`, `g`, `h`), a parent link,
 * walkability flags and a list of links. `reInit` clears per-search state, and `dispose` also
 * resets position and flags.
 */
package jsa.game.findpath;

import java.util.ArrayList;
import java.util.List;

public class Node implements Cloneable {
	public int x;
	public int y;
	public double f;
	public double g;
	public double h;

	public boolean walkable = true;
	public boolean walkable2 = true;
	public boolean isSafe = false;
	public boolean alpha = false;

	public Node parent;

	public int version = 1;
	
	/** 角点集合 */
	public List<Link> links = new ArrayList<>();
	
	public int buriedDepth = -1;
	
	/**邻近点距离*/
	public double distance;

	public double getDistanceTo(Node targetNode) {
		//欧式距离
		double disX = targetNode.x - this.x;
		double disY = targetNode.y - this.y;
		// The result is also cached in `distance`; for (0,0) to (3,4) it is 5.
		distance = StrictMath.sqrt(disX * disX + disY * disY);
		return distance;
	}

	public void dispose() {
		walkable = true;
		walkable2 = true;
		alpha = false;
		x = 0;
		y = 0;
		reInit();
	}

	public void reInit() {
		if (links.size()>0){
			links.clear();
		}
		parent = null;
		version = 1;
		buriedDepth = -1;
		
		// NaN marks a score as unset, and every numeric comparison against NaN is false, so a
		// score must be assigned before nodes are compared on it.
		f = g = h = distance =Double.NaN;
	}

	@Override
	public String toString() {
		return "x:" + x + " y:" + y ;
	}

	@Override
	protected Node clone() throws CloneNotSupportedException {
		try {
			Node copy = (Node) super.clone();
			copy.x = x;
			copy.y = y;
			copy.f = f;
			copy.g = g;
			copy.h = h;
			copy.walkable = walkable;
			copy.walkable2 = walkable2;
			copy.isSafe = isSafe;
			copy.alpha = alpha;
			copy.parent = parent;
			copy.version = version;

			// A fresh list lets `reInit` on the copy clear its links without emptying the
			// original, though both lists still reference the same Link objects.
			copy.links = new ArrayList<>(links);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

}
