package jsa.orm.vo;

import jsa.ioc.annotation.AutoId;

/**
 * 
 * persistent class of ORM
 * 
 * ORM 的持久化对象
 * 
 * 
 */
public class JsaVo{
	/**
	 * A new instance holds 0 until the id is set.
	 */
	@AutoId
	private int id;
	
	
    /**
     * get the ID
     * 
     * 获取id
     * 
     * @return id
     */
	public int getId() {
		return id;
	}

    /**
     * set the id
     * 
     * @param id new id
     */
	public void setId(int id) {
		this.id = id;
	}

}
