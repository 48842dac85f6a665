/*
 * Holds a rectangular grid of Nodes indexed [x][y], one per cell, whose coordinates are set at
 * construction. Callers set walkable flags with setWalkable and then call initNodeLinks, which
 * resets each walkable node and links it to its walkable orthogonal neighbours. clone copies only
 * the three flags, so a copy needs its own initNodeLinks call before its links are used.
 */
package jsa.game.astar;

public class Grid
{
		/**
		 * The outer index is the column (x) and the inner index is the row (y).
		 */
		private Node[][] _nodes;
		private int			_numCols;
		private int			_numRows;

		public Grid(int numCols, int numRows)
		{
			_numCols = numCols;
			_numRows = numRows;
			_nodes = new Node[numCols][numRows];
			for (var i = 0; i < _numCols; i++)
			{
				_nodes[i] = new Node[_numRows];
				for (var j = 0; j < _numRows; j++)
				{
					var node = new Node();
					node.x = i;
					node.y = j;
					_nodes[i][j] = node;
				}
			}
		}

		/**
		 * There is no bounds check; out-of-range coordinates throw ArrayIndexOutOfBoundsException.
		 */
		public Node getNode(int x, int y)
		{
			return _nodes[x][y];
		}

		public void initNodeLinks()
		{
			for (var i = 0; i < _numCols; i++)
			{
				for (var j = 0; j < _numRows; j++)
				{
					var node = _nodes[i][j];
					// Nodes that are not walkable are skipped entirely, so their state and links
					// are left as they were.
					if (node.walkable)
					{
						// init resets walkable2 and isSafe to their defaults, so they are saved
						// here and restored afterwards.
						var walkable2 = node.walkable2;
						var isSafe = node.isSafe;
						node.init();
						node.walkable2 = walkable2;
						node.isSafe = isSafe;
						// right
						var x = node.x + 1;
						var y = node.y;
						if (x < _numCols)
							setLink(node, x, y);
						// down
						x = node.x;
						y = node.y + 1;
						if (y < _numRows)
							setLink(node, x, y);
						// left
						x = node.x - 1;
						y = node.y;
						if (x >= 0)
							setLink(node, x, y);
						// up
						x = node.x;
						y = node.y - 1;
						if (y >= 0)
							setLink(node, x, y);
					}
				}
			}
		}

			private void setLink(Node node, int x, int y)
			{
				var link = getNode(x, y);
				// A link is added only if the neighbour is walkable at the moment this runs, so
				// later setWalkable calls need another initNodeLinks.
				if (getNode(x, y).walkable)
				{
					node.links.add(link);
				}
	}

		public void setWalkable(int x, int y, boolean value)
		{
			_nodes[x][y].walkable = value;
		}

		public int getNumCols()
		{
			return _numCols;
		}

		public int getNumRows()
		{
			return _numRows;
		}

		@Override
		public Grid clone()
		{
			// The new Grid builds fresh Nodes; costs, parents and links are not copied.
			var copy = new Grid(_numCols, _numRows);
			for (var i = 0; i < _numCols; i++)
			{
				for (var j = 0; j < _numRows; j++)
				{
					copy._nodes[i][j].walkable = _nodes[i][j].walkable;
					copy._nodes[i][j].walkable2 = _nodes[i][j].walkable2;
					copy._nodes[i][j].isSafe = _nodes[i][j].isSafe;
				}
			}
			return copy;
		}

	}
