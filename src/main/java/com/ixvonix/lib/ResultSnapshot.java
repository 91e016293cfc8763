package com.ixvonix.lib;

public final class ResultSnapshot {

	public final int size;
	public final Entry[] entries;
	public final Source[] sources;
	public final Object tag;

	/**
	 * The constructor.
	 *
	 * @param entries the entries.
	 */
	public ResultSnapshot(Entry[] entries, Source[] sources, Object tag) {
		this.entries = entries;
		// Sources are cloned, but the entries array is kept as passed in.
		this.sources = sources.clone();
		this.tag = tag;
		this.size = entries.length;
	}

	/**
	 * Returns whether the two instances have equal entries and sources at the given index.
	 */
	public boolean isEqualAt(ResultSnapshot snapshot, int index) {
		// A null snapshot never counts as equal.
		if (snapshot == null) {
			return false;
		}
		// index must be in range for both snapshots' arrays, or this throws
		// ArrayIndexOutOfBoundsException.
		boolean equalE = TimingConstants.areEqual(entries[index], snapshot.entries[index]);
		boolean equalF = TimingConstants.areEqual(sources[index], snapshot.sources[index]);
		return equalE && equalF;
	}

	/**
	 * Returns whether an entry exists at the given index.
	 */
	public boolean hasEntry(int index) {
		return entries[index] != null;
	}
}
