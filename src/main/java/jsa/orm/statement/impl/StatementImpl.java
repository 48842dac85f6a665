/*
 * Holds one SQL statement with its type, an optional auto-increment id, a value object and a
 * reflected field map, and turns named placeholders into JDBC `?` markers. Callers set the SQL
 * text and the value object first, then call parseSql with a name-to-Field map, then read the
 * rewritten SQL and the ParameterCollection. Parsing reads the text once, left to right. For each
 * placeholder it creates a parameter whose type and value come from the matching field of the
 * value object, and numbers it in the order the markers appear.
 */
package jsa.orm.statement.impl;

import java.lang.reflect.Field;
import java.util.Map;

import jsa.orm.config.GlobalManager;
import jsa.orm.dbtype.DbTypeFactory;
import jsa.orm.id.AutoIncrementId;
import jsa.orm.parameter.IParameter;
import jsa.orm.parameter.ParameterCollection;
import jsa.orm.parameter.ParameterFactory;
import jsa.orm.statement.IStatement;
import jsa.orm.statement.StatementType;

/**
 * sql 语句
 * 
 * 
 */
public class StatementImpl implements IStatement {

    /**
     * sql 语句
     */
    private StringBuffer sql;
    /**
     * 自增ID
     */
    private AutoIncrementId autoId = null;

    /**
     * sql 语句类型
     */
    private StatementType statementType = StatementType.Sql;
    
	/**
	 * 参数对象
	 */
	private Object valueObject = null;
	
	/**
	 * 对象的映射描述器
	 */
	private Map<String, Field> fields = null;
	
    /**
     * 预编译SQL参数集合
     */
    private ParameterCollection parameters = new ParameterCollection();
    
	/* （非 Javadoc）
	 * @see jsa.orm.statement.IStatement#setValueObject(java.lang.Object)
	 */
	@Override
	public void setValueObject(Object parameter) {
		this.valueObject = parameter;
	}
	/* （非 Javadoc）
	 * @see jsa.orm.statement.IStatement#getValueObject()
	 */
	@Override
	public Object getValueObject() {
		return valueObject;
	}
	
	/**
	 * 设置对应的字段属性
	 * @param fields 字段属性
	 */
	public void setFields(Map<String, Field> fields){
		this.fields = fields;
	}
	
	/**
	 * get the corresponding field attribute
	 * @return 字段属性
	 */
	public Map<String, Field> getFields(){
		return this.fields;
	}
    /* (non-Javadoc)
     * @see jsa.orm.statement.IStatement#getParameterCollection()
     */
    @Override
    public ParameterCollection getParameterCollection() {
        return parameters;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.statement.IStatement#getSql()
     */
    @Override
    public StringBuffer getSql() {
        return sql;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.statement.IStatement#getStatementType()
     */
    @Override
    public StatementType getStatementType() {
        return statementType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * jsa.orm.statement.IStatement#setStatementType(jsa.orm.statement
     * .StatementType)
     */
    @Override
    public void setStatementType(StatementType type) {
        this.statementType = type;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.statement.IStatement#setSql(java.lang.StringBuffer)
     */
    @Override
    public void setSql(StringBuffer sql) {
        this.sql = sql;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.statement.IStatement#setAutoId(jsa.orm.id.
     * AutoIncrementId)
     */
    @Override
    public void setAutoId(AutoIncrementId id) {
        this.autoId = id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.statement.IStatement#getAutoId()
     */
    @Override
    public AutoIncrementId getAutoId() {
        return this.autoId;
    }
    
    /**
     * 解析sql表达式
     * 
     * @param fields 对象的映射描述器
     */
    @Override
    public void parseSql(Map<String, Field> fields) {
    	// Without a value object nothing is rewritten: the SQL keeps its named placeholders and
    	// the parameter collection from any earlier parse is left in place.
    	if(this.valueObject == null){
    		return;
    	}
        // A fresh collection on each parse keeps parameters from an earlier parse from mixing into
        // this one.
        parameters = new ParameterCollection();
        char separate = GlobalManager.getSeparate();
        int index = 1;
        // setSql must have been called first; the text is taken as a snapshot because the sql
        // field is replaced by a new buffer on the next line.
        String source = getSql().toString();
    	sql = new StringBuffer();
        // start is the index just after the latest separator, or -1 outside a name; since it is at
        // least 1 once set, the test start > 0 means a name is open. copied is where the next
        // unwritten chunk of source begins.
        int start = -1, copied = 0;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if(c == separate){ //如果等于参数分割符
            	start = i + 1;
            	continue;
            }
            // A name ends at the first character that cannot be part of a Java identifier, or at
            // the end of the text, where the last character may itself still belong to the name.
            if (start > 0 && (!Character.isJavaIdentifierPart(c) || i == source.length() - 1)) {
            	String parameterName;
            	if (i == source.length() - 1 && Character.isJavaIdentifierPart(c)) {
            		parameterName = source.substring(start, i+1);
            	}else{
            		parameterName = source.substring(start, i);
            	}
            	// Tracing "a=:x and b=:y" with ':' as separator: x ends at the space, so "a=" and
            	// "?" are written; y ends the text, so " and b=" and "?" are written, giving "a=?
            	// and b=?".
            	sql.append(source.substring(copied, start-1)).append("?");
            	// copied points at the character that ended the name, so a terminator such as a
            	// space or ')' is written with the next chunk rather than lost.
            	copied = i;
            	start = -1;
            	
            	IParameter parameter = parameters.getParameter(parameterName);
            	if(parameter == null){
            		parameter = ParameterFactory.getParameter(ParameterFactory.SQLPARAMETER);
                    parameter.setName(parameterName);
                    parameters.addParameter(parameterName, parameter);
                    // Uses the fields argument, not the map stored by setFields.
                    Field field = fields.get(parameterName);
                    if(field != null){
                    	parameter.setDbType(DbTypeFactory.getDbType(field.getType()));
                    	try {
                    		field.setAccessible(true);
                    		// The value is read from the value object through the field, which is
                    		// made accessible first so that private fields can be read.
                    		parameter.setValue(field.get(valueObject));
                    	} catch (IllegalAccessException e) {
                    	}
                    }else{ //用于字段名作为参数    123或1.23表达式
                    	parameter.setType(java.sql.Types.OTHER);
                    }
            	}
            	// Indexes start at 1, matching JDBC parameter numbering.
            	parameter.setIndex(index++);
            }
        }
        // The tail is appended unless the text ended in a parameter name, where copied sits on
        // that name's last letter; for "(:x)" copied points at ')', which is not an identifier
        // character, so ")" is appended.
        if(copied < source.length() - 1 || !Character.isJavaIdentifierPart(source.charAt(copied))){
        	sql.append(source.substring(copied));
        }
    }
}
