// Stand-in for the Haxe Detour port's navigation.detour.StraightPathOptions.
package navigation.detour;

public class StraightPathOptions {
	public static final int DT_STRAIGHTPATH_AREA_CROSSINGS = org.recast4j.detour.NavMeshQuery.DT_STRAIGHTPATH_AREA_CROSSINGS;
}
