/*
 * Checks Surebet's sum of implied probabilities, one reciprocal per odd.
 */
package it.meldevio.surebet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SurebetTest
{
	@Test
	public void sumsTheImpliedProbabilitiesAndCountsAMiddleOddOfZeroAsAbsent()
	{
		// 1/2.5 + 1/4 + 1/5 = 0.4 + 0.25 + 0.2 = 0.85.
		Surebet bet = new Surebet(2.5, 4, 5);
		assertEquals(0.85, bet.risulta(), 1e-9);
		assertEquals(0.4, bet.impliedProb1, 1e-9);
		assertEquals(0.25, bet.impliedProb2, 1e-9);
		assertEquals(0.2, bet.impliedProb3, 1e-9);
		// A middle odd of 0 gives 0, so 1/2 + 1/4 = 0.75.
		bet = new Surebet(2, 0, 4);
		assertEquals(0.75, bet.risulta(), 1e-9);
		assertEquals(0, bet.impliedProb2, 0);
	}
}
