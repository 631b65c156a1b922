/*
 * Checks FactoryDataCheck's static helpers and record comparison in plain JUnit, with no Android
 * host: which factory data types each revision carries, the mapping between model and product
 * numbers, lenient integer parsing, and looking up expected data.
 */
package com.belnozo.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnozo.factory.FactoryDataCheck.FactoryDataType;

import org.junit.Test;

public class FactoryDataCheckTest {

	@Test
	public void typesAvailableByRevision() {
		assertTrue(FactoryDataCheck.isTypeAvailable(FactoryDataType.SECURE_BOOT_LOCK, 0));
		assertTrue(FactoryDataCheck.isTypeAvailable(FactoryDataType.CPU_TYPE, 0));
		// Revision 0 carries CPU_TYPE but not ACCELEROMETER_TYPE, and revision 1 carries the
		// reverse.
		assertFalse(FactoryDataCheck.isTypeAvailable(FactoryDataType.ACCELEROMETER_TYPE, 0));

		assertTrue(FactoryDataCheck.isTypeAvailable(FactoryDataType.ACCELEROMETER_TYPE, 1));
		assertTrue(FactoryDataCheck.isTypeAvailable(FactoryDataType.CRC, 1));
		assertFalse(FactoryDataCheck.isTypeAvailable(FactoryDataType.CPU_TYPE, 1));

		// Revisions outside 0 and 1 carry no type at all, not even REVISION.
		assertFalse(FactoryDataCheck.isTypeAvailable(FactoryDataType.REVISION, 2));
		assertFalse(FactoryDataCheck.isTypeAvailable(FactoryDataType.REVISION, -1));
	}

	@Test
	public void modelNumberIsTheInverseOfPartNumber() {
		for (int model = 1; model <= 4; model++) {
			assertEquals(model, FactoryDataCheck.getModelNumber(FactoryDataCheck.getPartNumber(model)));
		}
		// Only models 1 to 4 survive the round trip; model 5 gives -1.
		assertEquals(-1, FactoryDataCheck.getModelNumber(FactoryDataCheck.getPartNumber(5)));
		assertEquals(-1, FactoryDataCheck.getModelNumber("944600005"));
		// Unlike toInt, getModelNumber does not trim, so a leading space makes the number unknown.
		assertEquals(-1, FactoryDataCheck.getModelNumber(" 944600001"));
	}

	@Test
	public void toIntTrimsAndGivesMinusOneOnFailure() {
		assertEquals(1, FactoryDataCheck.toInt(" 1 \n"));
		assertEquals(-1, FactoryDataCheck.toInt("1a"));
		assertEquals(-1, FactoryDataCheck.toInt(null));
	}

	@Test
	public void expectedDataForUnknownModelOrRevision() {
		// Out-of-range arguments give null.
		assertNull(FactoryDataCheck.getExpectedFactoryData(0, 5));
		assertNull(FactoryDataCheck.getExpectedFactoryData(1, -1));

		// These arguments give a record rather than null, but with every slot unset, so callers
		// must handle both cases.
		FactoryDataCheck unknownRevision = FactoryDataCheck.getExpectedFactoryData(2, 1);
		for (FactoryDataType type : FactoryDataType.values()) {
			assertNull(unknownRevision.getValue(type));
		}
	}

	@Test
	public void recordsCompareSlotBySlotWithUnsetSlots() {
		FactoryDataCheck expected = FactoryDataCheck.getExpectedFactoryData(1, 2);
		// Records built from the same arguments are equal, while a different revision makes them
		// unequal.
		assertTrue(expected.equals(FactoryDataCheck.getExpectedFactoryData(1, 2)));
		assertFalse(expected.equals(FactoryDataCheck.getExpectedFactoryData(1, 1)));
	}
}
