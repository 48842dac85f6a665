/*
 * Entity for orm_item: an auto id, an indexed name, value columns of several types, data kept in a
 * binary column, and note not stored.
 */
package jsa.orm.entity;

import java.sql.Timestamp;
import java.util.Date;

import jsa.ioc.annotation.AutoId;
import jsa.ioc.annotation.Entity;
import jsa.ioc.annotation.Indexed;
import jsa.ioc.annotation.NotSaved;

@Entity("orm_item")
public class Item {
	@AutoId
	public int id;
	@Indexed
	public String name;
	public long score;
	public double rate;
	public boolean active;
	public Date day;
	public Timestamp at;
	public Object data;
	@NotSaved
	public String note;
}
