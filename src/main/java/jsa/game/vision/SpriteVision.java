/*
 * Tracks which tiles of a scene cut into a uniform grid are visible around a moving point, and
 * which tiles enter and leave that window when the point crosses into another tile. Tiles are
 * numbered row by row, index = column + row * tileOfLine, as in the grid drawn below. init places
 * the view tile and fills the window. updateIndex and reset then move it: they first collect the
 * leaving tiles against the old corners, then recompute the four corners, the window and the
 * entering tiles against the new ones. The three result lists are single instances that each move
 * clears and refills in place.
 */
package jsa.game.vision;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 屏幕可视
 * 
 * 
 * 
 */
public class SpriteVision {
	
	/**
	 *   logical map index
	 *   <p>
	 *    ------------------
	 *   | 0 | 1 | 2 | 3 | 4
	 *    ------------------
	 *   | 5 | 6 | 7 | 8 | 9
	 *    ------------------
	 *   | 10| 11| 12| 13| 14
	 *    ------------------
	 *   | 15| 16| 17| 18| 19
	 *    ------------------
	 *   | 20| 21| 22| 23| 24
	 *    ------------------
	 *   | 25| 26| 27| 28| 29
	 *    ------------------
	 */
	
	
    public static final int DefaultViewRange = 1;
    public static final int DefaultTileWidth = 300;
    public static final int DefaultTileHeight = 300;
	
	/**
	 * Corner tile indexes of the current window, each at most viewRange tiles from viewIndex and
	 * clamped to the scene border; resetVision and the row and column helpers read only these.
	 */
	private int leftUpIndex;
	private int leftDownIndex;
	private int rightUpIndex;
	private int rightDownIndex;
	/**
	 * View tile before the last move; resetMoveInIndexes compares it with viewIndex.
	 */
	private int fromIndex;
	private int viewIndex;
	/**Number of tiles visible around the view tile in each direction*/
	private int viewRange = DefaultViewRange;
	/**
	 * Tiles that left the window, tiles now in it, and tiles that entered it.
	 */
	private List<Integer> moveOutIndexes = new ArrayList<Integer>();
	private List<Integer> indexes = new ArrayList<Integer>();
	private List<Integer> moveInIndexes = new ArrayList<Integer>();
	private int sceneWidth;
	private int sceneHeight;
	
	protected int tileWidth = DefaultTileWidth;
	protected int tileHeight = DefaultTileHeight;
	
	/**
	 * Number of tile columns and rows, rounded up so a partial tile at the right or bottom edge
	 * still counts.
	 */
	private int tileOfLine;
	private int tileOfCell;
	
	/**
	 * Leaves the scene size and tile counts at zero, so init rejects every point until
	 * setSceneWidth is called.
	 */
	public SpriteVision(){}
	
	public SpriteVision(int sceneWidth,int sceneHeight){
		this(DefaultTileWidth,DefaultTileHeight, sceneWidth, sceneHeight, DefaultViewRange);
	}
	
	public SpriteVision(int tileWidth,int tileHeight, 
			int sceneWidth, int sceneHeight) {
		this(tileWidth, tileHeight, sceneWidth, sceneHeight, DefaultViewRange);
	}

	public SpriteVision(int tileWidth,int tileHeight,
			int sceneWidth, int sceneHeight, int viewRange) {
		super();
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.viewRange = viewRange;
		// Must come after the tile sizes are stored, since the tile counts divide by them.
		setSceneWidth(sceneWidth, sceneHeight);
	}

	public static void main(String[] args){
		 
		// With 10-unit tiles on a 100x100 scene the grid is 10 by 10; point (11,11) falls in tile
		// 11 and prints the window 0,1,2,10,11,12,20,21,22.
		final SpriteVision mapVision = new SpriteVision(10,10,100,100,1);
		mapVision.init(11, 11);
		System.out.println(mapVision.getVisionIndexes());
	}
	
	/**
	 * Places the view tile without computing any move lists, which keep whatever the last reset
	 * left; coordinates outside the scene throw IllegalArgumentException.
	 */
	public void init(int x,int y) {
		if(x < 0 ||
				x >= this.sceneWidth || 
					y < 0 ||
						y >= this.sceneHeight) 
			throw new IllegalArgumentException(" x,y is error ! (" + x + 
					"," + y + ") maybe overflow the max size !");
		
		// fromIndex equals viewIndex here, so a following reset treats this tile as the starting
		// point.
		fromIndex = viewIndex = getIndexByXy(x, y);
		setIndexes();
		resetVision();
	}
	
	/**
	 * Integer division picks the tile; e.g. (11,11) with 10x10 tiles and 10 columns gives 1 + 1*10
	 * = 11. Coordinates are not range-checked here.
	 */
	public int getIndexByXy(int x,int y) {
		return x / tileWidth + 
				(y / tileHeight) * tileOfLine;
	}
	
