// Stand-in for the Haxe Detour port's navigation.detour.Status.
package navigation.detour;

public enum Status {
	Success, Failure;

	static Status of(org.recast4j.detour.Status status) {
		return status.isSuccess() ? Success : Failure;
	}
}
