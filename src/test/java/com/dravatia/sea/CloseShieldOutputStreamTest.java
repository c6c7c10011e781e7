package com.dravatia.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.apache.commons.io.output.CloseShieldOutputStream;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CloseShieldOutputStreamTest {

	@Test
	public void closeLeavesTheWrappedStreamOpenAndRefusesMoreWrites() throws IOException {
		final boolean[] closed = {false};
		ByteArrayOutputStream target = new ByteArrayOutputStream() {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		CloseShieldOutputStream shield = new CloseShieldOutputStream(target);
		shield.write('a');
		shield.close();
		assertFalse(closed[0]);
		assertThrows(IOException.class, () -> shield.write('b'));
		assertEquals("a", target.toString());
	}
}
