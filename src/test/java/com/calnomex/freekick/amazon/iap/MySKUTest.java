/*
 * Checks that MySKU maps a known SKU string to its constant, returns null for unknown or null
 * input, and reports exactly three SKUs.
 */
package com.calnomex.freekick.amazon.iap;

import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

public class MySKUTest {

	@Test
	public void lookup() {
		assertEquals(MySKU.GOLD_2, MySKU.valueForSKU("gold_2"));
		assertNull(MySKU.valueForSKU("gold_9"));
		assertNull(MySKU.valueForSKU(null));
		assertEquals(Set.of("gold_1", "gold_2", "gold_3"), MySKU.getAll());
	}
}
