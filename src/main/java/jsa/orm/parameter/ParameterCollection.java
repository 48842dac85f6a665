/*
 * Stores parameters by name in a map and keeps the names in first-insertion order, so index lookup
 * follows insertion and name lookup uses the map.
 */
package jsa.orm.parameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParameterCollection {

	private List<String> keys = new ArrayList<String>();
	private Map<String, IParameter> values = new HashMap<String, IParameter>();

	public IParameter getParameter(int index) {
		return values.get(keys.get(index));
	}

	public IParameter getParameter(String name) {
		return values.get(name);
	}

	public IParameter addParameter(String name, IParameter param) {
		// The parameter is renamed to match the key it is stored under.
		if (name.compareTo(param.getName()) != 0) {
			param.setName(name);
		}
		add(name, param);
		return param;
	}

	public IParameter addParameter(IParameter param) {
		add(param.getName(), param);
		return param;
	}

	/**
	 * Re-adding a name replaces the parameter but keeps its position; adding a, b, then a again
	 * leaves size 2 with the new a at index 0.
	 */
	public IParameter add(String name, IParameter value) {
		if (!values.containsKey(name))
			keys.add(name);
		values.put(name, value);
		return value;
	}

	public int size() {
		return keys.size();
	}

	/**
	 * This comes from the HashMap, so it has no insertion order.
	 */
	public Set<String> keySet() {
		return values.keySet();
	}
	
	public Collection<IParameter> values(){
		return values.values();
	}

	public boolean containsKey(Object key) {
		return values.containsKey(key.toString());
	}

	public void clear() {
		keys.clear();
		values.clear();
	}
}
