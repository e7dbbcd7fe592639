/* Stand-in for the provincial platform SDK's shipping note: the waybill whose route is reported. */
package com.hdgq.locationlib.entity;

/**
 * Holds one waybill for the location SDK stub; only the note number, serial number and interval
 * can be read back, while the other fields are only set and appear only in toString. The note
 * number and serial number together identify a started note.
 */
public class ShippingNoteInfo {
    private String shippingNoteNumber;
    private String serialNumber;
    private String startCountrySubdivisionCode;
    private String endCountrySubdivisionCode;
    private String startLocationText;
    private String endLocationText;
    private String vehicleNumber;
    private String driverName;
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private long interval;

    public String getShippingNoteNumber() { return shippingNoteNumber; }
    public void setShippingNoteNumber(String shippingNoteNumber) { this.shippingNoteNumber = shippingNoteNumber; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public void setStartCountrySubdivisionCode(String code) { this.startCountrySubdivisionCode = code; }
    public void setEndCountrySubdivisionCode(String code) { this.endCountrySubdivisionCode = code; }
    public void setStartLocationText(String text) { this.startLocationText = text; }
    public void setEndLocationText(String text) { this.endLocationText = text; }
    public void setVehicleNumber(String vehicleNumber) { this.vehicleNumber = vehicleNumber; }
    public void setDriverName(String driverName) { this.driverName = driverName; }
    public void setStartLatitude(double startLatitude) { this.startLatitude = startLatitude; }
    public void setStartLongitude(double startLongitude) { this.startLongitude = startLongitude; }
    public void setEndLatitude(double endLatitude) { this.endLatitude = endLatitude; }
    public void setEndLongitude(double endLongitude) { this.endLongitude = endLongitude; }

    /** How often, in ms, the platform wants this note's position sent; set when the note is started. */
    public long getInterval() { return interval; }
    public void setInterval(long interval) { this.interval = interval; }

    @Override
    public String toString() {
        return "ShippingNoteInfo{" + shippingNoteNumber + "/" + serialNumber + " " + startLocationText + " (" + startCountrySubdivisionCode + " "
                + startLatitude + "," + startLongitude + ") -> " + endLocationText + " (" + endCountrySubdivisionCode + " " + endLatitude + ","
                + endLongitude + ") " + vehicleNumber + " " + driverName + " interval=" + interval + "}";
    }
}
