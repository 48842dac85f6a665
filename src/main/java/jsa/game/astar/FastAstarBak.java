/*
 * Declares an empty class with no fields or methods.
 */
package jsa.game.astar;

public class FastAstarBak {

}
