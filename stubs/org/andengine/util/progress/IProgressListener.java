// Stand-in for AndEngine's IProgressListener: told how far an async load has come.
package org.andengine.util.progress;

public interface IProgressListener {

	public void onProgressChanged(int pProgress);
}
