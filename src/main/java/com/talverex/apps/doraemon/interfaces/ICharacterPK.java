/*
 * Integer ids 0 to 35 for character frames, with arrays that list ids in the order a sequence
 * steps through them. Indexing an array gives an id, not a frame directly: NOBITA_BRUSHES[0] is
 * 10, not 0. The ids are local to this interface, so they do not match numbers in IAllItemPK.
 */
package com.talverex.apps.doraemon.interfaces;

public interface ICharacterPK {
	public static final int CHAIEN_RUN0001_ID = 0;
	public static final int CHAIEN_RUN0002_ID = 1;
	public static final int CHAIEN_RUN0003_ID = 2;
	public static final int CHAIEN_RUN0004_ID = 3;
	public static final int CHAIEN_RUN0005_ID = 4;
	public static final int CHAIEN_RUN0006_ID = 5;
	public static final int CHAIEN_RUN0007_ID = 6;
	public static final int CHAIEN_RUN0008_ID = 7;
	public static final int CHAIEN_RUN0009_ID = 8;
	
	/**
	 * Nine ids, 0 to 8, in order, so position i holds id i here and only here.
	 */
	public static final int[] CHAIEN_RUN = {
																					CHAIEN_RUN0001_ID,
																					CHAIEN_RUN0002_ID,
																					CHAIEN_RUN0003_ID,
																					CHAIEN_RUN0004_ID,
																					CHAIEN_RUN0005_ID,
																					CHAIEN_RUN0006_ID,
																					CHAIEN_RUN0007_ID,
																					CHAIEN_RUN0008_ID,
																					CHAIEN_RUN0009_ID,
																				};
	
	/**
	 * Stands alone between the runs of grouped ids.
	 */
	public static final int CHONGCHONG_HD_ID = 9;
	
	public static final int CUOICHOI_0001_ID = 10;
	public static final int CUOICHOI_0002_ID = 11;
	public static final int CUOICHOI_0003_ID = 12;
	public static final int CUOICHOI_0004_ID = 13;
	 

	/**
	 * Ids 16 to 18 just below are not grouped into any array of this interface.
	 */
	public static final int NOBITA_CC0001_ID = 14;
	public static final int NOBITA_CC0002_ID = 15;
	  
	public static final int NOBITA_DD_0001_ID = 16;
	public static final int NOBITA_DD_0002_ID = 17;
	 
	public static final int NOBITA_NG_0001_ID = 18;
	 
	public static final int RUN_0001_ID = 19;
	public static final int RUN_0002_ID = 20;
	public static final int RUN_0003_ID = 21;
	public static final int RUN_0004_ID = 22;
	public static final int RUN_0005_ID = 23;
	public static final int RUN_0006_ID = 24;
	public static final int RUN_0007_ID = 25;
	public static final int RUN_0008_ID = 26;
	public static final int RUN_0009_ID = 27;
	public static final int RUN_0010_ID = 28;

	public static final int UP_0001_ID = 29;
	public static final int UP_0002_ID = 30;
	public static final int UP_0003_ID = 31;
	public static final int UP_0004_ID = 32;
	public static final int UP_0005_ID = 33;
	public static final int UP_0006_ID = 34;
	public static final int UP_0007_ID = 35;
	
	/**
	 * Seventeen entries: ten RUN ids (19 to 28) followed by seven UP ids (29 to 35), so positions
	 * 0 to 9 select a RUN frame and 10 to 16 an UP frame. Adding a RUN frame shifts every UP
	 * position by one.
	 */
	public static final int[] NOBITA_RUN_JUMP = { 
																							RUN_0001_ID,
																							RUN_0002_ID,
																							RUN_0003_ID,
																							RUN_0004_ID,
																							RUN_0005_ID,
																							RUN_0006_ID,
																							RUN_0007_ID,
																							RUN_0008_ID,
																							RUN_0009_ID,
																							RUN_0010_ID,
																							UP_0001_ID,
																							UP_0002_ID,
																							UP_0003_ID,
																							UP_0004_ID,
																							UP_0005_ID,
																							UP_0006_ID,
																							UP_0007_ID,
																						};
	/**
	 * Four ids, 10 to 13; the trailing comma adds no element.
	 */
	public static final int[] NOBITA_BRUSHES = {CUOICHOI_0001_ID,
																							CUOICHOI_0002_ID,
																							CUOICHOI_0003_ID,
																							CUOICHOI_0004_ID,
																						};

	/**
	 * Two ids, 14 and 15.
	 */
	public static final int[] NOBITA_PROPELLER = {NOBITA_CC0001_ID,
																							 NOBITA_CC0002_ID,
																							};
	
}
