// Stand-in for the AMap search SDK's DistrictSearchQuery: the app only declares fields of this type.
package com.amap.api.services.district;

public class DistrictSearchQuery {
}
