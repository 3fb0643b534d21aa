// Stand-in for the location service client: receives the fixes a LocationClient finds.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
