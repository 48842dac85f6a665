/*
 * Captcha generator that uses the Cage library's default settings unchanged.
 */
package jsa.cage;

import com.github.cage.Cage;

public class GCage extends Cage {
}
