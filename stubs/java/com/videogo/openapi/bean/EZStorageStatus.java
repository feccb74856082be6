// Stand-in for the EZ open video SDK's storage (SD card) status: 0 in use, 1 error, 2 unformatted, 3 formatting.
package com.videogo.openapi.bean;

public class EZStorageStatus {
    public int status;
    public int formatRate;

    public int getStatus() {
        return status;
    }

    public int getFormatRate() {
        return formatRate;
    }
}
