/*
 * Static methods that all delegate to one RefundIdGenerator created when the class loads, so every
 * caller shares it; main starts 20 threads that each take and return an id 20 times, printing
 * each.
 */
package jsa.utils;

import java.util.stream.IntStream;

import jsa.id.RefundIdGenerator;

public class UniqueIdUtil {

    private static RefundIdGenerator idGenerator = new RefundIdGenerator();

    public static int getRefundId() {
        return idGenerator.getRefundId();
    }
    public static void refund(int id) {
        idGenerator.refund(id);
    }
    public static int getId() {
        return idGenerator.getId();
    }
    public static void main(String[] args) {
        IntStream.range(0,20).forEach(i-> new Thread(()-> IntStream.range(0,20).forEach(j->{
            int id = getRefundId();

            refund(id);
            System.out.println("i:" + i +"====" + id );
        })).start());

    }
}
