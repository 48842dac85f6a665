/*
 * Hashes any object by running the FNV hash from HashAlgorithms over its toString() text.
 */
package jsa.consistenthash.impl;

import jsa.consistenthash.IHashFunction;
import jsa.utils.HashAlgorithms;

/**
 * 默认hash算法
 */
public class DefaultHashFunction implements IHashFunction {

	@Override
	public int hash(Object obj) {
		return HashAlgorithms.FNVHash1(obj.toString());
	}
}
