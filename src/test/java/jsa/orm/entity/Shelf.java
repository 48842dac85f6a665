package jsa.orm.entity;

import jsa.ioc.annotation.AutoId;
import jsa.ioc.annotation.Default;
import jsa.ioc.annotation.Entity;
import jsa.ioc.annotation.Length;

// table made by ensureIndexes, then altered by the next ensureIndexes
@Entity("orm_shelf")
public class Shelf {
	@AutoId
	@Length(11)
	public int id;
	public String name;
	@Default("1")
	public Integer copies;
	@Length(11)
	@Default("3")
	public Integer capacity;
}