	public void setSceneWidth(int sceneWidth,int sceneHeight) {
		this.sceneWidth = sceneWidth;
		this.sceneHeight = sceneHeight;
		
		// e.g. width 100 with 30-unit tiles gives ceil(3.33) = 4 columns.
		tileOfLine = (int) Math.ceil(sceneWidth * 1f / this.tileWidth);
		tileOfCell = (int) Math.ceil(sceneHeight * 1f / this.tileHeight);
	}
	
	/**
	 * Moves the view to the tile holding (x,y) even when it is the current tile.
	 */
	public void reset(int x,int y){
		int newIndex = getIndexByXy(x, y);
		
		// Must run before setIndexes, because the move-out counts are measured against the old
		// corners; resetMoveInIndexes runs after, against the new ones.
		resetMoveOutIndexes(x, y);
		fromIndex = viewIndex;
		viewIndex = newIndex;
		
		setIndexes();
		resetVision();
		resetMoveInIndexes();
	}
	
	/**
	 * Returns false and changes nothing while the point stays in the same tile, so callers can
	 * call it on every step.
	 */
	public boolean updateIndex(int x,int y) {
		int newIndex = getIndexByXy(x, y);
		if(newIndex == viewIndex) return false;
		reset(x, y);
		return true;
	} 
	
	private void setIndexes() {
		updateLeftUpIndex();
		updateLeftDownIndex();
		updateRightUpIndex();
		updateRightDownIndex();
	}
	
	/**
	 * Rebuilds the window row by row from the corners. With leftUp 0, rightUp 2, leftDown 20 and
	 * 10 columns, cell = 2 and row = 2, giving tiles 0-2, 10-12, 20-22.
	 */
	private void resetVision(){
		indexes.clear();
		
		int cell = this.rightUpIndex - this.leftUpIndex;
		int row = (this.leftDownIndex - this.leftUpIndex) / this.tileOfLine;
		
		for(int i = 0;i <= row;i++){
			for(int j = 0;j <= cell;j++) {
				int index = this.leftUpIndex + i * this.tileOfLine + j;
				indexes.add(index);
			}
		}
	} 
	
	/**
	 * Returns the top rows of the window, left to right, stopping after the bottom row; zero or
	 * negative counts give an empty list.
	 */
	public List<Integer> upLine(int rows){
		List<Integer> indexes = new  ArrayList<Integer>();
		for(int n = 0;n < rows;n++) {
			if(n * tileOfLine + leftUpIndex > leftDownIndex) break;
			for(int i = leftUpIndex;i <= rightUpIndex;i++){
				indexes.add(n * tileOfLine + i);
			}
		}
		return indexes;
	}
	
	/**
	 * Same as upLine but counting rows upward from the bottom of the window.
	 */
	public List<Integer> downLine(int rows){
		List<Integer> indexes = new  ArrayList<Integer>();
		for(int n = 0;n < rows;n++) {
			if(leftDownIndex - n * tileOfLine < leftUpIndex) break;
			for(int i = leftDownIndex;i <= rightDownIndex;i++){
				indexes.add(i - n * tileOfLine);
			}
		}
		return indexes;
	}
	
	/**
	 * Returns the leftmost columns of the window, each top to bottom, stopping at the right edge.
	 */
	public List<Integer> leftCell(int cells){
		int row = (this.leftDownIndex - this.leftUpIndex) / this.tileOfLine;
		List<Integer> indexes = new  ArrayList<Integer>();
		for(int c = 0;c < cells;c++) {
			int from = this.leftUpIndex + c;
			if(from > rightUpIndex) break;
			for(int i = 0;i <= row;i++){
				indexes.add(from + i * tileOfLine);
			}
		}
		return indexes;
	}
	
	/**
	 * Mirrors leftCell, taking columns leftward from the right edge.
	 */
	public List<Integer> rightCell(int cells){
		int row = (this.rightDownIndex - this.rightUpIndex) / this.tileOfLine;
		List<Integer> indexes = new  ArrayList<Integer>();
		for(int c = 0;c < cells;c++) {
			int from = this.rightUpIndex - c;
			if(from < leftUpIndex) break;
			for(int i = 0;i <= row;i++){
				indexes.add(from + i * this.tileOfLine);
			}
		}
		return indexes;
	}
	
	/**
	 * Steps left and up by viewRange, or fewer at the scene edge. For viewIndex 11, 10 columns and
	 * range 1: cell 1, row 1, giving 0. The other three corner updates apply the same clamp to the
	 * distance to the right or bottom border.
	 */
	protected void updateLeftUpIndex(){
		int cell = viewIndex % tileOfLine;
		if(cell > this.viewRange)
			cell = this.viewRange;
		int row = this.viewIndex / this.tileOfLine;
		if(row > this.viewRange)
			row = this.viewRange;
		leftUpIndex =  viewIndex - cell - this.tileOfLine * row;
	}
	
