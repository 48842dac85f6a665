/*
 * Stores one table column's JDBC metadata in plain fields, each with a getter and a setter and no
 * checks. TableManager fills most of these from DatabaseMetaData.getColumns.
 */
package jsa.orm.tables.impl;

import jsa.orm.tables.IColumn;

/**
 * Instances are Serializable through IColumn, so all field values, the default value included,
 * take part in serialization.
 */
public class TableColumnImpl implements IColumn {

    /**
     * A fixed id keeps serialized instances readable as long as the class's fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 表目录
     **/

    private String TABLE_CAT = null;

    /**
     * 模式名称
     **/
    private String TABLE_SCHEM = null;

    /**
     * 表名
     **/
    private String TABLE_NAME = null;

    /**
     * 列名
     **/
    private String COLUMN_NAME = null;

    /**
     * 字段的数据类型
     **/
    private int DATA_TYPE = java.sql.Types.VARCHAR;

    /**
     * 类型名称
     **/
    private String TYPE_NAME = null;

    /**
     * 列字节大小
     **/

    private int COLUMN_SIZE = 0;

    /**
     * 获取是否允许为null，主键不为null
     **/
    private int NULLABLE = 1;
    
    /**
     * Holds whatever the driver returned for COLUMN_DEF, or null when the column has no default.
     */
    private Object defaultValue = null;

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#getCOLUMN_NAME()
     */
    @Override
    public String getCOLUMN_NAME() {
        // Null until set.
        return COLUMN_NAME;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#setCOLUMN_NAME(java.lang.String)
     */
    @Override
    public void setCOLUMN_NAME(String column_name) {
        this.COLUMN_NAME = column_name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#getCOLUMN_SIZE()
     */
    @Override
    public int getCOLUMN_SIZE() {
        // 0 until set; JDBC getInt also gives 0 when the driver reports no size.
        return COLUMN_SIZE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#setCOLUMN_SIZE(int)
     */
    @Override
    public void setCOLUMN_SIZE(int column_size) {
        this.COLUMN_SIZE = column_size;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#getDATA_TYPE()
     */
    @Override
    public int getDATA_TYPE() {
        // A java.sql.Types code, VARCHAR until a value is set.
        return DATA_TYPE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#setDATA_TYPE(int)
     */
    @Override
    public void setDATA_TYPE(int data_type) {
        // Any int is accepted; TableManager passes the driver's DATA_TYPE.
        this.DATA_TYPE = data_type;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#getNULLABLE()
     */
    @Override
    public int getNULLABLE() {
        // 1 until set; with JDBC codes 0 means no nulls, 1 nullable and 2 unknown.
        return NULLABLE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#setNULLABLE(int)
     */
    @Override
    public void setNULLABLE(int nullable) {
        // TableManager passes the raw JDBC code, so 2 can be stored here as well as 0 and 1.
        NULLABLE = nullable;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#getTABLE_CAT()
     */
    @Override
    public String getTABLE_CAT() {
        // Null until set; some drivers report no catalog, so it can stay null.
        return TABLE_CAT;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#setTABLE_CAT(java.lang.String)
     */
    @Override
    public void setTABLE_CAT(String table_cat) {
        TABLE_CAT = table_cat;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#getTABLE_NAME()
     */
    @Override
    public String getTABLE_NAME() {
        return TABLE_NAME;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#setTABLE_NAME(java.lang.String)
     */
    @Override
    public void setTABLE_NAME(String table_name) {
        TABLE_NAME = table_name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#getTABLE_SCHEM()
     */
    @Override
    public String getTABLE_SCHEM() {
        // Stays null for columns built by TableManager, which never sets it.
        return TABLE_SCHEM;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#setTABLE_SCHEM(java.lang.String)
     */
    @Override
    public void setTABLE_SCHEM(String table_schem) {
        TABLE_SCHEM = table_schem;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#getTYPE_NAME()
     */
    @Override
    public String getTYPE_NAME() {
        // Stays null for columns built by TableManager, which never sets it.
        return TYPE_NAME;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jsa.orm.tables.IColumn#setTYPE_NAME(java.lang.String)
     */
    @Override
    public void setTYPE_NAME(String type_name) {
        this.TYPE_NAME = type_name;
    }

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		// Stored as given with no type check.
		this.defaultValue = defaultValue;
	}

}
