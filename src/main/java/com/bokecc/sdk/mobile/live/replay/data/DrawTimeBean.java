/*
 * Mutable holder for one drawing time span: start and end times, a flag for whether it has reached
 * the display layer, a file name, an id and a dpTime, all set through setters and printed by
 * toString.
 */
package com.bokecc.sdk.mobile.live.replay.data;

public class DrawTimeBean {

	/**
	 * Start and end are ints while dpTime is a long; ReplayDrawDataManager compares endTime
	 * against long times.
	 */
	private int startTime;
	private int endTime;
	// 开始时，认为标记未写入到显示层
	private boolean isWrite;

	private String fileName;
	private int id;

	/**
	 * ReplayDrawDataManager.isDrawFinished treats a span as unfinished while dpTime is below
	 * endTime, and resetDpTimes sets it back to 0.
	 */
	private long dpTime;

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getId() {
		return id;
	}

	public int getStartTime() {
		return startTime;
	}

	public boolean isWrite() {
		return isWrite;
	}

	@Override
	public String toString() {
		return "DrawTimeBean{" +
				"startTime=" + startTime +
				", endTime=" + endTime +
				", isWrite=" + isWrite +
				", fileName='" + fileName + '\'' +
				", id=" + id +
				", dpTime=" + dpTime +
				'}';
	}

	public void setWrite(boolean write) {
		isWrite = write;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getDpTime() {
		return dpTime;
	}

	public void setDpTime(long dpTime) {
		this.dpTime = dpTime;
	}
}
