/*
 * Builds SQL text for insert, update, delete and select from an entity object's reflected fields,
 * then hands the statement to the executor registered under this instance's dbRef. The entity
 * methods share one order: getQuery creates a statement holding the entity's field map, the value
 * object and the base SQL; a where clause is appended; parseSql is called with the fields; the
 * executor then runs it. Every placeholder is the GlobalManager separator followed by the field
 * name, e.g. "name=" + separator + "name". ensureIndexes separately compares the tables in
 * EntityMaps with the live schema and creates tables, alters columns or adds indexes.
 */
package jsa.orm;

import java.lang.reflect.Field;
import java.sql.Types;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jsa.ioc.annotation.AutoId;
import jsa.ioc.annotation.Default;
import jsa.ioc.annotation.Entity;
import jsa.ioc.annotation.Indexed;
import jsa.ioc.annotation.Length;
import jsa.ioc.annotation.NotSaved;
import jsa.ioc.entity.EntityMaps;
import jsa.ioc.entity.Table;
import jsa.orm.config.GlobalManager;
import jsa.orm.dbtype.DbTypeFactory;
import jsa.orm.dbtype.IDbType;
import jsa.orm.executor.ISqlExecutor;
import jsa.orm.id.AutoIncrementId;
import jsa.orm.statement.IStatement;
import jsa.orm.statement.impl.StatementImpl;
import jsa.orm.tables.DbTable;
import jsa.orm.tables.TableManager;

public final class DataSource implements IDataSource {

	/**
	 * The no-arg constructor keeps this empty key, so getExecutor and ensureIndexes then look up
	 * the adapter registered under "".
	 */
	private String dbRef = "";

	public DataSource() {
	}

	public DataSource(String dbRef) {
		this.dbRef = dbRef;
	}

	@Override
	public String getDbRef() {
		return dbRef;
	}

	@Override
	public <T> int[] save(T... vo) {
		// Each object gets its own insert statement, parsed before it joins the batch; the result
		// is whatever executor.updateBatch returns for the array.
		IStatement[] statements = new IStatement[vo.length];
		for (int i = 0; i < vo.length; i++) {
			IStatement statement = getQuery(vo[i], SqlType.Insert);
			statement.parseSql(statement.getFields());
			statements[i] = statement;
		}
		ISqlExecutor executor = getExecutor();
		return executor.updateBatch(statements);
	}

	@Override
	public <T> int save(T vo) {
		// The insert lists only fields that isNull reports as set, so an @AutoId field holding 0
		// is left for the database to fill.
		IStatement statement = getQuery(vo, SqlType.Insert);
		statement.parseSql(statement.getFields());
		ISqlExecutor executor = getExecutor();
		return executor.update(statement);
	}

	@Override
	public <T> int updateById(T vo) {
		IStatement statement = getQuery(vo, SqlType.Update);
		// buildWhereById matches on the first @AutoId field; if the entity has none the appended
		// text is empty. The clause must be appended before parseSql, as in every method here.
		statement.getSql().append(buildWhereById(statement.getFields()));
		statement.parseSql(statement.getFields());
		ISqlExecutor executor = getExecutor();
		return executor.update(statement);
	}

	@Override
	public <T> int updateById(T vo, String... fields) {
		// Only the named fields appear in the SET list, taken verbatim; the id condition still
		// comes from buildWhereById.
		IStatement statement = getQuery(vo, SqlType.Update, fields);
		statement.getSql().append(buildWhereById(statement.getFields()));
		statement.parseSql(statement.getFields());
		ISqlExecutor executor = getExecutor();
		return executor.update(statement);
	}

	@Override
	public <T> int deleteById(T vo) {
		IStatement statement = getQuery(vo, SqlType.Delete);
		statement.getSql().append(buildWhereById(statement.getFields()));
		statement.parseSql(statement.getFields());
		ISqlExecutor executor = getExecutor();
		return executor.update(statement);
	}

	@Override
	public <T> int deleteByValue(T vo, String... params) {
		IStatement statement = getQuery(vo, SqlType.Delete);
		// With no params the condition is every saved, non-null field of vo: a vo with name "a"
		// and email null gives " where name=" + separator + "name". Given params are used as
		// column names without checking them against the fields.
		if (params == null || params.length == 0) {
			statement.getSql().append(buildWhere(vo, statement.getFields()));
		} else {
			statement.getSql().append(buildWhere(params));
		}
		statement.parseSql(statement.getFields());
		ISqlExecutor executor = getExecutor();
		return executor.update(statement);
	}

