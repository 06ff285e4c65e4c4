package com.games.mastertap.ui.custom_views;

/**
 * Single record item, to be presented on items list
 *
 *
 */
public class ItemRecord {
	/**
	 * Constructor
	 * 
	 * @param newName
	 *            - Player name
	 * @param newDate
	 *            - date of record
	 * @param newScore
	 *            - obtained score
	 */
	public ItemRecord(String newName, String newDate, String newScore) {

		// All three values are kept as display strings, and RecordsListAdapter shows them
		// unchanged.
		this.playername = newName;
		this.date = newDate;
		this.score = newScore;

	}

	String playername;
	String date;
	String score;

}
