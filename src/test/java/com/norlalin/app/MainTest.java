/*
 * Launches main under Robolectric and expects the signature-check toast and the activity
 * finishing. It also expects the config load to still finish within 2 s and set main.url to the
 * server base.
 */
package com.norlalin.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void mainStartsChecksTheSignatureAndLoadsTheConfig() throws Exception {
		Activity a = Start.launch(main.class);
		assertNotNull(a.findViewById(R.id.tx1));
		assertTrue(Start.toasts().contains("签名检验错误！"));
		assertTrue(a.isFinishing());
		Start.settle(2);
		assertEquals(standin.Servers.base(), main.url);
	}
}
