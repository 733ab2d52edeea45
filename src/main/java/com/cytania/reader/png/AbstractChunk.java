/*
 * Base for chunk readers that keeps the data length and either the data bytes or the stream they
 * are read from.
 */
package com.cytania.reader.png;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

/**
 * Base of a PNG/MNG chunk: holds the chunk's data bytes, either given or read
 * from a stream by {@link #fillData()}.
 */
public abstract class AbstractChunk {

  public static int e;

  /**
   * number of data bytes
   */
  protected int length;
  /**
   * the chunk's data bytes
   */
  protected byte[] data;
  /**
   * stream the data is read from
   */
  protected RandomAccessRO ras;

  /**
   * @param length number of data bytes
   * @param data the data bytes
   * @param crc the chunk's CRC, not checked
   */
  protected AbstractChunk(int length, byte[] data, long crc) {
    this.length = length;
    this.data = data;
  }

  /**
   * @param length number of data bytes
   * @param ras stream positioned at the chunk's data
   * @param crc the chunk's CRC, not checked
   * @param chunkCnt number of the chunk in the stream
   */
  protected AbstractChunk(int length, RandomAccessRO ras, long crc, int chunkCnt)
    throws IOException {
    // Only the stream is stored and nothing is read, so it must still sit at the data start when
    // fillData runs.
    this.length = length;
    this.ras = ras;
  }

  /**
   * Reads the chunk's data bytes from the stream's current position.
   */
  protected void fillData() throws IOException {
    // Reads exactly length bytes and moves the pointer past them. readFully throws EOFException if
    // the file ends first.
    data = new byte[length];
    ras.readFully(data);
  }
}
