/*
 * Runs navigation-mesh queries against one `NavMesh` through a single `NavMeshQuery` built in the
 * constructor and reused by every call. `isBlock` looks for the nearest polygon inside a small box
 * and, when one is found, moves the caller's point onto it. `findPath` snaps both endpoints the
 * same way with a larger box, builds a polygon corridor, turns it into straight-path corner
 * points, and unpacks the flat x,y,z array into vectors. Each failure returns an empty list rather
 * than null.
 */
package jsa.game.navmesh;

import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

import com.jme3.math.Vector3f;

import navigation.Array3_Float;
import navigation.detour.NavMesh;
import navigation.detour.NavMeshQuery;
import navigation.detour.QueryFilter;
import navigation.detour.Status;
import navigation.detour.StraightPathOptions;
import navigation.evelyn.Wrapper_Int;

/**
 * 寻路查询器
 *
 */
public class PathQuery {

	private NavMesh navMesh=null;
	private NavMeshQuery query=null;
	
    /**
     * Search-box extents around a point: 20 on each axis when snapping path endpoints, and the
     * tighter 5 for the block check.
     */
    private static final Array3_Float extents = new Array3_Float(20,20,20);
    private static final Array3_Float blockExtents = new Array3_Float(5,5,5);
	
	public PathQuery(NavMesh navMesh){
		this.navMesh=navMesh;
		query = new NavMeshQuery(navMesh, 256);
	}
	
	public boolean isBlock(Vector3f point,Array3_Float blockExtents){
        QueryFilter filter = new QueryFilter();
        Array3_Float pos = new Array3_Float(point.x, point.y, point.z);
        // The NaN values are placeholders that the nearest-polygon search fills in.
        Array3_Float nearestStartPos = new Array3_Float(Double.NaN, Double.NaN, Double.NaN);
        Wrapper_Int nearestStartPolyRef = new Wrapper_Int();
        query.findNearestPoly(pos, blockExtents, filter, nearestStartPolyRef, nearestStartPos);     
        // A polygon reference of 0 means nothing was found inside the box; in that case the point
        // is left untouched, otherwise it is overwritten in place.
        if(nearestStartPolyRef.value==0){
        	//无数据
        	return true;
        }
        //更新点
    	point.x=(float) nearestStartPos.x;
    	point.y=(float) nearestStartPos.y;
    	point.z=(float) nearestStartPos.z;
    	return false;
	}
	
	public boolean isBlock(Vector3f point){
		return isBlock(point, blockExtents);
	}
	
	
	public boolean isBlock2(Vector3f point) {
		// Unlike `isBlock`, this never moves the point; it reports blocked whenever the mesh does
		// not say the point is near ground within 20.0.
		return !navMesh.nearToGround(new double[] { point.x, point.y, point.z },
				20.0);
	}

	public boolean mapToGround(Vector3f point) {
		double pos[] = new double[] { point.x, point.y, point.z };
		// The point is overwritten only when projection succeeds.
		boolean isOk = navMesh.projectToGround(pos);
		if (isOk) {
			point.x = (float) pos[0];
			point.y = (float) pos[1];
			point.z = (float) pos[2];
		}
		return isOk;
	}
	
	
	/**
	 * 寻路
	 * @param start 起点
	 * @param end	终点
	 * @return nodes 寻路路径
	 * */
	public List<Vector3f> findPath(Vector3f start,Vector3f end) {
		List<Vector3f> paths=new ArrayList<>();
        Status status;
        QueryFilter filter = new QueryFilter();

        Array3_Float startPos = new Array3_Float(start.x, start.y, start.z);
        Array3_Float nearestStartPos = new Array3_Float(Double.NaN, Double.NaN, Double.NaN);
        Wrapper_Int nearestStartPolyRef = new Wrapper_Int();
        query.findNearestPoly(startPos, extents, filter, nearestStartPolyRef, nearestStartPos);
        // An empty list here means the start has no nearby polygon; the end check below works the
        // same way, so callers cannot tell which endpoint failed.
        if(nearestStartPolyRef.value==0){
        	return paths;
        }

        Array3_Float endPos = new Array3_Float(end.x, end.y, end.z);
        Array3_Float nearestEndPos = new Array3_Float(Double.NaN, Double.NaN, Double.NaN);
        Wrapper_Int nearestEndPolyRef = new Wrapper_Int();
        query.findNearestPoly(endPos, extents, filter, nearestEndPolyRef, nearestEndPos);
        if(nearestEndPolyRef.value==0){
        	return paths;
        }

        Array path = new Array();
        // The corridor search takes the unsnapped start and end positions, while the straight-path
        // step below takes the snapped ones.
        status = query.findPath(haxe.lang.Runtime.toInt(nearestStartPolyRef.value), haxe.lang.Runtime.toInt(nearestEndPolyRef.value), startPos, endPos, filter, path);

        // Any status other than Success leaves the list empty.
        if (status == Status.Success) {
            Array straightPath = new Array(new Object[0]);
            Array straightPathFlags = new Array(new Object[0]);
            Array straightPathRef = new Array(new Object[0]);
            Status stat;

            // Area-crossing mode adds a corner wherever the path crosses into a polygon of a
            // different area type.
            stat = query.findStraightPath(nearestStartPos, nearestEndPos, path, straightPath, straightPathFlags, straightPathRef, StraightPathOptions.DT_STRAIGHTPATH_AREA_CROSSINGS);
            if (stat == Status.Success) {
                // 每个路径点占3个连续元素(x,y,z)
                for (int pointIndex=0; pointIndex < straightPath.length/3; ++pointIndex) {
                	Vector3f p=new Vector3f();
                	// For example, point 2 reads elements 6, 7 and 8.
                	int base=pointIndex*3;
                	p.x=(float) haxe.lang.Runtime.toDouble(straightPath.__get(base));
        	        p.y=(float) haxe.lang.Runtime.toDouble(straightPath.__get(base+1));
        	        p.z=(float) haxe.lang.Runtime.toDouble(straightPath.__get(base+2));
        	        paths.add(p);
                }
            }
        }
        return paths;
	}
	
}
