/*
 * Packs the server id, the current epoch second and a per-second counter into one long, so ids
 * from the same server slot are unique; the shared static state is updated under the class lock.
 */
package jsa.id;

public final class JsaIdGenerator {
	private JsaIdGenerator() {
	}

	private final static long IdMask = 1000000000000000L;
	private static final long MaxPerSecond = 100000L;

	private static long lastId = 0L;
	private static int id = 0;

	/**
	 * 生成id
	 * 
	 * @param serverId
	 *            取值 -9223 到 9223
	 * @return long
	 */
	public final static long getId(int serverId) {
		if (serverId < -9223 || serverId > 9223)
			throw new IllegalArgumentException(
					"serverId must between -9223 and 9223 !");

		synchronized (JsaIdGenerator.class) {
			long thisId = System.currentTimeMillis() / 1000L;
			if (thisId>lastId) {
				id = 0;
			}else{
				// The counter runs from 0 to 99999 within a second, and once it is used up the
				// loop polls every 10 ms until the second changes.
				if (id>=MaxPerSecond-1) {
					// 同一秒内生成了10w的id，sleep 10ms
					while (thisId==lastId) {
						try {
							Thread.sleep(10L);
						} catch (InterruptedException e) {
						}
						thisId = System.currentTimeMillis() / 1000L;
					}
					id = 0;
				}else{
					id++;
				}
			}

			lastId = thisId;

			// serverId is widened to long before the multiply; for example, server 2, second 1000
			// and counter 5 give 2000000100000005.
			return (serverId * IdMask + lastId * MaxPerSecond + id);
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(Long.MIN_VALUE);
		System.out.println(System.currentTimeMillis());
		for (int i = 1; i <= 5; i++) {
			System.out.println(getId(i));
		}
		for (int i = 9200; i <= 9220; i++) {
			System.out.println(getId(i));
		}

		while (true) {
			System.out.println(getId(10));
			Thread.sleep(40);
		}
	}

}
