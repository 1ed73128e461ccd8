package com.quavanex.xhbycm.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 城市列表接口的一组（如一个省）及其城市
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CityInfo {
	private String name;
	private List<City> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<City> getCityList() {
		return cityList;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}

	/** 城市名和天气接口用的城市代码 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class City {
		private String cityName;
		private String cityCode;

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public String getCityCode() {
			return cityCode;
		}

		public void setCityCode(String cityCode) {
			this.cityCode = cityCode;
		}
	}
}
