package jsa.cage;

public abstract interface IGenerator<T> {
	public abstract T next();
}
