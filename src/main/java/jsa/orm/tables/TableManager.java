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
                   ResultSet rs2 =  dmd.getPrimaryKeys(table_cat,null, tableName);  
                   while (rs2.next()) {
                     pk.add(rs2.getString("COLUMN_NAME"));
                   }
                   table.setKey(pk);
                   rs2.close();
                   /**************************获取主键   end*****************************/

                   /**************************获取索引  start***************************/
                   Vector<String> index = new Vector<String>();
                   ResultSet rs3 = dmd.getIndexInfo(table_cat, null, tableName,false,false);
                   while(rs3.next()){
                	   index.add(rs3.getString("INDEX_NAME"));
                   }
                   table.setIndex(index);
                   rs3.close();
                   /**************************获取索引  end****************************/
                }
                

                // 表名作为模式时 _ 是通配符, 转义后只取本库本表的列
                ResultSet rs1 = dmd.getColumns(table_cat, null, tableName.replace("_", dmd.getSearchStringEscape() + "_"), "%");
                while (rs1.next()) {
                    IColumn column = new TableColumnImpl();
                    column.setTABLE_CAT(table_cat);
                    column.setTABLE_NAME(tableName);
                    column.setCOLUMN_NAME(rs1.getString("COLUMN_NAME"));
                    column.setCOLUMN_SIZE(rs1.getInt("COLUMN_SIZE"));
    				column.setDATA_TYPE(rs1.getInt("DATA_TYPE"));
    				column.setNULLABLE(rs1.getInt("NULLABLE"));
    				column.setDefaultValue(rs1.getObject("COLUMN_DEF"));
    				table.addColumn(column);
                }

                tableList.put(table.getTableName(), table);
                rs1.close();

            }
            tables.put(id, tableList);
            rs.close();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            if (conn != null) {
                try {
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
        return tables.get(id);
    }

}
