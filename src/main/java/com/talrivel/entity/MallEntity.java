/*
 * Holds two integer codes, coType and coTypetow, each starting at 0 and changed only through its
 * setter.
 */
package com.talrivel.entity;

public class MallEntity {
	private int coType = 0;
	private int coTypetow = 0;


	public int getCoType() {
		return coType;
	}

	public void setCoType(int coType) {
		this.coType = coType;
	}

	public int getCoTypetow() {
		return coTypetow;
	}

	public void setCoTypetow(int coTypetow) {
		this.coTypetow = coTypetow;
	}

}
