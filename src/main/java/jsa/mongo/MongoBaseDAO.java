/*
 * Generic data access base for one Morphia-mapped entity type T keyed by K. The constructor takes
 * the shared Datastore from MorphiaFactory and ensures indexes for T, so every query,
 * update-operation and collection helper below is bound to that entity class. The map-based
 * helpers turn each entry into a query filter or a set operation before calling the Datastore. The
 * entity-based update reflects over T's own fields through analyseT to build its set list.
 */
package jsa.mongo;

import com.mongodb.DBCollection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.Key;
import org.mongodb.morphia.query.Query;
import org.mongodb.morphia.query.UpdateOperations;
import org.mongodb.morphia.query.UpdateResults;

public abstract class MongoBaseDAO<T, K> {
    private Class<T> entityClazz;
    protected Datastore ds;

    /**
     * construction
     *
     * @param clazz
     */
    public MongoBaseDAO(Class<T> clazz) {
        // The first use of MorphiaFactory runs its static connection setup; if that setup failed,
        // construction throws here.
        ds = MorphiaFactory.getDatastore();
        this.entityClazz = clazz;
        ds.ensureIndexes(entityClazz);
    }

    /**
     * 获得数据库connect
     *
     * @return ds
     */
    public Datastore getDataStore() {
        return ds;
    }

    /**
     * Swapping the store redirects later calls, but indexes for T were ensured only on the store
     * used at construction.
     */
    public void setDataStore(Datastore ds) {
        this.ds = ds;
    }

    public Query<T> createQuery() {
        return ds.createQuery(this.entityClazz);
    }

    public DBCollection getCollection() {
        return ds.getCollection(this.entityClazz);
    }

    public DBCollection getCollection(Class<?> entityclass) {
        return ds.getCollection(entityclass);
    }


    public UpdateOperations<T> createUpdateOperations() {
        return ds.createUpdateOperations(this.entityClazz);
    }