	@Override
	public <T> T getById(T vo) {
		IStatement statement = getQuery(vo, SqlType.Select);
		statement.getSql().append(buildWhereById(statement.getFields()));
		statement.parseSql(statement.getFields());
		ISqlExecutor executor = getExecutor();
		return executor.getById((Class<T>) vo.getClass(), statement);
	}

	@Override
	public <T> T getOneByValue(T vo, String... params) {
		// The Select branch of getQuery ignores params, so here they shape only the where clause.
		IStatement statement = getQuery(vo, SqlType.Select, params);
		if (params == null || params.length == 0) {
			statement.getSql().append(buildWhere(vo, statement.getFields()));
		} else {
			statement.getSql().append(buildWhere(params));
		}
		statement.parseSql(statement.getFields());
		ISqlExecutor executor = getExecutor();
		return executor.getOneByValue((Class<T>) vo.getClass(), statement);
	}

	@Override
	public <T> List<T> getByValue(T vo, String... params) {
		IStatement statement = getQuery(vo, SqlType.Select, params);
		if (params == null || params.length == 0) {
			statement.getSql().append(buildWhere(vo, statement.getFields()));
		} else {
			statement.getSql().append(buildWhere(params));
		}
		statement.parseSql(statement.getFields());
		ISqlExecutor executor = getExecutor();
		return executor.getByValue((Class<T>) vo.getClass(), statement);
	}

	@Override
	public <T> int updateBySql(String sql, T params) {
		// The SQL is used verbatim; parsing happens inside getQueryBySql, and only when params is
		// non-null.
		IStatement statement = getQueryBySql(sql, params);
		ISqlExecutor executor = getExecutor();
		return executor.update(statement);
	}

	@Override
	public <T> int deleteBySql(String sql, T params) {
		// A delete runs through executor.update exactly like any other update statement.
		return updateBySql(sql, params);
	}

	@Override
	public <T> List<T> getBySql(Class<T> cls, String sql, T params) {
		// cls decides the row type returned, while params only supplies placeholder values and may
		// be null.
		IStatement statement = getQueryBySql(sql, params);
		ISqlExecutor executor = getExecutor();
		return executor.getByValue(cls, statement);
	}

	/* (non-Javadoc)
	 * @see jsa.orm.IDataSource#ensureIndexes()
	 */
	@Override
	public void ensureIndexes() {
		// initTable loads the live schema for this dbRef before getTables reads it; the adapter
		// must already be registered under dbRef, otherwise executorFactory is null.
		ISqlExecutorAdapter executorFactory = JsaOrmFactory.getSqlExecutorAdapter(dbRef);
		TableManager.initTable(dbRef,executorFactory.getDb().getDataSource());
		Map<String, DbTable> tables = TableManager.getTables(dbRef);
		for (Table table : EntityMaps.getEntitiesMap().values()) {
			String tableName = table.getTableName();
			Collection<Field> fields = table.getFieldMap().values();
			// A known table has each saved field added or modified by matching the Java field name
			// to a column name, and then indexed.
			if (tables != null && tables.containsKey(table.getTableName())) {
				DbTable dbTable = tables.get(tableName);
				for (Field field : fields) {
					if (field.getAnnotation(NotSaved.class) != null) {
						continue;
					}
					if (dbTable.getColumn(field.getName()) == null) {
						addColumn(executorFactory, tableName, field);
					} else {
						modifyColumn(executorFactory, tableName, field);
					}
					createIndex(executorFactory, tableName, field, dbTable);
				}
			} else {
				IStatement statement = new StatementImpl();
				statement.setSql(this.getCreateTableSql(tableName, fields));
				executorFactory.getSqlExecutor().update(statement);
				for (Field field : fields) {
					if (field.getAnnotation(NotSaved.class) != null) {
						continue;
					}
					// dbTable is null here either way, because the table was absent from the map,
					// so createIndex issues CREATE INDEX for every @Indexed field.
					createIndex(executorFactory, tableName, field, tables == null ? null : tables.get(tableName));
				}
			}
		}
	}

