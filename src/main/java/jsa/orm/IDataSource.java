package jsa.orm;

import java.util.List;

/**
 * Entity-based CRUD operations. Conditions and values are read from the fields of the object
 * passed in.
 */
public interface IDataSource {

	/**
	 * This key names the adapter in JsaOrmFactory that runs the statements.
	 */
	public String getDbRef();

	/**
	 * 添加一个对象到数据库
	 * 
	 * @param <T>
	 *            对象类
	 * @param vo
	 * @return
	 */
	public <T> int save(T vo);

	/**
	 * 批量添加多个对象到数据库
	 * 
	 * @param <T>
	 *            对象类
	 * @param vo
	 * @return
	 */
	public <T> int[] save(T... vo);

	/**
	 * 根据id更新实体到数据库
	 * 
	 * @param <T>
	 *            对象类
	 * @param vo
	 * @return
	 */
	public <T> int updateById(T vo);

	/**
	 * 根据id更新所选择的字段到数据库
	 * 
	 * @param <T>
	 *            对象类
	 * @param vo
	 * @param fields
	 * @return
	 */
	public <T> int updateById(T vo, String... fields);

	/**
	 * 根据id从数据库删除
	 * 
	 * @param vo
	 */
	public <T> int deleteById(T vo);

	/**
	 * 以参数中的字段名作为条件、对象中对应字段的值作为条件值来删除符合的对象，如果参数为空则以对象中所有非空字段作为条件
	 * 
	 * @param vo
	 * @param params
	 * @return
	 */
	public <T> int deleteByValue(T vo, String... params);

	/**
	 * 根据id，从数据库取得符合id的对象
	 * 
	 * @param <T>
	 *            对象类
	 * @param vo
	 *            对象id不能为空
	 * @return
	 */
	public <T> T getById(T vo);

	/**
	 * 以参数中的字段名作为条件、对象中对应字段的值作为条件值来取得对象，如果参数为空则以对象中所有非空字段作为条件
	 * 
	 * @param <T>
	 *            对象类
	 * @param vo
	 * @param params
	 * @return
	 */
	public <T> T getOneByValue(T vo, String... params);

	/**
	 * 以参数中的字段名作为条件、对象中对应字段的值作为条件值来取得对象列表，如果参数为空则以对象中所有非空字段作为条件
	 * 
	 * @param <T>
	 *            对象类
	 * @param vo
	 *            对象
	 * @param params
	 * @return
	 */
	public <T> List<T> getByValue(T vo, String... params);

	/**
	 * 根据传递的sql（支持占位符）和对象来执行sql更新。
	 * 
	 * @param <T>
	 *            对象类
	 * @param sql
	 * @param vo
	 * @return
	 */
	public <T> int updateBySql(String sql, T vo);

	/**
	 * 根据传递的sql（支持占位符）、对象字段来执行sql删除。
	 * 
	 * @param sql
	 * @param vo
	 * @return
	 */
	public <T> int deleteBySql(String sql, T vo);

	/**
	 * 根据传递的sql（支持占位符）、对象字段来执行sql查询。
	 * 
	 * @param <T>
	 * @param clazz
	 * @param sql
	 * @param params
	 * @return
	 */
	public <T> List<T> getBySql(Class<T> clazz, String sql, T params);
	
	/**
	 * Creates missing tables for registered entities, then adds or alters their columns and
	 * creates any missing indexes. Columns are never dropped.
	 */
	public void ensureIndexes();
}
