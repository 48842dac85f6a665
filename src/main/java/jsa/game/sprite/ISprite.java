package jsa.game.sprite;

import java.util.BitSet;
import java.util.List;
import java.util.Map;

import jsa.event.Event;
import jsa.game.scene.Position;
import jsa.game.scene.Scene;
import jsa.game.vision.SpriteVision;
import com.jme3.bounding.BoundingBox;

/**
 * 精灵接口
 */
public interface ISprite {

    /**
     * 获取管理器引用id
     *
     * @return index Int
     */
    int getIndex();

    /**
     * 设置管理器引用id
     *
     * @param index int
     */
    void setIndex(int index);

    /**
     * 获取精灵类型
     *
     * @return 精灵类型
     */
    int getSpriteType();

    /**
     * 获取状态bit
     *
     * @return 结果
     */
    BitSet getStates();

    /**
     * 精灵状态判断
     *
     * @param state 精灵状态
     * @return 结果
     */
    boolean containsState(SpriteState state);

    /**
     * 精灵增加状态
     *
     * @param state 精灵状态
     */
    void addState(SpriteState state);

    /**
     * 精灵移除状态
     *
     * @param state 精灵状态
     */
    void removeState(SpriteState state);

    /**
     * 改变精灵状态
     *
     * @param event 事件对象
     */
    void changeState(Event event);

    /**
     * 获取当前属性对象的哈希容器
     *
     * @return 属性和属性值对象的哈希对象
     */
    Map<Integer, Attribute> getAttributes();

    /**
     * 根据id获取属性
     *
     * @param id 属性id
     * @return 属性值
     */
    Attribute getAttribute(int id);

    /**
     * 增加属性
     *
     * @param attribute 属性表
     */
    void addAttribute(Attribute attribute);

    /**
     * 移除属性
     *
     * @param id 属性id
     * @return 属性表
     */
    Attribute removeAttribute(int id);

    /**
     * 根据属性id设置属性值
     *
     * @param id 属性id
     * @param value 属性值
     */
    void setAttributeValue(int id, int value);

    /**
     * 根据属性id获取属性值
     *
     * @param id 属性id
     * @return 属性值
     */
    int getAttributeValue(int id);

    /**
     * 按照计算类型，返回计算结果
     *
     * @param id 属性id
     * @param value 属性值
     * @param optFun 数字计算类型
     * @return 属性值
     */
    int updateAttributeValue(int id, int value, INumberOperate optFun);

    /**
     * 按照计算类型，返回计算结果
     *
     * @param id 属性id
     * @param value 属性值
     * @param type 增减类型
     * @param optFun 数字计算类型
     * @return 属性值
     */
    int updateAttributeValue(int id, int value, OptType type, INumberOperate optFun);

    /**
     * 精灵增加行为
     *
     * @param behavior 行为结果
     */
    void addBehavior(IBehavior behavior);

    /**
     * 当前精灵移除行为
     *
     * @param id 行为id
     */
    IBehavior removeBehavior(int id);

    /**
     * 获取当前精灵行为
     *
     * @param id 行为id
     * @return 当前精灵行为
     */
    IBehavior getBehavior(int id);

    /**
     * 获取当前精灵全部行为
     *
     * @return 当前精灵全部行为
     */
    List<IBehavior> getBehaviors();

    /**
     * 精灵增加增益
     *
     * @param buff 增益结果
     */
    void addBuff(IBuff buff);

    /**
     * 从当前精灵移除增益
     *
     * @param id 增益id
     */
    IBuff removeBuff(int id);

    /**
     * 获取当前精灵的增益
     *
     * @param id 增益id
     * @return 增益
     */
    IBuff getBuff(int id);

    /**
     * 获取当前精灵全部增益
     *
     * @return 当前精灵全部增益
     */
    List<IBuff> getBuffs();

    /**
     * 获取当前地图
     *
     * @return 地图对象
     */
    Scene getScene();

    /**
     * 设置当前地图
     *
     * @param scene 地图对象
     */
    void setScene(Scene scene);

    /**
     * 获取精灵视野组件
     * @return 视野实例
     */
    SpriteVision getVision();

    /**
     * 获取精灵位置信息
     * @return 移动位置
     */
    Position getPosition();

    /**
     * 设置精灵位置信息
     * @param position 移动位置
     */
    void setPosition(Position position);

    /**
     * 获取精灵方形包围盒
     * @return 方形包围盒
     */
    BoundingBox getBox();

    /**
     * 设置精灵方形包围盒
     * @param box 方形包围盒
     */
    void setBox(BoundingBox box);

    /**
     * 获取半径
     * @return 实际半径
     */
    float getBodySize();

    /**
     * 设置精灵半径
     * @param size 精灵半径
     */
    void setBodySize(float size);

    /**
     * 增加可见精灵
     * @param user 可视精灵
     */
    void addUserInVision(ISprite user);

    /**
     * 移除可视精灵
     * @param user 可视精灵
     */
    boolean removeUserInVision(ISprite user);

    /**
     * 清空视野中可视精灵
     */
    void clearUsersInVision();

    /**
     * 获取视野中全部可视精灵
     * @param <T> 继承精灵接口的对象
     * @return 返回获取到的可视精灵集合
     */
    <T extends ISprite> List<T> getUsersInVision();

    /**
     * 精灵自增id
     * @return 精灵自增id
     */
    int getIncrementId();

    /**
     * 精灵逻迅更新函数
     * @param currMs 当前时间
     */
    void update(int currMs);

    /**
     * Stores any object under an int key, replacing an earlier value for that key. In BaseSprite
     * the store is a ConcurrentHashMap, so a null value throws NullPointerException.
     */
    void addOtherData(int key, Object value);
    /**
     * Values are untyped, so callers must cast on read. BaseSprite returns null when the key is
     * absent.
     */
    Object getOtherData(int key);
    /**
     * BaseSprite returns the removed value, or null if the key was absent.
     */
    Object removeOtherData(int key);
    /**
     * Removes every entry held through addOtherData.
     */
    void clearOtherData();
}
