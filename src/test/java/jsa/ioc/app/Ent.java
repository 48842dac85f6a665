/*
 * Entity mapped to table ents; its two fields form the field map.
 */
package jsa.ioc.app;

import jsa.ioc.annotation.Entity;

@Entity("ents")
public class Ent {
	int id;
	String name;
}
