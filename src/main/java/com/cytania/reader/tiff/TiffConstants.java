/*
 * Type codes that IFDEntry switches on and that index its size table.
 */
package com.cytania.reader.tiff;

/**
 * TIFF field type codes.
 */
public interface TiffConstants {
  int BYTE = 1;
  int ASCII = 2;
  int SHORT = 3;
  int LONG = 4;
  int RATIONAL = 5;
  int UNDEFINED = 7;
  int SRATIONAL = 10;
  int IFD = 13;
}
