/*
 * Holds five IntCounters groups and an index, all set to zero by the constructor, so no group is
 * null.
 */
package unnamed;

public class Hitboxes {

	IntCounters boxA;
	IntCounters boxB;
	IntCounters boxC;
	int index;
	IntCounters boxD;
	IntCounters boxE;

	public Hitboxes(){

		this.boxA = new IntCounters();
		this.boxB = new IntCounters();
		this.boxC = new IntCounters();
		this.boxD = new IntCounters();
		this.boxE = new IntCounters();
		this.index = 0;

	}

}
