package jsa.game.sprite;

/**
 * 精灵类型
 */
public class SpriteType {
    /**玩家角色*/
    public static final int Role = 1;
    /**怪物*/
    public static final int Monster = Role + 1;
    /**玩家装备掉落*/
    public static final int DropItem = Monster + 1;
    /**可采集的物件*/
    public static final int CollectItem = DropItem + 1;
    /**佣兵*/
    public static final int Mercenary = CollectItem + 1;
    /**坐骑*/
    public static final int Mount = Mercenary + 1;
    /**翅膀*/
    public static final int Wing = Mount + 1;
    /**宠物*/
    public static final int Pet = Wing + 1;
    /**boss*/
    public static final int Boss = Pet + 1;
    /**npc*/
    public static final int NPC = Boss + 1;
    /**武器*/
    public static final int Weapon = NPC + 1;
}
