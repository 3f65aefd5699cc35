package com.garberex.dida.model;

import com.garberex.dida.model.modelInterface.ICityCenterModel;

/**
 * Trade hall: the same district and city trade lists as the trade records
 * (queryBuyCityList {areaId, pageNum}, majorQueryBuyCityList {cityId, pageNum}).
 */
public class CityCenterModel extends CityRecordModel implements ICityCenterModel {
}
