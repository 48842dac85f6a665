// Stand-in for the Haxe Detour port's navigation.detour.QueryFilter, over recast4j's DefaultQueryFilter.
package navigation.detour;

import org.recast4j.detour.DefaultQueryFilter;

public class QueryFilter extends DefaultQueryFilter {
}
