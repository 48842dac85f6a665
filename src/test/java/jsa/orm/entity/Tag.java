package jsa.orm.entity;

import jsa.ioc.annotation.Entity;

// no @AutoId: its table has no primary key
@Entity("orm_tag")
public class Tag {
	/**
	 * Rows are found by value only, as getOneByValue does.
	 */
	public String name;
}
