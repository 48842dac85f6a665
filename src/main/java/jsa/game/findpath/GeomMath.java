/*
 * Static helpers for 2D geometry on `Point` values, comparing coordinates within a tolerance of
 * 1e-6. Segment tests first reject by bounding box and then check cross-product signs from
 * `multiply`, which truncates each cross product to an int. `isIntersect2` adds endpoint exclusion
 * on top of `isIntersect`, and `getAcrossPoint` uses `isIntersect` as a gate unless `isMax` is
 * set. Polygon area fans triangles from the first vertex and measures each one through
 * `getTriangleArea`.
 */
package jsa.game.findpath;

import java.util.ArrayList;
import java.util.List;

/**
 * 几何运算
 *
 */
public class GeomMath {
	
	//PrecisionValue
	private static final Double EP = 1e-6;
	
	/** 判断点是否重合(考虑运算精度) */
	public static boolean isEuqalPoint(Point p1,Point p2){
		// Both axes must fall within the tolerance; for example, (1,1) and (1.0000005,1) count as
		// equal.
		return StrictMath.abs(p1.x - p2.x) < EP && StrictMath.abs(p1.y - p2.y) < EP;
	}
	
	
	/** 判断线段是否相交 返回结果和计算精度相关 */
	public static boolean isIntersect(Point p1,Point p2,Point p3,Point p4){
		// The last two terms check that each segment's endpoints lie on opposite sides of, or on,
		// the other segment's line; casting to long before the product keeps two int cross
		// products from overflowing.
		return (
				StrictMath.max(p1.x, p2.x) >= StrictMath.min(p3.x, p4.x) &&
				StrictMath.max(p3.x, p4.x) >= StrictMath.min(p1.x, p2.x) &&
				StrictMath.max(p1.y, p2.y) >= StrictMath.min(p3.y, p4.y) &&
				StrictMath.max(p3.y, p4.y) >= StrictMath.min(p1.y, p2.y) &&
				(long) multiply(p3, p2, p1) * multiply(p2, p4, p1) >= 0 &&
				(long) multiply(p1, p4, p3) * multiply(p4, p2, p3) >= 0 
			);
	}
	/** 判断线段是否相交(排除端点重合) 返回结果和计算精度相关 */
	public static boolean isIntersect2(Point p1,Point p2,Point p3,Point p4) {
		// Segments that only touch at a shared endpoint, such as (0,0)-(1,1) and (1,1)-(2,0), pass
		// `isIntersect` but are rejected here.
		return isIntersect(p1, p2, p3, p4) 
				&& !isEuqalPoint(p1, p3) 
				&& !isEuqalPoint(p1, p4)
				&& !isEuqalPoint(p2, p3) 
				&& !isEuqalPoint(p2, p4);
	}
	/** 向量叉乘 */
	public static int multiply(Point sp, Point ep, Point op){  
		// Cross product of (sp-op) and (ep-op), truncated toward zero; sp=(1,0), ep=(0,1),
		// op=(0,0) gives 1*1-0*0=1, and a true value of 0.7 becomes 0, which counts as collinear.
		return (int)((sp.x - op.x) * (ep.y - op.y)  -  
				(ep.x - op.x) * (sp.y - op.y));  
	}  
	
	/** 判定两点是否跨越一条直线 cn:候选点 ln1,ln2:直线点 sn,en:两点点 返回结果和计算精度相关 **/
	public static boolean acrossAble(Point cn,Point ln1,Point ln2,Point sn,Point en){
		// For each of sn and en, a product of zero or less means ln1 and ln2 lie on the same side
		// of (or on) the line from that point through cn.
		return (long) multiply(ln1,cn,sn) * multiply(cn,ln2,sn) <=0 &&
				(long) multiply(ln1,cn,en) * multiply(cn,ln2,en) <=0;
	}
	
