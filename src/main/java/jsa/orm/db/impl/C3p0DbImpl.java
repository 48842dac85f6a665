/*
 * Builds a c3p0 ComboPooledDataSource lazily from settings read through a PropertyUtil named "db",
 * then returns that same pool on later calls. getProperties looks each setting up under the
 * instance id as a prefix and falls back to the bare key. The four connection settings must
 * resolve, or the lookup's exception leaves getDataSource. Every pool-tuning setting keeps its
 * hard-coded default when its lookup or parse throws.
 */
package jsa.orm.db.impl;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.util.MissingResourceException;

import javax.sql.DataSource;

import jsa.orm.db.IDb;
import jsa.utils.PropertyUtil;

/**
 * 数据库获取
 */
public class C3p0DbImpl implements IDb {

    private String id = null;
    private String ref = null;
    private ComboPooledDataSource cpds = null;

    public C3p0DbImpl() {
    }

    public C3p0DbImpl(String id) {
        this.id = id;
    }

    /**
     * 获取数据源.
     * 
     * @return DataSource
     */
    @Override
    public synchronized DataSource getDataSource() {
        // The pool is created once per instance; synchronized stops concurrent first calls from
        // each building a pool.
        if (cpds == null) {

            PropertyUtil pm = new PropertyUtil("db");

            // 连接参数必须配置，其余参数读取失败时使用默认值
            String driverClass = getProperties(pm, "driverClass");
            String jdbcUrl = getProperties(pm, "jdbcUrl");
            String user = getProperties(pm, "user");
            String password = getProperties(pm, "password");
            // These defaults stay in effect when the matching lookup or parse throws; for example,
            // a minPoolSize of "abc" makes parseInt throw, the stack trace is printed and 5 is
            // kept.
            int Min_PoolSize = 5;
            int Max_PoolSize = 50;
            int MaxIdleTime = 5000;
            int Acquire_Increment = 5;
            int Initial_PoolSize = 10;
            int MaxConnectionAge = 10;
            int MaxIdleTimeExcessConnections = 1;
            String preferredTestQuery = "select 1";
            String testConnectionOnCheckout = "true";
            String testConnectionOnCheckin = "true";
            int Idle_Test_Period = 3000;

            try {
                // An empty value turns checkout testing off. Any value Boolean.parseBoolean does
                // not read as "true" (ignoring case) also ends up false when applied below.
                testConnectionOnCheckout = getProperties(pm, "testConnectionOnCheckout");
                if (testConnectionOnCheckout.equals("")) {
                    testConnectionOnCheckout = "false";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                testConnectionOnCheckin = getProperties(pm, "testConnectionOnCheckin");
                if (testConnectionOnCheckin.equals("")) {
                    testConnectionOnCheckin = "false";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                Min_PoolSize = Integer.parseInt(getProperties(pm, "minPoolSize"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                Acquire_Increment = Integer.parseInt(getProperties(pm, "acquireIncrement"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                Max_PoolSize = Integer.parseInt(getProperties(pm, "maxPoolSize"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                MaxIdleTime = Integer.parseInt(getProperties(pm, "maxIdleTime"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                Initial_PoolSize = Integer.parseInt(getProperties(pm, "initialPoolSize"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                MaxConnectionAge = Integer.parseInt(getProperties(pm, "maxConnectionAge"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                MaxIdleTimeExcessConnections = Integer.parseInt(getProperties(pm, "maxIdleTimeExcessConnections"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Unlike the numeric settings, any string found here replaces "select 1" without a
                // check.
                preferredTestQuery = getProperties(pm, "preferredTestQuery");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                Idle_Test_Period = Integer.parseInt(getProperties(pm, "idleConnectionTestPeriod"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // The local variable shadows the field, so a setter that throws leaves the field
                // null and the next call starts the build over.
                ComboPooledDataSource cpds = new ComboPooledDataSource();
                cpds.setDriverClass(driverClass);
                cpds.setJdbcUrl(jdbcUrl);
                cpds.setUser(user);
                cpds.setPassword(password);
                // 连接池初始连接数。
                cpds.setInitialPoolSize(Initial_PoolSize);
                cpds.setMinPoolSize(Min_PoolSize);
                cpds.setMaxPoolSize(Max_PoolSize);
                cpds.setAcquireIncrement(Acquire_Increment);
                cpds.setMaxIdleTime(MaxIdleTime);
                cpds.setMaxConnectionAge(MaxConnectionAge);
                cpds.setMaxIdleTimeExcessConnections(MaxIdleTimeExcessConnections);
                cpds.setPreferredTestQuery(preferredTestQuery);
                cpds.setIdleConnectionTestPeriod(Idle_Test_Period);
                cpds.setTestConnectionOnCheckout(Boolean.parseBoolean(testConnectionOnCheckout));
                cpds.setTestConnectionOnCheckin(Boolean.parseBoolean(testConnectionOnCheckin));
                // 配置完成后才赋给字段
                this.cpds = cpds;
            } catch (Exception ex) {
                // setDriverClass declares a checked PropertyVetoException; it and any other
                // failure are rethrown unchecked, so getDataSource needs no throws clause.
                throw new IllegalArgumentException(ex);
            }
        }

        // This reads the field, because the local of the same name is scoped to the try block.
        return cpds;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getRef() {
        return this.ref;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * Tries id + "." + key first and uses the bare key only when that lookup throws
     * MissingResourceException. With id "main", "jdbcUrl" tries "main.jdbcUrl" and then "jdbcUrl".
     * A null id gives the prefix "null.".
     */
    private String getProperties(PropertyUtil pm, String key) {
        String value;
        try {
            value = pm.getProperties(this.getId() + ("." + key));
        } catch (MissingResourceException e) {
            value = pm.getProperties(key);
        }
        return value;
    }

    /**
     * Prints the value of "c3p0.ccccc", or of "ccccc" when the prefixed key is missing, from a
     * PropertyUtil named "c3p0".
     */
    public static void main(String[] args) {
        PropertyUtil pm = new PropertyUtil("c3p0");
        C3p0DbImpl db = new C3p0DbImpl();
        db.setId("c3p0");
        System.out.println(db.getProperties(pm, "ccccc"));
    }
}
