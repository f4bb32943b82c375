/*
 * Serializable holder for one invoice application record: applicant and recipient contacts,
 * company and bank details, invoice and title types, status, amount and ids. Each setter stores
 * and each getter returns its field directly, with no validation, formatting or defaults beyond
 * Java's null and 0.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * Silences every warning category that the compiler or IDE honours for this class.
 */
@SuppressWarnings("all")
public class invoicelist implements Serializable{
	private int id;
	private String applyName;
	private String applyTel;
	/**
	 * createTime is held as a string, so no date parsing or time-zone handling happens here.
	 */
	private String createTime;
	private String companyTel;
	/**
	 * invoiceType, titleType, status and detailed are bare ints; this class gives them no meaning
	 * and puts no limit on their range.
	 */
	private int invoiceType;
	private int titleType;
	private String title;
	private String companyAddress;
	private String bank;
	private String receiveName;
	private String receiveTel;
	private String receiveAddress;
	private int status;//状态
	private String recNumber;
	private String bankNumber;
	/**
	 * money is a double, so decimal amounts are binary approximations: adding 0.1 and 0.2 from two
	 * records gives 0.30000000000000004, not 0.3.
	 */
	private double money;
	private int detailed;
	/**
	 * Kept apart from companyAddress; nothing here joins or compares the two.
	 */
	private String companyDetailedAddress;
	/**
	 * applyId is separate from id, and nothing here ties it to the applicant name or phone fields.
	 */
	private int applyId;


	public String getCompanyDetailedAddress() {
		return companyDetailedAddress;
	}

	public void setCompanyDetailedAddress(String companyDetailedAddress) {
		this.companyDetailedAddress = companyDetailedAddress;
	}

	public int getDetailed() {
		return detailed;
	}

	public void setDetailed(int detailed) {
		this.detailed = detailed;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}
	public String getApplyName() {
		return applyName;
	}
	public void setApplyTel(String applyTel) {
		this.applyTel = applyTel;
	}
	public String getApplyTel() {
		return applyTel;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCreateTime() {
		return createTime;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}
	public int getInvoiceType() {
		return invoiceType;
	}
	public void setTitleType(int titleType) {
		this.titleType = titleType;
	}
	public int getTitleType() {
		return titleType;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getBank() {
		return bank;
	}
	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}
	public String getReceiveName() {
		return receiveName;
	}
	public void setReceiveTel(String receiveTel) {
		this.receiveTel = receiveTel;
	}
	public String getReceiveTel() {
		return receiveTel;
	}
	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}
	public String getReceiveAddress() {
		return receiveAddress;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}

	public String getRecNumber() {
		return recNumber;
	}

	public void setRecNumber(String recNumber) {
		this.recNumber = recNumber;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public int getApplyId() {
		return applyId;
	}

	public void setApplyId(int applyId) {
		this.applyId = applyId;
	}
}
