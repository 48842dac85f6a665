/*
 * Runs JsaOrm's data source against a MySQL-compatible database under the default c3p0 adapter and
 * an added druid one. Setup drops the test tables and hand-builds orm_old with a narrow name
 * column, one row and no level column. ensureIndexes must then create the missing tables and alter
 * orm_old.
 */
package jsa.orm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jsa.ioc.context.ClassPathApplicationContext;
import jsa.orm.db.IDb;
import jsa.orm.db.impl.DruidDbImpl;
import jsa.orm.dbtype.impl.LongVarCharType;
import jsa.orm.entity.Item;
import jsa.orm.entity.Old;
import jsa.orm.entity.Shelf;
import jsa.orm.entity.Tag;
import jsa.orm.executor.ISqlExecutor;
import jsa.orm.executor.impl.MySqlExecutor;
import jsa.orm.tables.DbTable;
import jsa.orm.tables.IColumn;
import jsa.orm.tables.TableManager;

import org.mariadb.jdbc.MariaDbDataSource;

class DataSourceTest {

	static IDataSource ds;

	@BeforeAll
	static void setUp() {
		// Scanning jsa.orm.entity registers the entity classes that ensureIndexes turns into
		// tables.
		new ClassPathApplicationContext("jsa.orm.entity");
		JsaOrmFactory.initDefaultExecutorAdapter();
		ds = JsaOrmFactory.getDataSource();
		ds.updateBySql("drop table if exists orm_item, orm_old, orm_shelf, orm_tag", null);
		ds.updateBySql("create table orm_old (id int not null auto_increment primary key, name varchar(5))", null);
		ds.updateBySql("insert into orm_old (name) values ('a')", null);
		ds.ensureIndexes();
	}

	static Item item(String name, long score) {
		Item i = new Item();
		i.name = name;
		i.score = score;
		return i;
	}

	@Test
	void ensureIndexesCreatesAndAlters() {
		ds.ensureIndexes(); // 已有的索引不再建
		// Reads the c3p0 database's current tables into TableManager, so the checks below see what
		// ensureIndexes left.
		TableManager.initTable("c3p0", JsaOrmFactory.getSqlExecutorAdapter("c3p0").getDb().getDataSource());
		DbTable item = TableManager.getTables("c3p0").get("orm_item");
		assertNotNull(item.getColumn("data"));
		assertNull(item.getColumn("note"));
		assertTrue(item.getIndex().contains("name"), item.getIndex().toString());
		DbTable old = TableManager.getTables("c3p0").get("orm_old");
		// The hand-made varchar(5) has been widened to the @Length(30) size and given the unique
		// idx_name index.
		assertEquals(30, old.getColumn("name").getCOLUMN_SIZE());
		assertTrue(old.getIndex().contains("idx_name"));
		Old o = new Old();
		o.id = 1;
		// Row 1 existed before the level column and reads 7, the @Default filled in when the
		// column was added.
		assertEquals(7, ds.getById(o).level);
		// 建表与再次 ensureIndexes 都保留 @Default、NOT NULL 与 AUTO_INCREMENT
		Shelf s = new Shelf();
		s.name = "s";
		// Saving only a name leaves copies and capacity to the column defaults, 1 and 3.
		assertEquals(1, ds.save(s));
		assertTrue(s.id > 0);
		Shelf r = ds.getById(s);
		assertEquals(1, r.copies);
		assertEquals(3, r.capacity);
		IColumn capacity = TableManager.getTables("c3p0").get("orm_shelf").getColumn("capacity");
		assertEquals(DatabaseMetaData.columnNoNulls, capacity.getNULLABLE());
		assertNull(TableManager.getTables("c3p0").get("global_status")); // 只有 jdbcUrl 所指库的表
		// Nothing listens on port 1, so reading the tables fails, and the error surfaces as a
		// RuntimeException.
		assertThrows(RuntimeException.class, () -> TableManager.initTable("down", new MariaDbDataSource("jdbc:mariadb://127.0.0.1:1/jsa")));
	}

	@Test
	void withoutAutoId() {
		Tag a = new Tag(), b = new Tag();
		a.name = "a";
		b.name = "b";
		assertEquals(2, ds.save(a, b).length);
		assertEquals("b", ds.getOneByValue(b).name);
	}

