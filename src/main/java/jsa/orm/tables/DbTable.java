/*
 * A mutable holder for one table's metadata: catalog, name, primary-key and index names, and
 * columns keyed by name. Column lookup ignores case, so getColumn("ID") finds a column added as
 * id.
 */
package jsa.orm.tables;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * 表信息：目录、表名、主键、索引和字段
 */
public class DbTable {

    private String tableCat = null;

    private String tableName = null;

    /**
     * 主键字段名
     */
    private Vector<String> key = new Vector<String>();

    /**
     * 索引名
     */
    private Vector<String> index = new Vector<String>();

    /**
     * 字段，按列名存放(MySQL列名不区分大小写)
     */
    private Map<String, IColumn> columns = new TreeMap<String, IColumn>(String.CASE_INSENSITIVE_ORDER);

    public void setTableCat(String tableCat) {
        this.tableCat = tableCat;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Keeps the caller's vector itself, so later changes to that vector show up here.
     */
    public void setKey(Vector<String> key) {
        this.key = key;
    }

    public Vector<String> getIndex() {
        return index;
    }

    public void setIndex(Vector<String> index) {
        this.index = index;
    }

    public void addColumn(IColumn column) {
        // A later column whose name differs only in case replaces the earlier one.
        columns.put(column.getCOLUMN_NAME(), column);
    }

    public IColumn getColumn(String name) {
        return columns.get(name);
    }

}
