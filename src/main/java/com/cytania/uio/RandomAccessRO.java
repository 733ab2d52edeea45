/*
 * Opens a RandomAccessFile in mode "r": the file must exist and writes throw IOException.
 */
package com.cytania.uio;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * A random-access file opened for reading only.
 */
public class RandomAccessRO extends RandomAccessFile {

  /**
   * @param name the file's name
   */
  public RandomAccessRO(String name) throws FileNotFoundException {
    super(name, "r");
  }
}
