/*
 * Splits an int into 4 bytes, high byte first, e.g. 258 gives 0, 0, 1, 2.
 */
package jsa.utils;

/**
 * 数值与字节数组转换
 */
public class FormatTransfer {

    /**
     * int转为高字节在前的byte数组
     */
    public static byte[] toHH(int n) {
        return new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n};
    }
}
