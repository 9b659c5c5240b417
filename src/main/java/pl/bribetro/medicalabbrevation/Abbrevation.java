/*
 * Holds one row's id, full name and short form, set in the constructor and never changed
 * afterwards, since no setters exist.
 */
package pl.bribetro.medicalabbrevation;

/**
 * One abbreviation row: its id, the full name and the short form.
 */
public class Abbrevation {

	private int id;
	private String name;
	private String abbr;

	public Abbrevation(int id, String name, String abbr) {
		this.id = id;
		this.name = name;
		this.abbr = abbr;
	}

	public int getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAbbr() {
		return abbr;
	}
}
