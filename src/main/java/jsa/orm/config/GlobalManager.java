/*
 * Holds one process-wide separator character, '#' until setSeparate replaces it for every later
 * reader.
 */
package jsa.orm.config;

/**
 * 全局分隔符设置
 */
public class GlobalManager {
	private static char separate = '#';

	public static char getSeparate() {
		return separate;
	}

	public static void setSeparate(char separate) {
		GlobalManager.separate = separate;
	}

}
