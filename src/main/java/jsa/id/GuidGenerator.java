/*
 * Builds a 36-character identifier from four 8-digit hex blocks: the low 32 bits of the
 * millisecond clock, the local host address, this instance's hash code and a SecureRandom int,
 * with the middle two blocks split into dash-separated halves.
 */
package jsa.id;

import java.net.InetAddress;
import java.security.SecureRandom;

public class GuidGenerator {
	/**
	 * Emits the lowest nibble first, so the digits come out reversed: 0x1234 with length 8 gives
	 * "43210000", and any nibbles beyond length are dropped.
	 */
	private String toHex(int r,int length)
	{
		char[] cs = new char[length];
		for(int i=1;i<=length;i++)
		{
			int k=r>>4;
			cs[i-1]=Character.forDigit(Math.abs(r-(k<<4)), 16);
			r=k;
		}
		return new String(cs);
	}
	private int bytesToInt(byte[] ss)
	{
		// Needs at least four bytes, and the first byte becomes the most significant.
		return (ss[0]&0xff)<<24 | (ss[1]&0xff)<<16 |(ss[2]&0xff)<<8 | (ss[3]&0xff);
	}
	public String getGuid()
	{
		StringBuffer tm = new StringBuffer();
		SecureRandom myRand=new SecureRandom();
		try {
			InetAddress id=InetAddress.getLocalHost();
			byte[] ss=id.getAddress();
			String addrhex=toHex(bytesToInt(ss),8);
			String clshex=toHex(hashCode(),8);
			tm.append("-");
			tm.append(addrhex.substring(0, 4));
			tm.append("-");
			tm.append(addrhex.substring(4));
			tm.append("-");
			tm.append(clshex.substring(0, 4));
			tm.append("-");
			tm.append(clshex.substring(4));
			String sjSeed=tm.toString();
			long nowtime=System.currentTimeMillis();
			int lowtime= (int) nowtime & 0xffffffff;
			int rand=myRand.nextInt();
			String lowhex=toHex(lowtime,8);
			String randhex=toHex(rand,8);
			return lowhex+sjSeed+randhex;			
		}
		catch (Exception ex)
		{
			throw new IllegalStateException("GuidGenerator.getGuid:", ex);
		}
	}
	public static void main(String args[])
	{
		long begttime=System.currentTimeMillis();
		for(int i=0;i<200;i++)
		{
			System.out.println(new GuidGenerator().getGuid());
		}
		System.out.print("spend time:");
		System.out.println(System.currentTimeMillis()-begttime);;
	}
}
