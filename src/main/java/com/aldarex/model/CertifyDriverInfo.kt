/*
 * Holds one driver's certification record as plain strings, covering status, contact, identity
 * document, driving licence, work licence and permit fields, with dates kept unparsed.
 */
package com.aldarex.model

/**
 * All 31 properties are non-null mutable Strings with no defaults, so every value must be passed
 * at construction, and the generated equals, hashCode and copy cover all of them.
 */
data class CertifyDriverInfo(
    var authStatus:String,
    var userCode:String,
    var tintMsg:String,
    var driverType:String,
    var carrierType:String,
    var linkMan:String,
    var name:String,
    var phone: String,
    var identificationNumber: String,
    var identificationImg:String,
    var identificationBackImg:String,
    var identificationIssue:String,
    var identificationValidFrom: String,
    var identificationValidTo:String,
    var driverLicenseImg:String,
    var driverLicenseBackImg:String,
    var driverLicense:String,
    var driverLicenseType: String,
    var driverStartDate:String,
    var driverDueDate:String,
    var allowVehicleClass:String,
    var issueDriverOrganizations: String,
    var archiveNo:String,
    var workLicense:String,
    var workLicenseImg:String,
    var workLicenseDueDate: String,
    var permitNumber: String,
    var permitNumberImg:String,
    var permitNumberDate:String,
    var driverImg:String,
    var driverFirstDate: String
)