    /**
     * 通过ID返回T
     *
     * @param k
     * @return T
     * @throws Exception
     */
    public T findForKey(K k) throws Exception {
        try {
            // A null key returns null without querying.
            if (k == null) return null;
            return ds.get(entityClazz, k);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 通过id删除T对象
     *
     * @param k
     * @return
     * @throws Exception
     */
    public T deleteForKey(K k) throws Exception {
        try {
            if (null != k) {
                ds.delete(this.entityClazz, k);
            }
            // The delete runs only for a non-null key, and null is returned either way, so callers
            // never get the removed entity back.
            return null;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 存储T对象
     *
     * @param t
     * @return k
     * @throws Exception
     */
    public K save(T t) throws Exception {
        try {
            if (null == t) return null;
            Key<T> id = ds.save(t);
            // The id Morphia assigned is cast to K without a check; a type mismatch only surfaces
            // where the caller uses the result.
            return (K) id.getId();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 更新单条记录
     *
     * @param query
     * @param ops
     * @return
     * @throws Exception
     */
    public boolean update(Map<String, Object> query, Map<String, Object> ops) throws Exception {
        Query<T> _query = null;
        if (null != query && query.size() > 0) {
            _query = this.createQuery();
            Set<String> ks = query.keySet();
            for (String key : ks) {
                // Each key is passed as a Morphia filter string and may carry an operator, e.g.
                // "age >" with value 18.
                _query.filter(key, query.get(key));
            }
        }
        if (null != ops && ops.size() > 0) {
            UpdateOperations<T> _ops = this.createUpdateOperations();
            Set<String> okey = ops.keySet();
            for (String key : okey) {
                // Null values are skipped, so a field cannot be cleared through this map.
                if (null != ops.get(key))
                    _ops.set(key, ops.get(key));
            }
            // With a null or empty filter map the query stays null, no update is sent and false is
            // returned, so this overload never updates a whole collection.
            if (null != _query) {
                UpdateResults results = ds.update(_query, _ops);
                if (results.getUpdatedCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    //通过K及操作符更新数据
    public boolean update(K k, Map<String, Object> ops) throws Exception {
        Map<String, Object> query = new HashMap<String, Object>();
        // The key "id =" makes the map-based overload filter on id equality; a null k is still
        // added as the filter value.
        query.put("id =", k);
        return update(query, ops);
    }

    public boolean update(Query<T> query, UpdateOperations<T> ops) throws Exception {
        UpdateResults results = ds.update(query, ops);
        if (results != null && results.getUpdatedCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 通过T实体，及忽略字段更新其他
     *
     * @param t
     * @param fields
     * @return
     * @throws Exception
     */
    public boolean update(T t, String... fields) throws Exception {
        UpdateOperations<T> ops = createUpdateOperations();
        // The set list comes from t's current getter values, minus the named fields, and the
        // update targets the stored document matching t.
        ops = analyseT(ops, t, fields);

        UpdateResults results = ds.update(t, ops);
        if (results != null && results.getUpdatedCount() > 0) {
            return true;
        }
        return false;
    }

    public void delete(T t) throws Exception {
        ds.delete(t);
    }

    /**
     * 分析T，将非注解，及不存在于fields中字段设置为新值
     *
     * @param uo
     * @param t
     * @param _fields
     * @return
     * @throws Exception
     */
    protected UpdateOperations<T> analyseT(UpdateOperations<T> uo, T t, String... _fields)
            throws Exception {
        try {
            boolean isReject = false;
            Set<String> fieldset = new HashSet<String>();
            if (_fields != null && _fields.length > 0) {
                // Passing any names switches on exclusion; with none, every eligible field is
                // written.
                isReject = true;
                for (String _f : _fields) {
                    fieldset.add(_f);
                }
            }
            Class<T> clazz = this.entityClazz;
            // Only fields declared on entityClazz itself are returned, not inherited ones, so
            // superclass fields are never updated here.
            Field[] fields = clazz.getDeclaredFields();
            if (null == fields || fields.length <= 0) return uo;

            for (Field field : fields) {
                String _field = field.getName();
                if (isReject && fieldset.contains(_field)) continue;
                Annotation[] annotation = field.getAnnotations();
                // A field with any annotation at all is skipped.
                if (annotation != null && annotation.length > 0) continue;
                if (Modifier.isStatic(field.getModifiers())) continue;

                // The getter name is derived from the field: a primitive boolean active gives
                // isActive, while name (or a Boolean wrapper) gives getName.
                String _method =
                        (field.getType() == boolean.class ? "is" : "get") + _field.substring(0, 1).toUpperCase()
                                + _field.substring(1);
                try {
                    // getMethod sees public methods only; a missing public getter throws
                    // NoSuchMethodException and aborts before any update is sent.
                    Method method = clazz.getMethod(_method);
                    Object value = method.invoke(t);
                    uo.set(_field, value);
                } catch (SecurityException e) {
                    throw e;
                } catch (NoSuchMethodException e) {
                    throw e;
                }
            }
            return uo;
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * 清空查询结果
     *
     * @param query
     * @throws Exception
     */
    public void cleanCollection(Query<T> query) throws Exception {
        ds.delete(query);
    }

    /**
     * 部分读取数据
     *
     * @param query
     * @param fields
     * @return
     * @throws Exception
     */
    public List<T> readFields(Map<String, ?> query, String... fields) throws Exception {
        // The query is always created, so a null or empty map reads every document of T.
        Query<T> _query = this.createQuery();
        if (null != query && query.size() > 0) {
            Set<String> ks = query.keySet();
            for (String key : ks) {
                _query.filter(key, query.get(key));
            }
        }
        if (null != fields && fields.length > 0) {
            // Only the listed fields are fetched from the server for each returned object.
            _query.retrievedFields(true, fields);
        }
        return _query.asList();
    }
}
