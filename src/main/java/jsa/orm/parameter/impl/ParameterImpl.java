/*
 * Holds one named parameter's value and SQL type code, plus every placeholder position it fills.
 * It binds the value, or registers it as an out parameter, at each position through a type
 * handler.
 */
package jsa.orm.parameter.impl;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jsa.orm.dbtype.DbTypeFactory;
import jsa.orm.dbtype.IDbType;
import jsa.orm.parameter.IParameter;

public class ParameterImpl implements IParameter {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * Defaults to VARCHAR and is used only when no dbType is set.
	 */
	private int type = Types.VARCHAR;

	private IDbType dbType = null;
	
	private Object value = null;

	/**
	 * setIndex appends rather than replaces, so a parameter placed at positions 1 and 3 is bound
	 * at both; with no positions nothing is bound.
	 */
	private List<Integer> indexC = new ArrayList<Integer>(); 
	
	public ParameterImpl() {
	}
	
	public ParameterImpl(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public IDbType getDbType() {
		return dbType;
	}

	@Override
	public void setDbType(IDbType type) {
		dbType = type;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public Collection<Integer> getIndex() {
		return indexC;
	}

	@Override
	public void setIndex(int index) {
		indexC.add(index);
	}

	@Override
	public void prepareParameter(PreparedStatement pstmt) throws SQLException {
		for (int index : indexC) {
			// An explicit dbType takes precedence over looking up a handler for the type code in
			// DbTypeFactory.
			if(getDbType()!=null){
				getDbType().setParameter(pstmt, index, getValue());
			}else{
				DbTypeFactory.getDbType(getType()).setParameter(pstmt, index,
						getValue());
			}
		}
	}

	@Override
	public void registerOutParameter(CallableStatement cs, int type)
			throws SQLException {
		for (int index : indexC) {
			if(getDbType()!=null){
				getDbType().registerOutParameter(cs,index,type);
			}else{
				DbTypeFactory.getDbType(getType()).registerOutParameter(cs,index,type);
			}
		}
	}
}
