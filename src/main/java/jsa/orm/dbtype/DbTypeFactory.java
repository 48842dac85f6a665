/*
 * Maps either a java.sql.Types code or a Java class to one handler from a fixed set of shared
 * IDbType handlers. Each lookup walks the handlers in a fixed order and takes the first match. It
 * writes the SQL type code into that shared handler before returning it. Because the handlers are
 * singletons, a later lookup by either method resets the code reported by a handler an earlier
 * caller still holds. Anything unmatched falls back to the unknown handler.
 */
package jsa.orm.dbtype;

import java.sql.Types;
import java.util.Date;

import jsa.orm.dbtype.impl.BigIntType;
import jsa.orm.dbtype.impl.BinaryType;
import jsa.orm.dbtype.impl.BlobType;
import jsa.orm.dbtype.impl.BooleanType;
import jsa.orm.dbtype.impl.ByteType;
import jsa.orm.dbtype.impl.DateType;
import jsa.orm.dbtype.impl.DecimalType;
import jsa.orm.dbtype.impl.DoubleType;
import jsa.orm.dbtype.impl.FloatType;
import jsa.orm.dbtype.impl.IntType;
import jsa.orm.dbtype.impl.LongVarCharType;
import jsa.orm.dbtype.impl.NumericType;
import jsa.orm.dbtype.impl.SmallIntType;
import jsa.orm.dbtype.impl.SqlChar;
import jsa.orm.dbtype.impl.SqlVarchar;
import jsa.orm.dbtype.impl.TimeStampType;
import jsa.orm.dbtype.impl.UnknownType;

/**
 * DbType工厂
 */
public class DbTypeFactory {

	/**
	 * One handler per category, created when the class loads; the lookups never create new
	 * instances.
	 */
	private static final ByteType BYTE = new ByteType();
	private static final BinaryType BINARY = new BinaryType();
	private static final BlobType Blob = new BlobType();
	private static final BigIntType BIGINT = new BigIntType();
	private static final IntType INT = new IntType();
	private static final SmallIntType SMALLINT = new SmallIntType();
	private static final FloatType FLOAT = new FloatType();
	private static final DoubleType DOUBLE = new DoubleType();
	private static final DecimalType DECIMAL = new DecimalType();
	private static final NumericType NUMERIC = new NumericType();
	private static final DateType DATE = new DateType();
	private static final TimeStampType TIMESTAMP = new TimeStampType();
	private static final BooleanType BOOLEAN = new BooleanType();
	private static final SqlVarchar VARCHAR = new SqlVarchar();
	private static final SqlChar CHAR = new SqlChar();
	private static final LongVarCharType LONGVARCHAR = new LongVarCharType();
	private static final UnknownType UNKNOWN = new UnknownType();

	/**
	 * The first handler whose typeOf accepts the code wins, so the order of these checks decides
	 * ownership of any code that more than one handler accepts. The caller's exact code is stored
	 * on the handler, not a canonical one.
	 */
	public static IDbType getDbType(int type) {
		if (BYTE.typeOf(type)) {
			BYTE.setType(type);
			return BYTE;
		} else if (BINARY.typeOf(type)) {
			BINARY.setType(type);
			return BINARY;
		} else if (Blob.typeOf(type)) {
			Blob.setType(type);
			return Blob;
		} else if (BOOLEAN.typeOf(type)) {
			BOOLEAN.setType(type);
			return BOOLEAN;
		} else if (DATE.typeOf(type)) {
			DATE.setType(type);
			return DATE;
		} else if (TIMESTAMP.typeOf(type)) {
			TIMESTAMP.setType(type);
			return TIMESTAMP;
		} else if (SMALLINT.typeOf(type)) {
			SMALLINT.setType(type);
			return SMALLINT;
		} else if (INT.typeOf(type)) {
			INT.setType(type);
			return INT;
		} else if (FLOAT.typeOf(type)) {
			FLOAT.setType(type);
			return FLOAT;
		} else if (DOUBLE.typeOf(type)) {
			DOUBLE.setType(type);
			return DOUBLE;
		} else if (BIGINT.typeOf(type)) {
			BIGINT.setType(type);
			return BIGINT;
		} else if (DECIMAL.typeOf(type)) {
			DECIMAL.setType(type);
			return DECIMAL;
		} else if (NUMERIC.typeOf(type)) {
			NUMERIC.setType(type);
			return NUMERIC;
		} else if (CHAR.typeOf(type)) {
			CHAR.setType(type);
			return CHAR;
		} else if (VARCHAR.typeOf(type)) {
			VARCHAR.setType(type);
			return VARCHAR;
		} else if (LONGVARCHAR.typeOf(type)) {
			LONGVARCHAR.setType(type);
			return LONGVARCHAR;
		} else if (UNKNOWN.typeOf(type)) {
			UNKNOWN.setType(type);
			return UNKNOWN;
		} else {
			UNKNOWN.setType(type);
			return UNKNOWN;
		}
	}
	
	
	
