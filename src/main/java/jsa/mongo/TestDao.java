/*
 * Binds MongoBaseDAO to Object entities with String keys, adding nothing.
 */
package jsa.mongo;

public class TestDao extends MongoBaseDAO<Object, String> {
    /**
     * construction
     *
     * @param clazz
     */
    public TestDao(Class<Object> clazz) {
        super(clazz);
    }
}
