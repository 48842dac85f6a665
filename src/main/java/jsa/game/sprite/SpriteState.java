package jsa.game.sprite;

/**
 * 精灵状态定义
 */
public enum SpriteState {

    /**
     * Each state number is a bit index in the sprite's state BitSet, so numbers must stay unique
     * and non-negative.
     */
    Expired(0),//已创建
    Attack(1),//攻击
    Moving(2),//移动
    Disappear(3),//切换场景/隐身
    Dead(4), //死亡
    GoHome(5),//回城

    ///技能效果
    Silence(6), //沉默
    Frozen(7),  //冰冻
    Vertigo(8), //眩晕
    Constraint(9), //定身
    Invincible(10), //无敌
    Taunt(11),  //嘲讽
    Heal(12),   //禁止治疗
    Invisible(13),  //隐身
    ImmuneNegative(14), //免疫负面效果
    ImmuneMove(15), //免疫位移
    ImmuneControl(16),//免疫控制
    Shield(17), //护盾
    Clean(18),  //净化
    Forbidden(19), //禁止禁忌
    Float(20), //浮空
    BeShifted(21), //被位移
    Locking(22), //锁定
    Invisible2(23), //隐身2
    CastBreak(24),  //施法打断

    RoleAtkImmune(25), //免疫主人普攻
    ;

    private int state;

    SpriteState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
