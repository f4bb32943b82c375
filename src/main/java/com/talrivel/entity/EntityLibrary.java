/*
 * Plain Serializable holder of one record's fields: ids, names, file and image links, prices,
 * purchase count, status, sort order and expiry values. Setters and getters copy values in and out
 * with no checks. Prices are stored as float but returned as double.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

public class EntityLibrary implements Serializable{
	private int id;
	private int subjectId;
	private String name;
	private int type;
	private String loseAbsTime;

	private long browseNum;
	private String intro;
	private int fileType;
	private String pdfUrl;
	private String imgUrl;
	private int downIntegral;
	/**
	 * pngUrlStrs and pngUrlStrsTB are each kept as one string; no splitting into separate URLs is
	 * done here.
	 */
	private String pngUrlStrs;
	private String pngUrlStrsTB;
	private String detail;
	/**
	 * Stored as float, and getSourcePrice widens it to double, so a value set as 0.1f reads back
	 * as 0.10000000149011612.
	 */
	private float sourcePrice;// 资料原价
	private float currentPrice;// 资料的当前价格
	private int buyAmount;// 购买数量
	private String addTime;// 添加时间
	private int status;
//	共享平台资料id
	private long shareCpId;
	/**
	 * loseType, loseTime and loseAbsTime sit side by side, with loseTime as a long and loseAbsTime
	 * as a string; nothing in this class keeps them consistent.
	 */
	private int loseType;
	private long loseTime;
	private int sort;
	private String subjectName;
	/**
	 * teacherList and lessionnum have getters but no setters in this class, so they stay null and
	 * 0 unless the fields are written directly, for example by reflection.
	 */
	private List<TeacherEntity> teacherList;// 资料讲师
	private int lessionnum;// 课时数
	public String getLoseAbsTime() {
		return loseAbsTime;
	}

	public void setLoseAbsTime(String loseAbsTime) {
		this.loseAbsTime = loseAbsTime;
	}

	public void setSourcePrice(float sourcePrice) {
		this.sourcePrice = sourcePrice;
	}

	public void setCurrentPrice(float currentPrice) {
		this.currentPrice = currentPrice;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setSubjectName(String subjectName){this.subjectName = subjectName;}

	public String getSubjectName(){return subjectName;}

	public List<TeacherEntity> getTeacherList() {
		return teacherList;
	}

	public int getLessionnum() {
		return lessionnum;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public int getSubjectId() {
		return subjectId;
	}


	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}


	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setBrowseNum(long browseNum) {
		this.browseNum = browseNum;
	}

	public long getBrowseNum() {
		return browseNum;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIntro() {
		return intro;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public int getFileType() {
		return fileType;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setDownIntegral(int downIntegral) {
		this.downIntegral = downIntegral;
	}

	public int getDownIntegral() {
		return downIntegral;
	}

	public void setPngUrlStrs(String pngUrlStrs) {
		this.pngUrlStrs = pngUrlStrs;
	}

	public String getPngUrlStrs() {
		return pngUrlStrs;
	}

	public void setPngUrlStrsTB(String pngUrlStrsTB) {
		this.pngUrlStrsTB = pngUrlStrsTB;
	}

	public String getPngUrlStrsTB() {
		return pngUrlStrsTB;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

	/**
	 * The return type is double although the field is float; the widening is exact but shows the
	 * float rounding traced at the field.
	 */
	public double getSourcePrice() {
		return sourcePrice;
	}

	public double getCurrentPrice() {
		return currentPrice;
	}

	public void setBuyAmount(int buyAmount) {
		this.buyAmount = buyAmount;
	}

	public int getBuyAmount() {
		return buyAmount;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public long getShareCpId() {
		return shareCpId;
	}

	public void setShareCpId(long shareCpId) {
		this.shareCpId = shareCpId;
	}

	public void setLoseType(int loseType) {
		this.loseType = loseType;
	}

	public int getLoseType() {
		return loseType;
	}

	public void setLoseTime(long loseTime) {
		this.loseTime = loseTime;
	}

	public long getLoseTime() {
		return loseTime;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getSort() {
		return sort;
	}

}
