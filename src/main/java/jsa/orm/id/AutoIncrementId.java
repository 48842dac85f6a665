/*
 * Carries an id field's name and the generated key the executor stores after an update.
 */
package jsa.orm.id;

public class AutoIncrementId {
	private String IdName;
	private int value;

	public AutoIncrementId() {
	}

	public String getIdName() {
		return IdName;
	}

	public void setIdName(String idName) {
		IdName = idName;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
