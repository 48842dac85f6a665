/*
 * Loads a navigation mesh from a binary file when constructed and hands out `PathQuery` objects
 * over it. `main` is a manual check: it converts server coordinates into the mesh's frame, tests
 * one point for blocking, then runs the same path search ten times and prints the change in free
 * memory and the path length for each run.
 */
package jsa.game.navmesh;

import haxe.io.Bytes;

import java.util.List;

import com.jme3.math.Vector3f;

import navigation.detour.NavMesh;
import navigation.evelyn.CBytesInput;

import sys.io.File;

public class SearchPath {
	
	private NavMesh navMesh =new NavMesh();

	/**
	 * 初始化,解析.bin二进制文件路径
	 * @param path
	 */
	public SearchPath(String path) {
		Bytes bytes = File.getBytes(path);
		CBytesInput bytesInput = new CBytesInput(bytes, null, null);
		navMesh.init(bytesInput, 0);
	}

	public PathQuery getQuery() {
		// Each call builds a new `PathQuery` with its own query object over the shared mesh, so
		// calling this once per search repeats that setup.
		return new PathQuery(navMesh);
	}
	
	public static void main(String[] args) throws Exception{
		SearchPath searchPath=new SearchPath("E:\\x-game\\repos\\Excel\\scene\\66000013.bin");
		//(x,z,y)
		Vector3f end = new Vector3f(1717.719f, 1911.694f, 754.9f);
		//(x,z,y)
		Vector3f start = new Vector3f(1717.719f, 1911.694f, 754.9f);
		
		float offsetY=2122.594f;
		float offsetX=2592.5193f;
		//Server->Client 切换坐标系
		Vector3f _start = start.clone();
		// Swaps server (x,z,y) into client axes: with offsetX=2592.5193, x=1717.719 becomes
		// -(1717.719-2592.5193)=874.8003, and y takes the old z.
		_start.x = -(start.x-offsetX);
		_start.y = start.z;
		_start.z = -(start.y-offsetY);
		Vector3f _end = end.clone();
		_end.x = -(end.x -offsetX);
		_end.y = end.z;
		_end.z = -(end.y-offsetY);
		// `isBlock` can overwrite `_start` with the snapped position.
		System.out.println(searchPath.getQuery().isBlock(_start));
		
		end = new Vector3f(-877.6836f, 2011.8422f, 2205.950f);
		start = new Vector3f(-758.1383f, 1994.4302f, 2244.778f);
		
		end = new Vector3f( -240.2307f, 1969.2568f,1993.6475f);
		start = new Vector3f(-771.496f,1995.7396f,2232.7842f);
		PathQuery query=searchPath.getQuery();
		Thread.sleep(10000);
		for(int i=0;i<10;i++){
			// The drop in free memory only approximates what `findPath` allocates, and a garbage
			// collection between the two reads can make it negative.
			long freeBefore = Runtime.getRuntime().freeMemory();
			List<Vector3f> paths = query.findPath(start, end);
			
			long used = freeBefore - Runtime.getRuntime().freeMemory();
			System.out.println("m:"+ used+",path:"+paths.size());
			Thread.sleep(1000);
		}
	}
}