	private void modifyColumn(ISqlExecutorAdapter executorFactory, String tableName, Field field) {
		Length len = field.getAnnotation(Length.class);
		if (len != null && !len.equals("")) {
			IStatement statement = new StatementImpl();
			StringBuffer sb = new StringBuffer("ALTER TABLE ");
			sb.append(tableName).append(" MODIFY COLUMN ").append(field.getName());
			final IDbType dbType = DbTypeFactory.getDbType(field.getType());
			String type = dbType.getTypeName();
			// An int turned into a string is never empty, so the size in parentheses is always
			// written here.
			String length = len.value() + "";
			if (dbType.getType() == Types.VARCHAR && len.fixed()) {
				type = "char";
			}
			sb.append(" ").append(type);
			if (!length.equals("")) {
				sb.append("(").append(length).append(") ");
			}
			Default defaultValue = field.getAnnotation(Default.class);
			// @AutoId takes precedence over @Default; a field with neither gets no nullability
			// clause.
			if (field.getAnnotation(AutoId.class) != null) {
				sb.append(" NOT NULL AUTO_INCREMENT");
			} else if (defaultValue != null && !defaultValue.value().equals("")) {
				sb.append(" NOT NULL DEFAULT ").append(defaultValue.value());
			}
			statement.setSql(sb);
			executorFactory.getSqlExecutor().update(statement);
		}
	}

	private void addColumn(ISqlExecutorAdapter executorFactory, String tableName, Field field) {
		IStatement statement = new StatementImpl();
		StringBuffer sb = new StringBuffer("ALTER TABLE ");
		sb.append(tableName).append(" ADD COLUMN ").append(field.getName());
		final IDbType dbType = DbTypeFactory.getDbType(field.getType());
		String type = dbType.getTypeName();

		Length len = field.getAnnotation(Length.class);
		String length = dbType.getType() == Types.VARCHAR ? "255" : "";
		if (len != null && len.value() > 0) {
			length = len.value() + "";
			if (dbType.getType() == Types.VARCHAR && len.fixed()) {
				type = "char";
			}
		}
		sb.append(" ").append(type);
		if (!length.equals("")) {
			sb.append("(").append(length).append(") ");
		}
		Default defaultValue = field.getAnnotation(Default.class);
		if (defaultValue != null && !defaultValue.value().equals("")) {
			sb.append(" NOT NULL DEFAULT ").append(defaultValue.value());
		}
		statement.setSql(sb);
		executorFactory.getSqlExecutor().update(statement);

	}

	private void createIndex(ISqlExecutorAdapter executorFactory, String tableName, Field field, DbTable dbTable) {
		Indexed index = field.getAnnotation(Indexed.class);
		if (index == null) {
			return;
		}
		String name = index.value().equals("") ? field.getName() : index.value();
		if (dbTable == null || dbTable.getIndex() == null || !dbTable.getIndex().contains(name)) {
			IStatement statement = new StatementImpl();
			StringBuffer sb = new StringBuffer("CREATE");
			if (index.unique()) {
				sb.append(" UNIQUE INDEX ");
			} else {
				sb.append(" INDEX ");
			}
			sb.append(name).append(" ON ").append(tableName);
			sb.append("(").append(field.getName()).append(")");
			statement.setSql(sb);
			executorFactory.getSqlExecutor().update(statement);
		}
	}

	protected StringBuffer getCreateTableSql(String tableName, Collection<Field> field) {
		String id = "";
		StringBuffer sb = new StringBuffer("");
		sb.append("CREATE TABLE `" + tableName + "` (");
		for (Field f : field) {
			if (f.getAnnotation(NotSaved.class) != null) {
				continue;
			}
			final IDbType dbType = DbTypeFactory.getDbType(f.getType());
			String type = dbType.getTypeName();

			Length len = f.getAnnotation(Length.class);
			String length = dbType.getType() == Types.VARCHAR ? "255" : "";
			if (len != null && !len.equals("")) {
				length = len.value() + "";
				if (dbType.getType() == Types.VARCHAR && len.fixed()) {
					type = "char";
				}
			}
			sb.append("`").append(f.getName()).append("`  ").append(type);
			if (!length.equals("")) {
				sb.append("(").append(length).append(") ");
			}
			AutoId autoId = f.getAnnotation(AutoId.class);
			Default defaultValue = f.getAnnotation(Default.class);
			if (autoId != null) {
				id = f.getName();
				sb.append(" NOT NULL AUTO_INCREMENT,");
			} else if (defaultValue != null && !defaultValue.value().equals("")) {
				sb.append(" NOT NULL DEFAULT ").append(defaultValue.value()).append(",");
			} else {
				sb.append(" DEFAULT NULL,");
			}
		}
		if (id.equals("")) {
			sb.setLength(sb.length() - 1); // 没有自增id时去掉最后一列后的逗号
		} else {
			// With an id, the last column's trailing comma stays as the separator before the
			// PRIMARY KEY clause.
			sb.append(" PRIMARY KEY (`").append(id).append("`)");
		}
		sb.append(") ENGINE=InnoDB DEFAULT CHARSET=utf8;");
		return sb;
	}

