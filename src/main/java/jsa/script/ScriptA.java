/*
 * Sample class with printing methods: one instance method and two static test overloads, one of
 * which returns 100.
 */
package jsa.script;

public class ScriptA {
	public void hehe(int a){ System.out.println("hehehe======================="+a);}
	
	public static void test(int a){ System.out.println("this is static method "+a);}
	public static final int test(){ 
		System.out.println("this is static method ");
		return 100;
	}
}