	protected void updateLeftDownIndex(){
		int cell = viewIndex % tileOfLine;
		if(cell > this.viewRange)
			cell = this.viewRange;
		// Rows left below the view tile; e.g. 10 rows and view row 1 gives 8, then clamped to the
		// range.
		int row = this.tileOfCell - this.viewIndex / this.tileOfLine - 1;
		if(row > this.viewRange)
			row = this.viewRange;
		leftDownIndex =  viewIndex - cell + this.tileOfLine * row;
	}
	
	protected void updateRightUpIndex(){
		int cell = this.tileOfLine - viewIndex % tileOfLine - 1;
		if(cell > this.viewRange)
			cell = this.viewRange;
		int row = this.viewIndex / this.tileOfLine;
		if(row > this.viewRange)
			row = this.viewRange;
		rightUpIndex =  viewIndex + cell - this.tileOfLine * row;
	}
	
	protected void updateRightDownIndex(){
		int cell = this.tileOfLine - viewIndex % this.tileOfLine - 1;
		if(cell > this.viewRange)
			cell = this.viewRange;
		int row = this.tileOfCell - this.viewIndex / this.tileOfLine - 1;
		if(row > this.viewRange)
			row = this.viewRange;
		rightDownIndex =  viewIndex + cell + this.tileOfLine * row;
	}
	
	/** Collects the tiles of the current vision that leave it when moving to (x, y). */
	protected void resetMoveOutIndexes(int x,int y){
		this.moveOutIndexes.clear();
		int cell = viewIndex % tileOfLine;
		int row = viewIndex / this.tileOfLine;
		int newIndex = getIndexByXy(x, y);
		int newCell = newIndex % tileOfLine;
		int newRow = newIndex / this.tileOfLine;
		// Straight moves drop rows or columns from one side; diagonal moves drop both, with merge
		// keeping shared corner tiles once. Moving down, the dropped row count is newRow -
		// oldTopRow - viewRange: range 1, view row 1 to 2, old rows 0-2 gives 2-0-1 = 1, the top
		// row. From view row 0 the count is 0, since the clamped window already began there.
		if(cell == newCell){
			if(newIndex > viewIndex){
				int upRow = this.leftUpIndex / this.tileOfLine;
				this.moveOutIndexes.addAll(upLine(newRow - upRow - viewRange));
			}else {
				int downRow = this.leftDownIndex / this.tileOfLine;
				this.moveOutIndexes.addAll(downLine(downRow - newRow - viewRange));
			}
			
		} else if(row == newRow) {
			if(newIndex > viewIndex) {
				int leftCell = this.leftUpIndex % this.tileOfLine;
				this.moveOutIndexes.addAll(leftCell(newCell - leftCell - viewRange));
			}else {
				int rightCell = this.rightUpIndex % this.tileOfLine;
				this.moveOutIndexes.addAll(rightCell(rightCell - newCell - viewRange));
			}
		}else {
			if(newRow > row){
				int upRow = this.leftUpIndex / this.tileOfLine;
				this.moveOutIndexes.addAll(upLine(newRow - upRow - viewRange));
				if(newCell > cell){
					int leftCell = this.leftUpIndex % this.tileOfLine;
					merge(this.moveOutIndexes,leftCell(newCell - leftCell - viewRange));
				}else{
					int rightCell = this.rightUpIndex % this.tileOfLine;
					merge(this.moveOutIndexes,rightCell(rightCell - newCell - viewRange));
				}
			}else{
				int downRow = this.leftDownIndex / this.tileOfLine;
				this.moveOutIndexes.addAll(downLine(downRow - newRow - viewRange));
				if(newCell > cell){
					int leftCell = this.leftUpIndex % this.tileOfLine;
					merge(this.moveOutIndexes,leftCell(newCell - leftCell - viewRange));
				}else{
					int rightCell = this.rightUpIndex % this.tileOfLine;
					merge(this.moveOutIndexes,rightCell(rightCell - newCell - viewRange));
				}
			}
		}
	}
	
	/**
	 * Appends each tile of the second list not already in the first, keeping order; contains scans
	 * the whole first list for each tile.
	 */
	protected void merge(List<Integer> indexes,List<Integer> merge){
		for(int i = 0;i < merge.size();i++){
			Integer index = merge.get(i);
			if(indexes.contains(index)) continue;
			indexes.add(index);
		}
	}
	
