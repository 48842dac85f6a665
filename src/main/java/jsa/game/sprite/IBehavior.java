package jsa.game.sprite;

import java.util.Optional;

/**
 * 精灵行为
 */
@FunctionalInterface
public interface IBehavior {
	/**获取行为id*/
	default int getId(){ return 0;}
	/**
	 *执行行为
	 * @param obj 参数
	 * @return 行为结果
	 */
	Optional doIt(Optional obj);
	/**退出或结束行为*/
	default void exit(Optional obj){}
	/**
	 *执行得到的结果
	 * @return 行为结果
	 */
	default Optional getResult(){ return Optional.empty();}
	/**是否中断*/
	default boolean isBreak(){ return false;}
}