	/** 两条直线求交点 p1,p2-直线1 p3，p4-直线2 isMax-是否为最大跨度 */
	public static Point getAcrossPoint(Point p1,Point p2,Point p3,Point p4,boolean isMax){
		// With `isMax` the inputs are treated as infinite lines, so no segment overlap is
		// required.
		if(isMax || isIntersect(p1, p2, p3, p4)){
			Point p = new Point(0, 0);
			double a = 0,b=0,c=0,d=0;
			int type=0;
			// A vertical line has no slope, so `type` records which line is vertical; if both are,
			// the null check below catches it.
			if(p1.x == p2.x){
				type = 1;
			}else{
				a = ((p1.y - p2.y) * 1.0) / (p1.x - p2.x);
				b = p1.y - a * p1.x;
			}
			if(p3.x == p4.x){
				type = 2;
			}else{
				c = ((p3.y - p4.y) * 1.0) / (p3.x - p4.x);
				d = p3.y - c * p3.x;
			}
			// Parallel lines (exactly equal slopes) or two vertical lines have no single crossing
			// point.
			if((p1.x == p2.x && p3.x == p4.x) || (type == 0 && a == c))
				return null;
			if(type == 0){
				// For y=x (a=1,b=0) and y=-x+2 (c=-1,d=2): x=(2-0)/(1+1)=1 and y=1.
				p.x = (d - b) / (a - c);
				p.y = a * p.x + b;
			}else if(type == 1){
				p.x =  p1.x;
				p.y = c * p.x + d;
			}else if(type == 2){
				p.x =  p3.x;
				p.y = a * p.x + b;
			}
			return p;
		}else{
			return null;
		}
	}
	
	
	/**
	 * 计算多边形面积
	 * @param ps 多边形各邻接顶点坐标 
	 * @return 面积
	 * */
	public static double getPolyArea(List<Point> ps) {
		double area = 0;

		// For n vertices this sums n-2 unsigned triangle areas, and fewer than 3 vertices give 0;
		// the sum equals the polygon's area when every fan triangle lies inside it, as in a convex
		// polygon.
		for (int i = 0; i < ps.size() - 2; i++) {
			area += getTriangleArea(ps.get(0), ps.get(i + 1), ps.get(i + 2));
		}
		return area;
	}
	
	/**
	 * 计算三角形面积(海伦公式)
	 * @param 三角形三条边边长
	 * @return 面积
	 * */
	public static double getTriangleArea2(double a, double b, double c) {
		// p is the semi-perimeter; for sides 3, 4 and 5, p=6 and sqrt(6*3*2*1)=6.
		double p = (a + b + c) / 2;
		return Math.sqrt(p * (p - a) * (p - b) * (p - c));
	}
	
	/**
	 * 计算三角形面积
	 * @param Point 三角形三个顶点坐标
	 * @return 面积
	 * */
	public static Double getTriangleArea(Point p1, Point p2, Point p3) {
		double maxX = Math.max(p1.x, Math.max(p2.x, p3.x));
		double minX = Math.min(p1.x, Math.min(p2.x, p3.x));
		double maxY = Math.max(p1.y, Math.max(p2.y, p3.y));
		double minY = Math.min(p1.y, Math.min(p2.y, p3.y));
		// 矩形面积
		double area = (maxX - minX) * (maxY - minY);
		// 矩形减去三个直角三角形面积
		area -= Math.abs((p1.x - p2.x) * (p1.y - p2.y)) / 2;
		area -= Math.abs((p1.x - p3.x) * (p1.y - p3.y)) / 2;
		area -= Math.abs((p3.x - p2.x) * (p3.y - p2.y)) / 2;

		// 有顶点不在矩形角上时 再减去多余的矩形面积
		List<Point> ps = new ArrayList<Point>();
		double m1x = 0, m1y = 0, m2x = 0, m2y = 0;
		// For a vertex that is not on a box corner, m1 and m2 become two opposite box corners
		// chosen by which edges the vertex touches; later vertices overwrite them, and they are
		// used only when exactly one vertex is off-corner.
		if (!((p1.x == maxX || p1.x == minX) && (p1.y == maxY || p1.y == minY))) {
			ps.add(p1);
			if (p1.x == minX) {
				m1x = minX;
				m2x = maxX;
			} else {
				m1x = maxX;
				m2x = minX;
			}
			if (p1.y == minY) {
				m1y = maxY;
				m2y = minY;
			} else {
				m1y = minY;
				m2y = maxY;
			}
		}
		if (!((p2.x == maxX || p2.x == minX) && (p2.y == maxY || p2.y == minY))) {
			ps.add(p2);
			if (p2.x == minX) {
				m1x = minX;
				m2x = maxX;
			} else {
				m1x = maxX;
				m2x = minX;
			}
			if (p2.y == minY) {
				m1y = maxY;
				m2y = minY;
			} else {
				m1y = minY;
				m2y = maxY;
			}
		}

		if (!((p3.x == maxX || p3.x == minX) && (p3.y == maxY || p3.y == minY))) {
			ps.add(p3);
			if (p3.x == minX) {
				m1x = minX;
				m2x = maxX;
			} else {
				m1x = maxX;
				m2x = minX;
			}
			if (p3.y == minY) {
				m1y = maxY;
				m2y = minY;
			} else {
				m1y = minY;
				m2y = maxY;
			}
		}
		// For (0,0),(4,3),(1,2): 12-6-1-1.5=3.5, with m1=(4,0) and m2=(0,3); min(|(1-4)*(2-0)|,
		// |(1-0)*(2-3)|)=1, so the result is 2.5, matching the shoelace area.
		if (ps.size() == 1) {
			double x = ps.get(0).x;
			double y = ps.get(0).y;
			area -= Math.min(Math.abs((x - m1x) * (y - m1y)),Math.abs((x - m2x) * (y - m2y)));
		}
		return area;
	}
}
