/*
 * Builds a DruidDataSource lazily from settings read through a PropertyUtil named "db", then
 * returns that same pool on later calls. Each setting is looked up under the id-prefixed key, with
 * the bare key as fallback. There are no defaults: every setting except filters must resolve and
 * parse. The user name is read from "username", not "user" as in C3p0DbImpl.
 */
package jsa.orm.db.impl;

import com.alibaba.druid.pool.DruidDataSource;

import java.util.MissingResourceException;

import javax.sql.DataSource;

import jsa.orm.db.IDb;
import jsa.utils.PropertyUtil;

/**
 * Druid数据连接池实现
 */
public class DruidDbImpl implements IDb {

    private String id = null;
    private String ref = null;
    private DruidDataSource druidDataSource;

    public DruidDbImpl(String id) {
        this.id = id;
    }

    /**
     * 获取数据源.
     * 
     * @return DataSource
     */
    @Override
    public synchronized DataSource getDataSource() {
        // synchronized together with this null check keeps a single pool per instance.
        if (druidDataSource == null) {

            PropertyUtil pm = new PropertyUtil("db");

            // 配置完成后才赋给字段, 配置失败时下次调用重新配置
            DruidDataSource druidDataSource = new DruidDataSource();

            druidDataSource.setUsername(this.getProperties(pm, "username"));
            druidDataSource.setUrl(this.getProperties(pm, "jdbcUrl"));
            druidDataSource.setPassword(this.getProperties(pm, "password"));
            druidDataSource.setDriverClassName(this.getProperties(pm, "driverClass"));

            // A non-numeric value makes parseInt throw NumberFormatException, and the exception
            // leaves getDataSource.
            druidDataSource.setInitialSize(Integer.parseInt(this.getProperties(pm, "initialSize")));
            druidDataSource.setMaxActive(Integer.parseInt(this.getProperties(pm, "maxActive")));
            druidDataSource.setMaxWait(Integer.parseInt(this.getProperties(pm, "maxWait")));
            druidDataSource.setMinIdle(Integer.parseInt(this.getProperties(pm, "minIdle")));
            // setFilters declares a checked SQLException. Here it is only printed, and
            // configuration carries on with the remaining settings.
            try {
                druidDataSource.setFilters(this.getProperties(pm, "filters"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // value turns the test off.
            druidDataSource.setTestWhileIdle(Boolean.parseBoolean(this.getProperties(pm, "testWhileIdle")));
            druidDataSource.setTestOnReturn(Boolean.parseBoolean(this.getProperties(pm, "testOnReturn")));
            druidDataSource.setTestOnBorrow(Boolean.parseBoolean(this.getProperties(pm, "testOnBorrow")));
            this.druidDataSource = druidDataSource;

        }

        return druidDataSource;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getRef() {
        return this.ref;
    }

    @Override
    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * Same id-prefixed lookup with bare-key fallback as in C3p0DbImpl, except that it reads the id
     * field directly.
     */
    private String getProperties(PropertyUtil pm, String key) {
        String value;
        try {
            value = pm.getProperties(id + ("." + key));
        } catch (MissingResourceException e) {
            value = pm.getProperties(key);
        }
        return value;
    }

}
