/*
 * Background task that sets its owner's result to null and returns null.
 */
package ads.internal;

public final class ClearTask extends OwnerTask {
	@Override public final Object doInBackground(final Object[] params) {
		owner.result = null;
		return null;
	}

	public ClearTask(TaskOwner owner) {
		super(owner);
	}
}
