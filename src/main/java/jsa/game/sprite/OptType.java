/*
 * Picks which Attribute part update changes. Attribute.update compares the constants directly and
 * never reads these codes.
 */
package jsa.game.sprite;

/**
 * 属性增减类型
 */
public enum OptType {
    /**数字增减*/
    Number(0),
    /**百分比增减*/
    Percent(1),
    AdditionalNumber(2),
    AdditionalPercent(3);

    private int type = 0;

    private OptType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
