/*
 * A plain bean for storage block information: the block size and the total and available block
 * counts. Space is a count times blockSize: 1000 available blocks of size 4096 give 4096000.
 */
package com.galvovex.mobile.bean;

/**
 * 存储空间的块信息
 */
public class Store  {
	private long blockSize;
	private long totalBlockCount;
	private long availBlockCount;

	public long getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(long blockSize) {
		this.blockSize = blockSize;
	}

	public long getTotalBlockCount() {
		return totalBlockCount;
	}

	public void setTotalBlockCount(long totalBlockCount) {
		this.totalBlockCount = totalBlockCount;
	}

	public long getAvailBlockCount() {
		return availBlockCount;
	}

	public void setAvailBlockCount(long availBlockCount) {
		this.availBlockCount = availBlockCount;
	}

}
