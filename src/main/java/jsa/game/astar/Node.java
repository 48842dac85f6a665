/*
 * Holds one grid cell: its coordinates, walkability and safety flags, cost and distance fields, a
 * parent reference, next and pre references, and a list of neighbour links. Grid creates the nodes
 * and fills links; init returns every field except x and y to its default.
 */
package jsa.game.astar;

import java.util.ArrayList;
import java.util.List;

public class Node
{
		public boolean						walkable	= true;
		public boolean						walkable2	= true;
		public boolean						isSafe		= false;

		public int											version		= 1;

		public Node											parent;
		public int											nowCost;
		public int											mayCost;
		public int											dist;
		public int											x;
		public int											y;
		/**
		 * Capacity 4 matches the four orthogonal neighbours Grid can add.
		 */
		public List<Node>								links			= new ArrayList<>(4);
		public Node											next;
		public Node											pre;


		public void init()
		{
			this.walkable = true;
			this.walkable2 = true;
			this.isSafe = false;
			this.version = 1;
			this.parent = null;
			this.nowCost = 0;
			this.mayCost = 0;
			this.dist = 0;
			this.next = null;
			this.pre = null;
			// The list is cleared rather than replaced, so anything holding a reference to it sees
			// it empty.
			if (this.links != null)
				this.links.clear();
    }

		@Override
		public String toString()
		{
			// Example: a node at (3,5) prints as "x:3 y:5".
			return "x:" + x + " y:" + y;
    }

	}
