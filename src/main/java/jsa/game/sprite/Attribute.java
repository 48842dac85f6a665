/*
 * Stores one numeric attribute as a base value plus three modifiers: its own percent, an added
 * percent and an added flat value. It merges them into one final integer. update sends a change to
 * one part according to OptType and returns the recomputed result.
 */
package jsa.game.sprite;

import com.jme3.math.Vector3f;

/**
 * 精灵属性表
 */
public class Attribute {

	//属性id
	private int id;
	//原始值
	private int value = 0;
	//百分比数值
	private int percent = 0;
	//附加的百分比数值
	private int percentAdded = 0;
	//附加的数值
	private int valueAdded = 0;
	public Attribute(int id){
		this.id = id;
	}

	public Attribute(int id,int value){
		this.id = id;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int update(int value, INumberOperate optFun){
		return update(value, OptType.Number, optFun);
	}

	/**
	 * Percent, and any type not matched above, falls through to the last branch and changes
	 * percent. optFun receives that part's current value and the given value.
	 */
	public int update(int value, OptType type, INumberOperate optFun) {
		if (type == OptType.Number){
			this.value = optFun.opt(this.value, value, type);
		}
		else if(type == OptType.AdditionalNumber){
			valueAdded = optFun.opt(valueAdded, value, type);
		}
		else if(type == OptType.AdditionalPercent){
			percentAdded = optFun.opt(percentAdded, value, type);
		}
		else
			percent = optFun.opt(percent, value, type);
		return getResultValue();
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getOriginalResultValue() {
		// This is the base value with only its own percent applied; percentAdded and valueAdded
		// are left out.
		return value + (int)(1f * value * percent / 100);
	}

	/**
	 * 计算所有的属性加成之后的结果
	 * @return 结果值
	 */
	public int getResultValue() {
		// Both percents are added before scaling, and the cast truncates toward zero. For example,
		// value 15, percent 10, percentAdded 0 and valueAdded 2 give 15 + (int)1.5 + 2 = 18.
		return value + (int)(1f * value * (percent + percentAdded) / 100) + valueAdded;
	}
	public static void main(String[] args){
		Attribute a = new Attribute(0);
		a.value = 777772712 ;
		a.percent = 10;
		System.out.println(a.getResultValue());
		Vector3f s = new Vector3f(5536.1084f, 7428.354f, 238.74847f);
		Vector3f e = new Vector3f(5372.8247f, 7364.012f, 238.70999f);
		System.out.println(s.distance(e));
	}
}