	/** Collects the tiles of the new vision that were not visible from the previous view tile. */
	protected void resetMoveInIndexes(){
		this.moveInIndexes.clear();
		int cell = fromIndex % tileOfLine;
		int row = fromIndex / this.tileOfLine;
		int newCell = viewIndex % tileOfLine;
		int newRow = viewIndex / this.tileOfLine;
		// Mirror of the move-out rules, measured on the new corners from the old view row or
		// column. Moving down from row 1 to 2 with range 1, new rows 1-3: 3-1-1 = 1, the bottom
		// row 3.
		if(cell == newCell){
			if(viewIndex > fromIndex){
				int downRow = this.leftDownIndex / this.tileOfLine;
				this.moveInIndexes.addAll(downLine(downRow - row - viewRange));
			}else {
				int upRow = this.leftUpIndex / this.tileOfLine;
				this.moveInIndexes.addAll(upLine(row - upRow - viewRange));
			}
			
		} else if(row == newRow) {
			if(viewIndex > fromIndex) {
				int rightCell = this.rightUpIndex % this.tileOfLine;
				this.moveInIndexes.addAll(rightCell(rightCell - cell - viewRange));
			}else {
				int leftCell = this.leftUpIndex % this.tileOfLine;
				this.moveInIndexes.addAll(leftCell(cell - leftCell - viewRange));
			}
			
		}else {
			if(newRow > row){
				int downRow = this.leftDownIndex / this.tileOfLine;
				this.moveInIndexes.addAll(downLine(downRow - row - viewRange));
				if(newCell > cell){
					int rightCell = this.rightUpIndex % this.tileOfLine;
					merge(this.moveInIndexes,rightCell(rightCell - cell - viewRange));
				}else
				{
					int leftCell = this.leftUpIndex % this.tileOfLine;
					merge(this.moveInIndexes,leftCell(cell - leftCell - viewRange));
				}
			}else {
				int upRow = this.leftUpIndex / this.tileOfLine;
				this.moveInIndexes.addAll(upLine(row - upRow - viewRange));
				if(newCell > cell){
					int rightCell = this.rightUpIndex % this.tileOfLine;
					merge(this.moveInIndexes,rightCell(rightCell - cell - viewRange));
				}else
				{
					int leftCell = this.leftUpIndex % this.tileOfLine;
					merge(this.moveInIndexes,leftCell(cell - leftCell - viewRange));
				}
			}
		}
	}

	public int getSceneWidth() {
		return sceneWidth;
	}

	public int getSceneHeight() {
		return sceneHeight;
	}

	/**
	 * Returns the live list, which the next reset clears and refills.
	 */
	public List<Integer> getMoveInIndexes() {
		return moveInIndexes;
	}

	public List<Integer> getVisionIndexes() {
		return indexes;
	}

	public List<Integer> getMoveOutIndexes() {
		return moveOutIndexes;
	}

	public int getLeftUpIndex() {
		return leftUpIndex;
	}

	/**
	 * These setters store the value only; nothing is recomputed until the next init or reset.
	 */
	public void setLeftUpIndex(int leftUpIndex) {
		this.leftUpIndex = leftUpIndex;
	}

	public int getLeftDownIndex() {
		return leftDownIndex;
	}

	public void setLeftDownIndex(int leftDownIndex) {
		this.leftDownIndex = leftDownIndex;
	}

	public int getRightUpIndex() {
		return rightUpIndex;
	}

	public void setRightUpIndex(int rightUpIndex) {
		this.rightUpIndex = rightUpIndex;
	}

	public int getRightDownIndex() {
		return rightDownIndex;
	}

	public void setRightDownIndex(int rightDownIndex) {
		this.rightDownIndex = rightDownIndex;
	}

	public int getFromIndex() {
		return fromIndex;
	}

	public void setFromIndex(int fromIndex) {
		this.fromIndex = fromIndex;
	}

	public int getViewIndex() {
		return viewIndex;
	}

	public void setViewIndex(int viewIndex) {
		this.viewIndex = viewIndex;
	}

	public int getViewRange() {
		return viewRange;
	}

	/**
	 * Takes effect at the next init or reset.
	 */
	public void setViewRange(int viewRange) {
		this.viewRange = viewRange;
	}

	public int getTileOfLine() {
		return tileOfLine;
	}

	/**
	 * Changes the index arithmetic without touching the scene size or tileOfCell.
	 */
	public void setTileOfLine(int tileOfLine) {
		this.tileOfLine = tileOfLine;
	}

	public int getTileOfCell() {
		return tileOfCell;
	}

	public void setTileOfCell(int tileOfCell) {
		this.tileOfCell = tileOfCell;
	}

	public int getTileWidth() {
		return tileWidth;
	}

	public int getTileHeight() {
		return tileHeight;
	}
	
}
