// Stand-in for the AMap search SDK's DistrictSearch: the app only declares fields of this type.
package com.amap.api.services.district;

public class DistrictSearch {
}
