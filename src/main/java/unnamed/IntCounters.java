/*
 * Four public int counters that start at zero; reset() sets all four back to zero.
 */
package unnamed;

public class IntCounters {

	public int countA;
	public int countB;
	public int countC;
	public int countD;

	public IntCounters(){
		this.countA = 0;
		this.countB = 0;
		this.countC = 0;
		this.countD = 0;
	}

	public void reset(){
		this.countA = 0;
		this.countB = 0;
		this.countC = 0;
		this.countD = 0;
	}

}
