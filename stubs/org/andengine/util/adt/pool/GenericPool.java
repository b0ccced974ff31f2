// Stand-in for AndEngine's GenericPool: hands out the items it allocates.
package org.andengine.util.adt.pool;

public abstract class GenericPool<T> {

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = onAllocatePoolItem();
		onHandleObtainItem(item);
		return item;
	}
}
