// Stand-in for AndEngine's GenericPool: hands out the items recycled to it, else the items it allocates.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {

	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
