/*
 * Tracks completed bytes against a byte total and notifies an optional callback on every change.
 * setTotal resets the completed count to zero, so calling it after progress updates discards them.
 * Both ratio getters report 0 while the total is 0.
 */
package net.evrivan.cobra.models;

public class ProgressModel
{
	private long totalBytes;
	private long completeBytes;
	private final Callback onUpdate;

	public ProgressModel(Callback onUpdate)
	{
		this.onUpdate = onUpdate;
		this.completeBytes = 0;
		this.totalBytes = 0;
	}

	public void setTotal(long bytes)
	{
		this.totalBytes = bytes;
		this.completeBytes = 0;
		if(this.onUpdate != null) this.onUpdate.OnProgress(this);
	}

	public void setProgress(long complete)
	{
		this.completeBytes = complete;
		if(this.onUpdate != null) this.onUpdate.OnProgress(this);
	}

	public long getCompleteBytes()
	{
		return completeBytes;
	}

	public void addProgress(long bytes)
	{
		// Goes through setProgress so the callback fires for each increment.
		setProgress(completeBytes + bytes);
	}

	public double getProgress()
	{
		if(totalBytes == 0) return 0;
		// Nothing clamps the result, so 150 done of 100 gives 1.5.
		return((double)completeBytes) / ((double)totalBytes);
	}

	public double getPercent()
	{
		if(totalBytes == 0) return 0;
		return(((double)completeBytes) / ((double)totalBytes)) * 100.0;
	}

	public interface Callback
	{
		void OnProgress(ProgressModel model);
	}
}
