/*
 * Holds constant version numbers: major 1, minor 0, build 0, revision 0.
 */
package jsa.game.astar;

public final class Version
{
  public static final int Major    = 1;
  public static final int Minor    = 0;
  public static final int Build    = 0;
  public static final int Revision = 0;
}
