/*
 * Carries one certification record as flat mutable text fields covering status, person, identity
 * document, region, business licence and transport permit data.
 */
package com.aldarex.model

/**
 * Every property is a non-null String with no default, so callers must supply all values. The data
 * class derives equals, hashCode and copy from them all, and since each is var, changing one after
 * storing the object in a hash-based collection changes its hash.
 */
data class CertifyCarInfo(
    var authStatus: String,
    var userCode: String,
    var tintMsg: String,
    var driverType: String,//司机类型
    var carrierType: String,//承运人类型
    var linkMan: String,//安全接口人
    var teamName:String,//司机所在车队名称
    var name: String,
    var phone: String,
    var provinceCode: String,
    var cityCode: String,
    var countyCode: String,
    var driverCity: String,
    var homeAddress: String,
    var identificationNumber: String,
    var identificationImg: String,
    var identificationBackImg: String,
    var identificationIssue: String,
    var identificationValidFrom: String,
    var identificationValidTo: String,
    var businessLicenseImg: String,
    var businessLicenseImgNo: String,//营业执照社会信用代码
    var workCompany: String,//工作单位
    var legalPerson: String,//法人
    var letterOfCredit: String,//信用证编号
    var permitNumber: String,//危险品运输许可证编号
    var permitNumberImg: String,//危险品运输许可证照片
    var permitNumberDate: String//危险品运输许可证有效期
)
