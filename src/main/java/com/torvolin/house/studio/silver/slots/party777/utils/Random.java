/*
 * Holds one shared generator, seeded once from the current time at class load.
 */
package com.torvolin.house.studio.silver.slots.party777.utils;

import java.util.Date;

public class Random {
	
	public static java.util.Random random;
	
	static {
		random = new java.util.Random(new Date().getTime());
	}
}
