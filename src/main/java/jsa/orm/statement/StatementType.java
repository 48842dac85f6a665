package jsa.orm.statement;

/**
 * sql statement type
 * 
 * sql 语句的类型
 */
public enum StatementType {
    /**
     * Sql类型
     */
    Sql(1),

    /**
     * 存储过程
     */
    Procedure(2);

    /**
     * Always overwritten by the constructor, so Sql holds 1 and Procedure holds 2.
     */
    int type = 1;

    /**
     * 枚举类的构造方法
     * 
     * @param t 类型值
     */
    StatementType(int t) {
        type = t;
    }

    /**
     * get the type
     * 
     * 获取类型
     * 
     * @return 类型值
     */
    public int getType() {
        return type;
    }

}
