/*
 * Holds one section of a connection as a mutable bean whose @Field members are read and written
 * only through plain getters and setters, with no checks or copying. Sections nest through
 * childSecL, which holds further HCIConSection objects. The initializers set the same defaults the
 * @DefaultValue annotations name, so a new object already reads err OK, resState and
 * resRecommendation U, hide and isPref false, and empty lists.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import talnolor.GeoMessage;
import talnolor.GisRoute;
import talnolor.Journey;
import x7.DefaultValue;
import x7.Field;
import x7.ApiVersion;

public class HCIConSection {

	@Field
	private HCIJourneyStop arr;

	@Field
	private List<HCIConSection> childSecL = new ArrayList<>();

	@Field
	private HCIJourneyStop dep;

	@Field
	@DefaultValue("OK")
	private HCIConSectionErrorType err = HCIConSectionErrorType.OK;

	@Field
	private GisRoute gis;

	@Field
	@DefaultValue("false")
	private Boolean hide;

	@Field
	@DefaultValue("false")
	private Boolean isPref = hide = false;

	@Field
	private Journey jny;

	@Field
	private String minChg;

	@Field
	private List<GeoMessage> msgL = new ArrayList<>();

	@Field
	private List<Journey> parJnyL = new ArrayList<>();

	@Field
	@ApiVersion("INNO.20")
	private String psCtxArrE;

	@Field
	@ApiVersion("INNO.20")
	private String psCtxDepL;

	@Field
	@DefaultValue("U")
	@ApiVersion({ "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a" })
	private HCIReservationRecommendation resRecommendation = HCIReservationRecommendation.U;

	@Field
	@DefaultValue("U")
	@ApiVersion({ "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a" })
	private HCIReservationState resState = HCIReservationState.U;

	@Field
	private HCIConSectionType type;

	@Nullable
	public HCIJourneyStop getArr() {
		return arr;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this section's
	 * children directly.
	 */
	public List<HCIConSection> getChildSecL() {
		return childSecL;
	}

	@Nullable
	public HCIJourneyStop getDep() {
		return dep;
	}

	public HCIConSectionErrorType getErr() {
		return err;
	}

	@Nullable
	public GisRoute getGis() {
		return gis;
	}

	/**
	 * Returns the Boolean object. It may be null after setHide(null), and unboxing null to boolean
	 * throws NullPointerException.
	 */
	public Boolean getHide() {
		return hide;
	}

	public Boolean getIsPref() {
		return isPref;
	}

	@Nullable
	public Journey getJny() {
		return jny;
	}

	@Nullable
	public String getMinChg() {
		return minChg;
	}

	/**
	 * Returns the live list, the same reference that setMsgL stored.
	 */
	public List<GeoMessage> getMsgL() {
		return msgL;
	}

	public List<Journey> getParJnyL() {
		return parJnyL;
	}

	@Nullable
	public String getPsCtxArrE() {
		return psCtxArrE;
	}

	@Nullable
	public String getPsCtxDepL() {
		return psCtxDepL;
	}

	public HCIReservationRecommendation getResRecommendation() {
		return resRecommendation;
	}

	public HCIReservationState getResState() {
		return resState;
	}

	@Nullable
	public HCIConSectionType getType() {
		return type;
	}

	public void setArr(HCIJourneyStop arr) {
		this.arr = arr;
	}

	/**
	 * Stores the reference as given. Passing null makes getChildSecL return null afterwards.
	 */
	public void setChildSecL(List<HCIConSection> childSecL) {
		this.childSecL = childSecL;
	}

	public void setDep(HCIJourneyStop dep) {
		this.dep = dep;
	}

	public void setErr(HCIConSectionErrorType err) {
		this.err = err;
	}

	public void setGis(GisRoute gis) {
		this.gis = gis;
	}

	public void setHide(Boolean hide) {
		this.hide = hide;
	}

	public void setIsPref(Boolean isPref) {
		this.isPref = isPref;
	}

	public void setJny(Journey jny) {
		this.jny = jny;
	}

	public void setMinChg(String minChg) {
		this.minChg = minChg;
	}

	public void setMsgL(List<GeoMessage> msgL) {
		this.msgL = msgL;
	}

	public void setParJnyL(List<Journey> parJnyL) {
		this.parJnyL = parJnyL;
	}

	public void setPsCtxArrE(String psCtxArrE) {
		this.psCtxArrE = psCtxArrE;
	}

	public void setPsCtxDepL(String psCtxDepL) {
		this.psCtxDepL = psCtxDepL;
	}

	public void setResRecommendation(HCIReservationRecommendation resRecommendation) {
		this.resRecommendation = resRecommendation;
	}

	public void setResState(HCIReservationState resState) {
		this.resState = resState;
	}

	public void setType(HCIConSectionType type) {
		this.type = type;
	}
}
