/*
 * Holds one journey record as a mutable bean of @Field-annotated properties, each reached through
 * a plain getter and setter pair with no validation, copying or cross-field logic. The constructor
 * gives every List property its own empty ArrayList and sets every property that carries
 * @DefaultValue to that same value, so those getters return non-null until a setter stores null.
 * The remaining properties start as null, and all of their getters but getMatchId carry @Nullable.
 * Lists are shared by reference both ways: a list passed to a setter or taken from a getter is the
 * very object this instance holds.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import talnolor.GeoMessage;
import talnolor.GeoPoint;
import talnolor.HciTrainComposition;
import talnolor.Journey;
import talnolor.JourneyFreq;
import talnolor.JourneyHimMsg;
import talnolor.JourneyPath;
import talnolor.JourneyRemark;
import talnolor.JourneyTransitStatus;
import talnolor.PolylineGroup;
import x7.DefaultValue;
import x7.Field;
import x7.Since;

public class HCIHimMatchJourney {

    @Field
    @Since({"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    private HciTrainComposition aTrnCmpSX;
    @Field
    private String addNames;
    @Field
    private JourneyPath ani;
    /**
     * A Boolean wrapper rather than boolean, so it can hold null even though the constructor puts
     * false here; the same holds for every defaulted Boolean and Integer field below.
     */
    @Field
    @DefaultValue("false")
    @Since({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    private Boolean approxDelay;
    @Field
    @Since({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private List<Integer> cfgGrpIdL;
    @Field
    private List<Journey> childJnyL;
    @Field
    private String ctxRecon;
    @Field
    @DefaultValue("0")
    @Since({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    private Integer chRatingRT;
    @Field
    @DefaultValue("0")
    @Since({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    private Integer chRatingSoll;
    /**
     * Defaults to 0 like minChgDur; the two are separate fields and nothing here keeps them in
     * step.
     */
    @Field
    @DefaultValue("0")
    private Integer chgDurR;
    @Field
    @Since({"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    private HciTrainComposition dTrnCmpSX;
    @Field
    private String date;
    @Field
    private String dirFlg;
    @Field
    @DefaultValue("0")
    private Integer dirGeo;
    @Field
    private List<HCIJourneyDirection> dirL;
    @Field
    private String dirTxt;
    @Field
    @DefaultValue("0")
    private Integer dist;
    @Field
    private String durS;
    @Field
    private List<Integer> extUrlL;
    @Field
    private HCIJourneyStop fSt;
    @Field
    private JourneyFreq freq;
    @Field
    private JourneyFreq freqRT;
    @Field
    @DefaultValue("false")
    @Since("SAM.3.0")
    private Boolean hasImpRem;
    @Field
    private List<JourneyHimMsg> himL;
    @Field
    private List<HCIHimMatchHimMessage> himMsgL;
    @Field
    private List<Integer> imgUrlL;
    @Field
    @DefaultValue("false")
    private Boolean isBase;
    @Field
    @DefaultValue("false")
    private Boolean isCncl;
    @Field
    @DefaultValue("false")
    @Since({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isDep;
    @Field
    @DefaultValue("false")
    @Since({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isDepGeo;
    @Field
    @DefaultValue("false")
    @Since({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isFallbackOnRepPos;
    @Field
    @DefaultValue("false")
    private Boolean isPartActv;
    @Field
    @DefaultValue("false")
    private Boolean isPartCncl;
    @Field
    @DefaultValue("false")
    @Since({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isPosRep;
    /**
     * The only Boolean flag here whose default is true; every other defaulted Boolean starts
     * false.
     */
    @Field
    @DefaultValue("true")
    private Boolean isRchbl;
    @Field
    @DefaultValue("false")
    private Boolean isRedir;
    @Field
    @DefaultValue("false")
    @Since({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isRepLate;
    @Field
    @DefaultValue("false")
    @Since({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isRepPosNotOnStopL;
    @Field
    @DefaultValue("false")
    private Boolean isWait;
    @Field
    private String jid;
    @Field
    private HCIJourneyStop lPassSt;
    @Field
    private HCIJourneyStop lPassStRT;
    @Field
    private String lPosReport;
    @Field
    private HCIJourneyStop lSt;
    @Field
    private String matchId;
    @Field
    private List<HCIHimMatchSection> matchSectL;
    @Field
    @DefaultValue("0")
    @Since("SMARTRBL.ZAM.1.18")
    private Integer minChgDur;
    @Field
    @DefaultValue("0")
    private Integer mmr;
    @Field
    private List<GeoMessage> msgL;
    @Field
    private HCIJourneyStop nPassSt;
    @Field
    private PolylineGroup polyG;
    @Field
    private GeoPoint pos;
    @Field
    @DefaultValue("0")
    private Integer proc;
    @Field
    @DefaultValue("0")
    private Integer procRT;
    @Field
    private List<HCIJourneyProduct> prodL;
    @Field
    private Integer prodX;
    @Field
    private Integer prvX;
    @Field
    private List<JourneyRemark> remL;
    @Field
    private Integer resLDrawStyleX;
    @Field
    private List<HCIServiceDays> sDaysL;
    @Field
    private HCIJourneyStatus status;
    @Field
    private HCIJourneyStop stbStop;
    @Field
    private List<HCIJourneyStop> stopL;
    @Field
    @DefaultValue("U")
    private HCIJourneySubscriptionState subscr;
    @Field
    private Integer sumLDrawStyleX;
    @Field
    private String trainStartDate;
    @Field
    private JourneyTransitStatus transit;
    @Field
    private String trfDays;
    @Field
    private String trfDaysFld;
    @Field
    private List<HCIUser> userL;

    public HCIHimMatchJourney() {
        this.cfgGrpIdL = new ArrayList<>();
        this.childJnyL = new ArrayList<>();
        this.dirL = new ArrayList<>();
        this.extUrlL = new ArrayList<>();
        this.himL = new ArrayList<>();
        this.himMsgL = new ArrayList<>();
        this.imgUrlL = new ArrayList<>();
        this.matchSectL = new ArrayList<>();
        this.msgL = new ArrayList<>();
        this.prodL = new ArrayList<>();
        this.remL = new ArrayList<>();
        this.sDaysL = new ArrayList<>();
        this.stopL = new ArrayList<>();
        this.userL = new ArrayList<>();
        this.approxDelay = false;
        this.chRatingRT = 0;
        this.chRatingSoll = 0;
        this.chgDurR = 0;
        this.dirGeo = 0;
        this.dist = 0;
        this.hasImpRem = false;
        this.isBase = false;
        this.isCncl = false;
        this.isDep = false;
        this.isDepGeo = false;
        this.isFallbackOnRepPos = false;
        this.isPartActv = false;
        this.isPartCncl = false;
        this.isPosRep = false;
        this.isRchbl = true;
        this.isRedir = false;
        this.isRepLate = false;
        this.isRepPosNotOnStopL = false;
        this.isWait = false;
        this.minChgDur = 0;
        this.mmr = 0;
        this.proc = 0;
        this.procRT = 0;
        this.subscr = HCIJourneySubscriptionState.U;
    }

    @Nullable
    public HciTrainComposition getATrnCmpSX() {
        return aTrnCmpSX;
    }

    @Nullable
    public String getAddNames() {
        return addNames;
    }

    @Nullable
    public JourneyPath getAni() {
        return ani;
    }

    /**
     * False after construction, but null after setApproxDelay(null); unboxing that null into a
     * boolean throws NullPointerException.
     */
    public Boolean getApproxDelay() {
        return approxDelay;
    }

    /**
     * Returns the live list, not a copy: a caller that adds to it changes this journey. It is null
     * only after setCfgGrpIdL(null).
     */
    public List<Integer> getCfgGrpIdL() {
        return cfgGrpIdL;
    }

    public Integer getChRatingRT() {
        return chRatingRT;
    }

    public Integer getChRatingSoll() {
        return chRatingSoll;
    }

    public Integer getChgDurR() {
        return chgDurR;
    }

    /**
     * Same live-list rule as getCfgGrpIdL; the element type Journey comes from the talnolor
     * package, not from this model package.
     */
    public List<Journey> getChildJnyL() {
        return childJnyL;
    }

    @Nullable
    public String getCtxRecon() {
        return ctxRecon;
    }

    @Nullable
    public HciTrainComposition getDTrnCmpSX() {
        return dTrnCmpSX;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public String getDirFlg() {
        return dirFlg;
    }

    public Integer getDirGeo() {
        return dirGeo;
    }

    public List<HCIJourneyDirection> getDirL() {
        return dirL;
    }

    @Nullable
    public String getDirTxt() {
        return dirTxt;
    }

    public Integer getDist() {
        return dist;
    }

    @Nullable
    public String getDurS() {
        return durS;
    }

    public List<Integer> getExtUrlL() {
        return extUrlL;
    }

    @Nullable
    public HCIJourneyStop getFSt() {
        return fSt;
    }

    @Nullable
    public JourneyFreq getFreq() {
        return freq;
    }

    @Nullable
    public JourneyFreq getFreqRT() {
        return freqRT;
    }

    public Boolean getHasImpRem() {
        return hasImpRem;
    }

    public List<JourneyHimMsg> getHimL() {
        return himL;
    }

    public List<HCIHimMatchHimMessage> getHimMsgL() {
        return himMsgL;
    }

    public List<Integer> getImgUrlL() {
        return imgUrlL;
    }

    public Boolean getIsBase() {
        return isBase;
    }

    public Boolean getIsCncl() {
        return isCncl;
    }

    public Boolean getIsDep() {
        return isDep;
    }

    public Boolean getIsDepGeo() {
        return isDepGeo;
    }

    public Boolean getIsFallbackOnRepPos() {
        return isFallbackOnRepPos;
    }

    public Boolean getIsPartActv() {
        return isPartActv;
    }

    public Boolean getIsPartCncl() {
        return isPartCncl;
    }

    public Boolean getIsPosRep() {
        return isPosRep;
    }

    /**
     * Returns true after construction, so code that reads it before any setter runs sees true
     * rather than false.
     */
    public Boolean getIsRchbl() {
        return isRchbl;
    }

    public Boolean getIsRedir() {
        return isRedir;
    }

    public Boolean getIsRepLate() {
        return isRepLate;
    }

    public Boolean getIsRepPosNotOnStopL() {
        return isRepPosNotOnStopL;
    }

    public Boolean getIsWait() {
        return isWait;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    @Nullable
    public HCIJourneyStop getLPassSt() {
        return lPassSt;
    }

    @Nullable
    public HCIJourneyStop getLPassStRT() {
        return lPassStRT;
    }

    @Nullable
    public String getLPosReport() {
        return lPosReport;
    }

    @Nullable
    public HCIJourneyStop getLSt() {
        return lSt;
    }

    public String getMatchId() {
        return matchId;
    }

    /**
     * Starts empty; a caller may fill it in place through this reference or replace it with
     * setMatchSectL.
     */
    public List<HCIHimMatchSection> getMatchSectL() {
        return matchSectL;
    }

    public Integer getMinChgDur() {
        return minChgDur;
    }

    public Integer getMmr() {
        return mmr;
    }

    public List<GeoMessage> getMsgL() {
        return msgL;
    }

    @Nullable
    public HCIJourneyStop getNPassSt() {
        return nPassSt;
    }

    @Nullable
    public PolylineGroup getPolyG() {
        return polyG;
    }

    @Nullable
    public GeoPoint getPos() {
        return pos;
    }

    public Integer getProc() {
        return proc;
    }

    public Integer getProcRT() {
        return procRT;
    }

    public List<HCIJourneyProduct> getProdL() {
        return prodL;
    }

    @Nullable
    public Integer getProdX() {
        return prodX;
    }

    @Nullable
    public Integer getPrvX() {
        return prvX;
    }

    public List<JourneyRemark> getRemL() {
        return remL;
    }

    @Nullable
    public Integer getResLDrawStyleX() {
        return resLDrawStyleX;
    }

    public List<HCIServiceDays> getSDaysL() {
        return sDaysL;
    }

    @Nullable
    public HCIJourneyStatus getStatus() {
        return status;
    }

    @Nullable
    public HCIJourneyStop getStbStop() {
        return stbStop;
    }

    public List<HCIJourneyStop> getStopL() {
        return stopL;
    }

    /**
     * Returns HCIJourneySubscriptionState.U after construction, and null only after
     * setSubscr(null).
     */
    public HCIJourneySubscriptionState getSubscr() {
        return subscr;
    }

    @Nullable
    public Integer getSumLDrawStyleX() {
        return sumLDrawStyleX;
    }

    @Nullable
    public String getTrainStartDate() {
        return trainStartDate;
    }

    @Nullable
    public JourneyTransitStatus getTransit() {
        return transit;
    }

    @Nullable
    public String getTrfDays() {
        return trfDays;
    }

    @Nullable
    public String getTrfDaysFld() {
        return trfDaysFld;
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    /**
     * Stores the argument as given, null included; no setter in this class checks, copies or
     * rejects its input.
     */
    public void setATrnCmpSX(HciTrainComposition aTrnCmpSX) {
        this.aTrnCmpSX = aTrnCmpSX;
    }

    public void setAddNames(String addNames) {
        this.addNames = addNames;
    }

    public void setAni(JourneyPath ani) {
        this.ani = ani;
    }

    /**
     * Storing null here replaces the false default, and getApproxDelay then returns null.
     */
    public void setApproxDelay(Boolean approxDelay) {
        this.approxDelay = approxDelay;
    }

    /**
     * Replaces the list reference, so later changes to the caller's list show through
     * getCfgGrpIdL(); passing null undoes the empty-list default.
     */
    public void setCfgGrpIdL(List<Integer> cfgGrpIdL) {
        this.cfgGrpIdL = cfgGrpIdL;
    }

    public void setChRatingRT(Integer chRatingRT) {
        this.chRatingRT = chRatingRT;
    }

    public void setChRatingSoll(Integer chRatingSoll) {
        this.chRatingSoll = chRatingSoll;
    }

    public void setChgDurR(Integer chgDurR) {
        this.chgDurR = chgDurR;
    }

    public void setChildJnyL(List<Journey> childJnyL) {
        this.childJnyL = childJnyL;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setDTrnCmpSX(HciTrainComposition dTrnCmpSX) {
        this.dTrnCmpSX = dTrnCmpSX;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDirFlg(String dirFlg) {
        this.dirFlg = dirFlg;
    }

    public void setDirGeo(Integer dirGeo) {
        this.dirGeo = dirGeo;
    }

    public void setDirL(List<HCIJourneyDirection> dirL) {
        this.dirL = dirL;
    }

    public void setDirTxt(String dirTxt) {
        this.dirTxt = dirTxt;
    }

    public void setDist(Integer dist) {
        this.dist = dist;
    }

    public void setDurS(String durS) {
        this.durS = durS;
    }

    public void setExtUrlL(List<Integer> extUrlL) {
        this.extUrlL = extUrlL;
    }

    public void setFSt(HCIJourneyStop fSt) {
        this.fSt = fSt;
    }

    public void setFreq(JourneyFreq freq) {
        this.freq = freq;
    }

    public void setFreqRT(JourneyFreq freqRT) {
        this.freqRT = freqRT;
    }

    public void setHasImpRem(Boolean hasImpRem) {
        this.hasImpRem = hasImpRem;
    }

    public void setHimL(List<JourneyHimMsg> himL) {
        this.himL = himL;
    }

    public void setHimMsgL(List<HCIHimMatchHimMessage> himMsgL) {
        this.himMsgL = himMsgL;
    }

    public void setImgUrlL(List<Integer> imgUrlL) {
        this.imgUrlL = imgUrlL;
    }

    public void setIsBase(Boolean isBase) {
        this.isBase = isBase;
    }

    public void setIsCncl(Boolean isCncl) {
        this.isCncl = isCncl;
    }

    public void setIsDep(Boolean isDep) {
        this.isDep = isDep;
    }

    public void setIsDepGeo(Boolean isDepGeo) {
        this.isDepGeo = isDepGeo;
    }

    public void setIsFallbackOnRepPos(Boolean isFallbackOnRepPos) {
        this.isFallbackOnRepPos = isFallbackOnRepPos;
    }

    public void setIsPartActv(Boolean isPartActv) {
        this.isPartActv = isPartActv;
    }

    public void setIsPartCncl(Boolean isPartCncl) {
        this.isPartCncl = isPartCncl;
    }

    public void setIsPosRep(Boolean isPosRep) {
        this.isPosRep = isPosRep;
    }

    /**
     * Storing false or null replaces the true default set by the constructor.
     */
    public void setIsRchbl(Boolean isRchbl) {
        this.isRchbl = isRchbl;
    }

    public void setIsRedir(Boolean isRedir) {
        this.isRedir = isRedir;
    }

    public void setIsRepLate(Boolean isRepLate) {
        this.isRepLate = isRepLate;
    }

    public void setIsRepPosNotOnStopL(Boolean isRepPosNotOnStopL) {
        this.isRepPosNotOnStopL = isRepPosNotOnStopL;
    }

    public void setIsWait(Boolean isWait) {
        this.isWait = isWait;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLPassSt(HCIJourneyStop lPassSt) {
        this.lPassSt = lPassSt;
    }

    public void setLPassStRT(HCIJourneyStop lPassStRT) {
        this.lPassStRT = lPassStRT;
    }

    public void setLPosReport(String lPosReport) {
        this.lPosReport = lPosReport;
    }

    public void setLSt(HCIJourneyStop lSt) {
        this.lSt = lSt;
    }

    public void setMatchId(@NonNull String matchId) {
        this.matchId = matchId;
    }

    public void setMatchSectL(List<HCIHimMatchSection> matchSectL) {
        this.matchSectL = matchSectL;
    }

    public void setMinChgDur(Integer minChgDur) {
        this.minChgDur = minChgDur;
    }

    public void setMmr(Integer mmr) {
        this.mmr = mmr;
    }

    public void setMsgL(List<GeoMessage> msgL) {
        this.msgL = msgL;
    }

    public void setNPassSt(HCIJourneyStop nPassSt) {
        this.nPassSt = nPassSt;
    }

    public void setPolyG(PolylineGroup polyG) {
        this.polyG = polyG;
    }

    public void setPos(GeoPoint pos) {
        this.pos = pos;
    }

    public void setProc(Integer proc) {
        this.proc = proc;
    }

    public void setProcRT(Integer procRT) {
        this.procRT = procRT;
    }

    public void setProdL(List<HCIJourneyProduct> prodL) {
        this.prodL = prodL;
    }

    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

    public void setPrvX(Integer prvX) {
        this.prvX = prvX;
    }

    public void setRemL(List<JourneyRemark> remL) {
        this.remL = remL;
    }

    public void setResLDrawStyleX(Integer resLDrawStyleX) {
        this.resLDrawStyleX = resLDrawStyleX;
    }

    public void setSDaysL(List<HCIServiceDays> sDaysL) {
        this.sDaysL = sDaysL;
    }

    public void setStatus(HCIJourneyStatus status) {
        this.status = status;
    }

    public void setStbStop(HCIJourneyStop stbStop) {
        this.stbStop = stbStop;
    }

    /**
     * The caller's list becomes this journey's stop list by reference; the previous list, empty by
     * default, is simply dropped.
     */
    public void setStopL(List<HCIJourneyStop> stopL) {
        this.stopL = stopL;
    }

    /**
     * Passing null replaces the U default, and getSubscr then returns null.
     */
    public void setSubscr(HCIJourneySubscriptionState subscr) {
        this.subscr = subscr;
    }

    public void setSumLDrawStyleX(Integer sumLDrawStyleX) {
        this.sumLDrawStyleX = sumLDrawStyleX;
    }

    public void setTrainStartDate(String trainStartDate) {
        this.trainStartDate = trainStartDate;
    }

    public void setTransit(JourneyTransitStatus transit) {
        this.transit = transit;
    }

    public void setTrfDays(String trfDays) {
        this.trfDays = trfDays;
    }

    public void setTrfDaysFld(String trfDaysFld) {
        this.trfDaysFld = trfDaysFld;
    }

    public void setUserL(List<HCIUser> userL) {
        this.userL = userL;
    }
}