	private <T> IStatement getQuery(T vo, SqlType type) {
		// The cast passes a null array rather than an array holding one null, which getUpdateSql
		// reads as "all fields".
		return getQuery(vo, type, (String[]) null);
	}

	private <T> IStatement getQuery(T vo, SqlType type, String... fields) {
		StringBuffer sql = new StringBuffer("");
		IStatement statement = new StatementImpl();
		// An entity missing from EntityMaps gets a fresh Table built from its class; it is not
		// stored back.
		Table entity = EntityMaps.getEntity(vo.getClass());
		if (entity == null) {
			entity = new Table(vo.getClass());
		}
		// The builders below read statement.getFields(), so the field map must be set first.
		statement.setFields(entity.getFieldMap());
		statement.setValueObject(vo);
		AutoId autoId;
		switch (type) {
			case Insert:
				sql.append(getInsertQuery(vo, statement.getFields()));
				// Insert records the first @AutoId field in map order as the statement's
				// AutoIncrementId.
				for (Field field : statement.getFields().values()) {
					autoId = field.getAnnotation(AutoId.class);
					if (autoId != null) {
						AutoIncrementId autoIncrementId = new AutoIncrementId();
						autoIncrementId.setIdName(field.getName());
						statement.setAutoId(autoIncrementId);
						break;
					}
				}
				break;
			case Update:
				sql.append(getUpdateSql(vo.getClass(), statement.getFields(), fields));
				break;
			case Select:
				sql.append(getSelectSql(vo.getClass()));
				break;
			case Delete:
				sql.append(getDeleteSql(vo.getClass()));
				break;
		}
		statement.setSql(sql);
		return statement;
	}

	/**
	 * Without a value object the statement carries only the raw SQL, with no fields and no
	 * parseSql call.
	 */
	private IStatement getQueryBySql(String sql, Object vo) {
		StringBuffer sb = new StringBuffer(sql);
		IStatement statement = new StatementImpl();
		statement.setSql(sb);
		if (vo != null) {
			statement.setValueObject(vo);
			Table entity = EntityMaps.getEntity(vo.getClass());
			if (entity == null) {
				entity = new Table(vo.getClass());
			}
			statement.setFields(entity.getFieldMap());
			statement.parseSql(statement.getFields());
		}
		return statement;
	}

	/**
	 * The first name opens " where " and later ones join with " and ": "name","age" gives " where
	 * name=" + separator + "name and age=" + separator + "age".
	 */
	private StringBuffer buildWhere(String... fields) {
		StringBuffer where = new StringBuffer("");
		for (String name : fields) {
			if (!where.toString().equals("")) {
				where.append(" and ");
			} else {
				where.append(" where ");
			}
			where.append(name).append("=").append(GlobalManager.getSeparate()).append(name);
		}
		return where;
	}

	private <T> StringBuffer buildWhere(T vo, Map<String, Field> fields) {
		StringBuffer where = new StringBuffer("");
		for (Field field : fields.values()) {
			if (isNull(vo, field)) {
				continue;
			}
			if (field.getAnnotation(NotSaved.class) != null) {
				continue;
			}
			if (!where.toString().equals("")) {
				where.append(" and ");
			} else {
				where.append(" where ");
			}
			String name = field.getName();
			where.append(name).append("=").append(GlobalManager.getSeparate()).append(name);
		}
		return where;
	}

	private StringBuffer buildWhereById(Map<String, Field> fields) {
		StringBuffer where = new StringBuffer("");

		for (Field field : fields.values()) {
			AutoId id = field.getAnnotation(AutoId.class);
			if (id != null) {
				String name = field.getName();
				where.append(" where ").append(name).append("=").append(GlobalManager.getSeparate()).append(name);
				break;
			}
		}
		return where;
	}

