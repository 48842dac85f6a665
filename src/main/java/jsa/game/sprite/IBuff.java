package jsa.game.sprite;

import java.util.Optional;

/**
 * 精灵buff
 */
@FunctionalInterface
public interface IBuff {

	/**获取增益id*/
	default int getBuffId(){ return 0;}
	/**启动增益*/
	void enter(Optional obj);
	/**结束或取消*/
	default void exit(Optional obj){}
	/**
	 * 执行得到的结果
	 * @return 增益结果
	 */
	default Optional getResult(){ return Optional.empty();}
}