	@Test
	void columnTypes() throws Exception {
		try (Connection c = JsaOrmFactory.getSqlExecutorAdapter("c3p0").getDb().getDataSource().getConnection();
				PreparedStatement p = c.prepareStatement("select ?")) {
			new LongVarCharType().setParameter(p, 1, "text");
			ResultSet rs = p.executeQuery();
			rs.next();
			assertEquals("text", rs.getString(1));
		}
		Item i = item("f", 1);
		i.data = new File("f"); // 二进制列只读回 JDK 的值类与实体所在包的类
		ds.save(i);
		// File is neither a JDK value class nor a class in the entity package, so reading the row
		// back throws.
		assertThrows(RuntimeException.class, () -> ds.getById(i));
	}

	@Test
	void saveUpdateGetDelete() {
		Item a = item("a", 1);
		a.rate = 2.5;
		a.active = true;
		a.day = java.sql.Date.valueOf("2020-01-02");
		a.at = Timestamp.valueOf("2020-01-02 03:04:05");
		a.data = Arrays.asList(1, 2);
		a.note = "n";
		assertEquals(1, ds.save(a));
		assertTrue(a.id > 0);
		Item b = item("b", 2), c = item("c", 2);
		ds.save(b, c);
		assertEquals(b.id + 1, c.id);

		Item r = ds.getById(a);
		assertEquals("a", r.name);
		assertEquals(1, r.score);
		assertEquals(2.5, r.rate);
		assertTrue(r.active);
		assertEquals("2020-01-02", r.day.toString());
		assertEquals(a.at, r.at);
		assertEquals(Arrays.asList(1, 2), r.data);
		// note was set on a but is @NotSaved, so it reads back null.
		assertNull(r.note);

		b.score = 5;
		b.name = "bb";
		assertEquals(1, ds.updateById(b));
		c.score = 6;
		c.name = "cc";
		// Only score is written: name stays "c" in the table, though c.name is "cc".
		assertEquals(1, ds.updateById(c, "score"));
		assertEquals("bb", ds.getById(b).name);
		r = ds.getById(c);
		assertEquals("c", r.name);
		assertEquals(6, r.score);

		// Listing fields restricts the conditions to them: score 5 matches b, now named bb.
		assertEquals("bb", ds.getOneByValue(item(null, 5), "score").name);
		assertEquals(1, ds.getByValue(item("cc", 6), "score").size());
		Item p = item("a", 1);
		p.rate = 2.5;
		assertNull(ds.getOneByValue(p)); // active=false 也是条件
		p.active = true;
		assertEquals(a.id, ds.getOneByValue(p).id);
		// The null name is left out of the conditions, but the zero rate and false active still
		// count, and c fits them.
		assertEquals(c.id, ds.getByValue(item(null, 6)).get(0).id);
		// c now has score 6, so name c with score 2 matches nothing.
		assertEquals(0, ds.getByValue(item("c", 2)).size());

		assertEquals(1, ds.deleteByValue(item("bb", 0), "name"));
		assertEquals(1, ds.deleteById(c));
		assertNull(ds.getById(c));
	}

	@Test
	void bySql() {
		ds.save(item("s", 3));
		Item p = item("s", 9);
		// #score and #name are filled from the same-named fields of p, so score 9 is set where
		// name is s.
		assertEquals(1, ds.updateBySql("update orm_item set score=#score where name=#name", p));
		List<Item> l = ds.getBySql(Item.class, "select * from orm_item where name=#name and score=#score", p);
		assertEquals(9, l.get(0).score);
		assertEquals(1, ds.deleteBySql("delete from orm_item where name=#name", p));
	}

	@Test
	void druidAdapter() {
		// Registers a second adapter under the "druid" ref with its own pool, MySQL executor and
		// data source, then uses it by that name.
		JsaOrmFactory.addSqlExecutorAdapter(new ISqlExecutorAdapter() {
			IDb db = new DruidDbImpl("druid");
			ISqlExecutor executor = new MySqlExecutor("druid");
			IDataSource dataSource = new DataSource("druid");

			public String getDbRef() {
				return "druid";
			}

			public IDb getDb() {
				return db;
			}

			public ISqlExecutor getSqlExecutor() {
				return executor;
			}

			public IDataSource getDataSource() {
				return dataSource;
			}
		});
		IDataSource d = JsaOrmFactory.getDataSource("druid");
		d.ensureIndexes();
		Item i = item("d", 4);
		d.save(i);
		assertEquals("d", d.getById(i).name);
	}
}
