package jsa.game.findpath;

/**
 * 节点间的连接(角点)
 */
public class Link {
}
