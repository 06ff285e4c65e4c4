package com.games.mastertap.ui.custom_views;

/**
 * Holds one drawable resource id, shown as a level icon by LevelsAdapter.
 */
public class ItemLevel {

	int imageLevel;
	/**
	 * Constructor
	 * 
	 * @param newImageLevel
	 *            - image level Id
	 */
	public ItemLevel(int newImageLevel) {

		this.imageLevel = newImageLevel;

	}

}
