// Stand-in for the Haxe Detour port's navigation.evelyn.Wrapper_Int (an int out-parameter).
package navigation.evelyn;

public class Wrapper_Int {
	public int value;
}
