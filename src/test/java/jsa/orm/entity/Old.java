package jsa.orm.entity;

import jsa.ioc.annotation.AutoId;
import jsa.ioc.annotation.Default;
import jsa.ioc.annotation.Entity;
import jsa.ioc.annotation.Indexed;
import jsa.ioc.annotation.Length;

// table made by hand in the test with fewer columns
@Entity("orm_old")
public class Old {
	@AutoId
	public int id;
	/**
	 * Widens the hand-made varchar(5) to 30.
	 */
	@Length(30)
	@Indexed(value = "idx_name", unique = true)
	public String name;
	/**
	 * Fills the added column for existing rows.
	 */
	@Default("7")
	public int level;
}