	private <T> String getSelectSql(Class<T> cls) {
		Entity entity = cls.getAnnotation(Entity.class);
		if (entity == null) {
			throw new IllegalStateException("error,please check " + cls + " has annotation Entity?");
		}
		String tableName = entity.value().equals("") ? cls.getSimpleName() : entity.value();
		StringBuffer str = new StringBuffer("");
		str.append("select * from ").append(tableName);
		return str.toString();
	}

	@SuppressWarnings("unchecked")
	private <T> String getInsertQuery(T vo, Map<String, Field> fields) {
		Class<T> cls = (Class<T>) vo.getClass();
		Entity entity = cls.getAnnotation(Entity.class);
		if (entity == null) {
			throw new IllegalStateException("error,please check " + vo.getClass() + " has annotation Entity?");
		}
		String tableName = entity.value().equals("") ? cls.getSimpleName() : entity.value();
		StringBuffer str = new StringBuffer("");
		StringBuffer values = new StringBuffer("");
		str.append("insert into  ").append(tableName);
		// Columns and placeholders are appended in the same pass, so each column's position
		// matches its placeholder's position.
		for (Field field : fields.values()) {
			if (isNull(vo, field)) {
				continue;
			}
			if (field.getAnnotation(NotSaved.class) != null) {
				continue;
			}
			String name = field.getName();
			if (values.toString().equals("")) {
				str.append(" (").append(name);
				values.append(" values (").append(GlobalManager.getSeparate()).append(name);
			} else {
				str.append(",").append(name);
				values.append(",").append(GlobalManager.getSeparate()).append(name);
			}
		}
		values.append(")");
		str.append(")");
		str.append(values);
		return str.toString();
	}

	private <T> boolean isNull(T vo, Field field) {
		try {
			field.setAccessible(true);
			AutoId id = field.getAnnotation(AutoId.class);
			if (id != null) {
				if (field.getInt(vo) <= 0) {
					return true;
				}
				return false;
			}
			if (field.get(vo) != null) {
				return false;
			}
		} catch (IllegalAccessException ex) {
		}
		return true;
	}

	private <T> String getDeleteSql(Class<T> cls) {
		Entity entity = cls.getAnnotation(Entity.class);
		if (entity == null) {
			throw new IllegalStateException("error,please check " + cls + " has annotation Entity?");
		}
		String tableName = entity.value().equals("") ? cls.getSimpleName() : entity.value();
		StringBuffer str = new StringBuffer("");
		// The trailing space separates the table name from the where text appended afterwards.
		str.append("delete from ").append(tableName).append(" ");
		return str.toString();
	}

	private <T> String getUpdateSql(Class<T> cls, Map<String, Field> fields, String... includeFields) {
		Entity entity = cls.getAnnotation(Entity.class);
		if (entity == null) {
			throw new IllegalStateException("error,please check " + cls + " has annotation Entity?");
		}
		String tableName = entity.value().equals("") ? cls.getSimpleName() : entity.value();
		StringBuffer str = new StringBuffer("");
		StringBuffer set = new StringBuffer("");
		str.append("update ").append(tableName);
		// A null list updates every saved field, the @AutoId field included; a given list is used
		// verbatim, without a @NotSaved check.
		if (includeFields == null) {
			for (Field field : fields.values()) {
				if (field.getAnnotation(NotSaved.class) != null) {
					continue;
				}
				String name = field.getName();
				if (set.toString().equals("")) {
					set.append(" set ");
				} else {
					set.append(",");
				}
				set.append(name).append("=").append(GlobalManager.getSeparate()).append(name);
			}
		} else {
			for (String name : includeFields) {
				if (set.toString().equals("")) {
					set.append(" set ");
				} else {
					set.append(",");
				}
				set.append(name).append("=").append(GlobalManager.getSeparate()).append(name);
			}
		}
		str.append(set);
		return str.toString();
	}

	/**
	 * The adapter is looked up on every call, so it only has to be registered before the call, not
	 * before construction.
	 */
	private ISqlExecutor getExecutor() {
		return JsaOrmFactory.getSqlExecutorAdapter(this.getDbRef()).getSqlExecutor();
	}
}
