/*
 * Zip and raw deflate helpers over files and byte arrays. zipFile and zip store their input as a
 * single entry named temp. unzipFile extracts each entry relative to the working directory, and
 * unzip joins all entries' bytes into one array. deflater returns deflated bytes, and flater
 * inflates into a buffer whose length the caller gives.
 */
package jsa.compress;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class JZip
{
  public static void zipFile(String tInputFileName, String tOutputFileName)
    throws Exception
  {
    // Every archive made here holds one entry with this fixed name, so the source file name is not
    // kept.
    ZipEntry entry = new ZipEntry("temp");

    FileInputStream fis = new FileInputStream(tInputFileName);
    FileOutputStream fos = new FileOutputStream(tOutputFileName);
    ZipOutputStream zos = new ZipOutputStream(fos);
    byte[] data = new byte[2048];
    int count;
    zos.putNextEntry(entry);
    while ((count = fis.read(data, 0, 2048)) != -1) {
      zos.write(data, 0, count);
    }

    fis.close();
    zos.close();
  }

  public static void unzipFile(String tZipFile)
    throws Exception
  {
    ZipEntry entry = null;
    BufferedInputStream bis = null;
    ZipFile file = new ZipFile(tZipFile);
    // The trailing separator stops a sibling directory whose name merely starts with the same
    // prefix from passing the startsWith check.
    String baseDir = new File(".").getCanonicalPath() + File.separator;
    Enumeration entries = file.entries();
    while (entries.hasMoreElements()) {
      entry = (ZipEntry)entries.nextElement();
      // skip entries that would be written outside the working directory
      if (!new File(entry.getName()).getCanonicalPath().startsWith(baseDir))
        continue;
      if (entry.isDirectory()) {
        new File(entry.getName()).mkdirs();
        continue;
      }
      // Parent directories are made first because an archive need not list directory entries
      // before the files inside them.
      new File(entry.getName()).getAbsoluteFile().getParentFile().mkdirs();
      bis = new BufferedInputStream(file.getInputStream(entry));

      byte[] data = new byte[2048];
      FileOutputStream fos = new FileOutputStream(entry.getName());
      int count;
      while ((count = bis.read(data, 0, 2024)) != -1)
        fos.write(data, 0, count);
      fos.close();
      bis.close();
    }
    file.close();
  }

  public static byte[] deflater(byte[] tByte)
    throws Exception
  {
    Deflater thDeflater = new Deflater();

    int thByteLength = new String(tByte).length();

    // This is only a chunk buffer that the loop below drains into the stream, and adding 3 keeps
    // it non-empty for empty input so each deflate call can make progress.
    byte[] thCompressByte = new byte[thByteLength + 3];
    thDeflater.setInput(tByte);
    thDeflater.finish();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    while (!thDeflater.finished())
      baos.write(thCompressByte, 0, thDeflater.deflate(thCompressByte));
    thDeflater.end();
    thCompressByte = baos.toByteArray();

    flater(thCompressByte, thByteLength);

    return thCompressByte;
  }

  public static byte[] flater(byte[] tDeflater, int tLength)
    throws Exception
  {
    Inflater thFlater = new Inflater();
    // The caller must know the uncompressed length; inflate fills at most this many bytes, and
    // shorter output leaves trailing zeros.
    byte[] thByte = new byte[tLength];
    thFlater.setInput(tDeflater);
    thFlater.inflate(thByte);
    thFlater.end();
    return thByte;
  }

  public static byte[] zip(byte[] src)
    throws IOException
  {
    ZipEntry entry = new ZipEntry("temp");

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    ZipOutputStream zos = null;
    try {
      zos = new ZipOutputStream(baos);
      zos.putNextEntry(entry);
      zos.write(src);
    }
    finally {
      // Closing finishes the entry and writes the central directory, so the bytes are read only
      // after this.
      if (zos != null)
        zos.close();
    }
    return baos.toByteArray();
  }

  public static byte[] unzip(byte[] zipped)
    throws IOException
  {
    ZipInputStream zis = null;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      zis = new ZipInputStream(new ByteArrayInputStream(zipped));

      // Each entry's data is appended in turn, so several entries come back joined with no
      // boundaries.
      while (zis.getNextEntry() != null) {
        byte[] b = new byte[10240];
        int len = 0;
        while ((len = zis.read(b)) > 0)
          baos.write(b, 0, len);
      }
    }
    finally {
      if (zis != null)
        zis.close();
    }
    return baos.toByteArray();
  }
}
