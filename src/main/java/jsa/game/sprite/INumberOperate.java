package jsa.game.sprite;

/**
 * 数字为计算接口
 */
@FunctionalInterface
public interface INumberOperate {

	public static INumberOperate Add = (a, b, type) -> a + b;
	public static INumberOperate Sub = (a, b, type) -> a - b;
	public static INumberOperate Mul = (a, b, type) -> a * b;
	/**
	 * Div, Mod and Rem throw ArithmeticException when b is 0.
	 */
	public static INumberOperate Div = (a, b, type) -> a / b;
	public static INumberOperate Mod = (a, b, type) -> a % b;
	/**
	 * Matches Mod for int because division truncates toward zero: -7 and 2 give -1.
	 */
	public static INumberOperate Rem = (a, b, type) -> a - a/b * b;

	/**
	 * 计算
	 *
	 * @param attribute 属性值
	 * @param factor   计算因子
	 * @param optType   操作类型
	 * @return 计算结果
	 */
	int opt(int attribute, int factor, OptType optType);
}
