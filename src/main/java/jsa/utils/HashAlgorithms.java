/*
 * Hashes a string's UTF-8 bytes with 32-bit FNV-1, multiplying and then XORing each byte as an
 * unsigned value; int overflow wraps modulo 2^32.
 */
package jsa.utils;

import java.nio.charset.StandardCharsets;

/**
 * hash算法
 */
public class HashAlgorithms {

    /**
     * 32位FNV-1算法
     */
    public static int FNVHash1(String data) {
        int hash = 0x811c9dc5;
        for (byte b : data.getBytes(StandardCharsets.UTF_8)) {
            hash = (hash * 16777619) ^ (b & 0xff);
        }
        return hash;
    }
}
