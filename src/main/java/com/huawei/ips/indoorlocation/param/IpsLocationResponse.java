/*
 * Holds a positioning response: status, error code, locate type, message, position, an indoor flag
 * and extra info. tempResponse branches on whether the position is null, which decides between an
 * upload and an error message.
 */
package com.huawei.ips.indoorlocation.param;

public class IpsLocationResponse {
    public int errorCode;

    public ExtraInfo extraInfo;

    public int indoor;

    public String locateType;

    public String message;

    /**
     * When null, the provider sends only errorCode to its handler and ignores the other fields.
     */
    public IpsLocation position;

    public int status;

    public int getErrorCode() {
        return errorCode;
    }

    public ExtraInfo getExtraInfo() {
        return this.extraInfo;
    }

    public int getIndoor() {
        return indoor;
    }

    public String getLocateType() {
        return locateType;
    }

    public String getMessage() {
        return message;
    }

    public IpsLocation getPosition() {
        return this.position;
    }

    public int getStatus() {
        return status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIndoor(int indoor) {
        this.indoor = indoor;
    }

    public void setLocateType(String locateType) {
        this.locateType = locateType;
    }

    /**
     * Writes the same field as setPosition, so the two setters can be used interchangeably.
     */
    public void setLocation(IpsLocation position) {
        this.position = position;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPosition(IpsLocation position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
