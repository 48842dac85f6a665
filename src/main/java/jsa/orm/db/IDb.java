/*
 * Contract for a named provider of a javax.sql DataSource that also carries a settable id and ref.
 */
package jsa.orm.db;

import javax.sql.DataSource;

/**
 * 数据库获取
 */
public interface IDb {

    /**
     * 获取数据源.
     * 
     * @return DataSource
     */
    public  DataSource getDataSource();

    public String getId();

    public void setId(String id);

    public String getRef();

    public void setRef(String ref);
}
