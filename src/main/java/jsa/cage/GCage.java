package jsa.cage;

public class GCage extends Cage {
}
