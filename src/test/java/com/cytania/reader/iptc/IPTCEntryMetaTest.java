/*
 * Checks IPTC lookups: a known record and dataset return the shared constant, while unknown names
 * and provider keys return null.
 */
package com.cytania.reader.iptc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class IPTCEntryMetaTest {

  @Test
  public void lookupByRecordAndDataset() {
    IPTCEntryMeta m = IPTCEntryMeta.getEntryMeta(2, 25);
    assertSame(IPTCEntryMeta.KEYWORDS, m);
    assertEquals(64, m.getMaxSize());
  }

  @Test
  public void unknownDatasetGivesNewEntryNotAddedToTable() {
    // An unknown dataset gets a fresh entry with field 99 and maximum size -1. Each call builds a
    // new one, so two calls never return the same object.
    IPTCEntryMeta m = IPTCEntryMeta.getEntryMeta(5, 99);
    assertEquals(99, m.getField());
    assertEquals(-1, m.getMaxSize());
    assertNotSame(m, IPTCEntryMeta.getEntryMeta(5, 99));
  }

  @Test
  public void unknownNameAndProviderKeyGiveNull() {
    assertNull(IPTCEntryMeta.getEntryMeta("no such dataset"));
    assertNull(IPTCEntryMeta.getInformationProvider("no such key"));
  }
}
