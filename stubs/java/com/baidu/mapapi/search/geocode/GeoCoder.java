// Stand-in for the map service's geocoder: only declared as a field type, none of it is called.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
}
