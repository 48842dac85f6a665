package jsa.orm.tables;

import java.io.Serializable;

/**
 * 表字段接口
 * 
 *
 */
public interface IColumn extends Serializable {

    /**
     * 获取列名
     *
     * @return 列名
     */
    public String getCOLUMN_NAME();

    /**
     * 设置列名
     *
     * @param column_name
     */

    public void setCOLUMN_NAME(String column_name);
    /**
     * 获取列大小
     *
     * @return 列大小
     */
    public int getCOLUMN_SIZE();

    /**
     * 设置列大小
     *
     * @param column_size
     */
    public void setCOLUMN_SIZE(int column_size);

    /**
     * 获取字段的数据类型
     * @return 数据类型
     */
    public int getDATA_TYPE();
    
    /**
     * 设置字段的数据类型
     * @param data_type
     */
    public void setDATA_TYPE(int data_type);
    
    /**
     * 获取是否允许为null，主键不为null
     * @return 允许为null为1，不允许为null为0
     */
    public int getNULLABLE();
     
    /**
     * 设置是否允许为null，0代表非null，1代表允许为null
     * @param nullable 允许为null为1，不允许为null为0
     */
    public void setNULLABLE(int nullable) ;
    /**
     * 获取目录名称
     * @return 目录名称
     */
    public String getTABLE_CAT() ;

    /**
     * 设置目录名称
     * @param table_cat 目录名称
     */
    public void setTABLE_CAT(String table_cat);

    /**
     * 获取表名
     * @return 表名
     */
    public String getTABLE_NAME();

    /**
     * 设置表名
     * @param table_name 表名
     */
    public void setTABLE_NAME(String table_name) ;
    /**
     * 获取模式名称
     * @return 模式名称
     */
    public String getTABLE_SCHEM();

    /**
     * 设置模式名称
     * @param table_schem 模式名称
     */
    public void setTABLE_SCHEM(String table_schem) ;
    
    /**
     * 获取类型名称
     * @return 类型名称
     */
    public String getTYPE_NAME();

    /**
     * 设置类型名称
     * @param type_name 类型名称
     */
    public void setTYPE_NAME(String type_name);
    
    /**
     * set default value
     */
    public void setDefaultValue(Object defaultValue);
    
    /**
     * get default value
     * @return default value 
     */
    public Object getDefaultValue();
}
