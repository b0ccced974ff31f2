/*
 * Seven ids, 0 to 6, and one array that lists every one of them in order.
 */
package com.talverex.apps.doraemon.interfaces;

public interface INobitaElephant {

	public static final int CUOIVOI_0001_ID = 0;
	public static final int CUOIVOI_0002_ID = 1;
	public static final int CUOIVOI_0003_ID = 2;
	public static final int CUOIVOI_0004_ID = 3;
	public static final int CUOIVOI_0005_ID = 4;
	public static final int CUOIVOI_0006_ID = 5;
	public static final int CUOIVOI_0007_ID = 6;
	
	/**
	 * Position i holds id i, so stepping through it from 0 to 6 walks frames 0001 to 0007. The
	 * comma after the last id is allowed by Java and adds no element.
	 */
	public static final int[] NOBITA_ELEPHANT = {
		                                              CUOIVOI_0001_ID,
		                                              CUOIVOI_0002_ID,
		                                              CUOIVOI_0003_ID,
		                                              CUOIVOI_0004_ID,
		                                              CUOIVOI_0005_ID,
		                                              CUOIVOI_0006_ID,
		                                              CUOIVOI_0007_ID,
		            
	};
}
