package jsa.orm.statement;

import java.lang.reflect.Field;
import java.util.Map;

import jsa.orm.id.AutoIncrementId;
import jsa.orm.parameter.ParameterCollection;

/**
 * 
 * sql statement 
 *
 */
public interface IStatement {
	/**
	 * @param sql  instructions
	 */
    void setSql(StringBuffer sql);

    /**
     * get sql instruction
     * 
     * @return instructions
     */
    StringBuffer getSql();
    
    /**
     * set the type of statement
     * @param type statement类型
     */
    void setStatementType(StatementType type);
    /**
     * get the type of statement
     * @return the  statement type
     */
    StatementType getStatementType();
    /**
     * set the collection of auto-increment ID
     * @param id 自增ID集合
     */
    void setAutoId(AutoIncrementId id);
    
    /**
     * get the auto-increment ID
     * @return 自增ID
     */
    AutoIncrementId getAutoId();
    
    /**
     * 设置对应的字段属性
     * @param fields 字段属性
     */
    void setFields(Map<String, Field> fields);
    
    /**
     * get the corresponding field attribute
     * @return 字段属性
     */
    Map<String, Field> getFields();
    
	/**
	 * 设置被操作的对象，如对逻辑表的操作：表名、字段、字段的值、字段对应的类型 等
	 * 
	 * @param parameter 参数对象
	 */
	void setValueObject(Object parameter);
	
	/**
	 * get the object
	 * @return 对象
	 */
	Object getValueObject();
	/**
	 * parsing sql expressions
	 * 解析sql表达式
	 * @param fields object's map descriptor
	 * @param fields 对象的映射描述器
	 */
	void parseSql(Map<String, Field> fields);
	
	/**
	 * get the parameter set
	 * @return parameter collection
	 * @return 参数集
	 */
	ParameterCollection getParameterCollection();
}
