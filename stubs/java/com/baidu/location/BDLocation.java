// Stand-in for the location service client: one location fix.
package com.baidu.location;

public class BDLocation {
    private final String addrStr;

    BDLocation(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
