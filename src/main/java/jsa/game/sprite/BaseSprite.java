/*
 * Holds one sprite's runtime data. This includes attributes, behaviors and buffs keyed by their
 * own ids, state flags in a BitSet indexed by SpriteState.getState(), the list of sprites in view,
 * position, bounding box and free-form keyed data. Attribute reads and updates go through the map
 * and call into Attribute. Collection getters return copies, except getStates and getPosition,
 * which return the live objects.
 */
package jsa.game.sprite;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jsa.game.scene.Position;
import jsa.game.vision.SpriteVision;
import jsa.id.RefundIdGenerator;
import com.jme3.bounding.BoundingBox;
import jsa.state.StateModel;

/**
 * 精灵实体封装类
 */
public abstract class BaseSprite extends StateModel implements ISprite {
    /**管理器中的引用id*/
    private int index = 0;
    /**视野管理器*/
    private SpriteVision vision;
	/**半径*/
	private float bodySize = 0;
	/**精灵位置*/
	private Position position = new Position();
	/**
	 * Bounding box. setBox replaces this reference with the caller's object instead of copying it.
	 */
	private BoundingBox box = new BoundingBox();
	/**精灵自增id生成器*/
	private RefundIdGenerator idGenerator = new RefundIdGenerator();
	/**属性容器*/
	private Map<Integer, Attribute> attributes = new ConcurrentHashMap<>();
	/**行为容器*/
	private Map<Integer, IBehavior> behaviors = new ConcurrentHashMap<>();
	/**增益容器*/
	private Map<Integer, IBuff> buffs = new ConcurrentHashMap<>();
	/**持有数据*/
	private Map<Integer, Object> other = new ConcurrentHashMap<>();
	/**精灵状态*/
	private BitSet states = new BitSet(32);
	/**
	 * Raw list of sprites in view. addUserInVision keeps duplicates out, and getUsersInVision
	 * hands out copies.
	 */
	private List users = new ArrayList<>();

	@Override
	public boolean containsState(SpriteState state) {
		return states.get(state.getState());
	}

	@Override
	public void addState(SpriteState state) {
		states.set(state.getState());
	}

	@Override
	public void removeState(SpriteState state) {
		states.clear(state.getState());
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public int getSpriteType(){
		return SpriteType.Role;
	}

	@Override
	public BitSet getStates() {
		// Returns the live BitSet, so a caller that sets bits on it changes this sprite's states
		// directly.
		return states;
	}

	@Override
	public Map<Integer, Attribute> getAttributes(){
		// This is a HashMap copy: adding or removing entries in it leaves the sprite's map
		// unchanged. The Attribute objects themselves are shared, so changing one changes the
		// sprite.
		return new HashMap<>(attributes);
	};

	@Override
	public Attribute getAttribute(int id){
		return attributes.get(id);
	};

	@Override
	public void addAttribute(Attribute attribute){
		// Keyed by the attribute's own id, so a second attribute with the same id replaces the
		// first.
		attributes.put(attribute.getId(), attribute);
	}

	@Override
	public Attribute removeAttribute(int id) {
		return attributes.remove(id);
	}

	@Override
	public void setAttributeValue(int id, int value){
		Attribute attribute = getAttribute(id);
		// The attribute must already have been added. For an unknown id, getAttribute returns null
		// and this line throws NullPointerException. getAttributeValue and updateAttributeValue
		// have the same precondition.
		attribute.setValue(value);
	}

	@Override
	public int getAttributeValue(int id){
		return getAttribute(id).getResultValue();
	}

	@Override
	public int updateAttributeValue(int id, int value, INumberOperate optFun){
		return updateAttributeValue(id, value ,OptType.Number, optFun);
	}

	@Override
	public int updateAttributeValue(int id, int value, OptType type, INumberOperate optFun) {
		Attribute attribute = getAttribute(id);
		return attribute.update(value, type, optFun);
	}

	@Override
	public void addBehavior(IBehavior behavior){
		// Keyed by behavior.getId(). IBehavior's default id is 0, so behaviors that don't override
		// it replace one another. Buffs behave the same way through getBuffId.
		behaviors.put(behavior.getId(), behavior);
	}
	@Override
	public IBehavior getBehavior(int id){
		return behaviors.get(id);
	}
	@Override
	public IBehavior removeBehavior(int id){
		return behaviors.remove(id);
	}
	@Override
	public List<IBehavior> getBehaviors(){
		return new ArrayList(behaviors.values());
	}

	@Override
	public void addBuff(IBuff buff) {
		buffs.put(buff.getBuffId(), buff);
	}

	public IBuff removeBuff(int id) {
		return buffs.remove(id);
	}

	public IBuff getBuff(int id){
		return buffs.get(id);
	}
	@Override
	public List<IBuff> getBuffs() {
		return new ArrayList<>(buffs.values());
	}

	/**
	 * 设置管理器引用id
	 * @param index Int
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public SpriteVision getVision() {
		return vision;
	}

	public void setVision(SpriteVision vision) {
		this.vision = vision;
	}

	@Override
	public float getBodySize() {
		return bodySize;
	}

	@Override
	public void setBodySize(float size) {
		bodySize = size;
	}

	@Override
	public void addUserInVision(ISprite user) {
		// contains compares with equals, so each sprite is listed at most once. The check is a
		// linear scan of the list.
		if(!users.contains(user))
			users.add(user);
	}

	@Override
	public boolean removeUserInVision(ISprite user) {
		return users.remove(user);
	}

	@Override
	public void clearUsersInVision() {
		users.clear();
	}

	@Override
	public <T extends ISprite> List<T> getUsersInVision() {
		// This copy is unchecked, so the caller's T is never verified against the stored sprites.
		return new ArrayList(users);
	}

	/**
	 * 获取自增id
	 * @return 自增id
	 */
	public int getIncrementId(){
		return idGenerator.getId();
	}

	@Override
	public Position getPosition() {
		return position;
	}

	@Override
	public void setPosition(Position position) {
		// Copies each coordinate and direction component into the existing Position. The object
		// returned by getPosition therefore stays the same, and the argument is not kept.
		this.position.setX(position.getX());
        this.position.setY(position.getY());
        this.position.setZ(position.getZ());
        this.position.getDirection().setX(position.getDirection().getX());
        this.position.getDirection().setY(position.getDirection().getY());
        this.position.getDirection().setZ(position.getDirection().getZ());
	}

	public BoundingBox getBox() {
		return box;
	}

	public void setBox(BoundingBox box) {
		this.box = box;
	}

	@Override
	public void addOtherData(int key, Object value) {
		// ConcurrentHashMap rejects null keys and values, so a null value throws
		// NullPointerException.
		other.put(key, value);
	}
	@Override
	public Object getOtherData(int key){
		return other.get(key);
	}
	@Override
	public Object removeOtherData(int key){
		return other.remove(key);
	}
	@Override
	public void clearOtherData(){
		other.clear();
	}
}