	/**
	 * Compares with == against each handler's class and the listed primitive or extra classes. It
	 * then stores a fixed canonical Types code; for example, int.class gives INT with
	 * Types.INTEGER. Because == compares exact Class objects, a subclass matches no branch.
	 */
	public static IDbType getDbType(Class type) {
		if (BYTE.getClassType() == type) {
			BYTE.setType(Types.TINYINT);
			return BYTE;
		} else if (Blob.getClassType() == type
				|| type ==  byte[].class
				|| type ==  Object.class) {
			Blob.setType(Types.BLOB);
			return Blob;
		} else if (BINARY.getClassType() == type) {
			BINARY.setType(Types.BINARY);
			return BINARY;
		} else if (BOOLEAN.getClassType() == type
				|| type ==  boolean.class) {
			BOOLEAN.setType(Types.BOOLEAN);
			return BOOLEAN;
		} else if (DATE.getClassType() == type
				|| type == Date.class) {
			DATE.setType(Types.DATE);
			return DATE;
		} else if (TIMESTAMP.getClassType() == type) {
			TIMESTAMP.setType(Types.TIMESTAMP);
			return TIMESTAMP;
		} else if (SMALLINT.getClassType() == type
				|| type ==  short.class) {
			SMALLINT.setType(Types.SMALLINT);
			return SMALLINT;
		} else if (INT.getClassType() == type
				|| type ==  int.class) {
			INT.setType(Types.INTEGER);
			return INT;
		} else if (FLOAT.getClassType() == type
				|| type ==  float.class) {
			FLOAT.setType(Types.FLOAT);
			return FLOAT;
		} else if (DOUBLE.getClassType() == type
				|| type ==  double.class) {
			DOUBLE.setType(Types.DOUBLE);
			return DOUBLE;
		} else if (BIGINT.getClassType() == type
				|| type ==  long.class) {
			BIGINT.setType(Types.BIGINT);
			return BIGINT;
		} else if (DECIMAL.getClassType() == type) {
			DECIMAL.setType(Types.DECIMAL);
			return DECIMAL;
		} else if (NUMERIC.getClassType() == type) {
			NUMERIC.setType(Types.NUMERIC);
			return NUMERIC;
		}  else if (VARCHAR.getClassType() == type) {
			VARCHAR.setType(Types.VARCHAR);
			return VARCHAR;
		} else if (CHAR.getClassType() == type) {
			CHAR.setType(Types.CHAR);
			return CHAR;
		} else if (LONGVARCHAR.getClassType() == type) {
			LONGVARCHAR.setType(Types.LONGVARCHAR);
			return LONGVARCHAR;
		} else if (UNKNOWN.getClassType() == type) {
			UNKNOWN.setType(Types.OTHER);
			return UNKNOWN;
		} else {
			UNKNOWN.setType(Types.OTHER);
			return UNKNOWN;
		}
	}

}
