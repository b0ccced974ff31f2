// Stand-in for AndEngine's UpdateHandlerList: handlers may register or unregister handlers while it runs.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {

	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (isEmpty()) {
			return;
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this)) {
			if (contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this)) {
			updateHandler.reset();
		}
	}
}
