/*
 * Carries one record of four averaged grades, driver and shipper score components with their
 * totals, and bookkeeping fields for a deletion flag, creator, updater, their times and a branch,
 * keyed by an id, a code and a user code. Every value, numeric ones included, is held as a String,
 * so parsing, range checks and rounding fall to whoever fills or reads the object. Fields start
 * null, setters may run in any order, and getters return exactly what was last set.
 */
package com.aldarex.model;

/**
 * Only the implicit no-argument constructor exists, and equals and hashCode are not overridden, so
 * two instances holding identical values are still unequal and count as distinct keys in a HashMap
 * or HashSet.
 */
public class ShipperEvaluateDriverInfo {

    private String id;
    private String code;
    private String userCode;
    /**
     * The averages are stored, not derived: nothing recomputes them when the component scores
     * below change, so a caller updating one group must update the other itself.
     */
    private String avgBasicGrade;
    private String avgShipmentGrade;
    private String avgSpeedGrade;
    private String avgServiceGrade;
    /**
     * driverTotalScore is independent of the three driver components; setting a component does not
     * change the total, so keeping them consistent is the caller's job.
     */
    private String driverLimitationScore;
    private String driverServiceScore;
    private String driverQualityScore;
    private String driverTotalScore;
    /**
     * The shipper group follows the same rule: shipperTotalScore never reacts to the loading,
     * satisfaction or service score.
     */
    private String shipperLoadingScore;
    private String shipperSatisfactionScore;
    private String shipperServiceScore;
    private String shipperTotalScore;
    private String delFlag;
    private String createCode;
    /**
     * Times are text, so their format and zone are whatever the producer wrote, and sorting them
     * as strings is chronological only if that format sorts that way.
     */
    private String createTime;
    private String updateCode;
    private String updateTime;
    private String branchCode;


    /**
     * Each setter stores its argument as is, without trimming or validation; passing null returns
     * the field to its initial state.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setAvgBasicGrade(String avgBasicGrade) {
        this.avgBasicGrade = avgBasicGrade;
    }

    public void setAvgShipmentGrade(String avgShipmentGrade) {
        this.avgShipmentGrade = avgShipmentGrade;
    }

    public void setAvgSpeedGrade(String avgSpeedGrade) {
        this.avgSpeedGrade = avgSpeedGrade;
    }

    public void setAvgServiceGrade(String avgServiceGrade) {
        this.avgServiceGrade = avgServiceGrade;
    }

    public void setDriverLimitationScore(String driverLimitationScore) {
        this.driverLimitationScore = driverLimitationScore;
    }

    public void setDriverServiceScore(String driverServiceScore) {
        this.driverServiceScore = driverServiceScore;
    }

    public void setDriverQualityScore(String driverQualityScore) {
        this.driverQualityScore = driverQualityScore;
    }

    public void setDriverTotalScore(String driverTotalScore) {
        this.driverTotalScore = driverTotalScore;
    }

    public void setShipperLoadingScore(String shipperLoadingScore) {
        this.shipperLoadingScore = shipperLoadingScore;
    }

    public void setShipperSatisfactionScore(String shipperSatisfactionScore) {
        this.shipperSatisfactionScore = shipperSatisfactionScore;
    }

    public void setShipperServiceScore(String shipperServiceScore) {
        this.shipperServiceScore = shipperServiceScore;
    }

    public void setShipperTotalScore(String shipperTotalScore) {
        this.shipperTotalScore = shipperTotalScore;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setCreateCode(String createCode) {
        this.createCode = createCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateCode(String updateCode) {
        this.updateCode = updateCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * Each getter returns the stored reference, which is null for any field never set.
     */
    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getAvgBasicGrade() {
        return avgBasicGrade;
    }

    public String getAvgShipmentGrade() {
        return avgShipmentGrade;
    }

    public String getAvgSpeedGrade() {
        return avgSpeedGrade;
    }

    public String getAvgServiceGrade() {
        return avgServiceGrade;
    }

    public String getDriverLimitationScore() {
        return driverLimitationScore;
    }

    public String getDriverServiceScore() {
        return driverServiceScore;
    }

    public String getDriverQualityScore() {
        return driverQualityScore;
    }

    public String getDriverTotalScore() {
        return driverTotalScore;
    }

    public String getShipperLoadingScore() {
        return shipperLoadingScore;
    }

    public String getShipperSatisfactionScore() {
        return shipperSatisfactionScore;
    }

    public String getShipperServiceScore() {
        return shipperServiceScore;
    }

    public String getShipperTotalScore() {
        return shipperTotalScore;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getCreateCode() {
        return createCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateCode() {
        return updateCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getBranchCode() {
        return branchCode;
    }
}
