/*
 * Immutable result of one location lookup, built by one of two constructors: an error code with
 * its message, or coordinates with an address.
 */
package ct.tcy.location;

/**
 * 一次定位的结果：成功时有经纬度和地址，失败时errorCode非0并带errorInfo
 */
public class TcyLocation {
    private int errorCode;
    private String errorInfo;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String address;

    /**
     * In an error result the coordinates stay 0.0 and the address fields stay null.
     */
    public TcyLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /**
     * errorCode stays 0 and errorInfo null here, which is what tells a success apart from an error
     * result.
     */
    public TcyLocation(double latitude, double longitude, String province, String city,
                       String district, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
