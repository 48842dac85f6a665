/*
 * Reads table metadata through JDBC DatabaseMetaData and caches it in a static map under a
 * caller-chosen id. initTable opens one connection from the DataSource and lists every object of
 * type TABLE. For each table it gathers primary key column names, index names and column details
 * into a DbTable, keyed by table name. getTables later returns the cached map for an id, so it
 * returns results only after initTable has run for that id.
 */
package jsa.orm.tables;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.sql.DataSource;

import jsa.orm.tables.impl.TableColumnImpl;

/**
 * Records information about tables
 * 
 * 记录表格的相关信息
 */
public class TableManager {
    /**
     * Maps an id to a map from table name to its DbTable.
     */
    private static Map<String, Map<String, DbTable>> tables = new HashMap<String, Map<String, DbTable>>();

    /**
     * Initialize table information
     * 
     * 初始化表格信息
     * 
     * @param id id
     * @param ds 连接池
     */
    public static void initTable(String id, DataSource ds) {
        Connection conn = null;
        DatabaseMetaData dmd;
        Map<String, DbTable> tableList;
        try {
            tableList = new HashMap<String, DbTable>();
            conn = ds.getConnection();
            dmd = conn.getMetaData();

            // Null catalog and schema patterns do not narrow the search, and "%" matches every
            // table name.
            ResultSet rs = dmd.getTables(null, null, "%", new String[] { "TABLE" });
            while (rs.next()) {
                DbTable table = new DbTable();
                String table_cat = rs.getString("TABLE_CAT");
                String tableName = rs.getString("TABLE_NAME");
                String type = rs.getString("TABLE_TYPE");
                table.setTableCat(table_cat);
                table.setTableName(tableName);
                
                if (type != null && type.equalsIgnoreCase("TABLE")) {
                	/*************************获取主键   start****************************/
                   Vector<String> pk = new Vector<String>();
                   // JDBC returns one row per key column, so a composite key adds several names to
                   // pk.
                   ResultSet keyRs =  dmd.getPrimaryKeys(table_cat,null, tableName);  
                   while (keyRs.next()) {
                     pk.add(keyRs.getString("COLUMN_NAME"));
                   }
                   table.setKey(pk);
                   keyRs.close();
                   /**************************获取主键   end*****************************/

                   /**************************获取索引  start***************************/
                   Vector<String> index = new Vector<String>();
                   // unique=false lists all indexes, not only unique ones. JDBC returns one row
                   // per index column, so a multi-column index name is added once for each of its
                   // columns.
                   ResultSet indexRs = dmd.getIndexInfo(table_cat, null, tableName,false,false);
                   while(indexRs.next()){
                	   index.add(indexRs.getString("INDEX_NAME"));
                   }
                   table.setIndex(index);
                   indexRs.close();
                   /**************************获取索引  end****************************/
                }
                

                // 表名作为模式时 _ 是通配符, 转义后只取本库本表的列
                ResultSet columnRs = dmd.getColumns(table_cat, null, tableName.replace("_", dmd.getSearchStringEscape() + "_"), "%");
                while (columnRs.next()) {
                    // Only catalog, table, name, size, type, nullability and default are filled;
                    // schema and type name keep the column's defaults.
                    IColumn column = new TableColumnImpl();
                    column.setTABLE_CAT(table_cat);
                    column.setTABLE_NAME(tableName);
                    column.setCOLUMN_NAME(columnRs.getString("COLUMN_NAME"));
                    column.setCOLUMN_SIZE(columnRs.getInt("COLUMN_SIZE"));
    				column.setDATA_TYPE(columnRs.getInt("DATA_TYPE"));
    				column.setNULLABLE(columnRs.getInt("NULLABLE"));
    				column.setDefaultValue(columnRs.getObject("COLUMN_DEF"));
    				table.addColumn(column);
                }

                // Keyed by table name alone, so a table with the same name in a second catalog
                // replaces the first.
                tableList.put(table.getTableName(), table);
                columnRs.close();

            }
            // The map is stored only after every table has been read, so an SQLException leaves
            // any earlier entry for this id unchanged.
            tables.put(id, tableList);
            rs.close();

        } catch (SQLException e) {
            // Rethrown unchecked so callers need not declare SQLException.
            throw new RuntimeException(e);
        } finally {
            if (conn != null) {
                try {
                    // A failure while closing is ignored so it cannot hide the outcome of the
                    // read.
                    conn.close();
                } catch (SQLException e) {
                }
            }
        }

    }

    /**
     * get the table collections
     * 
     * @param id
     * @return the table collection
     */
    public static Map<String, DbTable> getTables(String id) {
        // Returns null for an id that initTable has not stored.
        return tables.get(id);
    }

}
