package com.evrelin.cache;

import com.evrelin.domain.Journey;

/**
 * Holds the Journey instance shared across the application.
 */
public final class Session {
	
	/** The Journey instance that is part of this session */
	private static Journey fJourney;

	/**
	 * @return the shared journey
	 */
	public static Journey getJourney() {
		// Returns null until setJourney has been called, and every caller shares this one
		// instance.
		return fJourney;
	}

	/**
	 * @param journey the journey to share
	 */
	public static void setJourney(Journey journey) {
		fJourney = journey;
	}
	

}
